/*
 * Connects the HomeFragment layout's views to the fragment's fields and click handlers. The
 * constructor looks up each required view by id, assigns five fields on the target, and attaches
 * click listeners that call onNoticeItemClick, onMessageClick and onNoticeMoreClick. The three
 * clicked views are kept so unbind() can detach them. unbind() clears the fields and listeners and
 * may run only once.
 */
package com.belnovan.yinchuan.app.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Held only so unbind() can remove the listeners attached in the constructor.
   */
  private View noticeTextViewSource;
  private View messageImageViewSource;
  private View noticeMoreTextViewSource;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.noticeXBanner = Utils.findRequiredViewAsType(source, R.id.notice_x_banner, "field 'noticeXBanner'", XBanner.class);
    target.serviceRecyclerView = Utils.findRequiredViewAsType(source, R.id.service_recycler_view, "field 'serviceRecyclerView'", RecyclerView.class);
    // The notice text view is both a field and a click target, so it is found once and then cast,
    // and that same View receives the listener.
    View view = Utils.findRequiredView(source, R.id.notice_text_view, "field 'noticeTextView' and method 'onNoticeItemClick'");
    target.noticeTextView = Utils.castView(view, R.id.notice_text_view, "field 'noticeTextView'", TextView.class);
    noticeTextViewSource = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap triggers the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoticeItemClick();
      }
    });
    target.activityXBanner = Utils.findRequiredViewAsType(source, R.id.activity_x_banner, "field 'activityXBanner'", XBanner.class);
    view = Utils.findRequiredView(source, R.id.message_image_view, "method 'onMessageClick'");
    messageImageViewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_more_text_view, "method 'onNoticeMoreClick'");
    noticeMoreTextViewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoticeMoreClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind() throws; nulling target first is what marks the bindings as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.noticeXBanner = null;
    target.serviceRecyclerView = null;
    target.noticeTextView = null;
    target.activityXBanner = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment, which they
    // reference through the final target parameter.
    noticeTextViewSource.setOnClickListener(null);
    noticeTextViewSource = null;
    messageImageViewSource.setOnClickListener(null);
    messageImageViewSource = null;
    noticeMoreTextViewSource.setOnClickListener(null);
    noticeMoreTextViewSource = null;
  }
}
