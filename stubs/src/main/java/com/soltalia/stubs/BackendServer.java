/*
 * Loads data.json once in the constructor and indexes programs and their videos by path, by id and
 * video-to-program. It then answers HTTP on the loopback address through handle, which routes GET
 * /media/ to generated playlists, mp4 bytes and solid PNGs, GET /soltalia/ to get, and POST /api/
 * to post. A null answer becomes a 404, an IllegalArgumentException a 400 and any other
 * RuntimeException a 500, and each exchange is closed afterwards. POST routes other than enroll
 * and send/contact need a token that enroll issued. Media URLs carry port(), so they point back at
 * this server.
 */
package com.soltalia.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the backend of the apps com.soltalia.videoapp and com.zaldedex.soltalia.android,
 * which cannot be reached here. It serves the videoapp's /api/ and /api/v4/ POST calls, the
 * /soltalia/ GET calls both apps make, the Kotlin app's contact form (POST /api/send/contact) and
 * placeholder media under /media/, all computed from the data file data.json next to this class.
 * Issued tokens and received contest and contact forms live in memory only.
 *
 * Port: 8765, or the first program argument, or the system property stubs.port.
 */
public final class BackendServer {

    public static final int DEFAULT_PORT = 8765;

    /** The error code the app answers by enrolling again (string url_enroll_problem_code). */
    static final String ENROLL_PROBLEM_CODE = "401";

    private static final String JSON_TYPE = "application/json; charset=utf-8";
    private static final Locale TURKISH = Locale.forLanguageTag("tr");

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, Object> data;
    private final List<Map<String, Object>> programs;
    private final Map<String, Map<String, Object>> programsByPath = new HashMap<>();
    private final Map<String, Map<String, Object>> videosByPath = new HashMap<>();
    private final Map<String, Map<String, Object>> videosById = new HashMap<>();
    private final Map<Map<String, Object>, Map<String, Object>> programOfVideo = new IdentityHashMap<>();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final List<Map<String, Object>> forms = new CopyOnWriteArrayList<>();
    private final List<Map<String, Object>> contactForms = new CopyOnWriteArrayList<>();
    private final SecureRandom random = new SecureRandom();

    private BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("data.json")) {
            data = cast(Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        }
        programs = cast(data.get("programs"));
        for (Map<String, Object> program : programs) {
            programsByPath.put(path("program", program), program);
            for (Map<String, Object> video : videos(program)) {
                videosByPath.put(path("video", video), video);
                videosById.put(String.valueOf(video.get("id")), video);
                programOfVideo.put(video, program);
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The attributes of every contest form accepted so far, in arrival order. */
    public List<Map<String, Object>> forms() {
        return Collections.unmodifiableList(forms);
    }

    /** The fields of every contact form accepted so far, in arrival order. */
    public List<Map<String, Object>> contactForms() {
        return Collections.unmodifiableList(contactForms);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stubs.port", DEFAULT_PORT);
        BackendServer backend = start(port);
        System.out.println("Stand-in backend listening on http://localhost:" + backend.port() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getRawPath();
            Object answer = null;
            if ("GET".equals(method) && path.startsWith("/media/")) {
                media(exchange, path.substring("/media/".length()));
                return;
            } else if ("GET".equals(method) && path.startsWith("/soltalia/")) {
                answer = get(path.substring("/soltalia/".length()), query(exchange.getRequestURI().getRawQuery()));
            } else if ("POST".equals(method) && path.startsWith("/api/")) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                answer = post(path.substring("/api/".length()), cast(Json.parse(body)));
            }
            if (answer == null) {
                send(exchange, 404, JSON_TYPE, Json.write(error("404", "Not found")).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, JSON_TYPE, Json.write(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (IllegalArgumentException e) {
            send(exchange, 400, JSON_TYPE, Json.write(error("400", e.getMessage())).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, JSON_TYPE, Json.write(error("500", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private Object get(String route, Map<String, String> query) {
        if (route.equals("list/show")) {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> program : page(programs, query)) {
                list.add(showJson(program));
            }
            return map("list", list);
        }
        if (route.equals("list/video")) {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> program : programs) {
                all.addAll(videos(program));
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> video : page(all, query)) {
                list.add(episodeJson(video));
            }
            return map("list", list);
        }
        if (route.equals("list/game")) {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> game : page(games(), query)) {
                list.add(gameJson(game));
            }
            return map("list", list);
        }
        if (route.equals("game")) {
            List<Object> items = new ArrayList<>();
            Map<Object, List<Object>> byCategory = new LinkedHashMap<>();
            for (Map<String, Object> game : games()) {
                items.add(gameJson(game));
                byCategory.computeIfAbsent(game.get("category"), category -> new ArrayList<>()).add(gameJson(game));
            }
            List<Object> categories = new ArrayList<>();
            for (Map.Entry<Object, List<Object>> category : byCategory.entrySet()) {
                categories.add(map("title", category.getKey(), "games", category.getValue()));
            }
            return map("metadata", metadata(), "gameHomepageCarousel", items, "gameCategory", categories, "youMightLike", items);
        }
        if (route.equals("getliveaddress")) {
            Map<String, Object> live = cast(data.get("live"));
            return map("success", true, "data", map("url", media((String) live.get("slug"), "m3u8"),
                    "cover", media((String) live.get("slug"), "png"), "program_name", live.get("program_name")));
        }
        if (route.equals("epg")) {
            List<Object> weeklyEpg = new ArrayList<>();
            for (int day = 0; day < 7; day++) {
                List<Object> epg = new ArrayList<>();
                for (Map<String, Object> slot : this.<List<Map<String, Object>>>cast(data.get("epg"))) {
                    epg.add(map("current", slotJson(slot)));
                }
                weeklyEpg.add(map("date", LocalDate.now().plusDays(day).toString(), "epg", epg));
            }
            return map("metadata", metadata(), "weeklyEpg", weeklyEpg);
        }
        if (route.equals("searchmain")) {
            List<Object> playNow = new ArrayList<>();
            for (Map<String, Object> game : games()) {
                Map<String, Object> json = gameJson(game);
                json.put("ageTag", ((List<?>) json.get("ageTag")).get(0));
                playNow.add(json);
            }
            List<Object> followUs = new ArrayList<>();
            for (Map<String, Object> program : programs) {
                followUs.add(showJson(program));
            }
            return map("metaData", metadata(), "latestEpisodes", latestEpisodes(), "playNow", playNow, "followUs", followUs);
        }
        if (route.equals("homepage")) {
            List<Object> clipUps = new ArrayList<>();
            for (Object slug : (List<?>) data.get("clipUps")) {
                clipUps.add(videoJson(videosByPath.get("/video/" + slug)));
            }
            List<Object> featured = new ArrayList<>();
            List<Object> popularGames = new ArrayList<>();
            for (Map<String, Object> program : programs) {
                Map<String, Object> json = showJson(program);
                json.put("latestVideo", List.of(videoJson(videos(program).get(videos(program).size() - 1))));
                featured.add(json);
            }
            for (Map<String, Object> game : games()) {
                popularGames.add(gameJson(game));
            }
            return map("metadata", metadata(), "featured", featured, "featuredMobile", featured, "popularGames", popularGames,
                    "clipUps", clipUps, "latestEpisodes", latestEpisodes(), "epg", epgNow());
        }
        if (route.startsWith("search/")) {
            String keyword = decode(route.substring("search/".length())).toLowerCase(TURKISH);
            List<Object> episodes = new ArrayList<>();
            for (Map<String, Object> program : programs) {
                for (Map<String, Object> video : videos(program)) {
                    if (((String) video.get("title")).toLowerCase(TURKISH).contains(keyword)) {
                        episodes.add(episodeJson(video));
                    }
                }
            }
            List<Object> shows = new ArrayList<>();
            for (Map<String, Object> program : programs) {
                if (((String) program.get("title")).toLowerCase(TURKISH).contains(keyword)) {
                    shows.add(showJson(program));
                }
            }
            List<Object> games = new ArrayList<>();
            for (Map<String, Object> game : games()) {
                if (((String) game.get("caption")).toLowerCase(TURKISH).contains(keyword)) {
                    games.add(gameJson(game));
                }
            }
            List<Object> clipUps = new ArrayList<>();
            for (Object slug : (List<?>) data.get("clipUps")) {
                Map<String, Object> video = videosByPath.get("/video/" + slug);
                if (((String) video.get("title")).toLowerCase(TURKISH).contains(keyword)) {
                    clipUps.add(videoJson(video));
                }
            }
            return map("shows", shows, "episodes", episodes, "games", games, "clipUps", clipUps);
        }
        if (route.startsWith("detail/")) {
            String path = decode(route.substring("detail/".length()));
            Map<String, Object> program = programsByPath.get(path);
            if (program != null) {
                List<Object> videos = new ArrayList<>();
                for (Map<String, Object> video : page(videos(program), query)) {
                    Map<String, Object> json = videoJson(video);
                    json.put("show", List.of(showJson(program)));
                    videos.add(json);
                }
                List<Object> clipUps = new ArrayList<>();
                for (Object slug : (List<?>) data.get("clipUps")) {
                    Map<String, Object> video = videosByPath.get("/video/" + slug);
                    if (programOfVideo.get(video) == program) {
                        clipUps.add(videoJson(video));
                    }
                }
                Map<String, Object> json = showJson(program);
                json.put("videos", videos);
                json.put("clipUps", clipUps);
                return json;
            }
            Map<String, Object> video = videosByPath.get(path);
            if (video != null) {
                Map<String, Object> owner = programOfVideo.get(video);
                List<Map<String, Object>> others = new ArrayList<>(videos(owner));
                others.remove(video);
                List<Object> otherVideos = new ArrayList<>();
                for (Map<String, Object> other : page(others, query)) {
                    otherVideos.add(videoJson(other));
                }
                Map<String, Object> json = videoJson(video);
                json.put("show", List.of(showJson(owner)));
                json.put("otherVideos", otherVideos);
                return json;
            }
        }
        return null;
    }

    private Object post(String route, Map<String, Object> body) {
        if (route.equals("send/contact")) {
            return contact(body);
        }
        Map<String, Object> request = body.get("data") instanceof Map ? cast(body.get("data")) : Map.of();
        if (route.equals("enroll")) {
            for (Map<String, Object> credential : this.<List<Map<String, Object>>>cast(data.get("credentials"))) {
                if (credential.get("api_id").equals(request.get("api_id")) && credential.get("secret").equals(request.get("secret"))) {
                    byte[] bytes = new byte[16];
                    random.nextBytes(bytes);
                    StringBuilder token = new StringBuilder();
                    for (byte b : bytes) {
                        token.append(String.format("%02x", b));
                    }
                    tokens.add(token.toString());
                    return success(map("token", token.toString()));
                }
            }
            return error("403", "Unknown api_id or secret");
        }
        if (!List.of("game/list", "live/url", "video/detail", "v4/listpairs", "v4/form/addclient").contains(route)) {
            return null;
        }
        if (!tokens.contains(body.get("token"))) {
            return error(ENROLL_PROBLEM_CODE, "Unknown token");
        }
        switch (route) {
            case "game/list":
                List<Object> items = new ArrayList<>();
                for (Map<String, Object> game : this.<List<Map<String, Object>>>cast(data.get("games"))) {
                    String slug = (String) game.get("slug");
                    items.add(map("id", game.get("id"), "caption", game.get("caption"),
                            "market_url", "https://play.google.com/store/apps/details?id=" + game.get("package"),
                            "cover", media(slug, "png"), "small_top", media(slug + "-top", "png"),
                            "small_bottom", media(slug + "-bottom", "png"), "head", media(slug + "-head", "png")));
                }
                return success(map("items", items));
            case "live/url":
                Map<String, Object> live = cast(data.get("live"));
                return success(map("url", media((String) live.get("slug"), "m3u8"), "cover", media((String) live.get("slug"), "png"),
                        "program_name", live.get("program_name"), "start_time", live.get("start_time")));
            case "video/detail":
                return videoDetail(String.valueOf(request.get("id")));
            case "v4/listpairs":
                Map<?, ?> mother = (Map<?, ?>) request.get("mother");
                return success(children(mother == null ? null : mother.get("id")));
            default:
                return addClient(request);
        }
    }

    private Object videoDetail(String id) {
        Map<String, Object> video = videosById.get(id);
        if (video == null) {
            return error("404", "Unknown video id");
        }
        Map<String, Object> program = programOfVideo.get(video);
        List<Map<String, Object>> videos = videos(program);
        int index = videos.indexOf(video);
        List<Object> relateds = new ArrayList<>();
        for (int i = 0; i < videos.size(); i++) {
            if (i != index) {
                Map<String, Object> related = videos.get(i);
                relateds.add(map("id", related.get("id"), "caption", related.get("title"),
                        "cover", media((String) related.get("slug"), "png"),
                        "head", media(program.get("slug") + "-logo", "png"), "diff", i - index));
            }
        }
        return success(map("id", video.get("id"), "caption", video.get("title"),
                "source", media((String) video.get("slug"), "m3u8"), "cover", media((String) video.get("slug"), "png"),
                "next_id", index + 1 < videos.size() ? videos.get(index + 1).get("id") : "", "relateds", relateds));
    }

    /** Checks a contest form and records it when it is complete and consistent. */
    private Object addClient(Map<String, Object> request) {
        if (!(request.get("attributes") instanceof Map)) {
            return error("400", "attributes missing");
        }
        Map<String, Object> attributes = cast(request.get("attributes"));
        List<String> problems = new ArrayList<>();
        for (String name : List.of("firstName", "lastName", "parentFirstName", "parentLastName", "address", "day", "month", "year")) {
            if (text(attributes, name).isEmpty()) {
                problems.add(name + " missing");
            }
        }
        if (!text(attributes, "email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            problems.add("email invalid");
        }
        if (!text(attributes, "phone").matches("\\d{10,14}")) {
            problems.add("phone invalid");
        }
        Map<String, Object> contest = null;
        for (Map<String, Object> candidate : this.<List<Map<String, Object>>>cast(data.get("contests"))) {
            if (candidate.get("programType").equals(text(attributes, "programType"))
                    && candidate.get("programId").equals(text(attributes, "programId"))) {
                contest = candidate;
            }
        }
        if (contest == null) {
            problems.add("programType/programId unknown");
        } else if (contest.get("subTypes") != null && !((List<?>) contest.get("subTypes")).contains(text(attributes, "sub_type"))) {
            problems.add("sub_type invalid");
        }
        if (!ids(children(data.get("countryId"))).contains(text(attributes, "cityId"))) {
            problems.add("cityId unknown");
        } else if (!ids(children(text(attributes, "cityId"))).contains(text(attributes, "boroughId"))) {
            problems.add("boroughId not in city");
        }
        if (!problems.isEmpty()) {
            return error("400", String.join(", ", problems));
        }
        forms.add(Collections.unmodifiableMap(new LinkedHashMap<>(attributes)));
        return success(map("message", "Başvurunuz alındı, teşekkürler " + text(attributes, "parentFirstName") + "!"));
    }

    /** Checks a contact form ({"form": {...}}) and records it; a faulty one is refused with 400. */
    private Object contact(Map<String, Object> body) {
        Map<String, Object> form = body.get("form") instanceof Map ? cast(body.get("form")) : Map.of();
        List<String> problems = new ArrayList<>();
        for (String name : List.of("İsim", "Soyisim", "Konu", "Aciklama")) {
            if (text(form, name).isEmpty()) {
                problems.add(name + " missing");
            }
        }
        if (!text(form, "Eposta").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            problems.add("Eposta invalid");
        }
        if (!text(form, "Telefon").matches("\\+?\\d{10,14}")) {
            problems.add("Telefon invalid");
        }
        if (!problems.isEmpty()) {
            throw new IllegalArgumentException(String.join(", ", problems));
        }
        contactForms.add(Collections.unmodifiableMap(new LinkedHashMap<>(form)));
        return map("data", "Mesajınız alındı, teşekkürler " + text(form, "İsim") + "!");
    }

    /** Serves an HLS playlist, its mp4 twin (placeholder bytes) or a solid PNG. */
    private void media(HttpExchange exchange, String file) throws IOException {
        int dot = file.lastIndexOf('.');
        String name = dot < 0 ? "" : file.substring(0, dot);
        String extension = file.substring(dot + 1);
        boolean playable = videosByPath.containsKey("/video/" + name) || name.equals(((Map<?, ?>) data.get("live")).get("slug"));
        if (!name.matches("[a-z0-9-]+")) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else if (extension.equals("m3u8") && playable) {
            String playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n"
                    + "#EXTINF:10.0,\n" + name + ".mp4\n#EXT-X-ENDLIST\n";
            send(exchange, 200, "application/vnd.apple.mpegurl", playlist.getBytes(StandardCharsets.UTF_8));
        } else if (extension.equals("mp4") && playable) {
            ByteBuffer bytes = ByteBuffer.allocate(4096);
            bytes.putInt(24).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(0x200)
                    .put("isommp41".getBytes(StandardCharsets.US_ASCII));
            bytes.putInt(4096 - 24).put("free".getBytes(StandardCharsets.US_ASCII));
            byte[] filler = name.getBytes(StandardCharsets.US_ASCII);
            while (bytes.hasRemaining()) {
                bytes.put(filler[bytes.position() % filler.length]);
            }
            send(exchange, 200, "video/mp4", bytes.array());
        } else if (extension.equals("png")) {
            BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 16; x++) {
                for (int y = 0; y < 16; y++) {
                    image.setRGB(x, y, name.hashCode() & 0xffffff);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            send(exchange, 200, "image/png", png.toByteArray());
        } else {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private Map<String, Object> showJson(Map<String, Object> program) {
        String slug = (String) program.get("slug");
        return map("id", program.get("id"), "type", "show", "title", program.get("title"),
                "description", program.get("description"), "path", path("program", program),
                "logo", media(slug + "-logo", "png"), "mobileCover", media(slug + "-cover", "png"),
                "artWork", media(slug + "-art", "png"), "backgroundImage", media(slug + "-background", "png"),
                "contentId", program.get("id"), "badge", "", "badgeName", "", "badgeEndTime", "", "badgeBackgroundColor", "");
    }

    /** A video as an episode: its show is the program's title. */
    private Map<String, Object> episodeJson(Map<String, Object> video) {
        Map<String, Object> json = videoJson(video);
        json.put("show", programOfVideo.get(video).get("title"));
        return json;
    }

    /** The newest (last) episode of each program. */
    private List<Object> latestEpisodes() {
        List<Object> episodes = new ArrayList<>();
        for (Map<String, Object> program : programs) {
            episodes.add(episodeJson(videos(program).get(videos(program).size() - 1)));
        }
        return episodes;
    }

    private Map<String, Object> gameJson(Map<String, Object> game) {
        String slug = (String) game.get("slug");
        return map("id", game.get("id"), "type", "game", "title", game.get("caption"), "category", game.get("category"),
                "path", path("game", game), "thumbnail", media(slug, "png"), "icon", media(slug + "-head", "png"),
                "androidUrl", "https://play.google.com/store/apps/details?id=" + game.get("package"),
                "androidIcon", media(slug + "-head", "png"),
                "ageTag", List.of(map("title", game.get("age") + "+", "icon", media("age-" + game.get("age"), "png"))));
    }

    /** An EPG slot of data.json as the apps' Current/Upcoming: the program on air from startTime to endTime. */
    private Map<String, Object> slotJson(Map<String, Object> slot) {
        Map<String, Object> program = programsByPath.get("/program/" + slot.get("program"));
        return map("type", "show", "title", program.get("title"), "startTime", slot.get("startTime"),
                "endTime", slot.get("endTime"), "show", List.of(showJson(program)));
    }

    /** The slot on air now and the ones after it today (times "HH:mm" compare as text). */
    private Map<String, Object> epgNow() {
        String now = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
        Map<String, Object> current = null;
        List<Object> upcoming = new ArrayList<>();
        for (Map<String, Object> slot : this.<List<Map<String, Object>>>cast(data.get("epg"))) {
            if (now.compareTo((String) slot.get("endTime")) >= 0) {
                continue;
            }
            if (now.compareTo((String) slot.get("startTime")) >= 0) {
                current = slotJson(slot);
            } else {
                upcoming.add(slotJson(slot));
            }
        }
        return map("current", current, "upcoming", upcoming);
    }

    private Map<String, Object> metadata() {
        String slug = (String) ((Map<?, ?>) data.get("live")).get("slug");
        return map("livestream", media(slug, "m3u8"), "placeholder", media(slug, "png"));
    }

    private List<Map<String, Object>> games() {
        return cast(data.get("games"));
    }

    private Map<String, Object> videoJson(Map<String, Object> video) {
        String slug = (String) video.get("slug");
        return map("id", video.get("id"), "type", "video", "title", video.get("title"), "path", path("video", video),
                "video", media(slug, "m3u8"), "mainImageUrl", media(slug, "png"));
    }

    private String media(String name, String extension) {
        return "http://localhost:" + port() + "/media/" + name + "." + extension;
    }

    private List<Map<String, Object>> children(Object motherId) {
        Map<String, Object> pairs = cast(data.get("listPairs"));
        return pairs.containsKey(String.valueOf(motherId)) ? cast(pairs.get(String.valueOf(motherId))) : List.of();
    }

    private static List<Object> ids(List<Map<String, Object>> entries) {
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> entry : entries) {
            ids.add(entry.get("id"));
        }
        return ids;
    }

    private static List<Map<String, Object>> videos(Map<String, Object> program) {
        return cast(program.get("videos"));
    }

    private static String path(String kind, Map<String, Object> entry) {
        return "/" + kind + "/" + entry.get("slug");
    }

    private static <T> List<T> page(List<T> list, Map<String, String> query) {
        int offset = Math.min(Integer.parseInt(query.getOrDefault("offset", "0")), list.size());
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : list.size();
        return list.subList(offset, Math.min(list.size(), offset + limit));
    }

    private static String text(Map<String, Object> attributes, String name) {
        Object value = attributes.get(name);
        return value == null ? "" : String.valueOf(value).trim();
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(decode(pair.substring(0, equals)), decode(pair.substring(equals + 1)));
                }
            }
        }
        return query;
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    private static Map<String, Object> success(Object data) {
        return map("success", true, "data", data);
    }

    private static Map<String, Object> error(String code, String message) {
        return map("success", false, "error", map("code", code, "message", message));
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object value) {
        return (T) value;
    }
}
