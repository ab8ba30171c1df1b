/*
 * Extends h with ReadingActivity as its type argument and declares no members of its own.
 */
package com.zalredor.saidthetree.mvp.presenter;

import com.zalredor.saidthetree.mvp.ui.activity.ReadingActivity;

import cn.droidlover.xdroidmvp.mvp.h;

public class ReadingPresenter extends h<ReadingActivity> {

}
