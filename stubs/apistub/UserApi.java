/*
 * Part of the stand-in for the app's backend API (see ApiServer).
 */
package apistub;

import apistub.ApiServer.ApiException;
import apistub.ApiServer.Call;

import com.google.gson.JsonElement;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Accounts and app-level endpoints: device account, SMS code, login, current user, pending expert
 * order check, data-update notes, usage and ad-attribution reports, customer-service link, IP.
 * The account of a request is the one its Authorization token belongs to.
 */
public class UserApi {

    private static final long CODE_LIFETIME_MS = 5 * 60 * 1000;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final ApiServer server;
    /** phone → {code, expiry millis}; the SMS gateway's part, printed to the log instead. */
    private final Map<String, String[]> smsCodes = new HashMap<>();

    private UserApi(ApiServer server) {
        this.server = server;
    }

    public static void register(ApiServer server) {
        UserApi api = new UserApi(server);
        server.register("/api/v1/ip_addr", api::ipAddress);
        server.register("/api/v1/temporary_login", api::temporaryLogin);
        server.register("/api/v1/send_code", api::sendCode);
        server.registerForUser("/api/v3/login", api::login);
        server.registerForUser("/api/v3/me", call -> call.user().toData());
        server.registerForUser("/api/v3/is_entering", api::isEntering);
        server.register("/api/v4/index_version", api::indexVersion);
        server.registerForUser("/api/v2/statistics", api::statistics);
        server.register("/api/v1_1/appads", api::appads);
        server.register("/api/v3/customer", api::customer);
    }

    /** The caller's address as the server sees it (there is no location table to place it). */
    private Object ipAddress(Call call) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ip", call.remoteAddress());
        return data;
    }

    /** device_no → that device's anonymous account (created on first use) with a new token. */
    private Object temporaryLogin(Call call) throws ApiException {
        String deviceNo = call.param("device_no", "").trim();
        if (deviceNo.isEmpty()) {
            throw new ApiException(4004, "缺少设备号");
        }
        User user = server.users().forDevice(deviceNo);
        server.users().newToken(user);
        return user.toData();
    }

    private Object sendCode(Call call) throws ApiException {
        String phone = call.param("phone_num", "").trim();
        if (!phone.matches("1\\d{10}")) {
            throw new ApiException(4000, "手机号格式有误");
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        synchronized (smsCodes) {
            smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_LIFETIME_MS)});
        }
        System.out.println("[API stand-in] SMS code for " + phone + ": " + code);
        return null;
    }

    /**
     * type 1: one-click, login_token "jv-…" (the carrier's answer; "jv-" + an 11-digit number
     * names the phone, any other "jv-" token stands for this device's number); type 2: WeChat
     * wxopenid/unionid; type 3: phonenumber + phonecode from send_code. The device account takes
     * the phone or WeChat id; if another account already has it, that account is returned (taking
     * the device account's score profile if it has none).
     */
    private Object login(Call call) throws ApiException {
        User current = call.user();
        Users users = server.users();
        User target;
        switch (call.intParam("type", 0)) {
            case 1: {
                String token = call.param("login_token", "").trim();
                if (!token.startsWith("jv-") || token.length() == 3) {
                    throw new ApiException(4002, "一键登录校验失败，请使用验证码登录");
                }
                String rest = token.substring(3);
                String phone = rest.matches("1\\d{10}") ? rest : devicePhone(current);
                target = withPhone(current, phone);
                break;
            }
            case 2: {
                String openid = call.param("wxopenid", "").trim();
                String unionid = call.param("unionid", "").trim();
                if (openid.isEmpty()) {
                    throw new ApiException(4003, "微信授权失败");
                }
                synchronized (users) {
                    target = users.byWeChat(openid, unionid);
                    if (target == null) {
                        target = current;
                        target.wxopenid = openid;
                        target.unionid = unionid;
                    } else {
                        takeProfile(current, target);
                    }
                }
                break;
            }
            case 3: {
                String phone = call.param("phonenumber", "").trim();
                if (!codeMatches(phone, call.param("phonecode", "").trim())) {
                    throw new ApiException(4001, "验证码错误或已过期");
                }
                target = withPhone(current, phone);
                break;
            }
            default:
                throw new ApiException(4005, "不支持的登录方式");
        }
        users.newToken(target);
        return target.toData();
    }

    /**
     * The number the carrier reports for a one-click token that names none: the account's own
     * phone, else one made up from its device number (stable per device).
     */
    private static String devicePhone(User current) {
        if (!current.phone.isEmpty()) {
            return current.phone;
        }
        return String.format("139%08d", Math.floorMod(current.device_no.hashCode(), 100_000_000));
    }

    private User withPhone(User current, String phone) {
        Users users = server.users();
        synchronized (users) {
            User owner = users.byPhone(phone);
            if (owner == null) {
                current.phone = phone;
                return current;
            }
            takeProfile(current, owner);
            return owner;
        }
    }

    private static void takeProfile(User from, User to) {
        if (from == to || !to.province.isEmpty() || from.province.isEmpty()) {
            return;
        }
        to.province = from.province;
        to.subject = from.subject;
        to.xuanke = from.xuanke;
        to.score = from.score;
        to.rank = from.rank;
        to.batch = from.batch;
    }

    private boolean codeMatches(String phone, String code) {
        synchronized (smsCodes) {
            String[] sent = smsCodes.get(phone);
            if (sent == null || code.isEmpty() || !sent[0].equals(code)
                    || System.currentTimeMillis() > Long.parseLong(sent[1])) {
                return false;
            }
            smsCodes.remove(phone);
            return true;
        }
    }

    /** is_volunteer 0 = a paid expert order still waits for the student's information. */
    private Object isEntering(Call call) {
        int isVolunteer = 1;
        for (Map<String, Object> order : call.user().orders) {
            Object status = order.get("status");
            if (status instanceof Number && ((Number) status).intValue() == 5) {
                isVolunteer = 0;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("is_volunteer", isVolunteer);
        return data;
    }

    /** When the data set last changed and how much of it there is. */
    private Object indexVersion(Call call) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("update_time", server.dataDate());
        data.put("up_yx", "院校信息 " + server.list("schools").size() + " 所");
        data.put("up_zs", "招生计划 " + server.list("plans").size() + " 条");
        data.put("up_zy", "专业信息 " + server.list("majors").size() + " 个");
        return data;
    }

    private Object statistics(Call call) {
        System.out.println("[API stand-in] event user=" + call.user().id + " page=" + call.param("pagename", "")
                + " kind=" + call.param("event_name", "") + " type=" + call.param("type", "")
                + " content=" + call.param("event_content", ""));
        return null;
    }

    private Object appads(Call call) {
        System.out.println("[API stand-in] attribution conv_type=" + call.param("conv_type", "")
                + " channel=" + call.param("channel", "") + " android_id=" + call.param("android_id", "")
                + " oaid=" + call.param("oaid", ""));
        return null;
    }

    /** The customer-service page named in the app config (URL_WX_SERVICE). */
    private Object customer(Call call) {
        JsonElement config = server.data("appconfig");
        if (config == null || !config.isJsonObject() || !config.getAsJsonObject().has("URL_WX_SERVICE")) {
            return null;
        }
        return config.getAsJsonObject().get("URL_WX_SERVICE").getAsString();
    }
}
