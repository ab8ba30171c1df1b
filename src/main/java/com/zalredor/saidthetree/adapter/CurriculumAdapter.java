package com.zalredor.saidthetree.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.c_2;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.CurriculumResult;
import com.zalredor.saidthetree.mvp.ui.activity.ViewCourseReviewsActivity;
import com.zalredor.saidthetree.utils.AppUtils;

/**
 * 课程表: one row per course order, with the course name, the lessons left and its timetable
 * (an ItemCurriculumAdapter). A tap on the row reports code 2004; a tap on an open lesson shows
 * that lesson's review (ViewCourseReviewsActivity).
 */
public class CurriculumAdapter extends cn.droidlover.xdroidmvp.a.a_2<CurriculumResult.RowsBean, CurriculumAdapter.ViewHolder> {

    public CurriculumAdapter(Context context) {
        super(context);
    }

    @Override
    public int a() {
        return R.layout.item_curriculum;
    }

    @Override
    public ViewHolder a(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CurriculumResult.RowsBean item = b.get(position);
        holder.itemCurriculumTvName.setText(AppUtils.emptyIfBlank(item.getCoursename()));
        holder.itemCurriculumTvNum.setText("剩余" + AppUtils.emptyIfBlank(item.getSurplusnum())
                + "/" + AppUtils.emptyIfBlank(item.getAllnum()) + "节");

        // A fresh timetable adapter per bind, so a recycled row never shows another order's lessons.
        holder.itemCurriculumRcyTime.setLayoutManager(new LinearLayoutManager(a, LinearLayoutManager.HORIZONTAL, false));
        ItemCurriculumAdapter timeAdapter = new ItemCurriculumAdapter(a);
        if (item.getTimetables() != null) {
            timeAdapter.a(item.getTimetables());
        }
        timeAdapter.a(new c_2<CurriculumResult.RowsBean.TimetablesBean, ItemCurriculumAdapter.ViewHolder>() {
            @Override
            public void a(int i, CurriculumResult.RowsBean.TimetablesBean lesson, int code, ItemCurriculumAdapter.ViewHolder h) {
                ViewCourseReviewsActivity.start((Activity) a, lesson.getId(), item.getCourseimage(), item.getCoursename());
            }
        });
        holder.itemCurriculumRcyTime.setAdapter(timeAdapter);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(position, item, holder);
            }
        });
    }

    private void click(int position, CurriculumResult.RowsBean item, ViewHolder holder) {
        if (d() != null) {
            d().a(position, item, 2004, holder);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_curriculum_tv_name)
        TextView itemCurriculumTvName;
        @BindView(R.id.item_curriculum_tv_num)
        TextView itemCurriculumTvNum;
        @BindView(R.id.item_curriculum_rcy_time)
        RecyclerView itemCurriculumRcyTime;

        public ViewHolder(View itemView) {
            super(itemView);
            cn.droidlover.xdroidmvp.e.b_2.a(this, itemView);
        }
    }
}
