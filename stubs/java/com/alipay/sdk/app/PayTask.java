// Stand-in for Alipay's PayTask: there is no Alipay here, so pay() pays nothing and answers, in Alipay's
// result format (resultStatus={..};memo={..};result={..}), status 6001 (not paid, cancelled).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        // Both arguments are ignored and nothing is paid; the real PayTask runs the Alipay
        // payment.
        return "resultStatus={6001};memo={cancelled: stand-in, no Alipay here};result={}";
    }
}
