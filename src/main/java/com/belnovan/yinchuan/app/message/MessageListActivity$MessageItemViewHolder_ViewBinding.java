/*
 * Binds the three TextViews of one message row holder to views found by id under the row's root
 * view and clears them again on unbind. Each lookup is required, so a layout without one of these
 * ids fails during construction, and unbind can run only once per binding.
 */
package com.belnovan.yinchuan.app.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;

public class MessageListActivity$MessageItemViewHolder_ViewBinding implements Unbinder {
  private MessageListActivity.MessageItemViewHolder target;

  @UiThread
  public MessageListActivity$MessageItemViewHolder_ViewBinding(MessageListActivity.MessageItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView; rows built from the
    // no-more-data layout never reach this binding.
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.content_text_view, "field 'contentTextView'", TextView.class);
    target.createDateTextView = Utils.findRequiredViewAsType(source, R.id.create_date_text_view, "field 'createDateTextView'", TextView.class);
    target.isReadTextView = Utils.findRequiredViewAsType(source, R.id.is_read_text_view, "field 'isReadTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListActivity.MessageItemViewHolder target = this.target;
    // A second unbind throws instead of passing silently, because target was set to null by the
    // first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTextView = null;
    target.createDateTextView = null;
    target.isReadTextView = null;
  }
}
