/*
 * Shows the shopping cart as a list of row beans, each holding goods, and keeps a running total of
 * the goods that are checked and in stock. The top-right text switches between checkout mode and
 * delete mode. ShoppingCartPresenter loads the cart at setup and again on each later resume, and
 * reports back through onCartLoaded, onStatusEvent and onStockError. Checked state lives in the
 * adapter's goods beans, and the select-all checkbox and the adapter update each other through a
 * guard flag. Checkout and delete both walk the adapter items and build submit models that carry
 * the user id and login key from UserPreferences.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.h.a_2;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.c_2;

import com.blankj.rxbus.RxBus;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.ShoppingCartAdapter;
import com.zalredor.saidthetree.event.CountItem;
import com.zalredor.saidthetree.mvp.model.resultmodel.ShoppingCartResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.SubmitDeleteCartModel;
import com.zalredor.saidthetree.mvp.model.submitmodel.SubmitOrderModel;
import com.zalredor.saidthetree.mvp.presenter.ShoppingCartPresenter;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.StateView;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartActivity extends XActivity {
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout layoutAppXRecyclerContent;
    @BindView(R.id.shopping_cart_select_cb)
    CheckBox shoppingCartSelectCb;
    @BindView(R.id.shopping_cart_tv_sum_price)
    TextView shoppingCartTvSumPrice;
    @BindView(R.id.shopping_cart_ll_price)
    LinearLayout shoppingCartLlPrice;
    @BindView(R.id.ll_bottom_menu)
    LinearLayout mBottomMenu;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.top_tv_right)
    TextView topTvRight;
    @BindView(R.id.shopping_cart_tv_common_submit)
    TextView shoppingCartTvCommonSubmit;

    private ShoppingCartAdapter cartAdapter;
    /**
     * False means checkout mode, with the bottom button reading "结算" and the price shown; true
     * means delete mode. It is toggled only in onViewClicked and is pushed into the adapter each
     * time it changes.
     */
    private boolean isEditMode;
    private StateView stateView;
    /**
     * Despite its name, true means a checkbox change is forwarded to the adapter. It is false only
     * while onAllCheckedChanged sets the box, so the adapter's own report does not come back as a
     * select-all or select-none over every item.
     */
    private boolean ignoreCheckChange = true;
    /**
     * Set right after the first loadCart in setup, so the next onResume skips a second load.
     * onResume then clears it, so every later resume reloads the cart.
     */
    private boolean skipNextResume = false;

    @Override
    protected void k() {
        super.k();
        b.a(R.id.top_ll_parents).a();

    }

    @Override
    public Object b() {
        return createPresenter();
    }

    public ShoppingCartPresenter createPresenter() {
        return new ShoppingCartPresenter();
    }

    @Override
    public int a() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        // The initial labels match isEditMode's default of false, which is the same state the edit
        // toggle restores.
        topTvTitleMiddle.setText("购物车");
        topTvRight.setVisibility(View.VISIBLE);
        topTvRight.setText("编辑");
        initRecyclerView();
        ((ShoppingCartPresenter) d()).loadCart();
        // Must come after the load request; if this flag were missing, the first resume would
        // issue a duplicate loadCart.
        skipNextResume = true;
    }

    @Override
    public boolean e() {
        return true;
    }

    private void initRecyclerView() {
        layoutAppXRecyclerContent.getRecyclerView().a(a);
        // The adapter and the state view are created only once, so a repeat call reuses them but
        // still reattaches them to the list.
        if (cartAdapter == null) {
            cartAdapter = new ShoppingCartAdapter(a, isEditMode);
            cartAdapter.a(new c_2<ShoppingCartResult.RowsBean, ShoppingCartAdapter.ViewHolder>() {
                @Override
                public void a(int position, ShoppingCartResult.RowsBean rowsBean, int clickPosition, ShoppingCartAdapter.ViewHolder holder) {
                    super.a(position, rowsBean, clickPosition, holder);
                }
            });
            cartAdapter.setCartListener(new ShoppingCartAdapter.CartListener() {
                @Override
                public void onCartChanged(List<ShoppingCartResult.RowsBean> items) {
                    List<ShoppingCartResult.RowsBean.GoodsBean> goods;
                    double sum = 0;
                    for (ShoppingCartResult.RowsBean item : items) {
                        goods = item.getGoods();
                        for (ShoppingCartResult.RowsBean.GoodsBean good : goods) {
                            if (good.isChecked() &&
                                    !"0".equals(good.getStockstatus())) {
                                sum += Double.parseDouble(good.getPricevip()) * good.getNum();
                            }
                        }
                    }
                    shoppingCartTvSumPrice.setText("¥" + StringUtils.formatMoney(sum + ""));
                }

                @Override
                public void onGoodsEvent(String specId, String goodstype, String num) {
                    ((ShoppingCartPresenter) d()).addToCart(a, specId, goodstype, num);
                }
            });
            cartAdapter.setAllCheckedListener(new ShoppingCartAdapter.AllCheckedListener() {
                @Override
                public void onAllCheckedChanged(boolean allChecked) {
                    // The guard is dropped for just this setChecked call, so the checkbox listener
                    // below ignores a change that the adapter itself reported.
                    ignoreCheckChange = false;
                    shoppingCartSelectCb.setChecked(allChecked);
                    ignoreCheckChange = true;
                }
            });
        }
        // stateView and a freshly inflated view_loading layout are handed to the content layout
        // after the adapter is attached.
        layoutAppXRecyclerContent.getRecyclerView().setAdapter(cartAdapter);
        if (stateView == null) {
            stateView = new StateView(a);
        }
        layoutAppXRecyclerContent.b(stateView);
        layoutAppXRecyclerContent.a(View.inflate(a, R.layout.view_loading, null));
        layoutAppXRecyclerContent.c();
        // With pull-to-refresh off, the list reloads only through onResume.
        layoutAppXRecyclerContent.getRecyclerView().setRefreshEnabled(false);
        shoppingCartSelectCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only changes made while the guard is true, such as a user tap, re-check or
                // uncheck every item.
                if (ignoreCheckChange)
                    cartAdapter.setAllChecked(isChecked);
            }
        });
    }

    public static void start(Activity context) {
        a_2.a(context).a(ShoppingCartActivity.class).a();
    }

    @OnClick({ R.id.top_iv_icon_left, R.id.top_tv_right,
            R.id.shopping_cart_tv_common_submit, R.id.shopping_cart_select_all_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                this.finish();
                break;
            case R.id.top_tv_right:
                // Leaving edit mode restores the price row. Entering it makes the row INVISIBLE,
                // which keeps its layout space so the bottom bar does not shift.
                if (isEditMode) {
                    topTvRight.setText("编辑");
                    shoppingCartTvCommonSubmit.setText("结算");
                    // 非编辑状态底部显示价格
                    shoppingCartLlPrice.setVisibility(View.VISIBLE);
                    isEditMode = false;
                } else {
                    isEditMode = true;
                    topTvRight.setText("完成");
                    shoppingCartTvCommonSubmit.setText("删除");
                    // 编辑状态隐藏价格
                    shoppingCartLlPrice.setVisibility(View.INVISIBLE);
                }
                cartAdapter.setEditMode(isEditMode);
                // Clearing every check after each mode switch stops a selection made for checkout
                // from being deleted, and the reverse.
                cartAdapter.setAllChecked(false);
                break;
            case R.id.shopping_cart_tv_common_submit:
                // The same bottom button deletes in edit mode and checks out otherwise.
                if (isEditMode) {
                    deleteSelected();
                } else {
                    checkout();
                }
                break;
        }
    }

    /**
     * Collects every checked goods item as a (specId, goodstype) pair, whatever its stock status.
     * If nothing is checked, only a toast is shown and no request is sent.
     */
    private void deleteSelected() {
        List<ShoppingCartResult.RowsBean> items = cartAdapter.getItems();
        ArrayList<SubmitDeleteCartModel.DataBean.GoodsBean> goods = new ArrayList<>();
        for (ShoppingCartResult.RowsBean item : items) {
            List<ShoppingCartResult.RowsBean.GoodsBean> goodsBeanList = item.getGoods();
            for (ShoppingCartResult.RowsBean.GoodsBean goodsBean : goodsBeanList) {
                if (goodsBean.isChecked()) {
                    goods.add(new SubmitDeleteCartModel.DataBean.GoodsBean(goodsBean.getSpecId(), goodsBean.getGoodstype()));
                }
            }
        }
        if (goods.size() > 0) {
            SubmitDeleteCartModel submitDeleteCartModel = new SubmitDeleteCartModel(
                    new SubmitDeleteCartModel.DataBean(UserPreferences.getUserId(), goods),UserPreferences.getLoginPfkey());
            ((ShoppingCartPresenter) d()).deleteCartItems(a, submitDeleteCartModel);
        } else {
            ToastUtils.showShort("您还没有选择任何商品哦");
        }
    }

    /**
     * Groups the checked goods whose stockstatus is not "0" by shop, and leaves out shops with
     * none. For example, shop A with two such goods and shop B with only out-of-stock checked
     * goods yields one ShopBean for A holding two goods. If no shop qualifies, a toast is shown
     * and no order is submitted.
     */
    private void checkout() {
        List<ShoppingCartResult.RowsBean> items = cartAdapter.getItems();
        ArrayList<SubmitOrderModel.DataBean.ShopBean> shopBeans = new ArrayList<>();
        SubmitOrderModel.DataBean.ShopBean shopBean;
        ArrayList<SubmitOrderModel.DataBean.ShopBean.GoodsBean> goods;
        for (ShoppingCartResult.RowsBean item : items) {
            List<ShoppingCartResult.RowsBean.GoodsBean> goodsBeanList = item.getGoods();
            goods = new ArrayList<>();
            for (ShoppingCartResult.RowsBean.GoodsBean goodsBean : goodsBeanList) {
                if (goodsBean.isChecked() &&
                        !"0".equals(goodsBean.getStockstatus())) {
                    goods.add(new SubmitOrderModel.DataBean.ShopBean.GoodsBean(goodsBean.getSpecId(),
                            goodsBean.getGoodstype(), goodsBean.getNum() + "", "0", "0"));
                }
            }
            if (goods.size() > 0) {
                shopBean = new SubmitOrderModel.DataBean.ShopBean(item.getShopId(), item.getShoptype(), goods);
                shopBeans.add(shopBean);
            }
        }
        if (shopBeans.size() > 0) {
            SubmitOrderModel model = new SubmitOrderModel(new SubmitOrderModel.DataBean(UserPreferences.getUserId(), shopBeans),UserPreferences.getLoginPfkey());
            ((ShoppingCartPresenter) d()).submitOrder(a, model);
        } else {
            ToastUtils.showShort("您还没有选择任何商品哦");
        }
    }

    /**
     * Shows the bottom menu and right button again, since status 3 may have hidden them, and then
     * passes the new rows to the adapter.
     */
    public void onCartLoaded(List<ShoppingCartResult.RowsBean> rows) {
        showBottomMenu();
        layoutAppXRecyclerContent.f();
        cartAdapter.a(rows);
    }

    /**
     * Every status, 2, 3 or any other, puts its message on stateView and calls b() on the content
     * layout; only status 3 also hides the bottom menu. A null status is ignored.
     */
    public void onStatusEvent(d_2 status) {
        if (status != null) {
            switch (status.a()) {
                case 2:
                    stateView.setMsg(status.getMessage());
                    layoutAppXRecyclerContent.b();
                    break;
                case 3:
                    stateView.setMsg(status.getMessage());
                    layoutAppXRecyclerContent.b();
                    hideBottomMenu();
                    break;
                default:
                    stateView.setMsg(status.getMessage());
                    layoutAppXRecyclerContent.b();
                    break;
            }
        }
    }

    private void hideBottomMenu() {
        // GONE removes the bottom bar from the layout, while the top-right text only turns
        // INVISIBLE and keeps its space.
        mBottomMenu.setVisibility(View.GONE);
        topTvRight.setVisibility(View.INVISIBLE);
    }

    private void showBottomMenu() {
        mBottomMenu.setVisibility(View.VISIBLE);
        topTvRight.setVisibility(View.VISIBLE);
    }

    /**
     * Only status 6 is acted on, and then body is treated as a specId. Other statuses and a null
     * status do nothing.
     */
    public void onStockError(String body, d_2 errorStatus) {
        if (errorStatus != null) {
            int status = errorStatus.a();
            switch (status) {
                case 6:
                    scrollToShortage(body);
                    break;
            }
        }
    }

    /**
     * Scrolls to the row that holds the goods whose specId equals body. The break leaves only the
     * inner loop, so if several rows match, the last one wins. With no match, position stays 0 and
     * name stays "", so the list scrolls to the top and the toast reads just "库存不足". A null body
     * throws NullPointerException.
     */
    private void scrollToShortage(String body) {
        List<ShoppingCartResult.RowsBean> items = cartAdapter.getItems();
        int position = 0;
        String name = "";
        for (ShoppingCartResult.RowsBean item : items) {
            List<ShoppingCartResult.RowsBean.GoodsBean> goodsBeanList = item.getGoods();
            for (ShoppingCartResult.RowsBean.GoodsBean goodsBean : goodsBeanList) {
                if (body.equals(goodsBean.getSpecId())) {
                    position = items.indexOf(item);
                    name = goodsBean.getGoodsname() + goodsBean.getSpecname();
                    break;
                }
            }
        }
        layoutAppXRecyclerContent.getRecyclerView().scrollToPosition(position);
        ToastUtils.showShort(name + "库存不足");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume except the one right after setup, so edits made on other screens
        // show up on return.
        if(!skipNextResume){
            ((ShoppingCartPresenter) d()).loadCart();
        }else{
            skipNextResume = false;
        }
    }

    @Override
    public void i() {
        // Closes this screen when a CountItem of type 10009 arrives. Other events are not delivered.
        cn.droidlover.xdroidmvp.c.a_2.a().a(this, new RxBus.Callback<CountItem>() {
            @Override
            public void onEvent(CountItem countItem) {
                onCountEvent(countItem);
            }

            public void onCountEvent(CountItem countItem) {
                if (10009 == countItem.getCount()) {
                    ShoppingCartActivity.this.finish();
                }
            }
        });
    }

}
