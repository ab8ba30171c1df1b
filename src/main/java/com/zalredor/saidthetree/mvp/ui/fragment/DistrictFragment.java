/*
 * Fourth tier of the area picker. It supplies the level-3 id kept in AddAddressPresenter as its
 * parent id. On a state whose a() is 3, it calls adapter.b() and clears only the level-4 id and
 * its name in level8.
 */
package com.zalredor.saidthetree.mvp.ui.fragment;

import android.os.Bundle;

import com.zalredor.saidthetree.mvp.presenter.AddAddressPresenter;
import com.zalredor.saidthetree.mvp.ui.commonview.IAddressCommonFragment;

/**
 * 四级行政区 控制器
 */

public class DistrictFragment extends IAddressCommonFragment {

    /**
     * 创建实例
     */
    public static DistrictFragment initRecycler() {
        Bundle args = new Bundle();
        DistrictFragment fragment = new DistrictFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showState(cn.droidlover.xdroidmvp.g.d_2 state) {
        if (state != null) {
            if (state.a() == 3) {
                adapter.b();
                AddAddressPresenter.level4="";//重置4级区域id
                AddAddressPresenter.level8="";//重置4级区域名字
            }
        }
    }


    @Override
    protected int getItemLayoutId() {
        return 4004;
    }

    @Override
    protected String getParentId() {
        // Reads the static level3 on every call, so the parent follows whatever the third tier
        // last stored.
        return AddAddressPresenter.level3;
    }

}
