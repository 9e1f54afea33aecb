package com.lib.jiabao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.lanlatro.httplib.utils.HAccountManager;
import com.lanlatro.httplib.utils.SharedPreferenceHelper;
import com.lanlatro.httplib.utils.SpEditor;
import com.lib.jiabao.engine.MainApplication;
import com.lib.jiabao.util.MyMultipleText;
import com.lib.jiabao.view.login.view.LoginActivity;
import com.lib.jiabao.view.main.MainActivity;
import com.lib.jiabao.view.main.business.BigShopActivity;
import com.lib.jiabao.view.main.business.SubstituteActivity;
import com.lib.jiabao.view.personal.money.GreenMoneyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class StartAndLoginTest extends Screens {
    @Test
    public void loginStoresAccountCookieAndTokenThenTheLauncherOpensEveryScreen() {
        LoginActivity login = login("13800000001", "123456");
        Intent main = awaitStarted(MainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals("张三", HAccountManager.sharedInstance().getNickname());
        assertTrue(SpEditor.getInstance(login).loadStringInfo("cookie").startsWith("JSESSIONID="));
        assertEquals(32, MainApplication.sharedInstance().token.length());
        assertEquals("1", SharedPreferenceHelper.getString("authentication"));

        MainActivity launcher = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        TextView address = launcher.findViewById(R.id.tv_addressee_information);
        assertEquals("添加上门地址", address.getText().toString());

        launcher.findViewById(R.id.tv_big_visit).performClick();
        BigShopActivity bigShop = Robolectric.buildActivity(BigShopActivity.class, awaitStarted(BigShopActivity.class)).setup().get();
        assertFalse(bigShop.isFinishing());
        assertEquals("张三", ((MyMultipleText) bigShop.findViewById(R.id.big_linkman)).getRightEtText());
        assertEquals("13800000001", ((MyMultipleText) bigShop.findViewById(R.id.big_phone)).getRightEtText());

        launcher.findViewById(R.id.tv_substitute).performClick();
        SubstituteActivity substitute = Robolectric.buildActivity(SubstituteActivity.class, awaitStarted(SubstituteActivity.class)).setup().get();
        assertEquals("张三", ((MyMultipleText) substitute.findViewById(R.id.big_linkman)).getRightEtText());

        launcher.findViewById(R.id.tv_green_money).performClick();
        GreenMoneyActivity money = Robolectric.buildActivity(GreenMoneyActivity.class, awaitStarted(GreenMoneyActivity.class)).setup().get();
        assertEquals("* 1元人民币=10绿叶币", ((TextView) money.findViewById(R.id.rateTv)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheRefusalAndStoresNothing() {
        LoginActivity login = login("13800000001", "wrong");
        await(() -> "手机号或密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        assertEquals("", SpEditor.getInstance(login).loadStringInfo("cookie"));
    }

    @Test
    public void emptyPasswordToastsAndSendsNothing() {
        LoginActivity login = login("13800000001", "");
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        assertFalse(login.isFinishing());
    }

    @Test
    public void unreachableBackendToastsTheNetworkError() {
        loginAs("13800000001", "123456");
        backend.stop();
        BigShopActivity bigShop = Robolectric.setupActivity(BigShopActivity.class);
        await(() -> "网络异常，请稍后重试".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(bigShop.dataList.isEmpty());
    }

    @Test
    public void bigShopWithoutCookieClosesAndOpensLogin() {
        BigShopActivity bigShop = Robolectric.setupActivity(BigShopActivity.class);
        assertTrue(bigShop.isFinishing());
        awaitStarted(LoginActivity.class);
    }
}
