/*
 * Binds MessageListActivity. The subscribe switch is both a field and a checked-change source, the
 * refresh layout and recycler view are plain fields, and the back image is a debounced click
 * target. unbind nulls the three fields and removes both listeners, throwing if the bindings were
 * already cleared.
 */
package com.belnovan.yinchuan.app.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  private View messageSubscribeSwitchView;
  private View backImageViewView;

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.message_subscribe_switch, "field 'messageSubscribeSwitch' and method 'onMessageSubscribeCheckedChanged'");
    // castView fails at bind time if the view under this id is not a Switch.
    target.messageSubscribeSwitch = Utils.castView(view, R.id.message_subscribe_switch, "field 'messageSubscribeSwitch'", Switch.class);
    // The view is kept as a plain View, so unbind casts it back to CompoundButton to remove the
    // listener.
    messageSubscribeSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // Not debounced, so every state change reaches the activity, including setChecked calls made
      // from code. Only the new checked state is passed on.
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onMessageSubscribeCheckedChanged(p1);
      }
    });
    // These two are fields only; no listener is attached here, so unbind just nulls them.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.messageRecyclerView = Utils.findRequiredViewAsType(source, R.id.message_recycler_view, "field 'messageRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_image_view, "method 'onBackClick'");
    backImageViewView = view;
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
    MessageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageSubscribeSwitch = null;
    target.smartRefreshLayout = null;
    target.messageRecyclerView = null;

    ((CompoundButton) messageSubscribeSwitchView).setOnCheckedChangeListener(null);
    messageSubscribeSwitchView = null;
    backImageViewView.setOnClickListener(null);
    backImageViewView = null;
  }
}
