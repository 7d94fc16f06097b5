package standin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands for the backend's token issuer: JSON Web Tokens (header.payload.signature, each part
 * Base64-URL without padding) signed with HMAC-SHA256 under a key made when the server starts, so
 * tokens die with the process. The payload carries the claims the app's UserDataJWT reads.
 */
final class Jwt {

    private static final Base64.Encoder ENC = Base64.getUrlEncoder().withoutPadding();
    private static final Base64.Decoder DEC = Base64.getUrlDecoder();
    private static final long LIFETIME_SECONDS = 30L * 24 * 3600;

    private final byte[] key = new byte[32];
    private final Gson gson = new Gson();

    Jwt() {
        new SecureRandom().nextBytes(key);
    }

    /** Signs the claims of one user as they stand now. */
    String issue(Store.User u, String publicBase) {
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("role", u.role);
        p.put("name", u.name);
        p.put("auth_key", u.authKey);
        p.put("id", u.id);
        p.put("pass_is_setted", u.passSet);
        p.put("exp", now + LIFETIME_SECONDS);
        p.put("iat", now);
        p.put("email", u.email == null ? "" : u.email);
        p.put("photo", u.photoUrl(publicBase));
        p.put("share_status", u.shareStatus);
        String head = ENC.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = ENC.encodeToString(gson.toJson(p).getBytes(StandardCharsets.UTF_8));
        return head + "." + body + "." + sign(head + "." + body);
    }

    /** Returns the payload of a token this process signed and that has not expired, else null. */
    Map<String, Object> verify(String token) {
        if (token == null) return null;
        String[] parts = token.trim().split("\\.");
        if (parts.length != 3) return null;
        byte[] expected = sign(parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII);
        if (!MessageDigest.isEqual(expected, parts[2].getBytes(StandardCharsets.US_ASCII))) return null;
        try {
            Map<String, Object> p = gson.fromJson(new String(DEC.decode(parts[1]), StandardCharsets.UTF_8),
                    new TypeToken<Map<String, Object>>() { }.getType());
            Object exp = p.get("exp");
            if (!(exp instanceof Number) || ((Number) exp).longValue() < System.currentTimeMillis() / 1000) return null;
            return p;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return ENC.encodeToString(mac.doFinal(data.getBytes(StandardCharsets.US_ASCII)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
