package standin;

import com.miralor.client.entity.KSAppActiveLaunchEntity;
import com.miralor.client.entity.KSUserCheckEntity;
import com.miralor.client.entity.KSUserEntity;
import com.miralor.client.entity.KSUserHeartBeatEntity;
import com.telvovex.sdk.utils.CodecUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the account endpoints of the Nox API server (request/access tokens, password login, guest, register
 * by name or by phone + SMS code, check phone, find password, bind phone, edit password, profile, user check, heart
 * beat, launch activities). Answers come from the accounts and tokens in {@link NoxApi} and the state kept here: the
 * last SMS code sent to each phone (nothing is sent; a test reads it with {@link #lastSmsCode}), the request token
 * that created each account, the check state of an account (anti-indulgence / info-completion codes, set by a test),
 * the heart beats received and the launch activities. Status codes are those the SDK's listeners check:
 * {@code is_valid:false} (phone registered), {@code is_success:true}, {@code is_modified:true}, {@code is_binded:true},
 * 100203 (request token unknown), 1114 (access token unknown), 100907 (phone already registered), 100501 (info to
 * complete); other refusals use codes above 200000, whose message the SDK shows as it is.
 */
public final class NoxUserApi {

    static final int REQUEST_TOKEN_INVALID = 100203;
    static final int ACCESS_TOKEN_INVALID = 1114;
    static final int WRONG_PASSWORD = 200101;
    static final int WRONG_CODE = 200102;
    static final int NAME_TAKEN = 200103;
    static final int PHONE_UNKNOWN = 200105;
    static final int PHONE_BOUND = 200106;

    private static final long TOKEN_LIFE = 7 * 24 * 3600 * 1000L;
    private static final Random random = new Random();
    private static final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private static final Map<String, String> creators = new ConcurrentHashMap<>();
    private static final Map<String, Integer> checkCodes = new ConcurrentHashMap<>();
    private static final Map<String, String> checkMessages = new ConcurrentHashMap<>();
    private static final Map<String, Integer> heartBeats = new ConcurrentHashMap<>();
    private static final List<KSAppActiveLaunchEntity> launches = new ArrayList<>();
    private static final List<KSAppActiveLaunchEntity> launchInfos = new ArrayList<>();
    private static String publicKey;

    private NoxUserApi() {
    }

    static void install(StandInServer server) {
        smsCodes.clear();
        creators.clear();
        checkCodes.clear();
        checkMessages.clear();
        heartBeats.clear();
        launches.clear();
        launchInfos.clear();
        publicKey = Long.toHexString(random.nextLong());

        NoxApi.register(server, "/ws/token/request", KSUserEntity.class, call -> {
            KSUserEntity reply = new KSUserEntity();
            reply.setRequestToken(NoxApi.issueRequestToken());
            reply.setRequestTokenExpires(System.currentTimeMillis() + TOKEN_LIFE);
            reply.setPublicKey(publicKey);
            return reply;
        });
        NoxApi.register(server, "/ws/token/refresh", KSUserEntity.class, call -> {
            KSUserEntity user = call.entity();
            NoxApi.Account account = NoxApi.account(user.getUid());
            boolean own = call.account != null && call.account == account;
            boolean created = account != null && requestToken(call) != null
                    && requestToken(call).equals(creators.get(account.uid));
            if (!own && !created) {
                return call.fail(ACCESS_TOKEN_INVALID, "凭据已失效");
            }
            return tokens(account);
        });
        NoxApi.register(server, "/ws/user/login", KSUserEntity.class, call -> {
            if (!NoxApi.isRequestToken(requestToken(call))) {
                return call.fail(REQUEST_TOKEN_INVALID, "请求凭据已失效");
            }
            KSUserEntity user = call.entity();
            NoxApi.Account account = NoxApi.accountByName(user.getUserName());
            if (account == null) {
                account = NoxApi.accountByName(user.getTelephone());
            }
            if (account == null || !account.passwordMatches(user.getPassword())) {
                return call.fail(WRONG_PASSWORD, "账号或密码错误");
            }
            if (Integer.valueOf(10160).equals(checkCodes.get(account.uid))) {
                call.fail(100501, "请先完善账号信息");
            }
            return tokens(account);
        });
        NoxApi.register(server, "/ws/user/guest", KSUserEntity.class, call -> {
            if (!NoxApi.isRequestToken(requestToken(call))) {
                return call.fail(REQUEST_TOKEN_INVALID, "请求凭据已失效");
            }
            String password = Long.toString(Math.abs(random.nextLong()), 36).substring(0, 8);
            NoxApi.Account account = NoxApi.addAccount(null, password, null);
            account.userName = "guest" + account.uid;
            account.userType = 14;
            creators.put(account.uid, requestToken(call));
            KSUserEntity reply = profile(account);
            reply.setPassword(password);
            return reply;
        });
        NoxApi.register(server, "/ws/user/register", KSUserEntity.class, call -> {
            if (!NoxApi.isRequestToken(requestToken(call))) {
                return call.fail(REQUEST_TOKEN_INVALID, "请求凭据已失效");
            }
            KSUserEntity user = call.entity();
            if (NoxApi.accountByName(user.getUserName()) != null) {
                return call.fail(NAME_TAKEN, "用户名已存在");
            }
            NoxApi.Account account = NoxApi.addAccount(user.getUserName(), user.getPassword(), null);
            account.userType = 13;
            creators.put(account.uid, requestToken(call));
            return tokens(account);
        });
        NoxApi.register(server, "/ws/user/phoneRegister", KSUserEntity.class, call -> {
            if (!NoxApi.isRequestToken(requestToken(call))) {
                return call.fail(REQUEST_TOKEN_INVALID, "请求凭据已失效");
            }
            KSUserEntity user = call.entity();
            if (NoxApi.accountByName(user.getTelephone()) != null) {
                return call.fail(100907, "该手机号已注册，请直接登录");
            }
            if (!takeCode(user)) {
                return call.fail(WRONG_CODE, "验证码错误");
            }
            NoxApi.Account account = NoxApi.addAccount(user.getTelephone(), user.getPassword(), user.getTelephone());
            account.userType = 11;
            creators.put(account.uid, requestToken(call));
            return tokens(account);
        });
        NoxApi.register(server, "/ws/user/checkPhone", KSUserEntity.class, call -> {
            KSUserEntity user = call.entity();
            KSUserEntity reply = new KSUserEntity();
            reply.setTelephone(user.getTelephone());
            reply.setStatus(NoxApi.accountByName(user.getTelephone()) != null ? "is_valid:false" : "is_valid:true");
            return reply;
        });
        NoxApi.register(server, "/ws/user/sendCode", KSUserEntity.class, call -> {
            KSUserEntity user = call.entity();
            smsCodes.put(user.getTelephone(), String.format("%06d", random.nextInt(1000000)));
            KSUserEntity reply = new KSUserEntity();
            reply.setTelephone(user.getTelephone());
            reply.setStatus("is_success:true");
            return reply;
        });
        NoxApi.register(server, "/ws/user/verifyCode", KSUserEntity.class, call -> {
            KSUserEntity user = call.entity();
            NoxApi.Account account = NoxApi.accountByName(user.getTelephone());
            if (account == null) {
                return call.fail(PHONE_UNKNOWN, "手机号未注册");
            }
            if (!takeCode(user)) {
                return call.fail(WRONG_CODE, "验证码错误");
            }
            return profile(account);
        });
        NoxApi.register(server, "/ws/user/findPassword", KSUserEntity.class, call -> {
            KSUserEntity user = call.entity();
            NoxApi.Account account = NoxApi.accountByName(user.getTelephone());
            if (account == null) {
                return call.fail(PHONE_UNKNOWN, "手机号未注册");
            }
            if (!takeCode(user)) {
                return call.fail(WRONG_CODE, "验证码错误");
            }
            account.passwordHash = CodecUtils.digest(user.getPassword());
            KSUserEntity reply = new KSUserEntity();
            reply.setTelephone(account.telephone);
            reply.setStatus("is_modified:true");
            return reply;
        });
        NoxApi.register(server, "/ws/user/profile", KSUserEntity.class, call -> {
            if (call.account == null) {
                return call.fail(ACCESS_TOKEN_INVALID, "访问凭据已失效");
            }
            return profile(call.account);
        });
        NoxApi.register(server, "/ws/user/postLogin", KSUserEntity.class, call -> {
            if (call.account == null) {
                return call.fail(ACCESS_TOKEN_INVALID, "访问凭据已失效");
            }
            KSUserEntity reply = new KSUserEntity();
            reply.setUid(call.account.uid);
            return reply;
        });
        NoxApi.register(server, "/ws/user/bindPhone", KSUserEntity.class, call -> {
            if (call.account == null) {
                return call.fail(ACCESS_TOKEN_INVALID, "访问凭据已失效");
            }
            KSUserEntity user = call.entity();
            if (NoxApi.accountByName(user.getTelephone()) != null) {
                return call.fail(PHONE_BOUND, "手机号已被绑定");
            }
            if (!takeCode(user)) {
                return call.fail(WRONG_CODE, "验证码错误");
            }
            call.account.telephone = user.getTelephone();
            call.account.userType = 11;
            KSUserEntity reply = profile(call.account);
            reply.setUserName(call.account.telephone);
            reply.setStatus("is_binded:true");
            return reply;
        });
        NoxApi.register(server, "/ws/user/editPassword", KSUserEntity.class, call -> {
            if (call.account == null) {
                return call.fail(ACCESS_TOKEN_INVALID, "访问凭据已失效");
            }
            KSUserEntity user = call.entity();
            boolean guest = Integer.valueOf(14).equals(call.account.userType);
            if (!guest && !call.account.passwordMatches(user.getPassword())) {
                return call.fail(WRONG_PASSWORD, "原密码错误");
            }
            call.account.passwordHash = CodecUtils.digest(user.getNewPassword());
            KSUserEntity reply = new KSUserEntity();
            reply.setUid(call.account.uid);
            reply.setStatus("is_modified:true");
            return reply;
        });
        NoxApi.register(server, "/ws/user/check", KSUserCheckEntity.class, call -> {
            KSUserCheckEntity check = call.entity();
            NoxApi.Account account = NoxApi.accountByAccessToken(check.getAccessToken());
            Integer code = account == null ? null : checkCodes.get(account.uid);
            if (code != null) {
                call.fail(code, checkMessages.get(account.uid));
            }
            return null;
        });
        NoxApi.register(server, "/ws/user/heartBeat", KSUserHeartBeatEntity.class, call -> {
            if (call.account == null) {
                return call.fail(ACCESS_TOKEN_INVALID, "访问凭据已失效");
            }
            heartBeats.merge(call.account.uid, 1, Integer::sum);
            Integer code = checkCodes.get(call.account.uid);
            if (code != null && code != 10160) {
                call.fail(code, checkMessages.get(call.account.uid));
            }
            return null;
        });
        NoxApi.registerPlain(server, "/ws/active/launchInfo", KSAppActiveLaunchEntity.class,
                call -> new ArrayList<>(launchInfos));
        NoxApi.register(server, "/ws/active/launch", KSAppActiveLaunchEntity.class,
                call -> new ArrayList<>(launches));
    }

    private static String requestToken(NoxApi.Call call) {
        return call.body.getUser() == null ? null : call.body.getUser().getRequestToken();
    }

    /** The code must be the last one sent to the phone; it is used up. */
    private static boolean takeCode(KSUserEntity user) {
        String code = user.getTelephone() == null ? null : smsCodes.get(user.getTelephone());
        if (code == null || !code.equals(user.getDynamicCode())) {
            return false;
        }
        smsCodes.remove(user.getTelephone());
        return true;
    }

    private static KSUserEntity tokens(NoxApi.Account account) {
        KSUserEntity reply = new KSUserEntity();
        reply.setUid(account.uid);
        reply.setUserName(account.userName);
        reply.setAccessToken(NoxApi.issueAccessToken(account.uid));
        reply.setAccessTokenExpires(System.currentTimeMillis() + TOKEN_LIFE);
        return reply;
    }

    private static KSUserEntity profile(NoxApi.Account account) {
        KSUserEntity reply = new KSUserEntity();
        reply.setUid(account.uid);
        reply.setUserName(account.userName);
        reply.setLoginName(account.telephone != null ? account.telephone : account.userName);
        reply.setTelephone(account.telephone);
        reply.setUserType(account.userType != null ? account.userType : 13);
        return reply;
    }

    /** The last SMS code "sent" to the phone, or null. */
    public static String lastSmsCode(String telephone) {
        return smsCodes.get(telephone);
    }

    /**
     * Sets what the user check answers for the account: 10156-10159, 10012, 10013 (anti-indulgence, also answered to
     * the heart beat), 10160 (info to complete; the password login then answers 100501 with the tokens); null clears it.
     */
    public static void setCheckState(String uid, Integer code, String message) {
        if (code == null) {
            checkCodes.remove(uid);
            checkMessages.remove(uid);
        } else {
            checkCodes.put(uid, code);
            checkMessages.put(uid, message == null ? "" : message);
        }
    }

    /** Heart beats received for the account. */
    public static int heartBeats(String uid) {
        Integer count = heartBeats.get(uid);
        return count == null ? 0 : count;
    }

    /** Adds a launch activity, shown before login ({@code afterLogin} false) or after it. */
    public static void addLaunch(KSAppActiveLaunchEntity entity, boolean afterLogin) {
        (afterLogin ? launchInfos : launches).add(entity);
    }
}
