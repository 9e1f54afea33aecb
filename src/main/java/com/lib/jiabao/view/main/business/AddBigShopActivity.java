/*
 * Loads the category tree, shows one count row per child kind with counts restored from the
 * incoming largeWasteList, and on confirm turns the non-zero rows into three JSON strings plus a
 * fresh largeWasteList. parents, kinds and counts grow together inside the load callback, so index
 * i in each refers to the same row.
 */
package com.lib.jiabao.view.main.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlatro.httplib.HttpHelper;
import com.lanlatro.httplib.model.AddBigAllDataBean;
import com.lanlatro.httplib.model.LargeCategoryBean;
import com.lib.jiabao.view.base.BaseListActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The large-item kinds with a count each, restored from largeWasteList. Confirming hands on
 * add_data, all_data, add_big_data and largeWasteList: as the result when started for one, else
 * to the running BigShopActivity.
 */
public class AddBigShopActivity extends BaseListActivity {
    /**
     * Index-aligned with kinds and counts; a parent appears once for each child kind it has.
     */
    private final List<LargeCategoryBean.DataBean> parents = new ArrayList<>();
    private final List<LargeCategoryBean.ChildBean> kinds = new ArrayList<>();
    private final List<TextView> counts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp("添加大件");
        // May be null when the caller sends no list; the loop below then leaves every count at 0.
        ArrayList<AddBigAllDataBean> chosen = getIntent().getParcelableArrayListExtra("largeWasteList");
        HttpHelper.get("/customer/large/category", LargeCategoryBean.class, bean -> {
            for (LargeCategoryBean.DataBean parent : bean.getData()) {
                for (LargeCategoryBean.ChildBean kind : parent.getChildren()) {
                    int count = 0;
                    // Matches by kind id; if the list holds the same id twice, the later entry's
                    // number wins.
                    for (int k = 0; chosen != null && k < chosen.size(); k++) {
                        if (chosen.get(k).getId().equals(kind.getId())) {
                            count = chosen.get(k).getNumber();
                        }
                    }
                    parents.add(parent);
                    kinds.add(kind);
                    counts.add(addCountRow(parent.getName() + "-" + kind.getType() + "  " + kind.getPrice(), count));
                }
            }
            confirm.setVisibility(View.VISIBLE);
        });
        confirm.setOnClickListener(v -> confirm());
    }

    private void confirm() {
        JSONArray addData = new JSONArray();
        JSONArray allData = new JSONArray();
        JSONArray addBigData = new JSONArray();
        ArrayList<AddBigAllDataBean> largeWasteList = new ArrayList<>();
        Set<String> parentIds = new HashSet<>();
        for (int i = 0; i < kinds.size(); i++) {
            int number = count(counts.get(i));
            // Rows left at 0 are left out of all four outputs.
            if (number == 0) {
                continue;
            }
            LargeCategoryBean.DataBean parent = parents.get(i);
            LargeCategoryBean.ChildBean kind = kinds.get(i);
            addData.add(new JSONObject().fluentPut("type", kind.getType()).fluentPut("number", number)
                    .fluentPut("price", kind.getPrice()).fluentPut("icon", kind.getIcon()).fluentPut("parent_id", parent.getId()));
            // HashSet.add returns false for a parent already seen, so all_data lists each parent
            // once: counts 2, 0, 1 on three kinds where the first and third share a parent give
            // two add_data entries but one all_data entry.
            if (parentIds.add(parent.getId())) {
                allData.add(new JSONObject().fluentPut("id", parent.getId()).fluentPut("name", parent.getName()));
            }
            // Integer.valueOf throws NumberFormatException if a kind id isn't numeric; the count
            // is sent as weight.
            addBigData.add(new JSONObject().fluentPut("second_id", Integer.valueOf(kind.getId())).fluentPut("weight", number));
            // Carried back so that the next opening of this screen restores these counts.
            largeWasteList.add(new AddBigAllDataBean(kind.getId(), number));
        }
        Intent data = new Intent().putExtra("add_data", addData.toJSONString()).putExtra("all_data", allData.toJSONString())
                .putExtra("add_big_data", addBigData.toJSONString()).putParcelableArrayListExtra("largeWasteList", largeWasteList);
        // getCallingActivity is non-null only when this screen was started for a result.
        if (getCallingActivity() != null) {
            setResult(RESULT_OK, data);
        } else {
            // CLEAR_TOP together with SINGLE_TOP removes screens above an existing BigShopActivity
            // and hands it this intent through onNewIntent instead of creating a new instance.
            startActivity(data.setClass(this, BigShopActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
        finish();
    }
}
