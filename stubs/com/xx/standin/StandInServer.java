// Stand-in for the SDK's back ends (the Hb and Xx sign-in and billing servers, the report and
// heartbeat endpoints and the web pages they serve), which are not rebuilt here: a JDK HTTP server
// on this machine with in-memory accounts, sessions and orders. Each side's actions are registered
// by its own *Actions class; every answer is computed from the request and the stored state.
// Wire format: POST form fields (or a query string) to <base>, the action in "do"; the reply is
// JSON with an int "ret" (1 = ok), "msg" and the model's fields. Orders stay unpaid unless a
// test's own call to markPaid pays them.
package com.xx.standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {
    public static final int PORT = 18080;

    /** One server action: returns a Map (sent as JSON) or a String (sent as an HTML page). */
    public interface Action {
        Object handle(Request request) throws Exception;
    }

    public static class Request {
        public final String path;
        public final Map<String, String> params;

        Request(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    public static class Account {
        public String uid;
        public String uname;
        public String pwd;
        public String phone = "";
        public String trueName = "";
        public String idCard = "";
        public String openId = "";
        public final Map<String, Object> extra = new ConcurrentHashMap<>();
    }

    public static class Order {
        public String orderId;
        public Account account;
        public final Map<String, String> params = new LinkedHashMap<>();
        public volatile boolean paid;
    }

    private static StandInServer current;

    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    public final Map<String, Account> sessions = new ConcurrentHashMap<>();
    public final Map<String, Order> orders = new ConcurrentHashMap<>();
    /** Every request received, in order: path, then its params. */
    public final List<Request> requests = new ArrayList<>();
    private final Map<String, Action> actions = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    private final HttpServer http;
    private int nextId = 10000;

    private StandInServer(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a fresh server on PORT, stopping the one before. */
    public static synchronized StandInServer start() throws Exception {
        if (current != null) {
            current.stop();
        }
        current = new StandInServer(PORT);
        return current;
    }

    public void stop() {
        http.stop(0);
        if (current == this) {
            current = null;
        }
    }

    /** Registers an action under a path ("/hb", "/xx", …) and a "do" value ("" for none). */
    public void register(String path, String doName, Action action) {
        actions.put(path + "#" + doName, action);
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    public Account addAccount(String uname, String pwd) {
        Account account = new Account();
        account.uid = newId();
        account.uname = uname;
        account.pwd = pwd;
        accounts.put(uname, account);
        return account;
    }

    /** The account linked to a third-party or channel openid, created on first use with an empty password, which no password login accepts. */
    public synchronized Account byOpenId(String openId, String uname) {
        for (Account account : accounts.values()) {
            if (openId.equals(account.openId)) {
                return account;
            }
        }
        Account account = addAccount(uname, "");
        account.openId = openId;
        return account;
    }

    public String newSession(Account account) {
        String token = Integer.toHexString((account.uname + newId()).hashCode()) + newId();
        sessions.put(token, account);
        return token;
    }

    public Order newOrder(Account account, Map<String, String> params) {
        Order order = new Order();
        order.orderId = "O" + newId();
        order.account = account;
        order.params.putAll(params);
        orders.put(order.orderId, order);
        return order;
    }

    /** Only a test's own call marks an order paid. */
    public void markPaid(String orderId) {
        orders.get(orderId).paid = true;
    }

    public synchronized Request lastRequest(String doName) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (doName.equals(requests.get(i).param("do"))) {
                return requests.get(i);
            }
        }
        return null;
    }

    public static Map<String, Object> ok(Object... keyValues) {
        Map<String, Object> reply = reply(1, "ok");
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            reply.put((String) keyValues[i], keyValues[i + 1]);
        }
        return reply;
    }

    public static Map<String, Object> fail(int ret, String msg) {
        return reply(ret, msg);
    }

    private static Map<String, Object> reply(int ret, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("ret", ret);
        reply.put("msg", msg);
        return reply;
    }

    private void serve(HttpExchange exchange) {
        try {
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            parseForm(readBody(exchange.getRequestBody()), params);
            String path = exchange.getRequestURI().getPath();
            Request request = new Request(path, params);
            synchronized (this) {
                requests.add(request);
            }
            Action action = actions.get(path + "#" + request.param("do"));
            Object result = action == null ? fail(0, "unknown action: " + path + " do=" + request.param("do"))
                    : action.handle(request);
            boolean html = result instanceof String;
            byte[] body = (html ? (String) result : gson.toJson(result)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", (html ? "text/html" : "application/json") + "; charset=utf-8");
            exchange.sendResponseHeaders(action == null && html ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            exchange.close();
        }
    }

    private static String readBody(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void parseForm(String form, Map<String, String> into) throws Exception {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }
}
