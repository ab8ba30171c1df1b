/*
 * Tests the wallet screens for users 1001 and 1002 against the test server, reading the wallet row
 * back through wallet() after each change. The wallet manager holds two tab fragments, and page()
 * reaches them through the fragment manager. Some flows open a further screen from the menu popup
 * and then launch the Intent the app asked for. The amounts imply 100 shells per yuan: 5.00 yuan
 * allows at most 500 shells, and 200 shells cost 2.00 yuan.
 */
package com.zalredor.saidthetree.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.view.View;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.ui.activity.ForgetWalletPasswordActivity;
import com.zalredor.saidthetree.mvp.ui.activity.RechargeCenterActivity;
import com.zalredor.saidthetree.mvp.ui.activity.RechargeHistoryActivity;
import com.zalredor.saidthetree.mvp.ui.activity.ShellSettingActivity;
import com.zalredor.saidthetree.mvp.ui.activity.WalletManagerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** The wallet: shells and bill, the parent wallet, pay password, spending limit, recharge history. */
public class WalletTest extends WalletCase {

    /**
     * Signs in before launching, so the screen's requests on setup are made as that user.
     */
    private static WalletManagerActivity openWallet(String userId) {
        signIn(userId);
        return launch(WalletManagerActivity.class, startedBy(WalletManagerActivity::start));
    }

    /** The page of a tab: 0 shells, 1 parent wallet. */
    private static View page(WalletManagerActivity wallet, int index) {
        // The index follows the order in which getFragments() lists the tab fragments.
        return wallet.getSupportFragmentManager().getFragments().get(index).getView();
    }

    /**
     * Selects the second tab and waits until both the balance and a record show, then returns that
     * page.
     */
    private static View parentWallet(WalletManagerActivity wallet) throws Exception {
        ((TabLayout) wallet.findViewById(R.id.wallet_manager_tl)).getTabAt(1).select();
        until(() -> text(page(wallet, 1), R.id.parent_wallet_balance_tv).length() > 0 && texts(page(wallet, 1)).contains("家长钱包充值"));
        return page(wallet, 1);
    }




    @Test
    public void shellPurseShowsBalanceAndBill() throws Exception {
        WalletManagerActivity wallet = openWallet("1001");
        // The balance and the bill come back in separate replies.
        until(() -> texts(page(wallet, 0)).contains("余额兑换") && !text(page(wallet, 0), R.id.shell_purses_tv).isEmpty());
        // The bill lists +20 above +100, and together they make the 120 shells shown as the
        // balance.
        assertEquals("120贝壳", text(page(wallet, 0), R.id.shell_purses_tv));
        assertEquals(Arrays.asList("120贝壳", "答题奖励", "2024-04-02 09:00:00", "+20", "余额兑换", "2024-04-01 09:00:00", "+100"),
                texts(page(wallet, 0)).subList(0, 7));
    }

    @Test
    public void parentWalletShowsBalanceRecordsAndLowBalanceNotice() throws Exception {
        View parent = parentWallet(openWallet("1001"));
        assertEquals("5.0元", text(parent, R.id.parent_wallet_balance_tv));
        // The notice shows because the 5.0 yuan balance is under the 10 yuan named in the
        // low-balance text.
        assertEquals(View.VISIBLE, parent.findViewById(R.id.wallet_manager_notice_ll).getVisibility());
        assertTrue(texts(parent).containsAll(Arrays.asList("兑换贝壳", "-1.00", "家长钱包充值", "+6.00")));
        // find() matches the whole text only, so this hits the 充值 button and not a 家长钱包充值 record.
        clickText(parent, "充值");
        assertEquals(RechargeCenterActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void firstSetsPayPasswordThenExchangesRmbForShells() throws Exception {
        View parent = parentWallet(openWallet("1001"));
        // With no pay password set yet, the exchange button must first open the set-password
        // dialog.
        click(parent, R.id.parent_wallet_shell_exchange);
        View set = dialog();
        type(set, R.id.dialog_set_password_first_et, "123456");
        type(set, R.id.dialog_set_password_second_et, "123456");
        clickText(set, "确定");
        until(() -> "123456".equals(wallet("1001").get("moneypwd").getAsString()));
        // Waits half a second after the password is stored, before the second tap opens the
        // exchange dialog.
        long reloaded = System.currentTimeMillis() + 500;
        until(() -> System.currentTimeMillis() > reloaded);
        click(parent, R.id.parent_wallet_shell_exchange);
        View exchange = dialog();
        // 5.00 yuan at 100 shells per yuan caps the exchange at 500 shells.
        assertEquals("最多可兑换500个贝壳", text(exchange, R.id.shell_exchange_tv_msg));
        type(exchange, R.id.shell_exchange_et_num, "200");
        type(exchange, R.id.shell_exchange_et_password, "111111");
        click(exchange, R.id.shell_exchange_bt_confirm);
        // A wrong pay password shows its error inside the dialog and leaves the stored money at
        // 5.00.
        until(() -> "支付密码错误".equals(text(exchange, R.id.dialog_exchange_error_msg_tv)));
        assertEquals("5.00", wallet("1001").get("money").getAsString());
        type(exchange, R.id.shell_exchange_et_password, "123456");
        click(exchange, R.id.shell_exchange_bt_confirm);
        // 200 shells cost 2.00 yuan, so the balance falls from 5.00 to 3.0 and the shells rise
        // from 120 to 320.
        until(() -> "3.0元".equals(text(parent, R.id.parent_wallet_balance_tv)));
        assertEquals("兑换成功", toast());
        assertEquals("320", wallet("1001").get("coin").getAsString());
    }

    @Test
    public void payPasswordIsResetWithTheSmsCode() throws Exception {
        signIn("1002");
        ForgetWalletPasswordActivity forget = launch(ForgetWalletPasswordActivity.class, startedBy(ForgetWalletPasswordActivity::start));
        View screen = root(forget);
        // The phone number is shown masked, with only its first three and last four digits.
        until(() -> "138****1002".equals(text(screen, R.id.forget_wallet_password_phone_tv)));
        click(screen, R.id.forget_wallet_get_code_tv);
        // The code is read back from the server's record, so the test waits until that record
        // exists.
        until(() -> server.store().smsCodes.containsKey("13800001002"));
        // A made-up code must be refused with 验证码错误 before the real one is entered.
        type(screen, R.id.forget_wallet_code_et, "000000");
        type(screen, R.id.forget_wallet_password_first_et, "888888");
        type(screen, R.id.forget_wallet_password_second_et, "888888");
        click(screen, R.id.forget_wallet_password_confirm);
        until(() -> "验证码错误".equals(text(screen, R.id.forget_wallet_password_error_msg_tv)));
        type(screen, R.id.forget_wallet_code_et, server.store().smsCodes.get("13800001002"));
        click(screen, R.id.forget_wallet_password_confirm);
        until(forget::isFinishing);
        assertEquals("888888", wallet("1002").get("moneypwd").getAsString());
    }

    @Test
    public void spendingLimitIsFiftyAtLeastAndSwitchesOff() throws Exception {
        WalletManagerActivity wallet = openWallet("1002");
        click(root(wallet), R.id.wallet_manager_more_iv);
        clickText(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "贝壳设置");
        ShellSettingActivity setting = launch(ShellSettingActivity.class, nextStarted());
        View screen = root(setting);
        // 1002's stored limit of 80 must be loaded into the field before it is edited.
        until(() -> "80".equals(text(screen, R.id.shell_setting_num_et)));
        type(screen, R.id.shell_setting_num_et, "49");
        click(screen, R.id.top_tv_right);
        // A limit of 49 is refused in a dialog, since the minimum is 50.
        assertTrue(texts(dialog()).contains("贝壳消费上限不能低于50贝壳"));
        type(screen, R.id.shell_setting_num_et, "100");
        click(screen, R.id.top_tv_right);
        until(setting::isFinishing);
        assertEquals("100", wallet("1002").get("coinlimit").getAsString());
        // The screen is reopened through a controller so it can be sent to the background and
        // brought back.
        ActivityController<ShellSettingActivity> reopened = Robolectric.buildActivity(ShellSettingActivity.class,
                startedBy(ShellSettingActivity::start)).setup();
        ShellSettingActivity again = reopened.get();
        until(() -> "100".equals(text(root(again), R.id.shell_setting_num_et)));
        // This click turns the limit switch off; saving must then store islimit as 0.
        click(root(again), R.id.shell_setting_sc);
        // Back from another app, the switch stays off.
        leaveAndReturn(reopened);
        click(root(again), R.id.top_tv_right);
        until(again::isFinishing);
        assertEquals("0", wallet("1002").get("islimit").getAsString());
    }

    @Test
    public void rechargeHistoryOpensFromTheWalletMenu() throws Exception {
        WalletManagerActivity wallet = openWallet("1001");
        click(root(wallet), R.id.wallet_manager_more_iv);
        clickText(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "充值记录");
        // The history screen is launched from the Intent the menu asked for, so the menu's
        // navigation is exercised.
        RechargeHistoryActivity history = launch(RechargeHistoryActivity.class, nextStarted());
        until(() -> texts(root(history)).contains("充值6.00元"));
        assertTrue(texts(root(history)).containsAll(Arrays.asList("充值记录", "2024-03-30 09:00:00", "+6.00")));
    }
}
