/*
 * Reads the card number and the stored balance from a contactless citizen card held against the
 * phone and shows them on screen. onCreate binds the views, injects the presenter and builds the
 * NFC dispatch setup. onResume turns on foreground dispatch so that a matching tag arrives in
 * onNewIntent, and onPause turns it off and closes the card link. From onNewIntent the work runs
 * as a chain of APDU exchanges over the shared isoDep field: connect, two selects, card info, then
 * balance. Each step calls the next only after the card answers with an accepted status, and any
 * failure shows the read-failure tip and ends the chain. A separate chain, started by checkPWD or
 * getRechargeFile, sends recharge and record-reading commands and reports only to the log.
 */
package com.belnovan.yinchuan.app.nfc;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcA;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.foundation.FoundationActivity;
import com.belnovan.yinchuan.app.utils.StringUtils;
import com.belnovan.yinchuan.app.utils.nfc.APDUUtils;
import com.belnovan.yinchuan.app.utils.nfc.YCCitizenCard;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Arrays;

import javax.inject.Inject;

import okio.ByteString;

import org.xutils.common.util.LogUtil;

/**
 * 功能：获取银川市民卡的余额
 **/
public class NFCBalanceActivity extends FoundationActivity implements NFCBalanceContact.view {

    /**
     * Filled by the Dagger component built in onCreate, so it is null until inject has run.
     */
    @Inject
    NFCBalancePresenter presenter;

    /**
     * Null on a device without NFC, in which case onResume closes the activity.
     */
    private NfcAdapter nfcAdapter;
    /**
     * Relaunches this same activity with FLAG_ACTIVITY_SINGLE_TOP, so a dispatched tag reaches
     * onNewIntent of the running instance instead of starting a new one.
     */
    private PendingIntent nfcIntent;
    private Tag tag;//标签
    /**
     * Link to the card currently held, replaced on each discovered tag, used by every exchange
     * method and closed in onPause; stays null when the tag lacks IsoDep, and then queryStatus
     * does nothing.
     */
    private IsoDep isoDep = null;//IsoDep(ISO-DEP (ISO 14443-4))技术的实现
    private boolean isSupportNFCPhone = false;   //手机是否支持NFC功能
    @BindView(R.id.nfc_loading_anim)
    protected ImageView nfc_loading_anim;
    /**
     * Taken from nfc_loading_anim in initView; the image's drawable must be an AnimationDrawable,
     * otherwise the cast throws ClassCastException.
     */
    private AnimationDrawable animationDrawable;

    /**
     * Visible from initView until a balance read succeeds; on failure it stays visible and only
     * nfcTip's text changes.
     */
    @BindView(R.id.nfc_loading_tip)
    RelativeLayout nfc_loading_tip;
    @BindView(R.id.nfc_tip)
    TextView nfcTip;


    /**
     * Static and rewritten by each initData call; Android matches a tag only when it has every
     * technology in one inner array, so here a tag needs both IsoDep and NfcA.
     */
    static String[][] NFC_TECHLISTS;

    /**
     * Holds only ACTION_TECH_DISCOVERED, which is also the one action onNewIntent handles.
     */
    static IntentFilter[] NFC_FILTERS;

    @BindView(R.id.text_card)
    TextView textCard;
    @BindView(R.id.text_balance)
    TextView textBalance;

    /**
     * Set by getCardInfo as 20 hex characters and shown by getBalanceNum, so a successful balance
     * read always displays the number read just before it.
     */
    private String cardNo = "";
    /**
     * Decimal text with two places, such as "123.45", shown next to cardNo.
     */
    private String cardBalance = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfcbalance);
        // Must follow setContentView, because the @BindView fields are looked up in the inflated
        // layout and initView uses them.
        ButterKnife.bind(this);

        DaggerNFCBalanceComponent
                .builder()
                .nFCBalanceModule(new NFCBalanceModule(this))
                .build()
                .inject(this);

        // Must run before onResume, which relies on nfcAdapter, nfcIntent and the static filter
        // arrays built here.
        initData();
        initView();
    }


    public void initView() {
        // Shown now and hidden only at the end of a successful getBalanceNum.
        nfc_loading_tip.setVisibility(View.VISIBLE);
        animationDrawable = (AnimationDrawable) nfc_loading_anim.getDrawable();
        animationDrawable.start();
    }

    public void initData() {
        LogUtil.d("local activity enter");
        nfcAdapter = NfcAdapter.getDefaultAdapter(this); //nfcAdapter为空时，代表不支持NFC功能
        NFC_FILTERS = new IntentFilter[]{
                new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)};
        NFC_TECHLISTS = new String[][]{new String[]{IsoDep.class.getName(), NfcA.class.getName()}};
        // The target is getClass(), so the dispatched intent always returns to the running class.
        nfcIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.d("onNewIntent ");
        // Intents with any other action, or without a tag extra, are ignored.
        if (intent != null) {
            if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {
                Parcelable parcelable = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
                if (parcelable != null) {
                    Tag tag = (Tag) parcelable;
                    LogUtil.d("标签tag" + Arrays.toString(tag.getTechList()));
                    // IsoDep.get returns null for a tag without IsoDep support; queryStatus then
                    // skips the exchange.
                    isoDep = IsoDep.get(tag);
                    // The whole read chain runs synchronously inside this call.
                    queryStatus();
                }
            }
        }
    }

    public void queryStatus() {
        if (isoDep != null) {
            try {
                // connect throws IOException when the card has already left the field; that case
                // shows the same failure tip as a lost connection.
                isoDep.connect();
                if (isoDep.isConnected()) {
                    // First link of the chain selectSMKYC1, selectSMKADF1, getCardInfo,
                    // getBalanceNum.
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


    public void selectSMKYC1() {
        try {
            LogUtil.d("NFC send:" + ByteString.of(YCCitizenCard.SELECT_SMK_YC1).hex());
            ByteString response = ByteString.of(isoDep.transceive(YCCitizenCard.SELECT_SMK_YC1));
            LogUtil.d("NFC receive:" + response.hex());

            if (response.size() >= 2) {
                // A reply ends with two status bytes, and this takes only the first of them; for a
                // reply ending in bytes 6a 82, flag.hex() is "6a".
                ByteString flag = response.substring(response.size() - 2, response.size() - 1);
                // The step is accepted when that first status byte matches FLAG_61 or FLAG_90; the
                // second byte is not checked here.
                if (YCCitizenCard.FLAG_61.equals(flag.hex()) || YCCitizenCard.FLAG_90.equals(flag.hex())) {
                    selectSMKADF1();
                } else {
                    LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
                    nfcTip.setText(R.string.nfc_read_fail);
                }
            } else {
                // A reply shorter than two bytes carries no status and counts as a failure.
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
     * Runs only after the YC1 select was accepted, and gates getCardInfo in the same way.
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

    private void getCardInfo() {
        try {
            LogUtil.d("NFC send :" + ByteString.of(YCCitizenCard.CARD_INFO).hex());
            ByteString response = ByteString.of(isoDep.transceive(YCCitizenCard.CARD_INFO));
            LogUtil.d("NFC receive :" + response.hex());
            ByteString sw2, card;
            if (response.size() >= 2) {
                ByteString flag = response.substring(response.size() - 2, response.size() - 1);
                if (YCCitizenCard.FLAG_61.equals(flag.hex()) || YCCitizenCard.FLAG_90.equals(flag.hex())) {
                    // With FLAG_90 the data is in this reply; with FLAG_61 it must be fetched with
                    // a second GET_RESPONSE exchange.
                    if (YCCitizenCard.FLAG_90.equals(flag.hex())) {
                        // Everything before the two status bytes is the card data.
                        card = response.substring(0, response.size() - 2);
                        LogUtil.d("FLAG_90卡号：" + card.hex());
                        // Joins the hex of the first 2 bytes and the last 8 bytes; for data 01 02
                        // … 0a this gives "0102" + "030405060708090a". Data shorter than 8 bytes
                        // makes substring throw IndexOutOfBoundsException, which the IOException
                        // handler does not catch.
                        cardNo = card.substring(0, 2).hex() + card.substring(card.size() - 8, card.size()).hex();
                        LogUtil.d("cardNo:" + cardNo);
                    } else {
                        // The last status byte tells how many bytes the card holds ready to send.
                        sw2 = response.substring(response.size() - 1, response.size());
                        // Appends that byte to the GET_RESPONSE bytes; a second status byte 0x14
                        // adds "14" to the hex string.
                        String getResponse = ByteString.of(YCCitizenCard.GET_RESPONSE).hex() + sw2.hex();
                        response = ByteString.of(isoDep.transceive(APDUUtils.HexStringToByteArray(getResponse)));
                        // A short or failed reply has no card number to cut out.
                        if (response.size() < 10 || response.getByte(response.size() - 2) != (byte) 0x90) {
                            LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
                            nfcTip.setText(R.string.nfc_read_fail);
                            return;
                        }
                        // The check above guarantees at least 8 data bytes here, so the cut below
                        // stays in range.
                        card = response.substring(0, response.size() - 2);
                        LogUtil.d("FLAG_61卡号：" + card.hex());
                        cardNo = card.substring(0, 2).hex() + card.substring(card.size() - 8, card.size()).hex();
                        LogUtil.d("cardNo:" + cardNo);
                    }
                    // Called only once cardNo is set, because getBalanceNum displays it.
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

    public void getBalanceNum() {
        try {
            LogUtil.d("NFC send:" + ByteString.of(YCCitizenCard.GET_BALANCE).hex());
            ByteString response = ByteString.of(isoDep.transceive(YCCitizenCard.GET_BALANCE));
            LogUtil.d("NFC receive:" + response.hex());
            ByteString sw2, balance;
            if (response.size() >= 2) {
                ByteString flag = response.substring(response.size() - 2, response.size() - 1);
                if (YCCitizenCard.FLAG_61.equals(flag.hex()) || YCCitizenCard.FLAG_90.equals(flag.hex())) {
                    if (YCCitizenCard.FLAG_90.equals(flag.hex())) {
                        // The balance is the data bytes before the status, read as one unsigned
                        // big-endian number.
                        balance = response.substring(0, response.size() - 2);
                        // Example: data 00 00 30 39 gives hex "00003039", which parses to 12345.
                        // Data above 7fffffff makes parseInt throw NumberFormatException, which is
                        // not caught here.
                        BigDecimal balanceNum = new BigDecimal(Integer.parseInt(balance.hex(), 16));
                        // Dividing by 100 always terminates, and setScale(2) pads whole amounts:
                        // 12345 becomes "123.45" and 500 becomes "5.00".
                        String balanceStr = balanceNum.divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_EVEN).toString();
                        LogUtil.d("余额：" + balanceStr);
                        cardBalance = balanceStr;
                    } else {
                        sw2 = response.substring(response.size() - 1, response.size());
                        String getResponse = ByteString.of(YCCitizenCard.GET_RESPONSE).hex() + sw2.hex();
                        response = ByteString.of(isoDep.transceive(APDUUtils.HexStringToByteArray(getResponse)));
                        // A short or failed reply has no balance to read.
                        if (response.size() < 3 || response.getByte(response.size() - 2) != (byte) 0x90) {
                            LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
                            nfcTip.setText(R.string.nfc_read_fail);
                            return;
                        }
                        // Same conversion as the FLAG_90 branch, applied to the GET_RESPONSE data.
                        balance = response.substring(0, response.size() - 2);
                        BigDecimal balanceNum = new BigDecimal(Integer.parseInt(balance.hex(), 16));
                        String balanceStr = balanceNum.divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_EVEN).toString();
                        LogUtil.d("余额：" + balanceStr);
                        cardBalance = balanceStr;
                    }
                    // Only this success path fills both text views and hides the loading tip.
                    showCard(cardNo);
                    showBalance(cardBalance);
                    nfc_loading_tip.setVisibility(View.GONE);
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
     * Sends CARD_PWD and calls rechargeInit on an accepted status; failures here are only logged
     * and nfcTip is left unchanged.
     */
    public void checkPWD() {
        try {
            LogUtil.d("NFC send :" + ByteString.of(YCCitizenCard.CARD_PWD).hex());
            ByteString response = ByteString.of(isoDep.transceive(YCCitizenCard.CARD_PWD));
            LogUtil.d("NFC receive :" + response.hex());
            if (response.size() >= 2) {
                ByteString flag = response.substring(response.size() - 2, response.size() - 1);
                if (YCCitizenCard.FLAG_61.equals(flag.hex()) || YCCitizenCard.FLAG_90.equals(flag.hex())) {
                    rechargeInit();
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

    public void rechargeInit() {
        String send;
        String amount = "1";
        try {
            // The command hex is RECHARGE_INIT, then "01", then the amount, then "112233445566";
            // amount "1" becomes hex "1" before going through StringUtils.addZeroForNum with width
            // 8.
            send = ByteString.of(YCCitizenCard.RECHARGE_INIT).hex() + "01" + StringUtils.addZeroForNum(Integer.toHexString(Integer.parseInt(amount)), 8) + "112233445566";
            LogUtil.d("NFC send :" + send);
            // decodeHex turns the assembled hex string back into command bytes.
            ByteString response = ByteString.of(isoDep.transceive(ByteString.decodeHex(send).toByteArray()));
            LogUtil.d("NFC receive :" + response.hex());
            if (response.size() >= 2) {
                ByteString flag = response.substring(response.size() - 2, response.size() - 1);

                if (YCCitizenCard.FLAG_61.equals(flag.hex()) || YCCitizenCard.FLAG_90.equals(flag.hex())) {
                    // The data before the status bytes is only logged, and no further step
                    // follows.
                    LogUtil.d("init response :" + response.substring(0, response.size() - 2));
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
     * Starts the chain getRechargeDetail, getConsumeFile, getConsumeDetail; like checkPWD, it
     * reports only to the log.
     */
    public void getRechargeFile() {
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
                }
            } else {
                LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
            }
        } catch (IOException e) {
            LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
            e.printStackTrace();
        }

    }

    private void getRechargeDetail() {
        String getTradeDetail;
        // Reads records 1 to 10; idx 3 builds "00b2030417" and idx 10 builds "00b20a0417". Up to
        // 15, the "0" prefix and one hex digit keep the string at even length for decodeHex.
        for (int idx = 1; idx <= 10; idx++) {
            getTradeDetail = "00b2" + "0" + Integer.toHexString(idx) + "04" + "17";
            try {
                LogUtil.d("idx : " + idx + " - NFC send :" + getTradeDetail);
                ByteString response = ByteString.of(isoDep.transceive(ByteString.decodeHex(getTradeDetail).toByteArray()));
                LogUtil.d("NFC receive :" + response.hex());

                if (response.size() >= 2) {
                    // Only a FLAG_90 status continues; any other status ends the loop without a
                    // log line.
                    if (YCCitizenCard.FLAG_90.equals(response.substring(response.size() - 2, response.size() - 1).hex())) {

                        // Fixed offsets: bytes 0–1 walletSeq, 5–8 totalNum, 9 dealType, 10–15
                        // psamNo, 16–19 tradeDate, 20–22 tradeTime. A reply shorter than 23 bytes
                        // makes substring throw IndexOutOfBoundsException.
                        int walletSeq = Integer.parseInt(response.substring(0, 2).hex(), 16);
                        int totalNum = Integer.parseInt(response.substring(5, 9).hex(), 16);
                        String dealType = response.substring(9, 10).hex();
                        String psamNo = response.substring(10, 16).hex();
                        String tradeDate = response.substring(16, 20).hex();
                        String tradeTime = response.substring(20, 23).hex();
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
        // Runs however the loop ended, including after an IOException break.
        getConsumeFile();

    }

    /**
     * Sends FIND_CONSUME_FILE and calls getConsumeDetail on an accepted status.
     */
    private void getConsumeFile() {
        try {
            LogUtil.d("NFC send :" + ByteString.of(YCCitizenCard.FIND_CONSUME_FILE).hex());
            ByteString response = ByteString.of(isoDep.transceive(YCCitizenCard.FIND_CONSUME_FILE));
            LogUtil.d("NFC receive :" + response.hex());
            if (response.size() >= 2) {
                ByteString flag = response.substring(response.size() - 2, response.size() - 1);
                if (YCCitizenCard.FLAG_61.equals(flag.hex()) || YCCitizenCard.FLAG_90.equals(flag.hex())) {
                    getConsumeDetail();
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
     * Sends the same record commands as getRechargeDetail, after FIND_CONSUME_FILE, and parses
     * each record with the same offsets.
     */
    private void getConsumeDetail() {
        String getTradeDetail;
        for (int idx = 1; idx <= 10; idx++) {
            getTradeDetail = "00b2" + "0" + Integer.toHexString(idx) + "04" + "17";
            try {
                LogUtil.d("idx : " + idx + " - NFC send :" + getTradeDetail);
                ByteString response = ByteString.of(isoDep.transceive(ByteString.decodeHex(getTradeDetail).toByteArray()));
                LogUtil.d("NFC receive :" + response.hex());

                if (response.size() >= 2) {
                    if (YCCitizenCard.FLAG_90.equals(response.substring(response.size() - 2, response.size() - 1).hex())) {

                        int walletSeq = Integer.parseInt(response.substring(0, 2).hex(), 16);
                        int totalNum = Integer.parseInt(response.substring(5, 9).hex(), 16);
                        String dealType = response.substring(9, 10).hex();
                        String psamNo = response.substring(10, 16).hex();
                        String tradeDate = response.substring(16, 20).hex();
                        String tradeTime = response.substring(20, 23).hex();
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

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks run in order: no adapter, then adapter switched off, and each case ends the
        // activity after a toast.
        if (nfcAdapter == null) {
            showToast("该机型不支持NFC！");
            finish();  //不支持NFC功能则直接结束该activity
        } else if (!nfcAdapter.isEnabled()) {
            showToast("请先前往设置打开NFC功能！");
            finish();
        } else if (nfcAdapter != null) {
            // While in the foreground this activity receives tags matching NFC_FILTERS and
            // NFC_TECHLISTS, delivered through nfcIntent to onNewIntent.
            nfcAdapter.enableForegroundDispatch(this, nfcIntent, NFC_FILTERS, NFC_TECHLISTS);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (nfcAdapter != null) {
            // Android requires foreground dispatch to be turned off while the activity is paused,
            // so it is paired with the enable call in onResume.
            nfcAdapter.disableForegroundDispatch(this);
        }
        if (isoDep != null) {
            try {
                // Ends the card link; the next discovered tag gets a new IsoDep in onNewIntent.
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
}
