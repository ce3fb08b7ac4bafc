/*
 * Screen where the user chooses a date range for querying account trades. onCreate injects the
 * presenter, which loads the user's bound card number and passes it back through showTrafficCard.
 * It then sets the range to the last seven days. Each date can be changed through a picker that
 * caps it at today. On query, the range is checked and the trade list screen is opened with both
 * dates as extras. The date text views hold the only copy of the chosen dates, so their
 * "yyyy-MM-dd" text is parsed back whenever the dates are needed.
 */
package com.belnovan.yinchuan.app.tradequery;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.DateFormat;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.foundation.FoundationActivity;
import com.belnovan.yinchuan.app.widget.EditTextField;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

public class RiverAccountTradeQueryActivity extends FoundationActivity implements RiverAccountTradeQueryContact.View {

    /**
     * Shows the masked card number written by showTrafficCard; it stays empty when no card is
     * bound or the network check fails.
     */
    @BindView(R.id.traffic_card_edit_text_field)
    EditTextField trafficCardEditTextField;

    /**
     * This text and endDateTextView's text must stay in "yyyy-MM-dd" form, because onQueryClick
     * and showDatePicker parse it back with that pattern.
     */
    @BindView(R.id.start_date_text_view)
    TextView startDateTextView;

    @BindView(R.id.end_date_text_view)
    TextView endDateTextView;

    /**
     * Null until the inject call in onCreate assigns it, so nothing may use the presenter before
     * that call.
     */
    @Inject
    RiverAccountTradeQueryPresenter riverAccountTradeQueryPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_river_account_trade_query);
        // Binding must run before the setText calls below, which would otherwise hit null fields.
        ButterKnife.bind(this);

        // The module builds the presenter around this activity, so injection has to come before
        // loadTrafficCardInfo is called.
        DaggerRiverAccountTradeQueryComponent.builder().riverAccountTradeQueryModule(new RiverAccountTradeQueryModule(this)).build().inject(this);

        if (networkIsConnected()) {
            riverAccountTradeQueryPresenter.loadTrafficCardInfo();
        } else {
            showNetworkSettingDialog();
        }

        // One Calendar is reused, so the end date is formatted before it is moved back: if today
        // is the 20th, the end shows the 20th and the start shows the 13th.
        Calendar calendar = Calendar.getInstance();
        endDateTextView.setText(DateFormat.format("yyyy-MM-dd", calendar));
        calendar.add(Calendar.DAY_OF_YEAR, -7);
        startDateTextView.setText(DateFormat.format("yyyy-MM-dd", calendar));

    }

    @OnClick(R.id.back_image_view)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.start_date_text_view)
    public void onStartDatePickerClick() {
        showDatePicker(startDateTextView);
    }

    @OnClick(R.id.end_date_text_view)
    public void onEndDatePickerClick() {
        showDatePicker(endDateTextView);
    }

    @Override
    public void showTrafficCard(String trafficCard) {
        // Keeps the first four characters and everything from index 16 on, and puts twelve
        // asterisks over indexes 4 to 15; a 19-character number shows as 4 + 12 + 3 characters,
        // and the input must be at least 16 characters long for substring(16).
        trafficCardEditTextField.setText(trafficCard.substring(0, 4) + "************" + trafficCard.substring(16));
    }

    @OnClick(R.id.query_button)
    public void onQueryClick() {
        try {
            // Both dates parse to midnight, so their difference is a whole number of days.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            startDate.setTime(simpleDateFormat.parse(startDateTextView.getText().toString()));
            endDate.setTime(simpleDateFormat.parse(endDateTextView.getText().toString()));

            // Equal dates pass this check, so a single-day range is allowed.
            if (startDate.after(endDate)) {
                showToast(R.string.start_date_is_invalid);
            } else if (endDate.getTimeInMillis() - startDate.getTimeInMillis() > 90 * 24 * 60 * 60 * 1000L) {
                showToast(R.string.end_date_is_invalid);
            } else {
                Intent intent = new Intent(this, RiverAccountTradeListActivity.class);
                intent.putExtra("start_date", DateFormat.format("yyyy-MM-dd", startDate));
                intent.putExtra("end_date", DateFormat.format("yyyy-MM-dd", endDate));
                startActivity(intent);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the picker on the date already shown in textView and writes the chosen date back into
     * that same view.
     */
    private void showDatePicker(final TextView textView) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(simpleDateFormat.parse(textView.getText().toString()));
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, which is the form DatePickerDialog expects, so the
            // value is passed through unchanged.
            int monthOfYear = calendar.get(Calendar.MONTH);
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // Any date later than now is replaced with today, so neither end of the range
                    // can lie in the future; whether start comes before end is checked only in
                    // onQueryClick.
                    Calendar currentDate = Calendar.getInstance();
                    Calendar selectedDate = Calendar.getInstance();
                    selectedDate.set(year, monthOfYear, dayOfMonth);
                    if (selectedDate.after(currentDate)) {
                        textView.setText(DateFormat.format("yyyy-MM-dd", currentDate));
                    } else {
                        textView.setText(DateFormat.format("yyyy-MM-dd", selectedDate));
                    }
                }
            }, year, monthOfYear, dayOfMonth);
            datePickerDialog.show();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
