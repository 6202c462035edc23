/*
 * Part of the stand-in for the app's backend (see ApiServer): the host the app downloads files from.
 */
package apistub;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in's download host: HTTP/1.1 on a plain socket, one request a connection. A GET of a
 * registered path is answered with the file's bytes as they are and a Content-Length: 200 with the
 * whole file, or, for a "Range: bytes=first-[last]" header, 206 with that part and a Content-Range
 * (416 when it starts past the end), as file hosts answer the ranges downloaders ask for. Anything
 * else is 404. Not com.sun.net.httpserver, because that server names the header "Content-length",
 * and the app's downloader (Aria) looks for "Content-Length" in the case-sensitive header map of the
 * JVM's HttpURLConnection.
 */
final class FileHost {

    /** One range of a Range header: first byte, optional last byte. */
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    private final Map<String, File> files = new ConcurrentHashMap<>();
    private ServerSocket socket;
    private ExecutorService executor;

    void register(String path, File file) {
        files.put(path, file);
    }

    /** Starts on a free port of 127.0.0.1. */
    synchronized void start() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        executor = Executors.newCachedThreadPool();
        ServerSocket listening = socket;
        executor.execute(() -> accept(listening));
    }

    synchronized void stop() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // closing anyway
            }
            executor.shutdownNow();
            socket = null;
        }
    }

    /** The running host's address, e.g. http://127.0.0.1:40123. */
    synchronized String url() {
        return "http://" + socket.getInetAddress().getHostAddress() + ":" + socket.getLocalPort();
    }

    private void accept(ServerSocket listening) {
        while (!listening.isClosed()) {
            try {
                Socket client = listening.accept();
                executor.execute(() -> answer(client));
            } catch (IOException | RuntimeException e) {
                return; // stopped
            }
        }
    }

    private void answer(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            String[] request = readLine(in).split(" ");
            String range = null;
            for (String header = readLine(in); !header.isEmpty(); header = readLine(in)) {
                if (header.toLowerCase().startsWith("range:")) {
                    range = header.substring("range:".length()).trim();
                }
            }
            File file = request.length == 3 && "GET".equals(request[0])
                    ? files.get(URI.create(request[1]).getPath()) : null;
            byte[] body;
            String head;
            if (file != null && file.isFile()) {
                body = Files.readAllBytes(file.toPath());
                head = "HTTP/1.1 200 OK\r\nContent-Type: application/octet-stream\r\n";
                Matcher bytes = range == null ? null : RANGE.matcher(range);
                if (bytes != null && bytes.matches()) {
                    int total = body.length;
                    long first = Long.parseLong(bytes.group(1));
                    long last = total - 1;
                    if (!bytes.group(2).isEmpty()) {
                        last = Math.min(Long.parseLong(bytes.group(2)), last);
                    }
                    if (first >= total || first > last) {
                        body = new byte[0];
                        head = "HTTP/1.1 416 Range Not Satisfiable\r\nContent-Range: bytes */" + total + "\r\n";
                    } else {
                        body = Arrays.copyOfRange(body, (int) first, (int) last + 1);
                        head = "HTTP/1.1 206 Partial Content\r\nContent-Type: application/octet-stream\r\n"
                                + "Content-Range: bytes " + first + "-" + last + "/" + total + "\r\n";
                    }
                }
            } else {
                body = "not found".getBytes(StandardCharsets.UTF_8);
                head = "HTTP/1.1 404 Not Found\r\nContent-Type: text/plain; charset=utf-8\r\n";
            }
            head += "Content-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
            OutputStream out = c.getOutputStream();
            out.write(head.getBytes(StandardCharsets.ISO_8859_1));
            out.write(body);
            out.flush();
        } catch (IOException | IllegalArgumentException e) {
            // the client went away or sent no HTTP request
        }
    }

    /** One request line without its CRLF; empty at the end of the stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }
}
