package standin;

import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSBaseEntity;
import com.miralor.client.entity.KSBodyEntity;
import com.miralor.client.entity.KSResponseResult;
import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.encrypt.Cipher2;
import com.telvovex.sdk.common.encrypt.EncryptFactory;
import com.telvovex.sdk.utils.CodecUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Nox API server (the {@code /ws/...} paths that {@code NoxRequestTask} calls), which can't be had
 * here. It speaks the SDK's envelope with the SDK's own classes: the request body is a {@code KSBodyEntity} whose
 * {@code contentBody} is the request entity, AES-encrypted ({@code EncryptFactory} VERSION_1) with the app's key and
 * the caller's access token and signed with {@code CodecUtils.digest(entity.toString()).substring(8, 24)}; a wrong
 * key or sign is refused with errNum 5. The reply is a {@code KSResponseResult} whose {@code contentBody} is the
 * endpoint's result, encrypted the same way, and whose sign is {@code CodecUtils.digest(items.toString())}.
 * It keeps the state the Nox areas share (apps appId -> appKey, accounts, request and access tokens) and records
 * the logs that arrive at {@code /ws/log/point} and {@code /log/v2_0/sdkLog}.
 * Each area registers its paths with {@link #register} from its own {@code install(StandInServer)}.
 */
public final class NoxApi {

    /** errNum of a refused envelope (unknown app, content that the key can't read, wrong sign) */
    public static final int REFUSED = 5;

    /** An account of the stand-in. */
    public static final class Account {
        public String uid;
        public String userName;
        public String passwordHash;
        public String telephone;
        public Integer userType;

        public boolean passwordMatches(String password) {
            return password != null && CodecUtils.digest(password).equals(passwordHash);
        }
    }

    /** One enveloped call as an endpoint sees it; the endpoint sets errNum/message and the page fields. */
    public static final class Call {
        public final KSBodyEntity body;
        public final KSBaseEntity entity;
        public final Account account;
        public int errNum;
        public String message;
        public Integer pageNum;
        public Integer pageSize;
        public Integer totalRecords;
        public Integer totalPage;

        Call(KSBodyEntity body, KSBaseEntity entity, Account account) {
            this.body = body;
            this.entity = entity;
            this.account = account;
        }

        /** The request entity as the endpoint's type. */
        @SuppressWarnings("unchecked")
        public <E extends KSBaseEntity> E entity() {
            return (E) entity;
        }

        /** Ends the call with an error number. */
        public Object fail(int errNum, String message) {
            this.errNum = errNum;
            this.message = message;
            return null;
        }
    }

    /** One endpoint: returns an entity, an ArrayList of entities, or null (no content). */
    public interface Endpoint {
        Object handle(Call call) throws Exception;
    }

    private static final Map<String, String> apps = new ConcurrentHashMap<>();
    private static final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private static final Map<String, String> requestTokens = new ConcurrentHashMap<>();
    private static final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    private static final List<String> pointLogs = Collections.synchronizedList(new ArrayList<String>());
    private static final List<String> sdkLogs = Collections.synchronizedList(new ArrayList<String>());

    private NoxApi() {
    }

    /** Fresh state and the log endpoints on a newly started stand-in. */
    static void install(StandInServer server) {
        apps.clear();
        accounts.clear();
        requestTokens.clear();
        accessTokens.clear();
        pointLogs.clear();
        sdkLogs.clear();
        server.route("/ws/log/point", request -> logReply(pointLogs, request));
        server.route("/log/v2_0/sdkLog", request -> logReply(sdkLogs, request));
    }

    private static StandInServer.Reply logReply(List<String> log, StandInServer.Request request) {
        log.add(request.body);
        KSResponseResult result = new KSResponseResult();
        result.setErrNum(0);
        return StandInServer.Reply.json(ResourceHelper.toJson(result));
    }

    /** Registers an enveloped endpoint: its request entity type and what it answers. */
    public static void register(StandInServer server, String path, Class<? extends KSBaseEntity> type,
                                Endpoint endpoint) {
        server.route(path, request -> StandInServer.Reply.json(envelope(request.body, type, endpoint, false)));
    }

    /** Registers an endpoint whose client reads the reply unencrypted (its task disables encryption). */
    public static void registerPlain(StandInServer server, String path, Class<? extends KSBaseEntity> type,
                                     Endpoint endpoint) {
        server.route(path, request -> StandInServer.Reply.json(envelope(request.body, type, endpoint, true)));
    }

    static String envelope(String requestBody, Class<? extends KSBaseEntity> type, Endpoint endpoint,
                           boolean plainReply) throws Exception {
        KSBodyEntity body = ResourceHelper.fromJson(requestBody, KSBodyEntity.class);
        String appId = body.getApp() == null ? null : body.getApp().getAppId();
        String appKey = appId == null ? null : apps.get(appId);
        if (appKey == null) {
            return refuse("unknown app");
        }
        String token = body.getUser() == null ? null : body.getUser().getAccessToken();
        boolean hasToken = token != null && !token.isEmpty();
        String content = body.getContentBody();
        Cipher2 cipher = EncryptFactory.getEncryptor(EncryptFactory.EncryptType.VERSION_1);
        boolean plain = content != null && content.trim().startsWith("{");
        KSBaseEntity entity = null;
        if (content != null) {
            String json = content;
            if (!plain) {
                json = cipher.decrypt(content, appKey, token);
            }
            try {
                entity = ResourceHelper.fromJson(json, type);
            } catch (Exception e) {
                return refuse("contentBody can't be read with this key");
            }
            String sign = entity.getSign();
            entity.setSign(null);
            String expected = CodecUtils.digest(entity.toString()).substring(8, 24);
            if (!expected.equals(sign)) {
                return refuse("sign mismatch");
            }
            entity.setSign(sign);
        }
        Call call = new Call(body, entity, hasToken ? accountByAccessToken(token) : null);
        Object result = endpoint.handle(call);

        KSResponseResult reply = new KSResponseResult();
        reply.setErrNum(call.errNum);
        reply.setMessage(call.message);
        reply.setPageNum(call.pageNum);
        reply.setPageSize(call.pageSize);
        reply.setTotalRecords(call.totalRecords);
        reply.setTotalPage(call.totalPage);
        if (result != null) {
            List<?> items = result instanceof List ? (List<?>) result : Collections.singletonList(result);
            String json = ResourceHelper.toJson(result);
            reply.setContentBody(hasToken && !plain && !plainReply ? cipher.encrypt(json, appKey, token) : json);
            reply.setSign(signOf(items));
        }
        return ResourceHelper.toJson(reply);
    }

    /** The client checks the sign in the Asia/Shanghai time zone. */
    private static synchronized String signOf(List<?> items) {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            return CodecUtils.digest(items.toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private static String refuse(String message) {
        KSResponseResult reply = new KSResponseResult();
        reply.setErrNum(REFUSED);
        reply.setMessage(message);
        return ResourceHelper.toJson(reply);
    }

    /** Makes the app known to the server. */
    public static void registerApp(String appId, String appKey) {
        apps.put(appId, appKey);
    }

    public static Account addAccount(String userName, String password, String telephone) {
        Account account = new Account();
        account.uid = String.valueOf(100000 + accounts.size() + 1);
        account.userName = userName;
        account.passwordHash = password == null ? null : CodecUtils.digest(password);
        account.telephone = telephone;
        accounts.put(account.uid, account);
        return account;
    }

    public static Account account(String uid) {
        return uid == null ? null : accounts.get(uid);
    }

    /** The account whose user name or telephone is {@code name}. */
    public static Account accountByName(String name) {
        for (Account account : accounts.values()) {
            if (name != null && (name.equals(account.userName) || name.equals(account.telephone))) {
                return account;
            }
        }
        return null;
    }

    public static Account accountByAccessToken(String token) {
        return token == null ? null : account(accessTokens.get(token));
    }

    /** A new request token, not yet bound to an account. */
    public static String issueRequestToken() {
        String token = UUID.randomUUID().toString().replace("-", "");
        requestTokens.put(token, "");
        return token;
    }

    public static boolean isRequestToken(String token) {
        return token != null && requestTokens.containsKey(token);
    }

    public static String issueAccessToken(String uid) {
        String token = UUID.randomUUID().toString().replace("-", "");
        accessTokens.put(token, uid);
        return token;
    }

    public static void revokeAccessToken(String token) {
        if (token != null) {
            accessTokens.remove(token);
        }
    }

    /** The point logs (/ws/log/point) that arrived, as the JSON the client sent. */
    public static List<String> pointLogs() {
        return pointLogs;
    }

    /** The SDK logs (/log/v2_0/sdkLog) that arrived, as the JSON the client sent. */
    public static List<String> sdkLogs() {
        return sdkLogs;
    }
}
