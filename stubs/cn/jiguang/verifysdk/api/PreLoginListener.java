package cn.jiguang.verifysdk.api;

/**
 * Stand-in for the JVerification SDK's PreLoginListener (cn.jiguang.sdk:jverification, not served
 * by the registry), written from its callers: hears the result of preLogin.
 */
public interface PreLoginListener {

    /** @param code 7000 when one-click sign-in is available */
    void onResult(int code, String message);
}
