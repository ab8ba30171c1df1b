/*
 * Form for adding a family member, or for editing and deleting one when started through startEdit
 * with its id, role, name and phone. Setup copies the intent extras into fields and fills the two
 * text boxes. It shows the delete action only when an id is present and builds the role grid with
 * the incoming role preselected. It then attaches watchers that keep memberName and memberPhone
 * trimmed as the user types. Confirm checks role, name and phone in order, then calls saveMember
 * with memberId, which is empty for a new member.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xrecyclerview.c_2;

import com.blankj.rxbus.RxBus;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.MemberTypeAdapter;
import com.zalredor.saidthetree.event.CountItem;
import com.zalredor.saidthetree.mvp.model.resultmodel.MemberBean;
import com.zalredor.saidthetree.mvp.presenter.AddMemberOfFamilyPresenter;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.PhoneUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.widget.SimpleTextWatcher;

import java.util.ArrayList;

/**
 * 添加家庭成员
 */
public class AddMemberOfFamilyActivity extends XActivity {

    /**
     * Fixed role list for the grid. A role counts as preselected only if it is exactly equal to
     * selectedRole.
     */
    String[] roles = {"爸爸", "妈妈", "爷爷", "奶奶", "外公", "外婆"};
    /**
     * setupRoleList appends one entry per role to this list and then hands it to the adapter.
     */
    ArrayList<MemberBean> members = new ArrayList<>();

    private MemberTypeAdapter adapter;
    /**
     * Empty until a role arrives from the intent or from a tap in the grid; confirm refuses an
     * empty role.
     */
    private String selectedRole = "";
    private String memberName = "";
    private String memberPhone = "";
    /**
     * Empty for a new member. A non-empty id turns on the delete action and is sent to saveMember
     * and deleteMember.
     */
    private String memberId = "";
    private int phoneLength = 11;


    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.add_member_recycle_type)
    XRecyclerView addMemberRecycleType;
    @BindView(R.id.add_member_et_name)
    EditText addMemberEtName;
    @BindView(R.id.add_member_et_phone)
    EditText addMemberEtPhone;
    @BindView(R.id.top_tv_right)
    TextView topTvRight;


    @Override
    public Object b() {
        return newPresenter();
    }

    public AddMemberOfFamilyPresenter newPresenter() {
        return new AddMemberOfFamilyPresenter();
    }

    @Override
    public int a() {
        return R.layout.activity_add_member_of_family;
    }

    @Override
    public boolean e() {
        return true;
    }

    public static void start(Activity activity) {
        cn.droidlover.xdroidmvp.h.a_2.a(activity).a(AddMemberOfFamilyActivity.class).a();
    }

    public static void startEdit(Activity activity, String memberId, String memberType, String memberName, String memberPhone) {
        cn.droidlover.xdroidmvp.h.a_2.a(activity).a(AddMemberOfFamilyActivity.class)
            .a("member_id", memberId)         //memberId
            .a("member_type", memberType)     //memberType
            .a("member_name", memberName)
            .a("member_phone", memberPhone)
            .a();
    }

    @Override
    public void a(Bundle savedInstanceState) {
        topTvTitleMiddle.setText("添加家庭成员");
        Intent intent = getIntent();
        memberId = AppUtils.emptyIfBlank(intent.getStringExtra("member_id"));
        selectedRole = AppUtils.emptyIfBlank(intent.getStringExtra("member_type"));
        memberName = AppUtils.emptyIfBlank(intent.getStringExtra("member_name"));
        memberPhone = AppUtils.emptyIfBlank(intent.getStringExtra("member_phone"));
        // The text is set before bindTextWatchers runs, so the watchers do not fire here;
        // memberName and memberPhone already hold these values.
        addMemberEtName.setText(memberName);
        addMemberEtPhone.setText(memberPhone);

        if(!StringUtils.isEmpty(memberId)) {
            topTvRight.setVisibility(View.VISIBLE);
            topTvRight.setText("删除");
        }
        // Runs after selectedRole has been read, because the grid uses it to mark the preselected
        // role.
        setupRoleList();
        bindTextWatchers();
    }

    private void bindTextWatchers() {
        addMemberEtName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                memberName = s.toString().trim();
            }
        });
        addMemberEtPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                memberPhone = s.toString().trim();
            }
        });
    }

    private void setupRoleList() {
        addMemberRecycleType.a(a, 5);
        // The adapter and its item callback are created only once. A tap on an item stores that
        // item's role in selectedRole.
        if(adapter == null) {
            adapter = new MemberTypeAdapter(a);
            adapter.a(new c_2<MemberBean, MemberTypeAdapter.ViewHolder>() {
                @Override
                public void a(int pos, MemberBean data, int action, MemberTypeAdapter.ViewHolder holder) {
                    selectedRole = data.getMembers();
                }
            });
        }
        addMemberRecycleType.setAdapter(adapter);
        addMemberRecycleType.b(R.color.transparent, R.dimen.x33);
        MemberBean memberBean;
        for (int i = 0; i < roles.length; i++) {
            String role = roles[i];
            // With a member_type of "妈妈", only that entry is created selected. An empty or
            // unmatched role leaves all six entries unselected.
            if (role.equals(selectedRole)) {
                memberBean = new MemberBean(role, true);
            } else {
                memberBean = new MemberBean(role, false);
            }
            members.add(memberBean);
        }
        adapter.a(members);
    }

    @Override
    protected void k() {
        super.k();
        b.a(R.id.top_ll_parents).a(true).a();
    }

    @OnClick({R.id.top_iv_icon_left, R.id.top_tv_right, R.id.add_member_tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.top_tv_right:
                ((AddMemberOfFamilyPresenter) d()).deleteMember(a, memberId);
                break;
            case R.id.add_member_tv_confirm:                //调用接口
                // Reads the fields the watchers keep rather than the EditTexts, so any typed value
                // is already trimmed.
                if (StringUtils.isEmpty(selectedRole)) {
                    ToastUtils.showShort("请选择对方角色");
                } else if (StringUtils.isEmpty(memberName)) {
                    ToastUtils.showShort("请输入成员姓名");
                } else if (StringUtils.isEmpty(memberPhone)) {
                    ToastUtils.showShort("请输入联系电话");
                } else if (memberPhone.length() != phoneLength || !PhoneUtils.isValidPhone(memberPhone)) {
                    ToastUtils.showShort("请输入正确的手机号");
                } else {
                    ((AddMemberOfFamilyPresenter) d()).saveMember(a, memberId, selectedRole, memberName, memberPhone);
                }
                break;
        }
    }

    @Override
    public void i() {
        cn.droidlover.xdroidmvp.c.a_2.a().a(this, new RxBus.Callback<CountItem>() {
            @Override
            public void onEvent(CountItem o) {
                handleCount(o);
            }

            private void handleCount(CountItem countItem) {
                // Only CountItems are delivered. Only a count of 10009 closes the screen.
                if (10009 == countItem.getCount()) {
                    finish();
                }
            }
        });
    }
}
