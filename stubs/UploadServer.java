// A stand-in for the upload server, which can't be had here: it answers 200 to every POST,
// saves each body as a new file under DIR and prints one line per upload.
// Run: java stubs/UploadServer.java PORT DIR
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;

public class UploadServer {
    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        Path dir = Files.createDirectories(Path.of(args[1]));
        AtomicInteger count = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                exchange.close();
                return;
            }
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            String tag = exchange.getRequestHeaders().getFirst("Tag");
            Path file = dir.resolve(String.format("upload-%04d-%s.bin",
                    count.incrementAndGet(), String.valueOf(tag).replaceAll("[^A-Za-z0-9_-]", "_")));
            Files.write(file, body);
            System.out.printf("upload tag=%s size=%d AppKey=%s GUID=%s file=%s%n", tag, body.length,
                    exchange.getRequestHeaders().getFirst("AppKey"),
                    exchange.getRequestHeaders().getFirst("GUID"), file.getFileName());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        System.out.println("UploadServer listening on 127.0.0.1:" + port + ", saving to " + dir);
    }
}
