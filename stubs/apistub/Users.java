/*
 * Part of the stand-in for the app's backend API (see ApiServer).
 */
package apistub;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The accounts, in memory, seeded from users.json. Tokens map to users; a user keeps every token
 * handed out to it.
 */
public class Users {

    private final List<User> all = new ArrayList<>();
    private final Map<String, User> byToken = new HashMap<>();
    private int nextId = 1001;

    Users(ApiServer server) {
        for (JsonElement e : server.list("users")) {
            User u = server.gson().fromJson(e, User.class);
            all.add(u);
            nextId = Math.max(nextId, u.id + 1);
        }
    }

    public synchronized User byToken(String token) {
        return token == null || token.isEmpty() ? null : byToken.get(token);
    }

    public synchronized User byId(int id) {
        for (User u : all) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    /** The anonymous account of a device, created on first use. */
    public synchronized User forDevice(String deviceNo) {
        for (User u : all) {
            if (deviceNo.equals(u.device_no)) {
                return u;
            }
        }
        User u = new User();
        u.id = nextId++;
        u.device_no = deviceNo;
        all.add(u);
        return u;
    }

    public synchronized User byPhone(String phone) {
        for (User u : all) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    /** By unionid when there is one, else by openid. */
    public synchronized User byWeChat(String openid, String unionid) {
        for (User u : all) {
            if (!unionid.isEmpty() ? unionid.equals(u.unionid) : openid.equals(u.wxopenid)) {
                return u;
            }
        }
        return null;
    }

    /** Gives u a new token (kept with the older ones) and returns it. */
    public synchronized String newToken(User u) {
        String token = ApiServer.randomString(32);
        u.token = token;
        byToken.put(token, u);
        return token;
    }
}
