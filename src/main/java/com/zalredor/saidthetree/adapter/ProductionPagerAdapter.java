package com.zalredor.saidthetree.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Collections;
import java.util.List;

/**
 * Pages of ProductionActivity (published and local works) with their tab titles. The library pager
 * adapter already does this; T is the page type the caller names.
 */
public class ProductionPagerAdapter<T extends Fragment> extends cn.droidlover.xdroidmvp.a.b_2 {

    public ProductionPagerAdapter(FragmentManager fm, List<T> fragments, String[] titles) {
        // A read-only view of the same list, not a copy.
        super(fm, Collections.<Fragment>unmodifiableList(fragments), titles);
    }
}
