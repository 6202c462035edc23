/*
 * Stand-in for the app's backend API and config host (api.example, app.volunteer.example,
 * files.example): own code on the JDK's com.sun.net.httpserver, written from what the app's
 * network code implies. Nothing here is the real service.
 */
package apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;
import java.util.jar.JarFile;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The stand-in server. Protocol, as the app's RequetInterceptor / ResponseDecryptInterceptor /
 * CallBackObserver expect it:
 * <ul>
 * <li>Parameters: form-encoded POST body and URL query, merged (the body wins).</li>
 * <li>Authorization header = the raw token. An endpoint registered with {@link #registerForUser}
 * answers {code:10001} when the token is missing or unknown; the app then renews it through
 * /api/v1/temporary_login and retries once.</li>
 * <li>Every API answer is HTTP 200 with body = 16-char key + 16-char IV + Base64(AES-128-CBC/PKCS5
 * of the UTF-8 JSON {code, message, data}), a fresh key and IV each time; code 200 = success.</li>
 * <li>Config files (/lbgk/appconfig.json, /gk_2023_province_config.json) are plain JSON files.</li>
 * <li>Downloads (the update package) come from a second address, {@link #downloadUrl}: see FileHost.</li>
 * </ul>
 * Endpoints live in area classes: every top-level class {@code apistub.*Api} with a
 * {@code public static void register(ApiServer)} is found beside this class and registered at
 * start, so areas add endpoints without touching each other.
 * <p>
 * Data: JSON files in the directory named by the system property {@code gk.data} (default
 * {@code stubs/apistub/data} relative to the working directory). A file that holds a list is a JSON
 * array of objects ({@link #list}); a missing list reads as empty. Users live in memory
 * ({@link #users()}), seeded from users.json.
 */
public class ApiServer {

    /** One endpoint: returns the answer's {@code data} (null for none) or throws ApiException. */
    public interface Endpoint {
        Object handle(Call call) throws ApiException;
    }

    /** An answer with a code other than 200. */
    public static class ApiException extends Exception {
        final int code;

        public ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its parameters, headers and, for user endpoints, the user of the token. */
    public static class Call {
        private final HttpExchange exchange;
        private final Map<String, String> params;
        private final User user;

        Call(HttpExchange exchange, Map<String, String> params, User user) {
            this.exchange = exchange;
            this.params = params;
            this.user = user;
        }

        public String path() {
            return exchange.getRequestURI().getPath();
        }

        /** The parameter, or null when it was not sent. */
        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String def) {
            String v = params.get(name);
            return v == null ? def : v;
        }

        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(params.get(name).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The user of the Authorization token; never null on a user endpoint. */
        public User user() {
            return user;
        }

        public String remoteAddress() {
            return exchange.getRemoteAddress().getAddress().getHostAddress();
        }
    }

    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final Map<String, Boolean> needsUser = new ConcurrentHashMap<>();
    private final Map<String, Supplier<String>> files = new ConcurrentHashMap<>();
    private final FileHost downloads = new FileHost();
    private final Map<String, JsonElement> dataCache = new ConcurrentHashMap<>();
    private final File dataDir;
    private final Users users;
    private HttpServer server;
    private ExecutorService executor;

    public ApiServer() {
        dataDir = new File(System.getProperty("gk.data", "stubs/apistub/data"));
        users = new Users(this);
        registerFile("/lbgk/appconfig.json", "appconfig.json");
        registerFile("/gk_2023_province_config.json", "gk_2023_province_config.json");
        registerAreas();
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. Returns the port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        downloads.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            downloads.stop();
            server = null;
        }
    }

    /** The running server's address, e.g. http://127.0.0.1:8089 (the value for gk.server). */
    public synchronized String url() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    /** Standalone: port from the first argument (default 8089, 0 = a free one). */
    public static void main(String[] args) throws IOException {
        ApiServer api = new ApiServer();
        api.start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("API stand-in listening on " + api.url());
    }

    /** An endpoint anyone may call. */
    public void register(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
        needsUser.put(path, false);
    }

    /** An endpoint that needs the user of a known token (else code 10001). */
    public void registerForUser(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
        needsUser.put(path, true);
    }

    /** Serves data file fileName, as it is, at path. */
    public void registerFile(String path, String fileName) {
        File file = new File(dataDir, fileName);
        registerFile(path, () -> readText(file));
    }

    /**
     * Serves the text that text gives at each request (null: 404) as a plain file at path, in place
     * of what was registered there before.
     */
    public void registerFile(String path, Supplier<String> text) {
        files.put(path, text);
    }

    /** Serves data file fileName, byte for byte, at path on the download host. */
    public void registerDownload(String path, String fileName) {
        downloads.register(path, new File(dataDir, fileName));
    }

    /** The address of path on the running download host. */
    public String downloadUrl(String path) {
        return downloads.url() + path;
    }

    public Users users() {
        return users;
    }

    public Gson gson() {
        return gson;
    }

    public File dataDir() {
        return dataDir;
    }

    /** A field of a data object as text; "" when it is missing or null. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Page page (from 1) of size items of all. */
    public static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** The day the data set last changed (its newest file), as yyyy-MM-dd. */
    public String dataDate() {
        long latest = 0;
        File[] files = dataDir.listFiles();
        if (files != null) {
            for (File f : files) {
                latest = Math.max(latest, f.lastModified());
            }
        }
        return DateTimeFormatter.ofPattern("yyyy-MM-dd").format(Instant.ofEpochMilli(latest).atZone(ZoneId.systemDefault()));
    }

    /** Data file name + ".json" parsed (cached); null when there is no such file. */
    public JsonElement data(String name) {
        File file = new File(dataDir, name + ".json");
        if (!file.isFile()) {
            return null;
        }
        return dataCache.computeIfAbsent(name, n -> {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
        });
    }

    /** A list data file; empty when the file does not exist. */
    public JsonArray list(String name) {
        JsonElement e = data(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** A random string of letters and digits (keys, IVs, tokens). */
    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /** key + iv + Base64(AES-128-CBC(text)): the framing of every answer and of the "sc" value. */
    public static String encrypt(String text) {
        String key = randomString(16);
        String iv = randomString(16);
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return key + iv + Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The reverse of {@link #encrypt}; throws on anything else. */
    public static String decrypt(String framed) throws ApiException {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(framed.substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(framed.substring(16, 32).getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.getDecoder().decode(framed.substring(32))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new ApiException(400, "参数错误");
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Supplier<String> file = files.get(path);
            if (file != null) {
                String text = file.get();
                if (text == null) {
                    send(exchange, 404, "text/plain; charset=utf-8", "not found");
                } else {
                    send(exchange, 200, "application/json; charset=utf-8", text);
                }
                return;
            }
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) {
                send(exchange, 404, "text/plain; charset=utf-8", "not found: " + path);
                return;
            }
            Map<String, String> params = readParams(exchange);
            Map<String, Object> answer = new LinkedHashMap<>();
            User user = users.byToken(exchange.getRequestHeaders().getFirst("Authorization"));
            if (needsUser.get(path) && user == null) {
                answer.put("code", 10001);
                answer.put("message", "登录已过期，请重新登录");
            } else {
                try {
                    Object data = endpoint.handle(new Call(exchange, params, user));
                    answer.put("code", 200);
                    answer.put("message", "success");
                    answer.put("data", data);
                } catch (ApiException e) {
                    answer.put("code", e.code);
                    answer.put("message", e.getMessage());
                }
            }
            send(exchange, 200, "text/plain; charset=utf-8", encrypt(gson.toJson(answer)));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", "server error");
        }
    }

    /** The UTF-8 text of a file, or null when there is no such file. */
    private static String readText(File file) {
        if (!file.isFile()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> readParams(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
        }
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body.toString("UTF-8"), params);
        }
        return params;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Finds apistub.*Api classes beside this one and calls their static register(ApiServer). */
    private void registerAreas() {
        List<String> names = new ArrayList<>();
        URL self = ApiServer.class.getResource("ApiServer.class");
        try {
            if (self != null && "file".equals(self.getProtocol())) {
                File[] siblings = new File(self.toURI()).getParentFile().listFiles();
                if (siblings != null) {
                    for (File f : siblings) {
                        names.add(f.getName());
                    }
                }
            } else if (self != null && "jar".equals(self.getProtocol())) {
                String jarPath = self.getPath().substring("file:".length(), self.getPath().indexOf("!/"));
                try (JarFile jar = new JarFile(URLDecoder.decode(jarPath, StandardCharsets.UTF_8))) {
                    jar.stream().filter(e -> e.getName().startsWith("apistub/") && e.getName().indexOf('/', 8) < 0)
                            .forEach(e -> names.add(e.getName().substring(8)));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot list the apistub classes", e);
        }
        Collections.sort(names);
        for (String name : names) {
            if (!name.endsWith("Api.class") || name.contains("$")) {
                continue;
            }
            String className = "apistub." + name.substring(0, name.length() - ".class".length());
            try {
                Class<?> area = Class.forName(className, true, ApiServer.class.getClassLoader());
                Method register = area.getMethod("register", ApiServer.class);
                register.invoke(null, this);
            } catch (NoSuchMethodException e) {
                // not an area class
            } catch (Exception e) {
                throw new IllegalStateException("cannot register " + className, e);
            }
        }
    }
}
