package appserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A small working replacement for the app's server, which can't be had here: GET /module?method=..&methodpara=..
 * &userid=..&timestamp=..&sign=.. on 127.0.0.1 answers {"code", "message", "data"} from stubs/appserver/data.json,
 * and GET /name.png the image of that name in stubs/appserver.
 */
public class AppServer {
    private static final File DIR = new File("stubs/appserver");
    /** Each reportadaction's parameters, in order. */
    public final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<>());
    /** The data file: the sign key and one entry per method. */
    public final JSONObject data;
    private final Map<String, JSONObject> users = new HashMap<>();
    private final HttpServer server;

    /** Runs alone; the port is that of the app's server_url setting. */
    public static void main(String[] args) throws IOException {
        new AppServer(args.length > 0 ? Integer.parseInt(args[0]) : 8086);
    }

    public AppServer(int port) throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(new File(DIR, "data.json").toPath()), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File image = new File(DIR, new File(path).getName());
        byte[] body = path.endsWith(".png") && image.isFile() ? Files.readAllBytes(image.toPath())
                : answer(parse(exchange.getRequestURI().getRawQuery())).toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject answer(Map<String, String> query) {
        String method = query.get("method");
        String para = query.getOrDefault("methodpara", "");
        String sign = md5(method + para + query.getOrDefault("userid", "") + query.get("timestamp")
                + data.getString("signkey"));
        if (method == null || !sign.equals(query.get("sign"))) {
            return reply("1", "bad sign", null);
        }
        if (method.equals("userautologin")) {
            return login(parse(para));
        }
        if (method.equals("reportadaction")) {
            reports.add(parse(para));
            return reply("0", "ok", null);
        }
        return data.containsKey(method) ? reply("0", "ok", data.get(method)) : reply("2", "no " + method, null);
    }

    /** A new user for an unknown opensite and openid; a known one must bring its userpass. */
    private JSONObject login(Map<String, String> para) {
        String key = para.get("opensite") + "/" + para.get("openid");
        JSONObject user = users.get(key);
        if (user == null) {
            user = new JSONObject();
            user.put("userId", String.valueOf(users.size() + 1));
            user.put("userPass", UUID.randomUUID().toString());
            user.put("nickName", "读者" + user.getString("userId"));
            users.put(key, user);
        } else if (!user.getString("userPass").equals(para.get("userpass"))) {
            return reply("3", "wrong userpass", null);
        }
        JSONObject result = new JSONObject(new HashMap<>(data.getJSONObject("userautologin")));
        result.put("userInfo", user);
        return reply("0", "ok", result);
    }

    private static JSONObject reply(String code, String message, Object data) {
        JSONObject reply = new JSONObject();
        reply.put("code", code);
        reply.put("message", message);
        reply.put("data", data);
        return reply;
    }

    private static Map<String, String> parse(String text) {
        Map<String, String> map = new HashMap<>();
        for (String item : text == null ? new String[0] : text.split("&")) {
            int index = item.indexOf('=');
            if (index > 0) {
                try {
                    map.put(item.substring(0, index), URLDecoder.decode(item.substring(index + 1), "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return map;
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
