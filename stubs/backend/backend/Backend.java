// Stand-in of the app's backend: one server for every host the app names (stubs/backend/hosts maps
// them to 127.0.0.1), http on port 80 and https on 443 (key in stubs/backend/backend.p12, password
// "backend"). It answers /central/index.php/home/index/<action> (Api.java) from its state, seeded
// from stubs/backend/seed.json (which can't hold comments: it is this stand-in's seed data), serves
// the HTML pages the replies link (/news/<id>.html, /pages/<name>.html, yhxy, yszc) and the
// image/video files of stubs/backend/img. Paths are relative to the working directory (project root).
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Runs one local HTTP and HTTPS server pair on a shared four-thread daemon pool and sends every
 * request through handle. Action paths record their scheme, then reply from an answer() override
 * if one is set, else from Api.call under LOCK, with a 404 JSON failure when the call gives null.
 * News, page and other paths become HTML articles, HTML pages or files. Request parameters merge
 * the query string with a urlencoded or multipart body, and file parts become Base64. reset
 * reloads seed.json into a new Api and clears the overrides and recorded schemes. start calls it
 * first, does nothing when already running, and on failure stops whatever it created.
 */
public final class Backend {
    static final String DIR = "stubs/backend/";
    static final String ACTIONS = "/central/index.php/home/index/";
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Object LOCK = new Object(); // guards api
    private static Api api;
    private static HttpServer http;
    private static HttpsServer https;
    private static ExecutorService pool;
    private static final Map<String, String> SCHEMES = new ConcurrentHashMap<>(); // action -> scheme of its last call
    private static final Map<String, String> ANSWERS = new ConcurrentHashMap<>(); // action -> body set by answer()

    private Backend() {
    }

    public static synchronized void start() {
        if (http != null) return;
        try {
            reset();
            pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            });
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
            https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(tls()));
            for (HttpServer s : new HttpServer[]{http, https}) {
                s.createContext("/", Backend::handle);
                s.setExecutor(pool);
                s.start();
            }
        } catch (Exception e) {
            stop();
            throw new IllegalStateException("backend stand-in could not start", e);
        }
    }

    /** State back to the seed. */
    public static synchronized void reset() {
        SCHEMES.clear();
        ANSWERS.clear();
        try {
            JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DIR + "seed.json")), UTF_8)).getAsJsonObject();
            synchronized (LOCK) {
                api = new Api(seed);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + DIR + "seed.json", e);
        }
    }

    /** "http" or "https": how the action was last called since the reset, null if it was not. */
    public static String lastScheme(String action) {
        return SCHEMES.get(action);
    }

    /** Until the next reset the action replies with this body (status 200) instead of its own reply. */
    public static void answer(String action, String body) {
        ANSWERS.put(action, body);
    }

    public static synchronized void stop() {
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
        if (pool != null) pool.shutdownNow();
        http = null;
        https = null;
        pool = null;
    }

    private static SSLContext tls() throws Exception {
        char[] pw = "backend".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(DIR + "backend.p12")) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = params(ex);
            if (path.startsWith(ACTIONS)) {
                String action = path.substring(ACTIONS.length()).replaceAll("/+$", "");
                SCHEMES.put(action, ex instanceof HttpsExchange ? "https" : "http");
                if (action.equals("yhxy") || action.equals("yszc")) {
                    page(ex, action);
                    return;
                }
                String json = ANSWERS.get(action);
                if (json == null) synchronized (LOCK) {
                    json = api.call(action, params);
                }
                if (json == null) send(ex, 404, "application/json; charset=utf-8", Api.fail("没有这个接口：" + action, "").getBytes(UTF_8));
                else send(ex, 200, "application/json; charset=utf-8", json.getBytes(UTF_8));
            } else if (path.matches("/news/[^/]+\\.html")) {
                String id = path.substring(6, path.length() - 5);
                JsonObject it;
                synchronized (LOCK) {
                    it = api.item(id);
                }
                if (it == null) notFound(ex);
                else article(ex, it);
            } else if (path.matches("/pages/[^/]+\\.html")) {
                page(ex, path.substring(7, path.length() - 5));
            } else {
                file(ex, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(UTF_8));
            } catch (IOException ignored) {
            }
        } finally {
            ex.close();
        }
    }

    /** Query string and form body (urlencoded or multipart; a file part becomes Base64 text). */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/") && boundary.find()) {
            for (String part : buf.toString("ISO-8859-1").split(Pattern.quote("--" + boundary.group(1)))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher name = NAME.matcher(h < 0 ? "" : part.substring(0, h));
                if (!name.find()) continue;
                String data = part.substring(h + 4);
                byte[] raw = (data.endsWith("\r\n") ? data.substring(0, data.length() - 2) : data).getBytes(ISO_8859_1);
                p.put(name.group(1), part.substring(0, h).contains("filename=")
                        ? Base64.getEncoder().encodeToString(raw) : new String(raw, UTF_8));
            }
        } else {
            form(buf.toString("UTF-8"), p);
        }
        return p;
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void html(HttpExchange ex, String title, String body) throws IOException {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + esc(title)
                + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
        send(ex, 200, "text/html; charset=utf-8", page.getBytes(UTF_8));
    }

    private static void page(HttpExchange ex, String name) throws IOException {
        JsonObject pg;
        synchronized (LOCK) {
            pg = api.page(name);
        }
        if (pg == null) notFound(ex);
        else html(ex, Api.s(pg, "title"), "<p>" + esc(Api.s(pg, "body")) + "</p>");
    }

    /** Article page of a news item, contribution or video: time, text, its picture (with alt, so tapping opens it). */
    private static void article(HttpExchange ex, JsonObject it) throws IOException {
        String pic = Api.firstPic(it);
        html(ex, Api.s(it, "newstitle"), "<p>" + esc(Api.s(it, "newstime")) + "</p><p>" + esc(Api.s(it, "newscontent")) + "</p>"
                + (pic.isEmpty() ? "" : "<p><img alt=\"新闻图片\" src=\"" + esc(pic) + "\" style=\"width:100%\"></p>")
                + "<p><img alt=\"logo\" src=\"" + Api.IMG + "ueditor/php/upload/image/20170829/1504000019194288.png\"></p>");
    }

    /** Uploaded pictures by path, else the file of stubs/backend/img named like the path's last part. */
    private static void file(HttpExchange ex, String path) throws IOException {
        byte[] b;
        synchronized (LOCK) {
            b = api.upload(path);
        }
        Path f = Paths.get(DIR + "img", path.substring(path.lastIndexOf('/') + 1));
        if (b == null && (path.endsWith("/") || !Files.isRegularFile(f))) {
            notFound(ex);
            return;
        }
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        String type = ext.equals("png") ? "image/png" : ext.equals("mp4") ? "video/mp4" : ext.startsWith("jp") ? "image/jpeg" : "application/octet-stream";
        send(ex, 200, type, b != null ? b : Files.readAllBytes(f));
    }

    private static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
