/*
 * Looks up the five child views of an EditTextField by id and stores them in its fields, then
 * clears those fields again on unbind.
 */
package com.belnovan.yinchuan.app.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;

public class EditTextField_ViewBinding implements Unbinder {
  private EditTextField target;

  @UiThread
  public EditTextField_ViewBinding(EditTextField target) {
    // Uses the field itself as the root to search, so its children must already be inflated.
    this(target, target);
  }

  @UiThread
  public EditTextField_ViewBinding(EditTextField target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent and names the field in the message; the
    // typed lookups also check the view's class.
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'textView'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTextField target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineView = null;
    target.container = null;
    target.textView = null;
    target.editText = null;
    target.imageView = null;
  }
}
