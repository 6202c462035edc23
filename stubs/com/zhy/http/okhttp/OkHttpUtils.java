package com.zhy.http.okhttp;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the okhttputils library (com.zhy.http.okhttp), which the registry does not serve:
 * the members this app calls, own code written from its callers.
 *
 * {@code post()} starts a form POST; {@code addHeader}, {@code url} and {@code addParams} fill it,
 * {@code build()} fixes it and {@code execute()} sends it synchronously on a shared OkHttp client,
 * after {@link LocalServer#redirect} has had its say on the address.
 */
public final class OkHttpUtils {

    private static OkHttpClient sClient;

    private OkHttpUtils() {
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    /** Collects the parts of a form POST. */
    public static final class PostFormBuilder {
        private String mUrl;
        private final Map<String, String> mHeaders = new LinkedHashMap<>();
        private final Map<String, String> mParams = new LinkedHashMap<>();

        PostFormBuilder() {
        }

        public PostFormBuilder url(String url) {
            mUrl = url;
            return this;
        }

        public PostFormBuilder addHeader(String name, String value) {
            mHeaders.put(name, value);
            return this;
        }

        public PostFormBuilder addParams(String name, String value) {
            mParams.put(name, value);
            return this;
        }

        public RequestCall build() {
            if (mUrl == null) {
                throw new IllegalStateException("url() was not called");
            }
            HttpUrl url = HttpUrl.get(mUrl);
            FormBody.Builder body = new FormBody.Builder();
            for (Map.Entry<String, String> param : mParams.entrySet()) {
                body.add(param.getKey(), param.getValue());
            }
            Request.Builder request = new Request.Builder()
                    .url(LocalServer.redirect(url))
                    .post(body.build());
            for (Map.Entry<String, String> header : mHeaders.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
            return new RequestCall(request.build());
        }
    }

    /** A built request, ready to send. */
    public static final class RequestCall {
        private final Request mRequest;

        RequestCall(Request request) {
            mRequest = request;
        }

        /** Sends the request and waits for the response; the caller closes its body. */
        public Response execute() throws IOException {
            return client().newCall(mRequest).execute();
        }
    }
}
