package com.alvabex.treasy.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvabex.treasy.activity.EditScoreActivity;
import com.alvabex.treasy.activity.SplashActivity;
import com.ksly.gkzxrj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import apistub.ApiServer;

/**
 * Starts the app on this machine: the API stand-in (port -Dgk.port, default a free one), then the
 * launcher under Robolectric, as on a new device. Prints the texts each screen shows and saves a PNG
 * of it (directory -DscreenshotDir, default target/screenshots): the launcher with its consent
 * dialog; after agreeing, the screen the launcher opens; on the score profile entry it enters a
 * profile as a user would and shows the main screen that follows. Not a test (its name keeps it
 * out of the test run); run it with -Dtest=RunApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
public class RunApp {

    @Test
    public void run() throws Exception {
        ApiServer server = new ApiServer();
        server.start(Integer.getInteger("gk.port", 0));
        System.setProperty("gk.server", server.url());
        System.out.println("API stand-in listening on " + server.url());
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "robolectric-device");
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            idle(500);
            show("1-launcher", splash);

            Dialog consent = ShadowDialog.getLatestDialog();
            if (consent != null && consent.isShowing()) {
                System.out.println("-> tapping 同意");
                consent.findViewById(R.id.id_sl_confirm).performClick();
            }
            Activity screen = next("2", splash);
            if (screen instanceof EditScoreActivity) {
                System.out.println("-> entering 江苏, 物理 化学 生物, 600 and tapping 保存");
                screen.findViewById(R.id.id_rl_select_province).performClick();
                idle(100);
                RecyclerView provinces = ShadowDialog.getLatestDialog().findViewById(R.id.id_rv_province);
                for (int i = 0; i < provinces.getChildCount(); i++) {
                    TextView cell = provinces.getChildAt(i).findViewById(R.id.id_tv_provice);
                    if (cell.getText().toString().endsWith("江苏")) {
                        provinces.getChildAt(i).performClick();
                        break;
                    }
                }
                screen.findViewById(R.id.id_ll_new_exam).performClick();
                idle(100);
                ShadowDialog.getLatestDialog().findViewById(R.id.id_tv_confirm).performClick();
                ((EditText) screen.findViewById(R.id.id_et_grade)).setText("600");
                idle(1000);
                show("3-EditScoreActivity", screen);
                screen.findViewById(R.id.id_sl_confirm).performClick();
                next("4", screen);
            }
        } finally {
            System.clearProperty("gk.server");
            server.stop();
        }
    }

    /** Waits for the screen that from starts, opens it and shows it; null (and from shown) when none. */
    private static Activity next(String step, Activity from) throws Exception {
        Intent next = null;
        for (long end = System.currentTimeMillis() + 15_000; next == null && System.currentTimeMillis() < end; ) {
            idle(50);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next == null) {
            show(step + "-" + from.getClass().getSimpleName(), from);
            return null;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(type, next).setup().get();
        idle(1500);
        show(step + "-" + type.getSimpleName(), screen);
        return screen;
    }

    /** Runs the main looper for about ms milliseconds, so answers from the stand-in arrive. */
    private static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    /** Prints the visible texts of the screen and of its dialog, and saves both as one PNG. */
    private static void show(String name, Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        System.out.println("=== " + name + ": " + activity.getClass().getSimpleName());
        printTexts(decor, "  ");
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            System.out.println("  --- dialog " + dialog.getClass().getSimpleName());
            printTexts(window, "    ");
            canvas.drawColor(Color.argb(120, 0, 0, 0));
            canvas.save();
            canvas.translate((decor.getWidth() - window.getWidth()) / 2f, (decor.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        File out = new File(System.getProperty("screenshotDir", "target/screenshots"), "app-" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("  saved " + out.getAbsolutePath());
    }

    /** The texts of the shown views that are at least partly on the screen. */
    private static void printTexts(View view, String indent) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = view instanceof EditText && ((EditText) view).length() == 0
                    ? "[" + ((EditText) view).getHint() + "]" : ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println(indent + text.toString().replace("\n", " / "));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
