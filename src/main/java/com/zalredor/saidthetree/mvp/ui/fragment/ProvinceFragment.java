/*
 * First tier of the area picker. It gives the fixed parent id "0" and defaults the level-1
 * selection to the first row it receives. On a state whose a() is 3, it wipes every level field
 * from level1 to level8, which resets the whole chosen address.
 */
package com.zalredor.saidthetree.mvp.ui.fragment;

import android.os.Bundle;

import com.zalredor.saidthetree.mvp.model.resultmodel.AreaResult;
import com.zalredor.saidthetree.mvp.presenter.AddAddressPresenter;
import com.zalredor.saidthetree.mvp.ui.commonview.IAddressCommonFragment;
import com.zalredor.saidthetree.utils.StringUtils;

import java.util.List;

/**
 * 一级行政区 控制器
 */

public class ProvinceFragment extends IAddressCommonFragment {


    @Override
    public void showState(cn.droidlover.xdroidmvp.g.d_2 state) {
        if (state != null) {
            if (state.a() == 3) {
                adapter.b();
                AddAddressPresenter.level1="";//重置一级区域id
                AddAddressPresenter.level2="";
                AddAddressPresenter.level3="";
                AddAddressPresenter.level4="";
                AddAddressPresenter.level5="";//重置1级区域名字
                AddAddressPresenter.level6="";
                AddAddressPresenter.level7="";
                AddAddressPresenter.level8="";
            }
        }
    }

    /**
     * 创建实例
     */
    public static ProvinceFragment initRecycler() {
        Bundle args = new Bundle();
        ProvinceFragment fragment = new ProvinceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getParentId() {
        // A constant parent, unlike the lower tiers, which read the level above from
        // AddAddressPresenter.
        return "0";
    }

    @Override
    protected int getItemLayoutId() {
        return 4001;
    }

    @Override
    public void setAreas(List<AreaResult.RowsBean> areas) {
        super.setAreas(areas);
        // Fills level1 and its name level5 only when no id is set, so a prior choice survives
        // reloads; get(0) needs a non-empty list here.
        if (StringUtils.isEmpty((CharSequence) AddAddressPresenter.level1)) {
            AddAddressPresenter.level1 = areas.get(0).getId();//默认选中第一项
            AddAddressPresenter.level5 = areas.get(0).getName();//默认选中第一项
        }
    }
}
