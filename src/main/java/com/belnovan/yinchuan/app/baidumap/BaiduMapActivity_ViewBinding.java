/*
 * Connects BaiduMapActivity to its inflated layout. The constructor looks up three views into the
 * activity's fields and attaches click listeners that call onBackClick and onToBaiduMapClick. It
 * keeps those two clicked views so that unbind can detach their listeners and clear every
 * reference, which it can do once per binding.
 */
package com.belnovan.yinchuan.app.baidumap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.belnovan.yinchuan.app.R;

public class BaiduMapActivity_ViewBinding implements Unbinder {
  private BaiduMapActivity target;

  private View view2131689637;

  private View view2131689646;

  @UiThread
  public BaiduMapActivity_ViewBinding(BaiduMapActivity target) {
    // Without an explicit root, views are searched in the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaiduMapActivity_ViewBinding(final BaiduMapActivity target, View source) {
    this.target = target;

    View view;
    target.mapName = Utils.findRequiredViewAsType(source, R.id.baidu_map_name, "field 'mapName'", TextView.class);
    target.mapAddress = Utils.findRequiredViewAsType(source, R.id.baidu_map_address, "field 'mapAddress'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.baidumap, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.back_image_view, "method 'onBackClick'");
    view2131689637 = view;
    // The debouncing listener ignores a repeat click until the main thread has handled the first
    // one, so a double tap runs the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_baidumap_image, "method 'onToBaiduMapClick'");
    view2131689646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToBaiduMapClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaiduMapActivity target = this.target;
    // A second unbind fails here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapName = null;
    target.mapAddress = null;
    target.mapView = null;

    view2131689637.setOnClickListener(null);
    view2131689637 = null;
    view2131689646.setOnClickListener(null);
    view2131689646 = null;
  }
}
