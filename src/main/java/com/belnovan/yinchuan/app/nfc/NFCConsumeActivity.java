/*
 * Reads a citizen card tapped on the phone over IsoDep, then shows its number, its balance and up
 * to ten trade records. Foreground dispatch is enabled in onResume, so a tag arrives in
 * onNewIntent. From there, each method in a chain sends one APDU and calls the next only when the
 * reply's first status byte matches FLAG_61 or FLAG_90. The card number and balance are held in
 * fields along the way and reach the screen only at the last step, together with the record list.
 * A bad status, a short reply or an IOException before getConsumeFile sets the read-fail tip and
 * ends the chain.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.foundation.FoundationActivity;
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
 * Reads the citizen card number, balance and trade records over NFC.
 */

public class NFCConsumeActivity extends FoundationActivity implements NFCConsumeContact.View {


    @BindView(R.id.nfc_trade_list)
    ListView tradeList;

    @BindView(R.id.text_card)
    TextView textCard;

    @BindView(R.id.text_balance)
    TextView textBalance;

    /**
     * Static, filled by initData and passed to enableForegroundDispatch in onResume.
     */
    static IntentFilter[] NFC_FILTERS;
    static String[][] NFC_TECHLISTS;

    @BindView(R.id.nfc_loading_anim)
    protected ImageView nfc_loading_anim;

    @BindView(R.id.nfc_loading_tip)
    RelativeLayout nfc_loading_tip;

    @BindView(R.id.nfc_tip)
    TextView nfcTip;

    private AnimationDrawable animationDrawable;

    // 标签
    private Tag tag;
    // nfc适配器对象
    private NfcAdapter nfcAdapter;

    private PendingIntent nfcIntent;
    /**
     * The current card's connection: it is replaced on each tap in onNewIntent, used by every step
     * of the read chain and closed in onPause.
     */
    private IsoDep isoDep = null;

    private boolean isSupportNFCPhone = false;

    /**
     * Set by getCardInfo and getBalanceNum and shown together in getConsumeDetail. They are not
     * reset, so a later tap that fails part-way leaves the earlier values in place.
     */
    private String cardNo = "";
    private String cardBalance = "";

    /**
     * Created in initData so that getConsumeDetail can clear and refill it on each tap.
     */
    private ArrayList<TradeDetail> tradeDetails;

    private static final int NO_MORE_DATA_VIEW_TYPE = -1;
    private static final int ORDER_ITEM_VIEW_TYPE = 0;


    @Inject
    NFCConsumePresenter nfcConsumePresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfc_consume);
        ButterKnife.bind(this);

        // Fills the @Inject presenter field through the component, with this activity passed to
        // the module as its view.
        DaggerNFCConsumeComponent.builder()
                .nFCConsumeModule(new NFCConsumeModule(this))
                .build()
                .inject(this);

        // Must run before onResume, which uses nfcAdapter, the filters and nfcIntent; onCreate
        // always precedes onResume.
        initData();

        initView();
    }


    public void initView() {
        // The loading tip stays visible until getConsumeDetail hides it after a complete read. The
        // image's drawable must be an AnimationDrawable for this cast to succeed.
        nfc_loading_tip.setVisibility(android.view.View.VISIBLE);
        animationDrawable = (AnimationDrawable) nfc_loading_anim.getDrawable();
        animationDrawable.start();
    }


    public void initData() {
        LogUtil.d("local activity enter");

        // Null on a device without NFC. onResume and onPause then skip dispatch, so no tag intent
        // ever arrives.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);

        NFC_FILTERS = new IntentFilter[]{
                new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)
        };

        // Both techs sit in one inner array, so a tag must support IsoDep and NfcA together to
        // match.
        NFC_TECHLISTS = new String[][]{new String[]{IsoDep.class.getName(), NfcA.class.getName()}};

        // Targets this same activity. With FLAG_ACTIVITY_SINGLE_TOP, the running instance receives
        // the tag through onNewIntent instead of a new instance being started.
        nfcIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);

        tradeDetails = new ArrayList<>();
    }

    /**
     * 感应NFC卡
     *
     * @param intent
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.d("onNewIntent ");
        // Only tech-discovered intents that carry a tag start a read; anything else is ignored.
        if (intent != null && NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {
            Parcelable parcelable = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            if (parcelable != null) {
                Tag tag = (Tag) parcelable;
                LogUtil.d("标签tag" + Arrays.toString(tag.getTechList()));
                // IsoDep.get returns null for a tag without IsoDep support, and queryStatus then
                // does nothing.
                isoDep = IsoDep.get(tag);

                queryStatus();
            }
        }
    }


    public void queryStatus() {
        if (isoDep != null) {
            try {
                // Throws IOException if the card has already left the field; the catch below turns
                // that into the read-fail tip.
                isoDep.connect();
                if (isoDep.isConnected()) {
                    // Starts the chain. Each step calls the next from inside its own success
                    // branch, so these nested calls fix the order of the APDUs.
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

            // A reply needs at least its two status bytes; anything shorter counts as a failure.
            if (response.size() >= 2) {
                // Keeps only the first status byte, so the second never affects the match. For a
                // 4-byte reply, bytes 2 and 3 are status and only byte 2 is compared.
                ByteString flag = response.substring(response.size() - 2, response.size() - 1);
                if (YCCitizenCard.FLAG_61.equals(flag.hex()) || YCCitizenCard.FLAG_90.equals(flag.hex())) {
                    // Both selects must succeed, in this order, before the card info, balance and
                    // record commands are sent.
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

            if (response.size() >= 2) {

                ByteString flag = response.substring(response.size() - 2, response.size() - 1);
                if (YCCitizenCard.FLAG_61.equals(flag.hex()) || YCCitizenCard.FLAG_90.equals(flag.hex())) {
                    // With FLAG_90 the data is already in this reply. With FLAG_61 it has to be
                    // fetched by a follow-up command.
                    if (YCCitizenCard.FLAG_90.equals(flag.hex())) {
                        ByteString card = response.substring(0, response.size() - 2);
                        LogUtil.d("FLAG_90卡号：" + card.hex());
                        // The number is the hex of the first 2 data bytes followed by the last 8.
                        // A 30-byte data block gives bytes 0-1 and 22-29, which is 4 + 16 = 20 hex
                        // characters.
                        cardNo = card.substring(0, 2).hex() + card.substring(card.size() - 8, card.size()).hex();
                        LogUtil.d("cardNo:" + cardNo);
                    } else {
                        // This second status byte becomes the last byte of the follow-up command,
                        // so the card is asked for the byte count it reported.
                        ByteString sw2 = response.substring(response.size() - 1, response.size());

                        // GET_RESPONSE is turned into hex, extended by sw2's two hex characters
                        // and parsed back to bytes, making the command one byte longer.
                        String getResponse = ByteString.of(YCCitizenCard.GET_RESPONSE).hex() + sw2.hex();//读取剩余所有数据

                        response = ByteString.of(isoDep.transceive(APDUUtils.HexStringToByteArray(getResponse)));
                        // A short or failed reply has no card number to cut out.
                        if (response.size() < 10 || response.getByte(response.size() - 2) != (byte) 0x90) {
                            LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
                            nfcTip.setText(R.string.nfc_read_fail);
                            return;
                        }

                        // The 8 trailing data bytes plus 2 status bytes make 10 the minimum
                        // length, so the check above keeps both substrings in range.
                        ByteString card = response.substring(0, response.size() - 2);
                        LogUtil.d("FLAG_61卡号：" + card.hex());
                        cardNo = card.substring(0, 2).hex() + card.substring(card.size() - 8, card.size()).hex();
                        LogUtil.d("cardNo:" + cardNo);
                    }

                    // Reached only after cardNo has been set on one of the two paths.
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

            if (response.size() >= 2) {

                ByteString flag = response.substring(response.size() - 2, response.size() - 1);
                if (YCCitizenCard.FLAG_61.equals(flag.hex()) || YCCitizenCard.FLAG_90.equals(flag.hex())) {

                    if (YCCitizenCard.FLAG_90.equals(flag.hex())) {
                        ByteString responseBalance = response.substring(0, response.size() - 2);
                        // The data bytes are read as one big-endian hex number in hundredths. For
                        // example, 00 00 04 D2 gives 1234.
                        BigDecimal balanceNum = new BigDecimal(Integer.parseInt(responseBalance.hex(), 16));
                        // An integer divided by 100 always terminates, so divide needs no rounding
                        // mode. setScale then forces two decimals without rounding, so 1234 gives
                        // "12.34", 5 gives "0.05" and 200 gives "2.00".
                        String balanceStr = balanceNum.divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_EVEN).toString();
                        LogUtil.d("余额：" + balanceStr);
                        cardBalance = balanceStr;
                    } else {
                        ByteString sw2 = response.substring(response.size() - 1, response.size());

                        String getResponse = ByteString.of(YCCitizenCard.GET_RESPONSE).hex() + sw2.hex();//读取剩余所有数据

                        response = ByteString.of(isoDep.transceive(APDUUtils.HexStringToByteArray(getResponse)));
                        // A short or failed reply has no balance to read.
                        if (response.size() < 3 || response.getByte(response.size() - 2) != (byte) 0x90) {
                            LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
                            nfcTip.setText(R.string.nfc_read_fail);
                            return;
                        }
                        // The size check above guarantees at least one data byte remains here.
                        ByteString balance = response.substring(0, response.size() - 2);

                        BigDecimal balanceNum = new BigDecimal(Integer.parseInt(balance.hex(), 16));
                        String balanceStr = balanceNum.divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_EVEN).toString();
                        LogUtil.d("余额：" + balanceStr);
                        cardBalance = balanceStr;
                    }


                    // Records are read only after the balance is stored. From this point on,
                    // failures no longer set the read-fail tip.
                    getConsumeFile();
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

    private void getConsumeFile() {
        try {

            LogUtil.d("NFC send :" + ByteString.of(YCCitizenCard.FIND_CONSUME_FILE).hex());
            ByteString response = ByteString.of(isoDep.transceive(YCCitizenCard.FIND_CONSUME_FILE));
            LogUtil.d("NFC receive :" + response.hex());

            if (response.size() >= 2) {

                ByteString flag = response.substring(response.size() - 2, response.size() - 1);
                // This step only precedes the record reads. On a bad status, a short reply or an
                // IOException it logs and stops without touching nfcTip, so the loading tip stays
                // up and nothing is shown.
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

    private void getConsumeDetail() {
        boolean isShow = true;

        // Clearing here stops a second tap from appending to the previous card's records.
        if (tradeDetails != null && tradeDetails.size() != 0) {
            tradeDetails.clear();
        }

        // Caps the read at ten records. The cap also keeps idx to a single hex digit, which the
        // command string below relies on.
        for (int idx = 1; idx <= 10; ) {

            // For example, idx 3 gives "00b2030417" and idx 10 gives "00b20a0417". An idx above 15
            // would add a digit and shift every byte after it.
            String getTradeDetail = "00b20" + Integer.toHexString(idx) + "0417";
            try {
                LogUtil.d("idx : " + idx + " - NFC send :" + getTradeDetail);
                ByteString response = ByteString.of(isoDep.transceive(ByteString.decodeHex(getTradeDetail).toByteArray()));
                LogUtil.d("NFC receive :" + response.hex());
                //返回结果太短，直接返回出
                if (response.size() < 2) {
                    LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
                    isShow = false;
                    break;
                }

                //读symbol,根据上一条指令的状态获取下面的data，比较繁琐，需要根据不同位获取数据
                ByteString symbol = response.substring(response.size() - 2, response.size() - 1);
                // Fields are cut at fixed offsets: bytes 0-1, 5-8, 9, 10-15, 16-19 and 20-22. That
                // reads 23 data bytes and skips bytes 2-4.
                if (YCCitizenCard.FLAG_90.equals(symbol.hex())) {

                    ByteString walletSeq = response.substring(0, 2);
                    ByteString totalNum = response.substring(5, 9);
                    ByteString type_tran = response.substring(9, 10);
                    ByteString psamNo = response.substring(10, 16);

                    ByteString trade_date = response.substring(16, 20);
                    ByteString trade_time = response.substring(20, 23);

                    // walletSeq and totalNum become decimal text, so 00 0C becomes "12".
                    // type_tran, psamNo, date and time stay as raw hex.
                    TradeDetail tradeDetail = new TradeDetail("" + Integer.parseInt(walletSeq.hex(), 16), "" + Integer.parseInt(totalNum.hex(), 16),
                            type_tran.hex(), psamNo.hex(), trade_date.hex(), trade_time.hex());
                    LogUtil.d("tradeDetail :" + tradeDetail.toString());

                    tradeDetails.add(tradeDetail);

                } else {
                    // no further records: show what has been read so far
                    break;
                }
                idx++;//idx自增
            } catch (IOException e) {
                // A lost connection discards the whole read, and not even the number and balance
                // already fetched are shown.
                isShow = false;
                LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
                e.printStackTrace();
                break;
            }
        }

        // isShow stays true when the loop ends after ten records or on a non-FLAG_90 status. A
        // card with no records therefore still shows its number and balance, with an empty list.
        if (isShow) {

            showCard(cardNo);
            showBalance(cardBalance);

            // A fresh adapter for each read replaces the previous list.
            NFCTradeDetailAdapter adapter = new NFCTradeDetailAdapter(this);
            adapter.appendList(tradeDetails);
            tradeList.setAdapter(adapter);

            // The loading tip is hidden only on this success path.
            nfc_loading_tip.setVisibility(android.view.View.GONE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        //启动与NFC相关的感应组件
        if (nfcAdapter != null) {
            // Tags are routed to this activity only while it is resumed.
            nfcAdapter.enableForegroundDispatch(this, nfcIntent, NFC_FILTERS, NFC_TECHLISTS);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //关闭与NFC相关的感应组件
        if (nfcAdapter != null) {
            // Dispatch is turned off whenever the activity leaves the foreground, matching the
            // enable in onResume.
            nfcAdapter.disableForegroundDispatch(this);
        }
        if (isoDep != null) {
            try {
                // An interrupted read must be restarted by tapping again, which yields a new
                // IsoDep in onNewIntent.
                isoDep.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showCard(String cardNo) {
        // Called only from getConsumeDetail, after a complete read.
        textCard.setText(cardNo);
    }

    @Override
    public void showBalance(String cardBalance) {
        textBalance.setText(cardBalance);
    }

}
