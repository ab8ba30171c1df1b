/*
 * Abstract area list for a multi-step address picker, shown in an XRecyclerView whose row layout a
 * subclass supplies through getItemLayoutId. Each time the fragment becomes visible, it asks
 * AreaPresenter for the areas under getParentId. When there is no parent id, it calls b() on the
 * adapter instead. Rows are handed back through setAreas. Tapping a row of view type 2001 passes
 * the listener, that row and the layout id to AreaPresenter.loadArea.
 */
package com.zalredor.saidthetree.mvp.ui.commonview;

import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.mvp.g;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xrecyclerview.c_2;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.AreaAdapter;
import com.zalredor.saidthetree.mvp.model.resultmodel.AreaResult;
import com.zalredor.saidthetree.mvp.presenter.AreaPresenter;
import com.zalredor.saidthetree.utils.StringUtils;

import java.util.List;

/**
 * 地址多项选择
 *
 */

public abstract  class IAddressCommonFragment extends g{

    public interface OnAreaSelectedListener{
        /**
         * 选定地区
         * @param rowsBean
         * @param type
         * @param allSelected
         */
        void onAreaSelected(AreaResult.RowsBean rowsBean, int type, boolean allSelected);
    }
    @BindView(R.id.area_recycle)
    XRecyclerView areaRecycle;

    protected AreaAdapter adapter;

    /**
     * Set through setListener and handed unchanged to loadArea on each qualifying row tap; it
     * stays null until setListener is called.
     */
    OnAreaSelectedListener listener;

    @Override
    public AreaPresenter b() {
        return createPresenter();
    }

    @Override
    public int a() {
        return R.layout.fragment_area_recycle;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        initRecycler();
    }

    public void setListener(OnAreaSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * b() returns whatever this builds, so a subclass can override it to supply a different
     * AreaPresenter.
     */
    public AreaPresenter createPresenter() {
        return new AreaPresenter();
    }

    private void initRecycler(){
        areaRecycle.a(b);
        // The adapter and its click listener are created only the first time, so a rebuilt view
        // gets the same adapter back.
        if(adapter == null) {
            adapter = new AreaAdapter(b,getItemLayoutId());
            adapter.a(new c_2<AreaResult.RowsBean, AreaAdapter.ViewHolder>() {
                @Override
                public void a(int position, AreaResult.RowsBean model, int viewType, AreaAdapter.ViewHolder holder) {
                    super.a(position, model, viewType, holder);
                    // l() is cast because the base class g is used here without a type argument.
                    if(2001 == viewType){
                        ((AreaPresenter) l()).loadArea(listener,model,getItemLayoutId());
                    }
                }
            });
        }
        areaRecycle.setAdapter(adapter);

    }

    /**
     * adapter is created in initRecycler, so this must run only after a(Bundle) has built the
     * list.
     */
    public void  setAreas(List<AreaResult.RowsBean> rows){
        adapter.a(rows);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(getUserVisibleHint()){//可见
            if(!StringUtils.isEmpty(getParentId())){
                ((AreaPresenter) l()).getAreas(getParentId(),"");
            }else{
                // The visibility hint can arrive before the view is built, while adapter is still
                // null, hence the check.
                if(adapter !=null){
                    adapter.b();
                }
            }
        }
    }

    protected abstract String getParentId();

    protected abstract int  getItemLayoutId();
    public abstract void showState(d_2 s);

}
