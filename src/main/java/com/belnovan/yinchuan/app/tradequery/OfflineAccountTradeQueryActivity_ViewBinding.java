/*
 * Connects the query activity's layout to its fields and click handlers, and undoes that in
 * unbind. The constructor looks up each id under the root view, stores the matching views in the
 * activity's fields and attaches click listeners that call the activity's handlers. It keeps its
 * own references to the four clickable views so unbind can detach their listeners. unbind may be
 * called only once.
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

public class OfflineAccountTradeQueryActivity_ViewBinding implements Unbinder {
  private OfflineAccountTradeQueryActivity target;

  private View startDateView;
  private View endDateView;
  private View backImageView;
  private View queryButtonView;

  @UiThread
  public OfflineAccountTradeQueryActivity_ViewBinding(OfflineAccountTradeQueryActivity target) {
    // Uses the window's decor view as the root, so all four ids must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineAccountTradeQueryActivity_ViewBinding(final OfflineAccountTradeQueryActivity target,
                                                      View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw an exception naming the field or method when an id is
    // missing, instead of leaving a null field.
    target.citizenCardEditTextField = Utils.findRequiredViewAsType(source, R.id.citizen_card_edit_text_field, "field 'citizenCardEditTextField'", EditTextField.class);
    view = Utils.findRequiredView(source, R.id.start_date_text_view, "field 'startDateTextView' and method 'onStartDatePickerClick'");
    target.startDateTextView = Utils.castView(view, R.id.start_date_text_view, "field 'startDateTextView'", TextView.class);
    startDateView = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, so a double tap
    // on the date field opens one picker rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartDatePickerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.end_date_text_view, "field 'endDateTextView' and method 'onEndDatePickerClick'");
    target.endDateTextView = Utils.castView(view, R.id.end_date_text_view, "field 'endDateTextView'", TextView.class);
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndDatePickerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_image_view, "method 'onBackClick'");
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.query_button, "method 'onQueryClick'");
    queryButtonView = view;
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
    OfflineAccountTradeQueryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind call hits the IllegalStateException above
    // rather than touching views that are already nulled.
    this.target = null;

    target.citizenCardEditTextField = null;
    target.startDateTextView = null;
    target.endDateTextView = null;

    startDateView.setOnClickListener(null);
    startDateView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
    backImageView.setOnClickListener(null);
    backImageView = null;
    queryButtonView.setOnClickListener(null);
    queryButtonView = null;
  }
}
