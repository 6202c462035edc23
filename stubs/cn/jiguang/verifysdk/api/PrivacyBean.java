package cn.jiguang.verifysdk.api;

/**
 * Stand-in for the JVerification SDK's PrivacyBean (cn.jiguang.sdk:jverification, not served by the
 * registry), written from its callers: one agreement linked from the authorization page.
 */
public class PrivacyBean {

    private final String name;
    private final String url;
    private final String separator;

    /**
     * @param name      the agreement's title, e.g. 《隐私政策》
     * @param url       the page it opens
     * @param separator text put before it in the privacy line
     */
    public PrivacyBean(String name, String url, String separator) {
        this.name = name;
        this.url = url;
        this.separator = separator;
    }
}
