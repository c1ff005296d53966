// Stand-in for the app's web service (api.example, ws.transit.example, ws.bus-times.example),
// which cannot be reached here. It answers the app's paths from the data files beside it:
// timetable.csv (departures), stations.csv (bike stations), version.properties (PDF base URL and
// date); posted news are kept in memory. Files are read relative to the working directory.
// It also stands in for the operator's line pictures (www.t2c.fr: the app's own line icons) and
// Google's static map and Street View images (maps.googleapis.com: one plain placeholder, map.png).
package webservice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public final class WebService {
    private static final Path DIR = Paths.get("stubs/server");
    private static final Path LINE_ICONS = Paths.get("src/main/res/drawable-xhdpi");
    private static final String PICTURES = "/sites/www.t2c.fr/files/category_pictures/";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter HHMM = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter NEWS_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** One timetable row: departures from first to last every headway minutes, daily. */
    private record Service(String stop, String line, String destination, int first, int last, int headway) {}

    private record Departure(Service service, ZonedDateTime time) {}

    private static HttpServer server;
    private static List<Service> timetable;
    private static JsonArray stations;
    private static JsonObject version;
    private static final List<JsonObject> news = new ArrayList<>(); // newest first

    private WebService() {}

    /**
     * Binds 127.0.0.1:80 and serves. A second call does nothing; if the port is
     * already taken (e.g. by a copy of this class in another class loader), returns quietly.
     */
    public static synchronized void start() {
        if (server != null) return;
        try {
            timetable = readTimetable();
            stations = readStations();
            version = readVersion();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            server.createContext("/", WebService::handle);
            server.start();
        } catch (BindException e) {
            // port already in use: another class loader of this JVM serves it
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Takes the service down (a test's way to see the app without its server); start() brings it back. */
    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            String path = ex.getRequestURI().getPath();
            switch (path) {
                case "/t2c/nextJson.php" -> send(ex, 200, GSON.toJson(nextDepartures(query.get("idArret"), ZonedDateTime.now())));
                case "/t2c/cv_station.php" -> send(ex, 200, GSON.toJson(stations));
                case "/t2c/version" -> send(ex, 200, GSON.toJson(version));
                case "/t2c/postnews.php" -> send(ex, 200, postNews(parseForm(
                        new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))));
                case "/t2c/newsJson.php" -> {
                    JsonArray out = new JsonArray();
                    synchronized (news) { news.forEach(out::add); }
                    send(ex, 200, GSON.toJson(out));
                }
                case "/maps/api/staticmap", "/maps/api/streetview" -> sendPng(ex, DIR.resolve("map.png"));
                default -> {
                    // "ligne-a.png" is the app's lignea.png
                    if (path.startsWith(PICTURES)) sendPng(ex, LINE_ICONS.resolve(path.substring(PICTURES.length()).replace("-", "")));
                    else send(ex, 404, "{}");
                }
            }
        } finally {
            ex.close();
        }
    }

    /** For each line and destination at the stop, its next two departures at or after now, by time. */
    static JsonArray nextDepartures(String stop, ZonedDateTime now) {
        ZonedDateTime minute = now.truncatedTo(ChronoUnit.MINUTES);
        LocalDate today = minute.toLocalDate();
        ZoneId zone = minute.getZone();
        List<Departure> found = new ArrayList<>();
        for (Service s : timetable) {
            if (!s.stop().equals(stop)) continue;
            List<Departure> next = new ArrayList<>();
            // tomorrow's service covers the end of the day
            for (int day = 0; day <= 1; day++) {
                ZonedDateTime start = today.plusDays(day).atStartOfDay(zone);
                for (int m = s.first(); m <= s.last(); m += s.headway()) {
                    ZonedDateTime t = start.plusMinutes(m);
                    if (!t.isBefore(minute)) next.add(new Departure(s, t));
                }
            }
            next.sort(Comparator.comparing(Departure::time));
            found.addAll(next.subList(0, Math.min(2, next.size())));
        }
        found.sort(Comparator.comparing(Departure::time));
        JsonArray out = new JsonArray();
        for (Departure d : found) {
            long wait = Duration.between(minute, d.time()).toMinutes();
            JsonObject o = new JsonObject();
            o.addProperty("ligne", d.service().line());
            o.addProperty("destination", d.service().destination());
            o.addProperty("nextBus", wait < 60 ? Long.toString(wait) : d.time().format(HHMM));
            out.add(o);
        }
        return out;
    }

    private static String postNews(Map<String, String> form) {
        JsonObject item = new JsonObject();
        item.addProperty("date", LocalDateTime.now().format(NEWS_DATE));
        item.addProperty("idLigne", form.get("idLigne"));
        item.addProperty("news", form.get("news"));
        synchronized (news) { news.add(0, item); }
        return "{\"status\":\"ok\"}";
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private static void sendPng(HttpExchange ex, Path file) throws IOException {
        if (Files.isRegularFile(file)) send(ex, 200, "image/png", Files.readAllBytes(file));
        else send(ex, 404, "{}");
    }

    /** Decodes "a=1&b=x%C3%A9" (form body or query string); null gives an empty map. */
    private static Map<String, String> parseForm(String s) {
        Map<String, String> map = new HashMap<>();
        if (s == null || s.isEmpty()) return map;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.putIfAbsent(key, value);
        }
        return map;
    }

    /** Data lines of a ';'-separated file, comments (#) and blank lines left out. */
    private static List<String[]> readCsv(String name) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(DIR.resolve(name), StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split(";", -1);
            for (int i = 0; i < f.length; i++) f[i] = f[i].trim();
            rows.add(f);
        }
        return rows;
    }

    private static List<Service> readTimetable() throws IOException {
        List<Service> list = new ArrayList<>();
        for (String[] f : readCsv("timetable.csv")) {
            int first = LocalTime.parse(f[3]).toSecondOfDay() / 60;
            int last = LocalTime.parse(f[4]).toSecondOfDay() / 60;
            list.add(new Service(f[0], f[1], f[2], first, last, Integer.parseInt(f[5])));
        }
        return list;
    }

    private static JsonArray readStations() throws IOException {
        JsonArray out = new JsonArray();
        for (String[] f : readCsv("stations.csv")) {
            JsonObject o = new JsonObject();
            o.addProperty("name", f[0]);
            o.addProperty("freebike", Integer.parseInt(f[1]));
            o.addProperty("freeplace", Integer.parseInt(f[2]));
            o.addProperty("latitude", f[3]);
            o.addProperty("longitude", f[4]);
            out.add(o);
        }
        return out;
    }

    private static JsonObject readVersion() throws IOException {
        Properties p = new Properties();
        try (Reader r = Files.newBufferedReader(DIR.resolve("version.properties"), StandardCharsets.UTF_8)) {
            p.load(r);
        }
        JsonObject o = new JsonObject();
        o.addProperty("urlTime", p.getProperty("urlTime"));
        o.addProperty("date", p.getProperty("date"));
        return o;
    }
}
