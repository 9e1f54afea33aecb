/*
 * Lists every child kind of the large-item categories with a count starting at 0, below a lift
 * checkbox, and on confirm packs the non-zero kinds and their summed price into the result intent.
 */
package com.lib.jiabao.view.main.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanlatro.httplib.HttpHelper;
import com.lanlatro.httplib.model.ItemModel;
import com.lanlatro.httplib.model.LargeCategoryBean;
import com.lib.jiabao.util.GsonUtil;
import com.lib.jiabao.view.base.BaseListActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The large-item types with a count each and whether the building has a lift. Confirming returns
 * category_info, whether_elevator, floor_price (price times count, summed) and image (none: there
 * is no camera step).
 */
public class LargeTypeActivity extends BaseListActivity {
    /**
     * Index-aligned with counts, and filled in the load callback.
     */
    private final List<LargeCategoryBean.ChildBean> kinds = new ArrayList<>();
    private final List<TextView> counts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp("大件类型");
        CheckBox elevator = new CheckBox(this);
        elevator.setText("有电梯");
        // Added before the request is made, so the checkbox is the list's first child and the
        // count rows follow it.
        list.addView(elevator);
        HttpHelper.get("/customer/large/category", LargeCategoryBean.class, bean -> {
            for (LargeCategoryBean.DataBean parent : bean.getData()) {
                for (LargeCategoryBean.ChildBean kind : parent.getChildren()) {
                    kinds.add(kind);
                    counts.add(addCountRow(kind.getType() + "  ¥" + kind.getPrice(), 0));
                }
            }
            confirm.setVisibility(View.VISIBLE);
        });
        confirm.setOnClickListener(v -> {
            List<ItemModel> items = new ArrayList<>();
            // BigDecimal keeps the sum exact: prices written 20 and 10.5 with counts 2 and 1 give
            // 40 + 10.5, sent as 50.5.
            BigDecimal price = BigDecimal.ZERO;
            for (int i = 0; i < kinds.size(); i++) {
                int number = count(counts.get(i));
                if (number > 0) {
                    items.add(new ItemModel(kinds.get(i).getType(), number));
                    price = price.add(new BigDecimal(kinds.get(i).getPrice()).multiply(BigDecimal.valueOf(number)));
                }
            }
            // category_info holds only the kinds with a count above 0, as Gson JSON of their
            // ItemModel type and number; whether_elevator is 1 when the box is checked, else 0.
            setResult(RESULT_OK, new Intent().putExtra("category_info", GsonUtil.toJson(items))
                    .putExtra("whether_elevator", elevator.isChecked() ? "1" : "0")
                    .putExtra("floor_price", price.toPlainString()).putExtra("image", ""));
            finish();
        });
    }
}
