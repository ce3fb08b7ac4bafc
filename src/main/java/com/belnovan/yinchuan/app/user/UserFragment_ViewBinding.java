/*
 * Binds UserFragment's layout. The constructor looks up seven views into the fragment's fields and
 * attaches click listeners to six items, each forwarding to one fragment handler, and unbind
 * reverses all of it. Lookups use the required-view helpers, so a missing view or one of the wrong
 * type fails during binding with a message naming the field or method, instead of leaving a null
 * field. Construction and unbinding belong on the UI thread.
 */
package com.belnovan.yinchuan.app.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and checked there to detect a second call.
   */
  private UserFragment target;

  /**
   * Holds the user_container view so unbind can remove its listener. The five fields below do the
   * same for the account detail, bills, citizen card, traffic card and setting items, in that
   * order.
   */
  private View view2131689822;

  private View view2131689830;

  private View view2131689831;

  private View view2131689832;

  private View view2131689833;

  private View view2131689834;

  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup before the result is stored in its own field.
    View view;
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatar_image_view, "field 'avatarImageView'", ImageView.class);
    target.loginAccountTextView = Utils.findRequiredViewAsType(source, R.id.login_account_text_view, "field 'loginAccountTextView'", TextView.class);
    target.userInfoContainer = Utils.findRequiredViewAsType(source, R.id.user_info_container, "field 'userInfoContainer'", LinearLayout.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_text_view, "field 'nameTextView'", TextView.class);
    target.phoneTextView = Utils.findRequiredViewAsType(source, R.id.phone_text_view, "field 'phoneTextView'", TextView.class);
    target.authenticationTextView = Utils.findRequiredViewAsType(source, R.id.authentication_text_view, "field 'authenticationTextView'", TextView.class);
    target.authenticationContainer = Utils.findRequiredViewAsType(source, R.id.authentication_container, "field 'authenticationContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.user_container, "method 'onUserInfoClick'");
    view2131689822 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_detail_item, "method 'onAccountDetailItemClick'");
    view2131689830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccountDetailItemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bills_item, "method 'onBillsItemClick'");
    view2131689831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBillsItemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_citizen_card_item, "method 'onMyCitizenCardItemClick'");
    view2131689832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyCitizenCardItemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_traffic_card_item, "method 'onMyTrafficCardItemClick'");
    view2131689833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyTrafficCardItemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_item, "method 'onSettingItemClick'");
    view2131689834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingItemClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    // A second unbind throws instead of running on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means this binding no longer keeps the fragment reachable.
    this.target = null;

    // Nulls the fragment's view fields so destroyed views are not held through the fragment.
    target.avatarImageView = null;
    target.loginAccountTextView = null;
    target.userInfoContainer = null;
    target.nameTextView = null;
    target.phoneTextView = null;
    target.authenticationTextView = null;
    target.authenticationContainer = null;

    // Listeners are removed because each anonymous listener captures the fragment.
    view2131689822.setOnClickListener(null);
    view2131689822 = null;
    view2131689830.setOnClickListener(null);
    view2131689830 = null;
    view2131689831.setOnClickListener(null);
    view2131689831 = null;
    view2131689832.setOnClickListener(null);
    view2131689832 = null;
    view2131689833.setOnClickListener(null);
    view2131689833 = null;
    view2131689834.setOnClickListener(null);
    view2131689834 = null;
  }
}
