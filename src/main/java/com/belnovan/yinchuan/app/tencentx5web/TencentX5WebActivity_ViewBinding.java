/*
 * Binds the web screen's title text and web view to the activity's fields, and sends back and
 * close taps to onBackClick and onCloseClick. unbind clears the fields and both listeners, and it
 * may run only once.
 */
package com.belnovan.yinchuan.app.tencentx5web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;
import com.tencent.smtt.sdk.WebView;

public class TencentX5WebActivity_ViewBinding implements Unbinder {
  private TencentX5WebActivity target;

  /**
   * Kept for unbind only, because the activity has no fields for the two buttons.
   */
  private View backButtonView;
  private View closeButtonView;

  @UiThread
  public TencentX5WebActivity_ViewBinding(TencentX5WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TencentX5WebActivity_ViewBinding(final TencentX5WebActivity target, View source) {
    this.target = target;

    View view;
    target.textView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'textView'", TextView.class);
    // The type check requires web_view to be the Tencent SDK WebView imported here; a view of any
    // other class under this id makes the lookup throw.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onBackClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onCloseClick'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TencentX5WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before anything else makes a repeated unbind throw instead of clearing
    // the bindings twice.
    this.target = null;

    target.textView = null;
    target.webView = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
