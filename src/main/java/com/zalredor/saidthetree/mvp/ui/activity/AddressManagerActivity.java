/*
 * Shows the user's delivery addresses as a paged, refreshable list backed by
 * AddressManagerPresenter. Page 1 is requested on every resume and on pull-to-refresh, and later
 * pages come from the list's paging callback. The presenter reports back through showAddressList
 * or showEmptyState. Row actions either open the edit screen, ask for confirmation before
 * deleting, or return the chosen address to the caller through setResult. A CountItem event with
 * count 10009 closes the screen.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.h.a_2;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xrecyclerview.c_2;

import com.blankj.rxbus.RxBus;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.AddressListAdapter;
import com.zalredor.saidthetree.event.CountItem;
import com.zalredor.saidthetree.mvp.model.resultmodel.DefaultAddressResult;
import com.zalredor.saidthetree.mvp.presenter.AddressManagerPresenter;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.widget.ConfirmDialog;
import com.zalredor.saidthetree.widget.StateView;

import java.util.List;

public class AddressManagerActivity extends XActivity {
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout layoutAppXRecyclerContent;

    private AddressListAdapter adapter;
    private StateView stateView;
    /**
     * Created once in a(Bundle) and reused for every delete. Its confirm listener is replaced on
     * each delete tap.
     */
    private ConfirmDialog confirmDialog;

    /**
     * Returns a new presenter instance on each call. b() returns the same thing.
     */
    public AddressManagerPresenter newPresenter() {
        return new AddressManagerPresenter();
    }

    @Override
    public int a() {
        return R.layout.activity_address_manager;
    }

    @Override
    public boolean e() {
        return true;
    }

    @Override
    protected void k() {
        super.k();
        b.a(R.id.top_ll_parents).a();
    }

    /**
     * @param activity    context
     * @param requestCode onActivityResult requestCode
     */

    public static void start(Activity activity, int requestCode) {
        // The requestCode lets the caller's onActivityResult receive the address chosen in the
        // 2001 row branch.
        a_2.a(activity).a(AddressManagerActivity.class).b(requestCode).a();
    }

    @OnClick({R.id.top_iv_icon_left, R.id.address_tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.address_tv_add:
                AddAddressActivity.start(this);
                break;

        }
    }

    @Override
    public void a(Bundle savedInstanceState) {
        // The title is set and the list is configured before the first onResume load.
        topTvTitleMiddle.setText("收货地址");
        setupRecyclerView();
        confirmDialog = new ConfirmDialog(a, "确认删除地址", "");
        confirmDialog.setCancelTextColor(AppUtils.getColor(R.color.app_text_28_color));
        confirmDialog.setConfirmTextColor(AppUtils.getColor(R.color.app_theme_green_color));
    }

    @Override
    protected void onResume() {
        // Reloads page 1 whenever the screen comes back to the front, so edits made in
        // AddAddressActivity show up.
        super.onResume();
        ((AddressManagerPresenter) d()).loadAddressList(1);
    }

    private void setupRecyclerView() {
        layoutAppXRecyclerContent.getRecyclerView().a(a);
        // The adapter and its two listeners are created only once, so calling this method again
        // does not register duplicate handlers.
        if (adapter == null) {
            adapter = new AddressListAdapter(a);
            adapter.setListener(new AddressListAdapter.OnDefaultChangeListener() {
                @Override
                public void onDefaultChanged(int position, DefaultAddressResult.RowsBean item, AddressListAdapter.ViewHolder holder, boolean check) {
                    // Unchecking does nothing. Only a check sends the item id and its position to
                    // the presenter as the new default.
                    if (check) {
                        ((AddressManagerPresenter) AddressManagerActivity.this.d()).setDefaultAddress(a, item.getId(), position);
                    }
                }
            });
            adapter.a(new c_2<DefaultAddressResult.RowsBean, AddressListAdapter.ViewHolder>() {
                @Override
                public void a(int position, final DefaultAddressResult.RowsBean model, int tag, AddressListAdapter.ViewHolder viewHolder) {
                    // tag: 2004 编辑，2002 删除，2001 选中并返回
                    if (2004 == tag) {
                        AddAddressActivity.startWithTag(a, model.getId());
                    } else if (2002 == tag) {
                        // The listener is reassigned on each tap, so confirming always deletes the
                        // row tapped most recently.
                        confirmDialog.setOnConfirmListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ((AddressManagerPresenter) AddressManagerActivity.this.d()).deleteAddress(a, model.getId());
                            }
                        });
                        confirmDialog.show();
                    } else if (2001 == tag) {
                        // address_desc is the area name followed directly by the address, with no
                        // separator. address_tag carries the isdefault value unchanged.
                        Bundle bundle = new Bundle();
                        bundle.putString("address_id", model.getId());
                        bundle.putString("address_desc", model.getAreaname() + model.getAddress());
                        bundle.putString("address_phone", model.getMobile());
                        bundle.putString("address_user_name", model.getCollect());
                        bundle.putString("address_tag", model.getIsdefault());
                        // The intent that started this screen is reused as the result, with the
                        // address extras added to it.
                        Intent intent = getIntent();
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        AddressManagerActivity.this.finish();
                    }

                }
            });
        }
        layoutAppXRecyclerContent.getRecyclerView().setAdapter(adapter);
        // Pull-to-refresh goes to the no-argument callback and always asks for page 1. The int
        // callback asks for whatever page number it is given.
        layoutAppXRecyclerContent.getRecyclerView().a(new XRecyclerView.b_2() {
            @Override
            public void a() {
                ((AddressManagerPresenter) AddressManagerActivity.this.d()).loadAddressList(1);
            }

            @Override
            public void a(int pageno) {
                ((AddressManagerPresenter) AddressManagerActivity.this.d()).loadAddressList(pageno);
            }
        });
        // The StateView is kept so showEmptyState can later change its message.
        if (stateView == null) {
            stateView = new StateView(a);
        }
        layoutAppXRecyclerContent.b(stateView);
        layoutAppXRecyclerContent.a(View.inflate(a, R.layout.view_loading, null));
        layoutAppXRecyclerContent.c();

        layoutAppXRecyclerContent.getRecyclerView().b();
        layoutAppXRecyclerContent.getRecyclerView().setRefreshEnabled(true);
    }

    /**
     * Any pageno of 1 or lower goes to adapter.a(data), and every later page goes to
     * adapter.b(data). For example, pageno 2 takes the b branch.
     */
    public void showAddressList(List<DefaultAddressResult.RowsBean> data, int pageno, int pagesize) {
        layoutAppXRecyclerContent.getRecyclerView().a(pageno, pagesize);
        layoutAppXRecyclerContent.f();
        if (pageno > 1) {
            adapter.b(data);
        } else {
            adapter.a(data);
        }
    }

    /**
     * A null entity, or one whose a() is not 3, leaves the list layout unchanged.
     */
    public void showEmptyState(d_2 stateEntity) {
        // 错误类型为 3 时显示空状态
        if (null != stateEntity && stateEntity.a() == 3) {
            stateView.setMsg("暂无收货地址");
            layoutAppXRecyclerContent.b();
        }
    }

    @Override
    public void i() {
        // Subscribes this screen to CountItem events. Only count 10009 has an effect, and it
        // finishes the screen.
        cn.droidlover.xdroidmvp.c.a_2.a().a(this, new RxBus.Callback<CountItem>() {
            @Override
            public void onEvent(CountItem o) {

                handleEvent(o);
            }

            private void handleEvent(CountItem countItem) {
                // 收到 10009 事件时关闭页面
                if (countItem.getCount() == 10009) {
                    finish();
                }
            }
        });
    }

    @Override
    public Object b() {
        return newPresenter();
    }
}
