/*
 * Binds the target activity's view fields to the inflated layout by id and sends clicks on
 * big_updata through a debouncing listener to target.onClick; unbind, allowed once, nulls every
 * bound field and removes that listener.
 */
package com.lib.jiabao.view.main.business;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.infrastructure.ui.TitleBar;
import com.lib.jiabao.R;
import com.lib.jiabao.util.MyMultipleText;

/**
 * Wires the activity's view fields and its submit click to the inflated layout. unbind reverses
 * this.
 */
public class SubstituteActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value means the bindings are already gone.
   */
  private SubstituteActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View viewBigUpdata;

  public SubstituteActivity_ViewBinding(final SubstituteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException with the quoted description if the id
    // isn't in source or the view isn't of the given class.
    target.bigTitlebar = Utils.findRequiredViewAsType(source, R.id.big_titlebar, "field 'bigTitlebar'", TitleBar.class);
    // Looked up as a plain View, so no type is checked.
    target.bigShopLine = Utils.findRequiredView(source, R.id.big_shop_line, "field 'bigShopLine'");
    target.bigShopLl = Utils.findRequiredViewAsType(source, R.id.big_shop_ll, "field 'bigShopLl'", LinearLayout.class);
    target.bigLinkman = Utils.findRequiredViewAsType(source, R.id.big_linkman, "field 'bigLinkman'", MyMultipleText.class);
    target.bigPhone = Utils.findRequiredViewAsType(source, R.id.big_phone, "field 'bigPhone'", MyMultipleText.class);
    target.bigAddress = Utils.findRequiredViewAsType(source, R.id.big_address, "field 'bigAddress'", MyMultipleText.class);
    target.bigHousing = Utils.findRequiredViewAsType(source, R.id.big_housing, "field 'bigHousing'", MyMultipleText.class);
    target.bigTime = Utils.findRequiredViewAsType(source, R.id.big_time, "field 'bigTime'", MyMultipleText.class);
    target.bigType = Utils.findRequiredViewAsType(source, R.id.big_type, "field 'bigType'", MyMultipleText.class);
    target.txt_price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", TextView.class);
    target.bigRemark = Utils.findRequiredViewAsType(source, R.id.big_remark, "field 'bigRemark'", MyMultipleText.class);
    // big_updata is both stored as a field and routed to onClick.
    view = Utils.findRequiredView(source, R.id.big_updata, "field 'bigUpData' and method 'onClick'");
    // The view found once above is cast here, so the field and the click handler share it.
    target.bigUpData = Utils.castView(view, R.id.big_updata, "field 'bigUpData'", TextView.class);
    viewBigUpdata = view;
    // The debouncing listener ignores taps until its re-enable has run on the main thread, so a
    // burst of taps calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bigShopAllPrice = Utils.findRequiredViewAsType(source, R.id.big_shop_all_price, "field 'bigShopAllPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    SubstituteActivity target = this.target;
    // Throws on a repeat call, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bigTitlebar = null;
    target.bigShopLine = null;
    target.bigShopLl = null;
    target.bigLinkman = null;
    target.bigPhone = null;
    target.bigAddress = null;
    target.bigHousing = null;
    target.bigTime = null;
    target.bigType = null;
    target.txt_price = null;
    target.bigRemark = null;
    target.bigUpData = null;
    target.bigShopAllPrice = null;

    // Removing the listener drops the view's hold on the activity that the anonymous class
    // captured.
    viewBigUpdata.setOnClickListener(null);
    viewBigUpdata = null;
  }
}
