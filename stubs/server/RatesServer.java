// Stand-in for the outside currency rates and web server (not rebuilt): a small local HTTP
// server on 127.0.0.1 that answers current rates and chart history from stubs/server/rates.csv
// (USD-based rates) and serves a few plain HTML pages for the app's web-page screen.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class RatesServer {
    private static final Path DATA_FILE = Path.of("stubs/server/rates.csv");

    private final HttpServer server;
    // code -> rate text as written in the data file, in file order
    private final Map<String, String> rates;

    private RatesServer(HttpServer server, Map<String, String> rates) {
        this.server = server;
        this.rates = rates;
    }

    public static RatesServer start(int port) {
        try {
            Map<String, String> rates = readRates();
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            ExecutorService executor = Executors.newCachedThreadPool(task -> {
                Thread thread = new Thread(task, "rates-server");
                thread.setDaemon(true);
                return thread;
            });
            RatesServer instance = new RatesServer(server, rates);
            server.createContext("/", instance::handle);
            server.setExecutor(executor);
            server.start();
            return instance;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port);
        System.out.println("Rates server listening on http://127.0.0.1:" + port + "/");
    }

    private static Map<String, String> readRates() throws IOException {
        Map<String, String> rates = new LinkedHashMap<>();
        for (String line : Files.readAllLines(DATA_FILE, StandardCharsets.UTF_8)) {
            String[] cells = line.trim().split(",");
            if (cells.length != 2 || cells[0].trim().length() != 3) {
                continue;
            }
            String value = cells[1].trim();
            try {
                Double.parseDouble(value);
            } catch (NumberFormatException e) {
                continue; // header line
            }
            rates.put(cells[0].trim().toUpperCase(Locale.ROOT), value);
        }
        return rates;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 404, "text/plain", "Not found");
            } else if (path.equals("/rates")) {
                send(exchange, 200, "application/json", ratesJson(query.getOrDefault("codes", "")));
            } else if (path.equals("/chart")) {
                send(exchange, 200, "application/json", chartJson(query));
            } else if (path.equals("/") || path.equals("/articles/")) {
                send(exchange, 200, "text/html", indexPage());
            } else if (path.matches("/article/[A-Za-z0-9_-]+\\.html")) {
                String name = path.substring("/article/".length(), path.length() - ".html".length());
                send(exchange, 200, "text/html", articlePage(name));
            } else {
                send(exchange, 404, "text/plain", "Not found");
            }
        } finally {
            exchange.close();
        }
    }

    private String ratesJson(String codes) {
        Map<String, String> chosen = new LinkedHashMap<>();
        if (codes.isEmpty()) {
            chosen.putAll(rates);
        } else {
            for (int i = 0; i + 3 <= codes.length(); i += 3) {
                String code = codes.substring(i, i + 3).toUpperCase(Locale.ROOT);
                if (rates.containsKey(code)) {
                    chosen.put(code, rates.get(code));
                }
            }
        }
        StringBuilder json = new StringBuilder();
        json.append("{\"timestamp\":\"").append(System.currentTimeMillis() / 1000L).append("\",\"rates\":{");
        boolean first = true;
        for (Map.Entry<String, String> entry : chosen.entrySet()) {
            if (!first) {
                json.append(',');
            }
            first = false;
            json.append('"').append(entry.getKey()).append("\":").append(entry.getValue());
        }
        return json.append("}}").toString();
    }

    // Empty string (empty body) for an unknown code, a bad or future start date.
    private String chartJson(Map<String, String> query) {
        String from = query.getOrDefault("from", "").toUpperCase(Locale.ROOT);
        String to = query.getOrDefault("to", "").toUpperCase(Locale.ROOT);
        String interval = query.getOrDefault("interval", "");
        if (!rates.containsKey(from) || !rates.containsKey(to)) {
            return "";
        }
        LocalDate start;
        try {
            start = LocalDate.parse(query.getOrDefault("start", ""));
        } catch (RuntimeException e) {
            return "";
        }
        LocalDate today = LocalDate.now();
        if (start.isAfter(today)) {
            return "";
        }
        StringBuilder json = new StringBuilder("[");
        LocalDate day = start;
        for (int step = 1; !day.isAfter(today); step++) {
            if (step > 1) {
                json.append(',');
            }
            BigDecimal value = BigDecimal.valueOf(historicRate(to, day) / historicRate(from, day))
                    .setScale(4, RoundingMode.HALF_UP);
            json.append("{\"date\":\"").append(day).append("\",\"rate\":").append(value.toPlainString()).append('}');
            if (interval.equals("W")) {
                day = start.plusDays(7L * step);
            } else if (interval.equals("M")) {
                day = start.plusMonths(step);
            } else {
                day = start.plusDays(step);
            }
        }
        return json.append(']').toString();
    }

    // Fixed, deterministic history: the file rate swinging by up to 3% over the days.
    private double historicRate(String code, LocalDate day) {
        double fileRate = Double.parseDouble(rates.get(code));
        return fileRate * (1 + 0.03 * Math.sin(day.toEpochDay() / 37.0 + code.hashCode() % 11));
    }

    private String indexPage() {
        int port = server.getAddress().getPort();
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>Currency news</title></head>\n"
                + "<body><h1>Currency news</h1>\n<ul>\n"
                + "<li><a href=\"/article/first-post.html\">First post</a></li>\n"
                + "<li><a href=\"/article/second-post.html\">Second post</a></li>\n"
                + "<li><a href=\"/article/first-post.html?s=1&amp;share=First%20post\">Share the first post</a></li>\n"
                + "<li><a href=\"http://localhost:" + port + "/\">Another host</a></li>\n"
                + "</ul></body></html>\n";
    }

    private static String articlePage(String name) {
        String words = name.replace('-', ' ').replace('_', ' ');
        String title = words.isEmpty() ? name : Character.toUpperCase(words.charAt(0)) + words.substring(1);
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>\n"
                + "<body><h1>" + title + "</h1>\n"
                + "<p>This is the article \"" + title + "\". Rates moved a little today.</p>\n"
                + "<p><a href=\"/articles/\">Back to the index</a></p></body></html>\n";
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        // -1 tells the server there is no body at all (an empty answer)
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
