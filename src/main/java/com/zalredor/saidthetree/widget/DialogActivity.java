/*
 * Shows a notice that the account was signed in on another phone, filling in the time from the
 * "time" intent extra. It offers two buttons that both clear user data: one goes to the main
 * screen and one to login. A first back press is consumed, so the user leaves through a button.
 * Views are bound after setContentView and released in onDestroy.
 */
package com.zalredor.saidthetree.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.ui.activity.LoginActivity;
import com.zalredor.saidthetree.utils.AppUtils;

public class DialogActivity extends AppCompatActivity {
    private Unbinder unbinder;
    @BindView(R.id.message)
    TextView mMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_dialog );
        Intent intent = getIntent();
        // If the extra is absent this is null, and String.format writes "null" into the message.
        String time = intent.getStringExtra( "time" );
        // Must come after setContentView, since binding looks views up in the inflated layout.
        unbinder = ButterKnife.bind(this);

        // The time fills the single %s slot in the fixed message.
        mMessage.setText( String.format( "您的账号于%s在另一台手机登录，如非本人操作，您的密码可能已经泄露。请尽快登陆言树朗读修改密码",time ) );

    }


    @OnClick({R.id.button1, R.id.button2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button1:
                // User data is cleared before navigating, so the next screen starts signed out.
                AppUtils.clearUserData();
                AppUtils.openMain(this);
                finish();
                break;
            case R.id.button2:
                AppUtils.clearUserData();
                LoginActivity.startActivity( this);
                finish();
                break;
        }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press is consumed; repeat events fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return super.onKeyDown( keyCode, event );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if onCreate ended before binding ran.
        if (unbinder != null) {
            unbinder.unbind();
        }


    }
}
