/*
 * Attaches the step 2 fragment's views and click handlers. The constructor looks up each required
 * view in the inflated layout and stores eleven text and edit fields plus the send-code button on
 * the fragment. It then wires seven clickable views to fragment methods through debouncing
 * listeners, and keeps each of those views in a field of its own so unbind can detach its
 * listener. The constructor must run on the UI thread after the layout exists. Unbind may be
 * called once; a second call throws because the target has already been cleared.
 */
package com.belnovan.yinchuan.app.applyregister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.widget.EditTextField;

public class ApplyRegisterStep2Fragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private ApplyRegisterStep2Fragment target;

  /**
   * Kept so unbind can remove the click listener from the send-code button; the view fields below
   * do the same for the country, nation, sex, home region, company region and next-step items, in
   * that order.
   */
  private View view2131689665;

  private View view2131689735;

  private View view2131689738;

  private View view2131689740;

  private View view2131689743;

  private View view2131689747;

  private View view2131689811;

  @UiThread
  public ApplyRegisterStep2Fragment_ViewBinding(final ApplyRegisterStep2Fragment target, View source) {
    this.target = target;

    // Reused for each clickable view so the same reference can be stored in a field and given a
    // listener.
    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error message.
    target.countryTextView = Utils.findRequiredViewAsType(source, R.id.country_text_view, "field 'countryTextView'", TextView.class);
    target.nationTextView = Utils.findRequiredViewAsType(source, R.id.nation_text_view, "field 'nationTextView'", TextView.class);
    target.sexTextView = Utils.findRequiredViewAsType(source, R.id.sex_text_view, "field 'sexTextView'", TextView.class);
    target.homeRegionTextView = Utils.findRequiredViewAsType(source, R.id.home_region_text_view, "field 'homeRegionTextView'", TextView.class);
    target.homeAddressEditTextField = Utils.findRequiredViewAsType(source, R.id.home_address_edit_text_field, "field 'homeAddressEditTextField'", EditTextField.class);
    target.companyNameEditTextField = Utils.findRequiredViewAsType(source, R.id.company_name_edit_text_field, "field 'companyNameEditTextField'", EditTextField.class);
    target.companyRegionTextView = Utils.findRequiredViewAsType(source, R.id.company_region_text_view, "field 'companyRegionTextView'", TextView.class);
    target.companyAddressEditTextField = Utils.findRequiredViewAsType(source, R.id.company_address_edit_text_field, "field 'companyAddressEditTextField'", EditTextField.class);
    target.emailEdit = Utils.findRequiredViewAsType(source, R.id.mail_edit_text_field, "field 'emailEdit'", EditTextField.class);
    target.phoneEditTextField = Utils.findRequiredViewAsType(source, R.id.phone_edit_text_field, "field 'phoneEditTextField'", EditTextField.class);
    target.verificationCodeEditTextField = Utils.findRequiredViewAsType(source, R.id.verification_code_edit_text_field, "field 'verificationCodeEditTextField'", EditTextField.class);
    // Looked up as a plain View first because the same view serves as both the Button field and
    // the click target; castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.send_verification_code_button, "field 'sendVerificationCodeButton' and method 'onSendVerificationCodeClick'");
    target.sendVerificationCodeButton = Utils.castView(view, R.id.send_verification_code_button, "field 'sendVerificationCodeButton'", Button.class);
    view2131689665 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run the re-enable
    // it posts after a click, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendVerificationCodeClick();
      }
    });
    // The country, nation, sex and region rows are bound only for their clicks; the fragment keeps
    // no field for these row views.
    view = Utils.findRequiredView(source, R.id.country_item, "method 'onCountryClick'");
    view2131689735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.nation_item, "method 'onNationClick'");
    view2131689738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_item, "method 'onSexClick'");
    view2131689740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSexClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_region_item, "method 'onHomeRegionClick'");
    view2131689743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeRegionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.company_region_item, "method 'onCompanyRegionClick'");
    view2131689747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompanyRegionClick();
      }
    });
    // The next-step button is also bound only for its click and is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.next_step_button, "method 'onNextStepClick'");
    view2131689811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextStepClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be cleared first, so any later call sees null and throws.
    ApplyRegisterStep2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's references lets the views be collected once its layout is destroyed,
    // even if the fragment instance lives on.
    target.countryTextView = null;
    target.nationTextView = null;
    target.sexTextView = null;
    target.homeRegionTextView = null;
    target.homeAddressEditTextField = null;
    target.companyNameEditTextField = null;
    target.companyRegionTextView = null;
    target.companyAddressEditTextField = null;
    target.emailEdit = null;
    target.phoneEditTextField = null;
    target.verificationCodeEditTextField = null;
    target.sendVerificationCodeButton = null;

    // Each listener reaches the fragment through its handler, so the listener is removed from the
    // view before the stored reference is dropped.
    view2131689665.setOnClickListener(null);
    view2131689665 = null;
    view2131689735.setOnClickListener(null);
    view2131689735 = null;
    view2131689738.setOnClickListener(null);
    view2131689738 = null;
    view2131689740.setOnClickListener(null);
    view2131689740 = null;
    view2131689743.setOnClickListener(null);
    view2131689743 = null;
    view2131689747.setOnClickListener(null);
    view2131689747 = null;
    view2131689811.setOnClickListener(null);
    view2131689811 = null;
  }
}
