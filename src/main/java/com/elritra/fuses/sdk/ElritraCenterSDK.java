/*
 * Connects the host framework (ElritraZzSDK) to the JzUnionSDK channel. It forwards host Activity
 * lifecycle events, registers logout, trumpet-switch and pay-state callbacks, and runs init,
 * login, payment, role reporting and exit. One instance keeps a stage enum that moves
 * StateDefault, StateIniting, StateInited, StateLogin, StateLogined. login and pay compare its
 * ordinal, so init must finish before login, and the login-success callback must arrive before pay
 * is accepted. Results go back to the host through ElritraZzSDK.onResult with numeric codes whose
 * messages mark network, init, login and pay outcomes, and the static nRoleInfo carries the last
 * reported role from submitExtraData to exitSDK.
 */
package com.elritra.fuses.sdk;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.elbeto.sdk.union.api.JzUnionSDK;
import com.elbeto.sdk.union.api.OnExitListener;
import com.elbeto.sdk.union.api.OnLoginListener;
import com.elbeto.sdk.union.api.OnLogoutListener;
import com.elbeto.sdk.union.api.OnPayListener;
import com.elbeto.sdk.union.api.OnTrumpetSwitchListener;
import com.elbeto.sdk.union.api.PayInfo;
import com.elbeto.sdk.union.api.RoleInfo;
import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.bean.UserExtraBean;
import com.elritra.elritra.sdk.bean.ElritraPayParamsBean;
import com.elritra.elritra.sdk.facilitators.ActivityCallbackAdapter;
import com.elritra.elritra.sdk.inter.IPayStateByGone;
import com.elritra.elritra.sdk.utils.LogUtils;
import com.elritra.elritra.sdk.utils.PhoneInfoUtil;
import com.elritra.elritra.sdk.utils.TestLog;
import com.elritra.elritra.sdk.verify.CHSYSParams;
import com.elritra.elritra.sdk.verify.CHSYSTools;

import org.json.JSONException;
import org.json.JSONObject;

public class ElritraCenterSDK {
    /**
     * Created on the first submitExtraData call and reused after that; exitSDK passes it as is, so
     * it is still null if no role has been submitted.
     */
    public static RoleInfo nRoleInfo;
    /**
     * Current lifecycle stage; login and pay compare ordinals, so the declaration order of
     * SDKState decides which calls are allowed.
     */
    private SDKState state = SDKState.StateDefault;
    /**
     * Tells initSDK to call login once init succeeds; login sets it when called too early, and
     * initQuDaoSDK also sets it.
     */
    private boolean loginAfterInit = false;
    /**
     * Filled by parseSDKParams; initSDK copies it into the LogUtils and TestLog switches.
     */
    private boolean DEBUG_MODES = false;
    public static String APP_ID = "";
    public static String APP_LoginKey = "";
    public static String APP_PAYKEY = "";
    public static boolean APP_Orientation = true;
    protected static String nLoginUID = "";
    /**
     * Overwritten with the application name on every submitExtraData call.
     */
    protected static String GAMENAME = "";
    /**
     * Built once and kept, so repeated initSDK calls register the same listener object again.
     */
    private OnTrumpetSwitchListener mOnTrumpetSwitchListener;

    /**
     * The holder class creates the one instance on first access; JVM class initialisation makes
     * that creation happen once even across threads.
     */
    public static ElritraCenterSDK getInstance() {
        return ChSysTwoSDKInstance.INSTANCE;
    }

    public static class ChSysTwoSDKInstance {
        private static final ElritraCenterSDK INSTANCE = new ElritraCenterSDK();
    }

    /**
     * Public entry used by ElritraCenterUser's constructor: read config, then run the full init,
     * which also starts login when it succeeds.
     */
    public void initSDK(CHSYSParams params) {
        parseSDKParams(params);
        initSDK();
    }

    /**
     * Only the DEBUG_MODES flag is read from the params.
     */
    public void parseSDKParams(CHSYSParams params) {
        DEBUG_MODES = params.getBoolean("DEBUG_MODES");
    }

    /**
     * Registers all callbacks, asks for READ_PHONE_STATE if needed, marks the SDK initialised and
     * then starts login; any exception resets the stage to StateDefault so the next login()
     * retries from here.
     */
    private void initSDK() {
        Log.e("test", "DEBUG_MODES==" + DEBUG_MODES);
        if (DEBUG_MODES) {
            LogUtils.DEBUG_MODES = true;
            TestLog.TESTLOGPRINT = true;
        } else {
            LogUtils.DEBUG_MODES = false;
            TestLog.TESTLOGPRINT = false;
        }
        LogUtils.getInstance().d("--initSDK()--");
        state = SDKState.StateIniting;
        try {

            // Each host lifecycle event is passed to JzUnionSDK with the host's current Activity;
            // onCreate does not call super, while the other overrides call super first.
            ElritraZzSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
                @Override
                public void onCreate() {
                    JzUnionSDK.onCreate(ElritraZzSDK.getInstance().getActivity());
                }

                @Override
                public void onStart() {
                    super.onStart();
                    JzUnionSDK.onStart(ElritraZzSDK.getInstance().getActivity());
                }

                @Override
                public void onPause() {
                    super.onPause();
                    JzUnionSDK.onPause(ElritraZzSDK.getInstance().getActivity());
                }

                @Override
                public void onRestart() {
                    super.onRestart();
                    JzUnionSDK.onRestart(ElritraZzSDK.getInstance().getActivity());
                }

                @Override
                public void onResume() {
                    super.onResume();
                    JzUnionSDK.onResume(ElritraZzSDK.getInstance().getActivity());
                }

                @Override
                public void onStop() {
                    super.onStop();
                    JzUnionSDK.onStop(ElritraZzSDK.getInstance().getActivity());
                }

                @Override
                public void onDestroy() {
                    super.onDestroy();
                    JzUnionSDK.onDestroy(ElritraZzSDK.getInstance().getActivity());
                }

                @Override
                public void onNewIntent(Intent intent) {
                    super.onNewIntent(intent);
                    JzUnionSDK.onNewIntent(ElritraZzSDK.getInstance().getActivity(), intent);
                }

                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    // Configuration changes are not passed on to JzUnionSDK.
                    super.onConfigurationChanged(newConfig);
                }

                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    super.onActivityResult(requestCode, resultCode, data);
                    JzUnionSDK.onActivityResult(ElritraZzSDK.getInstance().getActivity(), requestCode, resultCode, data);
                }

                @Override //饺子动态权限申请回调
                public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

                    // JzUnionSDK gets the result first; the check below only logs whether the
                    // first permission was granted, and an empty grantResults array counts as
                    // denied.
                    Log.i("test", "onRequestPermissionsResult code=>" + requestCode);

                    //判断饺子游戏权限拦截
                    JzUnionSDK.onRequestPermissionsResult(ElritraZzSDK.getInstance().getActivity(), requestCode, permissions, grantResults);

                    //判断运营SDK权限申请结果，
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//用户同意
                        Log.i("test", "Y饺子SDK自己申请的权限，和指尖SDK无关##");
                    } else {//用户拒绝
                        Log.i("test", "N饺子SDK自己申请的权限，和指尖SDK无关##");
                    }


                }

                @Override
                public void onBackPressed() {
                    super.onBackPressed();
                    JzUnionSDK.onBackPressed(ElritraZzSDK.getInstance().getActivity());
                }
            });

            // A logout from the channel is handled as an account switch, which notifies the host
            // and logs in again.
            JzUnionSDK.setOnSdkLogoutListener(new OnLogoutListener() {
                @Override
                public void onLogout(Bundle bundle) {//用户切换账号
                    switchLogin();
                }
            });

            // The null check keeps one listener instance across repeated initSDK calls.
            if (mOnTrumpetSwitchListener == null) {
                mOnTrumpetSwitchListener = new OnTrumpetSwitchListener() {
                    @Override
                    public void onTrumpetSwitch(Bundle data) {
                        switchLoginXHao();
                    }
                };
            }
            // A trumpet switch only notifies the host of the account change; unlike a channel
            // logout it does not start a new login.
            JzUnionSDK.setOnTrumpetSwitchListener(mOnTrumpetSwitchListener);

            // These pay-state callbacks only log; pay results reach the host through
            // mOnPayListener instead.
            ElritraZzSDK.getInstance().setGoPay(new IPayStateByGone() {
                @Override
                public void getPayResultBySuc(ElritraPayParamsBean elritraPayParamsBean) {
                    LogUtils.getInstance().d("----支付状态--2--支付成功");
                }

                @Override
                public void getPayResultByFailed(Object o) {
                    LogUtils.getInstance().d("----支付状态--2--支付失败");
                }

                @Override
                public void getPayResultByErrCatch(Exception catchedException) {
                    LogUtils.getInstance().d("----支付状态--2--支付失败");
                }
            });


            //判断当前权限是否拦截
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                // Runs only when SDK_INT is greater than M; the request is asynchronous, so init
                // continues at once, and its code 10008 comes back through
                // onRequestPermissionsResult above.
                boolean stateRead = ElritraZzSDK.getInstance().getActivity().checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
                if (!stateRead) {
                    //未拦截权限-申请读取设备标示符权限
                    ElritraZzSDK.getInstance().getActivity().requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 10008);//第二个参数获取onRequestPermissionsResult的回调code对应
                }
            }


            // The stage is set to StateIniting again here, so the following check is always true
            // at this point.
            state = SDKState.StateIniting;
            LogUtils.getInstance().e("======初始化开始======");
            if (state != SDKState.StateInited) {
                Log.i("test", "iiiiiiiiiii");
                LogUtils.getInstance().e("======初始化Go======");
                try {
                    // initQuDaoSDK sets StateInited, reports init OK and sets loginAfterInit, so
                    // after a successful init the block below always calls login().
                    initQuDaoSDK();
                    if (loginAfterInit) {
                        loginAfterInit = false;
                        login();
                    }
                } catch (Exception e) {
                    // If init or the login it triggers throws, phone-state and storage permissions
                    // are requested with code 1 and the stage stays at whatever was set before the
                    // throw.
                    ActivityCompat.requestPermissions(ElritraZzSDK.getInstance().getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                }

            }


        } catch (Exception e) {
            // Outer failure puts the stage back to the start so a later login() runs initSDK
            // again.
            state = SDKState.StateDefault;
            LogUtils.getInstance().d("初始化失败=>" + e.getMessage());
        }
    }

    /**
     * Below StateInited the call is deferred: the flag is set and initSDK runs, which calls back
     * into login once initQuDaoSDK has set StateInited. Otherwise, with network, the stage moves
     * to StateLogin, code 1 is reported again and the channel login opens; the outcome arrives in
     * mOnLoginListener.
     */
    public void login() {
        //只强判断是否初始化完成
        if (state.ordinal() < SDKState.StateInited.ordinal()) {
            loginAfterInit = true;
            initSDK();
        } else {
            if (!CHSYSTools.isNetworkAvailable(ElritraZzSDK.getInstance().getActivity())) {//网络状态
                ElritraZzSDK.getInstance().onResult(0, "The network now is unavailable");
            } else {
                try {
                    state = SDKState.StateLogin;
                    ElritraZzSDK.getInstance().onResult(1, "Tong INIT OK.gogo");
                    Log.d("test", "=======>login");
                    loginQuDaoSDK();
                } catch (Exception e) {
                    // A throw from the channel login rolls the stage back to StateInited so login
                    // can be tried again.
                    state = SDKState.StateInited;
                    LogUtils.getInstance().i("Login Exception..." + e.getMessage());
                    ElritraZzSDK.getInstance().onResult(5, e.getMessage() + "Login onError...");
                }
            }
        }
    }

    /**
     * Only asks the channel to log out; the stage is not changed here and exceptions are just
     * printed.
     */
    public void logout() {
        try {
            JzUnionSDK.logout(ElritraZzSDK.getInstance().getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepted only after the login-success callback has set StateLogined; earlier calls get code
     * 2 and nothing is sent to the channel.
     */
    public void pay(ElritraPayParamsBean params) {
        if (state.ordinal() < SDKState.StateLogined.ordinal()) {
            ElritraZzSDK.getInstance().onResult(2, "The sdk is not inited.");
        } else {
            if (!CHSYSTools.isNetworkAvailable(ElritraZzSDK.getInstance().getActivity())) {//网络状态
                ElritraZzSDK.getInstance().onResult(0, "The network now is unavailable");
            } else {
                try {
                    LogUtils.getInstance().e("CpOrderID=" + params.getOrderID());
                    LogUtils.getInstance().e("Extension=" + params.getExtension());
                    LogUtils.getInstance().e("Price=" + params.getPrice());
                    LogUtils.getInstance().e("ProductName=" + params.getProductName());
                    LogUtils.getInstance().e("ProductDesc=" + params.getProductDesc());
                    LogUtils.getInstance().e("ServerId=" + params.getServerId());
                    LogUtils.getInstance().e("ServerName=" + params.getServerName());
                    LogUtils.getInstance().e("RoleId=" + params.getRoleId());
                    LogUtils.getInstance().e("RoleName=" + params.getRoleName());
                    LogUtils.getInstance().e("getProductId=" + params.getProductId());
                    LogUtils.getInstance().e("=======支付测试========");
                    // The price is turned into text and parsed as an integer, e.g. 6 becomes "6"
                    // then 6; text such as "6.0" makes parseInt throw, and the catch below reports
                    // code 11.
                    String money = "" + params.getPrice();
                    if (TextUtils.isEmpty(money)) {
                        Toast.makeText(ElritraZzSDK.getInstance().getActivity(), "金额错误，请联系客服", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    PayInfo payInfo = new PayInfo();
                    payInfo.setPrice(Integer.parseInt(money)); //充值金额
                    payInfo.setOrderId(params.getOrderID());//cpOrderId
                    payInfo.setProductName(params.getProductName()); //商品名称
                    payInfo.setRoleId(params.getRoleId()); //角色id
                    payInfo.setRoleName(params.getRoleName()); //角色名称
                    payInfo.setRoleLevel("" + params.getRoleLevel());//角色等级
                    payInfo.setServerId(params.getServerId());
                    payInfo.setServerName(params.getServerName());
                    payInfo.setExt(params.getExtension());

                    // The same extension string is sent both as ext and as the role-level
                    // extension.
                    payInfo.setRoleLevelExt(params.getExtension());
                    // The result arrives later in mOnPayListener, not as a return value.
                    JzUnionSDK.pay(ElritraZzSDK.getInstance().getActivity(), payInfo, mOnPayListener);


                } catch (Exception e) {
                    e.printStackTrace();
                    ElritraZzSDK.getInstance().onResult(11, e.getMessage() + "--pay error"); // 支付失败
                }
            }
        }
    }


    /**
     * Copies the submitted role into the shared nRoleInfo and reports it to the channel; the
     * object is kept so exitSDK can send the last role.
     */
    public void submitExtraData(UserExtraBean data) {//角色提交
        try {
            Log.i("test", "data 1->" + data.getDataType());
            LogUtils.getInstance().e("getDataType=" + data.getDataType());
            LogUtils.getInstance().e("getGameName=" + data.getGameName());
            LogUtils.getInstance().e("getMroleCTime=" + data.getMroleCTime());
            LogUtils.getInstance().e("getRoleGameName=" + data.getRoleGameName());
            LogUtils.getInstance().e("getRoleID=" + data.getRoleID());
            LogUtils.getInstance().e("getRoleLevel=" + data.getRoleLevel());
            LogUtils.getInstance().e("getRoleName=" + data.getRoleName());
            LogUtils.getInstance().e("getRoleVIP=" + data.getRoleVIP());
            LogUtils.getInstance().e("getServerName=" + data.getServerName());
            LogUtils.getInstance().e("getMoneyNum=" + data.getMoneyNum());
            LogUtils.getInstance().e("getOthers=" + data.getOthers());
            LogUtils.getInstance().e("getServerID=" + data.getServerID());

            GAMENAME = PhoneInfoUtil.getApplicationName(ElritraZzSDK.getInstance().getActivity());
            if (nRoleInfo == null) {
                nRoleInfo = new RoleInfo();
            }
            nRoleInfo.setRoleId(data.getRoleID());
            nRoleInfo.setRoleName(data.getRoleName());
            nRoleInfo.setRoleLevel(data.getRoleLevel());
            // The server ID is turned into text by string concatenation.
            nRoleInfo.setServerId(data.getServerID() + "");
            nRoleInfo.setServerName(data.getServerName());
            // Host data types map to channel types as 2 to 1, 5 to 5, 3 to 2 and 4 to 3; any other
            // type keeps the type from the previous submission, or the RoleInfo default on first
            // use.
            if(data.getDataType()==2){
                nRoleInfo.setType(1);//创建
            }else if(data.getDataType()==5){
                nRoleInfo.setType(5);//登陆
            }else if(data.getDataType()==3){
                nRoleInfo.setType(2);//升级
            }else if(data.getDataType()==4){
                nRoleInfo.setType(3);//内城
            }
            JzUnionSDK.reportRoleInfo(nRoleInfo);

        } catch (Exception e) {
            LogUtils.getInstance().e("扩展参数提交失败"+e.getMessage());
        }
    }

    /**
     * Tells the host the account changed, then runs the full login flow again; without network
     * neither step runs and code 0 is reported.
     */
    public void switchLogin() {
        if (!CHSYSTools.isNetworkAvailable(ElritraZzSDK.getInstance().getActivity())) {
            ElritraZzSDK.getInstance().onResult(0, "WARNING:The network now is unavailable");
        } else {
            try {
                ElritraZzSDK.getInstance().onSwitchAccount();
                login();
            } catch (Exception e) {
                LogUtils.getInstance().e("切换账号失败"+e.getMessage());
            }
        }
    }


    /**
     * 小号切换
     */
    public void switchLoginXHao() {
        // Same network check as switchLogin, but it only notifies the host and does not call
        // login.
        if (!CHSYSTools.isNetworkAvailable(ElritraZzSDK.getInstance().getActivity())) {
            ElritraZzSDK.getInstance().onResult(0, "WARNING:The network now is unavailable");
        } else {
            try {
                ElritraZzSDK.getInstance().onSwitchAccount();
            } catch (Exception e) {
                LogUtils.getInstance().e("切换账号失败"+e.getMessage());
            }
        }
    }

    /**
     * Starts the channel exit flow with the last reported role; the host receives its quit
     * confirmation only when the channel calls onSdkExit.
     */
    public void exitSDK() {
        try {
            Log.e("test", "---exitSDK---");
            JzUnionSDK.exitSdk(ElritraZzSDK.getInstance().getActivity(), nRoleInfo, new OnExitListener() {
                @Override
                public void onSdkExit() {
                    ElritraZzSDK.getInstance().onAffirmQuit();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Order matters: callers compare ordinal() values, so reordering or inserting constants
     * changes which calls pass the stage checks.
     */
    enum SDKState {
        StateDefault,
        StateIniting,
        StateInited,
        StateLogin,
        StateLogined
    }

    /**
     * Makes no channel call: it marks init complete, reports code 1 and sets loginAfterInit so
     * initSDK moves on to login.
     */
    private void initQuDaoSDK() {
        state = SDKState.StateInited;
        Log.i("test", "准备了1");
        ElritraZzSDK.getInstance().onResult(1, "INIT OK.gogo");
        Log.i("test", "准备了2");
        loginAfterInit = true;
    }

    /**
     * Opens the channel login with the host Activity; success or failure comes back through
     * mOnLoginListener.
     */
    private void loginQuDaoSDK() {
        JzUnionSDK.login(ElritraZzSDK.getInstance().getActivity(), mOnLoginListener);
    }
    /**
     * On success the stage becomes StateLogined, which enables pay, code 4 is sent, and the user
     * id and token are passed to the host as a JSON string; on failure the host gets code 5 and a
     * toast.
     */
    private final OnLoginListener mOnLoginListener = new OnLoginListener() {
        @Override
        public void onLoginSuccess(Bundle data) {
            //登录成功
            String userId = data.getString("key_user_id");
            String access_token = data.getString("key_token");
            state = SDKState.StateLogined;
            ElritraZzSDK.getInstance().onResult(4, "LOGIN SUCCESS");
            try{
                JSONObject objLogin = new JSONObject();
                objLogin.put("userid", userId);
                objLogin.put("token", access_token);
                objLogin.put("typecz", "0");//0安卓 1苹果
                // Example payload: {"userid":"u1","token":"t1","typecz":"0"}; if building the JSON
                // throws, this call is skipped, but code 4 has already been sent.
                ElritraZzSDK.getInstance().onLoginResult(objLogin.toString());
            }catch(JSONException e){
                Log.e("test", "elritra login is json error.");
            }


        }

        @Override
        public void onLoginFailed(String error) {
            //登录失败
            state = SDKState.StateLogin;
            // StateLogin is still below StateLogined, so pay keeps rejecting calls until a later
            // login succeeds.
            ElritraZzSDK.getInstance().onResult(5, "LOGIN FAILED");
            Toast.makeText(ElritraZzSDK.getInstance().getActivity(), "登录失败：" + error, Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Success reports code 10; failure and cancel both report code 11 with the same message, so
     * the host cannot tell them apart.
     */
    private final OnPayListener mOnPayListener = new OnPayListener() {
        @Override
        public void onPaySuccess(Bundle data) {
            data.getString("key_order_id");//支付回调
            ElritraZzSDK.getInstance().onResult(10, "PAY SUCCESS");
        }

        @Override
        public void onPayFailed(String error) {
            ElritraZzSDK.getInstance().onResult(11, "PAY FAIL");
        }

        @Override
        public void onPayCancel() {
            ElritraZzSDK.getInstance().onResult(11, "PAY FAIL");
        }
    };
}
