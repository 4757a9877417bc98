/*
 * Shows notice content inside a NoxActivity. create pairs the controller with a new
 * NoticeFragment. showLaunch puts a launch entity into that fragment's model and swaps the
 * fragment into fragment_root, while showTicket and showMessage pass a URL and title to a fresh
 * ShareController. hide steps back in the activity's fragment navigation.
 */
package com.telvovex.sdk.share.ui.presenter;

import android.app.Activity;
import android.app.Fragment;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.share.ui.view.NoticeFragment;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.UserModule;
import com.miralor.client.entity.KSAppActiveLaunchEntity;

public final class NoticeController
{
  private NoxActivity activity;
  private NoticeFragment noticeFragment;

  public static NoticeController create(NoxActivity activity)
  {
    NoticeController controller = new NoticeController();
    controller.activity = activity;
    controller.noticeFragment = NoticeFragment.newInstance(controller);
    return (controller);
  }

  public final void hide()
  {
    FragmentNavigator.navigateBack(activity);
  }

  public final void showLaunch(KSAppActiveLaunchEntity launchEntity)
  {
    // The activity result is set to code -1 before the notice replaces the current fragment.
    this.activity.setResult(new Result<Object>(-1));

    this.noticeFragment.getNoticeModel().setLaunchEntity(launchEntity);
    // The container id is resolved by the name fragment_root through ResourceHelper at run time.
    FragmentNavigator.replaceFragment((Activity) activity, ResourceHelper.getId(activity, "fragment_root"), (Fragment) noticeFragment);
  }

  public final void showTicket(String url,String title){
    // The user module is fetched from the registry under "user_context" and cast, and its current
    // user entity is sent with the ticket page.
    UserModule userModule = (UserModule) ContextRegistry.getContext("user_context");
    ShareController controller = ShareController.create(this.activity);
    // showShownNewView also makes the toolbar visible and marks that ShareController as shown.
    controller.showShownNewView(userModule.getUserEntity(),url,title);
  }

  public final void showMessage(String url,String title){
    // Each call builds a new ShareController, so nothing set by an earlier call, such as its shown
    // flag, carries over.
    ShareController controller = ShareController.create(this.activity);
    controller.showMessage(url,title);
  }

  public final NoxActivity getActivity()
  {
    return activity;
  }
}
