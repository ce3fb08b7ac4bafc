/*
 * Screen for topping up a river account (河道账户). The first tab fills in the user's own card number
 * through the presenter and then loads its balance. The second tab lets the user type any card
 * number. The amount comes from six preset buttons or free text. Saripaar checks both fields, and
 * the amount is turned into hundredths and held against a total cap. The presenter then starts a
 * pre-recharge with the chosen pay type and calls back requestWechatpay or requestAlipay, which
 * run the payment through RxPay. riverAccountBalance and payType are the state shared across these
 * steps.
 */
package com.belnovan.yinchuan.app.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.teldetro.rxpay_annotation.WX;
import com.teldetro.sdk.rxpay.RxPay;
import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.foundation.FoundationActivity;
import com.belnovan.yinchuan.app.trafficcard.TrafficCardBindActivity;
import com.belnovan.yinchuan.app.utils.MoneyUtils;
import com.belnovan.yinchuan.app.widget.EditTextField;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Pattern;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 河道账户充值 界面
 *
 */
@WX(packageName = "com.belnovan.yinchuan.app")
public class RiverAccountRechargeActivity extends FoundationActivity implements RiverAccountRechargeContact.View {

    private static final int[] rechargeAmountRadioButtonIds = new int[]{
            R.id.fifty_radio_button,
            R.id.one_hundred_radio_button,
            R.id.two_hundred_radio_button,
            R.id.three_hundred_radio_button,
            R.id.four_hundred_radio_button,
            R.id.five_hundred_radio_button
    };

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.river_account_balance_container)
    FrameLayout riverAccountBalanceContainer;

    @BindView(R.id.river_account_balance_text_view)
    TextView riverAccountBalanceTextView;

    /**
     * Validated first (Order 0). The card number must be exactly 20 digits.
     */
    @BindView(R.id.traffic_card_edit_text_field)
    @NotEmpty(messageResId = R.string.traffic_card_is_required)
    @Order(0)
    @Pattern(regex = "^\\d{20}$", messageResId = R.string.traffic_card_is_invalid)
    EditTextField trafficCardEditTextField;

    @BindViews({
            R.id.fifty_radio_button,
            R.id.one_hundred_radio_button,
            R.id.two_hundred_radio_button,
            R.id.three_hundred_radio_button,
            R.id.four_hundred_radio_button,
            R.id.five_hundred_radio_button
    })
    List<RadioButton> rechargeAmountRadioButtons;

    /**
     * Accepts a whole part of up to ten digits with no leading zero, or a single 0, plus an
     * optional one- or two-digit fraction. For example, "12.5" and "0.01" pass, while "012" and
     * "1.234" fail.
     */
    @BindView(R.id.recharge_amount_edit_text_field)
    @NotEmpty(messageResId = R.string.recharge_amount_is_required)
    @Order(1)
    @Pattern(regex = "^(([1-9]\\d{0,9})|0)(\\.\\d{1,2})?$", messageResId = R.string.recharge_amount_is_invalid)
    EditTextField rechargeAmountEditTextField;

    @BindView(R.id.wx_pay)
    RelativeLayout wx_pay;

    @BindView(R.id.wx_pay_radio)
    RadioButton wx_pay_radio;

    @BindView(R.id.alipay_pay_radio)
    RadioButton alipay_pay_radio;

    @BindView(R.id.alipay_pay)
    RelativeLayout alipay_pay;
    @Inject
    RiverAccountRechargePresenter riverAccountRechargePresenter;

    Validator validator;

    /**
     * Compared against the amount in hundredths in onValidationSucceeded. It is reset to 0 on
     * every tab change and set only when the presenter reports an existing account.
     */
    private long riverAccountBalance = 0L;

    /**
     * "02" means WeChat Pay and "01" means Alipay. This value is passed to the presenter in
     * executePreRecharge.
     */
    String payType;

    private RxPay rxPay;

    private String pay_channelId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_river_account_recharge);
        ButterKnife.bind(this);
        // Injection must finish before the presenter is used just below. The module receives this
        // activity as its view.
        DaggerRiverAccountRechargeComponent.builder()
                .riverAccountRechargeModule(new RiverAccountRechargeModule(this))
                .build()
                .inject(this);
        this.validator = this.registerValidator();
        rxPay = new RxPay(this);
        // The first tab is selected while it is added, before the listener exists, so
        // onTabSelected does not fire for it. That is why the same setup is repeated by hand after
        // the listener is added.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.individual_recharge), true);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.others_recharge));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                RiverAccountRechargeActivity.this.onTabSelectedTypeClick(position);
                // Only the personal tab loads a card from the server. The other tab leaves the
                // field empty for manual entry.
                if (position == 0) {
                    if (RiverAccountRechargeActivity.this.networkIsConnected()) {
                        RiverAccountRechargeActivity.this.riverAccountRechargePresenter.loadTrafficCard();
                    } else {
                        RiverAccountRechargeActivity.this.showNetworkSettingDialog();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        this.onTabSelectedTypeClick(0);
        if (this.networkIsConnected()) {
            this.riverAccountRechargePresenter.loadTrafficCard();
        } else {
            this.showNetworkSettingDialog();
        }
        // Runs last, so WeChat Pay is the default method each time the screen opens.
        initView();
    }

    public void initView() {
        wx_pay_radio.setChecked(true);
        alipay_pay_radio.setChecked(false);
        pay_channelId = "WX_APP";
        payType = "02";

        rechargeAmountEditTextField.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // Returning null keeps the typed text as it is, and returning "" drops it.
        rechargeAmountEditTextField.getEditText().setFilters(new InputFilter[] {
                new InputFilter() {

                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        String result=null;
                        // Typing "." into an empty field inserts "0." instead, so the result still
                        // matches the amount pattern.
                        if(source.equals(".")&&dest.toString().length()==0){
                            return "0.";
                        }
                        // When the text already has two decimals (for "12.34" the substring from
                        // the dot is ".34", length 3), every insertion is refused. Only dest is
                        // checked, not dstart, so this also blocks typing in front of the dot.
                        // Deletions still work, because their source is already empty.
                        if (dest.toString().contains(".")) {
                            int index = dest.toString().indexOf(".");
                            int mlength = dest.toString().substring(index).length();
                            if (mlength == 3) {
                                return "";
                            }
                        }
                        return result;
                    }
                }
        });
    }

    @OnClick(R.id.wx_pay)
    public void clickWxPay() {
        wx_pay_radio.setChecked(true);
        alipay_pay_radio.setChecked(false);
        pay_channelId = "WX_APP";
        payType = "02";
    }

    @OnClick(R.id.alipay_pay)
    public void clickAliPay() {
        alipay_pay_radio.setChecked(true);
        wx_pay_radio.setChecked(false);
        pay_channelId = "ALI_PAY";
        payType = "01";

    }

    @OnClick(R.id.back)
    public void onBackClick() {
        this.finish();
    }

    /**
     * Each preset checks its own button, clears the others and writes its value into the amount
     * field.
     */
    @OnClick(R.id.fifty_radio_button)
    public void onFiftyClick() {
        this.onRechargeAmountCheckedChanged(R.id.fifty_radio_button);
        this.rechargeAmountEditTextField.setText("50");
    }

    @OnClick(R.id.one_hundred_radio_button)
    public void onOneHundredClick() {
        this.onRechargeAmountCheckedChanged(R.id.one_hundred_radio_button);
        this.rechargeAmountEditTextField.setText("100");
    }

    @OnClick(R.id.two_hundred_radio_button)
    public void onTwoHundredClick() {
        this.onRechargeAmountCheckedChanged(R.id.two_hundred_radio_button);
        this.rechargeAmountEditTextField.setText("200");
    }

    @OnClick(R.id.three_hundred_radio_button)
    public void onThreeHundredClick() {
        this.onRechargeAmountCheckedChanged(R.id.three_hundred_radio_button);
        this.rechargeAmountEditTextField.setText("300");
    }

    @OnClick(R.id.four_hundred_radio_button)
    public void onFourHundredClick() {
        this.onRechargeAmountCheckedChanged(R.id.four_hundred_radio_button);
        this.rechargeAmountEditTextField.setText("400");
    }

    @OnClick(R.id.five_hundred_radio_button)
    public void onFiveHundredClick() {
        this.onRechargeAmountCheckedChanged(R.id.five_hundred_radio_button);
        this.rechargeAmountEditTextField.setText("500");
    }

    @OnClick(R.id.recharge_button)
    public void onRechargeClick() {
        // Saripaar checks the fields in their Order and calls onValidationSucceeded only when both
        // pass.
        this.validator.validate();
    }

    @Override
    public void onValidationSucceeded() {
        // The text has already matched the amount pattern, so this parse works. Times 100 with
        // half-up rounding gives hundredths: "12.5" becomes 1250. With at most two decimals, the
        // rounding never changes the value.
        BigDecimal amount = new BigDecimal(this.rechargeAmountEditTextField.getText());
        BigDecimal hundred = new BigDecimal(100);
        long rechargeAmount = amount.multiply(hundred).setScale(0, BigDecimal.ROUND_HALF_UP).longValue();
        // The cap is on balance plus amount. For example, a balance of 480000 plus the 50 preset
        // (5000) is 485000 and is allowed, while the 500 preset (50000) makes 530000 and is
        // refused. This test runs before the zero test.
        if (this.riverAccountBalance + rechargeAmount > 500000) {
            this.showToast(R.string.recharge_tip);
        } else if (rechargeAmount <= 0) {
            this.showToast(R.string.recharge_amount_is_invalid);
        } else {
            // The JPush registration id is sent to the presenter as the device info.
            String deviceInfo = JPushInterface.getRegistrationID(this);
            String trafficCard = this.trafficCardEditTextField.getText();
            if (this.networkIsConnected()) {
                this.riverAccountRechargePresenter.executePreRecharge(deviceInfo, trafficCard, rechargeAmount, payType);
            } else {
                this.showNetworkSettingDialog();
            }
        }
    }

    @Override
    public void showTrafficCard(String trafficCard) {
        this.trafficCardEditTextField.setText(trafficCard);
        if (this.networkIsConnected()) {
            this.riverAccountRechargePresenter.loadRiverAccountBalance();
        } else {
            this.showNetworkSettingDialog();
        }
    }

    @Override
    public void requestWechatpay(String wechatRequest) {
        // The string is parsed as JSON here. A malformed request throws JSONException, which the
        // catch below only prints, so the user sees nothing.
        try {
            rxPay.requestWXpay(new JSONObject(wechatRequest))
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            // true means the payment finished, and false means the user cancelled
                            // it.
                            if (aBoolean) {
                                RiverAccountRechargeActivity.this.showToast("支付成功");

                            } else {
                                RiverAccountRechargeActivity.this.showToast("已取消支付");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LogUtil.d("微信支付状态throwable:" + throwable.getMessage());
                            RiverAccountRechargeActivity.this.showToast("支付状态异常");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestAlipay(String orderInfo) {
        try {
            rxPay.requestAlipay(orderInfo).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        RiverAccountRechargeActivity.this.showToast("支付成功");
                    } else {
                        RiverAccountRechargeActivity.this.showToast("已取消支付");
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    LogUtil.d("支付宝支付状态throwable:" + throwable.getMessage());
                    RiverAccountRechargeActivity.this.showToast("调本地支付宝失败");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showRiverAccountBalance(long riverAccountBalance, boolean hasRiverAccount) {
        // Without an account, the user is sent to the card binding screen, and this screen closes,
        // so it does not stay behind in the back stack.
        if (hasRiverAccount) {
            this.riverAccountBalance = riverAccountBalance;
            this.riverAccountBalanceTextView.setText(MoneyUtils.convert(String.valueOf(riverAccountBalance)));
        } else {
            // 没有河道账户时提示，并跳转到绑定页面
            this.showToast(R.string.not_have_river_account);
            this.startActivity(new Intent(this, TrafficCardBindActivity.class));
            this.finish();
        }
    }

    /**
     * Resets the form for the chosen tab. The personal tab puts a single space in the card field
     * and disables it until showTrafficCard fills it in. The other tab empties the field and
     * enables it. The balance goes back to 0, the balance row is shown only on the personal tab,
     * and the amount is reset to "0" with no preset checked.
     */
    private void onTabSelectedTypeClick(int position) {
        this.trafficCardEditTextField.setText((position == 0) ? " " : "");
        this.trafficCardEditTextField.setEnabled(position != 0);
        this.riverAccountBalance = 0L;
        this.riverAccountBalanceTextView.setText(MoneyUtils.convert("0"));
        this.riverAccountBalanceContainer.setVisibility((position == 0) ? View.VISIBLE : View.GONE);
        this.rechargeAmountEditTextField.setText("0");
        // View.NO_ID matches no button id, so every preset is unchecked.
        this.onRechargeAmountCheckedChanged(View.NO_ID);
    }

    /**
     * Checks only the button whose id equals viewId. An id that is not in the array leaves them
     * all unchecked.
     */
    private void onRechargeAmountCheckedChanged(int viewId) {
        for (int i = 0; i < rechargeAmountRadioButtonIds.length; i++) {
            this.rechargeAmountRadioButtons.get(i).setChecked(viewId == rechargeAmountRadioButtonIds[i]);
        }
    }
}
