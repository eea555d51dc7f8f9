/*
 * Stand-in for the door-cloud server, which cannot be reached here: an HTTP server on 127.0.0.1 that
 * answers findUnit.do from the units in doorcloud-units.json. The app is pointed at it by the system
 * property doorcloud.server (see HttpRequester).
 */
package com.qualetro.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class DoorCloudServer {

    private final JsonArray units;
    private final HttpServer server;

    public DoorCloudServer() throws IOException {
        try (InputStreamReader in = new InputStreamReader(
                DoorCloudServer.class.getResourceAsStream("/doorcloud-units.json"), StandardCharsets.UTF_8)) {
            units = JsonParser.parseReader(in).getAsJsonArray();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/doorcloud/appcity/findUnit.do", this::findUnit);
        server.start();
    }

    /** What the property doorcloud.server is set to. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void findUnit(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
        }
        JsonObject answer = new JsonObject();
        if (!md5Hex(query.get("COMMUNITYID") + query.get("TIMESTAMP")).equals(query.get("FKEY"))) {
            answer.addProperty("code", "102");
            answer.addProperty("msg", "密钥校验失败");
        } else {
            JsonObject unit = find(query);
            answer.addProperty("code", unit == null ? "103" : "101");
            answer.addProperty("msg", unit == null ? "该房号不存在" : "成功");
            answer.add("data", unit);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject find(Map<String, String> query) {
        for (JsonElement element : units) {
            JsonObject unit = element.getAsJsonObject();
            boolean matches = true;
            for (String key : new String[]{"COMMUNITYID", "BLOCKNO", "CELLNO", "UNITNO"}) {
                matches &= unit.get(key).getAsString().equals(query.get(key));
            }
            if (matches) {
                return unit;
            }
        }
        return null;
    }

    private static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
