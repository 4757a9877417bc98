/*
 * Holds one reusable ProgressDialog for loading indicators and builds exit-confirmation alert
 * dialogs. The progress dialog is created by the first show call and reused by later ones, even
 * when they pass another activity; the hide methods cancel and dismiss it but keep the instance.
 * Exceptions in show and hide are caught and ignored.
 */
package com.elritra.elritra.sdk.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

// 提供跟界面操作相关的辅助功能函数
public class BaseFunction {

    // 显示等待对话框
    private ProgressDialog loadingActivity = null;

    // 本类的对象
    public BaseFunction baseFunction;

    /**
     * 显示等待对话框
     *
     * @param text
     *            : 显示在对话框中的内容
     */
    public void showProgressDialog(Activity context, String text) {
        // A null activity shows nothing and creates no dialog.
        if (context == null) {
            return;
        }
        try {
            if (loadingActivity == null) {
                loadingActivity = new ProgressDialog(context);
            }

            loadingActivity.setIndeterminate(true);
            // The user can cancel the spinner with back; the attached listener adds no further
            // action.
            loadingActivity.setCancelable(true);
            loadingActivity.setMessage(text);
            loadingActivity
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface dialog) {
                        }
                    });
            loadingActivity.show();
        } catch (Exception e) {

        }

    }

    /**
     * 隐藏等待对话框
     */
    public void hideProgressDialog(Activity context) {
        // The activity argument is not read, so this acts like the no-argument overload and
        // returns at once when no dialog has been shown yet.
        try {
            if (loadingActivity == null) {
                return;
            }
            loadingActivity.cancel();
            loadingActivity.dismiss();
        } catch (Exception e) {
        }

    }

    /**
     * 隐藏等待对话框
     */
    public void hideProgressDialog() {
        try {
            if (loadingActivity == null) {
                return;
            }
            loadingActivity.cancel();
            loadingActivity.dismiss();
        } catch (Exception e) {

        }

    }

    /**
     * 显示Dialog
     */
    public void showAlertDialog(final Activity context,
                                DialogInterface.OnClickListener cancelOncliClickListener,
                                DialogInterface.OnClickListener neutralOncliClickListener) {
        // The positive button keeps the player in the game and the neutral button is the exit
        // choice; each runs the listener passed for it, and a null listener just closes the
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("退出确认");
        builder.setMessage("主公，现在还早，要不要再玩一会？");
        builder.setCancelable(true);
        // 监听cancel按钮
        builder.setPositiveButton("好吧，再玩一会", cancelOncliClickListener);
        // 监听neutral按钮
        builder.setNeutralButton("不要，我要退出", neutralOncliClickListener);
        builder.show();
    }

    /**
     * 显示Dialog
     *
     * @param neutralOncliClickListener
     *            要点击的按钮对应的监听器
     */
    public void showAlertDialog(final Activity context,
                                DialogInterface.OnClickListener neutralOncliClickListener) {
        // Same dialog, but the stay button gets a no-op listener, so pressing it only closes the
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("退出确认");
        builder.setMessage("主公，现在还早，要不要再玩一会？");
        builder.setCancelable(true);
        // 监听cancel按钮
        builder.setPositiveButton("好吧，再玩一会",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        builder.setNeutralButton("不要，我要退出", neutralOncliClickListener);

        builder.show();
    }

}
