package com.galmeto.cloud;

import com.galmeto.cloud.CloudState.Account;
import com.galmeto.cloud.CloudState.Camera;
import com.galmeto.cloud.CloudState.Photo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Plain stand-in for the camera cloud server (a host that commands the cameras; not rebuilt):
 * keeps accounts, sessions, cameras bound to accounts, their settings and quick setups, photos and
 * videos, tags, messages, guest accounts, inquiries and unpaid sales in memory and computes each
 * reply from what was sent before. No mail leaves the machine (a test reads the code that mail/send
 * issued with {@link #mailCode}), billing answers unpaid, and a camera command is carried out by
 * the stand-in at once (a photo on demand is a generated image).
 *
 * <p>It serves HTTP on 127.0.0.1 at a free port; the app reaches it when the system property
 * {@code firstcampro.api} holds {@link #url()}. Photo, thumbnail and video URLs in its replies are
 * paths under media/ on this server: images are solid-colour JPEG/PNG files drawn at run time, a
 * video is a few bytes served as video/mp4 (not a playable MP4 stream).
 */
public class CameraCloudServer {

    private final CloudState state = new CloudState();
    private final CloudApi api = new CloudApi(state);
    private HttpServer server;
    private ExecutorService executor;
    private volatile JsonObject lastParams;

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "camera-cloud");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** The base URL, e.g. "http://127.0.0.1:40123/", for the system property firstcampro.api. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    // ---- what a test or the start seeds ----

    /** Registers a user account; returns its uid. */
    public String addAccount(String email, String name, String password) {
        synchronized (state) {
            Account a = new Account();
            a.id = state.newId();
            a.email = email;
            a.name = name;
            a.pwd = password;
            a.signup = CloudState.utc(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
            state.accounts.put(a.id, a);
            return String.valueOf(a.id);
        }
    }

    /**
     * Makes a camera known to the server, as the factory would; with an e-mail it is also bound to
     * that account (else the app's Add camera binds it with the SN and IMEI). Returns its id.
     */
    public String addCamera(String email, String productId, String sn, String imei, String name) {
        synchronized (state) {
            Camera c = state.addCamera(productId, sn, imei, name);
            Account a = email == null ? null : state.accountByLogin(email, false);
            if (a != null) {
                state.bind(c, a, name);
            }
            return String.valueOf(c.id);
        }
    }

    /**
     * Sets what a camera reports about itself: battery, Signal, sdcard (free %), datausage, weather,
     * humidity, temp, speed, iccidterminated ("1": SIM cancelled), status ("2": returned), suspended
     * ("1": service stopped until activated), or
     * parentid (the id of the router camera it hangs under).
     */
    public void setCameraStatus(String cameraId, String key, String value) {
        synchronized (state) {
            Camera c = state.cameras.get(CloudState.toInt(cameraId));
            if (key.equals("parentid")) {
                c.parentId = CloudState.toInt(value);
            } else {
                c.status.put(key, value);
            }
        }
    }

    /**
     * A camera's setting as the camera last got it (param/save keys such as sendmode or tzid, the
     * L3 keys of param/applyPrmUml3, the reminders of order/setMessage), or "name"; null if unset.
     */
    public String cameraSetting(String cameraId, String key) {
        synchronized (state) {
            Camera c = state.cameras.get(CloudState.toInt(cameraId));
            if (key.equals("name")) {
                return c.name;
            }
            if (c.params.containsKey(key)) {
                return c.params.get(key);
            }
            if (c.reminders.containsKey(key)) {
                return c.reminders.get(key);
            }
            return c.l3 != null && c.l3.has(key) ? c.l3.get(key).getAsString() : null;
        }
    }

    /** Sets a camera's setting as the camera would report it (a param/save key). */
    public void setCameraSetting(String cameraId, String key, String value) {
        synchronized (state) {
            state.cameras.get(CloudState.toInt(cameraId)).params.put(key, value);
        }
    }

    /** Whether the camera's open-stream command (param/sendSms 15) is in force; p2p/quitStreaming ends it. */
    public boolean isStreaming(String cameraId) {
        synchronized (state) {
            return state.cameras.get(CloudState.toInt(cameraId)).streaming;
        }
    }

    /** Uploads a photo or video as the camera would; takenAt is "yyyy-MM-dd HH:mm:ss" or null for now. Returns its id. */
    public String addPhoto(String cameraId, boolean video, String takenAt) {
        synchronized (state) {
            long time = System.currentTimeMillis();
            if (takenAt != null) {
                try {
                    time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(takenAt).getTime();
                } catch (Exception e) {
                    throw new IllegalArgumentException(takenAt);
                }
            }
            return String.valueOf(api.addPhoto(state.cameras.get(CloudState.toInt(cameraId)), video, time).id);
        }
    }

    /** Uploads the original file of a photo or video, as the camera does after the original-file command. */
    public void uploadOriginal(String photoId) {
        synchronized (state) {
            state.photos.get(CloudState.toInt(photoId)).original = true;
        }
    }

    /**
     * What the server holds of a photo or video: "like" ("1" or "0"), "original" ("1" or "0") or
     * "tags" (its tag names, comma-joined); null once it is deleted.
     */
    public String photoState(String photoId, String key) {
        synchronized (state) {
            Photo p = state.photos.get(CloudState.toInt(photoId));
            if (p == null) {
                return null;
            }
            if (key.equals("tags")) {
                StringBuilder names = new StringBuilder();
                for (String id : p.labels) {
                    names.append(names.length() > 0 ? "," : "").append(state.labels.get(CloudState.toInt(id)).name);
                }
                return names.toString();
            }
            return (key.equals("like") ? p.like : p.original) ? "1" : "0";
        }
    }

    /**
     * Records an order of a camera's owner that was never paid, as the payment endpoints record one
     * (orderType storage, uml3Storage, maxStorage, traffic_pic, uml3_pic, traffic_hq or uml3_hq);
     * returns its binding id.
     */
    public String addOrder(String cameraId, String orderType, int packageId, double cost) {
        synchronized (state) {
            CloudState.Sale sale = new CloudState.Sale();
            sale.id = state.newId();
            sale.saleId = "S" + (100000 + sale.id);
            sale.cameraId = CloudState.toInt(cameraId);
            sale.accountId = state.cameras.get(sale.cameraId).ownerId;
            sale.orderType = orderType;
            sale.packageId = packageId;
            sale.packageName = CloudApi.planName(orderType, packageId);
            sale.cost = cost;
            sale.payType = "stripe";
            sale.time = System.currentTimeMillis();
            state.sales.put(sale.id, sale);
            return String.valueOf(sale.id);
        }
    }

    /** Creates a guest account of the owner that sees the given cameras ("1,2"); returns its key (password). */
    public String addGuest(String ownerEmail, String name, String cameraIds, int days) {
        synchronized (state) {
            Account g = new Account();
            g.id = state.newId();
            g.guest = true;
            g.ownerId = state.accountByLogin(ownerEmail, false).id;
            g.name = name;
            g.relate = cameraIds;
            g.days = days;
            g.created = System.currentTimeMillis();
            g.pwd = state.newToken().substring(0, 8).toUpperCase(Locale.US);
            state.accounts.put(g.id, g);
            return g.pwd;
        }
    }

    /** Pushes a message of a type (1 settings, 2 new pictures, 3 customer replies, 4 system) to an account. */
    public void pushMessage(String email, int type, String title, String content) {
        synchronized (state) {
            state.message(state.accountByLogin(email, false).id, type, title, content);
        }
    }

    /** An inquiry the user sent about a camera, as faq/add stores it; returns its id. */
    public String addInquiry(String email, String cameraId, String title, String content) {
        synchronized (state) {
            CloudState.Inquiry q = new CloudState.Inquiry();
            q.id = state.newId();
            q.accountId = state.accountByLogin(email, false).id;
            q.cameraId = CloudState.toInt(cameraId);
            q.title = title;
            q.content = content;
            q.urls = "";
            q.time = System.currentTimeMillis();
            state.inquiries.put(q.id, q);
            return String.valueOf(q.id);
        }
    }

    /** Customer service answers an inquiry with a text file attached (served under media/upload/). */
    public void answerInquiry(String inquiryId, String content, String fileName, String text) {
        synchronized (state) {
            state.uploads.put(fileName, text.getBytes(StandardCharsets.UTF_8));
            state.inquiries.get(CloudState.toInt(inquiryId)).replies.add(new String[]{content,
                    url() + "media/upload/" + fileName, "0", String.valueOf(System.currentTimeMillis())});
        }
    }

    /** The last code mail/send issued for the e-mail and type (1 sign-up, 2 reset, 3 delete), or null. */
    public String mailCode(String email, int type) {
        synchronized (state) {
            return state.mailCodes.get(email.toLowerCase(Locale.US) + "|" + type);
        }
    }

    /** The last feedback faq/addQuestion received (type, comment, email, url, from), or null. */
    public Map<String, String> lastFeedback() {
        synchronized (state) {
            return state.feedback.isEmpty() ? null : state.feedback.get(state.feedback.size() - 1);
        }
    }

    /** Lets every session expire, so the next request gets 88888 and the app signs in again with autoLogin. */
    public void expireSessions() {
        synchronized (state) {
            for (CloudState.Session s : state.sessions.values()) {
                s.expired = true;
            }
        }
    }

    /** Publishes a newer app version code: login, autoLogin and version/updateInfo then offer the update. */
    public void publishAppVersion(int versionCode) {
        synchronized (state) {
            state.latestAppVersion = versionCode;
        }
    }

    /** A parameter of the last request the server got (e.g. "lang", which every request carries), or null. */
    public String lastReceived(String key) {
        JsonObject last = lastParams;
        return last != null && last.has(key) ? last.get(key).getAsString() : null;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            // the app may join the base URL and a path with a second slash ("http://host//media/..."),
            // which java.net.URI would read as an authority, so the request target is cut by hand
            String path = ex.getRequestURI().toString().replaceFirst("[?#].*", "").replaceFirst("^[a-zA-Z]+://[^/]*", "")
                    .replaceAll("/+", "/").replaceFirst("^/", "");
            if (path.startsWith("media/")) {
                media(ex, path.substring(6));
                return;
            }
            CloudApi.Request r = new CloudApi.Request();
            r.path = path;
            read(ex, r);
            lastParams = r.params;
            Object reply;
            synchronized (state) {
                reply = api.handle(r);
            }
            if (reply == null) {
                send(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, reply instanceof String ? "text/plain; charset=utf-8" : "application/json; charset=utf-8",
                        reply.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Gathers the query string, form fields, the JSON held in "content", a JSON body and multipart files. */
    private static void read(HttpExchange ex, CloudApi.Request r) throws IOException {
        String target = ex.getRequestURI().toString();
        form(target.contains("?") ? target.substring(target.indexOf('?') + 1) : null, r.params);
        byte[] body = readAll(ex.getRequestBody());
        String header = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String type = header.toLowerCase(Locale.US);
        if (type.startsWith("multipart/form-data")) {
            multipart(body, header.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), r.params);
        } else if (body.length > 0) {
            merge(new String(body, StandardCharsets.UTF_8), r.params);
        }
        if (r.params.has("content") && r.params.get("content").isJsonPrimitive()) {
            merge(r.params.get("content").getAsString(), r.params);
        }
    }

    private static void merge(String json, JsonObject params) {
        try {
            JsonElement e = JsonParser.parseString(json);
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                    params.add(entry.getKey(), entry.getValue());
                }
            }
        } catch (Exception notJson) {
            // plain text, e.g. the log that user/logException carries
        }
    }

    private static void form(String text, JsonObject params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            if (!key.isEmpty()) {
                params.addProperty(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void multipart(byte[] body, String boundary, CloudApi.Request r) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote("--" + boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String head = part.substring(0, end);
            String data = part.substring(end + 4);
            if (data.endsWith("\r\n")) {
                data = data.substring(0, data.length() - 2);
            }
            String name = attribute(head, "name");
            String file = attribute(head, "filename");
            if (file != null) {
                r.files.put(name, data.getBytes(StandardCharsets.ISO_8859_1));
                r.fileNames.put(name, file);
            } else if (name != null) {
                r.params.addProperty(name, new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String name) {
        int at = head.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = head.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + name.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- media: product/<id>.png, thumb|photo|original/<id>.jpg, video/<id>.mp4, upload/<name> ----

    private void media(HttpExchange ex, String path) throws IOException {
        String kind = path.contains("/") ? path.substring(0, path.indexOf('/')) : path;
        String file = path.substring(kind.length() + (path.contains("/") ? 1 : 0));
        String id = file.contains(".") ? file.substring(0, file.indexOf('.')) : file;
        byte[] upload;
        Photo photo;
        synchronized (state) {
            upload = state.uploads.get(file);
            photo = state.photos.get(CloudState.toInt(id));
        }
        switch (kind) {
            case "product":
                send(ex, 200, "image/png", image(120, 120, 0x3A7BD5 + 997 * CloudState.toInt(id), "png"));
                return;
            case "thumb":
            case "photo":
            case "original":
                if (photo != null) {
                    int size = kind.equals("thumb") ? 160 : kind.equals("photo") ? 480 : 960;
                    send(ex, 200, "image/jpeg", image(size, size * 3 / 4, 0x2E8B57 + 104729 * photo.id, "jpg"));
                    return;
                }
                break;
            case "video":
                if (photo != null && photo.video) {
                    // not a playable stream: a short run of bytes that names itself, served as MP4
                    send(ex, 200, "video/mp4", ("stand-in video " + photo.id).getBytes(StandardCharsets.US_ASCII));
                    return;
                }
                break;
            case "upload":
                if (upload != null) {
                    send(ex, 200, file.endsWith(".png") ? "image/png" : file.endsWith(".txt") ? "text/plain" : "image/jpeg", upload);
                    return;
                }
                break;
            default:
                break;
        }
        send(ex, 404, "text/plain", ("no such file: " + path).getBytes(StandardCharsets.UTF_8));
    }

    /** A solid-colour image of one colour per id, so different photos look different. */
    private static byte[] image(int width, int height, int rgb, String format) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb & 0xFFFFFF));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return out.toByteArray();
    }
}
