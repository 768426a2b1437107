/* Stand-in: part of the stand-in server for the app's three back ends (see StandInServer). */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * The stand-in's data (loaded once from the data file) and its state in memory, with the helpers
 * both APIs share. Callers hold the lock on this object.
 */
class Store {

    /** The main API's success code; the vehicle API answers 1000 and the fuel platform 200. */
    static final int OK = 2000;
    /** A refused request; 4001 asks to log in again, 4003 names the wrong member. */
    static final int REFUSED = 4000;

    final JsonObject app;
    final JsonObject agent;
    final JsonObject payConfig;
    final JsonObject payAccounts;
    final JsonObject pages;
    final JsonArray banners;
    final JsonArray packages;
    final JsonArray cards;
    final JsonArray members;
    final JsonArray orders;
    final JsonArray rechargeOrders;
    final JsonArray stations;
    final JsonArray vehicleAccounts;
    final JsonArray devices;
    final JsonArray reports = new JsonArray();

    /** phone → the latest SMS code sent to it */
    final Map<String, String> smsCodes = new HashMap<>();
    /** phones whose code was verified, waiting for the call the code was for */
    final Set<String> verifiedPhones = new HashSet<>();
    /** member token → member */
    final Map<String, JsonObject> tokens = new HashMap<>();
    final Set<String> vehicleTokens = new HashSet<>();
    /** phones logged in to the fuel platform */
    final Set<String> platformUsers = new HashSet<>();

    private final Supplier<String> baseUrl;
    private final SecureRandom random = new SecureRandom();

    Store(JsonObject data, Supplier<String> baseUrl) {
        this.baseUrl = baseUrl;
        app = data.getAsJsonObject("app");
        agent = data.getAsJsonObject("agent");
        payConfig = data.getAsJsonObject("payConfig");
        payAccounts = data.getAsJsonObject("payAccounts");
        pages = data.getAsJsonObject("pages");
        banners = data.getAsJsonArray("banners");
        packages = data.getAsJsonArray("packages");
        cards = data.getAsJsonArray("cards");
        members = data.getAsJsonArray("members");
        orders = data.getAsJsonArray("orders");
        rechargeOrders = data.getAsJsonArray("rechargeOrders");
        stations = data.getAsJsonArray("stations");
        vehicleAccounts = data.getAsJsonObject("vehicle").getAsJsonArray("accounts");
        devices = data.getAsJsonObject("vehicle").getAsJsonArray("devices");
        for (JsonElement member : members) {
            completeMember(member.getAsJsonObject());
        }
    }

    // ---- answers -------------------------------------------------------------------------

    static JsonObject answer(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        answer.add("data", new JsonArray());
        return answer;
    }

    static JsonObject ok(String message, JsonElement... items) {
        JsonObject answer = answer(OK, message);
        for (JsonElement item : items) {
            answer.getAsJsonArray("data").add(item);
        }
        return answer;
    }

    static JsonObject ok(String message, JsonArray data) {
        JsonObject answer = answer(OK, message);
        answer.add("data", data);
        return answer;
    }

    static JsonObject refuse(String message) {
        return answer(REFUSED, message);
    }

    /**
     * Wraps a member call: the token must belong to a member, and a user_id or mobile_phone sent
     * along must be that member's.
     */
    Function<Map<String, String>, JsonObject> memberCall(BiFunction<JsonObject, Map<String, String>, JsonObject> call) {
        return form -> {
            JsonObject member = tokens.get(form.getOrDefault("token", ""));
            if (member == null) {
                return answer(4001, "登录已失效，请重新登录");
            }
            String userId = form.get("user_id");
            String phone = form.get("mobile_phone");
            if (userId != null && !userId.equals(str(member, "id")) || phone != null && !phone.equals(str(member, "username"))) {
                return answer(4003, "用户信息不匹配");
            }
            return call.apply(member, form);
        };
    }

    // ---- members -------------------------------------------------------------------------

    JsonObject memberByPhone(String phone) {
        for (JsonElement member : members) {
            if (member.getAsJsonObject().get("username").getAsString().equals(phone)) {
                return member.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject addMember(String phone, String password) {
        int id = 1000;
        for (JsonElement member : members) {
            id = Math.max(id, member.getAsJsonObject().get("id").getAsInt());
        }
        JsonObject member = new JsonObject();
        member.addProperty("id", id + 1);
        member.addProperty("username", phone);
        if (password != null) {
            member.addProperty("password", password);
        }
        member.addProperty("nickname", "用户" + phone.substring(phone.length() - 4));
        member.addProperty("phone", phone);
        member.addProperty("created_at", now());
        member.addProperty("updated_at", now());
        completeMember(member);
        members.add(member);
        return member;
    }

    /** Gives a member every UserInfo field, with the defaults of a new member. */
    private void completeMember(JsonObject member) {
        for (String key : new String[]{"wechat", "email", "nickname", "birthday", "phone", "gender"}) {
            putIfAbsent(member, key, new JsonPrimitive(""));
        }
        for (String key : new String[]{"money", "coin", "shopping_commission", "pay_commission"}) {
            putIfAbsent(member, key, new JsonPrimitive("0.00"));
        }
        for (String key : new String[]{"is_vip", "expire_time", "recharge_time", "money_expire_day", "updated_at",
                "created_at", "agent_id", "g_agent_id", "gg_agent_id", "is_order", "time_out", "auid", "del"}) {
            putIfAbsent(member, key, new JsonPrimitive(0));
        }
        putIfAbsent(member, "status", new JsonPrimitive(1));
        putIfAbsent(member, "appid", app.get("appid"));
    }

    private static void putIfAbsent(JsonObject object, String key, JsonElement value) {
        if (!object.has(key)) {
            object.add(key, value);
        }
    }

    /** Logs the member in: a new token replaces the one before. */
    String login(JsonObject member) {
        tokens.values().remove(member);
        String token = randomHex(16);
        tokens.put(token, member);
        member.addProperty("token", token);
        return token;
    }

    /** The member as UserInfo reads it: everything but the password. */
    static JsonObject userInfo(JsonObject member) {
        JsonObject user = member.deepCopy();
        user.remove("password");
        return user;
    }

    // ---- helpers -------------------------------------------------------------------------

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static double number(String text, double fallback) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return fallback;
        }
    }

    static boolean isPhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }

    String randomDigits(int count) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < count; i++) {
            digits.append(random.nextInt(10));
        }
        return digits.toString();
    }

    String randomHex(int bytes) {
        byte[] value = new byte[bytes];
        random.nextBytes(value);
        StringBuilder hex = new StringBuilder();
        for (byte b : value) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String baseUrl() {
        return baseUrl.get();
    }

    /** A URL of the data that starts with "/" is one of this server's own. */
    String absolute(String url) {
        return url != null && url.startsWith("/") ? baseUrl() + url.substring(1) : url;
    }

    /** The plain page of the data's "pages", or null. */
    String page(String id) {
        JsonObject page = id == null || !pages.has(id) ? null : pages.getAsJsonObject(id);
        return page == null ? null : html(str(page, "title"), "<p>" + escape(str(page, "body")) + "</p>");
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + escape(title) + "</title></head><body><h1>" + escape(title) + "</h1>" + body + "</body></html>";
    }

    static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("\n", "<br>");
    }
}
