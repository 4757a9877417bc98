package standin;

import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in for the union (JzUnionSDK) server, which can't be had here: the login check that
 * {@code AbsSDKPlugin.tokenVerify} posts ({@code uid}, {@code accessToken}) to {@code /union/tokenVerify.html}.
 * It accepts the token only if the Nox stand-in issued it to that uid ({@link NoxApi#accountByAccessToken}), and
 * answers {@code {"code":0,"data":{"userId","token"}}}, else {@code {"code":1,"msg":...}}.
 */
final class UnionApi {

    private UnionApi() {
    }

    static void install(StandInServer server) {
        server.route("/union/tokenVerify.html", request -> {
            Map<String, String> form = request.form();
            String uid = form.get("uid");
            String token = form.get("accessToken");
            NoxApi.Account account = NoxApi.accountByAccessToken(token);
            JSONObject reply = new JSONObject();
            if (account == null || !account.uid.equals(uid)) {
                reply.put("code", 1);
                reply.put("msg", "token 校验失败");
            } else {
                reply.put("code", 0);
                reply.put("msg", "success");
                reply.put("data", new JSONObject().put("userId", uid).put("token", token));
            }
            return StandInServer.Reply.json(reply);
        });
    }
}
