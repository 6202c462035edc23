package com.alvabex.treasy.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.alvabex.treasy.AppTest;
import com.alvabex.treasy.activity.MainActivity;
import com.ksly.gkzxrj.R;

/**
 * Base of the home-area tests: AppTest, and opening a screen from the home tab.
 */
public abstract class HomeAppTest extends AppTest {

    /**
     * Opens the app's main screen (home tab), taps the view id there and returns the intent of the
     * screen that tap starts, checked to be of type.
     */
    protected Intent openFromHome(int id, Class<? extends Activity> type) {
        MainActivity main = open(MainActivity.class).get();
        // The tab is ready once its counts are in; what the main screen itself opened is passed over.
        idleUntil("the home tab", () -> text(main, R.id.id_tv_cc_num).endsWith("所"));
        settle();
        lastStarted();
        tap(main.findViewById(id));
        Intent intent = lastStarted();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
