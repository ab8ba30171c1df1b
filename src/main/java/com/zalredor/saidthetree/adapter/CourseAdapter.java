/*
 * Fills course rows in a list from CourseResult.RowsBean items. a(View) wraps an inflated
 * item_course_layout row in a ViewHolder. onBindViewHolder writes the name, synopsis, teacher line
 * and price, builds the head image URL and wires clicks. Both the image and the pay button send
 * the position, the item, code 0 and the holder to what d() returns.
 */
package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.d.d_2;
import cn.droidlover.xdroidmvp.d.e;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.CourseResult;
import com.zalredor.saidthetree.utils.StringUtils;

public class CourseAdapter extends cn.droidlover.xdroidmvp.a.a_2<CourseResult.RowsBean, CourseAdapter.ViewHolder> {

    public CourseAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder a(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CourseResult.RowsBean rowsBean = b.get(position);
        holder.mTvCourseName.setText(rowsBean.getName());
        holder.mTvCourseDetail.setText(rowsBean.getSynopsis());
        // The teacher name goes into a fixed label through String.format, so a null name shows as
        // the text "null".
        holder.mTvCourseTeacher.setText(String.format("主讲老师：%s",rowsBean.getTreeTeacherName()));
        // The price falls back in order: the VIP price if non-empty, else the regular price if
        // non-empty, else "0.0". For example, pricevip "" with price "99" shows
        // formatYuanPrice("99"). TextUtils.isEmpty treats null the same as "".
        if (!TextUtils.isEmpty(rowsBean.getPricevip())) {
            holder.mTvPrice.setText(StringUtils.formatYuanPrice(rowsBean.getPricevip()));
        } else {
            if (!TextUtils.isEmpty(rowsBean.getPrice())) {
                holder.mTvPrice.setText(StringUtils.formatYuanPrice(rowsBean.getPrice()));
            } else {
                holder.mTvPrice.setText(StringUtils.formatYuanPrice("0.0"));
            }
        }
        // StringUtils.buildTreeTalkUrl turns headimg into a full URL before it is passed with the
        // image view.
        String url = StringUtils.buildTreeTalkUrl(rowsBean.getHeadimg());
        d_2.a().a(url,holder.mCourseViewpager,50,
                new e.a_2(cn.droidlover.xdroidmvp.a_2.l, cn.droidlover.xdroidmvp.a_2.m));
        holder.mCourseViewpager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (d() != null) {
                    d().a(position, rowsBean, 0, holder);
                }
            }
        });


        // Sends the same arguments as the image listener, including code 0.
        holder.mBtPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d().a(position, rowsBean, 0, holder);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.course_viewpager)
        ImageView mCourseViewpager;
        @BindView(R.id.tv_course_name)
        TextView mTvCourseName;
        @BindView(R.id.tv_course_detail)
        TextView mTvCourseDetail;
        @BindView(R.id.tv_course_teacher)
        TextView mTvCourseTeacher;
        @BindView(R.id.frame_layer)
        FrameLayout mFrameLayer;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.bt_pay)
        Button mBtPay;
        @BindView(R.id.rl_layout)
        RelativeLayout mRlLayout;
        @BindView(R.id.point_layout)
        LinearLayout mPointLayout;

        public ViewHolder(View rootView) {
            super(rootView);
            cn.droidlover.xdroidmvp.e.b_2.a(this, rootView);
        }
    }

    /**
     * Returns the course row layout, whose views must carry the ids the holder fields declare.
     */
    @Override
    public int a() {
        return R.layout.item_course_layout;
    }
}
