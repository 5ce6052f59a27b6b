// Stand-in for the unified SDK's token-verify server (a game server), which can't be had here.
// It listens at the verifyUrl of usdk.properties and answers each check from the request alone.
package com.zenvoza.usdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenVerifyServer {

    private HttpServer server;

    public void start() throws IOException {
        Properties settings = new Properties();
        try (InputStream in = TokenVerifyServer.class.getResourceAsStream("/usdk.properties")) {
            settings.load(in);
        }
        URL url = new URL(settings.getProperty("verifyUrl"));
        server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        server.createContext(url.getPath(), this::verify);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** A non-empty token for a uin is accepted with a unique key for the uin and a fresh token. */
    private void verify(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                form.put(URLDecoder.decode(keyValue[0], "UTF-8"), URLDecoder.decode(keyValue[1], "UTF-8"));
            }
        }
        String uin = form.get("uin");
        String token = form.get("token");
        JSONObject answer = new JSONObject();
        try {
            if (uin == null || uin.isEmpty() || token == null || token.isEmpty()) {
                answer.put("code", 1).put("msg", "token无效");
            } else {
                answer.put("code", 0).put("msg", "ok")
                        .put("uSdkUniqueKey", "usdk_" + uin)
                        .put("uSdkToken", UUID.randomUUID().toString());
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
