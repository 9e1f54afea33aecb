/*
 * A plain ListView subclass that adds nothing beyond the inflation constructor.
 */
package com.lib.jiabao.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class YiRecyclerView extends ListView {
    public YiRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
