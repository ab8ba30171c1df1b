/*
 * Stores a log-in key, asks the application to bind it as the push alias, and waits until the push
 * agent reports it under alias type a_2.s. It then shows that AppUtils.clearUserData removes the
 * alias and blanks the stored key. The key must be stored before setPushAlias runs, because the
 * alias value is the stored key.
 */
package com.zalredor.saidthetree.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.umeng.message.PushAgent;
import com.zalredor.saidthetree.AppTestCase;
import com.zalredor.saidthetree.global.BaseApplication;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import org.junit.Test;

import cn.droidlover.xdroidmvp.a_2;

/** Log-in binds its key as the push alias (as LoginActivity.onLoginSuccess does); log-out removes it. */
public class PushAliasTest extends AppTestCase {

    @Test
    public void aliasFollowsTheLoginKey() throws Exception {
        final String pfkey = "pk-alias-1";
        UserPreferences.setLoginPfkey(pfkey);
        PushAgent push = BaseApplication.getInstance().pushAgent;
        BaseApplication.getInstance().setPushAlias();
        // Binding finishes asynchronously, so the test idles until the alias appears.
        idleUntil(() -> pfkey.equals(push.getAlias(a_2.s)));

        AppUtils.clearUserData();
        // Removal is checked at once, without waiting, right after clearUserData returns.
        assertNull(push.getAlias(a_2.s));
        assertEquals("", UserPreferences.getLoginPfkey());
    }
}
