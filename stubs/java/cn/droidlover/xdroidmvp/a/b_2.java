// Stand-in for the XDroidMvp library: ViewPager adapter over a fixed list of fragments, with optional
// page titles.
package cn.droidlover.xdroidmvp.a;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class b_2 extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final String[] titles;

    public b_2(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles != null && position < titles.length) {
            return titles[position];
        }
        return null;
    }
}
