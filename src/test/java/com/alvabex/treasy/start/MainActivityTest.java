package com.alvabex.treasy.start;

import static com.alvabex.treasy.start.Screens.showing;
import static com.alvabex.treasy.start.Screens.shownDialog;
import static com.alvabex.treasy.start.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alvabex.treasy.AppTest;
import com.alvabex.treasy.activity.ExoOrderListActivity;
import com.alvabex.treasy.activity.MainActivity;
import com.alvabex.treasy.biz.Config;
import com.alvabex.treasy.util.GkAppUtils;
import com.alvabex.treasy.weight.IsNoInfoOrderDialog;
import com.alvabex.treasy.weight.UpdataDialog;
import com.ksly.gkzxrj.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import apistub.User;

/**
 * The main screen's prompts on resume: a paid expert order still waiting for the student's
 * information (I3), and a newer version named by the app config.
 */
public class MainActivityTest extends AppTest {

    private final int updateIsShow = Config.UPDATE_isShow;
    private final int updateVersionCode = Config.UPDATE_versionCode;
    private final int updateIsForce = Config.UPDATE_isForce;

    @After
    public void restoreConfig() {
        Config.UPDATE_isShow = updateIsShow;
        Config.UPDATE_versionCode = updateVersionCode;
        Config.UPDATE_isForce = updateIsForce;
    }

    private ActivityController<MainActivity> open() {
        return Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
    }

    @Test
    public void paidOrderWithoutStudentInfoIsPromptedUntilAnswered() {
        User u = storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        Map<String, Object> order = new HashMap<>();
        order.put("order_no", "ZJ1001");
        order.put("order_type", 2);
        order.put("status", 5);
        u.orders.add(order);
        ActivityController<MainActivity> main = open();

        idleUntil("the prompt", () -> showing(IsNoInfoOrderDialog.class));
        shownDialog(IsNoInfoOrderDialog.class).findViewById(R.id.id_tv_go_order).performClick();
        assertEquals(ExoOrderListActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(showing(IsNoInfoOrderDialog.class));

        main.pause().resume();
        settle();
        assertFalse(showing(IsNoInfoOrderDialog.class));
    }

    @Test
    public void newerVersionIsOfferedUntilClosed() {
        storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        Config.UPDATE_isShow = 1;
        Config.UPDATE_versionCode = GkAppUtils.getAPPVersionCode() + 1;
        // 1 shows the close icon.
        Config.UPDATE_isForce = 1;
        ActivityController<MainActivity> main = open();

        UpdataDialog update = shownDialog(UpdataDialog.class);
        assertEquals("发现新版本,v" + (Config.UPDATE_versionCode + 1) + "来啦~",
                text(update.findViewById(R.id.dg_updata_versionName_tx)));
        update.findViewById(R.id.id_iv_dis).performClick();
        assertFalse(update.isShowing());

        main.pause().resume();
        settle();
        assertFalse(showing(UpdataDialog.class));
    }
}
