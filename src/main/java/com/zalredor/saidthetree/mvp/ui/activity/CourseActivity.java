/*
 * Lists courses fetched from the server in a vertical RecyclerView and opens CourseDetailActivity
 * for a row. On creation it sets up the back button and title, shows a loading indicator, and
 * sends an encrypted JSON request built from a HotRecommendSubmit of "1", "15" and the current
 * user id. The indicator is dismissed on both success and failure. The list is filled only when
 * the response status is "1".
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.c_2;

import com.google.gson.Gson;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.bean.RequestWrapper;
import com.zalredor.saidthetree.adapter.CourseAdapter;
import com.zalredor.saidthetree.mvp.model.resultmodel.CourseResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.HotRecommendSubmit;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.TextImageView;

import java.util.List;

/**
 *  课程
 */
public class CourseActivity extends XActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.btnLeft)
    TextImageView mBtnLeft;

    @BindView(R.id.toolbar_title)
    AppCompatTextView mToolbarTitle;

    private CourseAdapter courseAdapter;

    @Override
    public void a(Bundle savedInstanceState) {
        mBtnLeft.setImageResource(R.mipmap.tab_return_black);
        mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mToolbarTitle.setText(R.string.home_title_course);

        // The indicator is shown before the request so that both outcome paths below can dismiss
        // it.
        LoadingUtils.show(this);
        RequestWrapper<HotRecommendSubmit> requestWrapper = new RequestWrapper<>(new HotRecommendSubmit("1",
                "15", UserPreferences.getUserId()));
        // The wrapper is serialized to JSON with Gson, then encrypted by AppUtils before being
        // passed to getCourses.
        String requestJson = AppUtils.encryptString(new Gson().toJson(requestWrapper));
        ApiClient.getService().getCourses(requestJson)
                .compose(h.d())
                .compose(h.c())
                .subscribe(new a_2<CourseResult>() {
                    @Override
                    public void onNext(CourseResult result) {
                        // The indicator is dismissed before the status check, so a failing status
                        // still hides it.
                        LoadingUtils.dismiss();
                        // Any other status, or null, skips the list setup, so no items are shown.
                        if ("1".equals(result.getStatus())) {
                            List<CourseResult.RowsBean> rows = result.getRows();
                            // The layout manager is set again on every successful response.
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(CourseActivity.this,
                                    LinearLayoutManager.VERTICAL, false));
                            // The adapter is created once and reused on later responses.
                            if (null == courseAdapter) {
                                courseAdapter = new CourseAdapter(CourseActivity.this);
                            }
                            courseAdapter.a(rows);
                            mRecyclerView.setAdapter(courseAdapter);
                            // The callback calls super first, then opens CourseDetailActivity with
                            // the id of the row it receives.
                            courseAdapter.a(new c_2<CourseResult.RowsBean, CourseAdapter.ViewHolder>() {
                                @Override
                                public void a(int layoutResId, CourseResult.RowsBean data,
                                              int position, CourseAdapter.ViewHolder viewHolder) {
                                    super.a(layoutResId, data, position, viewHolder);
                                    CourseDetailActivity.start(CourseActivity.this, data.getId());
                                }
                            });
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        // On failure the indicator is dismissed, and "onFail" is passed to b_2.b
                        // together with the error message.
                        LoadingUtils.dismiss();
                        b_2.b("onFail", e.getMessage());
                    }
                });

    }


    @Override
    public int a() {
        return R.layout.activity_course;
    }


    @Override
    protected void k() {
        super.k();
        b.a(R.id.tool_bar).a();
    }

    @Override
    public Object b() {
        return null;
    }

    public static void start(Activity activity) {
        cn.droidlover.xdroidmvp.h.a_2.a(activity).a(CourseActivity.class).a();
    }
}
