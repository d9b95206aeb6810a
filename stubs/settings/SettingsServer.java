/* Stand-in for the app's settings server: answers the splash's status request on loopback. */
package settings;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Answers a status request with the settings stored for the package named in its query, the file
 * "package.json" in the given folder; a package without a file gets 404.
 */
public class SettingsServer {
    public static HttpServer start(File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String packageName = "";
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("PHSUGSG6783019KG=")) {
                    packageName = URLDecoder.decode(pair.substring(17), StandardCharsets.UTF_8);
                }
            }
            File settings = new File(folder, packageName + ".json");
            int status = settings.isFile() ? 200 : 404;
            byte[] body = status == 200 ? Files.readAllBytes(settings.toPath()) : "{\"error\":\"unknown package\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
