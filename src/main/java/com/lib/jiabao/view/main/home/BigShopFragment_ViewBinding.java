/*
 * Connects BigShopFragment's annotated fields to views found by id in the given root and sends
 * clicks on the submit button and the three choice rows to onViewClicked. unbind reverses this by
 * nulling the fragment's view fields and detaching the four listeners; a second call throws
 * IllegalStateException because target is already null.
 */
package com.lib.jiabao.view.main.home;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao.R;

public class BigShopFragment_ViewBinding implements Unbinder {
  private BigShopFragment target;

  /**
   * Views that carry click listeners are kept so unbind can detach them.
   */
  private View view2131297134;

  private View view2131297135;

  private View view2131297136;

  private View view2131298169;

  /**
   * Each lookup throws if the view is missing or of the wrong type; the quoted text names the
   * field or method in that error.
   */
  public BigShopFragment_ViewBinding(final BigShopFragment target, View source) {
    this.target = target;

    View view;
    target.tvVillageAddress = Utils.findRequiredViewAsType(source, R.id.tv_village_address, "field 'tvVillageAddress'", TextView.class);
    target.tvAddressInformation = Utils.findRequiredViewAsType(source, R.id.tv_addressee_information, "field 'tvAddressInformation'", TextView.class);
    target.tvBigType = Utils.findRequiredViewAsType(source, R.id.tv_big_type, "field 'tvBigType'", TextView.class);
    target.tvScrapTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_scrap_total_price, "field 'tvScrapTotalPrice'", TextView.class);
    // The submit view is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131298169 = view;
    // Debouncing drops a click that follows another too closely, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.bigShopLine = Utils.findRequiredView(source, R.id.big_shop_line, "field 'bigShopLine'");
    target.bigShopLl = Utils.findRequiredViewAsType(source, R.id.big_shop_ll, "field 'bigShopLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_choice_address, "method 'onViewClicked'");
    view2131297134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choice_type, "method 'onViewClicked'");
    view2131297136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choice_time, "method 'onViewClicked'");
    view2131297135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BigShopFragment target = this.target;
    // target is read and then cleared, which makes this guard fire on any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVillageAddress = null;
    target.tvAddressInformation = null;
    target.tvBigType = null;
    target.tvScrapTotalPrice = null;
    target.tvSubmit = null;
    target.tvTime = null;
    target.etRemark = null;
    target.bigShopLine = null;
    target.bigShopLl = null;

    // Removing listeners stops the views from holding the fragment through the anonymous
    // listeners.
    view2131298169.setOnClickListener(null);
    view2131298169 = null;
    view2131297134.setOnClickListener(null);
    view2131297134 = null;
    view2131297136.setOnClickListener(null);
    view2131297136 = null;
    view2131297135.setOnClickListener(null);
    view2131297135 = null;
  }
}
