package com.zhy.http.okhttp;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import okhttp3.HttpUrl;

/**
 * Part of the stand-in for the okhttputils library (com.zhy.http.okhttp), which the registry does
 * not serve.
 *
 * Sends the app's own hosts to a local server when the system property {@code gk.server} is set
 * (e.g. {@code http://127.0.0.1:8089}): the scheme, host and port of the request are replaced by
 * those of that address, the path and query are kept. Other hosts, and every request while the
 * property is unset, are left alone.
 */
public final class LocalServer {

    /** System property naming the local server. */
    private static final String PROPERTY = "gk.server";

    private static final Set<String> HOSTS = new HashSet<>(Arrays.asList(
            "api.example", "files.example", "h5.example", "share.app.example", "app.volunteer.example"));

    private LocalServer() {
    }

    public static HttpUrl redirect(HttpUrl url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty() || !HOSTS.contains(url.host())) {
            return url;
        }
        HttpUrl target = HttpUrl.parse(server);
        if (target == null) {
            throw new IllegalArgumentException(PROPERTY + " is not an http(s) address: " + server);
        }
        return url.newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build();
    }
}
