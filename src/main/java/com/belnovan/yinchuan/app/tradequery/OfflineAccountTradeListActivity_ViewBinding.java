/*
 * Lookups run against the window's decor view unless a root view is given. Each lookup throws when
 * its id is missing, and the two field lookups also throw when the type is wrong. unbind nulls
 * both activity fields and detaches the back listener, and it refuses to run a second time.
 */
package com.belnovan.yinchuan.app.tradequery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the activity's refresh layout and list, and wires the back click.
 */
public class OfflineAccountTradeListActivity_ViewBinding implements Unbinder {
  private OfflineAccountTradeListActivity target;

  /**
   * Remembers the back view, which has no activity field, so that unbind can remove its listener.
   */
  private View view2131689638;

  @UiThread
  public OfflineAccountTradeListActivity_ViewBinding(OfflineAccountTradeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineAccountTradeListActivity_ViewBinding(final OfflineAccountTradeListActivity target,
      View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tradeRecyclerView = Utils.findRequiredViewAsType(source, R.id.trade_recycler_view, "field 'tradeRecyclerView'", RecyclerView.class);
    // The back view only needs to be a View, so no type is checked here.
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onBackClick'");
    view2131689638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineAccountTradeListActivity target = this.target;
    // A second unbind finds the target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.tradeRecyclerView = null;

    view2131689638.setOnClickListener(null);
    view2131689638 = null;
  }
}
