/*
 * Static getters and setters over fixed string keys, each call going through
 * b_2.a(BaseApplication.getInstance()), so the application instance has to exist first. Getters
 * pass a key and a default, and setters pass a key and the new value. Each getter uses the same
 * key string as its paired setter, including spellings such as user_avator, so renaming one side
 * breaks the pair.
 */
package com.zalredor.saidthetree.utils;

import cn.droidlover.xdroidmvp.b.b_2;

import com.zalredor.saidthetree.global.BaseApplication;

public class UserPreferences {

    /**
     * Passes false as the default; this boolean flag is separate from the String flag under
     * user_first_coming further down.
     */
    public static boolean isFirstComing() {
        return b_2.a(BaseApplication.getInstance()).a("is_user_first_coming", false);
    }

    public static void setFirstComing(boolean isFirstComing) {
        // The value is boxed to Boolean before the call.
        b_2.a(BaseApplication.getInstance()).a("is_user_first_coming",Boolean.valueOf(isFirstComing));
    }




    public static String getUserId() {
        // Defaults to an empty string, like every String getter here except getUserFirstComing.
        return b_2.a(BaseApplication.getInstance()).b("user_id", "");
    }

    public static void setUserId(String userId) {
        b_2.a(BaseApplication.getInstance()).a("user_id",userId);
    }




    /***********   login   **************/
    public static String getLoginPfkey() {
        return b_2.a(BaseApplication.getInstance()).b("login_pfkey", "");
    }

    public static void setLoginPfkey(String loginPfkey) {
        b_2.a(BaseApplication.getInstance()).a("login_pfkey",loginPfkey);
    }

    public static void setWxLoginBoundPhone(String phone) {
        b_2.a(BaseApplication.getInstance()).a("wx_login_bound_phone_pfkey",phone);
    }



    public static String getUserName() {
        return b_2.a(BaseApplication.getInstance()).b("user_name", "");
    }

    public static void setUserName(String userName) {
        b_2.a(BaseApplication.getInstance()).a("user_name",userName);
    }



    /***********   nick name   **************/

    public static String getNickName() {
        return b_2.a(BaseApplication.getInstance()).b("nick_name", "");
    }

    public static void setNickName(String nickName) {
        b_2.a(BaseApplication.getInstance()).a("nick_name",nickName);
    }




    /***********   user avator   **************/
    public static String getUserAvatar() {
        // The key is spelled user_avator and must stay that way to match setUserAvatar.
        return b_2.a(BaseApplication.getInstance()).b("user_avator", "");
    }

    public static void setUserAvatar(String avatar) {
        b_2.a(BaseApplication.getInstance()).a("user_avator",avatar);
    }


    /**
     * Despite the parameter name, any string is passed on unchanged under book_search_data.
     */
    public static void setBookSearchData(String bookSearchPosition) {
        b_2.a(BaseApplication.getInstance()).a("book_search_data",bookSearchPosition);
    }

    public static String getBookSearchData() {
        return b_2.a(BaseApplication.getInstance()).b("book_search_data", "");
    }

    /**
     * The four course getters and setters each keep one String under their own key.
     */
    public static String getCourseImg() {
        return b_2.a(BaseApplication.getInstance()).b("course_img", "");
    }

    public static void setCourseImg(String courseImg) {
        b_2.a(BaseApplication.getInstance()).a("course_img",courseImg);
    }

    public static String getCourseTele() {
        return b_2.a(BaseApplication.getInstance()).b("course_tele", "");
    }

    public static void setCourseTele(String courseTele) {
        b_2.a(BaseApplication.getInstance()).a("course_tele",courseTele);
    }

    public static String getCourseTitle() {
        return b_2.a(BaseApplication.getInstance()).b("course_title", "");
    }

    public static void setCourseTitle(String courseTitle) {
        b_2.a(BaseApplication.getInstance()).a("course_title",courseTitle);
    }

    public static String getCourseTotal() {
        return b_2.a(BaseApplication.getInstance()).b("course_total", "");
    }

    public static void setCourseTotal(String courseTotal) {
        b_2.a(BaseApplication.getInstance()).a("course_total",courseTotal);
    }


    public static void setPoemsSearchData(String poemsSearchData) {
        b_2.a(BaseApplication.getInstance()).a("poems_search_data",poemsSearchData);
    }

    public static String getPoemsSearchData() {
        return b_2.a(BaseApplication.getInstance()).b("poems_search_data", "");
    }


    /**
     * Uses user_first_coming with a String value, a different key and type from setFirstComing.
     */
    public static void setUserFirstComing(String isUserFirstComing) {
        b_2.a(BaseApplication.getInstance()).a("user_first_coming",isUserFirstComing);
    }

    public static String getUserFirstComing() {
        // Defaults to "0" rather than an empty string.
        return b_2.a(BaseApplication.getInstance()).b("user_first_coming", "0");
    }


    /**************Tag**********/

    public static String getTagUserId() {
        // Pairs with setTagUserId under tag_user_id, separate from user_id.
        return b_2.a(BaseApplication.getInstance()).b("tag_user_id", "");
    }

    public static void setTagUserId(String tagUserId) {
        b_2.a(BaseApplication.getInstance()).a("tag_user_id",tagUserId);
    }
}
