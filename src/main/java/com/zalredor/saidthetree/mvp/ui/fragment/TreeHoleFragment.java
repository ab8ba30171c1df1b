/*
 * Shows a refreshable, paged list from TreeHolePresenter, and tapping an item opens
 * CheckMagazineActivity with its id and name. a(Bundle) sets up the recycler and requests page
 * pageNumber with pageSize items. Load-more requests the page the recycler supplies. showList
 * fills the adapter. showErrorState treats codes 4, 3 and 1 differently and offers a retry button
 * on code 1.
 */
package com.zalredor.saidthetree.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.mvp.g;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xrecyclerview.c_2;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.MagzineAdapter;
import com.zalredor.saidthetree.mvp.model.resultmodel.MagzaineResultMode;
import com.zalredor.saidthetree.mvp.presenter.TreeHolePresenter;
import com.zalredor.saidthetree.mvp.ui.activity.CheckMagazineActivity;
import com.zalredor.saidthetree.widget.StateView;

import java.util.List;

public class TreeHoleFragment extends g {

    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout mMagzineRecycler;
    private MagzineAdapter magzineAdapter;
    /**
     * Kept so code 3 in showErrorState can hand the same footer view back to the recycler.
     */
    private View footerView;
    private StateView stateView;
    /**
     * Nothing here changes pageNumber, so the first load, refresh and retry always ask for page 1.
     */
    private int pageNumber = 1;
    private int pageSize = 10;

    @Override
    public Object b() {
        return createPresenter();
    }

    @Override
    public int a() {
        return R.layout.fragment_tree_hole;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        initRecycler();
        ((TreeHolePresenter) l()).loadTreeHole(getActivity(),pageNumber,pageSize);

    }

    private void initRecycler() {
        mMagzineRecycler.getRecyclerView().a(b,2);
        if (magzineAdapter == null) {
            magzineAdapter = new MagzineAdapter(getActivity());
            magzineAdapter.a(new c_2<MagzaineResultMode.RowsBean, MagzineAdapter.ViewHolder>() {
                @Override
                public void a(int position, MagzaineResultMode.RowsBean bean, int id, MagzineAdapter.ViewHolder holder) {
                    // super.a runs first, then the tap opens CheckMagazineActivity with the row's
                    // id and name.
                    super.a(position, bean, id, holder);
                    CheckMagazineActivity.start2(getActivity(), bean.getId(),bean.getName());
                }
            });
        }
        mMagzineRecycler.getRecyclerView().setAdapter(magzineAdapter);
        mMagzineRecycler.getRecyclerView().c(R.color.transparent, R.dimen.y20);

        // Refresh reuses pageNumber, so it always asks for page 1. Load-more uses the recycler's
        // next value with the same pageSize of 10.
        mMagzineRecycler.getRecyclerView().a(new XRecyclerView.b_2() {
            @Override
            public void a() {
                ((TreeHolePresenter) l()).loadTreeHole(getActivity(),pageNumber,pageSize);
            }

            @Override
            public void a(int next) {
                ((TreeHolePresenter) l()).loadTreeHole(getActivity(),next,pageSize);

            }
        });
        if (stateView == null) {
            stateView = new StateView(b);
        }
        mMagzineRecycler.b(stateView);//空页面

        mMagzineRecycler.a(View.inflate(b, R.layout.view_loading, null));//加载中页面

        mMagzineRecycler.c();
        mMagzineRecycler.getRecyclerView().b();
        mMagzineRecycler.getRecyclerView().setRefreshEnabled(true);

        /**
         * 设置footer
         */

        View footer = LayoutInflater.from(b).inflate(R.layout.main_comment_foot_view, mMagzineRecycler, false);
        // Inflating with the recycler layout as parent and attach set to false gives the footer
        // that parent's layout params without adding it there.
        footerView = footer;

        mMagzineRecycler.getRecyclerView().b(footer);

    }

    public TreeHolePresenter createPresenter() {
        return new TreeHolePresenter();
    }

    public static TreeHoleFragment newInstance() {
        return new TreeHoleFragment();
    }

    /**
     * The recycler gets both page numbers first. currentPageNum above 1 sends rowsBeans to
     * magzineAdapter.b, and 1 or less sends them to magzineAdapter.a.
     */
    public void showList(List<MagzaineResultMode.RowsBean> rowsBeans, int currentPageNum, int lastPageNum) {


        mMagzineRecycler.getRecyclerView().a(currentPageNum, lastPageNum);
        mMagzineRecycler.f();
        if (currentPageNum >1) {
            magzineAdapter.b(rowsBeans);
        } else {
            magzineAdapter.a(rowsBeans);
        }

    }

    public void showErrorState(d_2 state) {
        if (state != null) {
            String msg = state.getMessage();
            // Code 4 and unlisted codes put the message into the state view. Code 3 leaves the
            // state view alone and works on the footer, the adapter and the layout instead. Code 1
            // turns the state view into a network error screen with a retry button.
            switch (state.a()) {
                case 4:
                    stateView.setMsg(msg);
                    mMagzineRecycler.b();
                    break;
                case 3:
                    mMagzineRecycler.getRecyclerView().b(footerView);
                    magzineAdapter.b();
                    magzineAdapter.notifyDataSetChanged();
                    mMagzineRecycler.f();
                    break;
                case 1:
                    stateView.setMsg(b.getString(R.string.tv_network_anomaly));
                    stateView.setButtonMsg(b.getString(R.string.tv_click_retry));
                    stateView.setRelodingVisibility(View.VISIBLE);
                    // Retry reloads from pageNumber, which is always 1, whatever page failed.
                    stateView.setRelodingClickListener(new StateView.ReloadListener() {
                        @Override
                        public void onReload() {
                            ((TreeHolePresenter) l()).loadTreeHole(getActivity(),pageNumber,pageSize);
                        }
                    });
                    mMagzineRecycler.b();


                    break;
                default:
                    stateView.setMsg(state.getMessage());
                    mMagzineRecycler.b();
                    break;
            }
        }

    }


}
