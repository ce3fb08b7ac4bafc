/*
 * Wires QueryApplyActivity to its layout. The constructor looks up twelve text and input views and
 * assigns them to the activity's fields. It then finds eight clickable views and attaches
 * listeners that forward each click to a matching activity method. The clickable views are kept in
 * fields so that unbind can later detach their listeners and drop every reference, after which the
 * binding cannot be used again. Both construction and unbinding are marked to run on the UI
 * thread.
 */
package com.belnovan.yinchuan.app.applyregister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.widget.EditTextField;

public class QueryApplyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private QueryApplyActivity target;

  /**
   * Each such view field holds one clickable view only so that unbind can remove its listener. The
   * listener captures the activity, so a listener left attached would keep the activity reachable
   * from the view.
   */
  private View view2131689637;

  private View view2131689735;

  private View view2131689738;

  private View view2131689740;

  private View view2131689743;

  private View view2131689747;

  private View view2131689750;

  private View view2131689751;

  @UiThread
  public QueryApplyActivity_ViewBinding(QueryApplyActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's current content; call this only after the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueryApplyActivity_ViewBinding(final QueryApplyActivity target, View source) {
    this.target = target;

    // A temporary reused for each clickable view; each looked-up view is stored in its own field
    // before its listener is attached.
    View view;
    // Each lookup throws an exception carrying the quoted description if the id is absent from
    // source or the view is not of the given class. A layout change therefore fails here rather
    // than leaving a field null for later.
    target.countryTextView = Utils.findRequiredViewAsType(source, R.id.country_text_view, "field 'countryTextView'", TextView.class);
    target.nationTextView = Utils.findRequiredViewAsType(source, R.id.nation_text_view, "field 'nationTextView'", TextView.class);
    target.sexTextView = Utils.findRequiredViewAsType(source, R.id.sex_text_view, "field 'sexTextView'", TextView.class);
    target.homeRegionTextView = Utils.findRequiredViewAsType(source, R.id.home_region_text_view, "field 'homeRegionTextView'", TextView.class);
    target.nameEditTextField = Utils.findRequiredViewAsType(source, R.id.name_edit_text_field, "field 'nameEditTextField'", EditTextField.class);
    target.IDCardEditTextField = Utils.findRequiredViewAsType(source, R.id.id_edit_text_field, "field 'IDCardEditTextField'", EditTextField.class);
    target.emailEdit = Utils.findRequiredViewAsType(source, R.id.email_edit_text_field, "field 'emailEdit'", EditTextField.class);
    target.homeAddressEditTextField = Utils.findRequiredViewAsType(source, R.id.home_address_edit_text_field, "field 'homeAddressEditTextField'", EditTextField.class);
    target.companyNameEditTextField = Utils.findRequiredViewAsType(source, R.id.company_name_edit_text_field, "field 'companyNameEditTextField'", EditTextField.class);
    target.companyRegionTextView = Utils.findRequiredViewAsType(source, R.id.company_region_text_view, "field 'companyRegionTextView'", TextView.class);
    target.companyAddressEditTextField = Utils.findRequiredViewAsType(source, R.id.company_address_edit_text_field, "field 'companyAddressEditTextField'", EditTextField.class);
    target.phoneEditTextField = Utils.findRequiredViewAsType(source, R.id.phone_edit_text_field, "field 'phoneEditTextField'", EditTextField.class);
    // Click targets only need to be a View, so no type check is made; the description names the
    // handler that would go unbound.
    view = Utils.findRequiredView(source, R.id.back_image_view, "method 'onBackClick'");
    view2131689637 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a double tap does not run a
    // handler such as onSubmitClick twice. target is final so that the anonymous class can capture
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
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
    view = Utils.findRequiredView(source, R.id.submit_button, "method 'onSubmitClick'");
    view2131689750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_button, "method 'onDeleteClick'");
    view2131689751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryApplyActivity target = this.target;
    // Clearing target first makes unbind single-use: a second call finds null and throws instead
    // of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer holds its views after unbinding; any later
    // use of these fields in the activity sees null.
    target.countryTextView = null;
    target.nationTextView = null;
    target.sexTextView = null;
    target.homeRegionTextView = null;
    target.nameEditTextField = null;
    target.IDCardEditTextField = null;
    target.emailEdit = null;
    target.homeAddressEditTextField = null;
    target.companyNameEditTextField = null;
    target.companyRegionTextView = null;
    target.companyAddressEditTextField = null;
    target.phoneEditTextField = null;

    // Listeners are detached in pairs before each field is dropped, so no view keeps forwarding
    // clicks to the activity or referencing it.
    view2131689637.setOnClickListener(null);
    view2131689637 = null;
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
    view2131689750.setOnClickListener(null);
    view2131689750 = null;
    view2131689751.setOnClickListener(null);
    view2131689751 = null;
  }
}
