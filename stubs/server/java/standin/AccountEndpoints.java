package standin;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * Part of the server stand-in (see StandInServer): the account endpoints: SMS codes, tokens, registration, passwords, phone change, real-name binding.
 * The app sends passwords and service passwords in plain text, so they are compared with the seed's plain values.
 */
final class AccountEndpoints {

    /** Every SMS type the app asks for: login, registration, forgotten password, service password, login phone, real name, card application, vehicle binding. */
    private static final List<String> SMS_TYPES = Arrays.asList("captchaLogin", "registry", "forget", "updateSmkPwd",
            "changeLoginMobile", "realName", "registration", "bindEtc", "unBindEtc");

    private AccountEndpoints() {
    }

    static void register(StandInServer server) {
        server.on("/v1/sms/captcha", call -> {
            String type = call.require("type", "短信类型不能为空");
            String mobile = call.require("mobile", "手机号不能为空");
            if (!SMS_TYPES.contains(type)) {
                throw new StandInServer.Refusal("不支持的短信类型");
            }
            if (!mobile.matches("^1\\d{10}$")) {
                throw new StandInServer.Refusal("手机号格式不正确");
            }
            JSONObject user = server.findUser(mobile);
            if (user == null && ("captchaLogin".equals(type) || "forget".equals(type))) {
                throw new StandInServer.Refusal("该手机号尚未注册");
            }
            if (user != null && ("registry".equals(type) || "changeLoginMobile".equals(type))) {
                throw new StandInServer.Refusal("该手机号已注册");
            }
            server.sendSms(type, mobile);
            return new JSONObject();
        });

        server.on("/v1/auth/token", call -> {
            JSONObject user = server.findUser(call.require("username", "请输入手机号"));
            if (user == null || !call.require("password", "请输入密码").equals(user.getString("password"))) {
                throw new StandInServer.Refusal("手机号或密码错误");
            }
            return server.issueTokens(user.getString("mobile"));
        });

        server.on("/v1/auth/tokenByQuicLogin", call -> {
            String mobile = call.require("mobile", "请输入手机号");
            server.checkSms("captchaLogin", mobile, call.param("captcha"));
            JSONObject answer = new JSONObject(true);
            if (server.findUser(mobile) == null) {
                answer.put("isExist", "1");
            } else {
                answer.put("isExist", "0");
                answer.put("token", server.issueTokens(mobile));
            }
            return answer;
        });

        server.on("/v1/auth/refresh", call -> {
            JSONObject tokens = server.refresh(call.param("refreshToken"));
            if (tokens == null) {
                throw new StandInServer.Unauthorized();
            }
            return tokens;
        });

        server.on("/v1/user/registry", call -> {
            String mobile = call.require("mobile", "请输入手机号");
            String password = call.require("password", "请设置密码");
            if (server.findUser(mobile) != null) {
                throw new StandInServer.Refusal("该手机号已注册");
            }
            server.checkSms("registry", mobile, call.param("captcha"));
            JSONObject user = new JSONObject(true);
            user.put("mobile", mobile);
            user.put("password", password);
            user.put("isSubscription", "0");
            user.put("isApply", "1");
            user.put("idCardNo", null);
            server.list("users").add(user);
            return new JSONObject();
        });

        server.on("/v1/user/password", call -> {
            String mobile = call.require("mobile", "请输入手机号");
            String password = call.require("password", "请设置密码");
            JSONObject user = server.findUser(mobile);
            if (user == null) {
                throw new StandInServer.Refusal("该手机号尚未注册");
            }
            server.checkSms("forget", mobile, call.param("captcha"));
            user.put("password", password);
            server.endSessions(mobile);
            return new JSONObject();
        });

        server.on("/v1/user/updateServicePwd", call -> {
            JSONObject holder = boundHolder(server, call.user());
            if (!call.require("oldServicePwd", "请输入原业务密码").equals(holder.getString("servicePassword"))) {
                throw new StandInServer.Refusal("原业务密码错误");
            }
            String phoneNo = call.require("phoneNo", "请输入手机号");
            if (!phoneNo.equals(holder.getString("mobile"))) {
                throw new StandInServer.Refusal("手机号与市民卡预留手机号不一致");
            }
            server.checkSms("updateSmkPwd", phoneNo, call.param("captcha"));
            holder.put("servicePassword", call.require("newServicePwd", "请输入新业务密码"));
            return new JSONObject();
        });

        server.on("/v1/user/resetServicePwd", call -> {
            JSONObject holder = boundHolder(server, call.user());
            String phoneNo = call.require("phoneNo", "请输入手机号");
            String servicePwd = call.require("servicePwd", "请输入新业务密码");
            if (!phoneNo.equals(holder.getString("mobile"))) {
                throw new StandInServer.Refusal("手机号与市民卡预留手机号不一致");
            }
            server.checkSms("updateSmkPwd", phoneNo, call.param("captcha"));
            holder.put("servicePassword", servicePwd);
            return new JSONObject();
        });

        server.on("/v1/user/changeLoginPhone", call -> {
            JSONObject user = call.user();
            String newMobile = call.require("newMobile", "请输入新手机号");
            if (!call.require("password", "请输入登录密码").equals(user.getString("password"))) {
                throw new StandInServer.Refusal("登录密码错误");
            }
            if (server.findUser(newMobile) != null) {
                throw new StandInServer.Refusal("该手机号已注册");
            }
            server.checkSms("changeLoginMobile", newMobile, call.param("captcha"));
            String oldMobile = user.getString("mobile");
            user.put("mobile", newMobile);
            // The sessions name the old number: they end, and the new number logs in.
            server.endSessions(oldMobile);
            return new JSONObject();
        });

        server.on("/v1/user/bindSmk", call -> {
            JSONObject user = call.user();
            String certNo = call.require("certNo", "请输入身份证号").toUpperCase();
            JSONObject holder = server.find("holders", "idCardNo", certNo);
            if (holder == null || !call.require("name", "请输入姓名").equals(holder.getString("name"))
                    || !call.require("mobile", "请输入手机号").equals(holder.getString("mobile"))) {
                throw new StandInServer.Refusal("姓名、身份证号或手机号与市民卡信息不一致");
            }
            server.checkSms("realName", holder.getString("mobile"), call.param("captcha"));
            user.put("idCardNo", holder.getString("idCardNo"));
            return new JSONObject();
        });
    }

    /** The card holder the user is bound to; a refusal when the user has not been authenticated. */
    private static JSONObject boundHolder(StandInServer server, JSONObject user) {
        JSONObject holder = server.find("holders", "idCardNo", user.getString("idCardNo"));
        if (holder == null) {
            throw new StandInServer.Refusal("请先进行实名认证");
        }
        return holder;
    }
}
