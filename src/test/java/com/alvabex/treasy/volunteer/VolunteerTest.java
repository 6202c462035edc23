package com.alvabex.treasy.volunteer;

import android.view.View;

import com.alvabex.treasy.AppTest;
import com.alvabex.treasy.activity.MainActivity;
import com.alvabex.treasy.fragment.VolunteerFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;

import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import apistub.ApiServer;
import apistub.User;

/**
 * Base of the volunteer-form tests: the form tab opened the way the app opens it, the server's copy
 * of the form and form entries as the app stores them.
 */
abstract class VolunteerTest extends AppTest {

    protected ActivityController<MainActivity> main;

    /** Starts the main screen and taps its second tab; returns the form tab's view. */
    protected View openForm() {
        main = open(MainActivity.class);
        return showTab(main.get(), 1, VolunteerFragment.class).getView();
    }

    /** Back on the form tab after another screen: the main screen pauses and resumes. */
    protected View backToForm() {
        settle();
        main.pause().resume();
        settle();
        return fragment(main.get(), VolunteerFragment.class).getView();
    }

    /** Uploads form as the account's form from another device (the app's own upload request). */
    protected void upload(User user, String form) throws Exception {
        post(user, "/api/v1/volunteer_add", "unique_id=" + user.id + "&volunteer=" + URLEncoder.encode(form, "UTF-8"));
    }

    /** The form the server keeps for the account ("" for none). */
    protected String formOnServer(User user) throws Exception {
        return post(user, "/api/v1/volunteer", "unique_id=" + user.id).getAsJsonObject("data").get("zyb_data").getAsString();
    }

    private JsonObject post(User user, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", user.token);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        JsonObject answer = JsonParser.parseString(ApiServer.decrypt(
                new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8))).getAsJsonObject();
        if (answer.get("code").getAsInt() != 200) {
            throw new AssertionError(answer.toString());
        }
        return answer;
    }

    /** The form as the app keeps it on the phone. */
    protected static String localForm() {
        return MMKV.defaultMMKV().decodeString("spf_volunteer", "");
    }

    /**
     * A form entry as the app stores it: one school in slot index of batch, band 0/1/2 (冲/稳/保),
     * with its majors of group, each "name" or "name/code".
     */
    protected static Map<String, Object> entry(int index, String batch, String school, String sid, int band, String group,
                                               String... majors) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("index", index);
        e.put("batch_name", batch);
        e.put("schoolName", school);
        e.put("schoolCode", sid);
        e.put("zs_code", "109" + (sid.length() == 1 ? "0" : "") + sid);
        e.put("schoolProType", band);
        e.put("sg_name", "");
        e.put("probability", new String[]{"20%", "60%", "90%"}[band]);
        List<Map<String, Object>> list = new ArrayList<>();
        for (String name : majors) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("major_index", list.size());
            String[] nameCode = name.split("/");
            m.put("majorName", nameCode[0]);
            m.put("zy_id", nameCode.length > 1 ? nameCode[1] : "");
            m.put("tb_sp_code", "");
            m.put("sg_name", group);
            m.put("sp_detail", "4年/5000元");
            list.add(m);
        }
        e.put("majors", list);
        return e;
    }

    @SafeVarargs
    protected static String form(Map<String, Object>... entries) {
        Map<String, Object> form = new LinkedHashMap<>();
        form.put("data", Arrays.asList(entries));
        return new Gson().toJson(form);
    }
}
