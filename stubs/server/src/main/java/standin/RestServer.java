package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stands for the app's REST backend (https://backend.example/api/ in the code): every endpoint the
 * app's Retrofit interfaces in data/api declare, with their paths, methods, query parameters and
 * JSON bodies. Answers are computed from what was sent and what the Store holds. The app converts
 * JSON with Gson, so answers use the names Gson reads (field names or @SerializedName); where a
 * model's Jackson @JsonProperty name differs, both names are written, and either is read.
 * Sign-in by e-mail: the code cannot be mailed here, so it is written to this process's log
 * ("MAIL ... code=NNNNN"). Google and Facebook tokens cannot be checked: a non-empty token stands
 * for that provider's user. payment/android/check stands for the store's receipt check and always
 * answers not active. Endpoints that need a signed-in user answer 401 to a missing or unknown
 * "Authorization: JWT token". Every answer carries the header android_latest_ver (the latest app
 * version, which the app's update dialog compares with its own) from the system property
 * latest.version, when it is set.
 */
final class RestServer {

    private interface Handler {
        Object handle(Req r) throws ApiError;
    }

    private record Route(String method, Pattern path, boolean auth, Handler handler) { }

    /** One request: path groups, query, body, and the signed-in user where the route needs one. */
    static final class Req {
        Matcher path;
        Map<String, String> query = new HashMap<>();
        String contentType;
        byte[] body;
        Store.User user;
        Map<String, Object> json;

        String q(String name) {
            return query.get(name);
        }

        int pathInt(int group) {
            return Integer.parseInt(path.group(group));
        }
    }

    /** A refused request: status plus the app's ErrorBody {message, errors{field:[text]}}. */
    static final class ApiError extends Exception {
        final int status;
        final Map<String, Object> body = new LinkedHashMap<>();

        ApiError(int status, String field, String message) {
            super(message);
            this.status = status;
            body.put("error", message);
            body.put("message", message);
            Map<String, Object> errors = new LinkedHashMap<>();
            errors.put(field, List.of(message));
            // ErrorsLogin reads its catch-all list as "star" (Gson) or "*" (Jackson).
            if (field.equals("star")) errors.put("*", List.of(message));
            body.put("errors", errors);
        }
    }

    /** Raw bytes answered as they are (photos, icons). */
    private record Bytes(String type, byte[] data) { }

    private final Store store;
    private final Jwt jwt;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<Route> routes = new ArrayList<>();
    private final String latestVersion = System.getProperty("latest.version");
    private HttpServer server;

    RestServer(Store store, Jwt jwt) {
        this.store = store;
        this.jwt = jwt;

        // guest
        route("POST", "guest/login", false, this::guestLogin);
        route("POST", "guest/decision", true, this::guestDecision);
        // e-mail sign-up and sign-in
        route("POST", "signup/email", false, this::signupEmail);
        route("POST", "signup/code", false, r -> emailCode(r, "signup"));
        route("POST", "signup/code/resend", false, r -> resend(r, "signup"));
        route("POST", "auth/login", false, this::authLogin);
        route("POST", "auth/code", false, r -> emailCode(r, "login"));
        route("POST", "auth/code/resend", false, r -> resend(r, "login"));
        route("POST", "auth/social", false, this::authSocial);
        // members
        route("GET", "members/get", true, this::membersPage);
        route("GET", "members/places", true, this::membersWithPlaces);
        route("GET", "members/place/(-?\\d+)", true, this::placeMembers);
        route("GET", "members/code", true, this::inviteCode);
        route("PUT", "members/code/use", true, this::useInviteCode);
        route("PUT", "members/status", true, this::globalStatus);
        route("PUT", "members/(\\d+)/status", true, this::memberStatus);
        route("DELETE", "members/(\\d+)", true, this::deleteMember);
        // places
        route("GET", "places/icons", true, this::icons);
        route("GET", "places/v2", true, this::placesPage);
        route("POST", "places", true, this::createPlace);
        route("PUT", "places/user", true, this::linkUserToPlace);
        route("PUT", "places/edit/address", true, this::editAddress);
        route("PUT", "places/edit/name", true, this::editName);
        route("DELETE", "places/(-?\\d+)", true, this::deletePlace);
        // profile
        route("GET", "profile", true, r -> store.profileJson(r.user));
        route("DELETE", "profile/delete", true, this::deleteProfile);
        route("POST", "profile/sync", true, this::sync);
        route("POST", "profile/name", true, this::setName);
        route("POST", "profile/image", true, this::setImage);
        route("POST", "payment/android/check", true, this::checkPayment);
        route("POST", "notification/register", true, r -> deviceToken(r, true));
        route("POST", "notification/unregister", true, r -> deviceToken(r, false));
        route("POST", "survey/post", true, this::survey);
        // files the answers link to (photos, icons); Glide loads them without a JWT
        route("GET", "files/photo/(\\d+)/(\\d+)", false, this::photo);
        route("GET", "files/icon/(\\d+)/(normal|active)\\.png", false, this::icon);
    }

    private void route(String method, String path, boolean auth, Handler h) {
        routes.add(new Route(method, Pattern.compile("/api/" + path + "/?"), auth, h));
    }

    void start(String host, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/", this::exchange);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
    }

    void stop() {
        if (server != null) server.stop(0);
    }

    // ------------------------------------------------------------------ plumbing

    private void exchange(HttpExchange ex) throws IOException {
        int status;
        Object out;
        String path = ex.getRequestURI().getPath();
        try {
            Req r = new Req();
            r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            r.body = ex.getRequestBody().readAllBytes();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String kv : raw.split("&")) {
                    int eq = kv.indexOf('=');
                    String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
                    r.query.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            Route match = null;
            boolean pathKnown = false;
            for (Route rt : routes) {
                Matcher m = rt.path.matcher(path);
                if (m.matches()) {
                    pathKnown = true;
                    if (rt.method.equals(ex.getRequestMethod())) {
                        match = rt;
                        r.path = m;
                        break;
                    }
                }
            }
            if (match == null) throw new ApiError(pathKnown ? 405 : 404, "star", "No such endpoint: " + ex.getRequestMethod() + " " + path);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (r.body.length > 0 && (type == null || !type.startsWith("multipart/")) && !match.path.pattern().contains("profile/image")) {
                try {
                    r.json = gson.fromJson(new String(r.body, StandardCharsets.UTF_8), new TypeToken<Map<String, Object>>() { }.getType());
                } catch (RuntimeException e) {
                    throw new ApiError(400, "star", "Body is not a JSON object");
                }
            }
            if (r.json == null) r.json = new HashMap<>();
            synchronized (store) {
                if (match.auth) r.user = signedIn(ex.getRequestHeaders().getFirst("Authorization"));
                out = match.handler.handle(r);
            }
            status = 200;
        } catch (ApiError e) {
            status = e.status;
            out = e.body;
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = Map.of("message", String.valueOf(e));
        }
        byte[] data;
        if (out instanceof Bytes b) {
            ex.getResponseHeaders().set("Content-Type", b.type);
            data = b.data;
        } else {
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            data = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        }
        if (latestVersion != null) ex.getResponseHeaders().set("android_latest_ver", latestVersion);
        System.out.println("REST " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    /** The user of a valid "JWT token" header whose auth_key is still that user's, else 401. */
    private Store.User signedIn(String header) throws ApiError {
        if (header != null) {
            String token = header.replaceFirst("^(?i)(JWT|Bearer)\\s+", "");
            Map<String, Object> p = jwt.verify(token);
            if (p != null && p.get("id") instanceof Number id) {
                Store.User u = store.users.get(id.intValue());
                if (u != null && u.authKey.equals(p.get("auth_key"))) return u;
            }
        }
        throw new ApiError(401, "star", "Unauthorized");
    }

    private static Object first(Map<String, Object> m, String... names) {
        for (String n : names) if (m.get(n) != null) return m.get(n);
        return null;
    }

    static String str(Map<String, Object> m, String... names) {
        Object v = first(m, names);
        return v == null ? null : v instanceof Number n && n.doubleValue() == n.longValue() ? String.valueOf(n.longValue()) : v.toString();
    }

    static Integer integer(Map<String, Object> m, String... names) {
        Object v = first(m, names);
        if (v instanceof Number n) return n.intValue();
        if (v instanceof String s && s.matches("-?\\d+")) return Integer.valueOf(s);
        return null;
    }

    static Double dbl(Map<String, Object> m, String... names) {
        Object v = first(m, names);
        if (v instanceof Number n) return n.doubleValue();
        if (v instanceof String s) try { return Double.valueOf(s); } catch (NumberFormatException e) { return null; }
        return null;
    }

    static Boolean bool(Map<String, Object> m, String... names) {
        Object v = first(m, names);
        if (v instanceof Boolean b) return b;
        if (v instanceof String s) return Boolean.valueOf(s);
        return null;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> obj(Map<String, Object> m, String... names) {
        Object v = first(m, names);
        return v instanceof Map ? (Map<String, Object>) v : null;
    }

    private String required(Map<String, Object> m, String field, String... names) throws ApiError {
        String v = str(m, names);
        if (v == null || v.isBlank()) throw new ApiError(422, field, field + " is required");
        return v.trim();
    }

    private Map<String, Object> token(Store.User u, boolean registration, boolean hasGuestAccount) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("jwt", jwt.issue(u, store.publicBase));
        m.put("registration", registration);
        m.put("hasGuestAccount", hasGuestAccount);
        return m;
    }

    private static Map<String, Object> success() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", true);
        m.put("predefined", false);
        return m;
    }

    /** The device id of a GuestAuth body. */
    private static String deviceId(Map<String, Object> g) {
        return g == null ? null : str(g, "deviceId");
    }

    // ------------------------------------------------------------------ guest

    private Object guestLogin(Req r) throws ApiError {
        String device = deviceId(r.json);
        if (device == null || device.isBlank()) throw new ApiError(422, "star", "Device id is required");
        Store.User u = store.byDevice(device);
        boolean created = u == null;
        if (created) {
            u = store.newUser("guest", "Guest", null);
            u.deviceId = device;
        }
        return token(u, created, false);
    }

    /** After a social sign-in: oldData=true keeps the account's data, false keeps the guest's. */
    private Object guestDecision(Req r) throws ApiError {
        boolean oldData = Boolean.parseBoolean(r.q("oldData"));
        String device = deviceId(r.json);
        Store.User guest = device == null ? null : store.byDevice(device);
        if (guest != null && guest != r.user) {
            if (oldData) {
                store.remove(guest);
            } else {
                for (Store.Place p : store.placesOf(r.user.id)) store.places.remove(p.id);
                for (Store.Link l : store.linksOf(r.user.id)) store.disconnect(r.user.id, l.target);
                store.transfer(guest, r.user);
            }
        }
        return token(r.user, false, false);
    }

    // ------------------------------------------------------------------ e-mail

    private Map<String, Object> mailCode(String kind, String email, boolean passSet) {
        Store.EmailSession s = new Store.EmailSession();
        s.session = Store.randomHex(16);
        s.kind = kind;
        s.email = email;
        s.code = Store.emailCode();
        store.sessions.put(s.session, s);
        System.out.println("MAIL to=" + email + " kind=" + kind + " session=" + s.session + " code=" + s.code);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("session", s.session);
        m.put("passwordSet", passSet);
        m.put("success", true);
        return m;
    }

    private Object signupEmail(Req r) throws ApiError {
        String email = required(r.json, "email", "email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(422, "email", "Invalid email address");
        if (store.byEmail(email) != null) throw new ApiError(422, "email", "This email is already registered");
        return mailCode("signup", email, false);
    }

    private Object authLogin(Req r) throws ApiError {
        String email = required(r.json, "login", "login", "email");
        Store.User u = store.byEmail(email);
        if (u == null) throw new ApiError(422, "login", "No account with this email");
        return mailCode("login", u.email, u.passSet);
    }

    private Store.EmailSession session(Req r, String kind) throws ApiError {
        Store.EmailSession s = store.sessions.get(str(r.json, "session"));
        if (s == null || !s.kind.equals(kind)) throw new ApiError(422, "session", "Session not found, request a new code");
        return s;
    }

    private Object emailCode(Req r, String kind) throws ApiError {
        Store.EmailSession s = session(r, kind);
        String code = str(r.json, "code");
        if (code == null || !code.trim().equals(s.code)) throw new ApiError(422, "code", "Wrong code");
        store.sessions.remove(s.session);
        Store.User u = store.byEmail(s.email);
        boolean created = u == null;
        if (created) u = store.newUser("user", s.email.substring(0, s.email.indexOf('@')), s.email);
        return token(u, created, false);
    }

    private Object resend(Req r, String kind) throws ApiError {
        Store.EmailSession s = session(r, kind);
        store.sessions.remove(s.session);
        Store.User u = store.byEmail(s.email);
        return mailCode(kind, s.email, u != null && u.passSet);
    }

    // ------------------------------------------------------------------ social

    /** A token shaped like a JWT (Google's id token) names its user by "sub"; any other token is the user. */
    private Object authSocial(Req r) throws ApiError {
        String provider = required(r.json, "social", "social").toUpperCase();
        String tok = required(r.json, "token", "token");
        Map<String, Object> claims = null;
        String[] parts = tok.split("\\.");
        if (parts.length == 3) {
            try {
                claims = gson.fromJson(new String(java.util.Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8),
                        new TypeToken<Map<String, Object>>() { }.getType());
            } catch (RuntimeException ignored) {
                claims = null;
            }
        }
        String subject = claims != null && str(claims, "sub") != null ? str(claims, "sub") : tok;
        String key = provider + ":" + subject;
        Store.User u = store.bySocial(key);
        boolean created = u == null;
        if (created) {
            String email = claims == null ? null : str(claims, "email");
            String name = claims == null ? null : str(claims, "name");
            u = store.newUser("user", name != null ? name : email != null ? email.substring(0, email.indexOf('@')) : provider.charAt(0) + provider.substring(1).toLowerCase() + " user", email);
            u.socialKey = key;
        }
        String device = deviceId(obj(r.json, "guestData"));
        Store.User guest = device == null ? null : store.byDevice(device);
        return token(u, created, guest != null && guest != u);
    }

    // ------------------------------------------------------------------ members

    private static int[] paging(Req r, int total) {
        Integer page = r.q("page") == null ? null : Integer.valueOf(r.q("page"));
        Integer size = r.q("size") == null ? null : Integer.valueOf(r.q("size"));
        int p = page == null || page < 0 ? 0 : page;
        int s = size == null || size <= 0 ? Math.max(total, 1) : size;
        return new int[]{p, s, Math.max(1, (total + s - 1) / s)};
    }

    private static <T> List<T> slice(List<T> all, int[] pg) {
        int from = Math.min(all.size(), pg[0] * pg[1]);
        return all.subList(from, Math.min(all.size(), from + pg[1]));
    }

    private Object membersPage(Req r) {
        List<Map<String, Object>> all = store.membersOf(r.user);
        int[] pg = paging(r, all.size());
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("currentPage", pg[0]);
        meta.put("pageCount", pg[2]);
        meta.put("perPage", pg[1]);
        meta.put("totalCount", all.size());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("models", slice(all, pg));
        m.put("meta", meta);
        return m;
    }

    private Object membersWithPlaces(Req r) {
        List<Map<String, Object>> places = new ArrayList<>();
        for (Store.Place p : store.placesOf(r.user.id)) places.add(store.placeJson(p));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("members", store.membersOf(r.user));
        m.put("places", places);
        return m;
    }

    /** The user's members with their arrive/leave flags for one place (none yet for a new place). */
    private Object placeMembers(Req r) {
        Store.Place p = store.places.get(r.pathInt(1));
        if (p != null && p.owner != r.user.id) p = null;
        List<Map<String, Object>> all = new ArrayList<>();
        for (Store.Link l : store.linksOf(r.user.id)) all.add(store.placeMemberJson(p, l));
        // PlaceMembersPage's meta has no fields, so none is sent.
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("models", slice(all, paging(r, all.size())));
        return m;
    }

    private Object inviteCode(Req r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", store.inviteCodeOf(r.user));
        m.put("success", true);
        return m;
    }

    /** add=false previews the code's owner; add=true joins the owner and the owner's members. */
    private Object useInviteCode(Req r) throws ApiError {
        String code = required(r.json, "code", "code");
        Store.User owner = store.byInviteCode(code);
        if (owner == null) throw new ApiError(404, "code", "Unknown invitation code");
        if (owner == r.user) throw new ApiError(422, "code", "This is your own invitation code");
        if (Boolean.parseBoolean(r.q("add"))) {
            List<Integer> circle = new ArrayList<>();
            for (Store.Link l : store.linksOf(owner.id)) circle.add(l.target);
            store.connect(r.user.id, owner.id);
            for (int other : circle) store.connect(r.user.id, other);
        }
        return store.memberJson(r.user.id, owner, store.link(r.user.id, owner.id));
    }

    private Store.Link ownLink(Req r, int group) throws ApiError {
        Store.Link l = store.links.get(r.pathInt(group));
        if (l == null || l.owner != r.user.id) throw new ApiError(404, "member", "Member not found");
        return l;
    }

    private Object memberStatus(Req r) throws ApiError {
        Store.Link l = ownLink(r, 1);
        Boolean share = bool(r.json, "shareLocation");
        if (share == null) throw new ApiError(422, "star", "shareLocation is required");
        l.share = share;
        l.shareUpdatedAt = Store.now();
        return store.memberJson(r.user.id, store.users.get(l.target), l);
    }

    private Object globalStatus(Req r) throws ApiError {
        Boolean share = bool(r.json, "shareLocation");
        if (share == null) throw new ApiError(422, "star", "shareLocation is required");
        r.user.shareStatus = share;
        r.user.shareUpdatedAt = Store.now();
        return token(r.user, false, false);
    }

    private Object deleteMember(Req r) throws ApiError {
        Store.Link l = ownLink(r, 1);
        store.disconnect(r.user.id, l.target);
        return success();
    }

    // ------------------------------------------------------------------ places

    private Object icons(Req r) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = 1; i <= Store.ICON_COLORS.length; i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", i);
            m.put("normalUrl", store.iconUrl(i, "normal"));
            m.put("color", Store.ICON_COLORS[i - 1]);
            m.put("defaultColor", Store.ICON_COLORS[i - 1]);
            items.add(m);
        }
        return Map.of("items", items);
    }

    /** type 1 lists all own places plus the templates not used yet; other types list own places of that type. */
    private Object placesPage(Req r) {
        int type = r.q("type") == null ? 1 : Integer.parseInt(r.q("type"));
        List<Map<String, Object>> all = new ArrayList<>();
        List<Integer> usedTypes = new ArrayList<>();
        for (Store.Place p : store.placesOf(r.user.id)) {
            usedTypes.add(p.placeType);
            int t = p.placeType == null ? 1 : p.placeType;
            if (type == 1 ? t <= 4 : t == type) all.add(store.placeJson(p));
        }
        int[] pg = paging(r, all.size());
        List<Map<String, Object>> predefined = new ArrayList<>();
        if (type == 1 && pg[0] == 0) {
            for (Object[] t : Store.TEMPLATES) if (!usedTypes.contains((Integer) t[0])) predefined.add(store.templateJson(t));
        }
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("page", pg[0]);
        meta.put("totalPages", pg[2]);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("models", slice(all, pg));
        m.put("predefined", predefined);
        m.put("meta", meta);
        return m;
    }

    private void applyLocation(Store.Place p, Map<String, Object> loc) {
        if (loc == null) return;
        Double lat = dbl(loc, "latitude"), lng = dbl(loc, "longitude");
        if (lat != null && lng != null) {
            p.latitude = lat;
            p.longitude = lng;
        }
    }

    private void applyIcon(Store.Place p, Integer iconId, String background, String url) {
        if (iconId != null) p.placeIconId = iconId;
        if (background != null && !background.isBlank()) p.placeIconBackground = background;
        if (url != null && !url.isBlank()) p.normalUrl = url;
        if (p.placeIconId != null && p.placeIconId >= 1 && p.placeIconId <= Store.ICON_COLORS.length) {
            if (p.normalUrl == null || p.normalUrl.isBlank() || url == null || url.isBlank()) p.normalUrl = store.iconUrl(p.placeIconId, "normal");
            p.activeUrl = store.iconUrl(p.placeIconId, "active");
            if (p.placeIconBackground == null) p.placeIconBackground = Store.ICON_COLORS[p.placeIconId - 1];
        }
    }

    @SuppressWarnings("unchecked")
    private Object createPlace(Req r) throws ApiError {
        Map<String, Object> b = r.json;
        String name = str(b, "name");
        String address = str(b, "address");
        if ((name == null || name.isBlank()) && (address == null || address.isBlank())) throw new ApiError(422, "name", "A place needs a name or an address");
        Store.Place p = store.newPlace(r.user.id);
        p.name = name == null || name.isBlank() ? address : name;
        p.address = address;
        applyLocation(p, obj(b, "location"));
        Integer radius = integer(b, "notifyRadius");
        p.notifyRadius = radius == null ? 300 : radius;
        p.placeType = integer(b, "placeType");
        if (p.placeType == null) p.placeType = 1;
        p.eventType = integer(b, "eventType");
        applyIcon(p, integer(b, "placeIconId"), str(b, "placeIconBackground"), str(b, "normalUrl"));
        if (b.get("members") instanceof List<?> members) {
            for (Object o : members) {
                if (!(o instanceof Map)) continue;
                Map<String, Object> pm = (Map<String, Object>) o;
                Integer memberId = integer(pm, "memberId");
                Store.Link l = memberId == null ? null : store.links.get(memberId);
                if (l != null && l.owner == r.user.id) {
                    p.notices.put(l.id, new boolean[]{Boolean.TRUE.equals(bool(pm, "arriving")),
                            Boolean.TRUE.equals(bool(pm, "leaving"))});
                }
            }
        }
        return store.placeJson(p);
    }

    private Store.Place ownPlace(Req r, Integer id) throws ApiError {
        Store.Place p = id == null ? null : store.places.get(id);
        if (p == null || p.owner != r.user.id) throw new ApiError(404, "star", "Place not found");
        return p;
    }

    private Object linkUserToPlace(Req r) throws ApiError {
        Store.Place p = ownPlace(r, integer(r.json, "placeId"));
        Integer memberId = integer(r.json, "memberId");
        Store.Link l = memberId == null ? null : store.links.get(memberId);
        if (l == null || l.owner != r.user.id) throw new ApiError(404, "member", "Member not found");
        p.notices.put(l.id, new boolean[]{Boolean.TRUE.equals(bool(r.json, "arriving")), Boolean.TRUE.equals(bool(r.json, "leaving"))});
        return store.placeMemberJson(p, l);
    }

    private Object editAddress(Req r) throws ApiError {
        Store.Place p = ownPlace(r, integer(r.json, "place_id"));
        String address = str(r.json, "address");
        if (address != null) p.address = address;
        applyLocation(p, obj(r.json, "location"));
        Integer radius = integer(r.json, "notifyRadius");
        if (radius != null) p.notifyRadius = radius;
        return store.placeJson(p);
    }

    private Object editName(Req r) throws ApiError {
        Store.Place p = ownPlace(r, integer(r.json, "place_id"));
        String name = str(r.json, "place_name");
        if (name != null && !name.isBlank()) p.name = name;
        applyIcon(p, integer(r.json, "placeIconId"), str(r.json, "placeIconBackground"), str(r.json, "url"));
        return store.placeJson(p);
    }

    private Object deletePlace(Req r) throws ApiError {
        Store.Place p = ownPlace(r, r.pathInt(1));
        store.places.remove(p.id);
        return success();
    }

    // ------------------------------------------------------------------ profile

    private Object deleteProfile(Req r) {
        store.remove(r.user);
        return success();
    }

    /** Stores the newest synced location and battery reading. */
    @SuppressWarnings("unchecked")
    private Object sync(Req r) {
        if (r.json.get("items") instanceof List<?> items) {
            for (Object o : items) {
                if (!(o instanceof Map)) continue;
                Map<String, Object> it = (Map<String, Object>) o;
                Double lat = dbl(it, "latitude"), lng = dbl(it, "longitude");
                Double ts = dbl(it, "timestamp");
                long time = ts == null ? 0 : ts.longValue();
                if (lat != null && lng != null && time >= r.user.locationTime) {
                    r.user.latitude = lat;
                    r.user.longitude = lng;
                    r.user.locationTime = time;
                    if (it.get("battery") instanceof List<?> bl && !bl.isEmpty() && bl.get(bl.size() - 1) instanceof Map) {
                        Map<String, Object> bat = (Map<String, Object>) bl.get(bl.size() - 1);
                        Integer lvl = integer(bat, "batteryLevel", "battery_lvl");
                        if (lvl != null) r.user.battery = lvl;
                        Boolean ch = bool(bat, "charging", "is_charging");
                        if (ch != null) r.user.charging = ch;
                    }
                }
            }
        }
        return success();
    }

    private Object setName(Req r) throws ApiError {
        r.user.name = required(r.json, "name", "name");
        return token(r.user, false, false);
    }

    /** Multipart upload; the photo is answered at the URL the new token carries. */
    private Object setImage(Req r) throws ApiError {
        String type = r.contentType == null ? "" : r.contentType;
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        byte[] b = r.body;
        int firstLine = indexOf(b, "\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
        byte[] delim;
        if (bm.find()) delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        else if (b.length > 2 && b[0] == '-' && b[1] == '-' && firstLine > 2) delim = java.util.Arrays.copyOf(b, firstLine);
        else throw new ApiError(422, "star", "A multipart body is required");
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(b, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(b, start, headEnd - start, StandardCharsets.ISO_8859_1);
                if (head.contains("name=\"file\"")) {
                    Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
                    byte[] data = java.util.Arrays.copyOfRange(b, headEnd + 4, next - 2);
                    if (data.length == 0) break;
                    r.user.photo = data;
                    r.user.photoType = ct.find() ? ct.group(1).trim() : "image/jpeg";
                    r.user.photoVersion++;
                    return token(r.user, false, false);
                }
            }
            pos = next;
        }
        throw new ApiError(422, "star", "The part \"file\" is missing or empty");
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private Object photo(Req r) throws ApiError {
        Store.User u = store.users.get(r.pathInt(1));
        if (u == null || u.photo == null || u.photoVersion != r.pathInt(2)) throw new ApiError(404, "star", "No such photo");
        return new Bytes(u.photoType, u.photo);
    }

    /** The store's receipt check cannot be made here: every purchase answers not active. */
    private Object checkPayment(Req r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isActive", false);
        m.put("status", 0);
        m.put("message", "Purchase " + r.q("product_id") + " not verified: no store to check the receipt with");
        return m;
    }

    private Object deviceToken(Req r, boolean register) throws ApiError {
        String t = required(r.json, "token", "token");
        if (register) r.user.deviceTokens.add(t); else r.user.deviceTokens.remove(t);
        System.out.println("DEVICE " + (register ? "register" : "unregister") + " user=" + r.user.id + " token=" + t);
        return success();
    }

    private Object survey(Req r) {
        Map<String, Object> s = new LinkedHashMap<>(r.json);
        s.put("fromUser", r.user.id);
        store.surveys.add(s);
        System.out.println("SURVEY " + gson.toJson(s));
        return success();
    }

    // ------------------------------------------------------------------ icons

    /** Draws icon n as a polygon of n+2 corners: dark for normal, white for active. */
    private Object icon(Req r) throws ApiError {
        int id = r.pathInt(1);
        if (id < 1 || id > Store.ICON_COLORS.length) throw new ApiError(404, "star", "No such icon");
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor("active".equals(r.path.group(2)) ? Color.WHITE : new Color(0x37474F));
        Polygon poly = new Polygon();
        int corners = id + 2;
        for (int i = 0; i < corners; i++) {
            double a = -Math.PI / 2 + 2 * Math.PI * i / corners;
            poly.addPoint((int) (48 + 36 * Math.cos(a)), (int) (48 + 36 * Math.sin(a)));
        }
        g.fillPolygon(poly);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Bytes("image/png", out.toByteArray());
    }
}
