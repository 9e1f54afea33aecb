package com.lib.jiabao;

import static com.lib.jiabao.BigShopTest.confirmFirstTime;
import static com.lib.jiabao.BigShopTest.pickRow;
import static com.lib.jiabao.BigShopTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lib.jiabao.modules.CommonResultActivity;
import com.lib.jiabao.view.main.business.LargeTypeActivity;
import com.lib.jiabao.view.main.business.SubstituteActivity;
import com.lib.jiabao.view.main.mine.MyHousingEstateActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SubstituteTest extends Screens {
    static SubstituteActivity openWithEstateOpenEveryDay() {
        loginAs("13800000001", "123456");
        SubstituteActivity substitute = Robolectric.setupActivity(SubstituteActivity.class);
        pickEstate(substitute, 0);
        await(() -> !substitute.dataList.isEmpty());
        return substitute;
    }

    static void pickEstate(SubstituteActivity substitute, int row) {
        substitute.findViewById(R.id.big_housing).performClick();
        Intent intent = awaitStarted(MyHousingEstateActivity.class);
        Activity estate = pickRow(MyHousingEstateActivity.class, intent, row);
        shadowOf(substitute).receiveResult(intent, shadowOf(estate).getResultCode(), shadowOf(estate).getResultIntent());
    }

    @Test
    public void substituteBooksEstateTimeAndTypes() {
        SubstituteActivity substitute = openWithEstateOpenEveryDay();
        substitute.findViewById(R.id.big_time).performClick();
        confirmFirstTime();

        substitute.findViewById(R.id.big_type).performClick();
        Intent typeIntent = awaitStarted(LargeTypeActivity.class);
        LargeTypeActivity type = Robolectric.buildActivity(LargeTypeActivity.class, typeIntent).setup().get();
        LinearLayout rows = type.findViewById(R.id.ll_list);
        await(() -> rows.getChildCount() == 5);
        ((CheckBox) rows.getChildAt(0)).setChecked(true);
        rows.getChildAt(1).findViewById(R.id.tv_plus).performClick();
        rows.getChildAt(1).findViewById(R.id.tv_plus).performClick();
        rows.getChildAt(3).findViewById(R.id.tv_plus).performClick();
        type.findViewById(R.id.btn_confirm).performClick();
        shadowOf(substitute).receiveResult(typeIntent, shadowOf(type).getResultCode(), shadowOf(type).getResultIntent());
        assertEquals("沙发x2、冰箱x1", text(substitute, R.id.big_type));
        assertEquals("¥70元", ((TextView) substitute.findViewById(R.id.txt_price)).getText().toString());

        substitute.findViewById(R.id.big_updata).performClick();
        Intent success = awaitStarted(CommonResultActivity.class);
        Map<String, String> order = backend.orders.get(0);
        assertEquals(order.get("serial"), success.getBundleExtra("bundle").getString("serial"));
        assertEquals("1", order.get("whether_elevator"));
        assertEquals("1", order.get("customer_id"));
        assertTrue(order.get("subscribe_time").contains("\"time\":\"08:00-10:00\""));
        assertTrue(substitute.isFinishing());
    }

    @Test
    public void estateWithNoOpenDaysToastsOnTime() {
        SubstituteActivity substitute = openWithEstateOpenEveryDay();
        pickEstate(substitute, 2);
        await(() -> substitute.dataList.isEmpty());
        substitute.findViewById(R.id.big_time).performClick();
        assertEquals("该小区还未开通预约", ShadowToast.getTextOfLatestToast());
    }
}
