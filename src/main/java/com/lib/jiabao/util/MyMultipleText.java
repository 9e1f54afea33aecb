/*
 * Lays out a label and an EditText in a 1:3 width split, reading the label text and the editable
 * flag from XML attributes. A non-editable field cannot take focus and shows a fixed hint, so taps
 * on it go to the listener given to setOnclick.
 */
package com.lib.jiabao.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lib.jiabao.R;

/**
 * A form row: a label and one right field. The field is typed into, or with editable="false" only
 * shows what the screen picks for it; both getters read that field.
 */
public class MyMultipleText extends LinearLayout {
    public interface OnMultipleClickListener {
        void onClick(View view);
    }

    private final EditText right;

    public MyMultipleText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MyMultipleText);
        TextView left = new TextView(context);
        left.setText(array.getString(R.styleable.MyMultipleText_leftText));
        right = new EditText(context);
        // editable defaults to true, so rows that omit the attribute can be typed into.
        if (!array.getBoolean(R.styleable.MyMultipleText_editable, true)) {
            right.setFocusable(false);
            right.setHint("请选择");
        }
        // The TypedArray is recycled once both attributes are read and must not be used
        // afterwards.
        array.recycle();
        setPadding(24, 0, 24, 0);
        addView(left, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(right, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 3));
    }

    public EditText getRightEt() {
        return right;
    }

    /**
     * Returns the same EditText, typed as its TextView superclass.
     */
    public TextView getRightTv() {
        return right;
    }

    public String getRightEtText() {
        return right.getText().toString();
    }

    public String getRightText() {
        return right.getText().toString();
    }

    public void setRightText(String text) {
        right.setText(text);
    }

    /**
     * The listener is set on the row and also on the field, because a tap on the clickable field
     * does not reach the row's own listener.
     */
    public void setOnclick(OnMultipleClickListener listener) {
        setOnClickListener(listener::onClick);
        right.setOnClickListener(listener::onClick);
    }
}
