// Stand-in for the app's backend: its in-memory state, seeded from stubs/backend/seed.json (tests and start only).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The backend's state, kept as JSON in the app's bean shapes. Routes run one at a time holding this
 * object's lock; the public accessors take the same lock, so tests may call them from any thread.
 */
public class Store {
    JsonObject config;
    JsonArray goods;
    JsonArray broadcasts;
    JsonArray notifications;
    /** The photos the image hosts keep (seeded ones, by file name): the folder photos beside the seed. */
    Path photos;
    /** Broadcast tab menus (banner pages, menu links) by city. */
    JsonObject broadcastMenus;
    /** Drivers by mobile. */
    final Map<String, JsonObject> drivers = new HashMap<>();
    /** The last code sent to each mobile. */
    final Map<String, String> codes = new HashMap<>();
    /** Login tokens and registration tokens, each to its mobile. */
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> regTokens = new HashMap<>();
    /** The device info (end_info) and the positions (driver_current) posted per mobile. */
    final Map<String, JsonObject> deviceInfos = new HashMap<>();
    final Map<String, List<JsonObject>> locations = new HashMap<>();
    /** Pushed orders turned down (goods_refuse) and push logs (jpush_log): driverId, pushId|log, goodsId, createDt. */
    final List<JsonObject> refusals = new ArrayList<>();
    final List<JsonObject> pushLogs = new ArrayList<>();
    /** The feedback sent (feedback): mobile, content, phone, createDt. */
    final List<JsonObject> feedbacks = new ArrayList<>();
    /** The masked calls to shippers (contact, goods_call_record) by session. */
    final Map<String, JsonObject> calls = new HashMap<>();
    /** Bank cards (add_bank_card) and withdrawals (ask_for_withdraw, newest first), as IncomeRoutes keeps them. */
    final List<JsonObject> cards = new ArrayList<>();
    final List<JsonObject> withdrawals = new ArrayList<>();
    private final Random random = new Random();

    public static Store load(Path seed) throws IOException {
        JsonObject s = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        Store store = new Store();
        store.photos = seed.resolveSibling("photos");
        store.config = s.getAsJsonObject("config");
        store.goods = s.getAsJsonArray("goods");
        store.broadcasts = s.getAsJsonArray("broadcasts");
        store.notifications = s.getAsJsonArray("notifications");
        store.broadcastMenus = s.getAsJsonObject("broadcastMenus");
        for (JsonElement d : s.getAsJsonArray("drivers")) {
            store.drivers.put(d.getAsJsonObject().get("mobile").getAsString(), d.getAsJsonObject());
        }
        return store;
    }

    /** Makes and keeps a new 6-digit code for the mobile. */
    String newCode(String mobile) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(mobile, code);
        return code;
    }

    /** Issues a new token for the mobile into the given token map. */
    static String issue(Map<String, String> tokens, String mobile) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, mobile);
        return token;
    }

    /** The driver's order in progress (status 2 grabbed to 5 delivered), or null. */
    JsonObject currentGoods(JsonObject driver) {
        for (JsonElement e : goods) {
            JsonObject g = e.getAsJsonObject();
            int status = g.get("status").getAsInt();
            if (g.has("driverId") && g.get("driverId").equals(driver.get("_id")) && status >= 2 && status <= 5) {
                return g;
            }
        }
        return null;
    }

    /** The last code sent to the mobile (what the SMS would have said), or null. */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    public synchronized JsonObject driver(String mobile) {
        return drivers.get(mobile);
    }

    public synchronized JsonObject driverByToken(String token) {
        return token == null || !tokens.containsKey(token) ? null : drivers.get(tokens.get(token));
    }

    public synchronized JsonObject deviceInfo(String mobile) {
        return deviceInfos.get(mobile);
    }

    /** The positions posted for the mobile, oldest first. */
    public synchronized List<JsonObject> locations(String mobile) {
        return new ArrayList<>(locations.getOrDefault(mobile, new ArrayList<>()));
    }

    public synchronized JsonObject config() {
        return config;
    }

    public synchronized List<JsonObject> refusals() {
        return new ArrayList<>(refusals);
    }

    public synchronized List<JsonObject> pushLogs() {
        return new ArrayList<>(pushLogs);
    }

    public synchronized List<JsonObject> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    /** Adds an order to the stored ones, e.g. a finished order of an earlier week. */
    public synchronized void addGoods(JsonObject order) {
        goods.add(order);
    }

    /** The stored cards themselves, so that a change at the bank goes into them. */
    public synchronized List<JsonObject> cards() {
        return new ArrayList<>(cards);
    }

    /** The stored withdrawals, newest first: the list itself, so that earlier ones may be added. */
    public synchronized List<JsonObject> withdrawals() {
        return withdrawals;
    }

    /** The stored orders themselves, so that a shipper's or dispatcher's change goes into them. */
    public synchronized List<JsonObject> goods() {
        List<JsonObject> list = new ArrayList<>();
        goods.forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }
}
