/* Stand-in: part of the stand-in server for the app's three back ends (see StandInServer). */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

/**
 * The main API: accounts and SMS codes, the member's profile, the shop (packages, pay config,
 * orders to pay, membership cards), the member's lists, feedback and the app's own config.
 * Answers are ListResult-shaped: code 2000, message, data list.
 */
class MainApi {

    private final Store store;

    MainApi(Store store) {
        this.store = store;
    }

    void register(Map<String, Function<Map<String, String>, JsonObject>> routes) {
        routes.put("/api/sms/regsendsms", this::sendSms);
        routes.put("/api/sms/verifysmscode", this::verifySms);
        routes.put("/index/member/registerrun", this::loginBySms);
        routes.put("/api/member/regByPass", this::registerByPassword);
        routes.put("/api/member/loginByPass", this::loginByPassword);
        routes.put("/api/member/changePass", this::changePassword);
        routes.put("/api/member/userApi", store.memberCall((member, form) -> Store.ok("获取成功", Store.userInfo(member))));
        routes.put("/api/member/profileSet", store.memberCall(this::saveProfile));
        routes.put("/api/recharge/rechargelist", form -> Store.ok("获取成功", shownPackages()));
        routes.put("/api/recharge/payapikey", form -> Store.ok("获取成功", store.payConfig.deepCopy()));
        routes.put("/api/alipay/alipay", store.memberCall((member, form) -> pay(member, form, "alipay")));
        routes.put("/api/wxpay/wxpay", store.memberCall((member, form) -> pay(member, form, "wxpay")));
        routes.put("/api/card/recharge", store.memberCall(this::redeemCard));
        routes.put("/api/card/scanRecharge", store.memberCall(this::redeemScannedCard));
        routes.put("/api/order/getOrderListByUserId", store.memberCall(this::fuelOrders));
        routes.put("/api/order/addOrderStatus", store.memberCall(this::setOrderStatus));
        routes.put("/api/recharge/getRechargeOrderListByUserId", store.memberCall(
                (member, form) -> Store.ok("获取成功", newestFirst(ofMember(store.rechargeOrders, member), "created_at"))));
        routes.put("/api/report/createReport", store.memberCall(this::createReport));
        routes.put("/api/agent/getAgentDataById", form -> Store.ok("获取成功", store.agent.deepCopy()));
        routes.put("/api/getapp/getAppByAppid", form -> Store.ok("获取成功", appConfig()));
        routes.put("/api/Appbanner/getAppBannerByAppid", form -> Store.ok("获取成功", banners()));
    }

    // ---- accounts ------------------------------------------------------------------------

    private JsonObject sendSms(Map<String, String> form) {
        String phone = form.get("mobile_phone");
        if (!Store.isPhone(phone)) {
            return Store.refuse("手机号格式不正确");
        }
        String code = store.randomDigits(6);
        store.smsCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return Store.ok("验证码已发送");
    }

    /** A right code is used up and lets the phone make one registerrun or changePass call. */
    private JsonObject verifySms(Map<String, String> form) {
        String phone = form.get("mobile_phone");
        String code = store.smsCodes.get(phone);
        if (code == null) {
            return Store.refuse("请先获取验证码");
        }
        if (!code.equals(form.get("verify_code"))) {
            return Store.refuse("验证码错误");
        }
        store.smsCodes.remove(phone);
        store.verifiedPhones.add(phone);
        return Store.ok("验证成功");
    }

    /** Logs in with a verified phone; a phone that is not a member yet becomes one. */
    private JsonObject loginBySms(Map<String, String> form) {
        String phone = form.get("mobile_phone");
        if (!store.verifiedPhones.remove(phone)) {
            return Store.refuse("请先验证手机号");
        }
        JsonObject member = store.memberByPhone(phone);
        if (member == null) {
            member = store.addMember(phone, null);
        }
        store.login(member);
        return Store.ok("登录成功", Store.userInfo(member));
    }

    private JsonObject registerByPassword(Map<String, String> form) {
        String phone = form.get("mobile_phone");
        String password = form.get("password");
        if (!Store.isPhone(phone)) {
            return Store.refuse("手机号格式不正确");
        }
        if (Store.empty(password)) {
            return Store.refuse("请输入密码");
        }
        if (form.containsKey("repassword") && !password.equals(form.get("repassword"))) {
            return Store.refuse("两次密码输入不一致");
        }
        if (store.memberByPhone(phone) != null) {
            return Store.refuse("该手机号已注册");
        }
        store.addMember(phone, password);
        return Store.ok("注册成功");
    }

    private JsonObject loginByPassword(Map<String, String> form) {
        JsonObject member = store.memberByPhone(form.get("mobile_phone"));
        if (member == null) {
            return Store.refuse("该手机号未注册");
        }
        String password = Store.str(member, "password");
        if (password == null || !password.equals(form.get("password"))) {
            return Store.refuse("密码错误");
        }
        store.login(member);
        return Store.ok("登录成功", Store.userInfo(member));
    }

    private JsonObject changePassword(Map<String, String> form) {
        String phone = form.get("mobile_phone");
        JsonObject member = store.memberByPhone(phone);
        if (member == null) {
            return Store.refuse("该手机号未注册");
        }
        if (Store.empty(form.get("password"))) {
            return Store.refuse("请输入新密码");
        }
        if (!store.verifiedPhones.remove(phone)) {
            return Store.refuse("请先验证手机号");
        }
        member.addProperty("password", form.get("password"));
        member.addProperty("updated_at", Store.now());
        return Store.ok("密码修改成功");
    }

    private JsonObject saveProfile(JsonObject member, Map<String, String> form) {
        for (String key : new String[]{"gender", "phone", "wechat", "birthday"}) {
            if (form.containsKey(key)) {
                member.addProperty(key, form.get(key));
            }
        }
        member.addProperty("updated_at", Store.now());
        return Store.ok("保存成功", Store.userInfo(member));
    }

    // ---- shop ----------------------------------------------------------------------------

    private JsonArray shownPackages() {
        List<JsonObject> shown = new ArrayList<>();
        for (JsonElement item : store.packages) {
            if (item.getAsJsonObject().get("is_show").getAsInt() == 1) {
                shown.add(item.getAsJsonObject());
            }
        }
        shown.sort(Comparator.comparingInt(item -> item.get("sort").getAsInt()));
        JsonArray data = new JsonArray();
        shown.forEach(item -> data.add(item.deepCopy()));
        return data;
    }

    /**
     * Records an unpaid order for the chosen package, with at most the package's discount paid in
     * coins, and answers what the pay SDK needs; nothing here ever marks it paid.
     */
    private JsonObject pay(JsonObject member, Map<String, String> form, String method) {
        JsonObject pack = null;
        for (JsonElement item : store.packages) {
            if (item.getAsJsonObject().get("id").getAsString().equals(form.get("paysetid"))
                    && item.getAsJsonObject().get("is_show").getAsInt() == 1) {
                pack = item.getAsJsonObject();
            }
        }
        if (pack == null) {
            return Store.refuse("充值套餐不存在");
        }
        double coins = Store.number(form.get("dec_coin"), 0);
        if (coins < 0 || coins > Store.number(Store.str(member, "coin"), 0)) {
            return Store.refuse("金币余额不足");
        }
        if (coins > Store.number(Store.str(pack, "recharge_discount"), 0)) {
            return Store.refuse("抵扣金币超出本套餐可抵扣额度");
        }
        double money = Store.number(Store.str(pack, "recharge_money"), 0) - coins;
        int now = Store.now();
        String tradeNo = "QY" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + store.randomDigits(4);

        JsonObject order = new JsonObject();
        order.addProperty("id", store.rechargeOrders.size() + 1);
        order.addProperty("user_id", member.get("id").getAsInt());
        order.addProperty("username", Store.str(member, "username"));
        order.add("appid", store.app.get("appid"));
        order.addProperty("payset_id", pack.get("id").getAsInt());
        order.addProperty("method", method);
        order.addProperty("out_trade_no", tradeNo);
        order.addProperty("trade_no", "");
        order.addProperty("status", 0);
        for (String key : new String[]{"recharge_money", "recharge_text", "oil_money", "oil_money_text"}) {
            order.add(key, pack.get(key));
        }
        order.addProperty("expire_day", (int) Store.number(Store.str(pack, "expire_day"), 0));
        order.addProperty("dec_coin", (int) coins);
        order.addProperty("coin_dec_money", String.format(Locale.ROOT, "%.2f", coins));
        order.addProperty("money", String.format(Locale.ROOT, "%.2f", money));
        order.addProperty("pay_logs", "");
        order.addProperty("pay_time", 0);
        order.addProperty("created_at", now);
        order.addProperty("updated_at", now);
        order.addProperty("del", 0);
        store.rechargeOrders.add(order);

        String subject = Store.str(store.app, "app_name") + "会员-" + Store.str(pack, "oil_money_text");
        return Store.ok("下单成功", new JsonPrimitive("alipay".equals(method)
                ? alipayOrder(tradeNo, String.format(Locale.ROOT, "%.2f", money), subject, now)
                : wechatOrder(now)));
    }

    private String alipayOrder(String tradeNo, String amount, String subject, int now) {
        JsonObject content = new JsonObject();
        content.addProperty("out_trade_no", tradeNo);
        content.addProperty("total_amount", amount);
        content.addProperty("subject", subject);
        content.addProperty("product_code", "QUICK_MSECURITY_PAY");
        content.addProperty("timeout_express", "30m");
        TreeMap<String, String> fields = new TreeMap<>();
        fields.put("app_id", Store.str(store.payAccounts, "alipay_appid"));
        fields.put("biz_content", content.toString());
        fields.put("charset", "utf-8");
        fields.put("format", "json");
        fields.put("method", "alipay.trade.app.pay");
        fields.put("notify_url", store.baseUrl() + "api/alipay/notify");
        fields.put("sign_type", "RSA2");
        fields.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(now * 1000L)));
        fields.put("version", "1.0");
        StringBuilder order = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            order.append(field.getKey()).append('=').append(encode(field.getValue())).append('&');
        }
        // The sign here is an MD5 hex digest of the URL-encoded fields. For sign_type RSA2, Alipay
        // instead expects a Base64 SHA256withRSA signature over the sorted, unencoded fields.
        return order.append("sign=").append(Store.md5(order.toString())).toString();
    }

    private String wechatOrder(int now) {
        TreeMap<String, String> fields = new TreeMap<>();
        fields.put("appid", Store.str(store.payConfig, "wpay_appid"));
        fields.put("partnerid", Store.str(store.payAccounts, "wpay_mchid"));
        // The prepay id is made up locally from the time and random hex. WeChat Pay issues it from
        // its unified order call.
        fields.put("prepayid", "wx" + new SimpleDateFormat("ddHHmmss", Locale.CHINA).format(new Date(now * 1000L)) + store.randomHex(12));
        fields.put("package", "Sign=WXPay");
        fields.put("noncestr", store.randomHex(16));
        fields.put("timestamp", String.valueOf(now));
        StringBuilder signed = new StringBuilder();
        JsonObject order = new JsonObject();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            signed.append(field.getKey()).append('=').append(field.getValue()).append('&');
            order.addProperty(field.getKey(), field.getValue());
        }
        order.addProperty("sign", Store.md5(signed + "key=" + Store.str(store.payAccounts, "wpay_key")).toUpperCase(Locale.ROOT));
        return order.toString();
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject redeemScannedCard(JsonObject member, Map<String, String> form) {
        if (!store.app.get("appid").getAsString().equals(form.get("appid"))) {
            return Store.refuse("该二维码不属于本应用");
        }
        return redeemCard(member, form);
    }

    /** A known unused card makes the member a VIP for the card's days (added to a running membership) and is used up. */
    private JsonObject redeemCard(JsonObject member, Map<String, String> form) {
        JsonObject card = null;
        for (JsonElement item : store.cards) {
            if (item.getAsJsonObject().get("card").getAsString().equals(form.get("card"))) {
                card = item.getAsJsonObject();
            }
        }
        if (card == null || !card.get("card_pass").getAsString().equals(form.get("card_pass"))) {
            return Store.refuse("卡号或卡密错误");
        }
        if (card.get("used").getAsBoolean()) {
            return Store.refuse("该卡已被使用");
        }
        int now = Store.now();
        int from = member.get("is_vip").getAsInt() == 1 ? Math.max(now, member.get("expire_time").getAsInt()) : now;
        member.addProperty("is_vip", 1);
        member.addProperty("expire_time", from + card.get("days").getAsInt() * 86400);
        member.addProperty("recharge_time", now);
        member.addProperty("updated_at", now);
        card.addProperty("used", true);
        card.addProperty("user_id", member.get("id").getAsInt());
        card.addProperty("used_at", now);
        // scanRecharge answers are read as ListResult<String>, so no member object goes along
        return Store.ok("兑换成功，会员有效期增加" + card.get("days").getAsInt() + "天");
    }

    // ---- lists ---------------------------------------------------------------------------

    /** The member's fuel orders, newest first; an api_code sent along keeps that platform's only. */
    private JsonObject fuelOrders(JsonObject member, Map<String, String> form) {
        String apiCode = form.get("api_code");
        JsonArray mine = new JsonArray();
        for (JsonElement order : ofMember(store.orders, member)) {
            if (Store.empty(apiCode) || apiCode.equals(Store.str(order.getAsJsonObject(), "api_code"))) {
                JsonObject copy = order.getAsJsonObject().deepCopy();
                copy.addProperty("gasLogoSmall", store.absolute(Store.str(copy, "gasLogoSmall")));
                mine.add(copy);
            }
        }
        return Store.ok("获取成功", newestFirst(mine, "create_time"));
    }

    private JsonObject setOrderStatus(JsonObject member, Map<String, String> form) {
        for (JsonElement order : ofMember(store.orders, member)) {
            if (Store.str(order.getAsJsonObject(), "id").equals(form.get("order_id"))) {
                if (Store.empty(form.get("status"))) {
                    return Store.refuse("缺少订单状态");
                }
                order.getAsJsonObject().addProperty("status", (int) Store.number(form.get("status"), 0));
                return Store.ok("订单状态已记录");
            }
        }
        return Store.refuse("订单不存在");
    }

    private JsonObject createReport(JsonObject member, Map<String, String> form) {
        String text = form.get("text");
        if (Store.empty(text)) {
            return Store.refuse("反馈内容不能为空");
        }
        JsonObject report = new JsonObject();
        report.addProperty("id", store.reports.size() + 1);
        report.add("user_id", member.get("id"));
        report.addProperty("text", text);
        report.addProperty("created_at", Store.now());
        store.reports.add(report);
        System.out.println("Feedback from " + Store.str(member, "username") + ": " + text);
        return Store.ok("提交成功");
    }

    private JsonArray ofMember(JsonArray items, JsonObject member) {
        JsonArray mine = new JsonArray();
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("user_id").getAsInt() == member.get("id").getAsInt()) {
                mine.add(item);
            }
        }
        return mine;
    }

    private static JsonArray newestFirst(JsonArray items, String timeKey) {
        List<JsonElement> sorted = new ArrayList<>();
        items.forEach(sorted::add);
        sorted.sort(Comparator.comparingInt((JsonElement item) -> item.getAsJsonObject().get(timeKey).getAsInt()).reversed());
        JsonArray data = new JsonArray();
        sorted.forEach(item -> data.add(item.deepCopy()));
        return data;
    }

    private JsonArray banners() {
        JsonArray data = store.banners.deepCopy();
        for (JsonElement banner : data) {
            banner.getAsJsonObject().addProperty("redirect_url", store.absolute(Store.str(banner.getAsJsonObject(), "redirect_url")));
        }
        return data;
    }

    /** The app config; its app_url is this server, since the app puts image paths after it. */
    private JsonObject appConfig() {
        JsonObject config = store.app.deepCopy();
        config.addProperty("app_url", store.baseUrl());
        config.addProperty("android_new_url", store.absolute(Store.str(config, "android_new_url")));
        return config;
    }
}
