/*
 * Part of the stand-in for the app's backend API (see ApiServer).
 */
package apistub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;

/**
 * The Me tab's endpoints: the remaining VIP-gift quota (/api/v1/s_num), and the self-update
 * package the app config names (UPDATE_downUrl), served from data/latest.apk on the download host;
 * the app config (/lbgk/appconfig.json) then names it there, at the path appconfig.json gives.
 */
public class MeApi {

    private final ApiServer server;

    private MeApi(ApiServer server) {
        this.server = server;
    }

    public static void register(ApiServer server) {
        MeApi api = new MeApi(server);
        server.registerForUser("/api/v1/s_num", api::giftQuota);
        String apkPath = updatePackagePath(server);
        if (apkPath != null) {
            server.registerDownload(apkPath, "latest.apk");
            server.registerFile("/lbgk/appconfig.json", () -> {
                JsonObject config = server.data("appconfig").getAsJsonObject().deepCopy();
                config.addProperty("UPDATE_downUrl", server.downloadUrl(apkPath));
                return server.gson().toJson(config);
            });
        }
    }

    /**
     * How many friends the user may still give VIP to, as text: for a VIP the quota of
     * vip_gift.json less the gifts made (/api/v1/give, PayApi), "0" for anyone else.
     */
    private Object giftQuota(ApiServer.Call call) {
        if (call.user().is_vip <= 0) {
            return "0";
        }
        JsonElement gift = server.data("vip_gift");
        if (gift == null || !gift.isJsonObject() || !gift.getAsJsonObject().has("quota")) {
            return "0";
        }
        int quota = gift.getAsJsonObject().get("quota").getAsInt();
        return String.valueOf(Math.max(0, quota - PayApi.giftsGiven(server, call.user().id)));
    }

    /** The path part of appconfig.json's UPDATE_downUrl, or null when it names none. */
    private static String updatePackagePath(ApiServer server) {
        JsonElement config = server.data("appconfig");
        if (config == null || !config.isJsonObject()) {
            return null;
        }
        JsonObject o = config.getAsJsonObject();
        if (!o.has("UPDATE_downUrl") || o.get("UPDATE_downUrl").getAsString().isEmpty()) {
            return null;
        }
        String path = URI.create(o.get("UPDATE_downUrl").getAsString()).getPath();
        return path == null || path.isEmpty() ? null : path;
    }
}
