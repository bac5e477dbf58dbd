// Stand-in for the app's backend: the account routes (http/request/AccountRequest; tests and start only).
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/** Routes of AccountRequest: SMS code, login, driver info, location upload. */
final class AccountRoutes {
    static void register(BackendServer s) {
        s.route("send_verification_code", AccountRoutes::sendCode);
        s.route("login", AccountRoutes::login);
        s.route("info", r -> BackendServer.data("driver", r.driver()));
        s.route("driver_current", AccountRoutes::driverCurrent);
    }

    /** Makes a code for the mobile and logs it: this also stands in for the SMS gateway. */
    static JsonObject sendCode(Req r) throws Fail {
        String mobile = r.form("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new Fail(3, "请输入正确的手机号码");
        }
        System.out.println("SMS code for " + mobile + ": " + r.store.newCode(mobile));
        r.message = "验证码已发送";
        return new JsonObject();
    }

    /** Right code: a known driver gets a token; an unknown mobile gets status 0 with a registration token. */
    static JsonObject login(Req r) throws Fail {
        String mobile = r.form("mobile");
        String code = r.form("code");
        if (code == null || !code.equals(r.store.codes.get(mobile))) {
            throw new Fail(3, "验证码错误");
        }
        r.store.codes.remove(mobile);
        JsonObject data = new JsonObject();
        if (!r.store.drivers.containsKey(mobile)) {
            data.addProperty("token", Store.issue(r.store.regTokens, mobile));
            throw new Fail(0, "该手机号尚未注册，请先注册", data);
        }
        data.addProperty("token", Store.issue(r.store.tokens, mobile));
        r.message = "登录成功";
        return data;
    }

    /** Keeps the posted position (UpdataLoactionBean JSON) for the driver. */
    static JsonObject driverCurrent(Req r) throws Fail {
        String mobile = r.driver().get("mobile").getAsString();
        String position = r.form("position");
        if (position == null) {
            throw new Fail(3, "缺少位置信息");
        }
        r.store.locations.computeIfAbsent(mobile, k -> new ArrayList<>()).add(JsonParser.parseString(position).getAsJsonObject());
        return new JsonObject();
    }
}
