/*
 * Binds PhoneTypeQueryActivity's two RecyclerViews and its back button by id, using either the
 * window's decor view or a given root view, and undoes this in unbind. The back button gets a
 * DebouncingOnClickListener that calls onBackClick. The button view is kept in a field so that
 * unbind can remove the listener. unbind may run once; a second call throws because target has
 * been cleared.
 */
package com.belnovan.yinchuan.app.phonetypequery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;

public class PhoneTypeQueryActivity_ViewBinding implements Unbinder {
  private PhoneTypeQueryActivity target;

  private View view2131689637;

  @UiThread
  public PhoneTypeQueryActivity_ViewBinding(PhoneTypeQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneTypeQueryActivity_ViewBinding(final PhoneTypeQueryActivity target, View source) {
    this.target = target;

    View view;
    target.phoneVendorRecyclerView = Utils.findRequiredViewAsType(source, R.id.phonevendor_recycler, "field 'phoneVendorRecyclerView'", RecyclerView.class);
    target.phoneTypeRecyclerView = Utils.findRequiredViewAsType(source, R.id.phonetype_recycler, "field 'phoneTypeRecyclerView'", RecyclerView.class);
    // Throws if the layout has no back_image_view, and names onBackClick in the message.
    view = Utils.findRequiredView(source, R.id.back_image_view, "method 'onBackClick'");
    view2131689637 = view;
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
    PhoneTypeQueryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneVendorRecyclerView = null;
    target.phoneTypeRecyclerView = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131689637.setOnClickListener(null);
    view2131689637 = null;
  }
}
