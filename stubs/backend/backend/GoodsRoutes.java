// Stand-in for the app's backend: the goods routes (http/request/GoodsRequest; tests and start only).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.UUID;

/**
 * Routes of GoodsRequest for the driver's current order: load it, move it through its statuses
 * (2 grabbed, 3 arrived, 4 picked up at every from-site, 5 delivered at every to-site, 6 finished)
 * and the masked calls to its shipper. It also stands in for the telephony platform: a call is in
 * progress until the shipper hangs up ({@link #hangUp}) or {@link #CALL_MILLIS} pass.
 */
public final class GoodsRoutes {
    static final long CALL_MILLIS = 60_000;

    static void register(BackendServer s) {
        // An empty goods object tells the app there is no current order.
        s.route("current_goods_bill", r -> {
            JsonObject goods = r.store.currentGoods(r.driver());
            return BackendServer.data("goods", goods == null ? new JsonObject() : goods);
        });
        s.route("goods_arrive", r -> {
            JsonObject g = held(r, 2);
            if (!g.get("isContactedClient").getAsBoolean()) {
                throw new Fail(3, "请先联系货主");
            }
            move(g, 3, "司机已到达提货点");
            return BackendServer.data("goods", g);
        });
        s.route("goods_from", r -> sign(r, 3, "fromSites", 4, "司机已提货"));
        s.route("goods_to", r -> sign(r, 4, "toSites", 5, "司机已交货"));
        s.route("goods_finish", r -> {
            JsonObject g = held(r, 5);
            String url = r.form("url");
            if (url == null || url.isEmpty()) {
                throw new Fail(3, "请上传签收照片");
            }
            g.addProperty("signPhoto", url);
            move(g, 6, "运单已完成");
            return new JsonObject();
        });
        // contact also records that the driver has contacted the shipper.
        s.route("contact", r -> call(r, true));
        s.route("goods_call_record", r -> call(r, false));
        s.route("query_call_record", r -> {
            JsonObject call = r.store.calls.get(r.form("session"));
            if (call == null || !call.get("driverId").equals(r.driver().get("_id"))) {
                throw new Fail(3, "通话记录不存在");
            }
            return BackendServer.data("status", new JsonPrimitive(
                    System.currentTimeMillis() < call.get("end").getAsLong() ? 1 : 2));
        });
    }

    /** The shipper of the order hangs up: its calls in progress end. */
    public static void hangUp(Store store, String goodsId) {
        synchronized (store) {
            for (JsonObject call : store.calls.values()) {
                if (call.get("goodsId").getAsString().equals(goodsId)) {
                    call.addProperty("end", Math.min(call.get("end").getAsLong(), System.currentTimeMillis()));
                }
            }
        }
    }

    /** The order of the path that the driver holds, in the given status (any current one if 0). */
    private static JsonObject held(Req r, int status) throws Fail {
        JsonObject driver = r.driver();
        for (JsonElement e : r.store.goods) {
            JsonObject g = e.getAsJsonObject();
            if (r.args.length > 0 && g.get("_id").getAsString().equals(r.args[0]) && driver.get("_id").equals(g.get("driverId"))) {
                int now = g.get("status").getAsInt();
                if (now == -1) {
                    throw new Fail(3, "运单已经被取消");
                }
                if (status == 0 ? now < 2 || now > 5 : now != status) {
                    throw new Fail(3, "运单状态已改变，请刷新");
                }
                return g;
            }
        }
        throw new Fail(3, "运单不存在");
    }

    /** Signs one site; the order moves on when every site of the list is signed. */
    private static JsonObject sign(Req r, int status, String sites, int next, String desc) throws Fail {
        JsonObject g = held(r, status);
        JsonArray list = g.getAsJsonArray(sites);
        int i;
        try {
            i = Integer.parseInt(r.form("site_index"));
        } catch (NumberFormatException e) {
            i = -1;
        }
        if (i < 0 || i >= list.size() || list.get(i).getAsJsonObject().get("isFinished").getAsBoolean()) {
            throw new Fail(3, "该站点不能签收");
        }
        list.get(i).getAsJsonObject().addProperty("isFinished", true);
        list.get(i).getAsJsonObject().addProperty("signDt", System.currentTimeMillis());
        g.addProperty("updateDt", System.currentTimeMillis());
        for (JsonElement site : list) {
            if (!site.getAsJsonObject().get("isFinished").getAsBoolean()) {
                return BackendServer.data("goods", g);
            }
        }
        move(g, next, desc);
        return BackendServer.data("goods", g);
    }

    /** Sets the status and records it in the status flow. */
    private static void move(JsonObject g, int status, String desc) {
        long now = System.currentTimeMillis();
        JsonObject flow = new JsonObject();
        flow.addProperty("_id", UUID.randomUUID().toString());
        flow.addProperty("status", status);
        flow.addProperty("desc", desc);
        flow.addProperty("updateDt", now);
        if (!g.has("statusFlow")) {
            g.add("statusFlow", new JsonArray());
        }
        g.getAsJsonArray("statusFlow").add(flow);
        g.addProperty("status", status);
        g.addProperty("updateDt", now);
    }

    /** Places a masked call from the driver to the order's shipper: call.session, or a reason. */
    private static JsonObject call(Req r, boolean contact) throws Fail {
        JsonObject g = held(r, 0);
        JsonObject client = g.has("clientInfo") ? g.getAsJsonObject("clientInfo") : new JsonObject();
        String phone = "";
        for (String key : new String[]{"mobile", "phone"}) {
            phone = phone.isEmpty() && client.has(key) ? client.get(key).getAsString() : phone;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("session", "");
        reply.addProperty("reason", "货主没有留下电话");
        if (contact) {
            g.addProperty("isContactedClient", true);
        }
        if (!phone.isEmpty()) {
            JsonObject call = new JsonObject();
            call.addProperty("goodsId", g.get("_id").getAsString());
            call.add("driverId", r.driver().get("_id"));
            call.addProperty("to", phone);
            call.addProperty("end", System.currentTimeMillis() + CALL_MILLIS);
            String session = UUID.randomUUID().toString().replace("-", "");
            r.store.calls.put(session, call);
            reply.addProperty("session", session);
            reply.addProperty("reason", "");
        }
        return BackendServer.data("call", reply);
    }
}
