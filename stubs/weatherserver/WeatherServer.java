/*
 * Stand-in for the weather service that the app calls (https://api.openweathermap.org/data/2.5/
 * weather and /forecast), which can't be reached here. It answers from the app's own city data
 * (src/main/res/raw/cities.json): the weather is computed from the city and the time, the
 * forecast every 3 hours for five days from now; 401 without appid, 404 for an unknown city id.
 * The app keeps its URLs: a JVM hosts file (stubs/hosts) points that host name at this machine.
 * It serves https with its own certificate for that host, made once with keytool in
 * target/weather-server.p12, which the tests' JVM takes as its trust store (pom.xml).
 *
 * Run alone: java -cp target/classes:<gson jar> weatherserver.WeatherServer [port] [cities.json]
 */
package weatherserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class WeatherServer {

    private static final String[] DESCRIPTIONS = {"clear sky", "few clouds", "scattered clouds", "broken clouds",
            "overcast clouds", "light rain", "moderate rain", "shower rain", "thunderstorm", "mist"};
    private static final String[] ICONS = {"01", "02", "03", "04", "04", "10", "10", "09", "11", "50"};
    private static final double[] RAIN_CHANCE = {0, 0, 0.1, 0.2, 0.3, 0.5, 0.7, 0.8, 0.9, 0};
    /** Upper bounds, out of 100, of each condition's share. */
    private static final int[] SHARE = {35, 50, 62, 72, 78, 86, 91, 95, 98, 100};
    private static final long THREE_HOURS = 3 * 3600;
    private static final String HOST = "api.openweathermap.org";
    private static final Path KEY_STORE = Paths.get("target/weather-server.p12");
    private static final String PASSWORD = "weather";

    static class City {
        long id;
        String name;
        double lat;
        double lon;
    }

    private final Map<Long, City> cities = new HashMap<>();

    public WeatherServer(Path citiesFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(citiesFile, StandardCharsets.UTF_8)) {
            for (City city : new Gson().fromJson(reader, City[].class)) {
                cities.put(city.id, city);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 443;
        Path file = Paths.get(args.length > 1 ? args[1] : "src/main/res/raw/cities.json");
        new WeatherServer(file).start(port);
        System.out.println("Weather stand-in listening on port " + port);
    }

    /**
     * Starts the stand-in on port 443 of this machine for the app, unless one already answers there.
     */
    public static void startForApp() throws IOException {
        try {
            new WeatherServer(Paths.get("src/main/res/raw/cities.json")).start(443);
        } catch (java.net.BindException alreadyRunning) {
            // a stand-in started before serves the app
        }
    }

    public HttpServer start(int port) throws IOException {
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.createContext("/data/2.5/weather", exchange -> answer(exchange, false));
        server.createContext("/data/2.5/forecast", exchange -> answer(exchange, true));
        server.start();
        return server;
    }

    /**
     * The TLS setup from the stand-in's key store. The store also holds the certificate as a
     * trusted entry, so that the app's side can take the same file as its trust store.
     */
    private static SSLContext sslContext() throws IOException {
        try {
            if (!Files.exists(KEY_STORE)) {
                Path made = Paths.get(KEY_STORE + ".tmp");
                Path certificate = Paths.get(KEY_STORE + ".crt");
                Files.deleteIfExists(made);
                keytool("-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048",
                        "-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST, "-validity", "3650",
                        "-keystore", made.toString());
                keytool("-exportcert", "-rfc", "-alias", "server", "-file", certificate.toString(),
                        "-keystore", made.toString());
                keytool("-importcert", "-noprompt", "-alias", "trusted", "-file", certificate.toString(),
                        "-keystore", made.toString());
                Files.move(made, KEY_STORE, StandardCopyOption.REPLACE_EXISTING);
            }
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(KEY_STORE)) {
                keyStore.load(in, PASSWORD.toCharArray());
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException("No TLS setup for the weather stand-in", e);
        }
    }

    private static void keytool(String... args) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>();
        command.add(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString());
        command.addAll(Arrays.asList(args));
        command.addAll(Arrays.asList("-storetype", "PKCS12", "-storepass", PASSWORD));
        Process process = new ProcessBuilder(command).inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IOException("keytool " + args[0] + " failed");
        }
    }

    private void answer(HttpExchange exchange, boolean forecast) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        JsonObject body;
        int status;
        City city = null;
        try {
            // Only a numeric id finds a city here, while the real service also looks cities up by
            // name (q) or by lat and lon.
            city = cities.get(Long.parseLong(query.getOrDefault("id", "")));
        } catch (NumberFormatException ignored) {
            // no city for an id that is not a number
        }
        if (query.getOrDefault("appid", "").isEmpty()) {
            status = 401;
            body = error(401, "Invalid API key.");
        } else if (city == null) {
            status = 404;
            body = error(404, "city not found");
        } else {
            status = 200;
            // Any units or lang parameter is ignored, so temperatures always come in kelvin, where
            // the real service switches to Celsius or Fahrenheit for units=metric or imperial.
            long now = System.currentTimeMillis() / 1000;
            body = forecast ? forecast(city, now) : current(city, now);
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    values.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }

    private static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("cod", String.valueOf(code));
        error.addProperty("message", message);
        return error;
    }

    JsonObject current(City city, long time) {
        JsonObject answer = step(city, time);
        answer.addProperty("id", city.id);
        answer.addProperty("name", city.name);
        answer.addProperty("cod", 200);
        JsonObject coord = new JsonObject();
        coord.addProperty("lat", city.lat);
        coord.addProperty("lon", city.lon);
        answer.add("coord", coord);
        return answer;
    }

    JsonObject forecast(City city, long time) {
        JsonArray list = new JsonArray();
        long first = (time / THREE_HOURS + 1) * THREE_HOURS;
        // The cnt query parameter is ignored and 40 steps always come back, while the real service
        // lets cnt limit the number of steps.
        for (int i = 0; i < 40; i++) {
            list.add(step(city, first + i * THREE_HOURS));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("cod", "200");
        answer.addProperty("cnt", list.size());
        answer.add("list", list);
        JsonObject cityObject = new JsonObject();
        cityObject.addProperty("id", city.id);
        cityObject.addProperty("name", city.name);
        answer.add("city", cityObject);
        return answer;
    }

    /**
     * The weather of a city at a time (seconds): warmest mid-afternoon local time, cooler away
     * from the equator, and a condition that changes every 3 hours.
     */
    static JsonObject step(City city, long time) {
        double localHour = ((time / 3600.0 + city.lon / 15) % 24 + 24) % 24;
        long localSlot = (long) Math.floor((time + city.lon / 15 * 3600) / THREE_HOURS);
        int share = (int) Math.floorMod(city.id * 31 + localSlot / 8 * 17 + localSlot * 7, 100L);
        int condition = 0;
        while (share >= SHARE[condition]) {
            condition++;
        }
        boolean night = localHour < 6 || localHour >= 18;
        double rain = RAIN_CHANCE[condition];
        double celsius = 28 - 0.4 * (Math.abs(city.lat) - 10) + 4 * Math.cos(2 * Math.PI * (localHour - 15) / 24) - 3 * rain;

        JsonObject main = new JsonObject();
        // The real main object also carries temp_min, temp_max, pressure and more; this one has
        // only temp, feels_like and humidity, all computed from the city and time.
        main.addProperty("temp", round(273.15 + celsius));
        main.addProperty("feels_like", round(273.15 + celsius + 2 - 3 * rain));
        main.addProperty("humidity", (int) Math.round(60 + 35 * rain));
        // Each real weather entry also has a numeric id and a main group name, which are not set
        // here.
        JsonObject weather = new JsonObject();
        weather.addProperty("description", DESCRIPTIONS[condition]);
        weather.addProperty("icon", ICONS[condition] + (night ? "n" : "d"));
        JsonArray weatherList = new JsonArray();
        weatherList.add(weather);

        JsonObject step = new JsonObject();
        step.addProperty("dt", time);
        step.add("main", main);
        step.add("weather", weatherList);
        // pop is also set on current weather here, though the real service gives it only on
        // forecast steps, which also carry dt_txt, left out here.
        step.addProperty("pop", rain);
        return step;
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
