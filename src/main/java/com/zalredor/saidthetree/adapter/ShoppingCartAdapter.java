/*
 * Shows a shopping cart as rows of shops, each with a shop checkbox and its own nested
 * ItemCartGoodsAdapter for that shop's goods. Checked state lives in the RowsBean and GoodsBean
 * objects. The shop box pushes its state down to the goods, the goods adapter reports back through
 * CheckAllListener, and each change asks isAllChecked() and passes the answer to
 * allCheckedListener. Quantity and other goods changes reach cartListener together with the whole
 * shop list. Both listeners are called without null checks, so they must be set before any box or
 * quantity can change.
 */
package com.zalredor.saidthetree.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.d.d_2;
import cn.droidlover.xdroidmvp.d.e;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.ShoppingCartResult;
import com.zalredor.saidthetree.mvp.ui.activity.ArtGoodDetailActivity;
import com.zalredor.saidthetree.mvp.ui.activity.BookDetailActivity;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.widget.RecyclerViewForScrollView;

import java.util.List;

public class ShoppingCartAdapter extends cn.droidlover.xdroidmvp.a.a_2<ShoppingCartResult.RowsBean, RecyclerView.ViewHolder> {

    /**
     * Read when each holder is created and again on every bind. setEditMode only changes the
     * field, so rows on screen follow it on their next bind, for example after
     * notifyDataSetChanged.
     */
    boolean editMode;
    CartListener cartListener;
    AllCheckedListener allCheckedListener;

    public ShoppingCartAdapter(Activity activity, boolean editMode) {
        super(activity);
        this.editMode = editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setAllCheckedListener(AllCheckedListener allCheckedListener) {
        this.allCheckedListener = allCheckedListener;
    }

    public void setCartListener(CartListener cartListener) {
        this.cartListener = cartListener;
    }

    public List<ShoppingCartResult.RowsBean> getItems() {
        return b;
    }

    /**
     * The holder gets the inherited field a as its Context, along with the editMode in force at
     * creation.
     */
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView, a, editMode);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        final ShoppingCartResult.RowsBean cart = b.get(position);

        // Goods and edit mode are pushed into the holder's own goods adapter on every bind, since
        // a reused holder still carries the previous shop's goods.
        holder.setGoods(cart.getGoods());
        holder.setGoodsEditMode(editMode);
        holder.itemCartShopNameTv.setText(cart.getShopname() + "");
        String url = StringUtils.buildTreeTalkUrl(cart.getShoplogo());

        d_2.a().a(holder.itemCartShopLogIv, url, new e.a_2(R.mipmap.s_store, R.mipmap.s_store));
        // Ticking the shop box ticks or unticks all its goods and reports the list to
        // cartListener. When the change comes from the goods side, checkListenerEnabled is false
        // and only allCheckedListener is told, so the state is not pushed back down. The listener
        // is set before the box takes this shop's state, so a rebind reports this shop.
        holder.itemCartShopCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cart.setChecked(isChecked);
                if (holder.checkListenerEnabled) {
                    holder.setGoodsChecked(isChecked);
                    cartListener.onCartChanged(b);
                }

                allCheckedListener.onAllCheckedChanged(isAllChecked());
            }
        });
        // setChecked calls the listener only when the state actually changes. So binding a checked
        // shop onto a holder whose box is already checked reports nothing.
        holder.itemCartShopCb.setChecked(cart.isChecked());

        holder.setGoodsCheckListener(new ItemCartGoodsAdapter.CheckAllListener() {
            @Override
            public void onAllCheckedChanged(boolean isChecked) {
                // The shop box is touched only when it differs from the goods. With the flag
                // false, its listener updates the shop and allCheckedListener but does not select
                // or clear all goods again. For example, unchecking one of three goods in a fully
                // checked shop unticks the shop while the other two stay checked.
                if(isChecked && !holder.itemCartShopCb.isChecked()){
                    holder.checkListenerEnabled = false;
                    holder.itemCartShopCb.setChecked(true);
                }else if(!isChecked && holder.itemCartShopCb.isChecked()){
                    holder.checkListenerEnabled = false;
                    holder.itemCartShopCb.setChecked(false);
                }

                holder.checkListenerEnabled = true;
            }
        });
        // Quantity changes and other cart changes from the goods list are forwarded to
        // cartListener, and both recount the total. onCartChanged passes b.
        holder.setGoodsActionListener(new ItemCartGoodsAdapter.CartChangeListener() {
            @Override
            public void onNumChanged(String shopId, String id, String num) {
                // onGoodsEvent receives the shop id, goods id and new count as strings before
                // onCartChanged sees the list.
                cartListener.onGoodsEvent(shopId, id, num);
                cartListener.onCartChanged(b);
            }

            @Override
            public void onCartChanged() {
                cartListener.onCartChanged(b);
            }
        });

    }

    /**
     * True only when every item of goods in every shop is checked; the shops' own flags are not
     * read. An empty cart, or shops without goods, give true. For example, shops with goods
     * [checked, checked] and [checked, unchecked] give false.
     */
    public boolean isAllChecked(){
        boolean allChecked = true;
        if(b.size() > 0){
            for(ShoppingCartResult.RowsBean cart : b){
                List<ShoppingCartResult.RowsBean.GoodsBean> goods = cart.getGoods();
                if (goods.size() > 0){
                    for(ShoppingCartResult.RowsBean.GoodsBean good : goods){
                        if(!good.isChecked()){
                            allChecked = false;
                        }
                    }
                }
            }
        }
        return allChecked;
    }

    /**
     * Sets the flag on every shop and on every item of goods in it. An empty cart is left alone,
     * without a refresh.
     */
    public void setAllChecked(boolean isChecked){
        if(b.size() > 0){
            for(ShoppingCartResult.RowsBean cart : b){
                cart.setChecked(isChecked);
                List<ShoppingCartResult.RowsBean.GoodsBean> goods = cart.getGoods();
                if (goods.size() > 0){
                    for(ShoppingCartResult.RowsBean.GoodsBean good : goods){
                        good.setChecked(isChecked);
                    }
                }
            }
            // Rebinding every row makes the boxes show the new state. During the rebind, a shop
            // box whose shown state differs fires its listener, which reports to cartListener and
            // allCheckedListener again.
            notifyDataSetChanged();
        }

    }

    @Override
    public int a() {
        return R.layout.item_shopping_cart;
    }

    @Override
    public RecyclerView.ViewHolder a(View view) {
        return newViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder)holder, position);
    }

    public interface CartListener{
        void onGoodsEvent(String shopId, String goodsId, String nums);
        void onCartChanged(List<ShoppingCartResult.RowsBean> shops);
    }

    public interface AllCheckedListener{
        void onAllCheckedChanged(boolean allChecked);
    }
    /**
     * One shop row. Each holder keeps one ItemCartGoodsAdapter for its whole life, and binding
     * only swaps the goods and listeners inside it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_cart_shop_cb)
        CheckBox itemCartShopCb;
        @BindView(R.id.item_cart_shop_log_iv)
        ImageView itemCartShopLogIv;
        @BindView(R.id.item_cart_shop_name_tv)
        TextView itemCartShopNameTv;
        @BindView(R.id.item_cart_goods_recycle)
        RecyclerViewForScrollView itemCartGoodsRecycle;

        private ItemCartGoodsAdapter goodsAdapter;
        // false while the shop checkbox is updated from its goods, so the change is not pushed back down
        boolean checkListenerEnabled = true;

        public ViewHolder(View itemView, final Context context, boolean editable) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Must follow ButterKnife.bind, which assigns the itemCartGoodsRecycle used here.
            setupGoodsList(context, editable);

        }

        private void setupGoodsList(final Context context, boolean editable){
            itemCartGoodsRecycle.setLayoutManager(new LinearLayoutManager(context));
            // The only call comes from the constructor, so goodsAdapter is still null and the
            // branch runs. Later edit mode changes arrive through setGoodsEditMode.
            if(goodsAdapter == null){
                goodsAdapter = new ItemCartGoodsAdapter(context, editable);
                goodsAdapter.a(new cn.droidlover.xrecyclerview.c_2<ShoppingCartResult.RowsBean.GoodsBean, ItemCartGoodsAdapter.ViewHolder>() {
                    @Override
                    public void a(int position, ShoppingCartResult.RowsBean.GoodsBean data, int flag, ItemCartGoodsAdapter.ViewHolder holder) {
                        // Only flag 2001 is handled. It opens BookDetailActivity when goodstype is
                        // "0" and ArtGoodDetailActivity for any other value, null included, and
                        // only while AppUtils.isIntervalElapsed() returns true.
                        if (2001 == flag) {
                            //点击商品，进入商品详情
                            String type = data.getGoodstype();
                            if(AppUtils.isIntervalElapsed()) {
                                if ("0".equals(type)) {
                                    // The cast needs the Context given to the holder to be an
                                    // Activity.
                                    BookDetailActivity.start((Activity) context, data.getGoodsId(), AppUtils.emptyIfBlank(data.getGoodsname()));

                                } else {
                                    ArtGoodDetailActivity.start((Activity) context, data.getGoodsId(), AppUtils.emptyIfBlank(data.getGoodsname()));
                                }
                            }
                        }
                    }
                });
            }
            itemCartGoodsRecycle.setAdapter(goodsAdapter);
        }

        public void setGoods(List<ShoppingCartResult.RowsBean.GoodsBean> goods){
            if(goodsAdapter != null){
                goodsAdapter.a(goods);
            }
        }

        /**
         * Selects or clears every item of goods in this shop. The shop box calls it only while
         * checkListenerEnabled is true.
         */
        public void setGoodsChecked(boolean isChecked){
            goodsAdapter.selectAll(isChecked);
        }

        public void setGoodsCheckListener(ItemCartGoodsAdapter.CheckAllListener listener){
            goodsAdapter.setSelectionListener(listener);
        }

        public void setGoodsActionListener(ItemCartGoodsAdapter.CartChangeListener listener){
            goodsAdapter.setCartListener(listener);
        }

        public void setGoodsEditMode(boolean editMode){
            goodsAdapter.setEditable(editMode);
        }
    }
}
