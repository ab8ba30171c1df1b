/*
 * Shows the detail page of one shop book. The fragment is created with a book id in its arguments
 * and asks BookDetailPresenter for that book when g() runs. The presenter's result is expected to
 * come back through showBookDetail. That method fills the header views, turns the optional
 * publication fields into "label：value" rows for the nested list, and posts a BookDetailItem that
 * carries the book. The customer-service icon is handled in onClick, which checks login and then
 * the stored phone number.
 */
package com.zalredor.saidthetree.mvp.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.d.e;
import cn.droidlover.xdroidmvp.mvp.g;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.StringListAdapter;
import com.zalredor.saidthetree.event.BookDetailItem;
import com.zalredor.saidthetree.mvp.model.resultmodel.BookDetailResult;
import com.zalredor.saidthetree.mvp.presenter.BookDetailPresenter;
import com.zalredor.saidthetree.mvp.ui.activity.LoginActivity;
import com.zalredor.saidthetree.utils.DeviceUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.RecyclerViewForScrollView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 商城商品详情
 */

public class BookDetailFragment extends g implements View.OnClickListener {
    /**
     * These fields are set by BookDetailFragment_ViewBinding from the layout, so they are null
     * before binding and again after unbind.
     */
    @BindView(R.id.book_detail_head_pic)
    ImageView bookDetailHeadPic;
    @BindView(R.id.iv_customer_phone)
    ImageView ivCustomerPhone;
    @BindView(R.id.book_detail_name)
    TextView bookDetailName;
    @BindView(R.id.book_detail_author)
    TextView bookDetailAuthor;
    @BindView(R.id.book_detail_discount)
    TextView bookDetailDiscount;
    @BindView(R.id.book_detail_price)
    TextView bookDetailPrice;
    @BindView(R.id.book_detail_describe)
    TextView bookDetailDescribe;
    @BindView(R.id.book_detail_author_synopsis)
    TextView bookDetailAuthorSynopsis;
    @BindView(R.id.book_detail_press_info)
    RecyclerViewForScrollView bookDetailPressInfo;

    /**
     * Only one adapter is made per fragment instance and it is reused across repeated
     * initRecyclerView calls; showBookDetail gives it the built rows without a null check.
     */
    private StringListAdapter adapter;

    @Override
    public Object b() {
        return newPresenter();
    }

    @Override
    public void a(Bundle state) {
        // initRecyclerView has to run before showBookDetail, because that method uses adapter
        // directly.
        initRecyclerView();
        ivCustomerPhone.setOnClickListener(this);
    }

    @Override
    protected void g() {
        super.g();
        // The id is read from the "book_id" key that newInstance writes. A fragment that was given
        // no arguments gets null from getArguments(), so the fragment has to be created through
        // newInstance.
        String bookId = getArguments().getString("book_id");
        ((BookDetailPresenter) l()).loadBookDetail(bookId);
    }

    private void initRecyclerView() {
        bookDetailPressInfo.setLayoutManager(new LinearLayoutManager(b));
        if (adapter == null) {
            adapter = new StringListAdapter(b);
        }
        bookDetailPressInfo.setAdapter(adapter);

    }

    public BookDetailPresenter newPresenter() {
        return new BookDetailPresenter();
    }

    /**
     * Stores bookId under "book_id", the same key g() reads back before it requests the detail.
     */
    public static BookDetailFragment newInstance(String bookId) {
        Bundle bundle = new Bundle();
        bundle.putString("book_id", bookId);
        BookDetailFragment bookDetailFragment = new BookDetailFragment();
        bookDetailFragment.setArguments(bundle);
        return bookDetailFragment;
    }

    /**
     * Each call rewrites every header text and builds the row list from nothing, so no rows from
     * an earlier book are carried over.
     */
    public void showBookDetail(BookDetailResult.RowsBean bookDetail) {
        cn.droidlover.xdroidmvp.d.d_2.a().a(bookDetailHeadPic, StringUtils.buildTreeTalkUrl(bookDetail.getPicture()),
                new e.a_2(cn.droidlover.xdroidmvp.a_2.h, cn.droidlover.xdroidmvp.a_2.i)
                        .a(ImageView.ScaleType.CENTER_INSIDE));
        // Appending "" turns the value into a String, so a null name is shown as the text null.
        bookDetailName.setText(bookDetail.getName() + "");
        String authorname = bookDetail.getAuthorname();
        bookDetailAuthor.setText("作者: " + authorname);
        bookDetailDescribe.setText(bookDetail.getDescribes() + "");
        bookDetailDiscount.setText(StringUtils.formatYuanPrice(bookDetail.getVipprice()));
        bookDetailPrice.setText(StringUtils.formatYuanPrice(bookDetail.getPrice()));
        // The strike-through is applied only when getDescribes() is not empty. Nothing in this
        // class clears the flag, so once set it stays on this TextView for later calls.
        if (!StringUtils.isEmpty(bookDetail.getDescribes())) {
            bookDetailPrice.getPaint().setAntiAlias(true);
            bookDetailPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        bookDetailAuthorSynopsis.setText(bookDetail.getAuthorsynopsis() + "");
        // LinkedHashMap keeps insertion order, so the rows follow the fixed order of the checks
        // below. Every label is different, so no entry overwrites another. Any field that
        // StringUtils.isBlank reports as blank gets no row.
        LinkedHashMap<String, String> stringListMap = new LinkedHashMap<>();
        if (!StringUtils.isBlank(authorname)) {
            stringListMap.put("作者", authorname);
        }

        String authornation = bookDetail.getAuthornation();
        if (!StringUtils.isBlank(authornation)) {
            stringListMap.put("作者国籍", authornation);
        }

        String translate = bookDetail.getTranslate();
        if (!StringUtils.isBlank(translate)) {
            stringListMap.put("译者", translate);
        }
        String press = bookDetail.getPress();

        if (!StringUtils.isBlank(press)) {
            stringListMap.put("出版社", press);
        }

        String pubdate = bookDetail.getPubdate();
        if (!StringUtils.isBlank(pubdate)) {
            stringListMap.put("出版时间", pubdate);
        }
        String revision = bookDetail.getRevision();
        if (!StringUtils.isBlank(revision)) {
            stringListMap.put("版次", revision);
        }
        String packing = bookDetail.getPacking();
        if (!StringUtils.isBlank(packing)) {
            stringListMap.put("包装", packing);
        }

        String folio = bookDetail.getFolio();
        if (!StringUtils.isBlank(folio)) {
            stringListMap.put("开本", folio);
        }
        String pages = bookDetail.getPages();
        if (!StringUtils.isBlank(pages)) {
            stringListMap.put("页数", pages);
        }
        String wordcount = bookDetail.getWordcount();
        if (!StringUtils.isBlank(wordcount)) {
            stringListMap.put("字数", wordcount);
        }
        String paper = bookDetail.getPaper();
        if (!StringUtils.isBlank(paper)) {
            stringListMap.put("用纸", paper);
        }
        String binding = bookDetail.getBinding();
        if (!StringUtils.isBlank(binding)) {
            stringListMap.put("装帧", binding);
        }
        String suit = bookDetail.getSuit();
        if (!StringUtils.isBlank(suit)) {
            stringListMap.put("套装数量", suit);
        }
        String seriesname = bookDetail.getSeriesname();
        if (!StringUtils.isBlank(seriesname)) {
            stringListMap.put("丛书名", seriesname);
        }
        String foreignname = bookDetail.getForeignname();
        if (!StringUtils.isBlank(foreignname)) {
            stringListMap.put("外文名", foreignname);
        }
        String textlang = bookDetail.getTextlang();
        if (!StringUtils.isBlank(textlang)) {
            stringListMap.put("正文语种", textlang);
        }
        String isbn = bookDetail.getIsbn();
        if (!StringUtils.isBlank(isbn)) {
            stringListMap.put("ISBN码", isbn);
        }
        String code = bookDetail.getCode();
        if (!StringUtils.isBlank(code)) {
            stringListMap.put("图书条形码", code);
        }
        // Each entry becomes "label：value" with a full-width colon. For example, if only author
        // "A" and isbn "978" are set, the list is ["作者：A", "ISBN码：978"]. The author name appears
        // both here and in bookDetailAuthor.
        ArrayList<String> stringList = new ArrayList<>();
        Set<Map.Entry<String, String>> entries = stringListMap.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            stringList.add(entry.getKey() + "：" + entry.getValue());
        }
        // The list is handed over even when it is empty, which happens when every optional field
        // was blank.
        adapter.a(stringList);

        //加载完数据后，通过总线发送图书详情事件
        cn.droidlover.xdroidmvp.c.a_2.a().a(new BookDetailItem(bookDetail, 10004));

    }

    /**
     * The layout returned here must contain every id that BookDetailFragment_ViewBinding requires.
     */
    @Override
    public int a() {
        return R.layout.fragment_book_detail;
    }

    /**
     * Only the customer-phone icon is given this listener in a(Bundle); the id check makes any
     * other view do nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.iv_customer_phone == id) {
            // Login is checked first. A user with no stored id gets the no_login_message toast and
            // is sent to LoginActivity, whatever the phone setting is. If getCourseTele() is empty
            // the user gets a toast; otherwise the number is passed to DeviceUtils.openPage.
            if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                ToastUtils.showShort(R.string.no_login_message);
                LoginActivity.startActivity(b);

            } else if (TextUtils.isEmpty(UserPreferences.getCourseTele())) {
                ToastUtils.showLong("暂无客服电话！");
            } else {
                DeviceUtils.openPage(UserPreferences.getCourseTele());
            }
        }
    }
}
