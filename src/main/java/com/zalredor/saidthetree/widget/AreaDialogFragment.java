/*
 * Runs a four-step address picker as a bottom dialog, with a ViewPager holding province, city,
 * county and street fragments behind matching tabs. Each fragment's selection writes its id into
 * AddAddressPresenter.level1 to level4 and its name into level5 to level8, and clears every deeper
 * level. The dialog then moves to the next tab. When there is no deeper level, or a street is
 * picked, it dismisses and calls SelectionCallback instead.
 */
package com.zalredor.saidthetree.widget;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.AreaResult;
import com.zalredor.saidthetree.mvp.presenter.AddAddressPresenter;
import com.zalredor.saidthetree.mvp.ui.commonview.IAddressCommonFragment;
import com.zalredor.saidthetree.mvp.ui.fragment.AreaSelectFragment;
import com.zalredor.saidthetree.mvp.ui.fragment.CityFragment;
import com.zalredor.saidthetree.mvp.ui.fragment.DistrictFragment;
import com.zalredor.saidthetree.mvp.ui.fragment.ProvinceFragment;

import java.util.ArrayList;
import java.util.List;

public class AreaDialogFragment extends DialogFragment {
    /**
     * Tab titles are in the same order as the fragments list; the indexes 1 to 3 passed to
     * setCurrentItem rely on that order.
     */
    String[] tabTitles = new String[]{"省/直辖市","市","县/区","街道"};
    private cn.droidlover.xdroidmvp.a.b_2 adapter;
    List<Fragment> fragments = new ArrayList<>();
    private ProvinceFragment provinceFragment;
    private CityFragment cityFragment;
    private AreaSelectFragment countyFragment;
    private DistrictFragment streetFragment;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, when the dialog exists; outside touches do not close it,
        // leaving the close icon, the back key or a final selection.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popuAnimation;
        getDialog().setCanceledOnTouchOutside(false);
    }

    public interface SelectionCallback{
        void onAreaSelected();
    }
    /**
     * Optional; every completion path checks it for null.
     */
    SelectionCallback listener;
    @BindView(R.id.pop_iv_close)
    ImageView popIvClose;
    @BindView(R.id.pop_tl_table)
    TabLayout popTlTable;
    @BindView(R.id.pop_vp_data)
    ViewPager popVpData;
    Unbinder unbinder;


    public void setListener(AreaDialogFragment.SelectionCallback listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must come before the dialog's content is set, which happens after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.pop_area_layout, container, false);
        unbinder = ButterKnife.bind(this, v);
        initFragments();
        return v;
    }

    private void initFragments() {
        // Cleared so a recreated view does not append a second set of four fragments.
        fragments.clear();
        provinceFragment = ProvinceFragment.initRecycler();
        cityFragment = CityFragment.initRecycler();
        countyFragment = AreaSelectFragment.initRecycler();
        streetFragment = DistrictFragment.initRecycler();
        // Listeners are attached before the fragments go into the pager, so each one reports from
        // the start.
        bindFragmentCallbacks();
        fragments.add(provinceFragment);
        fragments.add(cityFragment);
        fragments.add(countyFragment);
        fragments.add(streetFragment);
        // Built only on the first onCreateView and reused when the view is recreated.
        if (adapter==null) {
            adapter = new cn.droidlover.xdroidmvp.a.b_2(getChildFragmentManager(),fragments,tabTitles);
        }
        popVpData.setAdapter(adapter);
        // Creates one tab per adapter page and keeps tab and page selection in step.
        popTlTable.setupWithViewPager(popVpData);

    }

    private void bindFragmentCallbacks() {
        provinceFragment.setListener(new IAddressCommonFragment.OnAreaSelectedListener() {
            @Override
            public void onAreaSelected(AreaResult.RowsBean data, int currentLevel, boolean canSelectNextLevel) {
                // Picking a province sets level1 and level5 and blanks levels 2 to 4 and 6 to 8,
                // so a city or street from an earlier pick cannot survive under a new province.
                AddAddressPresenter.level1 = data.getId();
                AddAddressPresenter.level5 = data.getName();
                AddAddressPresenter.level2="";
                AddAddressPresenter.level6="";
                AddAddressPresenter.level3="";
                AddAddressPresenter.level7="";
                AddAddressPresenter.level4="";
                AddAddressPresenter.level8="";
                if (canSelectNextLevel){
                    // false skips the page-swipe animation.
                    popVpData.setCurrentItem(1,false);
                } else {
                    dismiss();
                    if (listener!=null){
                        listener.onAreaSelected();
                    }
                }
            }
        });

        cityFragment.setListener(new IAddressCommonFragment.OnAreaSelectedListener() {
            @Override
            public void onAreaSelected(AreaResult.RowsBean data, int currentLevel, boolean canSelectNextLevel) {
                // A city keeps the province fields and blanks the county and street ones, levels
                // 3, 4, 7 and 8.
                AddAddressPresenter.level2 = data.getId();
                AddAddressPresenter.level3="";
                AddAddressPresenter.level4="";
                AddAddressPresenter.level6 = data.getName();
                AddAddressPresenter.level7="";
                AddAddressPresenter.level8="";
                if (canSelectNextLevel){
                    popVpData.setCurrentItem(2,false);
                } else {
                    dismiss();
                    if (listener!=null){
                        listener.onAreaSelected();
                    }
                }
            }
        });

        countyFragment.setListener(new IAddressCommonFragment.OnAreaSelectedListener() {
            @Override
            public void onAreaSelected(AreaResult.RowsBean data, int currentLevel, boolean canSelectNextLevel) {
                // A county blanks only the street fields, levels 4 and 8.
                AddAddressPresenter.level3 = data.getId();
                AddAddressPresenter.level4="";
                AddAddressPresenter.level7=data.getName();
                AddAddressPresenter.level8="";
                if (canSelectNextLevel){
                    popVpData.setCurrentItem(3,false);
                } else {
                    dismiss();
                    if (listener!=null){
                        listener.onAreaSelected();
                    }
                }
            }
        });

        streetFragment.setListener(new IAddressCommonFragment.OnAreaSelectedListener() {
            @Override
            public void onAreaSelected(AreaResult.RowsBean data, int currentLevel, boolean canSelectNextLevel) {
                // The street is the last level, so canSelectNextLevel is not checked and the
                // dialog always closes.
                AddAddressPresenter.level4 = data.getId();
                AddAddressPresenter.level8=data.getName();
                dismiss();
                if (listener!=null){
                    listener.onAreaSelected();
                }
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are applied here because the dialog window exists by onStart: full
        // width, content height, pinned to the bottom, with a transparent background behind the
        // layout.
        Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        int color = ContextCompat.getColor(getActivity(), android.R.color.transparent);
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    public static AreaDialogFragment newInstance() {
        Bundle args = new Bundle();
        AreaDialogFragment fragment = new AreaDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, leaving the bound view fields null until the next
        // onCreateView.
        unbinder.unbind();
    }

    @OnClick(R.id.pop_iv_close)
    public void onViewClicked() {
        this.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
