package example;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.bean.ChPayBean;
import com.elritra.elritra.sdk.bean.ElritraPayParamsBean;
import com.elritra.elritra.sdk.bean.LoginBean;
import com.elritra.elritra.sdk.bean.UserExtraBean;
import com.elritra.elritra.sdk.inter.ICHOverallCallInter;
import com.elritra.elritra.sdk.inter.IPayStateByGone;
import com.elritra.elritra.sdk.plugin.ElritraSYSPay;
import com.elritra.elritra.sdk.plugin.ElritraSYSUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The example game, the host's part of using the SDK: it runs under the manifest's Application, calls
 * ElritraZzSDK.init(activity, map, listener), forwards its lifecycle, has one button each for login, pay, role
 * data (level up) and exit, and shows every callback the SDK hands back.
 */
public class ExampleGame extends Activity {

    /** What the SDK handed back, in order. */
    public final List<String> callbacks = new ArrayList<String>();

    public Button login;
    public Button pay;
    public Button submit;
    public Button exit;
    private TextView log;
    private int level = 1;
    private int orders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        login = button(root, "登录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ElritraSYSUser.getInstance().login();
            }
        });
        pay = button(root, "充值 6 元", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orders++;
                ElritraPayParamsBean params = new ElritraPayParamsBean();
                params.setPrice(6);
                params.setOrderID("cp-" + orders);
                params.setExtension("cp-" + orders);
                params.setProductId("gems60");
                params.setProductName("60 钻石");
                params.setProductDesc("60 钻石");
                params.setRoleId("r1");
                params.setRoleName("hero");
                params.setServerId("1");
                params.setServerName("s1");
                ElritraSYSPay.getInstance().pay(params);
            }
        });
        submit = button(root, "角色升级", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserExtraBean role = new UserExtraBean();
                role.setDataType(4);
                role.setServerID(1);
                role.setServerName("s1");
                role.setRoleID("r1");
                role.setRoleName("hero");
                role.setRoleLevel("" + (++level));
                role.setRoleGameName("hero");
                role.setGameName("example");
                ElritraSYSUser.getInstance().submitExtraData(role);
            }
        });
        exit = button(root, "退出", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ElritraSYSUser.getInstance().exit();
            }
        });
        log = new TextView(this);
        root.addView(log);
        setContentView(root);
        show("application hooks " + ExampleAppHooks.calls);

        Map<String, String> map = new HashMap<String, String>();
        map.put("appid", "1001");
        map.put("channel", "1");
        map.put("appkey", "e1r1tr4demokey");
        ElritraZzSDK.getInstance().init(this, map, new ICHOverallCallInter() {
            @Override
            public void onCallResult(int result, String errorMsg) {
                show("onCallResult " + result + " " + errorMsg);
            }

            @Override
            public void onLoginCallResult(String result) {
                show("onLoginCallResult " + result);
            }

            @Override
            public void onTruthResult(LoginBean loginBean) {
                show("onTruthResult userID=" + loginBean.getUserID() + " suid=" + loginBean.getSuid());
            }

            @Override
            public void onSwitchoverAccount() {
                show("onSwitchoverAccount");
            }

            @Override
            public void onSwitchoverAccount(String s) {
                show("onSwitchoverAccount " + s);
            }

            @Override
            public void onLogout() {
                show("onLogout");
            }

            @Override
            public void onPayResult(ChPayBean chPayThree) {
                show("onPayResult");
            }

            @Override
            public void onAffirmQuit() {
                show("onAffirmQuit");
            }

            @Override
            public void onCancelQuit() {
                show("onCancelQuit");
            }

            @Override
            public void onKeyDowns(int keyCode, KeyEvent event) {
            }
        });
        ElritraZzSDK.getInstance().setGoPay(new IPayStateByGone() {
            @Override
            public void getPayResultBySuc(ElritraPayParamsBean params) {
                show("paid " + params.getOrderID());
            }

            @Override
            public void getPayResultByFailed(Object result) {
                show("not paid " + ((ElritraPayParamsBean) result).getOrderID());
            }

            @Override
            public void getPayResultByErrCatch(Exception e) {
                show("pay state unknown " + e.getMessage());
            }
        });
        ElritraZzSDK.getInstance().onCreate();
    }

    private Button button(LinearLayout root, String text, View.OnClickListener click) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(click);
        root.addView(button);
        return button;
    }

    /** Shows a callback (they may come from the SDK's worker threads). */
    private void show(final String line) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callbacks.add(line);
                log.append(line + "\n");
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        ElritraZzSDK.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ElritraZzSDK.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ElritraZzSDK.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ElritraZzSDK.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ElritraZzSDK.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        ElritraZzSDK.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ElritraZzSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ElritraZzSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ElritraZzSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ElritraZzSDK.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ElritraZzSDK.getInstance().onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        ElritraZzSDK.getInstance().onBackPressed();
        ElritraSYSUser.getInstance().exit();
    }
}
