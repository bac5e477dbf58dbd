// Stand-in for the app's backend: the routes of driver profile, settings, feedback and logout (tests and start only).
package backend;

import com.google.gson.JsonObject;

/** Routes of the duty switch, logout and feedback. */
final class ProfileRoutes {
    static void register(BackendServer s) {
        s.route("switch_status", ProfileRoutes::switchStatus);
        s.route("logout", ProfileRoutes::logout);
        s.route("feedback", ProfileRoutes::feedback);
    }

    /** Flips the driver on or off duty; the reply tells the new state. */
    static JsonObject switchStatus(Req r) throws Fail {
        JsonObject driver = r.driver();
        boolean available = driver.get("availableStatus").getAsInt() == 0;
        driver.addProperty("availableStatus", available ? 1 : 0);
        JsonObject reply = new JsonObject();
        reply.addProperty("isAvailable", available);
        r.message = available ? "已上班" : "已下班";
        return BackendServer.data("reply", reply);
    }

    /** Ends the session of the token sent: it no longer authorizes any call. */
    static JsonObject logout(Req r) throws Fail {
        r.driver();
        r.store.tokens.remove(r.token());
        return new JsonObject();
    }

    /** Keeps the driver's feedback with the contact phone given. */
    static JsonObject feedback(Req r) throws Fail {
        String mobile = r.driver().get("mobile").getAsString();
        String content = r.form("content");
        if (content == null || content.trim().isEmpty()) {
            throw new Fail(3, "反馈内容不能为空");
        }
        JsonObject item = new JsonObject();
        item.addProperty("mobile", mobile);
        item.addProperty("content", content);
        item.addProperty("phone", r.form("phone"));
        item.addProperty("createDt", System.currentTimeMillis());
        r.store.feedbacks.add(item);
        r.message = "反馈已提交";
        return new JsonObject();
    }
}
