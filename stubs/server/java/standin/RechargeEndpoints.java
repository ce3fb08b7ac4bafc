/*
 * A wallet recharge runs in order. isRechargeAllow checks the account and, for a wallet, settles
 * earlier loads that the card's records already show. createOrder stores an unpaid order and
 * returns payment parameters for WX_APP or ALI_PAY. Once the order is paid, mac1ChangeMac2 checks
 * MAC1 from the card's sequence number, balance, random and terminal against CardKeys, saves them
 * as the order's load, and returns MAC2 with the server time. confirmWallet then checks the TAC
 * for state "00" and marks the order succeeded with the new wallet balance, while "06" leaves it
 * paid. Amounts arrive as whole fen, and unparsable text becomes -1 so it is refused. Only
 * succeeded traffic-account orders can be refunded, once each.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import standin.card.CardKeys;

/**
 * Part of the server stand-in (see StandInServer): the recharge endpoints: orders, MACs for card loads, refunds.
 *
 * State (seed recharge.json): "orders" [{payOrderId, mobile (the user who ordered), cardNo, accKind ("01" wallet,
 * "30" traffic account), channelId, amount (fen), subject, body, deviceId, source, createDate (epoch ms), status,
 * load (the last load attempt of a wallet order: seq, balanceBefore, random, terminal, time), tac, refundStatus}],
 * "refunds" [{payOrderId, mobile, amount, applyDate, state}].
 * Order status: "0" created, not paid; "2" paid, not yet written onto the card (wallet); "4" succeeded (wallet:
 * written onto the card; traffic account: paid); "6" failed. Orders are created unpaid and no endpoint marks one
 * paid: that is the payment provider's part, which is not here (tests change the state directly).
 * Cards are the holders' cards (users.json, holders[].smkCardNo); account state "1" is in order.
 */
final class RechargeEndpoints {

    static final String UNPAID = "0";
    static final String PAID = "2";
    static final String SUCCEEDED = "4";
    static final String FAILED = "6";

    /** The balance of a traffic account may not exceed this after a recharge, in fen. */
    private static final long RIVER_ACCOUNT_LIMIT = 500000L;

    private static final SecureRandom RANDOM = new SecureRandom();

    private RechargeEndpoints() {
    }

    static void register(StandInServer server) {
        server.on("/v1/recharge/isRechargeAllow", call -> {
            call.user();
            String cardNo = call.require("cardNo", "卡号不能为空");
            String accKind = call.require("accKind", "账户类型不能为空");
            JSONObject account = account(server, cardNo, accKind);
            if (account == null) {
                return answer("01", "30".equals(accKind) ? "该卡未开通交通环保卡专用账户" : "未查询到该卡信息");
            }
            if (!"1".equals(account.getString("state"))) {
                return answer("02", "该账户已挂失，不能充值");
            }
            long amount = cents(call.param("amount"));
            if (amount < 0) {
                throw new StandInServer.Refusal("充值金额有误");
            }
            if ("30".equals(accKind) && fen(account.getString("balance")) + amount > RIVER_ACCOUNT_LIMIT) {
                return answer("03", "充值后余额不得大于5000元");
            }
            if ("01".equals(accKind)) {
                settleGreyRecords(server, cardNo, call.param("cardInfoJson"));
            }
            return answer("00", "允许充值");
        });

        server.on("/v1/recharge/listWaitForOrder", call -> {
            call.user();
            String cardNo = call.require("cardNo", "卡号不能为空");
            List<JSONObject> waiting = new ArrayList<>();
            for (Object item : server.list("orders")) {
                JSONObject order = (JSONObject) item;
                if (cardNo.equals(order.getString("cardNo")) && "01".equals(order.getString("accKind"))
                        && PAID.equals(order.getString("status"))) {
                    waiting.add(order);
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("size", String.valueOf(waiting.size()));
            data.put("list", StandInServer.page(waiting, call.intParam("pageNum", 1), call.intParam("pageSize", 10)));
            return data;
        });

        server.on("/v1/recharge/createOrder", call -> {
            JSONObject user = call.user();
            String cardNo = call.require("cardNo", "卡号不能为空");
            String accKind = call.require("accKind", "账户类型不能为空");
            String channelId = call.require("channelId", "请选择支付方式");
            if (!"WX_APP".equals(channelId) && !"ALI_PAY".equals(channelId)) {
                throw new StandInServer.Refusal("不支持的支付方式");
            }
            long amount = cents(call.param("amount"));
            if (amount <= 0) {
                throw new StandInServer.Refusal("充值金额有误");
            }
            if (account(server, cardNo, accKind) == null) {
                throw new StandInServer.Refusal("未查询到该卡账户信息");
            }
            JSONObject order = new JSONObject(true);
            order.put("payOrderId", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                    + String.format("%06d", RANDOM.nextInt(1000000)));
            order.put("mobile", user.getString("mobile"));
            order.put("cardNo", cardNo);
            order.put("accKind", accKind);
            order.put("channelId", channelId);
            order.put("amount", String.valueOf(amount));
            order.put("subject", call.param("subject"));
            order.put("body", call.param("body"));
            order.put("deviceId", call.param("deviceId"));
            order.put("source", call.param("source"));
            order.put("createDate", System.currentTimeMillis());
            order.put("status", UNPAID);
            server.list("orders").add(order);

            JSONObject payOrderInfo = new JSONObject(true);
            payOrderInfo.put("payOrderId", order.getString("payOrderId"));
            payOrderInfo.put("amount", order.getString("amount"));
            payOrderInfo.put("subject", order.getString("subject"));
            payOrderInfo.put("channelId", channelId);
            JSONObject threeParams = new JSONObject(true);
            threeParams.put("payOrderId", order.getString("payOrderId"));
            if ("WX_APP".equals(channelId)) {
                threeParams.put("prepayid", "wx" + order.getString("payOrderId"));
                threeParams.put("noncestr", String.format("%08x", RANDOM.nextInt()));
                threeParams.put("timestamp", String.valueOf(order.getLongValue("createDate") / 1000));
                threeParams.put("package", "Sign=WXPay");
            } else {
                threeParams.put("orderInfo", "out_trade_no=" + order.getString("payOrderId")
                        + "&total_amount=" + new BigDecimal(amount).movePointLeft(2).toPlainString());
            }
            JSONObject data = new JSONObject(true);
            data.put("payOrderInfo", payOrderInfo.toJSONString());
            data.put("threeParams", threeParams.toJSONString());
            return data;
        });

        server.on("/v1/recharge/mac1ChangeMac2", call -> {
            call.user();
            JSONObject order = waitingOrder(server, call.require("payOrderId", "订单号不能为空"));
            long amount = cents(call.param("amount"));
            if (amount != order.getLongValue("amount")) {
                throw new StandInServer.Refusal("充值金额与订单不符");
            }
            int seq = (int) cents(call.param("cardtradeno"));
            long balanceBefore = cents(call.param("cardBeforeAmt"));
            String random = hex(call.param("cardRandom"), 8);
            String terminal = hex(call.param("psamcardno"), 12);
            String mac1 = hex(call.param("mac1"), 8);
            if (seq < 0 || balanceBefore < 0 || random == null || terminal == null || mac1 == null
                    || !mac1.equals(CardKeys.mac1(order.getString("cardNo"), random, seq, (int) balanceBefore,
                    (int) amount, terminal))) {
                throw new StandInServer.Refusal("MAC1校验失败");
            }
            String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            JSONObject load = new JSONObject(true);
            load.put("seq", seq);
            load.put("balanceBefore", balanceBefore);
            load.put("random", random);
            load.put("terminal", terminal);
            load.put("time", time);
            order.put("load", load);

            JSONObject goodParam = new JSONObject(true);
            goodParam.put("mac2", CardKeys.mac2(order.getString("cardNo"), random, seq, (int) amount, terminal, time));
            goodParam.put("time", time);
            JSONObject data = new JSONObject(true);
            data.put("goodParam", goodParam.toJSONString());
            return data;
        });

        server.on("/v1/recharge/confirmWallet", call -> {
            call.user();
            JSONObject order = waitingOrder(server, call.require("payOrderId", "订单号不能为空"));
            JSONObject load = order.getJSONObject("load");
            if (load == null) {
                throw new StandInServer.Refusal("订单尚未申请写卡");
            }
            String state = call.param("state");
            if ("00".equals(state)) {
                int amount = order.getIntValue("amount");
                long balanceAfter = load.getLongValue("balanceBefore") + amount;
                String tac = CardKeys.tac((int) balanceAfter, load.getIntValue("seq"), amount,
                        load.getString("terminal"), load.getString("time"));
                if (!tac.equals(call.param("tac"))) {
                    throw new StandInServer.Refusal("TAC校验失败");
                }
                written(server, order, tac, balanceAfter);
            } else if (!"06".equals(state)) {
                throw new StandInServer.Refusal("写卡状态有误");
            }
            JSONObject data = new JSONObject(true);
            data.put("payOrderId", order.getString("payOrderId"));
            data.put("status", order.getString("status"));
            return data;
        });

        server.on("/v1/smkCard/modifyMainTypeMac", call -> {
            call.user();
            String cardNo = call.require("cardNo", "卡号不能为空");
            if (find(server, cardNo) == null) {
                throw new StandInServer.Refusal("未查询到该卡信息");
            }
            JSONObject data = new JSONObject(true);
            data.put("cardNo", cardNo);
            data.put("random", String.format("%08x", RANDOM.nextInt()));
            return data;
        });

        server.on("/v1/recharge/listOrder", call -> {
            JSONObject user = call.user();
            String accKind = call.param("accKind");
            String status = call.param("status");
            List<JSONObject> orders = new ArrayList<>();
            for (Object item : server.list("orders")) {
                JSONObject order = (JSONObject) item;
                if (user.getString("mobile").equals(order.getString("mobile"))
                        && (accKind == null || accKind.isEmpty() || accKind.equals(order.getString("accKind")))
                        && (status == null || status.isEmpty() || status.equals(order.getString("status")))) {
                    orders.add(order);
                }
            }
            orders.sort((a, b) -> Long.compare(b.getLongValue("createDate"), a.getLongValue("createDate")));
            int pageSize = Math.max(1, call.intParam("pageSize", 20));
            JSONObject data = new JSONObject(true);
            data.put("total", String.valueOf(orders.size()));
            data.put("pages", String.valueOf((orders.size() + pageSize - 1) / pageSize));
            data.put("list", StandInServer.page(orders, call.intParam("pageNum", 1), pageSize));
            return data;
        });

        server.on("/v1/recharge/applyRefund", call -> {
            JSONObject user = call.user();
            JSONObject order = server.find("orders", "payOrderId", call.require("payOrderId", "订单号不能为空"));
            if (order == null || !user.getString("mobile").equals(order.getString("mobile"))) {
                throw new StandInServer.Refusal("订单不存在");
            }
            if (!"30".equals(order.getString("accKind")) || !SUCCEEDED.equals(order.getString("status"))) {
                throw new StandInServer.Refusal("该订单不能退款");
            }
            if (order.getString("refundStatus") != null) {
                throw new StandInServer.Refusal("该订单已申请退款");
            }
            order.put("refundStatus", "1");
            JSONObject refund = new JSONObject(true);
            refund.put("payOrderId", order.getString("payOrderId"));
            refund.put("mobile", user.getString("mobile"));
            refund.put("amount", order.getString("amount"));
            refund.put("applyDate", System.currentTimeMillis());
            refund.put("state", "1");
            server.list("refunds").add(refund);
            return refund;
        });
    }

    private static JSONObject answer(String status, String msg) {
        JSONObject data = new JSONObject(true);
        data.put("status", status);
        data.put("msg", msg);
        return data;
    }

    /** The holder whose card has that number, or null. */
    private static JSONObject find(StandInServer server, String cardNo) {
        return server.find("holders", "smkCardNo", cardNo);
    }

    /** The account of that kind of the card, or null. */
    private static JSONObject account(StandInServer server, String cardNo, String accKind) {
        JSONObject holder = find(server, cardNo);
        JSONArray accounts = holder == null ? null : holder.getJSONArray("accounts");
        if (accounts != null) {
            for (Object item : accounts) {
                if (accKind.equals(((JSONObject) item).getString("accKind"))) {
                    return (JSONObject) item;
                }
            }
        }
        return null;
    }

    /** A wallet order that is paid and not yet written onto the card; a refusal otherwise. */
    private static JSONObject waitingOrder(StandInServer server, String payOrderId) {
        JSONObject order = server.find("orders", "payOrderId", payOrderId);
        if (order == null || !"01".equals(order.getString("accKind"))) {
            throw new StandInServer.Refusal("订单不存在");
        }
        if (UNPAID.equals(order.getString("status"))) {
            throw new StandInServer.Refusal("订单未支付");
        }
        if (!PAID.equals(order.getString("status"))) {
            throw new StandInServer.Refusal("订单已完成");
        }
        return order;
    }

    /** The order is on the card: succeeded, and the card's wallet account shows the balance after the load. */
    private static void written(StandInServer server, JSONObject order, String tac, long balanceAfter) {
        order.put("status", SUCCEEDED);
        order.put("tac", tac);
        JSONObject wallet = account(server, order.getString("cardNo"), "01");
        if (wallet != null) {
            wallet.put("balance", new BigDecimal(balanceAfter).movePointLeft(2).toPlainString());
        }
    }

    /**
     * A load that was reported failed, or never confirmed, may still have reached the card (the answer was lost): when
     * the card's load records hold it (same sequence number, amount and time), the order is written after all.
     */
    private static void settleGreyRecords(StandInServer server, String cardNo, String cardInfoJson) {
        JSONArray records;
        try {
            records = cardInfoJson == null || cardInfoJson.isEmpty() ? new JSONArray() : JSON.parseArray(cardInfoJson);
        } catch (RuntimeException e) {
            throw new StandInServer.Refusal("卡交易记录有误");
        }
        for (Object item : server.list("orders")) {
            JSONObject order = (JSONObject) item;
            JSONObject load = order.getJSONObject("load");
            if (load == null || !cardNo.equals(order.getString("cardNo"))
                    || !PAID.equals(order.getString("status"))) {
                continue;
            }
            for (Object r : records) {
                JSONObject record = (JSONObject) r;
                if ("02".equals(record.getString("cardDealType"))
                        && load.getString("seq").equals(record.getString("cardTradeNO"))
                        && order.getString("amount").equals(record.getString("amt"))
                        && load.getString("time").equals(record.getString("cardDealTime"))) {
                    written(server, order, null, load.getLongValue("balanceBefore") + order.getLongValue("amount"));
                    break;
                }
            }
        }
    }

    /** A whole number of fen, or -1 when the text is none. */
    private static long cents(String text) {
        try {
            return Long.parseLong(text);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** A balance in yuan ("45.00") in fen. */
    private static long fen(String yuan) {
        return yuan == null ? 0 : new BigDecimal(yuan).movePointRight(2).longValue();
    }

    /** The text in lower case when it is that many hex digits, else null. */
    private static String hex(String text, int digits) {
        return text != null && text.matches("[0-9a-fA-F]{" + digits + "}") ? text.toLowerCase() : null;
    }
}
