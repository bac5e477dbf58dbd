// Stand-in for the app's backend: the routes of broadcast menu, broadcast list and posts (tests and start only).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Routes of broadcast menu, broadcast list and posts. */
final class BroadcastRoutes {
    static void register(BackendServer s) {
        s.route("public_menu", BroadcastRoutes::menu);
        s.route("public_list", BroadcastRoutes::list);
        s.route("post", BroadcastRoutes::post);
    }

    /** public_menu/{city}: the city's banner pages and menu links; none for a city without a menu. */
    static JsonObject menu(Req r) throws Fail {
        r.driver();
        JsonObject menu = r.store.broadcastMenus.getAsJsonObject(arg(r));
        if (menu == null) {
            menu = new JsonObject();
            menu.add("banner", new JsonArray());
            menu.add("menu", new JsonArray());
        }
        return BackendServer.data("menu", menu);
    }

    /** public_list/{city}: the broadcasts of the city, newest first. */
    static JsonObject list(Req r) throws Fail {
        r.driver();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : r.store.broadcasts) {
            if (e.getAsJsonObject().get("area").getAsString().equals(arg(r))) {
                found.add(e.getAsJsonObject());
            }
        }
        found.sort(Comparator.comparingLong((JsonObject b) -> -b.get("publishedDate").getAsLong()));
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        return BackendServer.data("list", list);
    }

    /** post/{id}: one notification or broadcast. */
    static JsonObject post(Req r) throws Fail {
        r.driver();
        for (JsonArray posts : new JsonArray[]{r.store.notifications, r.store.broadcasts}) {
            for (JsonElement e : posts) {
                if (e.getAsJsonObject().get("_id").getAsString().equals(arg(r))) {
                    return BackendServer.data("post", e);
                }
            }
        }
        throw new Fail(0, "公告不存在");
    }

    private static String arg(Req r) {
        return r.args.length > 0 ? r.args[0] : "";
    }
}
