package standin;

import com.miralor.client.entity.KSAppForceUpgradeEntity;
import com.miralor.client.entity.KSLoaderEntity;
import com.miralor.client.entity.KSQrEntity;

import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Stand-in for the Nox servers behind the UI jobs, which can't be had here: the app upgrade check
 * ({@code /ws/app/forceUpgrade/}), the plug-in (loader) version check ({@code /ws/app/loaderUpgrade/}), the client QR
 * activity ({@code /ws/active/qr}), the game QR code ({@code /games/qr}), and the files they point at (APKs under
 * {@code /download/}, notice pages under {@code /notice/}). Everything it answers comes from what was published to it.
 */
public final class NoxUiApi {

    /** Where the published files are said to live; HostConfig sends the SDK's requests for it to the stand-in. */
    public static final String FILE_HOST = "https://download.example";

    private static final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** The newest release of each app: the upgrade record that points at its APK. */
    private static final Map<String, KSAppForceUpgradeEntity> appReleases = new ConcurrentHashMap<>();
    private static final Map<String, String> games = new ConcurrentHashMap<>();
    private static volatile KSLoaderEntity plugin;
    private static volatile KSQrEntity qrActivity;

    private NoxUiApi() {
    }

    static void install(StandInServer server) {
        files.clear();
        appReleases.clear();
        games.clear();
        plugin = null;
        setQrActivity(false, null);
        NoxApi.register(server, "/ws/app/forceUpgrade/", KSAppForceUpgradeEntity.class, NoxUiApi::forceUpgrade);
        NoxApi.register(server, "/ws/app/loaderUpgrade/", KSLoaderEntity.class, NoxUiApi::loaderUpgrade);
        NoxApi.registerPlain(server, "/ws/active/qr", KSQrEntity.class, call -> {
            ArrayList<KSQrEntity> items = new ArrayList<>();
            items.add(qrActivity);
            return items;
        });
        server.route("/games/qr", NoxUiApi::gameQr);
        server.route("/download/", request -> file(request.path));
        server.route("/notice/", request -> file(request.path));
    }

    /** The newest release of the app, if it is newer than the caller's version; else "no upgrade". */
    private static Object forceUpgrade(NoxApi.Call call) {
        KSAppForceUpgradeEntity asked = call.entity();
        KSAppForceUpgradeEntity release = asked == null ? null : appReleases.get(asked.getAppId());
        if (release == null || release.getVersionCode() <= asked.getVersionCode()) {
            KSAppForceUpgradeEntity none = new KSAppForceUpgradeEntity();
            none.setAppId(asked == null ? null : asked.getAppId());
            none.setForceUpgrade(KSAppForceUpgradeEntity.TYPE_NO_UPGRADE);
            return none;
        }
        return release;
    }

    private static Object loaderUpgrade(NoxApi.Call call) {
        ArrayList<KSLoaderEntity> items = new ArrayList<>();
        if (plugin != null) {
            items.add(plugin);
        }
        return items;
    }

    /** {@code GET /games/qr?from=sdk&packageName=...}: the QR image of the game's download link, Base64 PNG. */
    private static StandInServer.Reply gameQr(StandInServer.Request request) throws Exception {
        String link = games.get(String.valueOf(request.query.get("packageName")));
        JSONObject reply = new JSONObject();
        if (link == null) {
            reply.put("error_code", 1);
            return StandInServer.Reply.json(reply);
        }
        reply.put("error_code", 0);
        reply.put("data", new JSONObject().put("qrCodeData", Base64.getEncoder().encodeToString(codeImage(link))));
        return StandInServer.Reply.json(reply);
    }

    private static StandInServer.Reply file(String path) {
        byte[] bytes = files.get(path);
        return bytes == null ? StandInServer.Reply.notFound()
                : new StandInServer.Reply(200, path.endsWith(".html") ? "text/html; charset=utf-8"
                : "application/vnd.android.package-archive", bytes);
    }

    /** A PNG of the link's bits, one 4x4 black or white cell per bit, row by row in a square. */
    static byte[] codeImage(String text) throws Exception {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        int side = (int) Math.ceil(Math.sqrt(data.length * 8));
        BufferedImage image = new BufferedImage(side * 4, side * 4, BufferedImage.TYPE_BYTE_BINARY);
        for (int bit = 0; bit < data.length * 8; bit++) {
            if ((data[bit / 8] >> (7 - bit % 8) & 1) == 0) {
                continue;
            }
            for (int dx = 0; dx < 4; dx++) {
                for (int dy = 0; dy < 4; dy++) {
                    image.setRGB(bit % side * 4 + dx, bit / side * 4 + dy, 0xFFFFFFFF);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String publishFile(String path, byte[] bytes) {
        files.put(path, bytes);
        return FILE_HOST + path;
    }

    /**
     * Releases version {@code versionCode} of the app {@code appId} as an APK of {@code apk}; {@code type} is
     * {@link KSAppForceUpgradeEntity#TYPE_FORCE_UPGRADE} or {@link KSAppForceUpgradeEntity#TYPE_RECOMMAND_UPGRADE}.
     * Returns the upgrade record the check answers with.
     */
    public static KSAppForceUpgradeEntity releaseApp(String appId, int versionCode, Integer type, byte[] apk) {
        KSAppForceUpgradeEntity upgrade = new KSAppForceUpgradeEntity();
        upgrade.setAppId(appId);
        upgrade.setVersionCode(versionCode);
        upgrade.setVersionName(String.valueOf(versionCode));
        upgrade.setForceUpgrade(type);
        upgrade.setGameType(KSAppForceUpgradeEntity.GAME_TYPE_NOX);
        upgrade.setUpgradeUrl(publishFile("/download/" + appId + "-" + versionCode + ".apk", apk));
        upgrade.setPackageSize(String.valueOf(apk.length));
        upgrade.setPackageMD5(md5(apk));
        appReleases.put(appId, upgrade);
        return upgrade;
    }

    /** Releases plug-in (loader) version {@code versionCode} as the APK {@code apk}. */
    public static KSLoaderEntity releasePlugin(int versionCode, Integer loadType, byte[] apk) {
        KSLoaderEntity loader = new KSLoaderEntity();
        loader.setVersionCode(versionCode);
        loader.setVersionName(String.valueOf(versionCode));
        loader.setLoadType(loadType);
        loader.setApkUpgradeUrl(publishFile("/download/loader-" + versionCode + ".apk", apk));
        loader.setApkPackageSize(String.valueOf(apk.length));
        loader.setApkFileMd5(md5(apk));
        plugin = loader;
        return loader;
    }

    /** Publishes a game for download; its QR code then encodes the download link. */
    public static String publishGame(String packageName, byte[] apk) {
        String link = publishFile("/download/" + packageName + ".apk", apk);
        games.put(packageName, link);
        return link;
    }

    /** Sets the activity shown beside the client QR code. */
    public static void setQrActivity(boolean active, String description) {
        KSQrEntity entity = new KSQrEntity();
        entity.setIsActive(active);
        entity.setActDesc(description);
        qrActivity = entity;
    }

    /** Publishes a picture (a PNG drawn from its name, as the codes are); returns its address. */
    public static String publishImage(String name) throws Exception {
        return publishFile("/download/" + name + ".png", codeImage(name));
    }

    /** Publishes a notice page; returns its address. */
    public static String publishNotice(String name, String html) {
        return publishFile("/notice/" + name + ".html", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
