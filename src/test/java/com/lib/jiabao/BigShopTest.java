/*
 * Robolectric tests that run the large-item booking flow through its screens: the booking screen
 * or the home tab opens each picker screen, and the test builds that screen from the captured
 * intent, drives it and passes its result back with receiveResult. Each test then submits and
 * checks the order the test backend recorded. Shared helpers wrap the list taps, item counts and
 * popup confirm, so each test reads as a sequence of user steps.
 */
package com.lib.jiabao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.infrastructure.utils.SystemUtils;
import com.lanlatro.httplib.model.BigShopSaveBean;
import com.lib.jiabao.modules.CommonResultActivity;
import com.lib.jiabao.util.MyMultipleText;
import com.lib.jiabao.view.main.MainActivity;
import com.lib.jiabao.view.main.business.AddBigShopActivity;
import com.lib.jiabao.view.main.business.BigShopActivity;
import com.lib.jiabao.view.main.home.BigShopFragment;
import com.lib.jiabao.view.main.mine.MyHousingEstateActivity;
import com.lib.jiabao.view.main.mine.address.AddressManageActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class BigShopTest extends Screens {
    /** Opens the picked list screen, waits for its rows and taps the given one. */
    static <T extends Activity> T pickRow(Class<T> screen, Intent intent, int row) {
        // setup runs create, start and resume, so the list request has already been sent when this
        // returns.
        T list = Robolectric.buildActivity(screen, intent).setup().get();
        LinearLayout rows = list.findViewById(R.id.ll_list);
        // Rows come from the request callback, so wait until the wanted index exists.
        await(() -> rows.getChildCount() > row);
        // The tap runs the row's listener, which sets the result and finishes, so the returned
        // screen carries its result code and intent.
        rows.getChildAt(row).performClick();
        return list;
    }

    /** Adds items on AddBigShopActivity: for each index, one ＋ on that row, then confirms. */
    static AddBigShopActivity chooseItems(Intent intent, boolean forResult, int... plus) {
        ActivityController<AddBigShopActivity> controller = Robolectric.buildActivity(AddBigShopActivity.class, intent);
        // Marking a calling activity makes getCallingActivity non-null, so confirm returns a
        // result; without it, confirm starts BigShopActivity instead.
        if (forResult) {
            shadowOf(controller.get()).setCallingActivity(intent.getComponent());
        }
        AddBigShopActivity add = controller.setup().get();
        LinearLayout rows = add.findViewById(R.id.ll_list);
        // These tests expect four kinds from the category request; waiting for all of them keeps
        // the row indexes valid.
        await(() -> rows.getChildCount() == 4);
        // One tap per listed index, so repeats add up: 0, 0, 2 leaves row 0 at 2 and row 2 at 1.
        for (int row : plus) {
            rows.getChildAt(row).findViewById(R.id.tv_plus).performClick();
        }
        add.findViewById(R.id.btn_confirm).performClick();
        return add;
    }

    static void confirmFirstTime() {
        // Confirms whichever popup SystemUtils.parentpopupWindow holds at the time of the call.
        SystemUtils.parentpopupWindow.getContentView().findViewById(R.id.txtConfirm).performClick();
    }

    static String text(Activity activity, int id) {
        return ((MyMultipleText) activity.findViewById(id)).getRightText();
    }

    @Test
    public void bigShopActivityBooksEstateTimeAndItemsWithASignedRequest() {
        loginAs("13800000001", "123456");
        ActivityController<BigShopActivity> controller = Robolectric.buildActivity(BigShopActivity.class).setup();
        BigShopActivity bigShop = controller.get();
        // dataList is read below to find a day, so wait until it is loaded.
        await(() -> !bigShop.dataList.isEmpty());

        bigShop.findViewById(R.id.big_housing).performClick();
        Intent estateIntent = awaitStarted(MyHousingEstateActivity.class);
        Activity estate = pickRow(MyHousingEstateActivity.class, estateIntent, 0);
        // Hands the estate screen's result to the booking screen, as the system would after that
        // screen finishes.
        shadowOf(bigShop).receiveResult(estateIntent, shadowOf(estate).getResultCode(), shadowOf(estate).getResultIntent());
        assertEquals("阳光小区", text(bigShop, R.id.big_housing));
        assertEquals("西湖区文三路100号", text(bigShop, R.id.big_address));

        bigShop.findViewById(R.id.big_time).performClick();
        await(() -> true);
        // Scrolling the day column to the first day whose periods differ from the day before
        // shows that day's periods.
        View popup = SystemUtils.parentpopupWindow.getContentView();
        NumberPickerView day = popup.findViewById(R.id.pickerDay);
        // Starts from day 1 and stops at the first day whose periods differ from the day before:
        // if days 0 and 1 match and day 2 differs, changed is 2.
        int changed = 1;
        while (bigShop.dataList.get(changed).getPeriods().equals(bigShop.dataList.get(changed - 1).getPeriods())) {
            changed++;
        }
        // Small drags repeat until the day column's value reaches that day.
        while (day.getValue() < changed) {
            day.scrollBy(0, -10);
        }
        assertArrayEquals(bigShop.dataList.get(changed).getPeriods().toArray(),
                ((NumberPickerView) popup.findViewById(R.id.pickerHour)).getDisplayedValues());
        confirmFirstTime();
        String time = text(bigShop, R.id.big_time);
        assertTrue(time, time.matches("\\d\\d-\\d\\d 08:00-10:00"));

        bigShop.findViewById(R.id.big_type).performClick();
        Intent addIntent = awaitStarted(AddBigShopActivity.class);
        // Pausing and stopping the booking screen puts it in the background while the add screen
        // is in front.
        controller.pause().stop();
        // Not started for a result, so confirm sends its intent to BigShopActivity with CLEAR_TOP
        // and SINGLE_TOP.
        chooseItems(addIntent, false, 0, 0, 2);
        // That intent is delivered as a new intent before the booking screen returns to the front.
        controller.newIntent(awaitStarted(BigShopActivity.class)).restart().resume();
        assertEquals(2, ((LinearLayout) bigShop.findViewById(R.id.big_shop_ll)).getChildCount());
        assertEquals("70.0", ((TextView) bigShop.findViewById(R.id.big_shop_all_price)).getText().toString());
        ImageView icon = ((LinearLayout) bigShop.findViewById(R.id.big_shop_ll)).getChildAt(0).findViewById(R.id.img_icon);
        await(() -> icon.getDrawable() != null);
        // Two taps on row 0 plus one on row 2 make 3 items.
        assertEquals("共3件", text(bigShop, R.id.big_type));
        View submit = bigShop.findViewById(R.id.btn_submit);
        assertTrue(submit.isEnabled());

        submit.performClick();
        Intent success = awaitStarted(CommonResultActivity.class);
        Map<String, String> order = backend.orders.get(0);
        assertEquals(order.get("serial"), success.getBundleExtra("bundle").getString("serial"));
        assertEquals("张三", order.get("contact"));
        assertEquals("1", order.get("block_id"));
        // The shown time is the order's visiting day and period joined by a space.
        assertEquals(time, order.get("visiting_day") + " " + order.get("visiting_period"));
        // second_id appears unquoted because AddBigShopActivity stores it with Integer.valueOf.
        assertTrue(order.get("category[1]").contains("\"second_id\":201"));
        assertNull(BigShopSaveBean.getInstance().json);
        assertTrue(bigShop.isFinishing());
    }

    @Test
    public void submitWithEmptyContactToastsAndSendsNothing() {
        loginAs("13800000001", "123456");
        BigShopActivity bigShop = Robolectric.setupActivity(BigShopActivity.class);
        ((MyMultipleText) bigShop.findViewById(R.id.big_linkman)).setRightText("");
        bigShop.findViewById(R.id.btn_submit).performClick();
        assertEquals("联系人不能为空", ShadowToast.getTextOfLatestToast());
        // Waiting for the day list gives any request the submit might have sent time to arrive
        // before the test checks that there is none.
        await(() -> !bigShop.dataList.isEmpty());
        assertTrue(backend.orders.isEmpty());
    }

    @Test
    public void homeTabBooksAddressItemsAndTimeAndRestoresTheItems() {
        loginAs("13800000001", "123456");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        BigShopFragment fragment = (BigShopFragment) main.getFragmentManager().findFragmentById(R.id.main_container);
        await(() -> !fragment.dataList.isEmpty());
        View home = fragment.getView();

        home.findViewById(R.id.ll_choice_address).performClick();
        Intent addressIntent = awaitStarted(AddressManageActivity.class);
        // The row has a click only if the fragment's intent carries from=1, so getting a result
        // here shows that pick mode was requested.
        Activity address = pickRow(AddressManageActivity.class, addressIntent, 1);
        shadowOf(main).receiveResult(addressIntent, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        assertEquals("王女士   13900000003", ((TextView) home.findViewById(R.id.tv_addressee_information)).getText().toString());

        await(() -> true);
        home.findViewById(R.id.ll_choice_type).performClick();
        Intent addIntent = awaitStarted(AddBigShopActivity.class);
        // Started for a result this time, so confirm sets the result instead of starting
        // BigShopActivity; rows 1 and 3 get one each.
        Activity add = chooseItems(addIntent, true, 1, 3);
        shadowOf(main).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertEquals("共2件", ((TextView) home.findViewById(R.id.tv_big_type)).getText().toString());
        assertEquals("共2件，参考总价：40.5绿叶币", ((TextView) home.findViewById(R.id.tv_scrap_total_price)).getText().toString());

        await(() -> true);
        home.findViewById(R.id.ll_choice_type).performClick();
        // Opens the add screen again from the fragment's new intent to see which counts it
        // restores.
        AddBigShopActivity again = Robolectric.buildActivity(AddBigShopActivity.class, awaitStarted(AddBigShopActivity.class)).setup().get();
        LinearLayout rows = again.findViewById(R.id.ll_list);
        await(() -> rows.getChildCount() == 4);
        // Row 3, counted before, comes back as 1 through the largeWasteList match, and untouched
        // row 0 stays at 0.
        assertEquals("1", ((TextView) rows.getChildAt(3).findViewById(R.id.tv_count)).getText().toString());
        assertEquals("0", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_count)).getText().toString());

        await(() -> true);
        home.findViewById(R.id.ll_choice_time).performClick();
        confirmFirstTime();
        View submit = home.findViewById(R.id.tv_submit);
        assertTrue(submit.isEnabled());
        await(() -> true);
        submit.performClick();
        awaitStarted(CommonResultActivity.class);
        // The order carries the id of the address picked at row 1.
        assertEquals("12", backend.orders.get(0).get("address_id"));
        assertTrue(main.isFinishing());
    }
}
