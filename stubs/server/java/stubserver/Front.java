/*
 * Server stand-in, part of stubs/server (not the app): the server's public port. The Aliyun OSS
 * SDK reads its answer headers by exact name ("ETag", "Content-Type"), which the JDK's
 * HttpServer would write as "Etag" and "Content-type"; so a connection whose first request is an
 * OSS write (PUT, DELETE, or a POST outside the app-server paths) is answered here, and every
 * other connection is relayed byte for byte to the HttpServer behind.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

final class Front {

    /** One OSS request as read off the wire. */
    static final class Call {
        String method;
        String path;
        String query = "";
        final Map<String, String> headers = new LinkedHashMap<>();
        byte[] body = new byte[0];

        String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }
    }

    /** An answer with its header names written exactly as given. */
    static final class Answer {
        final int status;
        final Map<String, String> headers = new LinkedHashMap<>();
        final byte[] body;

        Answer(int status, String type, byte[] body) {
            this.status = status;
            this.body = body;
            headers.put("Content-Type", type);
        }
    }

    interface Oss {
        Answer answer(Call call) throws IOException;
    }

    private final ServerSocket socket;
    private final int inner;
    private final Oss oss;

    Front(int port, int inner, Oss oss) throws IOException {
        this.socket = new ServerSocket();
        this.socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        this.inner = inner;
        this.oss = oss;
        daemon(this::acceptLoop);
    }

    int port() {
        return socket.getLocalPort();
    }

    void close() throws IOException {
        socket.close();
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "stubserver-front");
        t.setDaemon(true);
        t.start();
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                daemon(() -> serve(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try (client) {
            InputStream in = client.getInputStream();
            byte[] head = readHead(in);
            if (head == null) {
                return;
            }
            String[] line = new String(head, StandardCharsets.ISO_8859_1).split("\r\n", 2)[0].split(" ");
            String path = line.length > 1 ? line[1] : "/";
            boolean api = path.startsWith("/v2app/") || path.startsWith("/api/") || path.startsWith("/nui/");
            boolean ossWrite = "PUT".equals(line[0]) || "DELETE".equals(line[0]) || ("POST".equals(line[0]) && !api);
            if (!ossWrite) {
                relay(client, in, head);
                return;
            }
            OutputStream out = client.getOutputStream();
            while (head != null) {
                Call call = parse(head, in);
                Answer a = oss.answer(call);
                StringBuilder sb = new StringBuilder("HTTP/1.1 ").append(a.status).append(a.status < 300 ? " OK" : " Error").append("\r\n");
                a.headers.forEach((k, v) -> sb.append(k).append(": ").append(v).append("\r\n"));
                sb.append("Content-Length: ").append(a.body.length).append("\r\n")
                        .append("x-oss-request-id: ").append(Long.toHexString(System.nanoTime())).append("\r\n\r\n");
                out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
                out.write(a.body);
                out.flush();
                head = readHead(in);
            }
        } catch (IOException e) {
            // the peer went away
        }
    }

    /** The bytes up to and including the blank line after the headers; null at end of stream. */
    private static byte[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        int b;
        while ((b = in.read()) >= 0) {
            head.write(b);
            matched = (b == (matched % 2 == 0 ? '\r' : '\n')) ? matched + 1 : (b == '\r' ? 1 : 0);
            if (matched == 4) {
                return head.toByteArray();
            }
        }
        return null;
    }

    private static Call parse(byte[] head, InputStream in) throws IOException {
        String[] lines = new String(head, StandardCharsets.UTF_8).split("\r\n");
        Call c = new Call();
        String[] first = lines[0].split(" ");
        c.method = first[0];
        String target = first.length > 1 ? first[1] : "/";
        int q = target.indexOf('?');
        c.path = java.net.URLDecoder.decode((q < 0 ? target : target.substring(0, q)).replace("+", "%2B"), StandardCharsets.UTF_8);
        c.query = q < 0 ? "" : target.substring(q + 1);
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) {
                c.headers.put(lines[i].substring(0, colon).trim().toLowerCase(Locale.ROOT), lines[i].substring(colon + 1).trim());
            }
        }
        if (c.header("Content-Length") != null) {
            c.body = in.readNBytes(Integer.parseInt(c.header("Content-Length")));
        }
        return c;
    }

    /** Hands the connection to the HttpServer behind: the head already read, then both ways as it comes. */
    private void relay(Socket client, InputStream in, byte[] head) throws IOException {
        try (Socket server = new Socket(InetAddress.getLoopbackAddress(), inner)) {
            OutputStream toServer = server.getOutputStream();
            toServer.write(head);
            toServer.flush();
            daemon(() -> {
                try {
                    in.transferTo(toServer);
                    server.shutdownOutput();
                } catch (IOException e) {
                    // either side closed
                }
            });
            server.getInputStream().transferTo(client.getOutputStream());
        }
    }
}
