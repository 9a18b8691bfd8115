package ir.garvimex.braravex3;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

/**
 * The older generation's two endpoints the tests need (api/ for a play list, messages/), answered from
 * fixed JSON; the older generation's host app.example is reached through it as an HTTP proxy.
 */
public final class OlderServer {
    /**
     * Two tracks, keys 1 and 2 in that order; MusicPlayerServiceTest registers the same two urls
     * with ShadowMediaPlayer, so either track can be prepared.
     */
    static final String PLAY_ITEM = "{\"PlayTrack\":0,\"type\":\"aod\",\"items\":["
            + "{\"key\":1,\"name\":\"One\",\"title\":\"Album\",\"url\":\"http://media.example/one.mp3\"},"
            + "{\"key\":2,\"name\":\"Two\",\"title\":\"Album\",\"url\":\"http://media.example/two.mp3\"}]}";
    /**
     * Id 12 is listed before id 11; MessageServiceTest expects 12 to end up as LAST_MESSAGE_ID.
     */
    static final String MESSAGES = "{\"messages\":["
            + "{\"id\":12,\"Title\":\"Title 12\",\"Description\":\"Second\",\"Date\":\"1403/01/02 10:30\",\"url\":\"http://radio.example/12\"},"
            + "{\"id\":11,\"Title\":\"Title 11\",\"Description\":\"First\",\"Date\":\"1403/01/01 09:00\",\"url\":\"http://radio.example/11\"}]}";
    /**
     * Null until the first start; it is also the guard that keeps a second start from binding
     * another port and wrapping the selector a second time.
     */
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        // Port 0 lets the system pick a free port; the proxy below reads it back through
        // getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = (path.endsWith("/api/") ? PLAY_ITEM : path.endsWith("/messages/") ? MESSAGES : "{}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        final Proxy proxy = new Proxy(Proxy.Type.HTTP, server.getAddress());
        final ProxySelector previous = ProxySelector.getDefault();
        // Hosts other than app.example fall through to the selector that was the default before.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return "app.example".equals(uri.getHost()) ? Collections.singletonList(proxy) : previous.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
    }
}
