package cn.jiguang.verifysdk.api;

/**
 * Stand-in for the JVerification SDK's AuthPageEventListener (cn.jiguang.sdk:jverification, not
 * served by the registry), written from its callers: hears events of the authorization page.
 */
public abstract class AuthPageEventListener {

    public abstract void onEvent(int cmd, String msg);
}
