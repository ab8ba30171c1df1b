/*
 * Lists timetable entries as cards showing a month, a day and a lesson number taken from the row
 * position. Entries whose status is "0" get a gray background. Rows with any other status forward
 * taps through d(), while status "0" rows ignore them. a and a() supply the holder and the row
 * layout to the base class a_2.
 */
package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.CurriculumResult;

public class ItemCurriculumAdapter extends cn.droidlover.xdroidmvp.a.a_2<CurriculumResult.RowsBean.TimetablesBean,
        ItemCurriculumAdapter.ViewHolder> {

    public ItemCurriculumAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder a(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CurriculumResult.RowsBean.TimetablesBean timetable = b.get(position);

        // classdate must hold a decimal long. Any other text makes Long.parseLong throw
        // NumberFormatException during binding.
        long times = Long.parseLong(timetable.getClassdate());
        // A new a_3 is created on each bind. The results of its d and e on the parsed number fill
        // the month and day views.
        cn.droidlover.xdroidmvp.e.a_2.a_3 dateKit = new cn.droidlover.xdroidmvp.e.a_2.a_3();
        String month = dateKit.d(times);
        String day = dateKit.e(times);

        holder.itemCurriculumTimeMonth.setText(month + "月");
        holder.itemCurriculumTimeDay.setText(day);
        // The lesson number comes from the list position, not the bean: position 0 shows 1 and
        // position 4 shows 5, so reordering b renumbers the lessons.
        holder.itemCurriculumTimeCourse.setText("第" + (position + 1) + "节课");

        // Read once and captured, so the click check matches the background chosen here.
        final String status = timetable.getStatusX();

        if ("0".equals(status)) {
            holder.itemCurriculumRlParents.setBackgroundResource(R.mipmap.p_bg_curriculum_gray);
        } else {
            holder.itemCurriculumRlParents.setBackgroundResource(R.mipmap.p_bg_curriculum);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status "0" rows ignore taps. Other rows pass the bind-time position, the bean,
                // key 2001 and the holder to d().a when d() returns non-null.
                if (d() != null && !"0".equals(status)) {
                    int key = 2001;
                    d().a(position, timetable, key, holder);
                }
            }
        });
    }

    @Override
    public int a() {
        return R.layout.item_curriculum_time_table;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_curriculum__time_course)
        TextView itemCurriculumTimeCourse;
        @BindView(R.id.item_curriculum__time_day)
        TextView itemCurriculumTimeDay;
        @BindView(R.id.item_curriculum__time_month)
        TextView itemCurriculumTimeMonth;
        @BindView(R.id.item_curriculum_rl_parents)
        RelativeLayout itemCurriculumRlParents;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife.bind finds ItemCurriculumAdapter$ViewHolder_ViewBinding from this
            // class's binary name plus _ViewBinding, so the two names must stay in step.
            ButterKnife.bind(this, view);
        }
    }
}
