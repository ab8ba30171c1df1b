package com.zalredor.saidthetree.mvp.presenter;

import com.zalredor.saidthetree.mvp.ui.activity.PerfectUserInfoActivity;

import cn.droidlover.xdroidmvp.mvp.h;

//完善用户信息
public class PerfectUserInfoPresenter extends h<PerfectUserInfoActivity> {
}
