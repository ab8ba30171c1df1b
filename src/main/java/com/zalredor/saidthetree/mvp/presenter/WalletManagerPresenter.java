/*
 * Declares a class for WalletManagerActivity that extends h and adds no members.
 */
package com.zalredor.saidthetree.mvp.presenter;

import com.zalredor.saidthetree.mvp.ui.activity.WalletManagerActivity;

import cn.droidlover.xdroidmvp.mvp.h;

public class WalletManagerPresenter extends h<WalletManagerActivity> {

}
