/*
 * Reads a citizen card over NFC and shows its card number, its balance and up to ten trade
 * records. Foreground dispatch is enabled in onResume and disabled in onPause, and it delivers tag
 * intents to onNewIntent. That method wraps the tag as IsoDep and starts a chain: queryStatus
 * connects, then two selects, card info, balance, the recharge file and the record read each send
 * a command and call the next step only when the reply's status passes. The steps share isoDep,
 * cardNo, cardBalance and tradeDetails, and the last step shows them and hides the loading
 * overlay. Failures before the recharge-file step stop the chain and set a read-fail tip.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.foundation.FoundationActivity;
import com.belnovan.yinchuan.app.utils.MoneyUtils;
import com.belnovan.yinchuan.app.utils.nfc.APDUUtils;
import com.belnovan.yinchuan.app.utils.nfc.YCCitizenCard;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import okio.ByteString;

import org.xutils.common.util.LogUtil;

public class NFCRechargeActivity extends FoundationActivity implements NFCRechargeContact.View {

    /**
     * Built by the Dagger component in onCreate; no method in this class calls it.
     */
    @Inject
    NFCRechargePresenter nfcRechargePresenter;

    @BindView(R.id.text_card)
    TextView textCard;     //卡号

    @BindView(R.id.text_balance)
    TextView textBalance;   //卡余额

    @BindView(R.id.nfc_tip)
    TextView nfcTip;       //NFC提示
    /**
     * Loading overlay, shown from initView until getRechargeDetail finishes a read with isShow
     * still true.
     */
    @BindView(R.id.nfc_loading_tip)
    RelativeLayout nfc_loading_tip;
    @BindView(R.id.nfc_loading_anim)
    protected ImageView nfc_loading_anim;
    /**
     * Taken from the ImageView's drawable in initView; the cast requires that drawable to be an
     * AnimationDrawable.
     */
    private AnimationDrawable animationDrawable;

    /**
     * NFC_TAG的技术协议
     */
    static String[][] NFC_TECHLISTS;
    /**
     * 匹配
     * intent-filter
     */
    static IntentFilter[] NFC_FILTERS;

    @BindView(R.id.nfc_trade_list)
    RecyclerView tradeList;
    private static final int ORDER_ITEM_VIEW_TYPE = 0;
    /**
     * getItemViewType returns this only for a null list entry, and such a row is neither bound by
     * ButterKnife nor filled in onBindViewHolder.
     */
    private static final int NO_MORE_DATA_VIEW_TYPE = -1;

    private NfcAdapter nfcAdapter;
    /**
     * 标志intent
     */
    private PendingIntent nfcIntent;
    private Tag tag;
    /**
     * Replaced for each discovered tag in onNewIntent and used by every chain step; it stays null
     * until a tag arrives and is closed in onPause.
     */
    private IsoDep isoDep = null;
    private boolean isSupportNFCPhone = false;
    //卡号
    private String cardNo = "";
    /**
     * Balance text with two decimals, such as 100.00, stored by getBalanceNum and only shown once
     * the record read completes.
     */
    private String cardBalance = "";//卡余额
    /**
     * Cleared and refilled by each record read; the adapter reads this list directly, so adapter
     * positions are list indices.
     */
    private ArrayList<TradeDetail> tradeDetails;//交易记录
    /**
     * A new adapter is created after each successful read; an earlier one is only notified when a
     * read fails.
     */
    TradeDetailAdapter tradeDetailAdapter;


    /**
     * ButterKnife.bind must come before initView, which touches the bound overlay and image, and
     * initData sets the dispatch inputs that onResume later uses.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfc_recharge);
        ButterKnife.bind(this);
        DaggerNFCRechargeComponent.builder()
                .nFCRechargeModule(new NFCRechargeModule(this))
                .build().inject(this);
        initData();
        initView();
    }

    public void initView() {
        nfc_loading_tip.setVisibility(View.VISIBLE);
        animationDrawable = (AnimationDrawable) nfc_loading_anim.getDrawable();
        animationDrawable.start();
    }

    /**
     * Builds the foreground-dispatch inputs. The filter takes tech-discovered intents, and the
     * tech list requires a tag to offer both IsoDep and NfcA, since every tech in an inner array
     * must match. The PendingIntent targets this activity with SINGLE_TOP, so the tag arrives in
     * onNewIntent instead of starting a new instance. nfcAdapter is null on a device without NFC,
     * and onResume and onPause then skip dispatch.
     */
    public void initData() {
        LogUtil.d("local activity enter");
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        NFC_FILTERS = new IntentFilter[]{new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)};
        NFC_TECHLISTS = new String[][]{{IsoDep.class.getName(), NfcA.class.getName()}};
        nfcIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        tradeDetails = new ArrayList<>();
    }

    /**
     * 接收卡片信息
     *
     * @param intent
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.d("onNewIntent ");
        // Only a tech-discovered intent that carries a tag starts a read; any other intent is
        // ignored and the tip text is left unchanged.
        if (intent == null) return;
        if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {
            Parcelable parcelable = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            if (parcelable != null) {
                Tag tag = (Tag) parcelable;
                LogUtil.d("标签tag" + Arrays.toString(tag.getTechList()));
                // IsoDep.get returns null for a tag without that tech, and queryStatus then
                // returns at once without changing the tip.
                isoDep = IsoDep.get(tag);
                queryStatus();
            }
        }
    }

    /**
     * NFC读写
     */
    public void queryStatus() {
        // connect throws IOException if the card leaves the field. That case and a connection that
        // reports not connected both end the chain with the read-fail tip.
        try {
            if (isoDep == null) {
                return;
            }
            //连接市民卡
            isoDep.connect();
            //判断连接是否开启成功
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

    /**
     * 选择银川市民卡主应用1
     */
    public void selectSMKYC1() {
        try {
            LogUtil.d("NFC send:" + ByteString.of(YCCitizenCard.SELECT_SMK_YC1).hex());
            // transceive sends one command and blocks until the card replies or the link fails.
            ByteString response = ByteString.of(isoDep.transceive(YCCitizenCard.SELECT_SMK_YC1));
            LogUtil.d("NFC receive:" + response.hex());

            if (response.size() >= 2) { //返回码  先校验
                // Every step takes its status from the first of the last two reply bytes, because
                // the substring end index is exclusive; a reply ending in 9000 gives the flag 90.
                ByteString flag = response.substring(response.size() - 2, response.size() - 1);
                // Either flag lets the chain go on to select ADF1; any other flag stops it with
                // the read-fail tip.
                if (YCCitizenCard.FLAG_61.equals(flag.hex()) || YCCitizenCard.FLAG_90.equals(flag.hex())) {
                    selectSMKADF1();
                }else{
                    LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
                    nfcTip.setText(R.string.nfc_read_fail);
                }
            }else{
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
     * 选择银川市民卡应用ADF1
     */
    private void selectSMKADF1() {
        try {
            LogUtil.d("NFC send:" + ByteString.of(YCCitizenCard.SELECT_SMK_ADF1).hex());
            // Uses the same status check as the first select; on success the card-number read
            // follows.
            ByteString response = ByteString.of(isoDep.transceive(YCCitizenCard.SELECT_SMK_ADF1));
            LogUtil.d("NFC receive:" + response.hex());
            if (response.size() >= 2) { //返回码  先校验
                ByteString flag = response.substring(response.size() - 2, response.size() - 1);
                if (YCCitizenCard.FLAG_61.equals(flag.hex()) || YCCitizenCard.FLAG_90.equals(flag.hex())) {
                    getCardInfo();
                }else{
                    LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
                    nfcTip.setText(R.string.nfc_read_fail);
                }
            }else{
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
            if (response.size() >= 2) { //返回码  先校验
                ByteString flag = response.substring(response.size() - 2, response.size() - 1);
                // Under FLAG_90 the data is in this reply. Under FLAG_61 the data is fetched with
                // a second command.
                if (YCCitizenCard.FLAG_61.equals(flag.hex()) || YCCitizenCard.FLAG_90.equals(flag.hex())) {
                    if (YCCitizenCard.FLAG_90.equals(flag.hex())) {
                        //卡号
                        ByteString card = response.substring(0, response.size() - 2);
                        LogUtil.d("FLAG_90卡号：" + card.hex());
                        // The card number is the hex of the body's first 2 bytes followed by its
                        // last 8 bytes, 20 hex digits in all. For a 12-byte body 000102…0b the
                        // result is 0001 followed by 0405060708090a0b, and the middle 2 bytes are
                        // dropped.
                        cardNo = card.substring(0, 2).hex() + card.substring(card.size() - 8, card.size()).hex();
                        LogUtil.d("cardNo:" + cardNo);
                    } else if (YCCitizenCard.FLAG_61.equals(flag.hex())) {
                        // SW2 is the reply's last byte. Its hex is appended to the GET_RESPONSE
                        // command hex, so SW2 0c adds 0c to the end of the command.
                        ByteString sw2 = response.substring(response.size() - 1, response.size());
                        String getResponse = ByteString.of(YCCitizenCard.GET_RESPONSE).hex() + sw2.hex();
                        // A short or failed GET RESPONSE reply has no card number to cut out; else
                        // its last two bytes are dropped as the status word.
                        response = ByteString.of(isoDep.transceive(APDUUtils.HexStringToByteArray(getResponse)));
                        if (response.size() < 10 || response.getByte(response.size() - 2) != (byte) 0x90) {
                            LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
                            nfcTip.setText(R.string.nfc_read_fail);
                            return;
                        }
                        //卡号
                        ByteString card = response.substring(0, response.size() - 2);
                        LogUtil.d("FLAG_61卡号：" + card.hex());
                        // Applies the same 2 plus 8 byte cut to the fetched body. The size check
                        // above keeps this body at 8 bytes or more.
                        cardNo = card.substring(0, 2).hex() + card.substring(card.size() - 8, card.size()).hex();
                        LogUtil.d("cardNo:" + cardNo);
                    }
                    // Reached after either branch has set cardNo; the balance read follows.
                    getBalanceNum();
                }else{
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
    public void getBalanceNum() {
        try {
            LogUtil.d("NFC send:" + ByteString.of(YCCitizenCard.GET_BALANCE).hex());
            ByteString response = ByteString.of(isoDep.transceive(YCCitizenCard.GET_BALANCE));
            LogUtil.d("NFC receive:" + response.hex());
            if (response.size() >= 2) { //返回码  先校验
                ByteString flag = response.substring(response.size() - 2, response.size() - 1);
                if (YCCitizenCard.FLAG_61.equals(flag.hex()) || YCCitizenCard.FLAG_90.equals(flag.hex())) {
                    if (YCCitizenCard.FLAG_90.equals(flag.hex())) {
                        //余额
                        ByteString responseBalance = response.substring(0, response.size() - 2);
                        //将十六进制的余额金额字符串转换为文本的金额
                        BigDecimal balanceNum = new BigDecimal(Integer.parseInt(responseBalance.hex(), 16));
                        // The body hex is parsed as one base-16 int giving the balance in
                        // hundredths. A body of 00002710 is 10000, which divided by 100 is 100 and
                        // is shown as 100.00. An integer divided by 100 always has a finite
                        // result, so calling divide without a rounding mode does not throw.
                        String balanceStr = balanceNum.divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_EVEN).toString();
                        LogUtil.d("余额：" + balanceStr);
                        cardBalance = balanceStr;
                    } else if (YCCitizenCard.FLAG_61.equals(flag.hex())) {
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
                        // Applies the same hundredths conversion to the fetched body. The size
                        // check above keeps that body at one byte or more, so the parsed hex is
                        // never empty.
                        String balanceStr = balanceNum.divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_EVEN).toString();
                        LogUtil.d("余额：" + balanceStr);
                        cardBalance = balanceStr;
                    }
                    // The balance is only stored at this point; showBalance runs after the records
                    // are read.
                    getRechargeFile();
                }else{
                    LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
                    nfcTip.setText(R.string.nfc_read_fail);
                }
            }else{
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
     * 查找充值文件
     */
    public void getRechargeFile() {
        try {
            LogUtil.d("NFC send :" + ByteString.of(YCCitizenCard.FIND_RECHARGE_FILE).hex());
            ByteString response = ByteString.of(isoDep.transceive(YCCitizenCard.FIND_RECHARGE_FILE));
            LogUtil.d("NFC receive :" + response.hex());
            if (response.size() >= 2) { //返回码  先校验
                ByteString flag = response.substring(response.size() - 2, response.size() - 1);
                if (YCCitizenCard.FLAG_61.equals(flag.hex()) || YCCitizenCard.FLAG_90.equals(flag.hex())) {
                    getRechargeDetail();//获取交易记录
                }else{
                    // Failures from this step on only log: the tip text stays as it was and the
                    // loading overlay stays up.
                    LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
                }
            }else{
                LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
            }

        } catch (IOException e) {
            LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
            e.printStackTrace();
        }
    }

    /**
     * 交易记录明细
     */
    private void getRechargeDetail() {
        // Starts true and becomes false only on a short reply or an IOException. A reply with any
        // status other than 90 just ends the loop and keeps the records already read.
        boolean isShow = true;
        //获取交易记录
        if (tradeDetails != null && tradeDetails.size() != 0) {
            // Clearing first keeps records from an earlier tap out of this read.
            tradeDetails.clear();
        }
        for (int idx = 1; idx <= 10; idx++) {
            //读记录指令：00 B2 记录号 04 17，最多读取10条
            String getTradeDetail = "00b2" + "0" + Integer.toHexString(idx) + "0417";
            try {
                LogUtil.d("idx : " + idx + " - NFC send :" + getTradeDetail);
                // decodeHex turns the ten hex digits into the five command bytes.
                ByteString response = ByteString.of(isoDep.transceive(ByteString.decodeHex(getTradeDetail).toByteArray()));
                LogUtil.d("NFC receive :" + response.hex());
                if (response.size() >= 2) { //返回码  先校验
                    ByteString flag = response.substring(response.size() - 2, response.size() - 1);
                    // Only flag 90 yields a record. The parse below reads reply bytes 0 through
                    // 22, and bytes 2 to 4 are never read.
                    if (YCCitizenCard.FLAG_90.equals(flag.hex())) {
                        String walletSeq = "" + Integer.parseInt(response.substring(0, 2).hex(), 16);//钱包交易序号(2字节)
                        // Bytes 5 to 8 are read as one base-16 int and stored as decimal text, so
                        // 00000064 becomes 100.
                        String totalNum = "" + Integer.parseInt(response.substring(5, 9).hex(), 16);//交易金额（4字节）
                        String type = response.substring(9, 10).hex();//交易类型：02-充值、06-普通消费、09-复合消费
                        // The PSAM number, date and time stay as hex text. onBindViewHolder later
                        // reads the date and time digits as plain date and time fields.
                        String psamNo = response.substring(10, 16).hex();
                        String trade_date = response.substring(16, 20).hex();//支付日期
                        String trade_time = response.substring(20, 23).hex();//支付时间
                        TradeDetail tradeDetail = new TradeDetail(walletSeq, totalNum, type, psamNo, trade_date, trade_time);
                        LogUtil.d("tradeDetail :" + tradeDetail.toString());
                        tradeDetails.add(tradeDetail);
                    }else{
                        //没有更多记录，显示已读取的记录
                        break;
                    }
                }else{
                    LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
                    // A short reply or an IOException ends the read. The card and balance are not
                    // shown, and the overlay stays as it was.
                    isShow = false;
                    break;
                }
            } catch (IOException e) {
                LogUtil.d("市民卡连接已断开，请将市民卡重新置于NFC手机背面感应区");
                isShow = false;
                e.printStackTrace();
                break;
            }
        }
        // A read that stops on a non-90 status still counts as successful. It shows the card, the
        // balance and a new adapter over tradeDetails, and it hides the overlay.
        if(isShow){
            showCard(cardNo);
            showBalance(cardBalance);
            tradeDetailAdapter = new TradeDetailAdapter();
            tradeList.setLayoutManager(new LinearLayoutManager(this));
            tradeList.setAdapter(tradeDetailAdapter);
            nfc_loading_tip.setVisibility(View.GONE);
        } else if (tradeDetailAdapter != null) {
            // The list an earlier read showed was cleared and refilled in part above.
            tradeDetailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 在onResume中注册
     */
    @Override
    protected void onResume() {
        // Foreground dispatch only works while the activity is in the foreground, so it is enabled
        // here and undone in onPause.
        super.onResume();
        if (nfcAdapter != null) {
            nfcAdapter.enableForegroundDispatch(this, nfcIntent, NFC_FILTERS, NFC_TECHLISTS);
        }
    }

    /**
     * 在onPause中反注册
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
        // Closing ends the card session; the next tap gets a new IsoDep in onNewIntent.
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
     * ButterKnife fills these fields only for item rows. For NO_MORE_DATA_VIEW_TYPE they stay
     * null, and onBindViewHolder skips that type.
     */
    class TradeDetailItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.trade_detail_item_time)
        TextView dateTime;
        @BindView(R.id.trade_num)
        TextView totalNum;
        @BindView(R.id.trade_detail_item_type)
        TextView type;
        TradeDetailItemViewHolder(View view, int viewType) {
            super(view);
            if (viewType != NO_MORE_DATA_VIEW_TYPE) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Reads the activity's tradeDetails list directly, so the item count and the rows always
     * follow that list's current contents.
     */
    private class TradeDetailAdapter extends RecyclerView.Adapter<TradeDetailItemViewHolder> {

        @Override
        public TradeDetailItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(NFCRechargeActivity.this);
            View view;
            // The layout follows the view type returned by getItemViewType.
            if (viewType != NO_MORE_DATA_VIEW_TYPE) {
                view = layoutInflater.inflate(R.layout.trade_detail_item, parent, false);
            } else {
                view = layoutInflater.inflate(R.layout.item_no_more_data, parent, false);
            }
            return new TradeDetailItemViewHolder(view, viewType);
        }

        @Override
        public void onBindViewHolder(TradeDetailItemViewHolder holder, int position) {
            if (getItemViewType(position) != NO_MORE_DATA_VIEW_TYPE) {
                TradeDetail tradeDetail = tradeDetails.get(position);
                String time = null;
                String date = null;
                try {
                    LogUtil.d("时间：" + tradeDetail.getTrade_time());
                    // The stored time and date hex are parsed as digit text, so a time of 143005
                    // shows as 14:30:05 and a yyyyMMdd date becomes yyyy-MM-dd. If the time parse
                    // throws, the date is not parsed either, and any part left null is written as
                    // the text null.
                    time = DateFormat.format("HH:mm:ss", new SimpleDateFormat("HHmmss").parse(tradeDetail.getTrade_time())).toString();
                    date = DateFormat.format("yyyy-MM-dd", new SimpleDateFormat("yyyyMMdd").parse(tradeDetail.getTrade_date())).toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                holder.dateTime.setText(date + " " + time);
                holder.type.setText(getType(tradeDetail.getType()));
                // The amount text is MoneyUtils.convert applied to the decimal string built in
                // getRechargeDetail.
                holder.totalNum.setText(MoneyUtils.convert(tradeDetail.getTotalNum()));
                // Stores the row position on the item view.
                holder.itemView.setTag(position);
            }

        }

        @Override
        public int getItemCount() {
            return tradeDetails.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Only a null entry maps to the no-more-data row, and getRechargeDetail adds only
            // non-null records.
            return tradeDetails.get(position) != null ? ORDER_ITEM_VIEW_TYPE : NO_MORE_DATA_VIEW_TYPE;
        }

        /**
         * Matches the type as lowercase two-digit hex, the form ByteString.hex produces: 02, 06
         * and 09 get their labels, and any other code gets the unknown label.
         */
        private String getType(String type) {
            String typeStr;
            switch (type) {
                case "02":
                    typeStr = "充值";
                    break;
                case "06":
                    typeStr = "普通消费";
                    break;
                case "09":
                    typeStr = "复合消费";
                    break;
                default:
                    typeStr = "未知";
                    break;
            }
            return typeStr;
        }
    }
}
