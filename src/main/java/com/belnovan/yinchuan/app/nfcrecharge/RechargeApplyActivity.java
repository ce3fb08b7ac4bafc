/*
 * Reads a contactless smart card over IsoDep and loads money onto it, step by step, each time a
 * card is tapped. onResume turns on foreground dispatch, and onNewIntent passes the tag through a
 * chain of APDU exchanges: the two SELECT commands, then CARD_INFO, CARD_PWD and GET_BALANCE. The
 * chain then either starts a load with rechargeInit or, once isHandleGreyRecord is set, reads the
 * card's transaction records and hands them to the presenter. Each step calls the next only on a
 * 61 or 90 status and otherwise shows nfc_read_fail. The card session, card number, balance,
 * amount and order id live in fields and carry over to the RechargeApplyContact.View callbacks,
 * above all write.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.foundation.FoundationActivity;
import com.belnovan.yinchuan.app.utils.DialogHelp;
import com.belnovan.yinchuan.app.utils.MoneyUtils;
import com.belnovan.yinchuan.app.utils.SPUtils;
import com.belnovan.yinchuan.app.utils.StringUtils;
import com.belnovan.yinchuan.app.utils.nfc.APDUUtils;
import com.belnovan.yinchuan.app.utils.nfc.YCCitizenCard;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import okio.ByteString;

import org.xutils.common.util.LogUtil;

/**
 * Every NFC step runs on the thread that delivers onNewIntent or the View callback, and updates
 * nfcTip directly from there.
 */
public class RechargeApplyActivity extends FoundationActivity implements RechargeApplyContact.View {

    @BindView(R.id.nfc_tip)
    TextView nfcTip;

    @BindView(R.id.text_card)
    TextView textCard;
    @BindView(R.id.text_balance)
    TextView textBalance;

    @Inject
    RechargeApplyPresenter presenter;
    @BindView(R.id.nfc_loading_anim)
    protected ImageView nfc_loading_anim;
    @BindView(R.id.nfc_loading_tip)
    RelativeLayout nfc_loading_tip;
    /**
     * Set in initView from the loading ImageView's drawable; it runs until showView hides the
     * loading overlay.
     */
    private AnimationDrawable animationDrawable;

    private NfcAdapter nfcAdapter;
    private Tag tag;
    private PendingIntent nfcIntent;
    /**
     * Static, yet initData rebuilds them on each onCreate; onResume passes them to
     * enableForegroundDispatch.
     */
    static IntentFilter[] NFC_FILTERS;
    static String[][] NFC_TECHLISTS;

    /**
     * The open card session from the last tag. Every APDU method and write() sends through it, so
     * write only works while the same card is still held to the phone.
     */
    private IsoDep isoDep = null;

    private boolean isSupportNFCPhone = false;
    /**
     * Holds 20 hex characters once getCardInfo succeeds; it is shown by showView and sent with the
     * record JSON.
     */
    private String cardNo = "";
    /**
     * Balance in yuan with two decimals, such as "100.00", set by getBalanceNum and sent as the
     * balance before the load.
     */
    private String cardBalance = "";
    private String amount_ = "";
    private String payOrderId_ = "";
    private int money = 0;
    /**
     * The last record list serialised by getRechargeDetail; it stays "[]" until that method runs.
     */
    String cardInfoJson = "[]";
    private ArrayList<CardInfo> cardInfos;//交易明细

    /**
     * Picks the branch after the balance read: false starts a new load, true reads the records
     * first. It is set to true after a failed write or by tipWriteAgain, and back to false by
     * showDialog's confirm button.
     */
    private boolean isHandleGreyRecord = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfc_recharge_apply);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind and before initData, because the injected presenter is
        // built with this activity as its view.
        DaggerRechargeApplyComponent.builder()
                .rechargeApplyModule(new RechargeApplyModule(this))
                .build()
                .inject(this);
        initData();
        initView();
    }

    /**
     * The PendingIntent points back at this class with FLAG_ACTIVITY_SINGLE_TOP, so a tapped tag
     * reaches onNewIntent of the running instance instead of opening a new one.
     */
    public void initData() {
        LogUtil.d("local activity enter");
        //获取NFC适配器
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        //建立过滤对象，用来过滤NFC卡
        NFC_FILTERS = new IntentFilter[]{new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)};
        // One inner array means a tag must offer both IsoDep and NfcA to match the tech filter.
        NFC_TECHLISTS = new String[][]{new String[]{IsoDep.class.getName(), NfcA.class.getName()}};
        //创建PendingIntent对象，然后，当一个intent和一个Tag匹配时，它将使用这个对象
        nfcIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        cardInfos = new ArrayList<>();
        // amount_ must hold a decimal integer string, because rechargeInit parses it with
        // Integer.parseInt.
        amount_ = SPUtils.getInstance().getString("amount");
        payOrderId_ = SPUtils.getInstance().getString("payOrderId");
        LogUtil.d("接受数据：amount+" + amount_ + "----+payOrderId_:" + payOrderId_);
        isHandleGreyRecord = false;
    }

    public void initView() {
        nfc_loading_tip.setVisibility(View.VISIBLE);
        // The cast only works if the layout gives nfc_loading_anim an animation-list drawable.
        animationDrawable = (AnimationDrawable) nfc_loading_anim.getDrawable();
        animationDrawable.start();
    }

    /**
     * Handles only ACTION_TECH_DISCOVERED intents that carry a tag; any other intent is ignored.
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.d("onNewIntent ");
        if (intent != null && NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {
            //获取标签信息
            Parcelable tagInfo = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            if (tagInfo != null) {
                Tag tag = (Tag) tagInfo;
                LogUtil.d("标签tag" + Arrays.toString(tag.getTechList()));
                // IsoDep.get returns null for a tag without IsoDep, and queryStatus then does
                // nothing, leaving the tip unchanged.
                isoDep = IsoDep.get(tag);
                queryStatus();
            }
        }
    }

    /**
     * Opens the session and starts the APDU chain. A failed connect ends the chain with
     * nfc_read_fail, and the user has to tap again.
     */
    private void queryStatus() {
        if (isoDep != null) {
            try {
                isoDep.connect();
                if (isoDep.isConnected()) {
                    //选中SMKYC1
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
     * Each APDU step follows the same pattern: transceive, need at least the two status bytes,
     * compare SW1 with FLAG_61 or FLAG_90, and call the next step on a match.
     */
    private void selectSMKYC1() {
        try {
            LogUtil.d("NFC send:" + ByteString.of(YCCitizenCard.SELECT_SMK_YC1).hex());
            ByteString response = ByteString.of(isoDep.transceive(YCCitizenCard.SELECT_SMK_YC1));
            LogUtil.d("NFC receive:" + response.hex());
            if (response.size() >= 2) {
                // substring(size-2, size-1) is the single byte SW1. For a reply ending 90 00 its
                // hex is "90"; SW2 is the last byte and is ignored here.
                ByteString flag = response.substring(response.size() - 2, response.size() - 1);
                if (YCCitizenCard.FLAG_61.equals(flag.hex()) || YCCitizenCard.FLAG_90.equals(flag.hex())) {
                    selectSMKADF1();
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
     * Second selection, reached only after SELECT_SMK_YC1 succeeds; on 61 or 90 it moves on to
     * reading the card number.
     */
    private void selectSMKADF1() {
        try {
            LogUtil.d("NFC send:" + ByteString.of(YCCitizenCard.SELECT_SMK_ADF1).hex());
            ByteString response = ByteString.of(isoDep.transceive(YCCitizenCard.SELECT_SMK_ADF1));
            LogUtil.d("NFC receive:" + response.hex());
            if (response.size() >= 2) {
                ByteString flag = response.substring(response.size() - 2, response.size() - 1);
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
     * Reads the card number. On 61xx the data is fetched with GET_RESPONSE plus SW2 as the length
     * byte, and a short or failed reply to it ends the read. On 90, the data part must be at least
     * 8 bytes long, or the substring throws an exception that the IOException handler does not
     * catch.
     */
    private void getCardInfo() {
        try {
            LogUtil.d("NFC send :" + ByteString.of(YCCitizenCard.CARD_INFO).hex());
            ByteString response = ByteString.of(isoDep.transceive(YCCitizenCard.CARD_INFO));
            LogUtil.d("NFC receive :" + response.hex());
            if (response.size() >= 2) {
                ByteString flag = response.substring(response.size() - 2, response.size() - 1);
                if (YCCitizenCard.FLAG_61.equals(flag.hex()) || YCCitizenCard.FLAG_90.equals(flag.hex())) {
                    ByteString card;
                    if (YCCitizenCard.FLAG_90.equals(flag.hex())) {
                        //获取卡号
                        card = response.substring(0, response.size() - 2);
                        LogUtil.d("FLAG_90卡号：" + card.hex());
                        //拿到卡号前2字节 + 后8字节
                        cardNo = card.substring(0, 2).hex() + card.substring(card.size() - 8, card.size()).hex();
                        LogUtil.d("cardNo:" + cardNo);
                    } else {
                        // On 61, SW2 becomes the length byte of GET_RESPONSE, so the card returns
                        // exactly the pending bytes.
                        ByteString sw2 = response.substring(response.size() - 1, response.size());
                        String getResponse = ByteString.of(YCCitizenCard.GET_RESPONSE).hex() + sw2.hex();
                        response = ByteString.of(isoDep.transceive(APDUUtils.HexStringToByteArray(getResponse)));
                        // A short or failed reply has no card number to cut out.
                        if (response.size() < 10 || response.getByte(response.size() - 2) != (byte) 0x90) {
                            LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
                            nfcTip.setText(R.string.nfc_read_fail);
                            return;
                        }
                        card = response.substring(0, response.size() - 2);
                        LogUtil.d("FLAG_61卡号：" + card.hex());
                        //拿到卡号前2字节 + 后8字节
                        cardNo = card.substring(0, 2).hex() + card.substring(card.size() - 8, card.size()).hex();
                        LogUtil.d("cardNo:" + cardNo);
                    }
                    checkPWD();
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
     * Sends the fixed CARD_PWD APDU and does not look at the reply's data. Only SW1 decides
     * whether the balance read follows.
     */
    public void checkPWD() {
        try {
            LogUtil.d("NFC send :" + ByteString.of(YCCitizenCard.CARD_PWD).hex());
            ByteString response = ByteString.of(isoDep.transceive(YCCitizenCard.CARD_PWD));
            LogUtil.d("NFC receive :" + response.hex());
            if (response.size() >= 2) {
                ByteString flag = response.substring(response.size() - 2, response.size() - 1);
                if (YCCitizenCard.FLAG_61.equals(flag.hex()) || YCCitizenCard.FLAG_90.equals(flag.hex())) {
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
     * Reads the balance as a big-endian unsigned number in the smallest unit and turns it into a
     * two-decimal string. The data must fit in an int for Integer.parseInt to accept it.
     */
    private void getBalanceNum() {
        try {
            LogUtil.d("NFC send:" + ByteString.of(YCCitizenCard.GET_BALANCE).hex());
            ByteString response = ByteString.of(isoDep.transceive(YCCitizenCard.GET_BALANCE));
            LogUtil.d("NFC receive:" + response.hex());

            if (response.size() >= 2) {
                ByteString flag = response.substring(response.size() - 2, response.size() - 1);
                if (YCCitizenCard.FLAG_61.equals(flag.hex()) || YCCitizenCard.FLAG_90.equals(flag.hex())) {
                    ByteString balance;
                    if (YCCitizenCard.FLAG_90.equals(flag.hex())) {
                        balance = response.substring(0, response.size() - 2);
                        // Example: data 00 00 27 10 gives hex "00002710", which is 10000, and
                        // dividing by 100 gives "100.00". Dividing by 100 always ends, so divide
                        // needs no rounding mode.
                        BigDecimal balanceNum = new BigDecimal(Integer.parseInt(balance.hex(), 16));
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
                        balance = response.substring(0, response.size() - 2);
                        BigDecimal balanceNum = new BigDecimal(Integer.parseInt(balance.hex(), 16));
                        String balanceStr = balanceNum.divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_EVEN).toString();
                        LogUtil.d("余额：" + balanceStr);
                        cardBalance = balanceStr;
                    }
                    // Both branches read the card number and balance again first, so cardNo and
                    // cardBalance are fresh on every tap.
                    if (isHandleGreyRecord == false) {
                        rechargeInit();
                    } else {
                        getRechargeFile();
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
     * Starts a load of amount_ and pulls from the reply the fields the presenter needs to get
     * MAC2. The APDU is RECHARGE_INIT followed by "01", amount_ in hex set to 8 digits by
     * StringUtils.addZeroForNum, and "112233445566". Example: amount_ "1000" gives hex "3e8"
     * before the 8-digit formatting.
     */
    private void rechargeInit() {
        try {
            /*
             * APDU命令解析
             * 01：交易类型
             * Integer.toHexString(Integer.parseInt(amount_))：交易金额
             * 112233445566：终端机编号
             * */
            String apdu = ByteString.of(YCCitizenCard.RECHARGE_INIT).hex() + "01" + StringUtils.addZeroForNum(Integer.toHexString(Integer.parseInt(amount_)), 8) + "112233445566";
            LogUtil.d("NFC send :" + apdu);
            // decodeHex needs an even number of hex digits, so the amount part must come out at
            // exactly 8 characters.
            ByteString response = ByteString.of(isoDep.transceive(ByteString.decodeHex(apdu).toByteArray()));
            LogUtil.d("NFC receive :" + response.hex());
            if (response.size() >= 2) {
                ByteString flag = response.substring(response.size() - 2, response.size() - 1);
                if (YCCitizenCard.FLAG_61.equals(flag.hex())) {
                    // With 61 the reply waits on the card: GET_RESPONSE with SW2 as Le fetches it,
                    // and a short or failed answer to that fails the init.
                    String getResponse = ByteString.of(YCCitizenCard.GET_RESPONSE).hex() + response.substring(response.size() - 1).hex();
                    response = ByteString.of(isoDep.transceive(APDUUtils.HexStringToByteArray(getResponse)));
                    // A GET_RESPONSE reply under 18 bytes has no room for the fields below, so it
                    // gets an empty flag, which no longer matches FLAG_61 or FLAG_90 when compared
                    // below.
                    flag = response.size() < 18 ? ByteString.EMPTY : response.substring(response.size() - 2, response.size() - 1);
                }
                if (YCCitizenCard.FLAG_61.equals(flag.hex()) || YCCitizenCard.FLAG_90.equals(flag.hex())) {
                    // Bytes 4 and 5 are read as an unsigned number and kept as a decimal string;
                    // bytes 00 2a give "42".
                    String walletSeq = "" + Integer.parseInt(response.substring(4, 6).hex(), 16);
                    // Bytes 6 and 7 are read, and the result is thrown away.
                    response.substring(6, 7).hex();
                    response.substring(7, 8).hex();
                    String randomNum = response.substring(8, 12).hex();
                    String mac1 = response.substring(12, 16).hex();
                    // The terminal string "112233445566" must match the one sent in RECHARGE_INIT.
                    // amount_ and payOrderId_ are the values current when this tap ran.
                    Mac2DTO mac2DTO = new Mac2DTO(walletSeq, cardBalance, randomNum, "02", "112233445566", "00", amount_, payOrderId_, mac1);
                    presenter.getMAC2(mac2DTO);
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
     * Sends FIND_RECHARGE_FILE. On 61 or 90 it reads the records; otherwise the chain stops with
     * nfc_read_fail.
     */
    private void getRechargeFile() {
        try {
            LogUtil.d("NFC send :" + ByteString.of(YCCitizenCard.FIND_RECHARGE_FILE).hex());
            ByteString response = ByteString.of(isoDep.transceive(YCCitizenCard.FIND_RECHARGE_FILE));
            LogUtil.d("NFC receive :" + response.hex());
            if (response.size() >= 2) {
                ByteString flag = response.substring(response.size() - 2, response.size() - 1);
                if (YCCitizenCard.FLAG_61.equals(flag.hex()) || YCCitizenCard.FLAG_90.equals(flag.hex())) {
                    getRechargeDetail();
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

    // 解析出交易明细码
    private void getRechargeDetail() {
        // Clears earlier records so a second tap does not append to the list from the first.
        if (cardInfos != null && cardInfos.size() != 0) {
            cardInfos.clear();
        }
        /*
         * idx:条目号
         * */
        for (int idx = 1; idx <= 10; ) {
            // idx goes into the string as a single hex digit after "0", so record 1 gives
            // "00b2010417" and record 10 gives "00b20a0417". The upper bound of 10 keeps it to one
            // digit.
            String getTradeDetail = "00b2" + 0 + Integer.toHexString(idx) + "0417";
            try {
                LogUtil.d("idx : " + idx + " - NFC send :" + getTradeDetail);
                // idx only advances on a 90 reply, and every other outcome breaks, so the loop
                // sends at most 10 APDUs.
                ByteString response = ByteString.of(isoDep.transceive(ByteString.decodeHex(getTradeDetail).toByteArray()));
                LogUtil.d("NFC receive :" + response.hex());
                if (response.size() >= 2) {
                    ByteString flag = response.substring(response.size() - 2, response.size() - 1);
                    // Any SW1 other than 90 ends the loop quietly and is treated as the end of the
                    // records, with no failure tip.
                    if (YCCitizenCard.FLAG_90.equals(flag.hex())) {
                        // Record layout as read here: bytes 0–1 are the sequence number, bytes 5–8
                        // the amount, byte 9 the type, bytes 10–15 the terminal number, bytes
                        // 16–19 the date and bytes 20–22 the time. The data must therefore be at
                        // least 23 bytes.
                        String walletSeq = "" + Integer.parseInt(response.substring(0, 2).hex(), 16);
                        String totalNum = "" + Integer.parseInt(response.substring(5, 9).hex(), 16);
                        String type = response.substring(9, 10).hex();
                        String psamNo = response.substring(10, 16).hex();
                        String trade_date = response.substring(16, 20).hex();
                        String trade_time = response.substring(20, 23).hex();

                        //加上业务编号
                        CardInfo cardInfo = new CardInfo(cardNo, totalNum, walletSeq, trade_date + trade_time, psamNo, type, "1002", "01");
                        cardInfos.add(cardInfo);
                        idx++;
                    } else {
                        break;
                    }
                } else {
                    LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
                    nfcTip.setText(R.string.nfc_read_fail);
                    break;
                }
            } catch (IOException e) {
                LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
                nfcTip.setText(R.string.nfc_read_fail);
                e.printStackTrace();
                break;
            }
        }
        // Runs even after a read error has broken the loop, so the presenter gets whatever records
        // were read, possibly "[]".
        cardInfoJson = JSON.toJSONString(cardInfos, SerializerFeature.UseSingleQuotes);
        LogUtil.d("cardInfoJson :" + cardInfoJson);
        // The record path stops here, with no load started on the card; what follows rests with
        // isRechargeAllow's outcome and the View callbacks.
        presenter.isRechargeAllow(cardInfoJson, cardNo, "0", "02");
    }

    /**
     * Completes the load begun by rechargeInit on the same isoDep. Every outcome, success, bad
     * status, short reply or IOException, is reported through presenter.rechargeConfirm with
     * dealStatus "00" or "06". Every failure also sets isHandleGreyRecord, so the next tap reads
     * the records.
     */
    @Override
    public void write(String mac2, String dateStr, Mac2DTO mac2DTO) {
        //修改NFC提示标题
        nfcTip.setText(R.string.nfc_writeing);
        String tac = "";
        String dealStatus = "";

        try {
            // "805200000B" is followed by dateStr and mac2 as hex, and decodeHex needs the whole
            // string to have an even number of hex digits.
            String rechargeConfirmCom = "805200000B" + dateStr + mac2;
            LogUtil.d("NFC send :" + rechargeConfirmCom);
            ByteString response = ByteString.of(isoDep.transceive(ByteString.decodeHex(rechargeConfirmCom).toByteArray()));
            LogUtil.d("NFC receive :" + response.hex());
            if (response.size() >= 2) {
                ByteString flag = response.substring(response.size() - 2, response.size() - 1);
                if (YCCitizenCard.FLAG_61.equals(flag.hex())) {
                    // With 61 the card has credited the load and holds the TAC: GET_RESPONSE with
                    // SW2 as Le fetches it, and a short or failed answer to that counts as a failed
                    // write.
                    String getResponse = ByteString.of(YCCitizenCard.GET_RESPONSE).hex() + response.substring(response.size() - 1).hex();
                    response = ByteString.of(isoDep.transceive(APDUUtils.HexStringToByteArray(getResponse)));
                    flag = response.size() < 6 ? ByteString.EMPTY : response.substring(response.size() - 2, response.size() - 1);
                }
                if (YCCitizenCard.FLAG_61.equals(flag.hex()) || YCCitizenCard.FLAG_90.equals(flag.hex())) {
                    // The TAC is the first 4 bytes of the reply data, taken from the GET_RESPONSE
                    // reply in the 61 case.
                    tac = response.substring(0, 4).hex();
                    dealStatus = "00";  //写卡成功
                    // Copies every field of the request DTO and adds the TAC and status, so the
                    // confirmation refers to the same order and card sequence number.
                    Mac2DTO confirmDTO = new Mac2DTO(mac2DTO.getCardtradeno(), mac2DTO.getCardBeforeAmt(),
                            mac2DTO.getCardRandom(), mac2DTO.getTradetype(),
                            mac2DTO.getPsamcardno(), mac2DTO.getWalletid(),
                            mac2DTO.getAmount(), mac2DTO.getPayOrderId(), tac, dealStatus);

                    nfcTip.setText(R.string.nfc_write_success);
                    presenter.rechargeConfirm(confirmDTO);
                } else {
                    // The TAC stays an empty string on every failure path.
                    dealStatus = "06";  //写卡失败
                    Mac2DTO confirmDTO = new Mac2DTO(mac2DTO.getCardtradeno(), mac2DTO.getCardBeforeAmt(),
                            mac2DTO.getCardRandom(), mac2DTO.getTradetype(),
                            mac2DTO.getPsamcardno(), mac2DTO.getWalletid(),
                            mac2DTO.getAmount(), mac2DTO.getPayOrderId(), tac, dealStatus);

                    presenter.rechargeConfirm(confirmDTO);
                    LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
                    nfcTip.setText(R.string.nfc_write_again);
                    // Setting this after reporting the failure makes the next tap go through the
                    // records path and not a new rechargeInit.
                    isHandleGreyRecord = true;
                }
            } else {
                dealStatus = "06";  //写卡失败
                Mac2DTO confirmDTO = new Mac2DTO(mac2DTO.getCardtradeno(), mac2DTO.getCardBeforeAmt(),
                        mac2DTO.getCardRandom(), mac2DTO.getTradetype(),
                        mac2DTO.getPsamcardno(), mac2DTO.getWalletid(),
                        mac2DTO.getAmount(), mac2DTO.getPayOrderId(), tac, dealStatus);
                presenter.rechargeConfirm(confirmDTO);
                LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
                nfcTip.setText(R.string.nfc_write_again);
                isHandleGreyRecord = true;
            }
        } catch (IOException e) {
            dealStatus = "06";  //写卡失败
            Mac2DTO confirmDTO = new Mac2DTO(mac2DTO.getCardtradeno(), mac2DTO.getCardBeforeAmt(),
                    mac2DTO.getCardRandom(), mac2DTO.getTradetype(),
                    mac2DTO.getPsamcardno(), mac2DTO.getWalletid(),
                    mac2DTO.getAmount(), mac2DTO.getPayOrderId(), tac, dealStatus);
            presenter.rechargeConfirm(confirmDTO);
            LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
            nfcTip.setText(R.string.nfc_write_again);
            isHandleGreyRecord = true;
            e.printStackTrace();
        }
    }

    /**
     * Runs on each return to the foreground. Without an adapter, or with NFC turned off, it
     * finishes the activity; otherwise it claims tag dispatch for this activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here means that after any pause the stored amount and order id replace values
        // that showDialog may have set.
        amount_ = SPUtils.getInstance().getString("amount");
        payOrderId_ = SPUtils.getInstance().getString("payOrderId");
        LogUtil.d("接受数据：amount+" + amount_ + "----+payOrderId_:" + payOrderId_);
        if (nfcAdapter == null) {
            showToast("该机型不支持NFC！");
            finish();
        } else if (!nfcAdapter.isEnabled()) {
            showToast("请先前往设置打开NFC功能！");
            finish();
        } else if (nfcAdapter != null) {
            //当前的Activity获取到焦点后，将设置它优先处理所有的NFC卡
            nfcAdapter.enableForegroundDispatch(this, nfcIntent, NFC_FILTERS, NFC_TECHLISTS);
        }
    }

    /**
     * Stops foreground dispatch and closes the card session, so no card exchange carries on across
     * a pause.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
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

    /**
     * Shows the card number and balance kept from the last read and hides the loading overlay
     * started in initView.
     */
    @Override
    public void showView() {
        showCard(cardNo);
        showBalance(cardBalance);
        nfc_loading_tip.setVisibility(View.GONE);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }


    /**
     * Offers to finish an unfinished order, showing its amount through MoneyUtils.convert.
     * Confirming keeps that order's amount and id for the next tap; declining closes the activity.
     */
    @Override
    public void showDialog(final String amount, final String payOrderId) {
        AlertDialog.Builder messageDialogWithTitle = DialogHelp.getMessageDialogWithTitle(this, "存在未完成订单，总金额:" + MoneyUtils.convert(amount) + "元,是否完成订单？",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With these set and isHandleGreyRecord false, the next tap runs
                        // rechargeInit for the unfinished order's amount and id.
                        amount_ = amount;
                        payOrderId_ = payOrderId;
                        isHandleGreyRecord = false;
                        nfcTip.setText(R.string.nfc_write_again);
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
        // Not cancelable, so the user has to choose one of the two buttons, and the fields are
        // never left half set.
        messageDialogWithTitle.setCancelable(false);
        messageDialogWithTitle.show();
    }

    /**
     * Asks for the card again and makes the next tap read the records before any new load.
     */
    @Override
    public void tipWriteAgain() {
        showToast("请重新贴卡");
        isHandleGreyRecord = true;
    }
}
