// Stand-in for the internet, as far as the app's connectivity check goes: a local HTTP server
// answering every request with "204 No Content", reached through the JVM's HTTP proxy settings.
// Host side only (tests and the start harness); nothing in the app refers to it.
package internetcheck;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class InternetCheckResponder {

    private static HttpServer server;

    private InternetCheckResponder() {
    }

    /**
     * Starts the responder on 127.0.0.1 at a free port (once; later calls keep it) and points
     * http.proxyHost/http.proxyPort at it, so the check's GET gets its 204. Returns the port.
     */
    public static synchronized int start() {
        if (server == null) {
            HttpServer started;
            try {
                started = HttpServer.create(
                        new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            } catch (IOException e) {
                throw new UncheckedIOException("Couldn't start the internet check responder", e);
            }
            started.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    try (InputStream body = exchange.getRequestBody()) {
                        body.readAllBytes();
                    }
                    exchange.sendResponseHeaders(204, -1);
                    exchange.close();
                }
            });
            started.start();
            server = started;
        }
        int port = server.getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return port;
    }

    /**
     * Stops the responder. The proxy settings keep naming its now closed port, so the check
     * fails at once (reports no internet) instead of trying the real network.
     */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }
}
