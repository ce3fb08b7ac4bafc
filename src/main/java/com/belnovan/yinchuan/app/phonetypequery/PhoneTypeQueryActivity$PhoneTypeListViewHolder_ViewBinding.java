/*
 * Finds the phonetype_text TextView in a row view and assigns it to a PhoneTypeListViewHolder, and
 * unbind() sets it back to null. findRequiredViewAsType throws if the row has no view with that id
 * or the view is not a TextView.
 */
package com.belnovan.yinchuan.app.phonetypequery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;

public class PhoneTypeQueryActivity$PhoneTypeListViewHolder_ViewBinding implements Unbinder {
  private PhoneTypeQueryActivity.PhoneTypeListViewHolder target;

  @UiThread
  public PhoneTypeQueryActivity$PhoneTypeListViewHolder_ViewBinding(PhoneTypeQueryActivity.PhoneTypeListViewHolder target,
      View source) {
    this.target = target;

    target.phonetype_text = Utils.findRequiredViewAsType(source, R.id.phonetype_text, "field 'phonetype_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneTypeQueryActivity.PhoneTypeListViewHolder target = this.target;
    // unbind works only once: the first call clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phonetype_text = null;
  }
}
