/*
 * Plain holder of eight string values describing a card transaction, filled through the
 * constructor and exposed through getters and setters. The fields are package-private, so code in
 * the same package can read or change them directly without going through the setters. No value is
 * parsed, checked or converted here, so the format of each string is set by whoever builds the
 * object.
 */
package com.belnovan.yinchuan.app.nfcrecharge;

public class CardInfo {
    String cardNo;
    String amt;
    String cardTradeNO;
    String cardDealTime;
    String cardEndId;
    String cardDealType;
    String source;
    String dealType;

    /**
     * All eight parameters are strings, given in the same order as the fields, so arguments passed
     * in the wrong order still compile and end up stored in the wrong fields.
     */
    public CardInfo(String cardNo, String amt, String cardTradeNO, String cardDealTime, String cardEndId, String cardDealType, String source, String dealType) {
        this.cardNo = cardNo;
        this.amt = amt;
        this.cardTradeNO = cardTradeNO;
        this.cardDealTime = cardDealTime;
        this.cardEndId = cardEndId;
        this.cardDealType = cardDealType;
        this.source = source;
        this.dealType = dealType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getCardTradeNO() {
        return cardTradeNO;
    }

    public void setCardTradeNO(String cardTradeNO) {
        this.cardTradeNO = cardTradeNO;
    }

    public String getCardDealTime() {
        return cardDealTime;
    }

    public void setCardDealTime(String cardDealTime) {
        this.cardDealTime = cardDealTime;
    }

    public String getCardEndId() {
        return cardEndId;
    }

    public void setCardEndId(String cardEndId) {
        this.cardEndId = cardEndId;
    }

    public String getCardDealType() {
        return cardDealType;
    }

    public void setCardDealType(String cardDealType) {
        this.cardDealType = cardDealType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDealType() {
        return dealType;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

}
