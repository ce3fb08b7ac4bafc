/*
 * Holds one card transaction row as six strings, set through the constructor or the setters.
 * `NFCTradeDetailAdapter` reads `trade_date` as `yyyyMMdd`, `trade_time` as `HHmmss`, `type` as a
 * two-character code, and passes `totalNum` to `MoneyUtils.convert`. There is no `equals` or
 * `hashCode` override, so two rows with identical fields still count as different objects in list
 * lookups.
 */
package com.belnovan.yinchuan.app.nfc;

public class TradeDetail {
    private String walletSeq;
    private String totalNum;
    private String type;
    private String psamNo;
    private String trade_date;
    private String trade_time;

    /**
     * The arguments are all strings in field order, so swapping two of them still compiles and
     * silently stores values in the wrong fields.
     */
    public TradeDetail(String walletSeq, String totalNum, String type, String psamNo, String trade_date, String trade_time) {
        this.walletSeq = walletSeq;
        this.totalNum = totalNum;
        this.type = type;
        this.psamNo = psamNo;
        this.trade_date = trade_date;
        this.trade_time = trade_time;
    }

    public String getWalletSeq() {
        return walletSeq;
    }

    public void setWalletSeq(String walletSeq) {
        this.walletSeq = walletSeq;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPsamNo() {
        return psamNo;
    }

    public void setPsamNo(String psamNo) {
        this.psamNo = psamNo;
    }

    public String getTrade_date() {
        return trade_date;
    }

    public void setTrade_date(String trade_date) {
        this.trade_date = trade_date;
    }

    public String getTrade_time() {
        return trade_time;
    }

    public void setTrade_time(String trade_time) {
        this.trade_time = trade_time;
    }

    /**
     * Used for logging only; any null field prints as `null` inside the quotes.
     */
    @Override
    public String toString() {
        return "TradeDetail{" +
                "walletSeq='" + walletSeq + '\'' +
                ", totalNum='" + totalNum + '\'' +
                ", type='" + type + '\'' +
                ", psamNo='" + psamNo + '\'' +
                ", trade_date='" + trade_date + '\'' +
                ", trade_time='" + trade_time + '\'' +
                '}';
    }
}
