/*
 * Builds a horizontal title row in code: a padded back label with fixed text, an empty left label,
 * and a title that takes the remaining width and centres its text. Callers fill the title from a
 * resource or a string, set or read the left label, and attach the back action. Nothing reacts to
 * a click on back until setBackOnClickListener is called.
 */
package com.infrastructure.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A screen's title row: back, a left text and the title. */
public class TitleBar extends LinearLayout {
    private final TextView back;
    private final TextView leftText;
    private final TextView title;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        back = new TextView(context);
        back.setText("返回");
        back.setPadding(24, 24, 24, 24);
        leftText = new TextView(context);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        addView(back);
        addView(leftText);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setTitle(int res) {
        title.setText(res);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setLeftText(String text) {
        leftText.setText(text);
    }

    public TextView getLeftText() {
        return leftText;
    }

    public void setBackOnClickListener(OnClickListener listener) {
        back.setOnClickListener(listener);
    }
}
