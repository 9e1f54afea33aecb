/*
 * Looks up each required view in the inflated source by id and assigns it to the matching field of
 * the target activity, then routes clicks on btn_submit through a debouncing listener to
 * target.onClick. unbind may be called once: it clears the target reference and every field set
 * here, and detaches the click listener.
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
public class BigShopActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which also serves as the marker that the bindings are gone.
   */
  private BigShopActivity target;

  /**
   * Held only so that unbind can detach the listener installed below.
   */
  private View viewBtnSubmit;

  public BigShopActivity_ViewBinding(final BigShopActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing or the view has the wrong type.
    target.bigLinkman = Utils.findRequiredViewAsType(source, R.id.big_linkman, "field 'bigLinkman'", MyMultipleText.class);
    target.bigPhone = Utils.findRequiredViewAsType(source, R.id.big_phone, "field 'bigPhone'", MyMultipleText.class);
    target.bigAddress = Utils.findRequiredViewAsType(source, R.id.big_address, "field 'bigAddress'", MyMultipleText.class);
    target.bigTime = Utils.findRequiredViewAsType(source, R.id.big_time, "field 'bigTime'", MyMultipleText.class);
    target.bigType = Utils.findRequiredViewAsType(source, R.id.big_type, "field 'bigType'", MyMultipleText.class);
    target.bigHousing = Utils.findRequiredViewAsType(source, R.id.big_housing, "field 'bigHousing'", MyMultipleText.class);
    target.bigRemark = Utils.findRequiredViewAsType(source, R.id.big_remark, "field 'bigRemark'", MyMultipleText.class);
    target.bigUpData = Utils.findRequiredViewAsType(source, R.id.big_updata, "field 'bigUpData'", TextView.class);
    target.bigShopLl = Utils.findRequiredViewAsType(source, R.id.big_shop_ll, "field 'bigShopLl'", LinearLayout.class);
    // Taken as a plain View, with no type check.
    target.bigShopLine = Utils.findRequiredView(source, R.id.big_shop_line, "field 'bigShopLine'");
    target.bigShopAllPrice = Utils.findRequiredViewAsType(source, R.id.big_shop_all_price, "field 'bigShopAllPrice'", TextView.class);
    target.bigTitlebar = Utils.findRequiredViewAsType(source, R.id.big_titlebar, "field 'bigTitlebar'", TitleBar.class);
    target.tvScrapTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_scrap_total_price, "field 'tvScrapTotalPrice'", TextView.class);
    // btn_submit is both stored as a field and routed to onClick.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'tvSubmit' and method 'onClick'");
    // One lookup serves both the field and the listener; castView checks the type here.
    target.tvSubmit = Utils.castView(view, R.id.btn_submit, "field 'tvSubmit'", TextView.class);
    viewBtnSubmit = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable has run on the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    BigShopActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bigLinkman = null;
    target.bigPhone = null;
    target.bigAddress = null;
    target.bigTime = null;
    target.bigType = null;
    target.bigHousing = null;
    target.bigRemark = null;
    target.bigUpData = null;
    target.bigShopLl = null;
    target.bigShopLine = null;
    target.bigShopAllPrice = null;
    target.bigTitlebar = null;
    target.tvScrapTotalPrice = null;
    target.tvSubmit = null;
    target.tvNotice = null;

    // The anonymous listener holds the activity, so detaching it releases that reference from the
    // view.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
