/*
 * Lists readings for the authorUserId and wordsId given in the arguments, in a refreshable, paged
 * recycler, and lets the user open an item or delete it after confirming. Every request goes
 * through PersonReadPresenter2.loadPersonReads with a page size of "10". showRows, removeItem and
 * showErrorState take results and update the list or the state view. The skipNextReload flag makes
 * the first g() call after a(Bundle) skip its reload, so the first page is not requested twice.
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
import com.zalredor.saidthetree.adapter.ProductionAdapter;
import com.zalredor.saidthetree.mvp.model.resultmodel.PersonReadResult;
import com.zalredor.saidthetree.mvp.presenter.PersonReadPresenter2;
import com.zalredor.saidthetree.mvp.ui.activity.ReadDetailActivity;
import com.zalredor.saidthetree.utils.NetworkUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.DialogHelper;
import com.zalredor.saidthetree.widget.RecycleLoadMoreFooter;
import com.zalredor.saidthetree.widget.StateView;

public class PublicProductionFragment extends g {

    @BindView(R.id.xrecycler_layout)
    XRecyclerContentLayout mXrecyclerLayout;

    private ProductionAdapter productionAdapter;
    private StateView stateView;
    /**
     * Each showDeleteDialog call replaces this field, so onDestroyView can dismiss only the latest
     * dialog.
     */
    private DialogHelper deleteDialog;
    private String authorUserId;
    /**
     * Set to true once a(Bundle) sends the first request. The next g() call clears it instead of
     * loading again.
     */
    private boolean skipNextReload = false;
    private String wordsId;

    @Override
    public Object b() {
        return createPresenter();
    }

    @Override
    public int a() {
        return R.layout.fragment_local_production;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        // Without arguments the recycler is not set up and nothing is loaded, so callers must pass
        // a Bundle.
        Bundle bundle = getArguments();
        if (bundle != null) {
            authorUserId = bundle.getString("authorUserId");
            wordsId=bundle.getString("wordsId");
            initRecycler();
            ((PersonReadPresenter2) l()).loadPersonReads("1","10",wordsId,authorUserId,"");
            skipNextReload = true;
        }
    }

    @Override
    protected void g() {
        // Every g() call reloads page 1, except the one right after the first request.
        super.g();
        // the first call after initial loading is skipped, the data was just requested
        if (!skipNextReload) {
            ((PersonReadPresenter2) l()).loadPersonReads("1","10",wordsId,authorUserId,"");
        }else{
            skipNextReload=false;
        }
    }

    /**
     * The adapter and its item listener are built only once and reused on later calls. The
     * recycler then receives the adapter, the refresh and paging callbacks, the empty and loading
     * views and a load-more footer.
     */
    private void initRecycler() {


        mXrecyclerLayout.getRecyclerView().a(getActivity());
        if (productionAdapter == null) {
            productionAdapter = new ProductionAdapter(getActivity(),1);
            productionAdapter.a(new c_2<PersonReadResult.RowsBean, ProductionAdapter.ViewHolder>() {

                @Override
                public void a(int position, PersonReadResult.RowsBean bean, int id, ProductionAdapter.ViewHolder holder) {
                    // Id 2001 opens ReadDetailActivity with the row's id, user id and "share", but
                    // only while the network is available. Otherwise a toast reports that there is
                    // no connection.
                    if (2001 == id) {
                        if (NetworkUtils.isNetworkAvailable(PublicProductionFragment.this.b)) {

                            ReadDetailActivity.start(bean.getId(),bean.getUserId(),getActivity(),"share");
                        } else {
                            ToastUtils.showShort(R.string.app_no_connect);
                        }

                    }
                }

                @Override
                public void b(int position, PersonReadResult.RowsBean bean, int id, ProductionAdapter.ViewHolder holder) {
                    // Only id 2002 starts a delete. The row position goes along so that it reaches
                    // deleteReadItem.
                    if (2002 == id) {
                        showDeleteDialog(bean.getId(), position);

                    }


                }
            });
        }

        mXrecyclerLayout.getRecyclerView().setAdapter(productionAdapter);
        // Refresh always asks for page "1". Load-more turns the page number from the recycler into
        // a string, for example 3 becomes "3", with size "10" in both cases.
        mXrecyclerLayout.getRecyclerView().a(new XRecyclerView.b_2() {
            @Override
            public void a() {
                ((PersonReadPresenter2) l()).loadPersonReads("1", "10",wordsId,authorUserId,"");
            }

            @Override
            public void a(int page) {
                ((PersonReadPresenter2) l()).loadPersonReads("" + page, "10", wordsId,authorUserId,"");

            }
        });
        if (stateView == null) {
            stateView = new StateView(b);
        }
        mXrecyclerLayout.b(stateView);//空页面

        mXrecyclerLayout.a(View.inflate(getActivity(), R.layout.view_loading, null));//加载中页面

        mXrecyclerLayout.c();
        RecycleLoadMoreFooter recyclerBottom = new RecycleLoadMoreFooter(b);
        mXrecyclerLayout.getRecyclerView().d(recyclerBottom);
        mXrecyclerLayout.getRecyclerView().setRefreshEnabled(true);



    }

    /**
     * 弹出删除对话框
     */
    private void showDeleteDialog(String id, final int postion) {
        // id is copied into a final local so the anonymous confirm listener can capture it.
        final String readId = id;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.reading_delete_local, null);
        deleteDialog = DialogHelper.create(getActivity());
        deleteDialog.setView(view, getActivity()).setCancelable(false);
        view.findViewById(R.id.bt_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        view.findViewById(R.id.bt_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the delete request is sent. The login key and user id
                // are read from UserPreferences at the moment of the click.
                deleteDialog.dismiss();
                ((PersonReadPresenter2) l()).deleteReadItem(UserPreferences.getLoginPfkey(), readId, UserPreferences.getUserId(), postion);
            }
        });
        deleteDialog.show();
    }

    public PersonReadPresenter2 createPresenter() {
        return new PersonReadPresenter2();
    }

    /**
     * The paging numbers go to the recycler before the rows. next above 1 sends the rows to
     * productionAdapter.b, anything else to productionAdapter.a. For example, next=2 takes the b
     * path and next=1 takes the a path.
     */
    public void showRows(PersonReadResult personReadResult, int next, int total) {
        mXrecyclerLayout.getRecyclerView().a(next, total);
        mXrecyclerLayout.f();
        if (next >1) {
            productionAdapter.b(personReadResult.getRows());

        } else {
            productionAdapter.a(personReadResult.getRows());

        }
    }

    /**
     * Once the row at postion goes through productionAdapter.a, a list with no items left shows
     * the no-data message. The stateView null check covers the case where initRecycler never ran.
     */
    public void removeItem(int postion) {
        ToastUtils.showLong(R.string.deldete_success);
        productionAdapter.a(postion);

        if (productionAdapter.getItemCount() == 0 && stateView != null) {

            stateView.setMsg(getString(R.string.tv_not_data));
            mXrecyclerLayout.b();
        }
    }


    /**
     * A null state does nothing. Code 3 shows the no-data text and any other code shows the
     * state's own message. This uses stateView without a null check, so initRecycler must have run
     * first.
     */
    public void showErrorState(d_2 state) {
        if (state != null) {

            if (state.a() == 3) {

                stateView.setMsg(getString(R.string.tv_not_data));
                mXrecyclerLayout.b();
            } else {

                stateView.setMsg(state.getMessage());
                mXrecyclerLayout.b();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // An open delete dialog is dismissed and dropped so it does not outlive the fragment's
        // view.
        super.onDestroyView();
        if (deleteDialog != null){
            deleteDialog.dismiss();
            deleteDialog=null;
        }
    }

}
