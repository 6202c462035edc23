/*
 * Checks two prompts that MainActivity shows on resume, and that neither comes back once it has
 * been handled. A paid order is added to the stored user's orders before the screen opens, which
 * brings up IsNoInfoOrderDialog. The update prompt is driven by static fields of Config set before
 * opening. After each prompt is handled, pause().resume() runs the resume path again and settle()
 * lets it finish.
 */
package com.alvabex.treasy.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alvabex.treasy.AppTest;
import com.alvabex.treasy.activity.ExoOrderListActivity;
import com.alvabex.treasy.activity.MainActivity;
import com.alvabex.treasy.biz.Config;
import com.alvabex.treasy.util.GkAppUtils;
import com.alvabex.treasy.weight.IsNoInfoOrderDialog;
import com.alvabex.treasy.weight.UpdataDialog;
import com.ksly.gkzxrj.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import apistub.User;

/**
 * The main screen's prompts on resume: a paid expert order still waiting for the student's
 * information, and a newer version named by the app config.
 */
public class MainActivityTest extends AppTest {

    @Test
    public void paidOrderWithoutStudentInfoIsPromptedUntilAnswered() {
        User u = storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        // The order is a plain map as the user's orders list holds it; order_type 2 and status 5
        // are the values that make this order prompt.
        Map<String, Object> order = new HashMap<>();
        order.put("order_no", "ZJ1001");
        order.put("order_type", 2);
        order.put("status", 5);
        u.orders.add(order);
        ActivityController<MainActivity> main = open(MainActivity.class);

        idleUntil("the prompt", () -> showing(IsNoInfoOrderDialog.class));
        // Tapping id_tv_go_order both starts ExoOrderListActivity and closes the dialog.
        shownDialog(IsNoInfoOrderDialog.class).findViewById(R.id.id_tv_go_order).performClick();
        nextStarted(ExoOrderListActivity.class);
        assertFalse(showing(IsNoInfoOrderDialog.class));

        main.pause().resume();
        settle();
        assertFalse(showing(IsNoInfoOrderDialog.class));
    }

    @Test
    public void newerVersionIsOfferedUntilClosed() {
        storeUser("江苏", "物理", "物理,化学,生物", 600, 15761);
        Config.UPDATE_isShow = 1;
        // The version code is set one above the running app's, so the config names a newer
        // version.
        Config.UPDATE_versionCode = GkAppUtils.getAPPVersionCode() + 1;
        // 1 shows the close icon.
        Config.UPDATE_isForce = 1;
        ActivityController<MainActivity> main = open(MainActivity.class);

        UpdataDialog update = shownDialog(UpdataDialog.class);
        // The title shows UPDATE_versionCode + 1: if the app's code is 10, the config holds 11 and
        // the title reads 发现新版本,v12来啦~.
        assertEquals("发现新版本,v" + (Config.UPDATE_versionCode + 1) + "来啦~",
                text(update, R.id.dg_updata_versionName_tx));
        // The close icon id_iv_dis dismisses the dialog, and the later resume must not show it
        // again.
        update.findViewById(R.id.id_iv_dis).performClick();
        assertFalse(update.isShowing());

        main.pause().resume();
        settle();
        assertFalse(showing(UpdataDialog.class));
    }
}
