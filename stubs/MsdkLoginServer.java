/*
 * Stand-in for the MSDK login server (the game's sign-in server): not the real server.
 * Run: java stubs/MsdkLoginServer.java PORT  (listens on 127.0.0.1)
 * A POST whose body is a JSON object gets {"code":0,"data":{"uid":...,"token":...}} with a uid and token it issues;
 * any other body gets a non-zero code and a message.
 */

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class MsdkLoginServer {

    public static void main(String[] args) throws Exception {
        AtomicLong nextUid = new AtomicLong(100000);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/login", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            String answer;
            if ("POST".equals(exchange.getRequestMethod()) && body.startsWith("{") && body.endsWith("}")) {
                answer = "{\"code\":0,\"data\":{\"uid\":\"" + nextUid.incrementAndGet() + "\",\"token\":\"" + UUID.randomUUID() + "\"}}";
            } else {
                answer = "{\"code\":1,\"message\":\"login needs a POST with a JSON object\"}";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.out.println("MSDK login server stand-in on 127.0.0.1:" + args[0]);
    }
}
