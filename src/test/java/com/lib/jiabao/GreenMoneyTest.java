package com.lib.jiabao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lib.jiabao.modules.CommonResultActivity;
import com.lib.jiabao.modules.authentication.IdCardAuthenticationNavActivity;
import com.lib.jiabao.view.personal.money.GreenMoneyActivity;
import com.lib.jiabao.view.personal.money.GreenMoneyRecordActivity;
import com.lib.jiabao.view.personal.money.WithdrawPasswordSettingActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class GreenMoneyTest extends Screens {
    static String text(GreenMoneyActivity money, int id) {
        return ((TextView) money.findViewById(id)).getText().toString();
    }

    static void withdraw(GreenMoneyActivity money, String password) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        money.findViewById(R.id.tv_withdrawal).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.et_pay_pass) != null
                && ShadowDialog.getLatestDialog().isShowing());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pay_pass)).setText(password);
    }

    @Test
    public void bindAlipayAndWechatThenWithdrawWithRightAndWrongPassword() {
        loginAs("13800000001", "123456");
        ActivityController<GreenMoneyActivity> controller = Robolectric.buildActivity(GreenMoneyActivity.class).setup();
        GreenMoneyActivity money = controller.get();
        await(() -> text(money, R.id.tv_balance).equals("200000"));
        assertEquals("250000", text(money, R.id.tv_income_of_all));
        assertEquals("未绑定", text(money, R.id.tv_ali_bind));

        money.findViewById(R.id.cl_ali_pay).performClick();
        await(() -> text(money, R.id.tv_ali_bind).equals("已绑定"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        money.findViewById(R.id.cl_wx_pay).performClick();
        await(() -> text(money, R.id.tv_wx_bind).equals("已绑定"));

        money.findViewById(R.id.cl_ali_pay).performClick();
        ((EditText) money.findViewById(R.id.et_withdrawals_amount)).setText("1000");
        assertTrue(money.findViewById(R.id.tv_withdrawal).isEnabled());
        withdraw(money, "654321");
        Intent success = awaitStarted(CommonResultActivity.class);
        assertEquals("提现申请成功，请留意到账信息", success.getStringExtra("desc"));
        controller.pause().resume();
        await(() -> text(money, R.id.tv_balance).equals("199000"));

        withdraw(money, "111111");
        Intent failure = awaitStarted(CommonResultActivity.class);
        assertEquals("支付密码错误", failure.getStringExtra("desc"));
        assertEquals(R.mipmap.ic_withdraw_result_fail, failure.getIntExtra("icon", 0));

        money.findViewById(R.id.tv_green_money_record).performClick();
        GreenMoneyRecordActivity records = Robolectric.buildActivity(GreenMoneyRecordActivity.class,
                awaitStarted(GreenMoneyRecordActivity.class)).setup().get();
        LinearLayout rows = records.findViewById(R.id.ll_list);
        await(() -> rows.getChildCount() == 3);
        assertTrue(((TextView) rows.getChildAt(2)).getText().toString().startsWith("提现  -1000绿叶币"));
    }

    @Test
    public void withoutPayPasswordTheDialogLeadsToSettingOne() {
        loginAs("13900000003", "wf2026");
        GreenMoneyActivity money = Robolectric.setupActivity(GreenMoneyActivity.class);
        await(() -> text(money, R.id.tv_balance).equals("15000"));
        ((EditText) money.findViewById(R.id.et_withdrawals_amount)).setText("1000");
        // Later than any click of the other tests, whose clock starts at the same time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        money.findViewById(R.id.tv_withdrawal).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent setting = awaitStarted(WithdrawPasswordSettingActivity.class);
        assertEquals("1", setting.getStringExtra("origin"));
        WithdrawPasswordSettingActivity screen = Robolectric.buildActivity(WithdrawPasswordSettingActivity.class, setting).setup().get();
        ((EditText) ((LinearLayout) screen.findViewById(R.id.ll_list)).getChildAt(0)).setText("246810");
        screen.findViewById(R.id.btn_confirm).performClick();
        await(screen::isFinishing);
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());

        withdraw(money, ""); // now the pay-password entry opens
    }

    @Test
    public void unverifiedAccountGetsTheVerifyDialogOnWithdraw() {
        loginAs("13800000002", "abcdef");
        GreenMoneyActivity money = Robolectric.setupActivity(GreenMoneyActivity.class);
        money.findViewById(R.id.tv_withdrawal).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_go_execute).performClick();
        awaitStarted(IdCardAuthenticationNavActivity.class);
    }

    @Test
    public void amountFieldRules() {
        loginAs("13800000001", "123456");
        GreenMoneyActivity money = Robolectric.setupActivity(GreenMoneyActivity.class);
        await(() -> text(money, R.id.tv_balance).equals("200000"));
        EditText amount = money.findViewById(R.id.et_withdrawals_amount);
        amount.setText("1234.567");
        assertEquals("1234.56", amount.getText().toString());
        amount.setText(".");
        assertEquals("0", amount.getText().toString());
        assertEquals("最低可提现1000绿叶币", text(money, R.id.tv_with_draw_all));
        amount.setText("60000");
        assertEquals("单笔提现不得超过50000.0绿叶币", text(money, R.id.tv_with_draw_all));
        amount.setText("300000");
        money.findViewById(R.id.tv_withdrawal).performClick();
        assertEquals("输入金额超出余额", ShadowToast.getTextOfLatestToast());

        // An amount over the balance stays refused where the chosen platform's range allows it.
        loginAs("13900000003", "wf2026");
        GreenMoneyActivity small = Robolectric.setupActivity(GreenMoneyActivity.class);
        await(() -> text(small, R.id.tv_balance).equals("15000"));
        small.findViewById(R.id.cl_ali_pay).performClick();
        await(() -> text(small, R.id.tv_ali_bind).equals("已绑定"));
        small.findViewById(R.id.cl_ali_pay).performClick();
        ((EditText) small.findViewById(R.id.et_withdrawals_amount)).setText("20000");
        assertFalse(small.findViewById(R.id.tv_withdrawal).isEnabled());
        assertEquals("输入金额超出余额", text(small, R.id.tv_with_draw_all));

        // With no balance answered, withdraw refuses the amount.
        backend.stop();
        GreenMoneyActivity offline = Robolectric.setupActivity(GreenMoneyActivity.class);
        ((EditText) offline.findViewById(R.id.et_withdrawals_amount)).setText("1000");
        offline.findViewById(R.id.tv_withdrawal).performClick();
        assertEquals("输入金额超出余额", ShadowToast.getTextOfLatestToast());
    }
}
