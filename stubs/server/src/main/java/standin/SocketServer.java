package standin;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stands for the app's socket.io server (the URL of SafeControlApplication.getSocket()), speaking
 * the protocol of socket.io-client 1.0.0 (Engine.IO v3 / Socket.IO v2) through netty-socketio.
 * Events as the app's socket/SocketUseCase and SocketEntity use them:
 * auth:login {token: the JWT's auth_key} is answered by auth:ok {user} or auth:error {error};
 * gr:send:coor {longitude, latitude} and battery:send {battery_lvl, is_charging} from a member are
 * stored and relayed to the members linked to it, as gr:get:coor {location} and battery:get
 * {battery}, to those it lets see its location; gr:get:status {statusOnline} goes to them when a
 * member comes online or goes away. A login of a user on another connection (a second device) sends
 * auth:parallel {status {auth_key, user_id, message}} to that user's earlier connections; the app
 * keeps one connection a signed-in user (SafeControlApplication.getSocket()), and a login again on
 * the same connection sends none.
 */
final class SocketServer {

    private final Store store;
    private final Map<UUID, Integer> userOf = new HashMap<>();
    private SocketIOServer server;

    SocketServer(Store store) {
        this.store = store;
    }

    void start(String host, int port) {
        Configuration config = new Configuration();
        config.setHostname(host);
        config.setPort(port);
        config.getSocketConfig().setReuseAddress(true);
        // Long polling only: a client stays on the transport it connected with, as events sent while
        // the client moves to a websocket could be lost (a login answer or a location, now and then).
        config.setTransports(Transport.POLLING);
        server = new SocketIOServer(config);
        server.addDisconnectListener(this::gone);
        server.addEventListener("auth:login", Map.class, (client, data, ack) -> login(client, data));
        server.addEventListener("gr:send:coor", Map.class, (client, data, ack) -> location(client, data));
        server.addEventListener("battery:send", Map.class, (client, data, ack) -> battery(client, data));
        server.start();
    }

    void stop() {
        if (server != null) server.stop();
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    /** Sends to every socket of the user. */
    private void send(int userId, String event, Object payload) {
        for (Map.Entry<UUID, Integer> e : userOf.entrySet()) {
            if (e.getValue() == userId) {
                SocketIOClient c = server.getClient(e.getKey());
                if (c != null) c.sendEvent(event, payload);
            }
        }
    }

    /** The users linked to this one that it lets see where it is. */
    private List<Store.Link> watchers(Store.User u) {
        List<Store.Link> out = new ArrayList<>();
        for (Store.Link l : store.links.values()) {
            if (l.target == u.id && !store.hiddenFrom(u, l.owner)) out.add(l);
        }
        return out;
    }

    private void login(SocketIOClient client, Map<?, ?> data) {
        synchronized (store) {
            Object token = data == null ? null : data.get("token");
            Store.User u = token == null ? null : store.byAuthKey(token.toString());
            if (u == null) {
                System.out.println("SOCKET auth:error " + client.getSessionId());
                client.sendEvent("auth:error", one("error", "Unknown token"));
                return;
            }
            if (!userOf.containsKey(client.getSessionId()) && userOf.containsValue(u.id)) {
                Map<String, Object> parallel = new LinkedHashMap<>();
                parallel.put("auth_key", u.authKey);
                parallel.put("user_id", u.id);
                parallel.put("message", "Signed in on another device");
                System.out.println("SOCKET auth:parallel user=" + u.id + " (a login on " + client.getSessionId() + ")");
                send(u.id, "auth:parallel", one("status", parallel));
            }
            Integer before = userOf.put(client.getSessionId(), u.id);
            if (before == null) u.sockets++;
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("id", u.id);
            user.put("name", u.name);
            System.out.println("SOCKET auth:ok user=" + u.id + " " + client.getSessionId());
            client.sendEvent("auth:ok", one("user", user));
            if (before == null && u.sockets == 1) status(u);
        }
    }

    private void gone(SocketIOClient client) {
        synchronized (store) {
            Integer id = userOf.remove(client.getSessionId());
            Store.User u = id == null ? null : store.users.get(id);
            if (u == null) return;
            u.sockets--;
            if (u.sockets == 0) {
                u.lastTimeOnline = Store.now();
                status(u);
            }
        }
    }

    /** gr:get:status to every member linked to the user. */
    private void status(Store.User u) {
        for (Store.Link l : store.links.values()) {
            if (l.target != u.id) continue;
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("user_id", u.id);
            s.put("isOnline", u.online());
            s.put("image", u.photoUrl(store.publicBase));
            s.put("lastTimeOnline", u.lastTimeOnline);
            send(l.owner, "gr:get:status", one("statusOnline", s));
        }
    }

    private Store.User sender(SocketIOClient client, String event) {
        Integer id = userOf.get(client.getSessionId());
        Store.User u = id == null ? null : store.users.get(id);
        if (u == null) client.sendEvent(event, one("error", "Not authorized: send auth:login first"));
        return u;
    }

    private void location(SocketIOClient client, Map<?, ?> data) {
        synchronized (store) {
            Store.User u = sender(client, "gr:get:coor");
            if (u == null) return;
            Double lat = number(data, "latitude"), lng = number(data, "longitude");
            if (lat == null || lng == null) {
                client.sendEvent("gr:send:coor:error", one("error", "latitude and longitude are required"));
                return;
            }
            u.latitude = lat;
            u.longitude = lng;
            u.locationTime = System.currentTimeMillis();
            for (Store.Link l : watchers(u)) {
                Map<String, Object> loc = new LinkedHashMap<>();
                loc.put("user_id", u.id);
                loc.put("latitude", lat);
                loc.put("longitude", lng);
                loc.put("image", u.photoUrl(store.publicBase));
                loc.put("isOnline", u.online());
                loc.put("placeAffinity", store.affinity(l.owner, u));
                send(l.owner, "gr:get:coor", one("location", loc));
            }
        }
    }

    private void battery(SocketIOClient client, Map<?, ?> data) {
        synchronized (store) {
            Store.User u = sender(client, "battery:get");
            if (u == null) return;
            Double level = number(data, "battery_lvl");
            if (level != null) u.battery = level.intValue();
            if (data != null && data.get("is_charging") instanceof Boolean b) u.charging = b;
            for (Store.Link l : watchers(u)) {
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("user_id", u.id);
                b.put("battery_lvl", u.battery);
                b.put("is_charging", u.charging != null && u.charging);
                send(l.owner, "battery:get", one("battery", b));
            }
        }
    }

    private static Double number(Map<?, ?> data, String key) {
        Object v = data == null ? null : data.get(key);
        return v instanceof Number n ? n.doubleValue() : null;
    }
}
