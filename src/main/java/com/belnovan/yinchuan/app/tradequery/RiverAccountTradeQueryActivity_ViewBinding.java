/*
 * Connects the activity's layout to its fields and click handlers. The constructor looks up each
 * required view in the source view, assigns the three view fields and attaches debounced listeners
 * that call the activity's four handlers. It keeps each clicked view so that unbind can detach the
 * listeners and clear the fields. unbind works only once.
 */
package com.belnovan.yinchuan.app.tradequery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.widget.EditTextField;

public class RiverAccountTradeQueryActivity_ViewBinding implements Unbinder {
  private RiverAccountTradeQueryActivity target;

  /**
   * Each of these four view fields is kept only so that unbind can remove the listener attached to
   * it.
   */
  private View view2131689712;

  private View view2131689713;

  private View view2131689637;

  private View view2131689714;

  @UiThread
  public RiverAccountTradeQueryActivity_ViewBinding(RiverAccountTradeQueryActivity target) {
    // Uses the window's decor view as the source, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RiverAccountTradeQueryActivity_ViewBinding(final RiverAccountTradeQueryActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the quoted field if the id is missing or
    // has the wrong type.
    target.trafficCardEditTextField = Utils.findRequiredViewAsType(source, R.id.traffic_card_edit_text_field, "field 'trafficCardEditTextField'", EditTextField.class);
    // A view that is both a field and a click target is looked up once, then cast for the field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.start_date_text_view, "field 'startDateTextView' and method 'onStartDatePickerClick'");
    target.startDateTextView = Utils.castView(view, R.id.start_date_text_view, "field 'startDateTextView'", TextView.class);
    view2131689712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartDatePickerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.end_date_text_view, "field 'endDateTextView' and method 'onEndDatePickerClick'");
    target.endDateTextView = Utils.castView(view, R.id.end_date_text_view, "field 'endDateTextView'", TextView.class);
    view2131689713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndDatePickerClick();
      }
    });
    // The back and query views have handlers but no fields, so only their listeners are set.
    view = Utils.findRequiredView(source, R.id.back_image_view, "method 'onBackClick'");
    view2131689637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.query_button, "method 'onQueryClick'");
    view2131689714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQueryClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RiverAccountTradeQueryActivity target = this.target;
    // A second unbind throws here because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the views.
    target.trafficCardEditTextField = null;
    target.startDateTextView = null;
    target.endDateTextView = null;

    view2131689712.setOnClickListener(null);
    view2131689712 = null;
    view2131689713.setOnClickListener(null);
    view2131689713 = null;
    view2131689637.setOnClickListener(null);
    view2131689637 = null;
    view2131689714.setOnClickListener(null);
    view2131689714 = null;
  }
}
