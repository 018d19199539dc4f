/*
 * STAND-IN for the app's server (not part of the app): the HTTP plumbing and the routing.
 * Listens on 127.0.0.1:8765 (the app's base_url), takes every request as a JSON object body
 * (POST, as Volley's JsonObjectRequest sends it), finds the handler by path in ROUTES and always
 * answers HTTP 200 with a JSON object (application/json; charset=utf-8). An unknown path gets
 * {"Result":"Fail","Message":"unknown path"}; a handler error gets Result "Fail" with the error.
 * Handlers live in UserApi (/user/), ConfigApi (/config/), AdminApi (/admin/), SalesApi (/d2/,
 * /d3/, /d32/), ResultApi (/lucky/, /d3birth/, the customer's /usercredit/ ledger) and
 * CodeRateApi (/coderate/); Sales and Codes hold what the sales handlers share. Later families
 * add a class with a register() that calls route().
 *
 * Start alone:   java -cp <classes>:<org.json jar> stubserver.StubServer
 * Start in a test or app JVM:   StubServer.ensureRunning()  (once per JVM; a second call, even
 * from another class loader, finds the port answering and does nothing).
 */
package stubserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

public class StubServer {

    public static final String HOST = "127.0.0.1";
    /** 8765 (the app's base_url); -Dstubserver.port=N runs a second server beside it by hand. */
    public static final int PORT = Integer.getInteger("stubserver.port", 8765);

    /** One endpoint: the request body in, the reply object out. */
    public interface Handler {
        JSONObject handle(JSONObject request) throws Exception;
    }

    /** path (e.g. "/user/getUserInfoForAn") -> handler. */
    private static final Map<String, Handler> ROUTES = new HashMap<>();

    static {
        UserApi.register();
        ConfigApi.register();
        AdminApi.register();
        SalesApi.register();
        ResultApi.register();
        CodeRateApi.register();
        PeriodApi.register();
        LuckyApi.register();
        BreakApi.register();
        CreditApi.register();
        LtyApi.register();
        NotiApi.register();
        AdminUserApi.register();
        AdminSalesApi.register();
        AdminCodeApi.register();
        LegacyApi.register();
    }

    public static void route(String path, Handler handler) {
        ROUTES.put(path, handler);
    }

    private static HttpServer server;
    private static boolean log;

    /** Starts the server and keeps the JVM running. */
    public static void main(String[] args) throws Exception {
        if (isAnswering()) {
            System.err.println("stubserver: something already answers on " + HOST + ":" + PORT);
            System.exit(1);
        }
        log = true;
        start(Executors.newFixedThreadPool(4));
        System.out.println("stubserver: listening on http://" + HOST + ":" + PORT
                + " (" + ROUTES.size() + " endpoints)");
    }

    /**
     * Starts the server in this JVM unless something already answers on the port. Its threads
     * are daemon threads, so a test JVM can still exit.
     */
    public static synchronized void ensureRunning() {
        if (server != null || isAnswering()) return;
        final ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stubserver-worker");
            t.setDaemon(true);
            return t;
        });
        // HttpServer's dispatcher thread takes its daemon flag from the thread that starts it.
        final Exception[] failure = new Exception[1];
        Thread starter = new Thread(() -> {
            try {
                start(pool);
            } catch (Exception e) {
                failure[0] = e;
            }
        }, "stubserver-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failure[0] != null) {
            pool.shutdown();
            // Lost a race with another class loader that started it meanwhile: fine.
            if (failure[0] instanceof BindException && isAnswering()) return;
            throw new IllegalStateException("stubserver could not start", failure[0]);
        }
    }

    private static void start(ExecutorService pool) throws IOException {
        Store.get(); // seed now, not on the first request
        HttpServer s = HttpServer.create(new InetSocketAddress(HOST, PORT), 50);
        s.createContext("/", StubServer::serve);
        s.createContext("/apk/", LegacyApi::serveApk);
        s.setExecutor(pool);
        s.start();
        server = s;
    }

    /** True when a connection to the port succeeds. */
    public static boolean isAnswering() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(HOST, PORT), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        JSONObject reply;
        try {
            String body = readBody(ex.getRequestBody()).trim();
            JSONObject request = body.isEmpty() ? new JSONObject() : new JSONObject(body);
            Handler h = ROUTES.get(path);
            if (h == null) {
                reply = fail("unknown path");
            } else {
                synchronized (Store.get()) {
                    reply = h.handle(request);
                }
            }
        } catch (Exception e) {
            reply = fail(e.toString());
        }
        if (log) System.out.println(ex.getRequestMethod() + " " + path + " -> " + reply.optString("Result"));
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        try (InputStream i = in) {
            return new String(i.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    // ---- helpers for the handlers --------------------------------------------------------

    /** {"Result":"Success"} */
    public static JSONObject ok() throws Exception {
        JSONObject o = new JSONObject();
        o.put("Result", "Success");
        return o;
    }

    /** {"Result":"Fail","Message":message} */
    public static JSONObject fail(String message) {
        JSONObject o = new JSONObject();
        try {
            o.put("Result", "Fail");
            o.put("Message", message);
        } catch (Exception ignored) {
            // only thrown for a null key
        }
        return o;
    }

    /** A request value as text: "" when the key is missing or JSON null (never "null"). */
    public static String str(JSONObject req, String key) {
        if (!req.has(key) || req.isNull(key)) return "";
        return String.valueOf(req.opt(key)).trim();
    }

    /** A request value as an int ("5", "5.0", " 5 "); 0 when missing or not a number. */
    public static int intOf(JSONObject req, String key) {
        return (int) Store.num(str(req, key));
    }

    /** A stored row as a JSON object (all values strings). */
    public static JSONObject json(Map<String, String> row) throws Exception {
        JSONObject o = new JSONObject();
        for (Map.Entry<String, String> e : row.entrySet()) o.put(e.getKey(), e.getValue());
        return o;
    }
}
