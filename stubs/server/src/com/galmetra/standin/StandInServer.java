/*
 * Stand-in backend for the app: a small HTTP server on 127.0.0.1 that answers the calls of the
 * log-in path (corp check, password / WeChat / single sign-on log-in, user info, cloud settings,
 * app base info, start-up ad, captcha, app version, pop-up and ad lists, keep-alive, log-out) from
 * the request and a data file (stubs/server/data.json: the corps with their users, settings and
 * lists; the images they name lie in stubs/server/files and are served under /files/). It is not part of the app: plain JDK 17, no libraries. The app is pointed at it with the
 * system properties of AppEnvConstants, e.g. -Dapp.host=127.0.0.1:PORT
 * -Dapp.baseUrl=http://127.0.0.1:PORT/open/ (the open API's sign needs "open" in the URL).
 *
 * Run: java -cp <classes> com.galmetra.standin.StandInServer [port] [data file]
 * (or -Dstandin.port / -Dstandin.data); port defaults to 8080, 0 picks a free one; the first line
 * printed is "port=NNNNN". Tests start it in the same JVM with
 * new StandInServer(dataFile, 0).start() and stop it with stop().
 */
package com.galmetra.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The HTTP side: finds the endpoint by the end of the path (so any baseUrl directory works),
 * reads the form or JSON parameters and the session, checks the open API's sign, and writes the
 * reply in the envelope each side of the app reads.
 * <ul>
 * <li>Open API (Java UcService, form POST): the session is the form field session_; success is
 * {"code":1001,"msg":"","result":...}; a refusal is HTTP 400 with
 * {"errorCode":...,"errorCause":AES hex of the message (plain for a missing session)
 * [,"verifyCode":AES hex of a captcha]}.</li>
 * <li>JSON API (Kotlin RetrofitManager): the session is the cookie eln_session_id; success is
 * {"code":1001,"msg":"","bizResult":...}; a refusal is {"code":N,"msg":message,"bizResult":null}.</li>
 * </ul>
 */
public final class StandInServer {

    /**
     * start parses the data file into a fresh Backend and binds the JDK HttpServer with a pool of
     * four threads. Only after binding does it set backend.fileBase, since with port 0 the port is
     * known only then; stop shuts both down, and a later start begins again from the file. handle
     * routes each request: /files/ first, then the raw endpoints, whose params also get each
     * request header as header:name, then the open or JSON API by path suffix. params reads the
     * query before the body, so a body field replaces a query field of the same name. A
     * RuntimeException becomes a 500 JSON reply, and every exchange is closed and its path added
     * to answered, failed ones included.
     */
    private static final int SUCCESS = 1001;
    private static final String FILES = "/files/";
    /** Files uploaded by the app (see Backend.uploads). */

    private final Path dataFile;
    private final int port;
    private HttpServer server;
    private ExecutorService executor;
    private Backend backend;
    /** The paths of the calls answered so far, oldest first (read by the tests, to wait for a call the app sends and forgets). */
    private final List<String> answered = new java.util.concurrent.CopyOnWriteArrayList<>();

    /**
     * @param port 0 for any free port
     */
    public StandInServer(Path dataFile, int port) {
        this.dataFile = dataFile;
        this.port = port;
    }

    /**
     * Reads the data file and starts listening on 127.0.0.1; every start begins with no sessions.
     *
     * @return the port bound
     */
    @SuppressWarnings("unchecked")
    public synchronized int start() throws IOException {
        Object data = Json.parse(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
        if (!(data instanceof Map)) {
            throw new IOException(dataFile + ": not a JSON object");
        }
        backend = new Backend((Map<String, Object>) data);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        backend.fileBase = "http://127.0.0.1:" + server.getAddress().getPort();
        return server.getAddress().getPort();
    }

    /** The password reset code last mailed to the user (read by the tests, as from the mailbox). */
    public String mailboxCode(String corpCode, String loginName) {
        return backend.mailboxCode(corpCode, loginName);
    }

    /** The face verifications logged so far, oldest first (each faceSupplier, fromScene, identifyResult, userId). */
    /** The test's own payment of a WeChat Pay order (by out_trade_no): nothing else pays one. */
    public void payWxOrder(String outTradeNo) {
        backend.payWxOrder(outTradeNo);
    }

    public List<Map<String, Object>> faceLogs() {
        return new ArrayList<>(backend.faceLogs);
    }

    /** The user's study record of the course that the server keeps, or null before any was sent. */
    public Map<String, Object> studyRecord(String userId, String courseId) {
        return backend.studyRecords.get(userId + "/" + courseId);
    }

    /** The user's record of a video of an online video course, or null before any was sent. */
    public Map<String, Object> videoRecord(String userId, String courseId, String resourceId) {
        return backend.videoRecords.get(userId + "/" + courseId + "/" + resourceId);
    }

    /** How many calls whose path ends with pathEnd (e.g. "video/saveComment.do") the server has answered so far. */
    public long answered(String pathEnd) {
        return answered.stream().filter(path -> path.endsWith(pathEnd)).count();
    }

    /** The study events uploaded so far, oldest first (each with its userId). */
    public List<Map<String, Object>> studyLogs() {
        return new ArrayList<>(backend.studyLogs);
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    public static void main(String[] args) throws IOException {
        String port = args.length > 0 ? args[0] : System.getProperty("standin.port", "8080");
        String data = args.length > 1 ? args[1] : System.getProperty("standin.data", "stubs/server/data.json");
        int bound = new StandInServer(Paths.get(data), Integer.parseInt(port.trim())).start();
        System.out.println("port=" + bound);
        System.out.flush();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8");
            if (path.startsWith(FILES)) {
                sendFile(exchange, path.substring(FILES.length()));
                return;
            }
            Backend.Endpoint raw = find(backend.rawApi, path);
            if (raw != null) {
                Map<String, String> params = params(exchange);
                // outside services read their callers' headers too (the Janus client's id and secret)
                exchange.getRequestHeaders().forEach((name, values) -> params.put("header:" + name.toLowerCase(), values.get(0)));
                answerRaw(exchange, params, raw);
                return;
            }
            Backend.Endpoint open = find(backend.openApi, path);
            Backend.Endpoint json = find(backend.jsonApi, path);
            if (open == null && json == null) {
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("errorCode", "404");
                body.put("errorCause", "No endpoint " + path);
                reply(exchange, 404, body);
                return;
            }
            Map<String, String> params = params(exchange);
            // A path both sides call (live/getCoinAmount.do) is the open API's when signed.
            if (open != null && (json == null || params.containsKey("appKey_"))) {
                answerOpenApi(exchange, path, params, open);
            } else {
                answerJsonApi(exchange, params, json);
            }
        } catch (RuntimeException e) {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("errorCode", "500");
            body.put("errorCause", String.valueOf(e));
            reply(exchange, 500, body);
        } finally {
            exchange.close();
            answered.add(exchange.getRequestURI().getPath());
        }
    }

    /** The server's own files (images of ads and pop-ups, H5 pages), in the folder files/ beside the data file. */
    private void sendFile(HttpExchange exchange, String name) throws IOException {
        byte[] uploaded = backend.uploads.get(name);
        if (uploaded != null) {
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
            exchange.sendResponseHeaders(200, uploaded.length);
            exchange.getResponseBody().write(uploaded);
            return;
        }
        Path folder = dataFile.toAbsolutePath().getParent().resolve("files");
        Path file = folder.resolve(name).normalize();
        if (!file.startsWith(folder) || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type",
                name.endsWith(".html") ? "text/html; charset=utf-8" : "image/png");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    private static Backend.Endpoint find(Map<String, Backend.Endpoint> endpoints, String path) {
        for (Map.Entry<String, Backend.Endpoint> entry : endpoints.entrySet()) {
            if (path.endsWith("/" + entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }

    /** The log-in's endpoints (LoginPresenter, WelcomeModel). */
    private static final List<String> LOG_IN = Arrays.asList("uc/checkCustomCorp.do", "uc/login.do",
            "uc/thirdPartyWxLoginV2.do", "uc/sso.do", "uc/getUserInfo.do");

    private void answerOpenApi(HttpExchange exchange, String path, Map<String, String> params,
            Backend.Endpoint endpoint) throws IOException {
        try {
            checkSign(exchange, path, params);
            Object result = endpoint.answer(new Backend.Call(params, params.get("session_")));
            if (result instanceof Backend.WholeReply) {
                reply(exchange, 200, ((Backend.WholeReply) result).body);
                return;
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("code", SUCCESS);
            body.put("msg", "");
            body.put("result", result);
            reply(exchange, 200, body);
        } catch (Backend.Refusal refusal) {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("errorCode", refusal.code);
            // The log-in AES-decodes the causes it shows; the other screens show a cause as it is.
            body.put("errorCause", LOG_IN.stream().noneMatch(name -> path.endsWith("/" + name))
                    ? refusal.getMessage() : Ciphers.aesEncode(backend.aesKey(), refusal.getMessage()));
            if (refusal.captcha != null) {
                body.put("verifyCode", Ciphers.aesEncode(backend.aesKey(), refusal.captcha));
            }
            reply(exchange, 400, body);
        }
    }

    /** An outside service's reply: the answer is the whole body, a refusal a 400 with its message. */
    private static void answerRaw(HttpExchange exchange, Map<String, String> params,
            Backend.Endpoint endpoint) throws IOException {
        try {
            Object answer = endpoint.answer(new Backend.Call(params, null));
            if (answer instanceof String) {
                // an XML answer (WeChat Pay's API)
                byte[] bytes = ((String) answer).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
                return;
            }
            reply(exchange, 200, answer);
        } catch (Backend.Refusal refusal) {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("error_code", refusal.code);
            body.put("error_msg", refusal.getMessage());
            // 401 asks the caller to sign in (the mall's gateway without a Janus token)
            reply(exchange, "401".equals(refusal.code) ? 401 : 400, body);
        }
    }

    private void answerJsonApi(HttpExchange exchange, Map<String, String> params,
            Backend.Endpoint endpoint) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        try {
            Object result = endpoint.answer(new Backend.Call(params, cookie(exchange, "eln_session_id")));
            body.put("code", SUCCESS);
            body.put("msg", "");
            body.put("bizResult", result);
        } catch (Backend.Refusal refusal) {
            body.put("code", Integer.parseInt(refusal.code));
            body.put("msg", refusal.getMessage());
            body.put("bizResult", null);
        }
        reply(exchange, 200, body);
    }

    /**
     * As AppendPostParamUtil: sign_ = upper-case MD5 of appSecret|M|appSecret, M being the part of
     * the URL (as the app wrote it, without the query) after the first "open" and before the next
     * '.'.
     */
    private void checkSign(HttpExchange exchange, String path, Map<String, String> params)
            throws Backend.Refusal {
        if (!backend.appKey().equals(params.get("appKey_"))) {
            throw new Backend.Refusal(Backend.BAD_SIGN, "Unknown app key");
        }
        String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + path;
        String[] split = url.split("open");
        String method = null;
        if (split.length >= 2) {
            String[] methodSplit = split[1].split("\\.");
            if (methodSplit.length >= 2) {
                method = methodSplit[0];
            }
        }
        String secret = backend.appSecret();
        String sign = Ciphers.md5Upper(secret + "|" + method + "|" + secret);
        if (!sign.equals(params.get("sign_"))) {
            throw new Backend.Refusal(Backend.BAD_SIGN, "Wrong request sign");
        }
    }

    /**
     * The query parameters, then the body's: form fields, or the members of a JSON object (a
     * member that is itself an object or array as its JSON text).
     */
    @SuppressWarnings("unchecked")
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        readForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] bytes = readBytes(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data") && type.contains("boundary=")) {
            readMultipart(bytes, type.substring(type.indexOf("boundary=") + 9), params);
            return params;
        }
        String body = new String(bytes, StandardCharsets.UTF_8);
        if ((type != null && type.contains("json")) || body.trim().startsWith("{") || body.trim().startsWith("[")) {
            if (!body.trim().isEmpty()) {
                Object parsed = Json.parse(body);
                if (parsed instanceof List) {
                    params.put("_body", body);
                }
                if (parsed instanceof Map) {
                    for (Map.Entry<String, Object> entry : ((Map<String, Object>) parsed).entrySet()) {
                        Object value = entry.getValue();
                        params.put(entry.getKey(), value == null ? null
                                : value instanceof Map || value instanceof List ? Json.write(value)
                                : value.toString());
                    }
                }
            }
        } else if (body.trim().startsWith("<")) {
            params.put("_body", body);
        } else {
            readForm(body, params);
        }
        return params;
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    /**
     * The parts of a multipart/form-data body: a field's text under its name; a file's content
     * in Base64 under its name, and its file name under name + ".name".
     */
    private static void readMultipart(byte[] body, String boundary, Map<String, String> into) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"")
                    .matcher(headerEnd < 0 ? "" : part.substring(0, headerEnd));
            if (!name.find()) {
                continue;
            }
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            byte[] raw = content.getBytes(StandardCharsets.ISO_8859_1);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"")
                    .matcher(part.substring(0, headerEnd));
            if (file.find()) {
                into.put(name.group(1), java.util.Base64.getEncoder().encodeToString(raw));
                into.put(name.group(1) + ".name", file.group(1));
            } else {
                into.put(name.group(1), new String(raw, StandardCharsets.UTF_8));
            }
        }
    }

    private static void readForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static String cookie(HttpExchange exchange, String name) {
        List<String> headers = exchange.getRequestHeaders().get("Cookie");
        if (headers == null) {
            return null;
        }
        for (String header : headers) {
            for (String part : header.split(";")) {
                String cookie = part.trim();
                if (cookie.startsWith(name + "=")) {
                    return cookie.substring(name.length() + 1);
                }
            }
        }
        return null;
    }

    private static void reply(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = Json.write(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
