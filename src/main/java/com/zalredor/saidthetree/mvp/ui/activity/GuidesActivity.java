/*
 * Shows a four-page guide in a ViewPager and leaves for the login screen from a button on the last
 * page. initPager inflates the four page layouts, hands them to GuidePagerAdapter in order, and
 * attaches the enter handler to a view in the fourth page. The adapter shows the page views
 * themselves, so a page's view is also its key. Setup sets the stored first-coming flag to true as
 * soon as the guide is created.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.h.a_2;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.utils.UserPreferences;

import java.util.ArrayList;
import java.util.List;

public class GuidesActivity extends XActivity {
    private ViewPager viewPager;
    private ArrayList<View> pageViews;

    private TextView enterButton;

    GuidePagerAdapter pagerAdapter;

    @Override
    public Object b() {
        return null;
    }

    @Override
    public int a() {
        return R.layout.activity_guides;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        initPager();
        // The flag is set on creation, not when enter is tapped, so closing the guide early still
        // leaves it set.
        UserPreferences.setFirstComing(true);
    }
    private void initPager() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        View pagerOne = LayoutInflater.from(a).inflate(R.layout.pager_one, null);
        View pagerTwo = LayoutInflater.from(a).inflate(R.layout.pager_two, null);
        View pagerThird = LayoutInflater.from(a).inflate(R.layout.pager_third, null);
        View pagerFour = LayoutInflater.from(a).inflate(R.layout.pager_four, null);

        pageViews = new ArrayList<>();
        pageViews.add(pagerOne);
        pageViews.add(pagerTwo);
        pageViews.add(pagerThird);
        pageViews.add(pagerFour);

        pagerAdapter = new GuidePagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);

        // The enter button lives inside the fourth page's layout, so it is found through that
        // inflated view rather than the activity.
        enterButton=(TextView)pagerFour.findViewById(R.id.tv_pager_items);
        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.startActivity(a);
                // finish removes the guide from the back stack, so pressing back on the login
                // screen does not return here.
                finish();
            }
        });

    }
    public static void start(Activity activity) {
        a_2.a(activity).a(GuidesActivity.class).a();
    }

    public class GuidePagerAdapter extends PagerAdapter {
        private List<View> views;

        public GuidePagerAdapter(List<View> views) {
            this.views = views;
        }

        /**
         * Removes the page view held at that position. This works because instantiateItem returns
         * that same view object.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager)container).removeView(views.get(position));
        }
        @Override
        public int getCount() {
            // A null list yields zero pages instead of an exception.
            if (views != null) {
                return views.size();
            }
            return 0;
        }
        @Override
        public void finishUpdate(View container) {

        }
        /**
         * Each page view is inserted at child index 0 and returned as its own key.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager)container).addView(views.get(position), 0);

            views.size();
            return views.get(position);
        }
        /**
         * Since keys are the page views themselves, matching is plain identity.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view==object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        /**
         * No adapter state is saved across recreation, and restoreState ignores whatever it
         * receives.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {

        }
    }
}
