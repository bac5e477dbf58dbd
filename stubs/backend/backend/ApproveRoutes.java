// Stand-in for the app's backend: the routes of registration and re-approval of a driver (tests and start only).
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.List;

/** Routes of registration and re-approval of a driver: the data the approval form sends (DriverBean JSON). */
final class ApproveRoutes {
    /** What the approval form fills; the rest of a driver is the backend's. */
    private static final String[] FORM = {"name", "licenseId", "vp1", "vp2", "vp3", "carInfo"};

    static void register(BackendServer s) {
        s.route("register", ApproveRoutes::register);
        s.route("update_check_data", ApproveRoutes::updateCheckData);
    }

    /** A registration token from login creates its mobile's driver, under review (checkStatus 1); answers a login token. */
    static JsonObject register(Req r) throws Fail {
        String mobile = null;
        String regToken = null;
        // A stored login token may come first; the registration token is the one login gave.
        List<String> tokens = r.exchange.getRequestHeaders().get("authorization");
        for (String t : tokens == null ? List.<String>of() : tokens) {
            if (r.store.regTokens.containsKey(t)) {
                regToken = t;
                mobile = r.store.regTokens.get(t);
            }
        }
        if (mobile == null) {
            throw new Fail(-2, "注册已过期，请重新登录");
        }
        if (r.store.drivers.containsKey(mobile)) {
            throw new Fail(3, "该手机号已注册");
        }
        JsonObject info = form(r);
        JsonObject driver = new JsonObject();
        driver.addProperty("_id", "d" + (1000 + r.store.drivers.size() + 1));
        driver.addProperty("__v", 0);
        driver.addProperty("driverType", 1);
        driver.addProperty("mobile", mobile);
        driver.addProperty("avatar", "");
        driver.addProperty("atArea", "020");
        driver.addProperty("areaName", r.store.config.get("areaName").getAsString());
        driver.addProperty("bank", "");
        driver.addProperty("level", 1);
        driver.addProperty("availableStatus", 0);
        driver.addProperty("credit", 0);
        driver.addProperty("point", 0);
        driver.addProperty("finishedBills", 0);
        driver.addProperty("highOpinions", 0);
        driver.addProperty("lowOpinions", 0);
        driver.addProperty("regDt", System.currentTimeMillis());
        review(driver, info);
        r.store.drivers.put(mobile, driver);
        r.store.regTokens.remove(regToken);
        r.message = "注册成功，请等待审核";
        return BackendServer.data("token", new JsonPrimitive(Store.issue(r.store.tokens, mobile)));
    }

    /** The token's driver takes the form's new data and is back under review. */
    static JsonObject updateCheckData(Req r) throws Fail {
        JsonObject driver = r.driver();
        review(driver, form(r));
        driver.addProperty("__v", driver.get("__v").getAsInt() + 1);
        r.message = "资料已提交，请等待审核";
        return new JsonObject();
    }

    /** The form's fields of the posted info; each must be filled, the photos uploaded. */
    private static JsonObject form(Req r) throws Fail {
        JsonObject info = r.form("info") == null ? new JsonObject() : JsonParser.parseString(r.form("info")).getAsJsonObject();
        for (String key : FORM) {
            if (!info.has(key) || info.get(key).isJsonNull() || info.get(key).toString().equals("\"\"")) {
                throw new Fail(3, "资料不完整");
            }
        }
        for (String vp : new String[]{"vp1", "vp2", "vp3"}) {
            if (!info.get(vp).getAsString().startsWith("http")) {
                throw new Fail(3, "照片未上传");
            }
        }
        JsonObject car = info.getAsJsonObject("carInfo");
        if (!car.has("plateId") || !car.has("carSn") || !car.has("load") || car.get("load").getAsFloat() <= 0) {
            throw new Fail(3, "车辆资料不完整");
        }
        return info;
    }

    /** Copies the form's fields into the driver and puts it under review (认证中). */
    private static void review(JsonObject driver, JsonObject info) {
        for (String key : FORM) {
            driver.add(key, info.get(key).deepCopy());
        }
        driver.addProperty("checkStatus", 1);
    }
}
