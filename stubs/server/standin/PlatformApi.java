/* Stand-in: part of the stand-in server for the app's three back ends (see StandInServer). */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;

/**
 * The stations: the main API's station searches and H5 page links, the fuel platform under
 * /services/v3/ (code 200: platform login, auth code, station prices, all signed with the app
 * config's top_appsecret) and the vehicle API (code 1000: checkUser, vehicle/state).
 */
class PlatformApi {

    private static final String[] PLATFORMS = {"", "团油", "易加油", "小桔加油"};

    private final Store store;

    PlatformApi(Store store) {
        this.store = store;
    }

    void register(Map<String, Function<Map<String, String>, JsonObject>> routes) {
        routes.put("/api/station/multStationApi", this::nearbyStations);
        routes.put("/api/station/multStationByRegion", this::regionStations);
        routes.put("/api/xiaoju/getXiaoJuH5Url", form -> h5Answer(store.memberCall((member, f) -> h5Url(f, "xiaoju")).apply(form)));
        routes.put("/api/Ejiayou/getEjyH5Url", form -> h5Answer(store.memberCall((member, f) -> h5Url(f, "ejy")).apply(form)));
        routes.put(StandInServer.FUEL + "begin/platformLoginSimpleAppV4", this::platformLogin);
        routes.put(StandInServer.FUEL + "begin/getSecretCode", this::secretCode);
        routes.put(StandInServer.FUEL + "gas/queryPriceByPhone", this::prices);
        routes.put("/checkUser", this::checkUser);
        routes.put("/vehicle/state", this::vehicleState);
    }

    // ---- station searches (main API) -----------------------------------------------------

    /** Stations within radius metres of longitude/latitude, of the api_code list, nearest first. */
    private JsonObject nearbyStations(Map<String, String> form) {
        double longitude = Store.number(form.get("longitude"), Double.NaN);
        double latitude = Store.number(form.get("latitude"), Double.NaN);
        if (Double.isNaN(longitude) || Double.isNaN(latitude)) {
            return Store.refuse("定位信息缺失，请开启定位后重试");
        }
        double radius = Store.number(form.get("radius"), 10000);
        Set<String> apiCodes = apiCodes(form);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : store.stations) {
            JsonObject station = item.getAsJsonObject();
            double metres = distance(longitude, latitude, station.get("gasAddressLongitude").getAsDouble(),
                    station.get("gasAddressLatitude").getAsDouble());
            if (metres <= radius && (apiCodes == null || apiCodes.contains(Store.str(station, "api_code")))) {
                JsonObject answer = answer(station);
                answer.addProperty("distance", Math.round(metres));
                found.add(answer);
            }
        }
        found.sort(Comparator.comparingLong(station -> station.get("distance").getAsLong()));
        JsonArray data = new JsonArray();
        found.forEach(data::add);
        return Store.ok("获取成功", data);
    }

    /** Stations of a province, and of a city and county when those are sent, of the api_code list. */
    private JsonObject regionStations(Map<String, String> form) {
        if (Store.empty(form.get("province"))) {
            return Store.refuse("请选择省份");
        }
        Set<String> apiCodes = apiCodes(form);
        JsonArray data = new JsonArray();
        for (JsonElement item : store.stations) {
            JsonObject station = item.getAsJsonObject();
            if (sameRegion(form.get("province"), Store.str(station, "province"))
                    && (Store.empty(form.get("cityName")) || sameRegion(form.get("cityName"), Store.str(station, "cityName")))
                    && (Store.empty(form.get("countyName")) || sameRegion(form.get("countyName"), Store.str(station, "countyName")))
                    && (apiCodes == null || apiCodes.contains(Store.str(station, "api_code")))) {
                data.add(answer(station));
            }
        }
        return Store.ok("获取成功", data);
    }

    private static Set<String> apiCodes(Map<String, String> form) {
        String codes = form.get("api_code");
        return Store.empty(codes) ? null : new HashSet<>(Arrays.asList(codes.replace(" ", "").split(",")));
    }

    /** "广东省" and "广东", "龙岗区" and "龙岗" name the same region. */
    private static boolean sameRegion(String asked, String name) {
        return name != null && regionName(asked).equals(regionName(name));
    }

    private static String regionName(String name) {
        String trimmed = name.trim();
        return trimmed.length() > 2 && "省市区县".indexOf(trimmed.charAt(trimmed.length() - 1)) >= 0
                ? trimmed.substring(0, trimmed.length() - 1) : trimmed;
    }

    /** Haversine distance in metres. */
    static double distance(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * A station as GasStation reads it. Each grade carries the names and prices of all three
     * platforms (oilName/priceYfq, itemName/storePrice/cityPrice in fen, oilCode/discountPrice/
     * countryPrice), so the screens read whichever the station's api_code picks.
     */
    private JsonObject answer(JsonObject station) {
        JsonObject answer = new JsonObject();
        for (String key : new String[]{"gasId", "gasName", "gasAddress", "gasAddressLongitude", "gasAddressLatitude",
                "gasType", "api_code", "province", "cityName", "countyName"}) {
            answer.add(key, station.get(key));
        }
        answer.addProperty("gasLogoSmall", store.absolute(Store.str(station, "gasLogoSmall")));
        JsonArray prices = new JsonArray();
        for (JsonElement item : station.getAsJsonArray("grades")) {
            JsonObject grade = item.getAsJsonObject();
            JsonObject price = new JsonObject();
            price.add("oilName", grade.get("oil"));
            price.add("itemName", grade.get("oil"));
            price.add("oilCode", grade.get("oil"));
            price.add("priceYfq", grade.get("member"));
            price.add("storePrice", grade.get("member"));
            price.add("discountPrice", grade.get("member"));
            price.add("priceOfficial", grade.get("official"));
            price.add("countryPrice", grade.get("official"));
            price.addProperty("cityPrice", Math.round(Store.number(Store.str(grade, "official"), 0) * 100));
            price.add("priceGun", grade.get("gun"));
            prices.add(price);
        }
        answer.add("oilPriceList", prices);
        return answer;
    }

    private JsonObject station(String gasId) {
        for (JsonElement item : store.stations) {
            if (item.getAsJsonObject().get("gasId").getAsString().equals(gasId)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- H5 pages (main API) -------------------------------------------------------------

    /** The link to this server's page of the station; the station comes as stationId or storeId. */
    private JsonObject h5Url(Map<String, String> form, String platform) {
        String gasId = form.containsKey("stationId") ? form.get("stationId") : form.get("storeId");
        JsonObject station = station(gasId);
        if (station == null) {
            return Store.refuse("油站不存在");
        }
        String phone = form.containsKey("userPhone") ? form.get("userPhone") : form.getOrDefault("mobile", "");
        String url = store.baseUrl() + "h5/station?platform=" + platform + "&id=" + encode(gasId) + "&phone=" + encode(phone)
                + (Store.empty(form.get("itemName")) ? "" : "&oil=" + encode(form.get("itemName")));
        JsonObject answer = Store.ok("获取成功");
        answer.addProperty("data", url);
        return answer;
    }

    /** H5UrlInfo reads the code as text and data as the URL, so a refusal carries no data list. */
    private static JsonObject h5Answer(JsonObject answer) {
        answer.addProperty("code", answer.get("code").getAsString());
        if (answer.get("data").isJsonArray()) {
            answer.remove("data");
        }
        return answer;
    }

    /** The fuel platform's order page for a station's nozzle. */
    String orderPage(Map<String, String> query) {
        JsonObject station = station(query.get("gasId"));
        if (station == null) {
            return null;
        }
        return Store.html(Store.str(station, "gasName"), "<p>" + Store.escape(Store.str(station, "gasAddress"))
                + "</p><p>油枪：" + Store.escape(query.get("gunNo")) + "号 · 请在加油机旁输入加油金额</p>");
    }

    String stationPage(Map<String, String> query) {
        JsonObject station = station(query.get("id"));
        if (station == null) {
            return null;
        }
        StringBuilder body = new StringBuilder();
        body.append("<p>").append(Store.escape(Store.str(station, "gasAddress"))).append("</p>");
        body.append("<p>").append("xiaoju".equals(query.get("platform")) ? "小桔加油" : "ejy".equals(query.get("platform"))
                ? "易加油" : PLATFORMS[station.get("api_code").getAsInt()]).append(" · 会员专享价</p>");
        body.append("<table><tr><th>油号</th><th>会员价</th><th>国标价</th><th>油枪</th></tr>");
        for (JsonElement item : station.getAsJsonArray("grades")) {
            JsonObject grade = item.getAsJsonObject();
            boolean chosen = Store.str(grade, "oil").equals(query.get("oil"));
            body.append(chosen ? "<tr style=\"font-weight:bold\">" : "<tr>")
                    .append("<td>").append(Store.escape(Store.str(grade, "oil"))).append("</td>")
                    .append("<td>￥").append(Store.str(grade, "member")).append("</td>")
                    .append("<td>￥").append(Store.str(grade, "official")).append("</td>")
                    .append("<td>").append(grade.get("guns").toString().replaceAll("[\\[\\]]", "").replace(",", "、")).append("号</td></tr>");
        }
        body.append("</table>");
        String phone = query.get("phone");
        if (Store.isPhone(phone)) {
            body.append("<p>加油手机号：").append(phone, 0, 3).append("****").append(phone.substring(7)).append("</p>");
        }
        return Store.html(Store.str(station, "gasName"), body.toString());
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text == null ? "" : text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- fuel platform (/services/v3/, code 200) -----------------------------------------

    private static JsonObject plainAnswer(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return answer;
    }

    /**
     * Null when the call is signed right: sign = MD5 (lower-case hex) of secret + every other
     * field as name+value sorted by name + secret, with the secret trimmed as the app trims it.
     */
    private JsonObject signatureError(Map<String, String> form, String channelKey) {
        if (!Store.str(store.app, "top_appkey").equals(form.get("app_key"))) {
            return plainAnswer(401, "app_key无效");
        }
        String secret = Store.str(store.app, "top_appsecret").trim();
        StringBuilder text = new StringBuilder(secret);
        new TreeMap<>(form).forEach((name, value) -> {
            if (!"sign".equals(name)) {
                text.append(name).append(value);
            }
        });
        if (!Store.md5(text.append(secret).toString()).equals(form.get("sign"))) {
            return plainAnswer(402, "签名错误");
        }
        if (!Store.str(store.app, "top_id").equals(form.get(channelKey))) {
            return plainAnswer(403, "渠道编号错误");
        }
        return null;
    }

    private JsonObject platformLogin(Map<String, String> form) {
        JsonObject error = signatureError(form, "platformType");
        if (error != null) {
            return error;
        }
        if (!Store.isPhone(form.get("platformCode"))) {
            return plainAnswer(400, "用户手机号无效");
        }
        store.platformUsers.add(form.get("platformCode"));
        return plainAnswer(200, "登录成功");
    }

    private JsonObject secretCode(Map<String, String> form) {
        JsonObject error = signatureError(form, "platformId");
        if (error != null) {
            return error;
        }
        if (!Store.isPhone(form.get("phone"))) {
            return plainAnswer(400, "用户手机号无效");
        }
        JsonObject answer = plainAnswer(200, "成功");
        answer.addProperty("result", store.randomHex(16));
        return answer;
    }

    /** The platform's own stations (api_code 1) of gasIds, with grades, prices and nozzles. */
    private JsonObject prices(Map<String, String> form) {
        JsonObject error = signatureError(form, "platformType");
        if (error != null) {
            return error;
        }
        JsonArray result = new JsonArray();
        for (String gasId : form.getOrDefault("gasIds", "").split(",")) {
            JsonObject station = station(gasId.trim());
            if (station == null || station.get("api_code").getAsInt() != 1) {
                continue;
            }
            JsonObject detail = new JsonObject();
            detail.add("gasId", station.get("gasId"));
            detail.add("gasName", station.get("gasName"));
            JsonArray fuelTypes = new JsonArray();
            for (JsonElement item : station.getAsJsonArray("grades")) {
                JsonObject grade = item.getAsJsonObject();
                JsonObject fuel = new JsonObject();
                fuel.addProperty("oilNo", Store.str(grade, "oil").replace("#", ""));
                fuel.add("oilName", grade.get("oil"));
                fuel.add("oilType", grade.get("type"));
                fuel.add("priceYfq", grade.get("member"));
                fuel.add("priceOfficial", grade.get("official"));
                fuel.add("priceGun", grade.get("gun"));
                JsonArray guns = new JsonArray();
                for (JsonElement gun : grade.getAsJsonArray("guns")) {
                    JsonObject gunNo = new JsonObject();
                    gunNo.add("gunNo", gun);
                    guns.add(gunNo);
                }
                fuel.add("gunNos", guns);
                fuelTypes.add(fuel);
            }
            detail.add("oilPriceList", fuelTypes);
            result.add(detail);
        }
        if (result.size() == 0) {
            return plainAnswer(404, "油站不存在");
        }
        JsonObject answer = plainAnswer(200, "成功");
        answer.add("result", result);
        return answer;
    }

    // ---- vehicle API (code 1000) ---------------------------------------------------------

    private JsonObject checkUser(Map<String, String> form) {
        for (JsonElement item : store.vehicleAccounts) {
            JsonObject account = item.getAsJsonObject();
            if (Store.str(account, "userName").equals(form.get("userName")) && Store.str(account, "password").equals(form.get("password"))
                    && Store.str(account, "appId").equals(form.get("appId"))) {
                String token = store.randomHex(16);
                store.vehicleTokens.add(token);
                JsonObject answer = plainAnswer(1000, "成功");
                JsonObject data = new JsonObject();
                data.addProperty("token", token);
                answer.add("data", data);
                return answer;
            }
        }
        return plainAnswer(1001, "用户名或密码错误");
    }

    private JsonObject vehicleState(Map<String, String> form) {
        if (!store.vehicleTokens.contains(form.getOrDefault("token", ""))) {
            return plainAnswer(1002, "token无效，请重新获取");
        }
        for (JsonElement item : store.devices) {
            JsonObject device = item.getAsJsonObject();
            String imei = Store.str(device, "imei");
            String plate = Store.str(device, "cphm");
            if (imei.equals(form.get("imei")) || imei.equals(form.get("cphm")) || plate.equals(form.get("cphm")) || plate.equals(form.get("imei"))) {
                JsonObject state = device.deepCopy();
                state.addProperty("server_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
                JsonObject answer = plainAnswer(1000, "成功");
                JsonArray data = new JsonArray();
                data.add(state);
                answer.add("data", data);
                return answer;
            }
        }
        return plainAnswer(1003, "设备不存在");
    }
}
