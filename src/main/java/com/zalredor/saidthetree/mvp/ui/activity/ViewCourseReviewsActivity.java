/*
 * Shows one course review. The launching intent carries a book id, a course logo and a course
 * name. The logo and name are drawn once at setup. Each time the screen resumes, a non-empty book
 * id is passed to ViewCourseReviewsPresenter to load the review. The public showReview and
 * showError fill the class name, date and review text views. start writes the same three intent
 * keys that setup and onResume read back, and a CountItem event of 10009 or the left top-bar icon
 * closes the screen.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.h.a_2;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.rxbus.RxBus;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.event.CountItem;
import com.zalredor.saidthetree.mvp.model.resultmodel.CurriculumReviewResult;
import com.zalredor.saidthetree.mvp.presenter.ViewCourseReviewsPresenter;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.StringUtils;

public class ViewCourseReviewsActivity extends XActivity {

    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.view_review_tv_classname)
    TextView viewReviewTvClassname;
    @BindView(R.id.view_review_iv_curriculum_pic)
    ImageView viewReviewIvCurriculumPic;
    @BindView(R.id.view_review_tv_curriculum_name)
    TextView viewReviewTvCurriculumName;
    @BindView(R.id.view_review_tv_curriculum_date)
    TextView viewReviewTvCurriculumDate;
    @BindView(R.id.view_review_tv_review)
    TextView viewReviewTvReview;

    @Override
    public Object b() {
        return createPresenter();
    }

    @Override
    public void a(Bundle savedInstanceState) {

        // Both extras go through AppUtils.emptyIfBlank before use. The logo is then expanded by
        // StringUtils.buildTreeTalkUrl instead of being used as is.
        String logo =AppUtils.emptyIfBlank(getIntent().getStringExtra("goods_logo"));
        String goodsName = AppUtils.emptyIfBlank(getIntent().getStringExtra("goods_name"));
        cn.droidlover.xdroidmvp.d.d_2.a().a(viewReviewIvCurriculumPic, StringUtils.buildTreeTalkUrl(logo), null);
        viewReviewTvCurriculumName.setText(goodsName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading runs in onResume rather than at setup, so the review is requested again every
        // time the screen returns to the foreground. An empty book id skips the request and leaves
        // the views as they are.
        String bookId = AppUtils.emptyIfBlank(getIntent().getStringExtra("book_id"));
        if(!StringUtils.isEmpty((CharSequence) bookId)){
            ((ViewCourseReviewsPresenter) d()).loadCourseReviews(a,bookId);
        }
    }

    public ViewCourseReviewsPresenter createPresenter() {
        return new ViewCourseReviewsPresenter();
    }

    @Override
    public int a() {
        return R.layout.activity_view_course_review;
    }

    @Override
    protected void k() {
        super.k();
        b.a(R.id.top_ll_parents).a();
    }

    @Override
    public boolean e() {
        return true;
    }

    /**
     * The key strings must match the ones read in a(Bundle) and onResume. The parameter order
     * (bookId, goodsLogo, goodsName) differs from the order in which the extras are added.
     */
    public static void start(Activity a, String bookId,String goodsLogo, String goodsName ) {
        a_2.a(a).a("book_id",bookId).a("goods_name",goodsName)
                .a("goods_logo",goodsLogo)
                .a(ViewCourseReviewsActivity.class).a();

    }

    @OnClick({R.id.top_iv_icon_left})
    public void onViewClicked() {
        finish();
    }

    /**
     * A null error is ignored. Otherwise its message replaces the review text, and the class name
     * and date are left untouched.
     */
    public void showError(cn.droidlover.xdroidmvp.g.d_2 errorBean) {
        if(errorBean!=null){
            viewReviewTvReview.setText(errorBean.getMessage());
        }
    }

    public void showReview(CurriculumReviewResult.RowsBean bean) {

        viewReviewTvClassname.setText(AppUtils.emptyIfBlank(bean.getClassname()));
        String timeStr = bean.getClassdate();
        // The class date must be a numeric string. Long.parseLong throws NumberFormatException on
        // null or non-digit text before any date is shown.
        long time = Long.parseLong(timeStr);
        cn.droidlover.xdroidmvp.e.a_2.a_3 dateFormatter = new cn.droidlover.xdroidmvp.e.a_2.a_3();
        viewReviewTvCurriculumDate.setText(dateFormatter.c(time));
        String review = AppUtils.emptyIfBlank(bean.getComment());
        // An empty or blank comment shows a fixed placeholder string instead of an empty view.
        if(StringUtils.isEmpty((CharSequence) review)){
            viewReviewTvReview.setText("暂无评论");
        }else{
            viewReviewTvReview.setText(review);
        }
    }

    @Override
    public void i() {
        // Closes this screen when a CountItem with count 10009 is posted; any other count is
        // ignored.
        cn.droidlover.xdroidmvp.c.a_2.a().a(this, new RxBus.Callback<CountItem>() {
            @Override
            public void onEvent(CountItem countItem) {
                if (10009 ==countItem.getCount()){
                    finish();
                }

            }
        });
    }
}
