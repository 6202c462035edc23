package com.alvabex.treasy.volunteer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alvabex.treasy.AppTest;
import com.alvabex.treasy.activity.MainActivity;
import com.alvabex.treasy.fragment.VolunteerFragment;
import com.alvabex.treasy.util.ButtonDelayUtil;
import com.alvabex.treasy.util.VolunteerHelper;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import apistub.ApiServer;
import apistub.User;

/**
 * Base of the volunteer-form tests: the form tab opened the way the app opens it, and look-ups,
 * clicks and the server's copy of the form.
 */
abstract class VolunteerTest extends AppTest {

    protected ActivityController<MainActivity> main;

    /**
     * A new process: the app's form helper, its double-tap guards and the util library's
     * preferences keep state in statics, which the test runner carries from one test to the next.
     */
    @Before
    public void freshProcess() throws Exception {
        setStatic(VolunteerHelper.class, "inst", null);
        setStatic(ButtonDelayUtil.class, "lastClickTime", 0L);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        SPUtils.getInstance().clear();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Starts the main screen and taps its second tab; returns the form tab's view. */
    protected View openForm() {
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        settle();
        ViewGroup tabs = main.get().findViewById(com.ksly.gkzxrj.R.id.stabLayout_main);
        click(tabs.getChildAt(1));
        return formView();
    }

    protected View formView() {
        for (androidx.fragment.app.Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof VolunteerFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no form tab");
    }

    /** Back on the form tab after another screen: the main screen pauses and resumes. */
    protected View backToForm() {
        settle();
        main.pause().resume();
        settle();
        return formView();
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

    /** The row of a list at position, laying the list out first when it has not drawn that row. */
    protected static View row(RecyclerView list, int position) {
        // Lets a pending frame lay the list out again after its data changed.
        ShadowSystemClock.advanceBy(Duration.ofMillis(50));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            int width = Math.max(list.getWidth(), 720);
            int height = Math.max(list.getHeight(), 6000);
            list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + height);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Clicks as a user who paused first: the app's double-tap guard (ButtonDelayUtil, on the wall
     * clock) forgets the last tap, and the scheduler's clock moves on.
     */
    protected static void click(View view) {
        try {
            setStatic(ButtonDelayUtil.class, "lastClickTime", 0L);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest toast's text (the util library's toasts carry it in their own view). */
    protected static String toastText() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView message = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** The dialog shown last, checked to be of type and showing. */
    protected static <T extends Dialog> T shownDialog(Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (!type.isInstance(dialog) || !dialog.isShowing()) {
            throw new AssertionError("expected a shown " + type.getSimpleName() + ", found " + dialog);
        }
        return type.cast(dialog);
    }

    /** The next activity started, checked to be of that class. */
    protected Intent nextStarted(Class<? extends Activity> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started, expected " + type.getSimpleName(), intent);
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", expected " + type.getName());
        }
        return intent;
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
