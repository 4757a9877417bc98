package standin;

import com.miralor.client.entity.KSAppProEntity;
import com.miralor.client.entity.KSBodyEntity;
import com.miralor.client.entity.KSResponseResult;
import com.telvovex.sdk.ResourceHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Nox API's SDK configuration ({@code /ws/app/pro/{channel}}, which {@code config.task.ProConfigTask}
 * posts), which can't be had here. It answers the configuration an app has for the channel, as plain JSON in
 * {@code contentBody} (the task reads it unencrypted), or errNum 1 when the app has none.
 */
public final class NoxCoreApi {

    private static final Map<String, KSAppProEntity> configs = new ConcurrentHashMap<>();

    private NoxCoreApi() {
    }

    static void install(StandInServer server) {
        configs.clear();
        server.route("/ws/app/pro/", request -> {
            KSBodyEntity body = ResourceHelper.fromJson(request.body, KSBodyEntity.class);
            String appId = body.getApp() == null ? null : body.getApp().getAppId();
            String channel = request.path.substring("/ws/app/pro/".length());
            KSAppProEntity config = configs.get(appId + "/" + channel);
            KSResponseResult reply = new KSResponseResult();
            if (config == null) {
                reply.setErrNum(1);
                reply.setMessage("no config");
            } else {
                reply.setErrNum(0);
                reply.setContentBody(ResourceHelper.toJson(config));
            }
            return StandInServer.Reply.json(ResourceHelper.toJson(reply));
        });
    }

    /** Sets the configuration of the app for the channel. */
    public static void putConfig(String appId, String channel, KSAppProEntity config) {
        configs.put(appId + "/" + channel, config);
    }
}
