/*
 * Part of the stand-in for the app's backend API (see ApiServer).
 */
package apistub;

import apistub.ApiServer.ApiException;
import apistub.ApiServer.Call;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The video feed: the paged list, likes (a second like takes the first back), reports, play
 * counts and each user's watch record. Videos come from videos.json (zan_count there = likes from
 * before this server started); likes, reports, plays and watch records live in memory. The account
 * of a call is the one of its token; the feed marks the videos that account has liked.
 */
public class VideoApi {

    private final ApiServer server;
    /** video id → ids of the users who like it. */
    private final Map<Integer, Set<Integer>> likes = new HashMap<>();
    /** video id → how often it was played. */
    private final Map<Integer, Integer> plays = new HashMap<>();
    /** Reports as {user_id, video_id, type, content}. */
    private final List<Object[]> reports = new ArrayList<>();
    /** user id → the videos the user watched, in order. */
    private final Map<Integer, List<Integer>> watched = new HashMap<>();

    private VideoApi(ApiServer server) {
        this.server = server;
    }

    public static void register(ApiServer server) {
        VideoApi api = new VideoApi(server);
        server.registerForUser("/api/v1/get_video_list", api::list);
        server.registerForUser("/api/v1/get_video_zan", api::like);
        server.registerForUser("/api/v1/get_video_feedback", api::report);
        server.registerForUser("/api/v1/get_video_look", api::play);
        server.registerForUser("/api/v1/set/user/video", api::watch);
    }

    /** Page page_size (from 1) of size videos (20 when not sent); videoId 0 = the whole feed. */
    private synchronized Object list(Call call) {
        int page = Math.max(1, call.intParam("page_size", 1));
        int size = Math.max(1, call.intParam("size", 20));
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : server.list("videos")) {
            all.add(e.getAsJsonObject());
        }
        List<Object> rows = new ArrayList<>();
        int from = Math.min(all.size(), (page - 1) * size);
        for (JsonObject v : all.subList(from, Math.min(all.size(), from + size))) {
            int id = v.get("video_id").getAsInt();
            Set<Integer> fans = likes.getOrDefault(id, new HashSet<>());
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("video_id", id);
            row.put("title", v.get("title").getAsString());
            row.put("dsp_src", v.get("dsp_src").getAsString());
            row.put("dspfm_src", v.get("dspfm_src").getAsString());
            row.put("zan_count", String.valueOf(v.get("zan_count").getAsInt() + fans.size()));
            row.put("uv_status", fans.contains(call.user().id) ? 1 : 0);
            rows.add(row);
        }
        return rows;
    }

    /** Likes video_id for the caller, or takes the caller's like back. */
    private synchronized Object like(Call call) throws ApiException {
        int video = knownVideo(call.intParam("video_id", 0));
        Set<Integer> fans = likes.computeIfAbsent(video, k -> new HashSet<>());
        int user = call.user().id;
        if (!fans.remove(user)) {
            fans.add(user);
        }
        return null;
    }

    private synchronized Object report(Call call) throws ApiException {
        int video = knownVideo(call.intParam("video_id", 0));
        reports.add(new Object[]{call.user().id, video, call.param("type", ""), call.param("content", "")});
        System.out.println("[API stand-in] video " + video + " reported by user " + call.user().id + ": "
                + call.param("content", ""));
        return null;
    }

    /** sc = AES {video_id, user_id}: one more play of the video. */
    private synchronized Object play(Call call) throws ApiException {
        int video = knownVideo(scVideo(call));
        plays.merge(video, 1, Integer::sum);
        return null;
    }

    /** sc = AES {video_id, user_id}: the video goes into the user's watch record. */
    private synchronized Object watch(Call call) throws ApiException {
        JsonObject payload = decode(call.param("sc", ""));
        int video = knownVideo(payload.has("video_id") ? payload.get("video_id").getAsInt() : 0);
        int user = payload.has("user_id") ? payload.get("user_id").getAsInt() : call.user().id;
        watched.computeIfAbsent(user, k -> new ArrayList<>()).add(video);
        return null;
    }

    private int scVideo(Call call) throws ApiException {
        JsonObject payload = decode(call.param("sc", ""));
        return payload.has("video_id") ? payload.get("video_id").getAsInt() : 0;
    }

    private static JsonObject decode(String sc) throws ApiException {
        try {
            return JsonParser.parseString(ApiServer.decrypt(sc)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiException(400, "参数错误");
        }
    }

    private int knownVideo(int id) throws ApiException {
        for (JsonElement e : server.list("videos")) {
            if (e.getAsJsonObject().get("video_id").getAsInt() == id) {
                return id;
            }
        }
        throw new ApiException(4004, "视频不存在");
    }
}
