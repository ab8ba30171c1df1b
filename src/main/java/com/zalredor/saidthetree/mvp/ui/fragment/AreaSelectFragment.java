/*
 * Shows a list of areas whose parent id is AddAddressPresenter.level2, and keeps the picked area
 * in AddAddressPresenter's static level fields. When areas arrive and level3 is still empty, the
 * first area becomes the default pick. State code 3 calls adapter.b() and blanks the level3,
 * level4, level7 and level8 fields.
 */
package com.zalredor.saidthetree.mvp.ui.fragment;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.g.d_2;

import com.zalredor.saidthetree.mvp.model.resultmodel.AreaResult;
import com.zalredor.saidthetree.mvp.presenter.AddAddressPresenter;
import com.zalredor.saidthetree.mvp.ui.commonview.IAddressCommonFragment;
import com.zalredor.saidthetree.utils.StringUtils;

import java.util.List;

public class AreaSelectFragment extends IAddressCommonFragment {
    /**
     * Builds the fragment with an empty argument Bundle.
     */
    public static AreaSelectFragment initRecycler() {
        Bundle args = new Bundle();
        AreaSelectFragment createActivityFragment = new AreaSelectFragment();
        createActivityFragment.setArguments(args);
        return createActivityFragment;
    }

    @Override
    public void setAreas(List<AreaResult.RowsBean> rowsBeens) {
        super.setAreas(rowsBeens);
        if (StringUtils.isEmpty((CharSequence) AddAddressPresenter.level3)) {
            AddAddressPresenter.level3 = rowsBeens.get(0).getId();
            AddAddressPresenter.level7 = rowsBeens.get(0).getName();
        }
    }

    @Override
    protected String getParentId() {
        return AddAddressPresenter.level2;
    }

    @Override
    public void showState(d_2 state) {
        // A null state or any code other than 3 does nothing. On code 3 the stored ids and names
        // for levels 3, 4, 7 and 8 are emptied, so no pick from the former list stays behind.
        if (state != null) {
            if (state.a() == 3) {
                adapter.b();
                AddAddressPresenter.level3 = "";
                AddAddressPresenter.level4 = "";
                AddAddressPresenter.level7 = "";
                AddAddressPresenter.level8 = "";
            }
        }
    }

    @Override
    protected int getItemLayoutId() {
        return 4003;
    }

}
