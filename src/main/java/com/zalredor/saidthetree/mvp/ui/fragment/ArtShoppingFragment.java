/*
 * Art-shop home list: a paged XRecyclerView with a rotating banner header, a load-more footer, a
 * foot view and a state view for errors and empty results. a(Bundle) builds the list once through
 * initRecycler, then asks ArtShoppingPresenter for the banners and the first page. Results return
 * through setBanners and showItems, and problems through showState. Pull-to-refresh reloads page
 * 1, and the network-error retry reloads both page 1 and the banners. Tapping a shop row opens
 * ArtShopDetailActivity, while tapping a banner opens a web page or a shop, goods or course
 * screen, chosen by the banner's type.
 */
package com.zalredor.saidthetree.mvp.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.e.b_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.mvp.g;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xrecyclerview.c_2;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.ArtShopAdapter;
import com.zalredor.saidthetree.mvp.model.resultmodel.ArtShopResultModel;
import com.zalredor.saidthetree.mvp.model.resultmodel.BannerResult;
import com.zalredor.saidthetree.mvp.presenter.ArtShoppingPresenter;
import com.zalredor.saidthetree.mvp.ui.activity.ArtGoodDetailActivity;
import com.zalredor.saidthetree.mvp.ui.activity.ArtShopDetailActivity;
import com.zalredor.saidthetree.mvp.ui.activity.CourseDetailActivity;
import com.zalredor.saidthetree.mvp.ui.activity.WebActivity;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.widget.RecycleLoadMoreFooter;
import com.zalredor.saidthetree.widget.StateView;
import com.zalredor.saidthetree.widget.libcycleviewpager.BannerImageLoader;
import com.zalredor.saidthetree.widget.libcycleviewpager.CycleViewPager;

import java.util.ArrayList;
import java.util.List;

public class ArtShoppingFragment extends g<ArtShoppingPresenter> {


    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout xRecyclerContentLayout;

    private ArtShopAdapter adapter;
    private StateView stateView;
    /**
     * Created in initRecycler; setBanners skips the update while it is still null.
     */
    private BannerHeaderView bannerHeader;
    /**
     * Inflated in initRecycler but not added to the list there; showState adds it with b() for
     * code 3, and showItems passes it to c() when rows arrive.
     */
    private View emptyView ;

    @Override
    public int a() {
        return R.layout.layout_xrecyclercontent_content;
    }

    @Override
    public ArtShoppingPresenter b() {
        return createPresenter();
    }

    @Override
    public void a(Bundle savedInstanceState) {
        // initRecycler runs before both loads so that adapter, stateView and bannerHeader exist by
        // the time results reach showItems, setBanners or showState.
        initRecycler();
        l().loadBookShopBanners();
        l().loadArtShopPage(b,1);
    }

    private void initRecycler() {

        xRecyclerContentLayout.getRecyclerView().a(b);
        if (adapter == null) {
            adapter = new ArtShopAdapter(b);
            adapter.a(new c_2<ArtShopResultModel.RowsBean, ArtShopAdapter.ViewHolder>() {
                @Override
                public void a(int position, ArtShopResultModel.RowsBean model, int viewType, ArtShopAdapter.ViewHolder holder) {
                    // The first test adds nothing to the second, so only view type 2004 opens the
                    // shop detail, using the row's id.
                    if(2001 != viewType && 2004 == viewType){
                        ArtShopDetailActivity.start(b,model.getId());
                    }
                }
            });
        }
        xRecyclerContentLayout.getRecyclerView().setAdapter(adapter);
        // The no-argument callback restarts at page 1; the other loads whatever page number it is
        // given.
        xRecyclerContentLayout.getRecyclerView().a(new XRecyclerView.b_2() {
            @Override
            public void a() {
                l().loadArtShopPage(b,1);
            }

            @Override
            public void a(int page) {
                l().loadArtShopPage(b,page);
            }
        });
        //设置空白状态
        if (stateView == null) {
            // Kept across view rebuilds and handed to the content layout; showState later sets its
            // text, button and retry listener.
            stateView = new StateView(b);
        }
        xRecyclerContentLayout.b(stateView);
        xRecyclerContentLayout.a(View.inflate(getContext(), R.layout.view_loading, null));
        xRecyclerContentLayout.c();
        // A new footer is made on every call, unlike the adapter and stateView.
        RecycleLoadMoreFooter mRecycleFooter = new RecycleLoadMoreFooter(b);
        xRecyclerContentLayout.getRecyclerView().d(mRecycleFooter);
        xRecyclerContentLayout.getRecyclerView().setRefreshEnabled(true);

        // The header is a child view added to the list; it looks up its carousel fragment through
        // this fragment's FragmentManager.
        bannerHeader = new BannerHeaderView(b,getFragmentManager());
        xRecyclerContentLayout.getRecyclerView().a(bannerHeader);
        // Both views are inflated with the content layout as parent but attachToRoot false, so
        // they get its layout params without being added to it.
        emptyView = LayoutInflater.from(b).inflate(R.layout.main_comment_emety_view,xRecyclerContentLayout,false);
        View footView = LayoutInflater.from(b).inflate(R.layout.main_comment_foot_view,xRecyclerContentLayout,false);
        // The foot view is added to the list right away, whereas emptyView waits for showState
        // code 3.
        xRecyclerContentLayout.getRecyclerView().b(footView);

    }

    public ArtShoppingPresenter createPresenter() {
        return new ArtShoppingPresenter();
    }

    public static ArtShoppingFragment newInstance() {
        return new ArtShoppingFragment();
    }

    public void setBanners(List<BannerResult.RowsBean> banners){
        if(bannerHeader !=null){
            bannerHeader.setBanners(banners);
        }
    }

    /**
     * page decides how the rows are taken: page 1 goes through adapter.a and any later page
     * through adapter.b. For example, a load-more result with page 3 and pageSize 10 first passes
     * 3 and 10 to the recycler, then hands its rows to adapter.b.
     */
    public void showItems(List<ArtShopResultModel.RowsBean> rows,int page,int pageSize) {
        xRecyclerContentLayout.getRecyclerView().a(page,pageSize);
        xRecyclerContentLayout.f();
        xRecyclerContentLayout.getRecyclerView().c(emptyView);
        if(page>1){
            adapter.b(rows);
        }else{
            adapter.a(rows);
        }
    }

    public void showState(d_2 s){
        // A null state is ignored; otherwise s.a() picks the branch, and the message is used only
        // by the default branch.
        if(s == null) return;
        String message = s.getMessage();
        switch (s.a()){
            // Code 1 shows a network-error text with a retry button whose listener repeats the
            // same two loads as a(Bundle).
            case    1:
                stateView.setMsg("网络异常");
                stateView.setButtonMsg("点击重试");
                stateView.setRelodingVisibility(View.VISIBLE);
                stateView.setRelodingClickListener(new StateView.ReloadListener() {
                    @Override
                    public void onReload() {
                        l().loadBookShopBanners();
                        l().loadArtShopPage(b,1);
                    }
                });
                xRecyclerContentLayout.b();
                break;
            // Code 3 adds emptyView to the list, calls b() on the adapter and then
            // notifyDataSetChanged so the list redraws.
            case    3:
                xRecyclerContentLayout.getRecyclerView().b(emptyView);
                adapter.b();
                adapter.notifyDataSetChanged();
                xRecyclerContentLayout.f();
                break;
            // Any other code shows the state's own message in stateView.
            default:
                stateView.setMsg(message);
                xRecyclerContentLayout.b();
                break;
        }


    }

    /**
     * Header view for the banner carousel; it inflates shop_fragment_head_banner into itself and
     * keeps the Activity for building images and starting screens.
     */
    private class BannerHeaderView extends LinearLayout{

        private CycleViewPager banner;
        private Activity activity;

        public BannerHeaderView(Activity context,FragmentManager fragmentManager) {
            super(context);
            activity = context;
            b_2.a(
                    this,
                    LayoutInflater.from(b).inflate(R.layout.shop_fragment_head_banner,this)
            );
            findBanner(fragmentManager);
        }

        private void findBanner(FragmentManager fragmentManager) {
            // findFragmentById returns null when no fragment has this id, in which case banner
            // stays null.
            banner = (CycleViewPager) fragmentManager.findFragmentById(R.id.shop_art_head_banner);
        }

        /**
         * Builds n + 2 image views for a looping carousel: the last banner first, then every
         * banner in order, then the first one again. For banners A, B and C the views are C, A, B,
         * C, A. The list must hold at least one banner, since get(size - 1) fails on an empty
         * list.
         */
        public void setBanners(List<BannerResult.RowsBean> _banners){
            List<ImageView> views = new ArrayList<>();

            String url = StringUtils.buildTreeTalkUrl(_banners.get(_banners.size()-1).getImgurl());
            views.add(BannerImageLoader.getImageView(activity,url));

            for(int i = 0;i<_banners.size();i++){
                //拼凑 url
                String banUrl =  StringUtils.buildTreeTalkUrl(_banners.get(i).getImgurl());
                views.add(BannerImageLoader.getImageView(activity,banUrl));
            }

            String url0 =  StringUtils.buildTreeTalkUrl(_banners.get(0).getImgurl());
            views.add(BannerImageLoader.getImageView(activity,url0));


            banner.setCycle(true);
            banner.setWheel(true);
            banner.setTime(3000);
            //设置圆点大小
            banner.setIndicatorSize(40);

            // setData receives both the views and the original banners, and the click listener
            // gets a banner model whose type and target decide where to go.
            banner.setData(views, _banners, new CycleViewPager.OnPageClickListener() {
                @Override
                public void onPageClick(BannerResult.RowsBean model, int position, View view) {
                    String type  = model.getType();
                    // An empty type ends the click; otherwise type must be numeric text, since
                    // Integer.parseInt throws NumberFormatException on anything else.
                    if(StringUtils.isEmpty(type)) return;
                    switch (Integer.parseInt(type)){
                        case 1:
                            //超链接
                            String target = model.getTarget();
                            if(!target.startsWith("http")){
                                target = "http://"+target;
                            }
                            WebActivity.start(activity, target,model.getTitle());
                            break;
                        // Types 2 to 4 pass the target on as the id for the shop, goods and course
                        // screens; goods also receives the title through AppUtils.emptyIfBlank.
                        case 2:
                            //商城文创
                            ArtShopDetailActivity.start(activity,model.getTarget());
                            break;
                        case 3:
                            //商品
                            ArtGoodDetailActivity.start(activity,model.getTarget(), AppUtils.emptyIfBlank(model.getTitle()));
                            break;
                        case 4:
                            //课程
                            CourseDetailActivity.start(activity,model.getTarget());
                            break;
                        // Unknown types do nothing.
                        default:
                            break;
                    }
                }
            });
        }
    }
}
