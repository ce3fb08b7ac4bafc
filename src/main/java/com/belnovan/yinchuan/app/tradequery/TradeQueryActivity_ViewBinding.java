/*
 * Connects this menu screen's three clickable views to its handlers. The constructor finds each
 * required view, keeps it and attaches a debounced listener. unbind detaches each listener and
 * clears the stored views. It throws if called a second time. No view fields are assigned on the
 * activity, since it declares none.
 */
package com.belnovan.yinchuan.app.tradequery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;

public class TradeQueryActivity_ViewBinding implements Unbinder {
  private TradeQueryActivity target;

  private View view2131689637;

  private View view2131689783;

  private View view2131689784;

  @UiThread
  public TradeQueryActivity_ViewBinding(TradeQueryActivity target) {
    // Looks up the views from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeQueryActivity_ViewBinding(final TradeQueryActivity target, View source) {
    this.target = target;

    View view;
    // Missing ids fail here, with an error naming the handler method.
    view = Utils.findRequiredView(source, R.id.back_image_view, "method 'onBackClick'");
    view2131689637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.river_account_trade_query_item, "method 'onRiverAccountTradeQueryItemClick'");
    view2131689783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRiverAccountTradeQueryItemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.offline_account_trade_query_item, "method 'onOfflineAccountTradeQueryItemClick'");
    view2131689784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOfflineAccountTradeQueryItemClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeQueryActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener drops the listeners' references to the activity.
    view2131689637.setOnClickListener(null);
    view2131689637 = null;
    view2131689783.setOnClickListener(null);
    view2131689783 = null;
    view2131689784.setOnClickListener(null);
    view2131689784 = null;
  }
}
