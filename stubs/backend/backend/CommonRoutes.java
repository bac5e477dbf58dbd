// Stand-in for the app's backend: the common routes (CommoneRequest, NotificationRequest; tests and start only).
package backend;

import com.google.gson.JsonObject;

/** Routes of CommoneRequest and NotificationRequest: config, device info, notifications. */
final class CommonRoutes {
    static void register(BackendServer s) {
        s.route("common_config", r -> BackendServer.data("config", r.store.config));
        s.route("end_info", CommonRoutes::endInfo);
        s.route("realtime_list", r -> {
            r.driver();
            return BackendServer.data("list", r.store.notifications);
        });
    }

    /** Keeps the device info the app posts (model, brand, osVersion, sdkInt, appVersion). */
    static JsonObject endInfo(Req r) throws Fail {
        JsonObject info = new JsonObject();
        r.form.forEach(info::addProperty);
        r.store.deviceInfos.put(r.driver().get("mobile").getAsString(), info);
        return new JsonObject();
    }
}
