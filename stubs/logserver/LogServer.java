package logserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the log server (loggly's bulk endpoint) that LogSender posts to. It listens on
 * localhost, answers each POST with 200 and keeps its path (which ends in the log's tag) and body.
 * Point LogSender at it with the system property "logsender.url" = getBaseUrl().
 * Run alone: java -cp target/classes logserver.LogServer [port] prints each body it receives.
 */
public class LogServer {

    /** One POST the server received. */
    public static class Post {
        public final String path;
        public final String body;

        Post(String path, String body) {
            this.path = path;
            this.body = body;
        }
    }

    private final HttpServer mServer;
    private final List<Post> mPosts = new CopyOnWriteArrayList<>();

    /** Starts the server on the given port, 0 for any free one. */
    public LogServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", exchange -> {
            int code = 405;
            if ("POST".equals(exchange.getRequestMethod())) {
                try (InputStream in = exchange.getRequestBody()) {
                    Post post = new Post(exchange.getRequestURI().getPath(),
                            new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    mPosts.add(post);
                    System.out.println("LogServer " + post.path + "\n" + post.body);
                }
                code = 200;
            }
            byte[] reply = (code == 200 ? "{\"response\" : \"ok\"}" : "").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, reply.length == 0 ? -1 : reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        mServer.start();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/bulk/";
    }

    public List<Post> getPosts() {
        return mPosts;
    }

    public void stop() {
        mServer.stop(0);
    }

    public static void main(String[] args) throws IOException {
        LogServer server = new LogServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("LogServer listening, -Dlogsender.url=" + server.getBaseUrl());
    }
}
