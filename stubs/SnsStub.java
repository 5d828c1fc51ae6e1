/*
 * Stand-in for Amazon SNS, which can't be reached from here: a tiny local server that answers
 * only the Publish action the AWS SDK sends (a form-encoded POST with Message and PhoneNumber).
 * It prints the SMS it would deliver and answers SNS's PublishResponse with a new MessageId.
 * Run: java stubs/SnsStub.java PORT
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SnsStub {

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", SnsStub::publica);
        server.start();
        System.out.println("SNS stand-in en el puerto " + port);
    }

    /**
     * Requests are accepted without any signature check, unlike Amazon SNS, which rejects unsigned
     * or wrongly signed calls.
     */
    private static void publica(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        for (String par : body.split("&")) {
            String[] kv = par.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }

        String xml;
        int status;
        if ("Publish".equals(form.get("Action"))) {
            System.out.println("SMS a " + form.get("PhoneNumber") + ": " + form.get("Message"));
            status = 200;
            xml = "<PublishResponse xmlns=\"http://sns.amazonaws.com/doc/2010-03-31/\">"
                    + "<PublishResult><MessageId>" + UUID.randomUUID() + "</MessageId></PublishResult>"
                    + "<ResponseMetadata><RequestId>" + UUID.randomUUID() + "</RequestId></ResponseMetadata>"
                    + "</PublishResponse>";
        } else {
            status = 400;
            xml = "<ErrorResponse><Error><Type>Sender</Type><Code>InvalidAction</Code>"
                    + "<Message>Only Publish is served here</Message></Error></ErrorResponse>";
        }

        byte[] out = xml.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml");
        exchange.sendResponseHeaders(status, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }
}
