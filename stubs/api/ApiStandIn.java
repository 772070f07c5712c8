// Stands in for the app's own REST server (the endpoints declared in app.data.MapApi) in tests and the start:
// a MockWebServer on 127.0.0.1 serving /api/..., its state in memory, seeded from seed.json here.
package api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Start with {@link #start()}, point the app at {@link #url()} (system property ikuzo.api.url),
 * and it runs until the JVM ends. The seed is read from stubs/api/seed.json under the working directory
 * (the project root).
 */
public final class ApiStandIn extends Dispatcher {

    private static final Gson GSON = new Gson();

    private final MockWebServer server = new MockWebServer();
    private final JsonObject seed;

    private JsonArray users, maps, travels, spots, places;
    private JsonArray links;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private int counter = 100;
    private String outage;

    private ApiStandIn(JsonObject seed) {
        this.seed = seed;
        reset();
    }

    public static ApiStandIn start() throws IOException {
        return start(readSeed());
    }

    private static ApiStandIn start(JsonObject seed) throws IOException {
        ApiStandIn api = new ApiStandIn(seed);
        api.server.setDispatcher(api);
        api.server.start(InetAddress.getByName("127.0.0.1"), 0);
        return api;
    }

    /** "http://127.0.0.1:PORT/api/", the base URL the app expects. */
    public String url() {
        return "http://127.0.0.1:" + server.getPort() + "/api/";
    }

    /** How many requests reached the server. */
    public int requestCount() {
        return server.getRequestCount();
    }

    /** Puts the state back to the seed (tokens issued by signIn are dropped, seeded ones kept). */
    public synchronized void reset() {
        users = seed.getAsJsonArray("users").deepCopy();
        maps = seed.getAsJsonArray("maps").deepCopy();
        travels = seed.getAsJsonArray("travels").deepCopy();
        spots = seed.getAsJsonArray("spots").deepCopy();
        places = seed.getAsJsonArray("places").deepCopy();
        links = new JsonArray();
        tokens.clear();
        images.clear();
        outage = null;
        for (JsonElement u : users) {
            if (u.getAsJsonObject().has("token")) {
                tokens.put(str(u.getAsJsonObject(), "token"), str(u.getAsJsonObject(), "id"));
            }
        }
    }

    /** Until reset(), every request is refused with 503 and this message, as a server down for maintenance does. */
    public synchronized void refuseAll(String message) {
        outage = message;
    }

    /** Copies of the spots whose mapId is mapId (a map or a travel). */
    public synchronized List<JsonObject> spots(String mapId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement s : spots) {
            if (mapId.equals(str(s.getAsJsonObject(), "mapId"))) {
                out.add(s.getAsJsonObject().deepCopy());
            }
        }
        return out;
    }

    /** A copy of the stored user with that email (with password and seeded token), or null. */
    public synchronized JsonObject user(String email) {
        JsonObject u = byField(users, "email", email);
        return u == null ? null : u.deepCopy();
    }

    /** The bytes of an uploaded image, or null. */
    public synchronized byte[] image(String id) {
        return images.get(id);
    }

    private static JsonObject readSeed() throws IOException {
        Path path = Paths.get("stubs/api/seed.json");
        try (Reader r = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    // ---- routing ----

    private static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        try {
            if (outage != null) {
                throw new ApiError(503, outage);
            }
            return answer(200, route(request));
        } catch (ApiError e) {
            JsonObject body = new JsonObject();
            body.addProperty("success", false);
            body.addProperty("message", e.getMessage());
            return answer(e.code, body);
        }
    }

    private static MockResponse answer(int code, JsonObject body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toString());
    }

    private JsonObject route(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        List<String> seg = url == null ? new ArrayList<>() : url.pathSegments();
        String method = request.getMethod();
        if (seg.size() < 2 || !seg.get(0).equals("api")) {
            throw new ApiError(404, "Not found");
        }
        List<String> parts = new ArrayList<>(seg.subList(1, seg.size()));
        parts.remove("");
        String id = null;
        if (parts.size() > 1 && (parts.get(0).equals("map") || parts.get(0).equals("spot") || parts.get(0).equals("travel"))) {
            id = parts.set(1, "{id}");
        }
        String key = method + " " + String.join("/", parts);
        switch (key) {
            case "POST signIn": return signIn(json(request));
            case "POST signUp": return signUp(json(request));
            case "POST resetPwd": return resetPwd(json(request));
            case "POST signOut": return signOut(request);
            case "GET maps": return listMaps(auth(request), maps, "maps");
            case "POST maps": return createMap(auth(request), json(request));
            case "GET travels": return listMaps(auth(request), travels, "travels");
            case "GET travel/{id}/steps": return steps(auth(request), id);
            case "GET map/{id}/spots": return mapSpots(auth(request), id);
            case "POST map/{id}": return addSpot(auth(request), id, json(request));
            case "PUT spot/{id}": return updateSpot(auth(request), id, json(request));
            case "DELETE spot/{id}": return deleteSpot(auth(request), id);
            case "GET user": return ok("User", "user", publicUser(auth(request)));
            case "PUT user": return updateUser(auth(request), json(request));
            case "POST images": return uploadImage(auth(request), request);
            case "POST links": return createLink(auth(request), json(request));
            case "POST google/search": return search(auth(request), json(request));
            default: throw new ApiError(404, "Not found: " + method + " " + url.encodedPath());
        }
    }

    // ---- auth ----

    private JsonObject signIn(JsonObject body) {
        JsonObject user = byField(users, "email", str(body, "email"));
        if (user == null || str(body, "password") == null || !str(body, "password").equals(str(user, "password"))) {
            throw new ApiError(401, "Wrong email or password");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, str(user, "id"));
        JsonObject out = ok("Signed in", "user", publicUser(user));
        out.addProperty("token", token);
        return out;
    }

    private JsonObject signUp(JsonObject body) {
        String email = str(body, "email");
        String name = str(body, "name");
        if (email == null || !email.contains("@") || name == null || name.trim().isEmpty()) {
            throw new ApiError(400, "Email and name are required");
        }
        if (byField(users, "email", email) != null) {
            throw new ApiError(409, "Email already registered");
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", newId("u"));
        user.addProperty("email", email);
        user.addProperty("name", name);
        user.addProperty("avatar", "cat");
        user.addProperty("password", UUID.randomUUID().toString().substring(0, 8));
        users.add(user);
        return ok("Account created, the password was sent by email", "user", publicUser(user));
    }

    private JsonObject resetPwd(JsonObject body) {
        if (byField(users, "email", str(body, "email")) == null) {
            throw new ApiError(404, "Unknown email");
        }
        return ok("Password reset email sent", null, null);
    }

    private JsonObject signOut(RecordedRequest request) {
        String header = request.getHeader("Authorization");
        if (header != null) {
            tokens.remove(bare(header));
        }
        return ok("Signed out", null, null);
    }

    private JsonObject auth(RecordedRequest request) {
        String header = request.getHeader("Authorization");
        String userId = header == null ? null : tokens.get(bare(header));
        JsonObject user = userId == null ? null : byField(users, "id", userId);
        if (user == null) {
            throw new ApiError(401, header == null ? "Missing token" : "Invalid token");
        }
        return user;
    }

    private static String bare(String header) {
        String h = header.trim();
        return h.regionMatches(true, 0, "Bearer ", 0, 7) ? h.substring(7).trim() : h;
    }

    private static JsonObject publicUser(JsonObject user) {
        JsonObject out = new JsonObject();
        for (String k : new String[]{"id", "email", "name", "avatar"}) {
            if (user.has(k)) {
                out.add(k, user.get(k));
            }
        }
        return out;
    }

    private JsonObject updateUser(JsonObject user, JsonObject body) {
        JsonObject in = body.has("user") && body.get("user").isJsonObject() ? body.getAsJsonObject("user") : body;
        String email = str(in, "email");
        if (email != null) {
            JsonObject other = byField(users, "email", email);
            if (other != null && other != user) {
                throw new ApiError(409, "Email already registered");
            }
        }
        for (String k : new String[]{"email", "name", "avatar"}) {
            if (str(in, k) != null) {
                user.addProperty(k, str(in, k));
            }
        }
        return ok("User updated", "user", publicUser(user));
    }

    // ---- maps, travels, spots ----

    private static JsonObject mapOut(JsonObject map) {
        JsonObject out = new JsonObject();
        out.add("_id", map.get("_id"));
        out.add("title", map.get("title"));
        out.add("userId", map.get("userId"));
        return out;
    }

    private JsonObject listMaps(JsonObject user, JsonArray list, String field) {
        JsonArray out = new JsonArray();
        for (JsonElement m : list) {
            if (str(user, "id").equals(str(m.getAsJsonObject(), "userId"))) {
                out.add(mapOut(m.getAsJsonObject()));
            }
        }
        return ok(out.size() + " " + field, field, out);
    }

    private JsonObject createMap(JsonObject user, JsonObject body) {
        JsonObject in = body.has("map") && body.get("map").isJsonObject() ? body.getAsJsonObject("map") : null;
        String title = in == null ? null : str(in, "title");
        if (title == null || title.trim().isEmpty()) {
            throw new ApiError(400, "A map title is required");
        }
        JsonObject map = new JsonObject();
        map.addProperty("_id", newId("m"));
        map.addProperty("title", title);
        map.addProperty("userId", str(user, "id"));
        maps.add(map);
        return ok("Map created", "map", mapOut(map));
    }

    /** A map or travel of this user, or 404. */
    private JsonObject ownMap(JsonObject user, String id) {
        JsonObject map = byField(maps, "_id", id);
        if (map == null) {
            map = byField(travels, "_id", id);
        }
        if (map == null || !str(user, "id").equals(str(map, "userId"))) {
            throw new ApiError(404, "Map not found: " + id);
        }
        return map;
    }

    /** A spot on one of this user's maps, or 404. */
    private JsonObject ownSpot(JsonObject user, String id) {
        JsonObject spot = byField(spots, "_id", id);
        if (spot == null) {
            throw new ApiError(404, "Spot not found: " + id);
        }
        try {
            ownMap(user, str(spot, "mapId"));
        } catch (ApiError e) {
            throw new ApiError(404, "Spot not found: " + id);
        }
        return spot;
    }

    private JsonObject steps(JsonObject user, String travelId) {
        JsonObject travel = byField(travels, "_id", travelId);
        if (travel == null || !str(user, "id").equals(str(travel, "userId"))) {
            throw new ApiError(404, "Travel not found: " + travelId);
        }
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonElement s : travel.getAsJsonArray("steps")) {
            sorted.add(s.getAsJsonObject());
        }
        sorted.sort((a, b) -> Integer.compare(a.get("orderKey").getAsInt(), b.get("orderKey").getAsInt()));
        JsonArray out = new JsonArray();
        for (JsonObject s : sorted) {
            JsonObject step = new JsonObject();
            step.add("id", s.get("id"));
            step.add("orderKey", s.get("orderKey"));
            JsonObject spot = byField(spots, "_id", str(s, "spotId"));
            if (spot != null) {
                step.add("spot", spot.deepCopy());
            }
            out.add(step);
        }
        return ok(out.size() + " steps", "steps", out);
    }

    private JsonObject mapSpots(JsonObject user, String mapId) {
        ownMap(user, mapId);
        JsonArray out = new JsonArray();
        for (JsonObject s : spots(mapId)) {
            out.add(s);
        }
        return ok(out.size() + " spots", "spots", out);
    }

    private static JsonObject postedSpot(JsonObject body) {
        if (!body.has("spot") || !body.get("spot").isJsonObject()) {
            throw new ApiError(400, "A spot is required");
        }
        return body.getAsJsonObject("spot");
    }

    private JsonObject addSpot(JsonObject user, String mapId, JsonObject body) {
        ownMap(user, mapId);
        JsonObject spot = postedSpot(body).deepCopy();
        String now = iso(new Date());
        spot.addProperty("_id", newId("s"));
        spot.addProperty("mapId", mapId);
        spot.addProperty("createdOn", now);
        spot.addProperty("updatedOn", now);
        normalizeDates(spot);
        spots.add(spot);
        return ok("Spot added", "spot", spot.deepCopy());
    }

    private JsonObject updateSpot(JsonObject user, String id, JsonObject body) {
        JsonObject spot = ownSpot(user, id);
        for (Map.Entry<String, JsonElement> e : postedSpot(body).entrySet()) {
            if (!e.getKey().equals("_id") && !e.getKey().equals("mapId") && !e.getKey().equals("createdOn")) {
                spot.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        spot.addProperty("updatedOn", iso(new Date()));
        normalizeDates(spot);
        return ok("Spot updated", "spot", spot.deepCopy());
    }

    private JsonObject deleteSpot(JsonObject user, String id) {
        spots.remove(ownSpot(user, id));
        return ok("Spot deleted", null, null);
    }

    // ---- images, links, search ----

    private JsonObject uploadImage(JsonObject user, RecordedRequest request) {
        MediaType type = MediaType.parse(String.valueOf(request.getHeader("Content-Type")));
        String boundary = type == null ? null : type.parameter("boundary");
        if (boundary == null) {
            throw new ApiError(400, "A multipart body is required");
        }
        String spotId = null;
        byte[] bytes = null;
        String ext = null;
        try (MultipartReader reader = new MultipartReader(request.getBody(), boundary)) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String disposition = String.valueOf(part.headers().get("Content-Disposition"));
                if ("spotId".equals(param(disposition, "name"))) {
                    spotId = part.body().readUtf8().trim();
                } else if (bytes == null) {
                    bytes = part.body().readByteArray();
                    ext = extension(param(disposition, "filename"), part.headers().get("Content-Type"));
                }
            }
        } catch (IOException e) {
            throw new ApiError(400, "Bad multipart body: " + e.getMessage());
        }
        if (spotId == null || bytes == null) {
            throw new ApiError(400, "A spotId and an image are required");
        }
        JsonObject spot = ownSpot(user, spotId);
        JsonObject image = new JsonObject();
        image.addProperty("_id", newId("img"));
        image.addProperty("ext", ext);
        images.put(str(image, "_id"), bytes);
        if (!spot.has("image") || !spot.get("image").isJsonArray()) {
            spot.add("image", new JsonArray());
        }
        spot.getAsJsonArray("image").add(image.deepCopy());
        return ok("Image uploaded", "image", image);
    }

    private static String param(String disposition, String name) {
        Matcher m = Pattern.compile("(?:^|;)\\s*" + name + "=\"?([^\";]*)\"?").matcher(disposition);
        return m.find() ? m.group(1) : null;
    }

    private static String extension(String filename, String contentType) {
        if (filename != null && filename.lastIndexOf('.') >= 0) {
            return filename.substring(filename.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        }
        MediaType type = contentType == null ? null : MediaType.parse(contentType);
        if (type == null || !type.type().equals("image")) {
            return "jpg";
        }
        return type.subtype().equals("jpeg") ? "jpg" : type.subtype();
    }

    private JsonObject createLink(JsonObject user, JsonObject body) {
        String spotId = str(body, "spotId");
        if (spotId == null) {
            throw new ApiError(400, "A spotId is required");
        }
        JsonObject spot = ownSpot(user, spotId);
        for (JsonElement l : links) {
            JsonObject link = l.getAsJsonObject();
            if (spotId.equals(str(link, "spotId")) && str(user, "id").equals(str(link, "userId"))) {
                return ok("Link exists", "link", link.deepCopy());
            }
        }
        String title = str(spot, "title") == null ? "spot" : str(spot, "title");
        String slug = title.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
        JsonObject link = new JsonObject();
        link.addProperty("userId", str(user, "id"));
        link.addProperty("spotId", spotId);
        link.addProperty("slug", (slug.isEmpty() ? "spot" : slug) + "-" + Integer.toString(++counter, 36));
        links.add(link);
        return ok("Link created", "link", link.deepCopy());
    }

    private JsonObject search(JsonObject user, JsonObject body) {
        String query = str(body, "query");
        if (query == null || query.trim().isEmpty()) {
            throw new ApiError(400, "A query is required");
        }
        String q = query.trim().toLowerCase(Locale.ROOT);
        JsonObject location = body.has("location") && body.get("location").isJsonObject() ? body.getAsJsonObject("location") : null;
        double radius = body.has("radius") ? body.get("radius").getAsDouble() : Double.MAX_VALUE;
        JsonArray out = new JsonArray();
        for (JsonElement p : places) {
            JsonObject place = p.getAsJsonObject();
            String text = (str(place, "title") + " " + str(place, "description")).toLowerCase(Locale.ROOT);
            if (!text.contains(q)) {
                continue;
            }
            if (location != null) {
                JsonObject gps = place.getAsJsonObject("gps");
                double d = haversine(location.get("lat").getAsDouble(), location.get("lng").getAsDouble(),
                        gps.get("lat").getAsDouble(), gps.get("lng").getAsDouble());
                if (d > radius) {
                    continue;
                }
            }
            out.add(place.deepCopy());
        }
        return ok(out.size() + " places", "places", out);
    }

    /** Metres between two points. */
    private static double haversine(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000.0 * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    // ---- helpers ----

    /** Spot dates come as "yyyy-MM-dd'T'HH:mm:ss.SSSZ" or in Gson's default form; kept as ISO-8601 UTC. */
    private static void normalizeDates(JsonObject spot) {
        for (String k : new String[]{"createdOn", "updatedOn"}) {
            if (spot.has(k)) {
                spot.add(k, isoDate(spot.get(k)));
            }
        }
        if (spot.has("moment") && spot.get("moment").isJsonObject() && spot.getAsJsonObject("moment").has("date")) {
            JsonObject moment = spot.getAsJsonObject("moment");
            moment.add("date", isoDate(moment.get("date")));
        }
    }

    /** Default Gson reads both US default and ISO-8601 dates; anything it can't read is kept as given. */
    private static JsonElement isoDate(JsonElement e) {
        if (e == null || !e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString()) {
            return e;
        }
        try {
            Date d = GSON.fromJson(e, Date.class);
            return d == null ? e : new JsonPrimitive(iso(d));
        } catch (RuntimeException ex) {
            return e;
        }
    }

    private static String iso(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }

    private String newId(String prefix) {
        return prefix + "-" + (++counter);
    }

    private static JsonObject ok(String message, String field, JsonElement value) {
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.addProperty("message", message);
        if (field != null) {
            out.add(field, value);
        }
        return out;
    }

    private static JsonObject json(RecordedRequest request) {
        try {
            JsonElement e = JsonParser.parseString(request.getBody().readUtf8());
            if (e.isJsonObject()) {
                return e.getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
        }
        throw new ApiError(400, "A JSON object body is required");
    }

    private static JsonObject byField(JsonArray list, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : list) {
            if (field.equals("email") ? value.equalsIgnoreCase(str(e.getAsJsonObject(), field))
                    : value.equals(str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }
}
