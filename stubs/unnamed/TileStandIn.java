// Stand-in for the four tile servers on loopback: any tile path answers a plain PNG, one colour per source.
package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/** The first path segment picks the source: /imagery/..., /osm/..., /topo/..., /cyclosm/...; others get 404. */
public final class TileStandIn {
    public static final Map<String, Integer> COLOURS =
            Map.of("imagery", 0x3B5B3A, "osm", 0xF2EFE9, "topo", 0xCDE6B8, "cyclosm", 0xF6F0C8);
    public final HttpServer server;
    /** Every request path, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** When not 0, every request is answered with this HTTP status. */
    public volatile int failStatus;

    public TileStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static TileStandIn start() throws IOException {
        return new TileStandIn();
    }

    /** The base address of one source, e.g. url("osm") = "http://127.0.0.1:<port>/osm". */
    public String url(String source) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + source;
    }

    public void reset() {
        failStatus = 0;
        requests.clear();
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        requests.add(path);
        String[] seg = path.split("/");
        Integer colour = seg.length > 2 ? COLOURS.get(seg[1]) : null;
        int status = failStatus != 0 ? failStatus : colour == null ? 404 : 200;
        byte[] body = status == 200 ? png(colour) : ("HTTP " + status).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", status == 200 ? "image/png" : "text/plain");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** A 256 x 256 RGB PNG of one colour. */
    public static byte[] png(int rgb) throws IOException {
        int n = 256, row = 1 + 3 * n;
        byte[] raw = new byte[n * row];
        for (int i = 0; i < raw.length; i++) {
            int col = i % row;
            // Byte 0 of each row is the filter type (0, none), then R, G, B per pixel.
            raw[i] = col == 0 ? 0 : (byte) (rgb >> (8 * (2 - (col - 1) % 3)));
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        // Width, height, bit depth 8, colour type 2 (RGB), compression, filter, interlace.
        chunk(out, "IHDR", new byte[] {0, 0, 1, 0, 0, 0, 1, 0, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return bytes.toByteArray();
    }

    static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
