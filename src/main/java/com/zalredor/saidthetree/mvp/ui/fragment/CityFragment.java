/*
 * Second tier of the area picker. It supplies the level-1 id in AddAddressPresenter as its parent
 * id and defaults the level-2 selection to the first row it receives. On a state whose a() is 3,
 * it calls adapter.b() and clears this tier and every tier below it.
 */
package com.zalredor.saidthetree.mvp.ui.fragment;

import android.os.Bundle;

import com.zalredor.saidthetree.mvp.model.resultmodel.AreaResult;
import com.zalredor.saidthetree.mvp.presenter.AddAddressPresenter;
import com.zalredor.saidthetree.mvp.ui.commonview.IAddressCommonFragment;
import com.zalredor.saidthetree.utils.StringUtils;

import java.util.List;

/**
 * 二级行政区 控制器
 */

public class CityFragment extends IAddressCommonFragment {


    @Override
    public void showState(cn.droidlover.xdroidmvp.g.d_2 state) {
        if (state != null) {
            // Clears ids level2 to level4 and names level6 to level8, while level1 and level5
            // stay, so the chosen first tier survives.
            if (state.a() == 3) {
                adapter.b();
                AddAddressPresenter.level2="";//重置2级区域id
                AddAddressPresenter.level3="";
                AddAddressPresenter.level4="";
                AddAddressPresenter.level6="";//重置2级 区域名字
                AddAddressPresenter.level7="";
                AddAddressPresenter.level8="";
            }
        }
    }

    /**
     * 创建实例
     */
    public static CityFragment initRecycler() {
        Bundle args = new Bundle();
        CityFragment fragment = new CityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getItemLayoutId() {
        return 4002;
    }

    @Override
    protected String getParentId() {
        return AddAddressPresenter.level1;
    }

    @Override
    public void setAreas(List<AreaResult.RowsBean> areas) {
        super.setAreas(areas);
        // Fills level2 and its name level6 only when nothing is selected yet, so an earlier pick
        // is kept; the list must then hold at least one row, because get(0) is read.
        if (StringUtils.isEmpty((CharSequence) AddAddressPresenter.level2)) {
            AddAddressPresenter.level2 = areas.get(0).getId();//默认选中第一项
            AddAddressPresenter.level6 = areas.get(0).getName();//默认选中第一项
        }
    }
}
