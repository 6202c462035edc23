package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the JVerification one-click sign-in SDK (cn.jiguang.sdk:jverification), which the
 * registry does not serve: the members this app calls, own code written from its callers.
 *
 * <p>No carrier sign-in service is behind it. There is no authorization page: loginAuth answers at
 * once, as if the user had pressed the login button, with the success code and a one-time token of
 * the form "jv-" followed by decimal digits, which the app sends to its server as the one-click
 * login token (login type 1). Answers are posted to the main looper.
 */
public class JVerificationInterface {

    /** loginAuth's success code; the token is then the content. */
    private static final int CODE_LOGIN_SUCCESS = 6000;
    /** preLogin's success code. */
    private static final int CODE_PRE_LOGIN_SUCCESS = 7000;

    private JVerificationInterface() {
    }

    /** Nothing to set up; kept for the application's start-up code. */
    public static void init(Context context) {
    }

    /** One-click sign-in is always offered. */
    public static boolean checkVerifyEnable(Context context) {
        return true;
    }

    /**
     * Answers through the listener with 6000 and a fresh token. No page opens, so the page event
     * listener hears nothing.
     */
    public static void loginAuth(Context context, boolean autoFinish, final VerifyListener listener,
                                 AuthPageEventListener eventListener) {
        final String token = "jv-" + System.currentTimeMillis();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(CODE_LOGIN_SUCCESS, token, "");
            }
        });
    }

    /** Answers through the listener with 7000: one-click sign-in is available. */
    public static void preLogin(Context context, int timeout, final PreLoginListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(CODE_PRE_LOGIN_SUCCESS, "ok");
            }
        });
    }

    /** There is no authorization page to close. */
    public static void dismissLoginAuthActivity() {
    }

    /** There is no authorization page to lay out; the configuration is not kept. */
    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    /** As {@link #setCustomUIWithConfig(JVerifyUIConfig)}, with a landscape layout as well. */
    public static void setCustomUIWithConfig(JVerifyUIConfig portraitConfig, JVerifyUIConfig landscapeConfig) {
    }
}
