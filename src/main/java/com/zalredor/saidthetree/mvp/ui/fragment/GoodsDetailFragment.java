/*
 * Shows one art goods item: setup wires the banner child fragment, the description web view and
 * the buy-description list, and g() then reads the book id and asks a GoodsDetailPresenter for the
 * goods detail and the buy description. showDetail fills the banner, name, price or price range
 * and web page from the result, and showDescList feeds the list adapter. bookId is set in g() and
 * used by showDetail, so the detail must arrive after g() has run.
 */
package com.zalredor.saidthetree.mvp.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.c.a_2;
import cn.droidlover.xdroidmvp.mvp.g;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.BuyDescAdapter;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.event.ArtGoodsDetailItem;
import com.zalredor.saidthetree.mvp.model.resultmodel.ArtGoodsDetailResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.BuyDescResult;
import com.zalredor.saidthetree.mvp.presenter.GoodsDetailPresenter;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.widget.libcycleviewpager.BannerImageLoader;
import com.zalredor.saidthetree.widget.libcycleviewpager.CycleViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoodsDetailFragment extends g {


    @BindView(R.id.art_goods_name_tv)
    TextView artGoodsNameTv;
    @BindView(R.id.art_goods_price_tv)
    TextView artGoodsPriceTv;
    @BindView(R.id.art_goods_desc_wb)
    WebView artGoodsDescWb;
    @BindView(R.id.art_goods_desc_recycle)
    RecyclerView artGoodsDescRecycle;

    private BuyDescAdapter adapter;
    private CycleViewPager cycleViewPager;
    private String bookId;

    @Override
    public Object b() {
        return createPresenter();
    }

    public GoodsDetailPresenter createPresenter() {
        return new GoodsDetailPresenter();
    }


    @Override
    public void a(Bundle savedInstanceState) {
        initBanner();
        initWeb();
        initRecycler();
    }

    @Override
    protected void g() {
        super.g();
        // Needs the arguments from newInstance; without them getArguments() returns null and this
        // line throws.
        bookId = getArguments().getString("book_id");
        ((GoodsDetailPresenter) l()).loadGoodsDetail(bookId);
        ((GoodsDetailPresenter) l()).loadBuyDescription();
    }

    /**
     * Nested scrolling is turned off so the list does not pass its scrolls to a nested-scrolling
     * parent; the adapter is created once and reused on later calls.
     */
    private void initRecycler() {
        artGoodsDescRecycle.setNestedScrollingEnabled(false);
        artGoodsDescRecycle.setLayoutManager(new LinearLayoutManager(b));
        if (adapter == null)
            adapter = new BuyDescAdapter(b);
        artGoodsDescRecycle.setAdapter(adapter);
    }

    private void initWeb() {
        artGoodsDescWb.getSettings().setJavaScriptEnabled(true);
        artGoodsDescWb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        artGoodsDescWb.getSettings().setAppCacheEnabled(true);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            artGoodsDescWb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

    }


    private void initBanner() {
        // Looks up the banner as a child fragment declared in this layout; if none has that id,
        // cycleViewPager is null and initBannerImages would throw.
        cycleViewPager = (CycleViewPager) getChildFragmentManager().findFragmentById(R.id.shop_art_head_banner);
    }

    public static GoodsDetailFragment newInstance(String book_id) {
        Bundle args = new Bundle();
        args.putString("book_id", book_id);
        GoodsDetailFragment frag = new GoodsDetailFragment();
        frag.setArguments(args);
        return frag;
    }


    public void showDetail(ArtGoodsDetailResult.RowsBean rowsBean) {
        String imgurl = rowsBean.getImgurl();
        // The banner is built only when the image path string yields at least one segment.
        if (!StringUtils.isEmpty(imgurl)) {
            String[] split = StringUtils.getPathSegments(imgurl);
            if (split.length > 0) {
                initBannerImages(split);
            }

        }
        // Appending an empty string makes a null name show as the text null.
        artGoodsNameTv.setText(rowsBean.getName() + "");
        List<ArtGoodsDetailResult.RowsBean.SpecsBean> specs = rowsBean.getSpecs();
        // Each spec contributes pricevip if non-empty, else price, else nothing; a value that is
        // not a number makes parseDouble throw NumberFormatException. For example specs at 30 and
        // 45.5 give min 30.0 and max 45.5, so the text is the sign literal plus
        // formatNumber("30.0") + "-" + formatNumber("45.5"); a single spec or equal prices use
        // formatYuanPrice instead.
        if (specs != null && specs.size() > 0) {
            List<Double> priceList = new ArrayList<>();
            for (ArtGoodsDetailResult.RowsBean.SpecsBean bean : specs) {
                String pricevip = bean.getPricevip();
                String price = bean.getPrice();
                if (!StringUtils.isEmpty(pricevip)) {
                    priceList.add(Double.parseDouble(pricevip));
                } else {
                    if (!StringUtils.isEmpty(price)) {
                        priceList.add(Double.parseDouble(price));
                    }
                }
            }
            if (priceList.size() > 0) {
                double min = Collections.min(priceList);
                double max = Collections.max(priceList);
                if (min == max) {
                    artGoodsPriceTv.setText(StringUtils.formatYuanPrice(min + ""));
                } else
                    artGoodsPriceTv.setText("\u00a5" + StringUtils.formatNumber(min + "") + "-" + StringUtils.formatNumber(max + ""));
            }
        }
        artGoodsDescWb.loadUrl(ApiClient.getMallGoodsUrl(bookId));
        a_2.a().a(new ArtGoodsDetailItem(rowsBean, 10004));
    }

    /**
     * For segments [a, b, c] views becomes [c, a, b, c, a] while localImageUrlData stays [a, b,
     * c], so views always holds two more entries than the URL list.
     */
    private void initBannerImages(String[] split) {

        final ArrayList<String> localImageUrlData = new ArrayList<>();

        ArrayList<ImageView> views = new ArrayList<>();

        // The last image goes first and the first image last so the banner can loop
        views.add(BannerImageLoader.getImageView(b, "https://app.example/TreeTalk" + split[split.length - 1]));
        for (int i = 0; i < split.length; i++) {
            localImageUrlData.add("https://app.example/TreeTalk" + split[i]);

            views.add(BannerImageLoader.getImageView(b, "https://app.example/TreeTalk" + split[i]));
        }
        String url = StringUtils.buildTreeTalkUrl("https://app.example/TreeTalk" + split[0]);
        views.add(BannerImageLoader.getImageView(b, url));
        cycleViewPager.setCycle(true);
        cycleViewPager.setWheel(true);
        cycleViewPager.setTime(3000);
        cycleViewPager.setIndicatorCenter();
        cycleViewPager.setData(views, localImageUrlData, new CycleViewPager.OnPageClickListener2() {
            @Override
            public void onBannerClick(ArrayList<String> urls, int position, View view) {

            }
        });


    }

    /**
     * Relies on the adapter that initRecycler creates during setup.
     */
    public void showDescList(List<BuyDescResult.RowsBean> list) {
        adapter.a(list);
    }

    @Override
    public int a() {
        return R.layout.fragment_art_goods_detail;
    }
}
