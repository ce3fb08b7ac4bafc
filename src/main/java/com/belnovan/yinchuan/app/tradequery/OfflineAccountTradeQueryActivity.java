/*
 * Lets the user pick a start and end date for querying the offline card account and opens the
 * trade list for that range. onCreate binds views, injects the presenter, asks it for the card
 * number when the network is up, and presets the range to the last seven days. Dates change only
 * through a picker that never lets a field pass today, and the query button checks order and a
 * 90-day limit before starting OfflineAccountTradeListActivity with both dates as extras.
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

public class OfflineAccountTradeQueryActivity extends FoundationActivity implements OfflineAccountTradeQueryContact.View {//离线账户查询

    @BindView(R.id.citizen_card_edit_text_field)
    EditTextField citizenCardEditTextField;
    @BindView(R.id.start_date_text_view)
    TextView startDateTextView;
    @BindView(R.id.end_date_text_view)
    TextView endDateTextView;

    @Inject
    OfflineAccountTradeQueryPresenter offlineAccountTradeQueryPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_account_trade_query);
        ButterKnife.bind(this);
        // Injection must follow ButterKnife.bind and precede the presenter call below; the module
        // receives this activity as the view, and the presenter later casts it back to call
        // runOnUiThread.
        DaggerOfflineAccountTradeQueryComponent.builder().offlineAccountTradeQueryModule(new OfflineAccountTradeQueryModule(this)).build().inject(this);
        if (networkIsConnected()) {

            offlineAccountTradeQueryPresenter.loadCitizenCardInfo();
        } else {

            showNetworkSettingDialog();
        }
        Calendar calendar = Calendar.getInstance();
        endDateTextView.setText(DateFormat.format("yyyy-MM-dd", calendar));//结束日
        // Example: if today is the 10th, the end field shows the 10th and the start field the 3rd
        // of the same month.
        calendar.add(Calendar.DAY_OF_YEAR, -7);//系统时间前7天
        startDateTextView.setText(DateFormat.format("yyyy-MM-dd", calendar));//起始日
    }

    @OnClick(R.id.back_image_view)
    public void onBackClick() {//返回

        finish();
    }

    @OnClick(R.id.start_date_text_view)
    public void onStartDatePickerClick() {//起始日

        showDatePicker(startDateTextView);
    }

    @OnClick(R.id.end_date_text_view)
    public void onEndDatePickerClick() {//结束日

        showDatePicker(endDateTextView);
    }

    @Override
    public void showCitizenCard(String citizenCard) {//显示公民卡

        // Keeps the first four characters and everything from index 16 on, replacing indexes 4
        // through 15 with twelve asterisks; the number must be at least 16 characters long or
        // substring throws.
        citizenCardEditTextField.setText(citizenCard.substring(0, 4) + "************" + citizenCard.substring(16));//公民卡号码
    }

    @OnClick(R.id.query_button)
    public void onQueryClick() {//查询

        try {

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Calendar beginDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            beginDate.setTime(simpleDateFormat.parse(startDateTextView.getText().toString()));
            endDate.setTime(simpleDateFormat.parse(endDateTextView.getText().toString()));
            if (beginDate.after(endDate)) {//起始日在结束日之后

                showToast(R.string.start_date_is_invalid);
            } else {

                // The limit is 90 days in milliseconds (7,776,000,000); a span of exactly 90 days
                // passes, while 91 days shows the end-date toast.
                if (endDate.getTimeInMillis() - beginDate.getTimeInMillis() > 1000L * 60L * 60L * 24L * 90L) {//显示明细的起始日和结束日时间差大于90天

                    showToast(R.string.end_date_is_invalid);
                } else {

                    Intent intent = new Intent(this, OfflineAccountTradeListActivity.class);
                    // Both extras are CharSequence values in yyyy-MM-dd form, since
                    // DateFormat.format returns a CharSequence.
                    intent.putExtra("start_date", DateFormat.format("yyyy-MM-dd", beginDate));
                    intent.putExtra("end_date", DateFormat.format("yyyy-MM-dd", endDate));
                    startActivity(intent);
                }
            }
        } catch (ParseException parseException) {

            // Both fields are filled with yyyy-MM-dd text in onCreate and by the picker, so
            // parsing is expected to succeed; if it fails, the stack trace is printed and nothing
            // else happens.
            parseException.printStackTrace();
        }
    }

    private void showDatePicker(final TextView textView) {//显示日期picker

        try {

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Calendar calendar = Calendar.getInstance();
            // The picker opens on the date currently in the field; Calendar.MONTH is zero-based,
            // which is what DatePickerDialog takes.
            calendar.setTime(simpleDateFormat.parse(textView.getText().toString()));
            int year = calendar.get(Calendar.YEAR);
            int monthOfYear = calendar.get(Calendar.MONTH);
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                    Calendar todayCalendar = Calendar.getInstance(), selectedCalendar = Calendar.getInstance();
                    selectedCalendar.set(year, month, day);
                    // A date later than now is replaced with today, so neither field can hold a
                    // future date; selectedCalendar keeps the current time of day, so choosing
                    // today also writes today.
                    textView.setText(DateFormat.format("yyyy-MM-dd", selectedCalendar.after(todayCalendar) ? todayCalendar : selectedCalendar));
                }
            }, year, monthOfYear, dayOfMonth);
            datePickerDialog.show();//显示日期选择框
        } catch (ParseException parseException) {

            parseException.printStackTrace();
        }
    }
}
