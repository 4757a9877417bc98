/*
 * Holds the activity and toolbar views for a QR download screen. create looks up the back icon and
 * title view in the activity toolbar by resource name and builds a QrDownloadFragment bound to
 * this controller. The getters expose those views, and hide steps back one place in the activity's
 * fragment navigation.
 */
package com.telvovex.sdk.share.ui.presenter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.share.ui.view.QrDownloadFragment;
import com.telvovex.sdk.ui.common.activity.NoxActivity;

public class QrDownloadController
{
  static {
    QrDownloadController.class.getName();
  }

  private NoxActivity activity;
  private ImageView iconBack;
  private TextView titleView;

  public static QrDownloadController create(NoxActivity activity)
  {
    QrDownloadController controller = new QrDownloadController();
    controller.activity = activity;
    RelativeLayout toolbar = controller.activity.getToolbar();
    // Ids are resolved by name through ResourceHelper, so if the toolbar has no such view,
    // findViewById gives null and getIconBack returns null.
    controller.iconBack = (ImageView)toolbar.findViewById(ResourceHelper.getId(controller.activity, "icon_back"));
    toolbar.findViewById(ResourceHelper.getId(controller.activity, "progress_bar"));
    controller.titleView = ((TextView)toolbar.findViewById(ResourceHelper.getId(controller.activity, "title")));
    QrDownloadFragment.newInstance(controller);
    return (controller);
  }

  public final void hide()
  {
    FragmentNavigator.navigateBack(activity);
  }

  public final NoxActivity getActivity()
  {
    return (activity);
  }

  public final ImageView getIconBack()
  {
    return (iconBack);
  }

  public final TextView getTitleView()
  {
    return (titleView);
  }
}
