/*
 * Builds simple list screens in code: setUp inflates the shared layout and makes the title bar's
 * back finish the screen, after which addRow and addCountRow append to list and subclasses wire
 * confirm. setUp must run before either add method, since list and confirm stay null until then.
 */
package com.lib.jiabao.view.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.infrastructure.ui.TitleBar;
import com.jude.beam.bijection.Presenter;
import com.lib.jiabao.R;

/** A titled list screen: rows of text, or rows with a count, and a confirm button. */
public class BaseListActivity extends BaseActivity<Presenter> {
    protected LinearLayout list;
    protected TextView confirm;

    protected void setUp(String title) {
        setContentView(R.layout.activity_list);
        TitleBar titleBar = findViewById(R.id.list_titlebar);
        titleBar.setTitle(title);
        titleBar.setBackOnClickListener(v -> finish());
        list = findViewById(R.id.ll_list);
        confirm = findViewById(R.id.btn_confirm);
    }

    protected void addRow(String text, View.OnClickListener listener) {
        TextView row = new TextView(this);
        row.setText(text);
        row.setPadding(32, 32, 32, 32);
        row.setOnClickListener(listener);
        list.addView(row);
    }

    /** Adds a row whose count − and ＋ change, and returns the count's view. */
    protected TextView addCountRow(String text, int count) {
        View row = View.inflate(this, R.layout.item_count, null);
        ((TextView) row.findViewById(R.id.tv_name)).setText(text);
        TextView number = row.findViewById(R.id.tv_count);
        number.setText(String.valueOf(count));
        // Each tap re-reads the shown text through count instead of using the starting value, and
        // − stops at 0: a row starting at 1 goes to 0 on −, and another − keeps it at 0.
        row.findViewById(R.id.tv_minus).setOnClickListener(v -> number.setText(String.valueOf(Math.max(0, count(number) - 1))));
        row.findViewById(R.id.tv_plus).setOnClickListener(v -> number.setText(String.valueOf(count(number) + 1)));
        list.addView(row);
        return number;
    }

    /**
     * Parses the shown text; count rows only ever show numbers written from ints, so callers read
     * counts back through this.
     */
    protected static int count(TextView number) {
        return Integer.parseInt(number.getText().toString());
    }
}
