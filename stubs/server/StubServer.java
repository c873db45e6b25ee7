package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's own REST API (Retrofit base api.tickets.example and the Volley hosts that
 * HttpService.dealUrl rewrites), which can't be had. Not part of the app: the start and the tests run it
 * on 127.0.0.1 and point the app at it through the app's debug API setting (SP debug_custom_api).
 *
 * Answers from a seed file (stubs/server/seed.json, with the routes and lists of every seed-*.json beside it): "lists" holds named record lists, "routes" maps
 * "METHOD path" (path segments in braces match anything) to either a plain body or a rule object:
 *   $list   the list the rule works on
 *   $filter query or path parameter -> record field; a field ending in ~ matches by contains, in @ by a comma
 *           list of values; parameter values "", "0", "-1" mean all (for a field ending in !, they are values too)
 *           a field that is a path reads nested ones: content.content, content['content','title'] (either)
 *   $page   "index" (pageIndex from 1, pageSize) or "key" (nextPageKey is an offset) -> the app's pagination objects
 *   $pastEnd with "key": the last page's key points past the end, to an empty page (screens that stop only on one)
 *   $in     without $page: the records found, as this field of an object ({"addresses": [...]}); with $one, that record
 *   $with   fields put beside $in's ({"success": true} for the app's HttpResult replies)
 *   $one    path (or query) parameter -> field: the one record that matches all; $one and $filter also read
 *           the fields of a posted JSON object ({"followingId": 8}), after the query's and the path's
 *   $add    appends the posted JSON object (id assigned when missing or 0); $remove / $update take a $one match
 *   $set    fields put into the $one match, for a post that carries none (a follow sets "followed"); without
 *           $one, into every record found (a kind of messages read)
 *   $where  field -> value: only records that hold these values are listed (the followed ones)
 *   $count  true: the answer is the number of records found ($where "$me": the account's id; 我的's counts)
 *   $body   the answer of an $add/$remove/$update (default: the record)
 *   $also   a further rule run on the same request, its answer dropped (a post that marks a second list)
 *           or a list of such rules, each run (a 想看 marks the show, its page and the user's feed)
 *   $keep   with $add: fields put into the kept record, made from the posted object and the path's parameters
 *           (a parameter over a posted field of its name): a rule is answered on them ($me: the author, the
 *           account), "$.field" is one of them, "$me" the account's id, "$now" the time, an object is made field
 *           by field; a rule whose $list is "$.field" finds its $one in that list of the record (a 想看 feed
 *           record holding its show)
 *   $missing the answer (or the rule answered) when $one finds nothing (an unknown code, a post with no card)
 *   $error  in an answer: sent as this plain text with status 400, which screens show as the error
 * A field of an answer or of a record that is itself a rule ({"$list": ...}) is sent as that rule's answer (the feed
 * card of the joined communities lists the groups $where subscribed).
 *   $file   a file beside the seed, sent as is (images, media)
 *   $me     field -> like $one, the record of the account the request is logged in as: the session cookie
 *           pner, else the seed's "account" (the standing log-in of the device, the one Driver.logIn stands for);
 *           beside $one, the account's own record of those $one matches (a show's 想看 of this account)
 *   $if     field -> value: the rule is run only when the path, query or posted object holds these values (the
 *           type of a favourite: only a 想看, type 2, marks the show page and the feed)
 *   $session in a plain answer: the path of the user in it ("user", "data.user"); the answer logs that user
 *           in (a new session in cookie pner)
 *   $none   true: an empty body, which the app reads as nothing (no pop box)
 *   $fill   lists -> the answer is the rule's own plain fields (and $body), "{path}" in them read from the posted
 *           object and the record of those lists that $one matches (its keys are posted paths: "goods[0].goodId",
 *           or query parameters when nothing is posted);
 *           "{a*b}" is a product (a total is price x count); $next "list.field" gives {next}, one past that field's
 *           highest; $into keeps the made record, first, in that list (a made order)
 *   $upload field -> keeps the file of a multipart upload and answers {field: its URL}; $uploaded: path
 *           parameter -> that file
 * "{base}" in an answer becomes the server's own URL (image links).
 * Every request is kept (method, path, query, body), so later reads and the tests see what the app sent.
 * The app's fixed https hosts (hosts file) reach the same answers through an https listener (startHttps).
 */
public final class StubServer {

    /** One request as received. */
    public static final class Received {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final String body;

        Received(String method, String path, Map<String, String> query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + (query.isEmpty() ? "" : " " + query) + (body.isEmpty() ? "" : " " + body);
        }
    }

    private final HttpServer http;
    private HttpsServer https;
    private int tunnelPort;
    private final Path dir;
    private final JSONObject routes;
    private final JSONObject lists;
    private final int account;
    private final Map<String, Integer> sessions = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<>();
    private final List<Received> received = Collections.synchronizedList(new ArrayList<>());

    private StubServer(HttpServer http, JSONObject seed, Path dir) {
        this.http = http;
        this.dir = dir;
        this.routes = seed.getJSONObject("routes");
        this.lists = seed.getJSONObject("lists") == null ? new JSONObject() : seed.getJSONObject("lists");
        this.account = seed.getIntValue("account");
    }

    /** The seed file: system property stub.seed, else stubs/server/seed.json under the working directory. */
    public static Path defaultSeed() {
        return Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json"));
    }

    /** Starts on 127.0.0.1 at the given port (0: a free one) with the given seed file. */
    public static StubServer start(int port, Path seed) throws IOException {
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8), Feature.OrderedField);
        // each part of the app keeps its own routes and lists in a seed-<part>.json beside the seed
        try (java.nio.file.DirectoryStream<Path> parts = Files.newDirectoryStream(seed.toAbsolutePath().getParent(), "seed-*.json")) {
            for (Path part : parts) {
                JSONObject more = JSON.parseObject(new String(Files.readAllBytes(part), StandardCharsets.UTF_8), Feature.OrderedField);
                for (String key : new String[]{"routes", "lists"}) {
                    if (more.containsKey(key)) {
                        if (!data.containsKey(key)) data.put(key, new JSONObject(true));
                        data.getJSONObject(key).putAll(more.getJSONObject(key));
                    }
                }
            }
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer server = new StubServer(http, data, seed.toAbsolutePath().getParent());
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        server.startHttps(Integer.getInteger("stub.httpsPort", 443), http.getExecutor());
        return server;
    }

    /**
     * The https listener for the fixed https hosts the app names (App Links list, usage logs), which the hosts
     * file sends to this machine on the default port: 127.0.0.1:443, which root may bind. Its key pair is made
     * by keytool for the names of the hosts file; its certificate goes into the trust store the JVM is given
     * (javax.net.ssl.trustStore and ...Password, pom.xml), which the JVM reads at its first TLS use. When the
     * port is taken (another run's stand-in at the same time, or the stand-in of another Robolectric sandbox in this
     * JVM), it listens on a free port and this JVM's https goes there through the stand-in's CONNECT tunnel
     * (https.proxyHost / https.proxyPort, set by route()).
     */
    private void startHttps(int port, java.util.concurrent.Executor executor) throws IOException {
        String trustStore = System.getProperty("javax.net.ssl.trustStore");
        char[] pass = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        try {
            StringBuilder names = new StringBuilder("SAN=ip:127.0.0.1");
            for (String line : Files.readAllLines(dir.resolve("hosts"))) {
                String[] fields = line.trim().split("\\s+");
                if (fields.length > 1 && !fields[0].startsWith("#")) {
                    names.append(",dns:").append(fields[1]);
                }
            }
            // One key pair a JVM: a stand-in of another Robolectric sandbox in this JVM takes the first one's, which
            // the JVM already trusts.
            String shared = System.getProperty("stub.https.keys");
            File keys = shared != null ? new File(shared) : File.createTempFile("stand-in", ".p12");
            if (shared == null) {
                keys.delete();
                keys.deleteOnExit();
                Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                        "-genkeypair", "-alias", "stand-in", "-keyalg", "RSA", "-validity", "30", "-dname", "CN=stand-in",
                        "-ext", names.toString(), "-storetype", "PKCS12", "-keystore", keys.getPath(),
                        "-storepass", new String(pass)).inheritIO().start();
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool failed");
                }
                System.setProperty("stub.https.keys", keys.getPath());
            }
            KeyStore key = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keys)) {
                key.load(in, pass);
            }
            if (trustStore != null && shared == null) {
                KeyStore trust = KeyStore.getInstance("PKCS12");
                trust.load(null, null);
                trust.setCertificateEntry("stand-in", key.getCertificate("stand-in"));
                new File(trustStore).getAbsoluteFile().getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(trustStore)) {
                    trust.store(out, pass);
                }
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(key, pass);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), null, null);
            try {
                https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            } catch (java.net.BindException e) {
                https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                tunnelPort = tunnel(https.getAddress().getPort(), executor);
            }
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            https.createContext("/", this::handle);
            https.setExecutor(executor);
            https.start();
        } catch (java.security.GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        }
    }

    /**
     * Points this JVM's https at this stand-in's listener (route of the test that runs now): straight to port 443,
     * or through its CONNECT tunnel when the port was taken.
     */
    public void route() {
        if (tunnelPort == 0) {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        } else {
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(tunnelPort));
        }
    }

    /** A CONNECT tunnel to the https listener; its port. */
    private static int tunnel(int httpsPort, java.util.concurrent.Executor executor) throws IOException {
        java.net.ServerSocket tunnel = new java.net.ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        executor.execute(() -> {
            while (true) {
                try {
                    java.net.Socket client = tunnel.accept();
                    executor.execute(() -> connect(client, httpsPort, executor));
                } catch (IOException e) {
                    return;
                }
            }
        });
        return tunnel.getLocalPort();
    }

    private static void connect(java.net.Socket client, int httpsPort, java.util.concurrent.Executor executor) {
        try {
            InputStream in = client.getInputStream();
            // the CONNECT request's head, up to its blank line
            for (int last = 0, c; last != 0x0d0a0d0a; last = last << 8 | c) {
                if ((c = in.read()) < 0) {
                    throw new IOException("no CONNECT");
                }
            }
            java.net.Socket server = new java.net.Socket(InetAddress.getLoopbackAddress(), httpsPort);
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            executor.execute(() -> pipe(server, client));
            pipe(client, server);
        } catch (IOException e) {
            try {
                client.close();
            } catch (IOException ignored) {
                // already gone
            }
        }
    }

    /** Copies one way until either side ends, then closes both. */
    private static void pipe(java.net.Socket from, java.net.Socket to) {
        try (from; to) {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException ignored) {
            // the other side closed
        }
    }

    public static StubServer start() throws IOException {
        return start(0, defaultSeed());
    }

    /** Base URL to put into the app's debug API setting. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        if (https != null) {
            https.stop(0);
        }
    }

    /** The requests received so far, oldest first. */
    public List<Received> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The requests received so far for a method and path ("GET v5/home"). */
    public List<Received> received(String methodAndPath) {
        List<Received> out = new ArrayList<>();
        for (Received r : received()) {
            if ((r.method + " " + r.path).equals(methodAndPath)) {
                out.add(r);
            }
        }
        return out;
    }

    /** Replaces the answer of a route ("GET v2/apkTool/latest"), as the backend's data would change. */
    public synchronized void put(String route, Object answer) {
        routes.put(route, answer);
    }

    /** A named list of the seed as it is now (with what the app added). */
    public synchronized JSONArray list(String name) {
        JSONArray list = lists.getJSONArray(name);
        return list == null ? new JSONArray() : (JSONArray) list.clone();
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath().replaceAll("^/+", "").replaceAll("/+$", "");
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        byte[] raw = readBody(ex.getRequestBody());
        String body = new String(raw, StandardCharsets.UTF_8);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        received.add(new Received(method, path, query, body));

        int status = 200;
        Object answer;
        try {
            if (type.startsWith("application/x-www-form-urlencoded")) {
                query.putAll(parseQuery(body));   // form posts (Volley)
            }
            answer = answer(method, path, query, body, raw, type, me(ex));
            if (answer == null) {
                status = 404;
                answer = error("no route " + method + " " + path);
            }
        } catch (RuntimeException e) {
            status = 500;
            answer = error(String.valueOf(e));
        }
        if (answer instanceof JSONObject && ((JSONObject) answer).containsKey("$session")) {
            JSONObject logIn = ((JSONObject) answer).clone();
            String token = UUID.randomUUID().toString();
            sessions.put(token, ((JSONObject) com.alibaba.fastjson.JSONPath.eval(logIn, "$." + logIn.remove("$session")))
                    .getIntValue("userId"));
            ex.getResponseHeaders().add("Set-Cookie", "pner=" + token + "; Path=/");
            answer = logIn;
        }
        if (answer instanceof JSONObject && ((JSONObject) answer).containsKey("$error")) {
            status = 400;
            answer = ((JSONObject) answer).getString("$error").getBytes(StandardCharsets.UTF_8);
        }
        byte[] out;
        if (answer instanceof JSONObject && ((JSONObject) answer).containsKey("$file")) {
            out = Files.readAllBytes(dir.resolve(((JSONObject) answer).getString("$file")));
            ex.getResponseHeaders().set("Content-Type", contentType(((JSONObject) answer).getString("$file")));
        } else if (answer instanceof byte[]) {
            out = (byte[]) answer;
            ex.getResponseHeaders().set("Content-Type", contentType(path));
        } else {
            out = JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect)
                    .replace("{base}", url()).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String contentType(String name) {
        String type = URLConnection.guessContentTypeFromName(name);
        return type == null ? "application/octet-stream" : type;
    }

    /** The account a request is logged in as: its session cookie's, else the seed's standing account. */
    private int me(HttpExchange ex) {
        for (String cookies : ex.getRequestHeaders().getOrDefault("Cookie", Collections.emptyList())) {
            for (String cookie : cookies.split(";\\s*")) {
                Integer user = cookie.startsWith("pner=") ? sessions.get(cookie.substring(5)) : null;
                if (user != null) {
                    return user;
                }
            }
        }
        return account;
    }

    /** The file part of a multipart body as {file name, bytes}, or null. */
    private static Object[] filePart(byte[] raw, String type) {
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        int name = text.indexOf("filename=\"");
        if (name < 0 || !type.contains("boundary=")) {
            return null;
        }
        int from = text.indexOf("\r\n\r\n", name) + 4;
        int to = text.indexOf("\r\n--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), from);
        return new Object[]{text.substring(name + 10, text.indexOf('"', name + 10)), Arrays.copyOfRange(raw, from, to)};
    }

    private static JSONObject error(String message) {
        JSONObject e = new JSONObject();
        e.put("message", message);
        return e;
    }

    private synchronized Object answer(String method, String path, Map<String, String> query, String body,
                                       byte[] raw, String type, int me) {
        Map<String, String> params = null;
        Object rule = null;
        for (Map.Entry<String, Object> route : routes.entrySet()) {
            Map<String, String> p = match(route.getKey(), method, path);
            // a literal segment wins over a {parameter}: v1/feed/banner before v1/feed/{userId}
            if (p != null && (params == null || p.size() < params.size())) {
                params = p;
                rule = route.getValue();
            }
        }
        if (rule == null) {
            return null;
        }
        Object also = rule instanceof JSONObject ? ((JSONObject) rule).get("$also") : null;
        for (Object each : also instanceof JSONArray ? (JSONArray) also : also == null ? Collections.emptyList() : Collections.singletonList(also)) {
            apply(each, new LinkedHashMap<>(params), query, body, raw, type, me);
        }
        Object out = apply(rule, params, query, body, raw, type, me);
        if (out == null && rule instanceof JSONObject && ((JSONObject) rule).containsKey("$missing")) {
            out = apply(((JSONObject) rule).get("$missing"), params, query, body, raw, type, me);
        }
        return fill(out, query, me);
    }

    /** A field of a kept record ($keep) made from the posted object and the path's parameters. */
    private Object keep(Object how, JSONObject posted, int me) {
        if ("$now".equals(how)) {
            return System.currentTimeMillis();
        }
        if ("$me".equals(how)) {
            return me;
        }
        if (how instanceof String && ((String) how).startsWith("$.")) {
            return com.alibaba.fastjson.JSONPath.eval(posted, (String) how);
        }
        if (!(how instanceof JSONObject)) {
            return how;
        }
        JSONObject rule = (JSONObject) how;
        String from = rule.getString("$list");
        if (from != null && from.startsWith("$.")) {
            Map<String, String> values = new LinkedHashMap<>();
            posted.forEach((k, v) -> values.put(k, String.valueOf(v)));
            Object in = com.alibaba.fastjson.JSONPath.eval(posted, from);
            return first(in instanceof JSONArray ? (JSONArray) in : new JSONArray(), rule.getJSONObject("$one"), values);
        }
        if (from != null) {
            return apply(rule, new LinkedHashMap<>(), new LinkedHashMap<>(), posted.toJSONString(), new byte[0], "", me);
        }
        JSONObject out = new JSONObject(new LinkedHashMap<>());
        rule.forEach((k, v) -> out.put(k, keep(v, posted, me)));
        return out;
    }

    /** A copy of the answer with each field that is a rule ({"$list": ...}) replaced by that rule's answer. */
    private Object fill(Object answer, Map<String, String> query, int me) {
        if (answer instanceof JSONArray) {
            JSONArray out = new JSONArray();
            for (Object o : (JSONArray) answer) {
                out.add(fill(o, query, me));
            }
            return out;
        }
        if (!(answer instanceof JSONObject)) {
            return answer;
        }
        JSONObject out = new JSONObject(new LinkedHashMap<>());
        ((JSONObject) answer).forEach((k, v) -> out.put(k, v instanceof JSONObject && ((JSONObject) v).containsKey("$list")
                ? apply(v, new LinkedHashMap<>(), query, "", new byte[0], "", me) : fill(v, query, me)));
        return out;
    }

    /** The answer of one rule (a route's, or its $also) to the request. */
    private Object apply(Object rule, Map<String, String> params, Map<String, String> query, String body,
                         byte[] raw, String type, int me) {
        if (rule instanceof JSONObject && ((JSONObject) rule).containsKey("$upload")) {
            Object[] file = filePart(raw, type);
            if (file == null) {
                return null;
            }
            String name = (uploads.size() + 1) + "-" + file[0];
            uploads.put(name, (byte[]) file[1]);
            JSONObject out = new JSONObject();
            out.put(((JSONObject) rule).getString("$upload"), "{base}uploads/" + name);
            return out;
        }
        if (rule instanceof JSONObject && ((JSONObject) rule).containsKey("$uploaded")) {
            return uploads.get(params.get(((JSONObject) rule).getString("$uploaded")));
        }
        if (rule instanceof JSONObject && ((JSONObject) rule).getBooleanValue("$none")) {
            return new byte[0];
        }
        if (rule instanceof JSONObject && ((JSONObject) rule).containsKey("$fill")) {
            return made((JSONObject) rule, body, query);
        }
        if (!(rule instanceof JSONObject) || !((JSONObject) rule).containsKey("$list")) {
            // a plain answer
            return rule;
        }
        JSONObject r = (JSONObject) rule;
        Map<String, String> values = new LinkedHashMap<>();
        if (body.trim().startsWith("{")) {
            JSON.parseObject(body).forEach((k, v) -> values.put(k, String.valueOf(v)));   // a posted JSON object's fields
        }
        values.putAll(query);
        values.putAll(params);   // $if, $one and $filter read the path's parameters, the query's and the posted object's
        if (r.containsKey("$if") && !r.getJSONObject("$if").entrySet().stream()
                .allMatch(w -> String.valueOf(w.getValue()).equals(values.get(w.getKey())))) {
            return null;
        }
        JSONArray list = lists.getJSONArray(r.getString("$list"));
        if (list == null) {
            list = new JSONArray();
            lists.put(r.getString("$list"), list);
        }
        if (r.getBooleanValue("$add")) {
            JSONObject item = body.trim().startsWith("{") ? JSON.parseObject(body) : new JSONObject(new LinkedHashMap<>(query));
            if (!item.containsKey("id") || "0".equals(String.valueOf(item.get("id")))) {
                long max = 0;
                for (Object o : list) {
                    max = Math.max(max, ((JSONObject) o).getLongValue("id"));
                }
                item.put("id", max + 1);
            }
            if (r.containsKey("$keep")) {
                JSONObject from = item.clone();
                from.putAll(params);
                r.getJSONObject("$keep").forEach((k, v) -> {
                    item.put(k, keep(v, from, me));
                    from.put(k, item.get(k));   // a later field may read this one
                });
            }
            list.add(0, item);
            return r.containsKey("$body") ? r.get("$body") : item;
        }
        JSONObject oneBy = r.containsKey("$one") || r.containsKey("$me") ? new JSONObject(new LinkedHashMap<>()) : null;
        if (r.containsKey("$one")) {
            oneBy.putAll(r.getJSONObject("$one"));
        }
        if (r.containsKey("$me")) {   // alone, or beside $one: the account's own record of those
            params.put("$me", String.valueOf(me));
            values.put("$me", String.valueOf(me));
            oneBy.put("$me", r.getString("$me"));
        }
        if (oneBy != null) {
            JSONObject one = first(list, oneBy, values);
            if (one == null) {
                return null;
            }
            if (r.getBooleanValue("$remove")) {
                list.remove(one);
                return r.containsKey("$body") ? r.get("$body") : one;
            }
            if (r.containsKey("$set")) {
                one.putAll(r.getJSONObject("$set"));
                return r.containsKey("$body") ? r.get("$body") : one;
            }
            if (r.getBooleanValue("$update") && body.trim().startsWith("{")) {
                one.putAll(JSON.parseObject(body));
                return r.containsKey("$body") ? r.get("$body") : one;
            }
            return r.containsKey("$in") ? in(r, one) : one;
        }
        JSONArray found = new JSONArray();
        for (Object o : list) {
            if ((r.getJSONObject("$filter") == null || matches((JSONObject) o, r.getJSONObject("$filter"), values, false))
                    && (r.getJSONObject("$where") == null || r.getJSONObject("$where").entrySet().stream()
                    .allMatch(w -> String.valueOf("$me".equals(w.getValue()) ? me : w.getValue()).equals(String.valueOf(((JSONObject) o).get(w.getKey())))))) {
                found.add(o);
            }
        }
        if (r.getBooleanValue("$count")) {
            return found.size();
        }
        if (r.containsKey("$set")) {
            found.forEach(o -> ((JSONObject) o).putAll(r.getJSONObject("$set")));
            return r.containsKey("$body") ? r.get("$body") : found;
        }
        String page = r.getString("$page");
        if (page == null) {
            if (r.containsKey("$in")) {
                return in(r, found);
            }
            return found;
        }
        int size = intOf(query.get("pageSize"), 20);
        JSONObject out = new JSONObject(new LinkedHashMap<>());
        int from;
        if (page.equals("key")) {
            from = intOf(query.get("nextPageKey"), 0);
        } else {
            int index = Math.max(1, intOf(query.get("pageIndex"), 1));
            from = (index - 1) * size;
            out.put("pageIndex", index);
            out.put("pageSize", size);
            out.put("totalNum", found.size());
        }
        int to = Math.min(found.size(), from + size);
        out.put("data", from < to ? new JSONArray(found.subList(from, to)) : new JSONArray());
        out.put("hasMore", to < found.size());
        if (page.equals("key")) {
            out.put("nextPageKey", to < found.size() || r.getBooleanValue("$pastEnd") && from < to ? String.valueOf(to) : "");
        }
        return out;
    }

    /** $fill: the answer made of the rule's own plain fields, read from the posted object and the $one match. */
    private Object made(JSONObject rule, String body, Map<String, String> query) {
        JSONObject posted = body.trim().startsWith("{") ? JSON.parseObject(body) : new JSONObject();
        JSONObject from = new JSONObject(new LinkedHashMap<>());
        if (rule.containsKey("$one")) {
            Map<String, String> values = new LinkedHashMap<>();
            rule.getJSONObject("$one").keySet().forEach(k -> values.put(k, posted.isEmpty() ? query.get(k)
                    : String.valueOf(com.alibaba.fastjson.JSONPath.eval(posted, "$." + k))));
            for (Object name : rule.getJSONArray("$fill")) {
                JSONObject one = first(lists.getJSONArray((String) name), rule.getJSONObject("$one"), values);
                if (one != null) {
                    from.putAll(one);
                    break;
                }
            }
            if (from.isEmpty()) {
                return null;
            }
        }
        from.putAll(posted);
        if (rule.containsKey("$next")) {
            String[] at = rule.getString("$next").split("\\.");
            from.put("next", lists.getJSONArray(at[0]).stream().mapToLong(o -> ((JSONObject) o).getLongValue(at[1])).max().orElse(0) + 1);
        }
        JSONObject made = new JSONObject(new LinkedHashMap<>());
        rule.forEach((k, v) -> {
            if (!k.startsWith("$")) {
                made.put(k, filled(v, from));
            }
        });
        if (rule.containsKey("$into")) {
            lists.getJSONArray(rule.getString("$into")).add(0, made);
        }
        return rule.containsKey("$body") ? filled(rule.get("$body"), from) : made;
    }

    /**
     * A copy of a $fill field: a string "{path}" is the value there, "{a*b}" the product of the two (a total is a
     * product: price x count), a "{path}" within a text its words; "{base}" and paths not there stay as they are.
     */
    private static Object filled(Object v, JSONObject from) {
        if (v instanceof JSONArray) {
            JSONArray out = new JSONArray();
            ((JSONArray) v).forEach(o -> out.add(filled(o, from)));
            return out;
        }
        if (v instanceof JSONObject) {
            JSONObject out = new JSONObject(new LinkedHashMap<>());
            ((JSONObject) v).forEach((k, o) -> out.put(k, filled(o, from)));
            return out;
        }
        if (!(v instanceof String)) {
            return v;
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\{([^{}]+)}").matcher((String) v);
        StringBuffer text = new StringBuffer();
        while (m.find()) {
            String[] paths = m.group(1).split("\\*");
            Object value = com.alibaba.fastjson.JSONPath.eval(from, "$." + paths[0]);
            for (int i = 1; i < paths.length && value != null; i++) {
                Object by = com.alibaba.fastjson.JSONPath.eval(from, "$." + paths[i]);
                value = by == null ? null : new java.math.BigDecimal(value.toString()).multiply(new java.math.BigDecimal(by.toString()));
            }
            if (value != null && m.group().equals(v)) {
                return value;
            }
            m.appendReplacement(text, java.util.regex.Matcher.quoteReplacement(value == null ? m.group() : value instanceof Number
                    ? new java.math.BigDecimal(value.toString()).stripTrailingZeros().toPlainString() : value.toString()));
        }
        m.appendTail(text);
        return text.toString();
    }

    private static JSONObject in(JSONObject rule, Object found) {
        JSONObject out = new JSONObject(new LinkedHashMap<>());
        if (rule.containsKey("$with")) {
            out.putAll(rule.getJSONObject("$with"));
        }
        out.put(rule.getString("$in"), found);
        return out;
    }

    /** Path parameters when "METHOD pattern" matches the request, else null. */
    private static Map<String, String> match(String route, String method, String path) {
        int space = route.indexOf(' ');
        if (!route.substring(0, space).equals(method)) {
            return null;
        }
        String[] want = route.substring(space + 1).replaceAll("^/+", "").split("/");
        String[] got = path.split("/");
        if (want.length != got.length) {
            return null;
        }
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < want.length; i++) {
            if (want[i].startsWith("{") && want[i].endsWith("}")) {
                params.put(want[i].substring(1, want[i].length() - 1), decode(got[i]));
            } else if (!want[i].equals(got[i])) {
                return null;
            }
        }
        return params;
    }

    /** The first record of a list that matches all the fields ($one), or null. */
    private static JSONObject first(List<Object> list, JSONObject fields, Map<String, String> values) {
        for (Object o : list) {
            if (matches((JSONObject) o, fields, values, true)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static boolean matches(JSONObject item, JSONObject fields, Map<String, String> values, boolean strict) {
        for (Map.Entry<String, Object> f : fields.entrySet()) {
            String value = values.get(f.getKey());
            String field = String.valueOf(f.getValue());
            boolean exact = field.endsWith("!");
            field = exact ? field.substring(0, field.length() - 1) : field;
            if (!strict && !exact && (value == null || value.isEmpty() || value.equals("0") || value.equals("-1"))) {
                continue;
            }
            char how = field.endsWith("~") || field.endsWith("@") ? field.charAt(field.length() - 1) : '=';
            String name = how == '=' ? field : field.substring(0, field.length() - 1);
            Object have = item.get(name);
            if (have == null && name.matches(".*[.\\[].*")) {   // a path: nested fields (content.content)
                have = com.alibaba.fastjson.JSONPath.eval(item, "$." + name);
            }
            if (have == null || value == null) {
                return false;
            }
            String text = have.toString();
            boolean ok = how == '~' ? text.toLowerCase().contains(value.toLowerCase())
                    : how == '@' ? Arrays.asList(value.split(",")).contains(text) : text.equals(value);
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    private static int intOf(String s, int fallback) {
        try {
            return s == null || s.isEmpty() ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            // a repeated parameter (a list: ids=1&ids=2) reads as "1,2"
            out.merge(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)), (a, b) -> a + "," + b);
        }
        return out;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the stand-in on its own: java server.StubServer [port] [seed]. */
    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                args.length > 1 ? Paths.get(args[1]) : defaultSeed());
        System.out.println("stub server at " + s.url());
        Thread.currentThread().join();
    }
}
