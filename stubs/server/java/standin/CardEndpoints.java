package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the server stand-in (see StandInServer): the card account endpoints: card accounts, provident fund, loss report, vehicle binding, trade records.
 * The holder of a request is the card holder its user is bound to (users[].idCardNo); the holder's vehicle binding is
 * kept on the holder as bindEtcInfo, which /v1/user/get reports. Seed: users.json (holders) and card.json.
 */
final class CardEndpoints {

    private CardEndpoints() {
    }

    static void register(StandInServer server) {
        // The bound card and its accounts; balances in fen, accState "1" normal, anything else reported lost.
        server.on("/v1/smkCard/get", call -> {
            JSONObject holder = holder(server, call);
            JSONArray accs = new JSONArray();
            for (Object item : holder.getJSONArray("accounts")) {
                JSONObject account = (JSONObject) item;
                JSONObject acc = new JSONObject(true);
                acc.put("accKind", account.getString("accKind"));
                acc.put("accState", account.getString("state"));
                acc.put("bal", new BigDecimal(account.getString("balance")).movePointRight(2).longValue());
                accs.add(acc);
            }
            JSONObject data = new JSONObject(true);
            data.put("smkCardNo", holder.getString("smkCardNo"));
            data.put("accs", accs);
            return data;
        });

        server.on("/v1/smkCard/getProvidentFund", call -> {
            JSONObject holder = holder(server, call);
            JSONObject record = server.find("providentFunds", "idCardNo", holder.getString("idCardNo"));
            if (record == null) {
                throw new StandInServer.Refusal("未查询到您的公积金账户信息");
            }
            JSONObject data = new JSONObject(true);
            data.putAll(record);
            data.remove("idCardNo");
            return data;
        });

        server.on("/v1/smkCard/lossTemp", call -> {
            JSONObject holder = holder(server, call);
            checkServicePassword(holder, call);
            boolean lost = true;
            for (Object item : holder.getJSONArray("accounts")) {
                lost &= !"1".equals(((JSONObject) item).getString("state"));
            }
            if (lost) {
                throw new StandInServer.Refusal("该市民卡已挂失");
            }
            for (Object item : holder.getJSONArray("accounts")) {
                ((JSONObject) item).put("state", "2");
            }
            return new JSONObject();
        });

        // type "0" binds the vehicle to the holder's card, "1" unbinds it; the code comes from /v1/sms/captcha.
        server.on("/v1/smkCard/bindOrUnBindEtc", call -> {
            JSONObject holder = holder(server, call);
            String type = call.require("type", "请求类型有误");
            String plateNo = call.require("plateNo", "请输入车牌号码");
            JSONObject bound = holder.getJSONObject("bindEtcInfo");
            if ("0".equals(type)) {
                if (bound != null) {
                    throw new StandInServer.Refusal("已绑定车辆" + bound.getString("plateNo") + "，请先解绑");
                }
                server.checkSms("bindEtc", call.require("phoneNo", "请输入手机号"), call.require("captcha", "请输入验证码"));
                checkServicePassword(holder, call);
                JSONObject vehicle = server.find("vehicles", "plateNo", plateNo);
                if (vehicle == null || !vehicle.getString("vin").equalsIgnoreCase(call.param("cardDeviceId"))) {
                    throw new StandInServer.Refusal("车牌号码与车辆识别代号不符");
                }
                for (Object item : server.list("holders")) {
                    JSONObject other = ((JSONObject) item).getJSONObject("bindEtcInfo");
                    if (other != null && plateNo.equals(other.getString("plateNo"))) {
                        throw new StandInServer.Refusal("该车辆已被其他市民卡绑定");
                    }
                }
                JSONObject info = new JSONObject(true);
                info.putAll(vehicle);
                holder.put("bindEtcInfo", info);
                // The traffic account comes with the binding.
                if (account(holder, "30") == null) {
                    JSONObject account = new JSONObject(true);
                    account.put("accKind", "30");
                    account.put("state", "1");
                    account.put("balance", "0.00");
                    holder.getJSONArray("accounts").add(account);
                }
            } else if ("1".equals(type)) {
                if (bound == null || !plateNo.equals(bound.getString("plateNo"))) {
                    throw new StandInServer.Refusal("该车辆未绑定本市民卡");
                }
                server.checkSms("unBindEtc", call.require("phoneNo", "请输入手机号"), call.require("captcha", "请输入验证码"));
                checkServicePassword(holder, call);
                holder.remove("bindEtcInfo");
            } else {
                throw new StandInServer.Refusal("请求类型有误");
            }
            return new JSONObject();
        });

        // The card's trades of one account kind from minDate to maxDate (both included), newest first, paged.
        server.on("/v1/smkCard/queryDetails", call -> {
            JSONObject holder = holder(server, call);
            if (!holder.getString("smkCardNo").equals(call.param("cardNo"))) {
                throw new StandInServer.Refusal("卡号与当前用户绑定的市民卡不符");
            }
            String accKind = call.require("accKind", "请选择账户类型");
            LocalDate minDate;
            LocalDate maxDate;
            try {
                minDate = LocalDate.parse(call.param("minDate"));
                maxDate = LocalDate.parse(call.param("maxDate"));
            } catch (DateTimeParseException | NullPointerException e) {
                throw new StandInServer.Refusal("查询日期有误");
            }
            List<JSONObject> found = new ArrayList<>();
            for (Object item : server.list("trades")) {
                JSONObject trade = (JSONObject) item;
                String dealDate = dealDate(trade);
                LocalDate day = LocalDate.parse(dealDate.substring(0, 10));
                if (holder.getString("smkCardNo").equals(trade.getString("cardNo")) && accKind.equals(trade.getString("accKind"))
                        && !day.isBefore(minDate) && !day.isAfter(maxDate)) {
                    JSONObject row = new JSONObject(true);
                    row.put("dealDate", dealDate);
                    row.put("source", trade.getString("source"));
                    row.put("dealCode", trade.getString("dealCode"));
                    row.put("amt", trade.getString("amt"));
                    if (trade.containsKey("bal")) {
                        row.put("bal", trade.getString("bal"));
                    }
                    found.add(row);
                }
            }
            found.sort(Comparator.comparing((JSONObject row) -> row.getString("dealDate")).reversed());
            JSONObject data = new JSONObject(true);
            data.put("total", found.size());
            data.put("list", StandInServer.page(found, call.intParam("pageNum", 1), call.intParam("pageSize", 20)));
            return data;
        });
    }

    /** The card holder the request's user is bound to; a refusal for a user not yet authenticated. */
    private static JSONObject holder(StandInServer server, StandInServer.Call call) {
        JSONObject user = call.user();
        JSONObject holder = user == null ? null : server.find("holders", "idCardNo", user.getString("idCardNo"));
        if (holder == null) {
            throw new StandInServer.Refusal("请先进行实名认证，绑定市民卡");
        }
        return holder;
    }

    private static void checkServicePassword(JSONObject holder, StandInServer.Call call) {
        if (!holder.getString("servicePassword").equals(call.require("servicePwd", "请输入业务密码"))) {
            throw new StandInServer.Refusal("业务密码错误");
        }
    }

    private static JSONObject account(JSONObject holder, String accKind) {
        for (Object item : holder.getJSONArray("accounts")) {
            if (accKind.equals(((JSONObject) item).getString("accKind"))) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    /** "yyyy-MM-dd HH:mm:ss": a trade's own dealDate, or its daysAgo counted back from today and its time. */
    private static String dealDate(JSONObject trade) {
        if (trade.containsKey("dealDate")) {
            return trade.getString("dealDate");
        }
        return LocalDate.now().minusDays(trade.getIntValue("daysAgo")) + " " + trade.getString("time");
    }
}
