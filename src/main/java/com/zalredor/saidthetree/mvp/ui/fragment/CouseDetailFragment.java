/*
 * Shows one course: setup reads the course id from the arguments, prepares the recycler content
 * layout, and asks a CourseDetailPresenter to load that course with the id from
 * UserPreferences.getUserId(). When a result reaches showDetail, the teacher list goes to the
 * adapter, a freshly inflated header is filled through ShopHeadView, and several course fields are
 * copied into UserPreferences. newInstance writes the same "courseId" key that setup reads, and
 * showDetail needs the adapter that setup creates.
 */
package com.zalredor.saidthetree.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.d.d_2;
import cn.droidlover.xdroidmvp.e.b_2;
import cn.droidlover.xdroidmvp.mvp.g;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.CourseDetailAdapter;
import com.zalredor.saidthetree.global.BaseApplication;
import com.zalredor.saidthetree.mvp.model.resultmodel.CourseDetailResult;
import com.zalredor.saidthetree.mvp.presenter.CourseDetailPresenter;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.StateView;

public class CouseDetailFragment extends g {
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout mLayoutAppXRecyclerContent;
    private CourseDetailAdapter adapter;
    private StateView stateView;

    @Override
    public Object b() {
        return createPresenter();
    }

    public CourseDetailPresenter createPresenter() {
        return new CourseDetailPresenter();
    }
    @Override
    public void a(Bundle savedInstanceState) {
        // Without arguments nothing is set up or loaded, so adapter stays null.
        if (getArguments() != null) {
            String course_id = getArguments().getString("courseId");
            initRecycler();
            ((CourseDetailPresenter) l()).loadCourseDetail(getActivity(), course_id, UserPreferences.getUserId());
        }
    }

    /**
     * Creates the adapter and StateView only on the first call, so a repeated call reattaches the
     * same instances; refresh is turned off on the recycler view.
     */
    private void initRecycler() {
        mLayoutAppXRecyclerContent.getRecyclerView().a(getActivity());
        if (adapter == null) {
            adapter = new CourseDetailAdapter(b);
        }
        mLayoutAppXRecyclerContent.getRecyclerView().setAdapter(adapter);
        if(stateView==null) {
            stateView = new StateView(b);
        }
        mLayoutAppXRecyclerContent.b(stateView);
        mLayoutAppXRecyclerContent.getRecyclerView().setRefreshEnabled(false);

    }

    public static CouseDetailFragment newInstance(String course_id) {
        Bundle args = new Bundle();
        args.putString("courseId", course_id);
        CouseDetailFragment fragm = new CouseDetailFragment();
        fragm.setArguments(args);
        return fragm;
    }

    /**
     * The stored course total and the header's price text both pick pricevip when non-empty, else
     * price, else "0.0"; for example an empty pricevip and a price of "120" give
     * formatYuanPrice("120"). Each call inflates a new header view, not attached to its parent
     * here.
     */
    public void showDetail(CourseDetailResult.RowsBean rowsBean) {
        adapter.setData(rowsBean.getTeachers());
        //获取头布局
        View mHeaderView = LayoutInflater.from(BaseApplication.getInstance())
                .inflate(R.layout.item_course_detail_head, mLayoutAppXRecyclerContent, false);
        ShopHeadView mShopHeadView = new ShopHeadView(mHeaderView);
        // The image URL is built with the same buildTreeTalkUrl call that bindData uses for the
        // header photo.
        UserPreferences.setCourseImg(StringUtils.buildTreeTalkUrl(rowsBean.getBackimg()));
        UserPreferences.setCourseTitle(rowsBean.getName());
        UserPreferences.setCourseTele(rowsBean.getPhone());
        if (!TextUtils.isEmpty(rowsBean.getPricevip())) {
            UserPreferences.setCourseTotal(StringUtils.formatYuanPrice(rowsBean.getPricevip()));
        } else if (!TextUtils.isEmpty(rowsBean.getPrice())) {
            UserPreferences.setCourseTotal(StringUtils.formatYuanPrice(rowsBean.getPrice()));
        } else {
            UserPreferences.setCourseTotal(StringUtils.formatYuanPrice("0.0"));
        }
        mShopHeadView.bindData(rowsBean);
        mLayoutAppXRecyclerContent.getRecyclerView().a(mHeaderView);
    }

    @Override
    public int a() {
        return R.layout.fragment_course_detail;
    }
    /**
     * Holds the header's views; the constructor fills the annotated fields from view, so bindData
     * is only valid on an instance built that way.
     */
    class ShopHeadView {
        @BindView(R.id.iv_photo)
        ImageView mIvPhoto;
        @BindView(R.id.tv_course_name)
        TextView mTvCourseName;
        @BindView(R.id.tv_course_money)
        TextView mTvCourseMoney;
        @BindView(R.id.tv_course_time)
        TextView mTvCourseTime;
        @BindView(R.id.tv_course_address)
        TextView mTvCourseAddress;
        @BindView(R.id.webview)
        WebView mWebview;
        public ShopHeadView(View view) {
            b_2.a(this, view);
        }
        /**
         * Keep this price fallback in step with the one in showDetail, or the shown price and the
         * stored course total can differ. The cycle value is shown as weekday text, and the web
         * view loads the course page for the row's id with JavaScript enabled.
         */
        private void bindData(CourseDetailResult.RowsBean data) {
            d_2.a().a(mIvPhoto, StringUtils.buildTreeTalkUrl(data.getBackimg()), null);
            mTvCourseName.setText(data.getName());
            if(!TextUtils.isEmpty(data.getPricevip())){
                mTvCourseMoney.setText(StringUtils.formatYuanPrice(data.getPricevip()));
            }else if(!TextUtils.isEmpty(data.getPrice())){
                mTvCourseMoney.setText(StringUtils.formatYuanPrice(data.getPrice()));
            }else{
                mTvCourseMoney.setText(StringUtils.formatYuanPrice("0.0"));
            }
            mTvCourseAddress.setText(data.getAddress());
            mTvCourseTime.setText(StringUtils.toChineseWeekdays(data.getCycle()));
            mWebview.getSettings().setJavaScriptEnabled(true);
            mWebview.loadUrl(com.zalredor.saidthetree.api.ApiClient.getCourseUrl(data.getId()));
        }
    }
}
