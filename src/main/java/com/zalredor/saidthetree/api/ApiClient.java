/*
 * Creates the single ApiService on first use and builds server addresses for static HTML pages and
 * multipart upload bodies. Every address starts from SERVER, so changing the saidthetree.server
 * property moves API calls and page links together. An upload turns a name-to-file map into parts
 * with toMultipartParts, then may append the text field with addInputPart.
 */
package com.zalredor.saidthetree.api;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import cn.droidlover.xdroidmvp.g.h;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiClient {
    /** The server's address; the system property saidthetree.server points the app at another one. */
    private static final String SERVER = System.getProperty("saidthetree.server", "https://api.example");
    private static ApiService service;

    public static ApiService getService(){
        // The outer check skips the lock once the service exists, and the inner check stops two
        // threads that both saw null from building it twice.
        if (service == null){
            synchronized (ApiClient.class){
                if (service == null){
                    service = h.a().a(SERVER + "/TreeTalk/app/service/", true).create(ApiService.class);
                }
            }
        }

        return service;
    }

    /**
     * The id is inserted as given, so id 12 gives SERVER +
     * /TreeTalk/userfiles/static-html/mallgoods/12.html, and a null id gives .../null.html.
     */
    public static String getMallGoodsUrl(String id) {
        return SERVER + "/TreeTalk/userfiles/static-html/mallgoods/" + id + ".html";
    }

    /** A course's description page, e.g. id 7 gives .../treecourse/7.html. */
    public static String getCourseUrl(String id) {
        return SERVER + "/TreeTalk/userfiles/static-html/treecourse/" + id + ".html";
    }

    public static String getAppHelpUrl(String id) {
        return SERVER + "/TreeTalk/userfiles/static-html/apphelp/" + id + ".html";
    }

    /**
     * Each entry becomes one part named by its key, with the file's own name as the filename, e.g.
     * "avatar" to a.jpg gives part avatar with filename a.jpg. Entries whose value is not an
     * existing regular file are skipped, and an empty map gives an empty list.
     */
    public static List<MultipartBody.Part> toMultipartParts(Map<String, File> files){
        List<MultipartBody.Part> parts = new ArrayList<>();
        if (files.size() > 0){
            for (Map.Entry<String, File> entry : files.entrySet()){
                if (entry.getValue().isFile()){
                    RequestBody requestBody = RequestBody.create(MultipartBody.FORM, entry.getValue());
                    MultipartBody.Part part = MultipartBody.Part.createFormData(entry.getKey(), entry.getValue().getName(), requestBody);
                    parts.add(part);
                }
            }
        }
        return parts;
    }

    public static List<MultipartBody.Part> addInputPart(List<MultipartBody.Part> parts, String input){
        parts.add(MultipartBody.Part.createFormData("input", input));
        return parts;

    }
}
