/*
 * Reads a citizen card tapped on an NFC phone and turns the result into a paid recharge order.
 * Foreground dispatch, enabled in onResume and disabled in onPause, hands each tag to onNewIntent.
 * That starts a fixed chain of APDU exchanges: select YC1, read the main type, select ADF1, read
 * the card number, read the balance, find the recharge file, then read up to ten records. Each
 * step calls the next only when its reply carries an accepted status flag. The chain fills cardNo,
 * cardBalance and cardInfos, then passes the records to the presenter; createOrderClick refuses to
 * run until cardBalance has been set.
 */
package com.belnovan.yinchuan.app.nfcrecharge;

import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcA;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.teldetro.rxpay_annotation.WX;
import com.teldetro.sdk.rxpay.RxPay;
import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.foundation.FoundationActivity;
import com.belnovan.yinchuan.app.utils.DialogHelp;
import com.belnovan.yinchuan.app.utils.MoneyUtils;
import com.belnovan.yinchuan.app.utils.StringUtils;
import com.belnovan.yinchuan.app.utils.nfc.APDUUtils;
import com.belnovan.yinchuan.app.utils.nfc.YCCitizenCard;
import com.belnovan.yinchuan.app.widget.ChooseLayout;
import com.belnovan.yinchuan.app.widget.EditTextField;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import okio.ByteString;

import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * View side of RechargeContact: the injected presenter receives card data and order requests, and
 * the overridden View methods below show results, start payment and offer to resume an unfinished
 * order.
 */
@WX(packageName = "com.belnovan.yinchuan.app")
public class RechargeActivity extends FoundationActivity implements RechargeContact.View {

    /**
     * Filled by the Dagger component in onCreate, so it is null until inject has run.
     */
    @Inject
    RechargePresenter presenter;

    /**
     * Rebuilt on every initData call; only ACTION_TECH_DISCOVERED intents match, and it is paired
     * with NFC_TECHLISTS in enableForegroundDispatch.
     */
    static IntentFilter[] NFC_FILTERS;
    /**
     * A single inner array, so a tag matches only if its tech list holds both IsoDep and NfcA,
     * since Android requires every tech in one inner array.
     */
    static String[][] NFC_TECHLISTS;
    /**
     * Targets this same activity with FLAG_ACTIVITY_SINGLE_TOP, so a tag seen while this screen is
     * on top arrives in onNewIntent instead of starting a new instance.
     */
    private PendingIntent nfcIntent;

    @BindView(R.id.text_card)
    TextView textCard;
    @BindView(R.id.text_balance)
    TextView textBalance;

    @BindView(R.id.recharge_amount_edit_text_field)
    EditTextField rechargeNumText;
    @BindView(R.id.choose_money)
    ChooseLayout chooseLayout;

    @BindView(R.id.nfc_loading_anim)
    protected ImageView nfc_loading_anim;
    @BindView(R.id.nfc_loading_tip)
    RelativeLayout nfc_loading_tip;
    @BindView(R.id.nfc_tip)
    TextView nfcTip;

    @BindView(R.id.wx_pay)
    RelativeLayout wx_pay;
    @BindView(R.id.wx_pay_radio)
    RadioButton wx_pay_radio;
    @BindView(R.id.alipay_pay)
    RelativeLayout alipay_pay;
    @BindView(R.id.alipay_pay_radio)
    RadioButton alipay_pay_radio;
    @BindView(R.id.create_order)
    Button createOrder;

    private RxPay rxPay;

    /**
     * Replaced on each tag in onNewIntent; IsoDep.get gives null for a tag without that tech, and
     * queryStatus then does nothing.
     */
    private IsoDep isoDep = null;
    private Tag tag;
    private boolean isSupportNFCPhone = false;
    private NfcAdapter nfcAdapter;
    /**
     * Set only by getCardInfo, as the hex of two leading and eight trailing data bytes; stays
     * empty until a card is read.
     */
    private String cardNo = ""; //卡号
    /**
     * Balance in yuan with two decimals, for example "100.00"; stays empty until getBalanceNum
     * succeeds, and createOrderClick uses that emptiness as its "no card read yet" test.
     */
    private String cardBalance = ""; //余额
    /**
     * Written only by the amount chooser listener; createOrderClick reads the text field, not this
     * value.
     */
    private int money = 0; //充值金额
    /**
     * Either "WX_APP" or "ALI_PAY"; passed to presenter.createOrder as the payment channel.
     */
    private String pay_channelId; //支付渠道ID

    /**
     * Records from the latest read only, since getRechargeDetail clears the list before refilling
     * it.
     */
    private ArrayList<CardInfo> cardInfos;
    /**
     * Serialized from cardInfos with single quotes; holds "[]" until a read finishes, and also
     * after a read that found no records.
     */
    String cardInfoJson = "[]"; //卡户交易流水信息的json串

    private AnimationDrawable animationDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfc_wallet_recharge);
        // Views must be bound before initData and initView, which use chooseLayout and the loading
        // views.
        ButterKnife.bind(this);
        // The module is given this activity as the view, and inject fills presenter before
        // anything reads a card.
        DaggerRechargeComponent.builder().rechargeModule(new RechargeModule(this))
                .build().inject(this);
        initData();
        initView();
    }

    public void initData() {
        LogUtil.d("local activity enter");
        // Null on devices without NFC; onResume then shows a toast and closes the screen.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        NFC_FILTERS = new IntentFilter[]{
                new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)};
        NFC_TECHLISTS = new String[][]{{IsoDep.class.getName(),
                NfcA.class.getName()}};
        nfcIntent = PendingIntent.getActivity(this, 0, new Intent(this,
                getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        // Preset amounts in yuan; the change listener is attached only later, in initView.
        chooseLayout.setMoneyData(new int[]{50, 100, 200, 300, 400, 500});
        chooseLayout.setDefaultPosition(0);
        cardInfos = new ArrayList<CardInfo>();

        rxPay = new RxPay(this);
    }

    public void initView() {
        nfc_loading_tip.setVisibility(android.view.View.VISIBLE);
        // The cast requires the ImageView's drawable to be an AnimationDrawable; the animation
        // runs until showView hides its container.
        animationDrawable = (AnimationDrawable) nfc_loading_anim.getDrawable();
        animationDrawable.start();

        chooseLayout.setOnChoseMoneyListener(new ChooseLayout.onChoseMoneyListener() {
            @Override
            public void chooseMoney(int position, boolean  isCheck, int num) {
                // Unchecking a chip writes "0" into the amount field, which createOrderClick then
                // refuses.
                if(isCheck){
                    money = num;
                }else{
                    money = 0;
                }
                rechargeNumText.setText(""+money);
            }
        });
        // WeChat is the default channel, and the radios are set to match pay_channelId.
        wx_pay_radio.setChecked(true);
        alipay_pay_radio.setChecked(false);
        pay_channelId = "WX_APP";
    }

    @OnClick(R.id.wx_pay)
    public void clickWxPay(){
        // The two radios sit in separate layouts, so each click sets both by hand to keep exactly
        // one checked and in step with pay_channelId.
        wx_pay_radio.setChecked(true);
        alipay_pay_radio.setChecked(false);
        pay_channelId = "WX_APP";
    }

    @OnClick(R.id.alipay_pay)
    public void clickAliPay(){
        alipay_pay_radio.setChecked(true);
        wx_pay_radio.setChecked(false);
        pay_channelId = "ALI_PAY";
    }
    @OnClick(R.id.create_order)
    public void createOrderClick(){
        BigDecimal amount;
        try{
            // Converts the yuan text to whole cents, rounding half up: "12.345" gives 1234.5, then
            // 1235. Text that cannot be parsed, including an empty string, ends here with a toast.
            amount = new BigDecimal(rechargeNumText.getText()).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_UP);
        }catch (NumberFormatException e){
            showToast("输入金额有误");
            return;
        }

        // Until a card is read there is no balance to check the amount against.
        if (StringUtils.isEmpty(cardBalance)) {
            showToast(R.string.nfc_place_card);
            return;
        }
        // The balance goes through the same conversion, so "100.00" becomes 10000 cents and both
        // sides compare in cents.
        BigDecimal balance = new BigDecimal(cardBalance).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_UP);
        LogUtil.d("amount:"+amount+",balance:"+balance);
        if(StringUtils.isEmpty(rechargeNumText.getText())){
            showToast("请输入金额");
        }else if("0".equals(rechargeNumText.getText())){
            showToast("充值金额必须大于0元");
        }else if(amount.add(balance).compareTo(new BigDecimal(100000)) > 0){
            showToast("充值后余额不得大于1000元");
        }else {
            // The amount goes out in cents as a plain string, for example "5000" for 50 yuan,
            // together with this device's JPush registration ID.
            presenter.createOrder(cardNo, pay_channelId, amount+"", JPushInterface.getRegistrationID(this));
        }
    }

    /**
     * Parses the order JSON and starts WeChat pay. True opens the apply screen with the amount and
     * order id, and false reports a cancellation. A malformed json string throws before any
     * subscription and is only printed by the catch.
     */
    @Override
    public void requestWechatpay(String json, String amount, String payOrderId){
        LogUtil.d("json:" + json);
        try {
            rxPay.requestWXpay(new JSONObject(json)).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    LogUtil.d("微信支付状态" + aBoolean);
                    if (aBoolean) {
                        showRechargeApplyActivity(amount,payOrderId);
                    } else {
                        showToast("已取消支付");
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    LogUtil.d("微信支付状态throwable:" + throwable.getMessage());
                    showToast("支付状态异常");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Alipay needs only the order id; the apply screen then gets an empty amount string.
     */
    @Override
    public void requestAlipay(final String payOrderId){

        // 调用支付宝支付
        try {
            rxPay.requestAlipay(payOrderId).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        showRechargeApplyActivity("",payOrderId);
                    } else {
                        showToast("已取消支付");
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    showToast("调本地支付宝失败");
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.d("onNewIntent ");
        // Only TECH_DISCOVERED intents carrying a tag extra start a read; any other intent is
        // ignored.
        if (intent != null
                && NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {
            // 取出封装在intent中的TAG
            Parcelable parcelable = intent
                    .getParcelableExtra(NfcAdapter.EXTRA_TAG);
            if (parcelable != null) {
                Tag tag = ((Tag) parcelable);
                LogUtil.d("标签tag" + Arrays.toString(tag.getTechList()));
                // Replaces the previous connection object on every tap, so each read starts again
                // from queryStatus.
                isoDep = IsoDep.get(tag);

                //查询状态
                queryStatus();
            }
        }
    }

    /**
     * 查询状态
     */
    private void queryStatus() {
        // Opens the one connection that every later step reuses. A failed connect or an
        // IOException stops the chain and shows the read-failure tip.
        if (isoDep != null) {
            try {
                isoDep.connect();
                if (isoDep.isConnected()) {
                    selectSMKYC1();
                } else {
                    LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
                    nfcTip.setText(R.string.nfc_read_fail);
                }
            } catch (IOException e) {
                LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
                nfcTip.setText(R.string.nfc_read_fail);
                e.printStackTrace();
            }
        }
    }

    /**
     * 选择银川市民卡YC1目录
     */
    private void selectSMKYC1() {
        try {
            LogUtil.d("NFC send:" + ByteString.of(YCCitizenCard.SELECT_SMK_YC1).hex());
            ByteString response = ByteString.of(isoDep.transceive(YCCitizenCard.SELECT_SMK_YC1));
            LogUtil.d("NFC receive:" + response.hex());
            if (response.size() >= 2) {
                // For a reply of n bytes, substring(n-2, n-1) is the single byte at index n-2, the
                // first of the two trailing status bytes; the size check above makes that index
                // valid.
                ByteString flag = response.substring(response.size() - 2, response.size() - 1);
                // Only FLAG_61 or FLAG_90 lets the chain move on to getCardMainType; any other
                // flag shows the failure tip.
                if (YCCitizenCard.FLAG_61.equals(flag.hex()) || YCCitizenCard.FLAG_90.equals(flag.hex())) {
                    getCardMainType();
                } else {
                    LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
                    nfcTip.setText(R.string.nfc_read_fail);
                }
            } else {
                LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
                nfcTip.setText(R.string.nfc_read_fail);
            }
        } catch (IOException e) {
            LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
            nfcTip.setText(R.string.nfc_read_fail);
            e.printStackTrace();
        }
    }

    /**
     * 获取卡主类型
     */
    private void getCardMainType() {
        try {
            LogUtil.d("NFC send :" + ByteString.of(YCCitizenCard.CARD_MAIN_TYPE).hex());
            ByteString response = ByteString.of(isoDep.transceive(YCCitizenCard.CARD_MAIN_TYPE));
            LogUtil.d("NFC receive :" + response.hex());
            if (response.size() >= 2) {
                ByteString flag = response.substring(response.size() - 2, response.size() - 1);
                if (YCCitizenCard.FLAG_61.equals(flag.hex()) || YCCitizenCard.FLAG_90.equals(flag.hex())) {
                    // On FLAG_90 the data is already in this reply. The other accepted flag needs
                    // a GET_RESPONSE round trip before any bytes can be sliced.
                    if (YCCitizenCard.FLAG_90.equals(flag.hex())) {
                        // This local cardNo is the first ten bytes in hex, 20 characters. It
                        // shadows the field and is used only for modifyMainTypeMac.
                        String cardNo = response.substring(0, 10).hex();
                        LogUtil.d("cardNo:"+cardNo);
                        // The main type is the single byte at index 13, so the reply must hold at
                        // least 14 bytes.
                        String cardMainType = response.substring(13, 14).hex();
                        LogUtil.d("cardMainType:"+cardMainType);
                        // FF hands the card number to the presenter to change the main type and
                        // ends the local chain, so no balance or records are read on this path.
                        if ("FF".equalsIgnoreCase(cardMainType)) {
                            //修改卡主类型
                            presenter.modifyMainTypeMac(cardNo);
                        } else {
                            //选择ADF1目录，读取卡号和余额
                            selectSMKADF1();
                        }
                    } else {
                        // SW2 of the first reply is appended, as two hex characters, after the hex
                        // of GET_RESPONSE to form the follow-up command.
                        ByteString sw2 = response.substring(response.size() - 1, response.size());
                        String getResponse = ByteString.of(YCCitizenCard.GET_RESPONSE).hex() + sw2.hex();
                        response = ByteString.of(isoDep.transceive(APDUUtils.HexStringToByteArray(getResponse)));
                        // A short or failed reply has no card type to read.
                        if (response.size() < 14 || response.getByte(response.size() - 2) != (byte) 0x90) {
                            LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
                            nfcTip.setText(R.string.nfc_read_fail);
                            return;
                        }
                        String cardNo = response.substring(0, 10).hex();
                        LogUtil.d("cardNo:"+cardNo);
                        String cardMainType = response.substring(13, 14).hex();
                        LogUtil.d("cardMainType:"+cardMainType);
                        if ("FF".equalsIgnoreCase(cardMainType)) {
                            //修改卡主类型
                            presenter.modifyMainTypeMac(cardNo);
                        } else {
                            //选择ADF1目录，读取卡号和余额
                            selectSMKADF1();
                        }
                    }
                } else {
                    LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
                    nfcTip.setText(R.string.nfc_read_fail);
                }
            } else {
                LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
                nfcTip.setText(R.string.nfc_read_fail);
            }
        } catch (IOException e) {
            LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
            nfcTip.setText(R.string.nfc_read_fail);
            e.printStackTrace();
        }
    }

    /**
     * 选择ADF1目录
     */
    private void selectSMKADF1() {
        try {
            LogUtil.d("NFC send:" + ByteString.of(YCCitizenCard.SELECT_SMK_ADF1).hex());
            ByteString response = ByteString.of(isoDep.transceive(YCCitizenCard.SELECT_SMK_ADF1));
            LogUtil.d("NFC receive:" + response.hex());
            if (response.size() >= 2) {
                ByteString flag = response.substring(response.size() - 2, response.size() - 1);
                // An accepted flag here moves on to reading the card number.
                if (YCCitizenCard.FLAG_61.equals(flag.hex()) || YCCitizenCard.FLAG_90.equals(flag.hex())) {
                    getCardInfo();
                } else {
                    LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
                    nfcTip.setText(R.string.nfc_read_fail);
                }
            } else {
                LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
                nfcTip.setText(R.string.nfc_read_fail);
            }
        } catch (IOException e) {
            LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
            nfcTip.setText(R.string.nfc_read_fail);
            e.printStackTrace();
        }
    }

    /**
     * 获取卡号
     */
    private void getCardInfo() {
        try {
            LogUtil.d("NFC send :" + ByteString.of(YCCitizenCard.CARD_INFO).hex());
            ByteString response = ByteString.of(isoDep.transceive(YCCitizenCard.CARD_INFO));
            LogUtil.d("NFC receive :" + response.hex());
            if (response.size() >= 2) {
                ByteString flag = response.substring(response.size() - 2, response.size() - 1);
                if (YCCitizenCard.FLAG_61.equals(flag.hex()) || YCCitizenCard.FLAG_90.equals(flag.hex())) {
                    if (YCCitizenCard.FLAG_90.equals(flag.hex())) {
                        // Drops the two trailing status bytes, keeping only the data.
                        ByteString card = response.substring(0, response.size() - 2);
                        LogUtil.d("FLAG_90卡号：" + card.hex());
                        // Joins the first two and last eight data bytes. With twelve data bytes
                        // b0..b11 it is the hex of b0 b1 followed by b4..b11, 20 hex characters in
                        // all.
                        cardNo = card.substring(0, 2).hex() + card.substring(card.size() - 8, card.size()).hex();
                        LogUtil.d("cardNo:" + cardNo);
                    } else {
                        ByteString sw2 = response.substring(response.size() - 1, response.size());
                        String getResponse = ByteString.of(YCCitizenCard.GET_RESPONSE).hex() + sw2.hex();
                        response = ByteString.of(isoDep.transceive(APDUUtils.HexStringToByteArray(getResponse)));
                        // A short or failed reply has no card number to cut out.
                        if (response.size() < 10 || response.getByte(response.size() - 2) != (byte) 0x90) {
                            LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
                            nfcTip.setText(R.string.nfc_read_fail);
                            return;
                        }
                        ByteString card = response.substring(0, response.size() - 2);
                        LogUtil.d("FLAG_61卡号：" + card.hex());
                        cardNo = card.substring(0, 2).hex() + card.substring(card.size() - 8, card.size()).hex();
                        LogUtil.d("cardNo:" + cardNo);
                    }
                    // Runs after either branch has set cardNo.
                    getBalanceNum();
                } else {
                    LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
                    nfcTip.setText(R.string.nfc_read_fail);
                }
            } else {
                LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
                nfcTip.setText(R.string.nfc_read_fail);
            }
        } catch (IOException e) {
            LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
            nfcTip.setText(R.string.nfc_read_fail);
            e.printStackTrace();
        }
    }

    /**
     * 获取余额
     */
    private void getBalanceNum() {
        try {
            LogUtil.d("NFC send:" + ByteString.of(YCCitizenCard.GET_BALANCE).hex());
            ByteString response = ByteString.of(isoDep.transceive(YCCitizenCard.GET_BALANCE));
            LogUtil.d("NFC receive:" + response.hex());
            if (response.size() >= 2) {
                ByteString flag = response.substring(response.size() - 2, response.size() - 1);
                if (YCCitizenCard.FLAG_61.equals(flag.hex()) || YCCitizenCard.FLAG_90.equals(flag.hex())) {
                    if (YCCitizenCard.FLAG_90.equals(flag.hex())) {
                        ByteString responseBalance = response.substring(0, response.size() - 2);
                        // Reads the data bytes as one hex number of cents: bytes 00 00 27 10 give
                        // "00002710", then 10000, then "100.00". Dividing a whole number by 100 is
                        // exact, so the rounding mode never changes digits.
                        BigDecimal balanceNum = new BigDecimal(Integer.parseInt(responseBalance.hex(), 16));
                        String balanceStr = balanceNum.divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_EVEN).toString();
                        LogUtil.d("余额：" + balanceStr);
                        cardBalance = balanceStr;
                    } else {
                        ByteString sw2 = response.substring(response.size() - 1, response.size());
                        String getResponse = ByteString.of(YCCitizenCard.GET_RESPONSE).hex() + sw2.hex();
                        response = ByteString.of(isoDep.transceive(APDUUtils.HexStringToByteArray(getResponse)));
                        // A short or failed reply has no balance to read.
                        if (response.size() < 3 || response.getByte(response.size() - 2) != (byte) 0x90) {
                            LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
                            nfcTip.setText(R.string.nfc_read_fail);
                            return;
                        }
                        ByteString balance = response.substring(0, response.size() - 2);
                        BigDecimal balanceNum = new BigDecimal(Integer.parseInt(balance.hex(), 16));
                        String balanceStr = balanceNum.divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_EVEN).toString();
                        LogUtil.d("余额：" + balanceStr);
                        cardBalance = balanceStr;
                    }
                    // The balance is stored before this call, so a failure in the record steps
                    // still leaves cardBalance set.
                    getRechargeFile();
                } else {
                    LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
                    nfcTip.setText(R.string.nfc_read_fail);
                }
            } else {
                LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
                nfcTip.setText(R.string.nfc_read_fail);
            }
        } catch (IOException e) {
            LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
            nfcTip.setText(R.string.nfc_read_fail);
            e.printStackTrace();
        }
    }

    /**
     * 获取充值明细记录文件属性
     */
    private void getRechargeFile() {
        try {
            LogUtil.d("NFC send :" + ByteString.of(YCCitizenCard.FIND_RECHARGE_FILE).hex());
            ByteString response = ByteString.of(isoDep.transceive(YCCitizenCard.FIND_RECHARGE_FILE));
            // Failures in this step only log and leave nfcTip unchanged, unlike the earlier steps;
            // getRechargeDetail and isRechargeAllow are then never reached.
            LogUtil.d("NFC receive :" + response.hex());
            if (response.size() >= 2) {
                ByteString flag = response.substring(response.size() - 2, response.size() - 1);
                if (YCCitizenCard.FLAG_61.equals(flag.hex()) || YCCitizenCard.FLAG_90.equals(flag.hex())) {
                    getRechargeDetail();
                } else {
                    LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
                }
            } else {
                LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
            }
        } catch (IOException e) {
            LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
            e.printStackTrace();
        }
    }

    /**
     * 获取充值明细
     */
    private void getRechargeDetail() {
        // Cleared first so a second tap does not append to the records from the first.
        if (cardInfos != null && cardInfos.size() != 0) {
            cardInfos.clear();
        }
        int idx = 1;
        String getTradeDetail = "";
        ByteString response;
        while (idx <= 10) {
            // The record number is written as one hex digit: idx 1 gives "00b2010417" and idx 10
            // gives "00b20a0417". The bound of 10 keeps it to a single digit, so the command keeps
            // its length.
            getTradeDetail = "00b20" + Integer.toHexString(idx) + "0417";
            try {
                LogUtil.d("idx : " + idx + " - NFC send :" + getTradeDetail);
                response = ByteString.of(isoDep.transceive(ByteString.decodeHex(getTradeDetail).toByteArray()));
                LogUtil.d("NFC receive :" + response.hex());
                if (response.size() >= 2) {
                    ByteString flag = response.substring(response.size() - 2, response.size() - 1);
                    // Only FLAG_90 counts here; any other flag, FLAG_61 included, ends the loop
                    // with the records read so far.
                    if (YCCitizenCard.FLAG_90.equals(flag.hex())) {
                        // Fixed offsets in each record: bytes 0–1 are the sequence, 5–8 the
                        // amount, 9 the type, 10–15 the PSAM number, 16–19 the date and 20–22 the
                        // time.
                        String walletSeq = "" + Integer.parseInt(response.substring(0, 2).hex(), 16);   //交易流水号
                        String totalNum = "" + Integer.parseInt(response.substring(5, 9).hex(), 16);     //交易金额
                        String type = response.substring(9, 10).hex();        //交易类型
                        String psamNo = response.substring(10, 16).hex();     //psam卡号
                        String trade_date = response.substring(16, 20).hex(); //交易日期
                        String trade_time = response.substring(20, 23).hex(); //交易时间
                        // The date (4 bytes, 8 hex characters) and the time (3 bytes, 6
                        // characters) join into one 14-character field.
                        CardInfo cardInfo = new CardInfo(cardNo, totalNum, walletSeq, trade_date + trade_time, psamNo, type, "1002", "01");
                        cardInfos.add(cardInfo);
                        // idx advances only after a record has been parsed; every failure path
                        // leaves the loop through break.
                        idx++;
                    } else {
                        break;
                    }
                } else {
                    LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
                    break;
                }
            } catch (IOException e) {
                LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
                e.printStackTrace();
                break;
            }
        }
        // Runs even when the loop broke on its first read, and then sends "[]".
        cardInfoJson = JSON.toJSONString(cardInfos, SerializerFeature.UseSingleQuotes);
        LogUtil.d("cardInfoJson :" + cardInfoJson);
        // Last step of the chain; cardNo here is the field set by getCardInfo.
        presenter.isRechargeAllow(cardInfoJson, cardNo, "0", "02");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no adapter, or with NFC switched off, the screen closes, because every later step
        // depends on reading a card.
        if (nfcAdapter == null) {
            showToast("该机型不支持NFC！");
            finish();
        } else if (!nfcAdapter.isEnabled()) {
            showToast("请先前往设置打开NFC功能！");
            finish();
        } else if (nfcAdapter != null) {
            // Dispatch may only be enabled while the activity is resumed, so it is paired with the
            // disable in onPause.
            nfcAdapter.enableForegroundDispatch(this, nfcIntent, NFC_FILTERS,
                    NFC_TECHLISTS);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
        // Releases the card connection; the next tap goes through onNewIntent and queryStatus
        // again.
        if (isoDep != null) {
            try {
                isoDep.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showCard(String card) {
        textCard.setText(card);
    }

    @Override
    public void showBalance(String balance) {
        textBalance.setText(balance);
    }

    @Override
    public void showView() {
        // Shows whatever the read chain has put into cardNo and cardBalance, then hides the
        // loading tip that initView made visible.
        showCard(cardNo);
        showBalance(cardBalance);
        nfc_loading_tip.setVisibility(android.view.View.GONE);
    }

    @Override
    public void showRechargeApplyActivity(String amount,String payOrderId) {
        Intent intent = new Intent(this,RechargeApplyActivity.class);
        // The extra keys "amount" and "payOrderId" are the same ones showDialog uses, so both
        // paths open the apply screen the same way.
        intent.putExtra("amount",amount);
        intent.putExtra("payOrderId",payOrderId);
        startActivity(intent);
    }

    @Override
    public void showDialog( final String amount, final String payOrderId) {
        // Offers to finish an unfinished order. Confirming opens the apply screen with that
        // order's amount and id; declining dismisses the dialog and closes this screen.
        AlertDialog.Builder messageDialogWithTitle = DialogHelp.getMessageDialogWithTitle(this, "存在未完成订单，总金额:" + MoneyUtils.convert(amount) + "元,是否完成订单？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(RechargeActivity.this,RechargeApplyActivity.class);
                intent.putExtra("amount",amount);
                intent.putExtra("payOrderId",payOrderId);
                startActivity(intent);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                finish();
            }
        });
        // Not cancelable, so back or an outside tap cannot dismiss it without a choice.
        messageDialogWithTitle.setCancelable(false);
        messageDialogWithTitle.show();
    }

}
