package com.zalredor.saidthetree.adapter;

import android.content.Context;

import com.zalredor.saidthetree.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The teachers of a course, one name a row (rows of StringListAdapter). The course detail gives
 * them as one string, names separated by commas or 、.
 */
public class CourseDetailAdapter extends StringListAdapter {

    public CourseDetailAdapter(Context context) {
        super(context);
    }

    public void setData(String teachers) {
        List<String> names = new ArrayList<>();
        if (!StringUtils.isEmpty(teachers)) {
            for (String name : teachers.split("[,，、;；]")) {
                if (name.trim().length() > 0) {
                    names.add(name.trim());
                }
            }
        }
        a(names);
    }
}
