/*
 * Wires the settings screen's layout to its activity. It looks up each required view under a root
 * view, stores the cache-size label and the logout button in the activity's fields, and sends
 * clicks on thirteen views to the activity's handler methods. Each clicked view is also kept in a
 * private field so unbind can detach its listener later. Binding must run on the UI thread after
 * the layout exists, because a missing id makes the lookup fail. unbind may run only once, and
 * afterwards the activity's two bound fields are null again.
 */
package com.belnovan.yinchuan.app.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each clicked view is kept here only so unbind can remove its listener and drop the reference.
   * The logout button is kept here as well, even though the activity field also holds it.
   */
  private View logoutButtonView;
  private View backImageViewView;
  private View forgotPasswordItemView;
  private View modifyPasswordItemView;
  private View resetServicePwdItemView;
  private View changePhoneItemView;
  private View clearCacheItemView;
  private View checkUpdateItemView;
  private View serviceWebsiteItemView;
  private View serviceHotLineItemView;
  private View recommendFriendsItemView;
  private View feedBackView;
  private View aboutUsItemView;

  /**
   * Binds against the window's decor view, so this works only after setContentView has put the
   * settings layout in place.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the order below, and the first missing id throws. Any listeners set before that
   * point stay attached.
   */
  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The cache label is bound as a field only and gets no click listener.
    target.cacheSizeTextView = Utils.findRequiredViewAsType(source, R.id.cache_size_text_view, "field 'cacheSizeTextView'", TextView.class);
    // The description names both the field and the handler, so the error for a missing logout
    // button mentions both uses.
    view = Utils.findRequiredView(source, R.id.logout_button, "field 'logoutButton' and method 'onLogoutClick'");
    // castView throws if the view found under this id is not a Button.
    target.logoutButton = Utils.castView(view, R.id.logout_button, "field 'logoutButton'", Button.class);
    logoutButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables
    // clicking, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
    // From here on the views only need click handlers, so nothing is written into the activity.
    view = Utils.findRequiredView(source, R.id.back_image_view, "method 'onBackClick'");
    backImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password_item, "method 'onForgotPasswordItemClick'");
    forgotPasswordItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPasswordItemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_password_item, "method 'onModifyPasswordItemClick'");
    modifyPasswordItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyPasswordItemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_servicePwd_item, "method 'onResetServicePwdItemClick'");
    resetServicePwdItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetServicePwdItemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_phone_item, "method 'onChangePhoneItemClick'");
    changePhoneItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePhoneItemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache_item, "method 'onClearCacheItemClick'");
    clearCacheItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearCacheItemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.check_update_item, "method 'onCheckUpdateItemClick'");
    checkUpdateItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckUpdateItemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.service_website_item, "method 'onServiceWebSiteItemClick'");
    serviceWebsiteItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceWebSiteItemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.service_hot_line_item, "method 'onServiceHotLineItemClick'");
    serviceHotLineItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceHotLineItemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_friends_item, "method 'onRecommendFriendsItemClick'");
    recommendFriendsItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecommendFriendsItemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_back, "method 'onfeedBackClick'");
    feedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onfeedBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us_item, "method 'onAboutUsItemClick'");
    aboutUsItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutUsItemClick();
      }
    });
  }

  /**
   * Calling unbind a second time throws. The target is cleared first, so a repeat call is caught
   * before any view is touched.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two activity fields set in the constructor are reset.
    target.cacheSizeTextView = null;
    target.logoutButton = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners, which capture the activity.
    logoutButtonView.setOnClickListener(null);
    logoutButtonView = null;
    backImageViewView.setOnClickListener(null);
    backImageViewView = null;
    forgotPasswordItemView.setOnClickListener(null);
    forgotPasswordItemView = null;
    modifyPasswordItemView.setOnClickListener(null);
    modifyPasswordItemView = null;
    resetServicePwdItemView.setOnClickListener(null);
    resetServicePwdItemView = null;
    changePhoneItemView.setOnClickListener(null);
    changePhoneItemView = null;
    clearCacheItemView.setOnClickListener(null);
    clearCacheItemView = null;
    checkUpdateItemView.setOnClickListener(null);
    checkUpdateItemView = null;
    serviceWebsiteItemView.setOnClickListener(null);
    serviceWebsiteItemView = null;
    serviceHotLineItemView.setOnClickListener(null);
    serviceHotLineItemView = null;
    recommendFriendsItemView.setOnClickListener(null);
    recommendFriendsItemView = null;
    feedBackView.setOnClickListener(null);
    feedBackView = null;
    aboutUsItemView.setOnClickListener(null);
    aboutUsItemView = null;
  }
}
