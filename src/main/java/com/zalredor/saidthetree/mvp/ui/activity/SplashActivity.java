/*
 * Waits two seconds on a splash layout and then opens MainActivity when isFirstComing() is true,
 * or GuidesActivity otherwise, before finishing. The countdown's Disposable is kept so that
 * onDestroy can cancel a pending timer.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.utils.RxTimer;
import com.zalredor.saidthetree.utils.UserPreferences;

public class SplashActivity extends XActivity {
    private Disposable disposable;

    @Override
    public int a() {
        return R.layout.activity_splash;
    }

    @Override
    public Object b() {
        return null;
    }

    @Override
    public void a(Bundle bundle) {
        // goNext runs only when the countdown completes, so disposing of it before then cancels
        // the navigation.
        disposable = RxTimer.countdownSeconds(2L).doOnComplete(new Action() {
            @Override
            public void run() {
                goNext();
            }
        }).subscribe();
    }

    private void goNext() {
        if (UserPreferences.isFirstComing()){
            MainActivity.start(this);
        }else {
            GuidesActivity.start(this);
        }
        // Finishing removes the splash screen from the back stack.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here stops goNext from firing after the activity is destroyed.
        if(disposable != null){
            disposable.dispose();
        }
    }
}
