package cn.jiguang.verifysdk.api;

/**
 * Stand-in for the JVerification SDK's VerifyListener (cn.jiguang.sdk:jverification, not served by
 * the registry), written from its callers: hears the result of loginAuth.
 */
public interface VerifyListener {

    /**
     * @param code     6000 on success
     * @param content  the login token on success, otherwise a message
     * @param operator the carrier
     */
    void onResult(int code, String content, String operator);
}
