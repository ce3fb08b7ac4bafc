/*
 * ButterKnife binding for the trade list activity. The constructor stores the refresh layout, list
 * and tab row in the activity's fields. It also attaches debounced click listeners that call
 * onBackClick and detailHistory. unbind nulls those fields and removes both listeners. The
 * one-argument constructor binds against the window's decor view, so ids are looked up across the
 * whole window hierarchy.
 */
package com.belnovan.yinchuan.app.tradequery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RiverAccountTradeList_2Activity_ViewBinding implements Unbinder {
  private RiverAccountTradeList_2Activity target;

  /**
   * The clicked views are kept only so unbind can detach their listeners later.
   */
  private View view2131689637;

  private View view2131689710;

  @UiThread
  public RiverAccountTradeList_2Activity_ViewBinding(RiverAccountTradeList_2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RiverAccountTradeList_2Activity_ViewBinding(final RiverAccountTradeList_2Activity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or has the wrong type, naming the field or
    // method in the message.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tradeRecyclerView = Utils.findRequiredViewAsType(source, R.id.trade_recycler_view, "field 'tradeRecyclerView'", RecyclerView.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.mTablayout, "field 'mTablayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.back_image_view, "method 'onBackClick'");
    view2131689637 = view;
    // DebouncingOnClickListener ignores a further click until the current one has been handled, so
    // a double tap does not finish or open twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_history, "method 'detailHistory'");
    view2131689710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailHistory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RiverAccountTradeList_2Activity target = this.target;
    // target is nulled on the first unbind, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.tradeRecyclerView = null;
    target.mTablayout = null;

    // Removing the listeners drops the views' references to the activity held through these
    // anonymous classes.
    view2131689637.setOnClickListener(null);
    view2131689637 = null;
    view2131689710.setOnClickListener(null);
    view2131689710 = null;
  }
}
