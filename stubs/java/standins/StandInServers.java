// Stand-in for the servers the app reaches over the internet: the TMDB API and its image host, the app's
// config server, the two torrent sites (primary and backup), and a BitTorrent swarm (one bt-core seeder on
// the loopback address, found through a UDP tracker) that seeds the sites' torrents. Data comes from stubs/data (setting
// themovieapp.stubs.data).
package standins;

import bt.Bt;
import bt.data.file.FileSystemStorage;
import bt.metainfo.MetadataService;
import bt.protocol.crypto.EncryptionPolicy;
import bt.runtime.BtClient;
import bt.runtime.BtRuntime;
import bt.runtime.Config;
import bt.torrent.maker.TorrentBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import org.apache.commons.io.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Everything is started from start(). It reads tmdb.json and torrents.json, then binds the API
 * server, both sites, the seeder and the tracker to the ports saved by the previous start if they
 * are still free, or else to any free loopback port. It writes the torrent data and waits up to 30
 * seconds for the seeds to verify, then publishes the ports and URLs as system properties. All
 * HTTP handlers run on one cached daemon pool, and guard turns a RuntimeException into a 500 reply
 * holding its text. setConfig, setConfigBody and setSiteDown change what later requests get back.
 * stop() closes the servers, the pool, the seeds, the runtime and the tracker, and deletes the
 * seed folder.
 */
public class StandInServers {
    private static final int PAGE_SIZE = 20;
    private static final String HOST = InetAddress.getLoopbackAddress().getHostAddress();
    // Ports of the last start in this JVM, reused when free so that URLs read once (static finals) stay valid.
    private static final String PORTS = "themovieapp.standins.ports";

    private final File dataDir;
    private final JsonObject tmdb;
    private final JsonArray torrents;
    private final Map<String, String> configOverrides = new LinkedHashMap<>();
    private volatile String configBody;
    private final boolean[] siteDown = new boolean[2];
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in-http");
        t.setDaemon(true);
        return t;
    });
    private HttpServer api, primary, backup;
    private final Map<String, byte[]> torrentFiles = new LinkedHashMap<>();
    private final Map<String, String> infoHashes = new LinkedHashMap<>();
    private final List<BtClient> seeds = new ArrayList<>();
    private Path seedDir;
    private BtRuntime seeder;
    private int seedPort;
    private DatagramSocket tracker;

    private StandInServers(File dataDir) throws IOException {
        this.dataDir = dataDir;
        tmdb = JsonParser.parseString(read("tmdb.json")).getAsJsonObject();
        torrents = JsonParser.parseString(read("torrents.json")).getAsJsonArray();
    }

    /** Starts every stand-in on the loopback address and points the app's URL settings at them. */
    public static StandInServers start() {
        try {
            StandInServers s = new StandInServers(new File(System.getProperty("themovieapp.stubs.data", "stubs/data")));
            String[] last = System.getProperty(PORTS, "0,0,0,0,0").split(",");
            s.api = s.server(null, Integer.parseInt(last[0]));
            s.api.createContext("/3/", guard(s::tmdb));
            s.api.createContext("/t/p/", guard(s::image));
            s.api.createContext("/config/", guard(s::config));
            s.primary = s.server(guard(ex -> s.site(ex, 0)), Integer.parseInt(last[1]));
            s.backup = s.server(guard(ex -> s.site(ex, 1)), Integer.parseInt(last[2]));
            s.startSwarm(Integer.parseInt(last[3]), Integer.parseInt(last[4]));
            System.setProperty(PORTS, s.api.getAddress().getPort() + "," + s.primary.getAddress().getPort() + ","
                    + s.backup.getAddress().getPort() + "," + s.seedPort + "," + s.tracker.getLocalPort());
            System.setProperty("themovieapp.tmdb.url", s.tmdbUrl());
            System.setProperty("themovieapp.config.url", s.configUrl());
            System.setProperty("themovieapp.image.url", s.imageUrl());
            System.setProperty("themovieapp.bt.loopback", "true");
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StandInServers s = start();
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        for (String arg : args) {
            String[] kv = arg.split("=", 2);
            s.setConfig(kv[0], kv[1]);
        }
        System.out.println("TMDB   " + s.tmdbUrl() + "\nimages " + s.imageUrl() + "\nconfig " + s.configUrl()
                + "\nsites  " + s.primarySiteUrl() + " " + s.backupSiteUrl());
        for (String name : s.torrentFiles.keySet()) {
            System.out.println(s.magnet(name) + "\n  " + s.torrentFileUrl(name));
        }
        Thread.currentThread().join();
    }

    private String base(HttpServer s) {
        return "http://" + HOST + ":" + s.getAddress().getPort() + "/";
    }

    public String tmdbUrl() { return base(api) + "3/"; }
    public String imageUrl() { return base(api) + "t/p/"; }
    public String configUrl() { return base(api) + "config/"; }
    public String primarySiteUrl() { return base(primary); }
    public String backupSiteUrl() { return base(backup); }

    public synchronized void setConfig(String key, String value) { configOverrides.put(key, value); }
    public void setConfigBody(String rawBody) { configBody = rawBody; }
    public synchronized void setSiteDown(boolean primarySite, boolean down) { siteDown[primarySite ? 0 : 1] = down; }

    public String magnet(String torrentName) {
        return "magnet:?xt=urn:btih:" + hashOf(torrentName) + "&dn="
                + URLEncoder.encode(torrentName, StandardCharsets.UTF_8).replace("+", "%20") + "&x.pe=" + HOST + ":" + seedPort;
    }

    public String torrentFileUrl(String torrentName) {
        return primarySiteUrl() + "download/" + indexOf(torrentName) + ".torrent";
    }

    /** The seeded copy of a file, filePath as listed in torrents.json (for a one-file torrent, its name). */
    public File seedFile(String torrentName, String filePath) {
        Path p = seedDir.resolve(torrentName);
        return (isSingleFile(entry(indexOf(torrentName))) ? p : p.resolve(filePath)).toFile();
    }

    public void stop() {
        for (HttpServer s : new HttpServer[]{api, primary, backup}) s.stop(0);
        pool.shutdownNow();
        seeds.forEach(BtClient::stop);
        seeder.shutdown();
        tracker.close();
        FileUtils.deleteQuietly(seedDir.toFile());
    }

    // ---- TMDB ----

    private void tmdb(HttpExchange ex) throws IOException {
        String[] p = ex.getRequestURI().getPath().substring("/3/".length()).split("/");
        Map<String, String> q = query(ex);
        int page = Integer.parseInt(q.getOrDefault("page", "1"));
        if (p.length == 2 && p[0].equals("search") && tmdb.has(p[1])) {
            String words = q.getOrDefault("query", "").toLowerCase(Locale.ROOT);
            List<JsonObject> hits = new ArrayList<>();
            for (JsonElement e : tmdb.getAsJsonArray(p[1])) {
                if (title(p[1], e.getAsJsonObject()).toLowerCase(Locale.ROOT).contains(words)) hits.add(e.getAsJsonObject());
            }
            json(ex, 200, page(p[1], hits, page));
        } else if (p.length == 2 && tmdb.has(p[0]) && tmdb.getAsJsonObject("lists").getAsJsonObject(p[0]).has(p[1])) {
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement id : tmdb.getAsJsonObject("lists").getAsJsonObject(p[0]).getAsJsonArray(p[1])) {
                items.add(byId(p[0], id.getAsString()));
            }
            json(ex, 200, page(p[0], items, page));
        } else if (p.length == 2 && tmdb.has(p[0]) && p[1].matches("\\d+") && byId(p[0], p[1]) != null) {
            JsonObject detail = byId(p[0], p[1]).deepCopy();
            if (q.getOrDefault("append_to_response", "").contains("videos")) {
                // Appended videos always come back with an empty results list, whereas TMDB lists
                // the title's videos there.
                JsonObject videos = new JsonObject();
                videos.add("results", new JsonArray());
                detail.add("videos", videos);
            }
            if (q.getOrDefault("append_to_response", "").contains("similar")) {
                detail.add("similar", page(p[0], similar(p[0], detail), 1));
            }
            json(ex, 200, detail);
        } else {
            JsonObject err = new JsonObject();
            err.addProperty("status_code", 34);
            err.addProperty("status_message", "The resource you requested could not be found.");
            json(ex, 404, err);
        }
    }

    private static String title(String type, JsonObject item) {
        return item.get(type.equals("movie") ? "title" : "name").getAsString();
    }

    private JsonObject byId(String type, String id) {
        for (JsonElement e : tmdb.getAsJsonArray(type)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The other titles that share a genre with this one. */
    private List<JsonObject> similar(String type, JsonObject item) {
        List<JsonElement> genres = new ArrayList<>();
        for (JsonElement g : item.getAsJsonArray("genres")) genres.add(g.getAsJsonObject().get("id"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : tmdb.getAsJsonArray(type)) {
            JsonObject other = e.getAsJsonObject();
            if (other.get("id").equals(item.get("id"))) continue;
            for (JsonElement g : other.getAsJsonArray("genres")) {
                if (genres.contains(g.getAsJsonObject().get("id"))) {
                    found.add(other);
                    break;
                }
            }
        }
        return found;
    }

    private static JsonObject page(String type, List<JsonObject> items, int page) {
        String[] keys = type.equals("movie")
                ? new String[]{"id", "title", "overview", "poster_path", "backdrop_path", "release_date", "vote_average", "vote_count"}
                : new String[]{"id", "name", "overview", "poster_path", "backdrop_path", "first_air_date", "vote_average", "vote_count", "origin_country"};
        JsonArray results = new JsonArray();
        for (JsonObject item : items.subList(Math.min(items.size(), (page - 1) * PAGE_SIZE), Math.min(items.size(), page * PAGE_SIZE))) {
            JsonObject r = new JsonObject();
            // Each result keeps only these fields plus genre_ids, while TMDB's list and search
            // results carry more fields, such as popularity and original_language.
            for (String k : keys) r.add(k, item.get(k));
            JsonArray genreIds = new JsonArray();
            for (JsonElement g : item.getAsJsonArray("genres")) genreIds.add(g.getAsJsonObject().get("id"));
            r.add("genre_ids", genreIds);
            results.add(r);
        }
        JsonObject o = new JsonObject();
        o.addProperty("page", page);
        o.add("results", results);
        o.addProperty("total_pages", (items.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        o.addProperty("total_results", items.size());
        return o;
    }

    // ---- images: a solid-colour PNG per path ----

    private void image(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/t/p/".length());
        // Only the w185 and w780 sizes are served, each as one flat colour taken from the path's
        // hash. TMDB's image host serves the real picture and also other sizes, such as original.
        int w = path.startsWith("w185/") ? 185 : path.startsWith("w780/") ? 780 : 0;
        if (w == 0) {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "image/png", png(w, w == 185 ? 278 : 439, path.substring(5).hashCode() | 0x404040));
        }
    }

    static byte[] png(int w, int h, int rgb) throws IOException {
        byte[] row = new byte[1 + w * 3];
        for (int x = 0; x < w; x++) {
            row[1 + x * 3] = (byte) (rgb >> 16);
            row[2 + x * 3] = (byte) (rgb >> 8);
            row[3 + x * 3] = (byte) rgb;
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < h; y++) z.write(row);
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream hd = new DataOutputStream(header);
        hd.writeInt(w);
        hd.writeInt(h);
        hd.write(new byte[]{8, 2, 0, 0, 0});
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return bytes.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    // ---- config ----

    private void config(HttpExchange ex) throws IOException {
        String body = configBody;
        if (body == null) {
            JsonObject d = JsonParser.parseString(read("config.json")).getAsJsonObject();
            d.addProperty("API1", primarySiteUrl());
            d.addProperty("API2", backupSiteUrl());
            synchronized (this) {
                for (Map.Entry<String, String> e : configOverrides.entrySet()) {
                    JsonElement old = d.get(e.getKey());
                    boolean number = old != null && old.getAsJsonPrimitive().isNumber() && e.getValue().matches("-?\\d+");
                    d.add(e.getKey(), number ? new JsonPrimitive(Integer.parseInt(e.getValue())) : new JsonPrimitive(e.getValue()));
                }
            }
            JsonObject o = new JsonObject();
            o.add("AllDetails1", d);
            body = o.toString();
        }
        send(ex, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    // ---- torrent sites ----

    private void site(HttpExchange ex, int which) throws IOException {
        synchronized (this) {
            if (siteDown[which]) {
                send(ex, 500, "text/plain", "Internal Server Error".getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        String[] p = ex.getRequestURI().getRawPath().split("/");
        if (p.length >= 3 && p[1].equals("search")) {
            String[] words = URLDecoder.decode(p[2], StandardCharsets.UTF_8).toLowerCase(Locale.ROOT).trim().split("\\s+");
            StringBuilder html = new StringBuilder("<html><body><table id=\"searchResult\">\n"
                    + "<tr><th>Name</th><th>SE</th><th>LE</th></tr>\n");
            for (int i = 0; i < torrents.size(); i++) {
                JsonObject t = entry(i);
                String name = t.get("name").getAsString();
                boolean all = true;
                for (String w : words) all &= name.toLowerCase(Locale.ROOT).contains(w);
                if (!all) continue;
                html.append("<tr><td><div class=\"detName\"><a class=\"detLink\" href=\"/torrent/").append(1000 + i).append('/')
                        .append(name.replace(' ', '_')).append("\">").append(name).append("</a></div>\n<a href=\"")
                        .append(magnet(name).replace("&", "&amp;")).append("\" title=\"Download this torrent using magnet\">magnet</a>\n")
                        .append("<font class=\"detDesc\">Uploaded ").append(t.get("uploaded").getAsString()).append(", Size ")
                        .append(t.has("size") ? t.get("size").getAsString() : size(t)).append(", ULed by ")
                        .append(t.get("by").getAsString()).append("</font></td>\n<td align=\"right\">").append(t.get("seeders"))
                        .append("</td><td align=\"right\">").append(t.get("leechers")).append("</td></tr>\n");
            }
            send(ex, 200, "text/html; charset=utf-8", html.append("</table></body></html>\n").toString().getBytes(StandardCharsets.UTF_8));
        } else if (p.length == 3 && p[1].equals("download") && torrentFileAt(p[2]) != null) {
            send(ex, 200, "application/x-bittorrent", torrentFileAt(p[2]));
        } else {
            send(ex, 404, "text/html", "<html><body>Not Found</body></html>".getBytes(StandardCharsets.UTF_8));
        }
    }

    private byte[] torrentFileAt(String file) {
        int i = file.matches("\\d+\\.torrent") ? Integer.parseInt(file.substring(0, file.indexOf('.'))) : -1;
        return i >= 0 && i < torrents.size() ? torrentFiles.get(entry(i).get("name").getAsString()) : null;
    }

    private static String size(JsonObject t) {
        long total = 0;
        for (Map.Entry<String, JsonElement> f : t.getAsJsonObject("files").entrySet()) total += f.getValue().getAsLong();
        return total < 1024 * 1024 ? String.format(Locale.ROOT, "%.1f KiB", total / 1024.0)
                : String.format(Locale.ROOT, "%.1f MiB", total / (1024.0 * 1024));
    }

    private JsonObject entry(int i) {
        return torrents.get(i).getAsJsonObject();
    }

    private int indexOf(String torrentName) {
        for (int i = 0; i < torrents.size(); i++) {
            if (entry(i).get("name").getAsString().equals(torrentName)) return i;
        }
        throw new IllegalArgumentException("No torrent " + torrentName);
    }

    private String hashOf(String torrentName) {
        String h = infoHashes.get(torrentName);
        return h != null ? h : entry(indexOf(torrentName)).get("hash").getAsString();
    }

    private static boolean isSingleFile(JsonObject t) {
        JsonObject files = t.getAsJsonObject("files");
        return files != null && files.size() == 1 && files.has(t.get("name").getAsString());
    }

    // ---- swarm: files made from a seeded Random, each torrent built with bt and seeded on loopback ----

    private void startSwarm(int lastPort, int lastTrackerPort) throws IOException {
        seedDir = Files.createTempDirectory("stand-in-swarm");
        ServerSocket free;
        try {
            free = new ServerSocket(lastPort, 1, InetAddress.getLoopbackAddress());
        } catch (BindException e) {
            free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        }
        seedPort = free.getLocalPort();
        free.close();
        Config config = new Config();
        config.setAcceptorAddress(InetAddress.getLoopbackAddress());
        config.setAcceptorPort(seedPort);
        config.setEncryptionPolicy(EncryptionPolicy.PREFER_PLAINTEXT);
        try {
            tracker = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), lastTrackerPort));
        } catch (BindException e) {
            tracker = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        }
        pool.execute(this::track);
        seeder = BtRuntime.builder(config).disableStandardExtensions().disableAutomaticShutdown().build();
        CountDownLatch verified = new CountDownLatch((int) torrents.asList().stream().filter(t -> t.getAsJsonObject().has("files")).count());
        for (int i = 0; i < torrents.size(); i++) {
            JsonObject t = entry(i);
            if (!t.has("files")) continue;
            String name = t.get("name").getAsString();
            Path root = isSingleFile(t) ? seedDir : seedDir.resolve(name);
            TorrentBuilder builder = new TorrentBuilder().createdBy("stand-in swarm").pieceSize(64 * 1024)
                    .announce("udp://" + HOST + ":" + tracker.getLocalPort() + "/announce");
            for (Map.Entry<String, JsonElement> f : t.getAsJsonObject("files").entrySet()) {
                Path file = root.resolve(f.getKey());
                Files.createDirectories(file.getParent());
                byte[] content = new byte[f.getValue().getAsInt()];
                new Random((name + "/" + f.getKey()).hashCode()).nextBytes(content);
                Files.write(file, content);
                builder.addFile(file);
            }
            byte[] torrentFile = builder.rootPath(root).build();
            bt.metainfo.Torrent torrent = new MetadataService().fromByteArray(torrentFile);
            StringBuilder hex = new StringBuilder();
            for (byte b : torrent.getTorrentId().getBytes()) hex.append(String.format("%02x", b));
            torrentFiles.put(name, torrentFile);
            infoHashes.put(name, hex.toString());
            BtClient client = Bt.client(seeder).storage(new FileSystemStorage(seedDir)).torrent(() -> torrent).build();
            client.startAsync(state -> {
                if (state.getPiecesTotal() > 0 && state.getPiecesComplete() == state.getPiecesTotal()) verified.countDown();
            }, 100);
            seeds.add(client);
        }
        try {
            verified.await(30, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** BEP 15 tracker: answers connect, and every announce with the seeder's address. */
    private void track() {
        try {
            while (true) {
                DatagramPacket p = new DatagramPacket(new byte[2048], 2048);
                tracker.receive(p);
                ByteBuffer in = ByteBuffer.wrap(p.getData(), 0, p.getLength());
                // The connection ID is read and ignored, and every action other than connect gets
                // an announce-shaped reply. That reply has an interval of 60, no leechers and one
                // seeder, which is this seeder on loopback. A BEP 15 tracker instead checks that
                // ID, answers scrape requests in their own format and returns the peers it knows.
                in.getLong();
                int action = in.getInt();
                ByteBuffer out = ByteBuffer.allocate(action == 0 ? 16 : 26).putInt(action).putInt(in.getInt());
                if (action == 0) out.putLong(new Random().nextLong());
                else out.putInt(60).putInt(0).putInt(1).put(InetAddress.getLoopbackAddress().getAddress()).putShort((short) seedPort);
                tracker.send(new DatagramPacket(out.array(), out.position(), p.getSocketAddress()));
            }
        } catch (IOException e) {
            // socket closed by stop()
        }
    }

    // ---- HTTP plumbing ----

    private interface Handler {
        void handle(HttpExchange ex) throws IOException;
    }

    private static HttpHandler guard(Handler h) {
        return ex -> {
            try {
                h.handle(ex);
            } catch (RuntimeException e) {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        };
    }

    private HttpServer server(HttpHandler root, int lastPort) throws IOException {
        HttpServer s;
        try {
            s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), lastPort), 0);
        } catch (BindException e) {
            s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        }
        if (root != null) s.createContext("/", root);
        s.setExecutor(pool);
        s.start();
        return s;
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return q;
    }

    private static void json(HttpExchange ex, int code, JsonObject body) throws IOException {
        send(ex, code, "application/json;charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
    }
}
