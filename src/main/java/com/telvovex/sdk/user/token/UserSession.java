/*
 * Keeps one session per application context and runs request tasks, holding them back while tokens
 * are refreshed. execute wraps the caller's callback in ExecuteTaskCallback. On a token error,
 * that wrapper queues a re-created copy of the task; if filterEnabled is still false, it sets the
 * flag and calls postExecute to refresh tokens. While filterEnabled is true, new tasks wait in
 * taskQueue instead of running. execute, doExecuteTask and ExecuteTaskCallback touch the flag and
 * queue only while holding this session's monitor.
 */
package com.telvovex.sdk.user.token;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.executor.TaskExecutor;
import com.telvovex.sdk.common.queue.QueuedTask;
import com.telvovex.sdk.common.queue.TaskQueue;
import com.telvovex.sdk.common.task2.NoxRequestTask;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.result.ApiCommand;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.user.db.UserDao;
import com.telvovex.sdk.user.db.UserRecord;
import com.telvovex.sdk.user.request.UserRequest;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSBaseEntity;
import com.miralor.client.entity.KSUserEntity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class UserSession extends TaskExecutor {

    static final String TAG = UserSession.class.getName();

    UserRequest userRequest;
    /**
     * Sessions are keyed by the class name of the parent context, or of the context itself when it
     * has no parent. The map is guarded by the UserSession class lock.
     */
    private static Map<String, UserSession> instances = new HashMap<String, UserSession>();

    /**
     * Set by ExecuteTaskCallback when a refresh starts. While it is true, doExecuteTask queues new
     * requests, and further token errors do not start another refresh.
     */
    protected boolean filterEnabled = false;
    protected TaskQueue taskQueue = new TaskQueue();

    AppContext context;

    UserDao tokenStore = null;

    private UserSession(AppContext context) {
        this.context = context;
        this.userRequest = new UserRequest(context);
        this.tokenStore = new UserDao(this.context,this.context.getStoreName());
        this.filterEnabled = false;
        this.taskQueue.clear();
    }

    // Re-creates the task through its static factory method
    <T extends KSBaseEntity, V extends KSBaseEntity> NoxRequestTask<T, V> createTask(
            NoxRequestTask<T, V> task) {
        String taskName = task.getName();
        String createMethod = task.getCreateMethod();
        try {
            // Loads the class named by getName and calls its public static method named by
            // getCreateMethod. That method must take exactly one AppContext and is called with
            // this session's context.
            Class<?> clazz = this.getClass().getClassLoader().loadClass(taskName);
            Method method = clazz.getMethod(createMethod, new Class[]{AppContext.class});
            Logger.debug(TAG, "cloneTask: " + taskName +"  method:"+ createMethod);
            return (NoxRequestTask<T, V>) method.invoke(null, this.context);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Picks a display name for the last stored user: the telephone if non-empty, else the email if
     * non-empty, else the stored user name. For example, a null telephone with an email set gives
     * the email.
     */
    static KSUserEntity getLocalUserForDisplay(UserSession session) {
        UserRecord record = session.tokenStore.findLast();
        if (record != null && record.getUserEntity() != null) {
            KSUserEntity entity = record.getUserEntity();
            String userName = (entity.getTelephone() != null && !"".equals(entity.getTelephone())) ? entity.getTelephone() : (
                    (entity.getEmail() != null && !"".equals(entity.getEmail())) ? entity.getEmail() : entity.getUserName()
            );
            entity.setUserName(userName);
            return entity;
        }
        // When there is no record, or the record has no user, RefreshAccessTokenCallback reports
        // 1112.
        return null;
    }

    protected static <T> void notifyResult(ApiCommand<T> callback, Result<T> result) {
        if (callback != null) {
            callback.finish(result);
        }
    }

    public static UserSession getInstance(AppContext context) {

        String key;
        // A child context shares its parent's session, which is built on the parent. Two contexts
        // of the same class also share one session, since only the class name forms the key.
        AppContext userContext = context.getParent();

        if (userContext != null) {
            key = userContext.getClass().getName();
        } else {
            userContext = context;
            key = context.getClass().getName();
        }

        synchronized (UserSession.class) {
            if (instances.containsKey(key)) {
                UserSession session = instances.get(key);
                if (session != null) {
                    return session;
                }
            }
            UserSession session = new UserSession(userContext);
            instances.put(key, session);
            return session;
        }
    }

    public void refreshRequestToken(com.telvovex.sdk.config.callback.ResultCallback callback) {
        Logger.debug(TAG, "refreshRequestToken");
        this.userRequest.getRequestToken(new RefreshRequestTokenCallback(this, callback));

    }

    private synchronized <T extends KSBaseEntity, V extends KSBaseEntity> void executeTask(
            NoxRequestTask<T, V> task, T entity,
            ResultCallback<V> callback) {
        doExecuteTask(task, entity, callback, false);
    }

    /**
     * Refreshes the tokens for token related error codes; any other code fails the callback.
     */
    protected final <T extends KSBaseEntity> void postExecute(
            final ResultCallback<T> callback, int errorCode) {

        Logger.debug(TAG, "postExecute for status: " + errorCode);
        // Code 100203 refreshes only the request token. The five other codes refresh the request
        // token and then the access token. Both adapters call onSuccess only for code 0. Any other
        // code fails at once with a Response of code 1.
        switch (errorCode) {
            case 100203:
                refreshRequestToken(new PostExecuteAdapter(this, callback));
                break;
            case 1009:
            case 1114:
            case 10004:
            case 10022:
            case 100204:
                ExecuteResultAdapter executeResultAdapter = new ExecuteResultAdapter(this, callback);
                Logger.debug(TAG, "refreshAccessToken");
                refreshRequestToken(new RefreshAccessTokenCallback(this, executeResultAdapter));
                break;
            default:
                Response response = new Response();
                response.setCode(1);
                callback.onFailure(response);
        }
    }

    @Override
    public final synchronized <T extends KSBaseEntity, V extends KSBaseEntity> void execute(
            NoxRequestTask<T, V> task, T entity,
            final ResultCallback<V> resultCallback) {
        // The retry copy made by ExecuteTaskCallback carries the caller's own callback, not this
        // wrapper. A token error on the retry therefore goes straight to the caller.
        executeTask(task, entity, new ExecuteTaskCallback(this, resultCallback, task, entity));
    }

    // may be put in queue
    protected final synchronized <T extends KSBaseEntity, V extends KSBaseEntity> void doExecuteTask(
            NoxRequestTask<T, V> task, T entity,
            ResultCallback<V> callback, boolean putWork) {
        QueuedTask request = new QueuedTask<>(task, entity, callback);
        // putWork forces the queue whatever filterEnabled says, so a retry copy is never run
        // directly here.
        if (putWork) {
            Logger.debug(TAG, "doExecuteTask: putInQueue " + task.getCreateMethod());
            taskQueue.enqueue(request);
        } else {
            if (filterEnabled) {
                // tokens are being refreshed, queue the request
                Logger.debug(TAG, "doExecuteTask: addScheduleTask " + task.getCreateMethod());
                taskQueue.enqueue(request);
            } else {
                // filter is off, run the task right away
                Logger.debug(TAG, "doExecuteTask: runTask ");
                request.execute();
            }
        }
    }
}
