/*
 * Shows one person's provident fund account. onCreate binds the views and injects the presenter
 * through DaggerProvidentFundComponent, using a module built around this activity. It then asks
 * the presenter for data or, with no network, shows the network settings dialog. Results arrive
 * through showProvidentFundInfo, which fills the text views from a map keyed by short field codes,
 * or through showToast, whose modal dialog closes the screen. The eye icon switches the balance
 * between the amount kept in accountMoney and a mask.
 */
package com.belnovan.yinchuan.app.providentfund;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.foundation.FoundationActivity;

import java.util.Map;

import javax.inject.Inject;

public class ProvidentFundActivity extends FoundationActivity implements ProvidentFundContact.View {
    @BindView(R.id.fun_name_text)
    TextView funName;
    @BindView(R.id.account_balance_text)
    TextView accountBalance;
    @BindView(R.id.name_edit_text_field)
    TextView nameEditText;
    @BindView(R.id.account_of_providentfun)
    TextView accountOfProvidentfun;
    @BindView(R.id.state_of_providentfun)
    TextView stateOfProvidentfun;
    @BindView(R.id.deposit_unit)
    TextView depositUnit;
    @BindView(R.id.deposit_base)
    TextView depositBase;
    @BindView(R.id.image_fund_hide)
    ImageView fundHideImage;
    @BindView(R.id.unit_deposit_ratio)
    TextView unitDepositRatio;
    @BindView(R.id.individual_deposit_ratio)
    TextView individualDepositRatio;
    @BindView(R.id.personal_portion_of_monthly_deposit)
    TextView personalPortionOfMonthlyDeposit;
    @BindView(R.id.unit_portion_of_monthly_deposit)
    TextView unitPortionOfMonthlyDeposit;
    @BindView(R.id.total_monthly_deposit)
    TextView totalMonthlyDeposit;
    @BindView(R.id.date_of_initial_deposit)
    TextView dateOfInitialDeposit;
    @BindView(R.id.account_remarks)
    TextView accountRemarks;
    @BindView(R.id.date_of_jcrq)
    TextView date_of_jcrq;
    @BindView(R.id.date_of_hjny)
    TextView date_of_hjny;

    /**
     * True while the balance is masked. It starts false, so the amount is shown once data arrives.
     */
    private boolean isFundHided = false;

    /**
     * Trimmed "grzhye" value saved by showProvidentFundInfo so the balance can be restored after
     * masking. It stays empty until data arrives.
     */
    private String accountMoney = "";

    @Inject
    ProvidentFundPresenter providentFundPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provident_fund);

        // Views are bound before the request is made, so they exist by the time a result is shown.
        ButterKnife.bind(this);

        // The presenter field stays null until this call, so it has to run before
        // requestProvidentFundInfo.
        DaggerProvidentFundComponent.builder().providentFundModule(new ProvidentFundModule(this)).build().inject(this);

        if(networkIsConnected()) {
            providentFundPresenter.requestProvidentFundInfo();
        } else {
            showNetworkSettingDialog();
        }
    }

    @OnClick(R.id.back_image_view)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.image_fund_hide)
    public void onFundHideClick() {
        // Example: with accountMoney "1200.50", unmasking sets the text to "￥1200.50" and the
        // open-eye icon, and masking sets "****" and the closed-eye icon. Before any data arrives,
        // unmasking shows just the currency sign.
        if(isFundHided) {
            accountBalance.setText("￥" + accountMoney);
            isFundHided = false;
            fundHideImage.setImageResource(R.drawable.ic_eye_open_dark);
        } else {
            accountBalance.setText("****");
            isFundHided = true;
            fundHideImage.setImageResource(R.drawable.ic_eye_close_dark);
        }
    }

    @Override
    public void showProvidentFundInfo(Map<String, Object> providentFundMap) {
        // A null or empty map skips every field and shows the message dialog, which finishes the
        // activity when confirmed.
        if(null != providentFundMap && providentFundMap.size() > 0) {
            // Each value is cast to String and trimmed. For example, a "grzhye" of " 1200.50 " is
            // stored as "1200.50" and shown as "￥1200.50".
            accountMoney = ((String)(providentFundMap.get("grzhye"))).trim();
            funName.setText(((String)(providentFundMap.get("xm"))).trim());
            accountBalance.setText(("￥" + accountMoney).trim());
            nameEditText.setText(((String)(providentFundMap.get("xm"))).trim());
            accountOfProvidentfun.setText(((String)(providentFundMap.get("grzh"))).trim());
            // The account state is a fixed resource string, not a value read from the map.
            stateOfProvidentfun.setText(getResources().getString(R.string.normal));
            depositUnit.setText(((String)(providentFundMap.get("dwmc"))).trim());
            depositBase.setText(((String)(providentFundMap.get("grjcjs"))).trim());
            unitDepositRatio.setText(((String)(providentFundMap.get("dwjcbl"))).trim());
            individualDepositRatio.setText(((String)(providentFundMap.get("grjcbl"))).trim());
            personalPortionOfMonthlyDeposit.setText(((String)(providentFundMap.get("yjcegrbf"))).trim());
            unitPortionOfMonthlyDeposit.setText(((String)(providentFundMap.get("yjcedwbf"))).trim());
            totalMonthlyDeposit.setText(((String)(providentFundMap.get("yjce"))).trim());
            dateOfInitialDeposit.setText(((String)(providentFundMap.get("ksjcrq"))).trim());
            accountRemarks.setText(((String)(providentFundMap.get("bz"))).trim());
            date_of_hjny.setText(((String)(providentFundMap.get("hjny"))).trim());
            date_of_jcrq.setText(((String)(providentFundMap.get("jcrq"))).trim());
        } else {
            showToast("公积金数据为空");
        }
    }

    @Override
    public void showToast(final CharSequence text) {
        // Posted to the UI thread so callers on other threads can use it.
        ProvidentFundActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("日志打印", "text:" + String.valueOf(text));
                // Back presses and outside touches cannot dismiss the dialog. Its only button
                // closes it and finishes the activity, so every message shown here ends this
                // screen.
                new AlertDialog.Builder(ProvidentFundActivity.this)
                        .setTitle("提示信息")
                        .setMessage(text)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ProvidentFundActivity.this.finish();
                            }
                        }).setCancelable(false).create().show();
            }
        });
    }
}
