/*
 * Stand-in for the Apps Script web app (https://script.google.com/macros/s/YOUR_SCRIPT_ID/exec),
 * which can't be had here: an HTTP server on a loopback port. GET of a path ending in /exec answers
 * the current content of the reply file; any other path answers the file of that name beside the
 * reply file; a missing file answers 404. It also sends every https request of this JVM to itself.
 */
package script;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.nio.file.Path;

public final class ScriptServer {
    /** System properties, as the https routing outlives each Robolectric sandbox's statics. */
    private static final String PORT = "script.server.port";
    private static final String ROUTED = "script.server.routed";

    public static HttpServer serve(Path reply) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The method and the query string are ignored, so every /exec request gets the same
            // file, while the web app hands parameters to doGet or doPost.
            Path file = path.endsWith("/exec") ? reply : reply.resolveSibling(path.substring(path.lastIndexOf('/') + 1));
            byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            // Answers directly with 200, while the web app answers exec with a redirect to its
            // content.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        System.setProperty(PORT, String.valueOf(server.getAddress().getPort()));
        if (System.getProperty(ROUTED) == null) {
            System.setProperty(ROUTED, "true");
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    int port = Integer.parseInt(System.getProperty(PORT));
                    return new URL("http", InetAddress.getLoopbackAddress().getHostAddress(), port, url.getFile()).openConnection();
                }
            });
        }
        return server;
    }
}
