package standin;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stands for the backend's database: users, their links to each other (the group a member's
 * location goes to), places, pending e-mail sign-in sessions and the icon catalogue, all in memory
 * for as long as the process runs. It also turns stored records into the JSON shapes of the app's
 * response models (Member, PlaceDTO, SelfProfile, ...). Callers hold the Store's lock
 * (synchronized on the Store) while they read or change it.
 */
final class Store {

    static final SecureRandom RANDOM = new SecureRandom();
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    /** One account: e-mail, social or guest. */
    static final class User {
        int id;
        String role;
        String name;
        String email;
        String deviceId;
        String socialKey;
        String authKey;
        boolean passSet;
        boolean shareStatus = true;
        String shareUpdatedAt;
        String inviteCode;
        byte[] photo;
        String photoType;
        int photoVersion;
        Double latitude;
        Double longitude;
        long locationTime = Long.MIN_VALUE;
        Integer battery;
        Boolean charging;
        int sockets;
        String lastTimeOnline;
        final Set<String> deviceTokens = new LinkedHashSet<>();

        boolean online() {
            return sockets > 0;
        }

        String photoUrl(String base) {
            return photo == null ? null : base + "/api/files/photo/" + id + "/" + photoVersion;
        }
    }

    /** One user's view of another: owner sees target; share = owner shares its location with target. */
    static final class Link {
        int id;
        int owner;
        int target;
        boolean share = true;
        String shareUpdatedAt;
    }

    /** A place a user made, with arrive/leave notice flags per member link. */
    static final class Place {
        int id;
        int owner;
        String name;
        String address;
        Double latitude;
        Double longitude;
        Integer notifyRadius;
        Integer placeIconId;
        String placeIconBackground;
        String normalUrl;
        String activeUrl;
        Integer placeType;
        Integer eventType;
        final Map<Integer, boolean[]> notices = new HashMap<>();
    }

    /** A sign-up or sign-in by e-mail waiting for its code. */
    static final class EmailSession {
        String session;
        String kind;
        String email;
        String code;
    }

    /** The icon catalogue: id and colour. The pictures are drawn by RestServer. */
    static final String[] ICON_COLORS = {
            "#ED7A7A", "#F2A65A", "#EEC643", "#8BC34A", "#4CAF50", "#26A69A",
            "#29B6F6", "#5C6BC0", "#7E57C2", "#AB47BC", "#EC407A", "#78909C"};

    /** Templates offered among own places until the user has a place of that type. */
    static final Object[][] TEMPLATES = {{2, "Home", 2}, {3, "Work", 3}, {4, "School", 4}};

    final Map<Integer, User> users = new TreeMap<>();
    final Map<Integer, Link> links = new TreeMap<>();
    final Map<Integer, Place> places = new TreeMap<>();
    final Map<String, EmailSession> sessions = new HashMap<>();
    final List<Map<String, Object>> surveys = new ArrayList<>();
    final String publicBase;
    private int nextUser = 1;
    private int nextLink = 1;
    private int nextPlace = 1;

    Store(String publicBase) {
        this.publicBase = publicBase;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    static String emailCode() {
        return String.format("%05d", RANDOM.nextInt(100000));
    }

    User newUser(String role, String name, String email) {
        User u = new User();
        u.id = nextUser++;
        u.role = role;
        u.name = name;
        u.email = email;
        u.authKey = randomHex(16);
        u.lastTimeOnline = now();
        u.shareUpdatedAt = u.lastTimeOnline;
        users.put(u.id, u);
        return u;
    }

    User byAuthKey(String authKey) {
        for (User u : users.values()) if (u.authKey.equals(authKey)) return u;
        return null;
    }

    User byEmail(String email) {
        for (User u : users.values()) if (u.email != null && u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    User byDevice(String deviceId) {
        for (User u : users.values()) if ("guest".equals(u.role) && deviceId.equals(u.deviceId)) return u;
        return null;
    }

    User bySocial(String key) {
        for (User u : users.values()) if (key.equals(u.socialKey)) return u;
        return null;
    }

    User byInviteCode(String code) {
        for (User u : users.values()) if (u.inviteCode != null && u.inviteCode.equalsIgnoreCase(code)) return u;
        return null;
    }

    String inviteCodeOf(User u) {
        while (u.inviteCode == null) {
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < 6; i++) s.append(CODE_CHARS.charAt(RANDOM.nextInt(CODE_CHARS.length())));
            if (byInviteCode(s.toString()) == null) u.inviteCode = s.toString();
        }
        return u.inviteCode;
    }

    Link link(int owner, int target) {
        for (Link l : links.values()) if (l.owner == owner && l.target == target) return l;
        return null;
    }

    List<Link> linksOf(int owner) {
        List<Link> out = new ArrayList<>();
        for (Link l : links.values()) if (l.owner == owner) out.add(l);
        return out;
    }

    /** Links the two users both ways, keeping links that already exist. */
    void connect(int a, int b) {
        if (a == b) return;
        for (int[] pair : new int[][]{{a, b}, {b, a}}) {
            if (link(pair[0], pair[1]) == null) {
                Link l = new Link();
                l.id = nextLink++;
                l.owner = pair[0];
                l.target = pair[1];
                l.shareUpdatedAt = now();
                links.put(l.id, l);
            }
        }
    }

    /** Removes both directions between the two users and the notice flags of the removed links. */
    void disconnect(int a, int b) {
        links.values().removeIf(l -> {
            boolean gone = (l.owner == a && l.target == b) || (l.owner == b && l.target == a);
            if (gone) for (Place p : places.values()) p.notices.remove(l.id);
            return gone;
        });
    }

    /** Deletes a user with its links and places. */
    void remove(User u) {
        for (Link l : new ArrayList<>(links.values())) if (l.owner == u.id) disconnect(u.id, l.target);
        places.values().removeIf(p -> p.owner == u.id);
        users.remove(u.id);
    }

    /** Moves the places and links of one user to another (guest data kept on sign-in). */
    void transfer(User from, User to) {
        for (Place p : places.values()) if (p.owner == from.id) p.owner = to.id;
        for (Link l : new ArrayList<>(links.values())) {
            if (l.owner == from.id && l.target != to.id) connect(to.id, l.target);
        }
        remove(from);
    }

    Place newPlace(int owner) {
        Place p = new Place();
        p.id = nextPlace++;
        p.owner = owner;
        places.put(p.id, p);
        return p;
    }

    List<Place> placesOf(int owner) {
        List<Place> out = new ArrayList<>();
        for (Place p : places.values()) if (p.owner == owner) out.add(p);
        return out;
    }

    String iconUrl(int id, String kind) {
        return publicBase + "/api/files/icon/" + id + "/" + kind + ".png";
    }

    // ------------------------------------------------------------------ JSON views

    static double distanceMeters(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** A place is hidden past the first own place, since no account here has a subscription. */
    boolean hidden(Place p) {
        List<Place> own = placesOf(p.owner);
        return !own.isEmpty() && own.get(0).id != p.id;
    }

    Map<String, Object> placeJson(Place p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("name", p.name);
        m.put("address", p.address);
        if (p.latitude != null && p.longitude != null) m.put("location", location(p.latitude, p.longitude));
        m.put("notifyRadius", p.notifyRadius);
        m.put("placeIconId", p.placeIconId);
        m.put("placeIconBackground", p.placeIconBackground);
        m.put("normalUrl", p.normalUrl);
        m.put("activeUrl", p.activeUrl);
        m.put("placeType", p.placeType);
        m.put("eventType", p.eventType);
        m.put("is_hidden", hidden(p));
        m.put("isDefault", false);
        return m;
    }

    Map<String, Object> templateJson(Object[] t) {
        Map<String, Object> m = new LinkedHashMap<>();
        int icon = (Integer) t[2];
        m.put("id", -(Integer) t[0]);
        m.put("name", t[1]);
        m.put("notifyRadius", 300);
        m.put("placeIconId", icon);
        m.put("placeIconBackground", ICON_COLORS[icon - 1]);
        m.put("normalUrl", iconUrl(icon, "normal"));
        m.put("activeUrl", iconUrl(icon, "active"));
        m.put("placeType", t[0]);
        m.put("is_hidden", false);
        m.put("isDefault", true);
        return m;
    }

    static Map<String, Object> location(double lat, double lng) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("latitude", lat);
        m.put("longitude", lng);
        return m;
    }

    /** The viewer's places the target is inside of now. */
    List<Map<String, Object>> affinity(int viewer, User t) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (t.latitude == null || t.longitude == null) return out;
        for (Place p : placesOf(viewer)) {
            if (p.latitude == null || p.longitude == null) continue;
            int radius = p.notifyRadius == null ? 300 : p.notifyRadius;
            if (distanceMeters(p.latitude, p.longitude, t.latitude, t.longitude) <= radius) {
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("id", p.id);
                a.put("name", p.name);
                a.put("is_hidden", hidden(p));
                a.put("placeIconBackground", p.placeIconBackground);
                a.put("normalUrl", p.normalUrl);
                a.put("activeUrl", p.activeUrl);
                out.add(a);
            }
        }
        return out;
    }

    /** True when the target does not let the viewer see where it is. */
    boolean hiddenFrom(User t, int viewer) {
        Link back = link(t.id, viewer);
        return !t.shareStatus || back == null || !back.share;
    }

    /** The app's Member as the viewer sees the target; l is the viewer's link, null for a preview. */
    Map<String, Object> memberJson(int viewer, User t, Link l) {
        // A preview (no link yet) shows what joining would show: the target's own sharing choice.
        boolean hidden = l == null ? !t.shareStatus : hiddenFrom(t, viewer);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.id);
        m.put("memberId", l == null ? null : l.id);
        m.put("name", t.name);
        m.put("image", t.photoUrl(publicBase));
        m.put("online", t.online());
        m.put("isOnline", t.online());
        m.put("lastTimeOnline", t.lastTimeOnline);
        m.put("locShareStatus", l != null && l.share);
        m.put("locShareStatusUpdAt", l == null ? t.shareUpdatedAt : l.shareUpdatedAt);
        m.put("batteryLvl", t.battery == null ? 0 : t.battery);
        m.put("is_charging", t.charging != null && t.charging);
        m.put("is_hidden", hidden);
        m.put("isArriving", false);
        m.put("isLeaving", false);
        if (!hidden && t.latitude != null && t.longitude != null) {
            Map<String, Object> loc = new LinkedHashMap<>();
            loc.put("longitude", t.longitude);
            loc.put("latitude", t.latitude);
            m.put("lastLocation", loc);
        }
        m.put("placeAffinity", hidden ? new ArrayList<>() : affinity(viewer, t));
        return m;
    }

    List<Map<String, Object>> membersOf(User viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Link l : linksOf(viewer.id)) {
            User t = users.get(l.target);
            if (t != null) out.add(memberJson(viewer.id, t, l));
        }
        return out;
    }

    Map<String, Object> placeMemberJson(Place p, Link l) {
        User t = users.get(l.target);
        boolean[] n = p == null ? null : p.notices.get(l.id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("memberId", l.id);
        m.put("name", t == null ? null : t.name);
        m.put("image", t == null ? null : t.photoUrl(publicBase));
        m.put("arriving", n != null && n[0]);
        m.put("leaving", n != null && n[1]);
        return m;
    }

    Map<String, Object> profileJson(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("image", u.photoUrl(publicBase));
        m.put("name", u.name);
        if (u.latitude != null && u.longitude != null) {
            Map<String, Object> loc = new LinkedHashMap<>();
            loc.put("latitude", u.latitude);
            loc.put("longitude", u.longitude);
            m.put("lastLocation", loc);
        }
        m.put("locShareStatus", u.shareStatus);
        m.put("id", u.id);
        m.put("batteryLvl", u.battery == null ? 0 : u.battery);
        m.put("locShareStatusUpdAt", u.shareUpdatedAt);
        boolean charging = u.charging != null && u.charging;
        m.put("isCharging", charging);
        m.put("is_charging", charging);
        return m;
    }
}
