/*
 * Holds card transaction values, all as strings, for two stages that share eight fields. The first
 * constructor also sets `mac1` and leaves `tac` and `state` null; the second sets `tac` and
 * `state` and leaves `mac1` null. Amounts and balances are kept as strings, so this class does no
 * numeric checks or conversions, and the caller sets their format.
 */
package com.belnovan.yinchuan.app.nfcrecharge;

public class Mac2DTO{
    //卡交易流水号
    private String cardtradeno;
    //卡内余额(交易前余额)
    private String cardBeforeAmt;
    //随机数
    private String cardRandom;
    //交易类型
    private String tradetype;
    //PSAM卡号
    private String psamcardno;
    //钱包标识
    private String walletid;
    //交易金额
    private String amount;
    //订单号
    private String payOrderId;
    //MAC1
    private String mac1;
    //TAC
    private String tac;
    //状态
    private String state;

    /**
     * Fills the eight shared fields plus `mac1`; `tac` and `state` stay null until their setters
     * are called.
     */
    public Mac2DTO(String cardtradeno, String cardBeforeAmt, String cardRandom, String tradetype, String psamcardno, String walletid, String amount, String payOrderId, String mac1) {
        this.cardtradeno = cardtradeno;
        this.cardBeforeAmt = cardBeforeAmt;
        this.cardRandom = cardRandom;
        this.tradetype = tradetype;
        this.psamcardno = psamcardno;
        this.walletid = walletid;
        this.amount = amount;
        this.payOrderId = payOrderId;
        this.mac1 = mac1;
    }

    /**
     * Fills the eight shared fields plus `tac` and `state`; `mac1` stays null. The two
     * constructors differ in arity, nine versus ten strings, so the argument count decides which
     * fields are set.
     */
    public Mac2DTO(String cardtradeno, String cardBeforeAmt, String cardRandom, String tradetype, String psamcardno, String walletid, String amount, String payOrderId, String tac, String state) {
        this.cardtradeno = cardtradeno;
        this.cardBeforeAmt = cardBeforeAmt;
        this.cardRandom = cardRandom;
        this.tradetype = tradetype;
        this.psamcardno = psamcardno;
        this.walletid = walletid;
        this.amount = amount;
        this.payOrderId = payOrderId;
        this.tac = tac;
        this.state = state;
    }

    public String getTac() {
        return tac;
    }

    /**
     * Allows an object built with the `mac1` constructor to receive a `tac` later.
     */
    public void setTac(String tac) {
        this.tac = tac;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCardtradeno() {
        return cardtradeno;
    }

    public void setCardtradeno(String cardtradeno) {
        this.cardtradeno = cardtradeno;
    }

    public String getCardBeforeAmt() {
        return cardBeforeAmt;
    }

    public void setCardBeforeAmt(String cardBeforeAmt) {
        this.cardBeforeAmt = cardBeforeAmt;
    }

    public String getCardRandom() {
        return cardRandom;
    }

    public void setCardRandom(String cardRandom) {
        this.cardRandom = cardRandom;
    }

    public String getTradetype() {
        return tradetype;
    }

    public void setTradetype(String tradetype) {
        this.tradetype = tradetype;
    }

    public String getPsamcardno() {
        return psamcardno;
    }

    public void setPsamcardno(String psamcardno) {
        this.psamcardno = psamcardno;
    }

    public String getWalletid() {
        return walletid;
    }

    public void setWalletid(String walletid) {
        this.walletid = walletid;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public String getMac1() {
        return mac1;
    }

    public void setMac1(String mac1) {
        this.mac1 = mac1;
    }
}
