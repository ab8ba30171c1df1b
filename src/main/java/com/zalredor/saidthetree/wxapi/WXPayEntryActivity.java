/*
 * Receives the result of a WeChat payment, turns it into one SelectableItem event and then closes
 * itself. Both a fresh start (onCreate) and a reused instance (onNewIntent) pass their Intent to
 * the IWXAPI, which calls back onReq or onResp on this activity. Only pay responses are forwarded,
 * and onReq does nothing.
 */
package com.zalredor.saidthetree.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalredor.saidthetree.event.SelectableItem;

/**
 * WeChat's pay callback: the WeChat SDK starts `<package>.wxapi.WXPayEntryActivity` with the pay
 * result. The result goes to the waiting screens on the bus as SelectableItem code 10008, selected
 * when WeChat reports success (errCode 0).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, cn.droidlover.xdroidmvp.a_2.o);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() returning the latest delivery, since a reused instance would
        // otherwise still hold the Intent it was first started with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            cn.droidlover.xdroidmvp.c.a_2.a().a(new SelectableItem(resp.errCode == BaseResp.ErrCode.ERR_OK, 10008));
        }
        // finish runs for every response type, so a response that is not a pay result closes the
        // screen without sending anything.
        finish();
    }
}
