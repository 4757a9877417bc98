/*
 * Builds an exit-confirmation popup entirely in code and shows it as soon as it is constructed.
 * The constructor sizes the popup from the screen size and orientation, creates a separate
 * AlertDialog, shows it and replaces its window content with the view tree from
 * createContentViews. This Dialog object is never shown itself; it acts as a handle whose listener
 * setters, text setter and dismiss all work on the inner AlertDialog and the buttons inside it.
 * Because the popup is already on screen when the constructor returns, callers attach the button
 * handlers afterwards, and a tap closes nothing unless the handler calls dismiss.
 */
package com.elritra.elritra.sdk.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class GameExitDialog extends Dialog
{
	private Button btn_cancel;
	private Button btn_sure;
	private Activity context;
	private TextView mTitle;
	private TextView mMessage;
	/**
	 * Popup box width in pixels, computed in the constructor before createContentViews reads it;
	 * the box, the button row and each button's base width all use it.
	 */
	private int widthpx;
	/**
	 * Popup box height in pixels; only the box itself uses it, and the content is positioned
	 * inside that fixed height.
	 */
	private int heightpx;
	/**
	 * The window that actually appears on screen; dismiss and both listener setters work through
	 * it rather than through this Dialog.
	 */
	private AlertDialog mGameExitDialog;
	
	public GameExitDialog(Activity context)
	{
		super(context);

		this.context = context;
		
		Configuration mConfiguration = context.getResources().getConfiguration(); //获取设置的配置信息
		// Landscape uses half of each screen side, and any other orientation uses 80% of the width
		// and 40% of the height. Adding 0.5 before the int cast rounds to the nearest pixel: for a
		// 1920x1080 landscape screen this gives 960x540, and for a 1080x1920 portrait screen
		// 864x768.
		if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			widthpx = (int)(getScreenWidth_px(this.context)*0.5+0.5);
			heightpx = (int)(getScreenHeight_px(this.context)*0.5+0.5);
		}
		else
		{
			widthpx = (int)(getScreenWidth_px(this.context)*0.8+0.5);
			heightpx = (int)(getScreenHeight_px(this.context)*0.4+0.5);
		}
		
		mGameExitDialog = new AlertDialog.Builder(context).create();
		// Showing first makes the AlertDialog install its own default content, which the
		// setContentView below then replaces; content set before show would be overwritten when
		// the dialog is created.
		mGameExitDialog.show();

		Window window = mGameExitDialog.getWindow();
		// A transparent window background leaves only the centered box from createContentViews
		// visible, with no frame around it.
		window.setBackgroundDrawableResource(android.R.color.transparent);
		window.setContentView(createContentViews(this.context));
	}
	
	 /**
	  * Nests the views as full-size transparent layer, then a second full-size transparent layer,
	  * then a box of widthpx by heightpx centered in it. The box holds the title, a divider line,
	  * the message and a row with the two buttons. The method also stores the title, message and
	  * button views in the fields that the setters use later.
	  */
	 public View createContentViews(Activity context)
	 {
		 RelativeLayout layout_view = new RelativeLayout(context);
		 RelativeLayout.LayoutParams  params_view = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
		 layout_view.setBackgroundColor(Color.parseColor("#00000000"));
		 layout_view.setLayoutParams(params_view);

		 
		 RelativeLayout layout_root = new RelativeLayout(context);
		 RelativeLayout.LayoutParams  params_root = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
		 layout_root.setBackgroundColor(Color.parseColor("#00000000"));
		 layout_root.setLayoutParams(params_root);
		 
         RelativeLayout layout = new RelativeLayout(context);
         // -1 is RelativeLayout.TRUE, so the two rules below center the box on both axes.
         RelativeLayout.LayoutParams  params = new RelativeLayout.LayoutParams(widthpx,heightpx);  //这里控制Dialog宽高
		 params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
		 params.addRule(RelativeLayout.CENTER_VERTICAL,-1);
		 layout.setBackgroundColor(Color.parseColor("#FFFAFA")); //Dialog背景颜色
         layout.setLayoutParams(params);
         
         RelativeLayout.LayoutParams  mTitleparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
         mTitleparams.topMargin=20;
         mTitleparams.leftMargin=20;
         mTitle = new TextView(context);
         // The divider's BELOW rule refers to this id, so changing it here means changing it there
         // too.
         mTitle.setId(489);
         mTitle.setText("退出游戏");
         mTitle.setTextSize(21);
         mTitle.setTextColor(Color.GRAY);
         mTitle.setLayoutParams(mTitleparams);
         
         // One pixel high, so the view draws as a thin gray line under the title.
         RelativeLayout.LayoutParams mViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,1); //下划线
         mViewParams.topMargin=20;
         mViewParams.addRule(RelativeLayout.BELOW,489);
         View mView = new View(context);
         mView.setId(0x000000BD);
         mView.setBackgroundColor(Color.GRAY);
         mView.setLayoutParams(mViewParams);
         
         RelativeLayout.LayoutParams mMessageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
         mMessageParams.topMargin=35;
         mMessageParams.bottomMargin=30;
         // Centered in the whole box rather than placed below the divider, so a long title or
         // message can overlap the other.
         mMessageParams.addRule(RelativeLayout.CENTER_IN_PARENT,-1);
         mMessage = new TextView(context);
         mMessage.setId(0x0000024D);
         mMessage.setText("亲爱的主人，您确定要退出嘛~");
         mMessage.setTextSize(18);
         mMessage.setTextColor(Color.GRAY);
         mMessage.setLayoutParams(mMessageParams);
         
         
         LinearLayout linearlayout = new LinearLayout(context);
         // Pinned to the bottom of the box and as wide as the box, so the buttons sit along its
         // lower edge.
         RelativeLayout.LayoutParams relatParams = new RelativeLayout.LayoutParams(widthpx,RelativeLayout.LayoutParams.WRAP_CONTENT);
         relatParams.topMargin=10;
         relatParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
         linearlayout.setLayoutParams(relatParams);
         linearlayout.setOrientation(LinearLayout.HORIZONTAL);
         
		     // Both buttons share this one params object. Each asks for widthpx plus 40 px of
		     // margin and has weight 1, so the row's negative leftover space is split equally
		     // between them. With widthpx 960, the row needs 2000, is 1040 short, and each button
		     // shrinks by 520 to 440 px wide.
		     LinearLayout.LayoutParams btnrelatParams = new 
			    	   LinearLayout.LayoutParams(widthpx,LinearLayout.LayoutParams.WRAP_CONTENT);
		     btnrelatParams.weight = (float) 1.0;
		     int margin=20;
		     btnrelatParams.setMargins(margin, 0, margin, 30);//4个参数按顺序分别是左上右下
         btn_sure = new Button(context);
         btn_sure.setId(920722);
         btn_sure.setText("确认");
         btn_sure.setTextSize(18);
         btn_sure.setTextColor(Color.WHITE);
         btn_sure.setGravity(Gravity.CENTER);
         btn_sure.setBackgroundColor(Color.parseColor("#6BABF7"));//按钮的颜色

         // Darkens the button while pressed and restores its color on release; returning false
         // leaves the event to the button's own handling, so a click listener still fires.
         btn_sure.setOnTouchListener(new View.OnTouchListener() {//设置按钮的触摸监控事件处理
      			@Override
      		    public boolean onTouch(View v, MotionEvent event) {
      				if (event.getAction() == MotionEvent.ACTION_DOWN) {
      					v.setBackgroundColor(Color.parseColor("#5E9AE2"));
      				} else if (event.getAction() == MotionEvent.ACTION_UP) {
      					v.setBackgroundColor(Color.parseColor("#6BABF7"));
      				}
      				return false;//表示触摸事件还将继续传递,true表示处理后不再继续传递
      			}
         });
         
         btn_sure.setLayoutParams(btnrelatParams);
         
         btn_cancel = new Button(context);
         //将button设置为取消样式
         btn_cancel.setId(920723);
         btn_cancel.setText("取消");
         btn_cancel.setTextSize(18);
         btn_cancel.setTextColor(Color.WHITE);
         btn_cancel.setBackgroundColor(Color.parseColor("#CCCCCC"));//按钮的颜色
         btn_cancel.setGravity(Gravity.CENTER);
         
         // Same pressed-color handling as the confirm button, using gray shades.
         btn_cancel.setOnTouchListener(new View.OnTouchListener() {//设置按钮的触摸监控事件处理
  			@Override
  		    public boolean onTouch(View v, MotionEvent event) {
  				if (event.getAction() == MotionEvent.ACTION_DOWN) {
  					v.setBackgroundColor(Color.parseColor("#B5B5B5"));
  				} else if (event.getAction() == MotionEvent.ACTION_UP) {
  					v.setBackgroundColor(Color.parseColor("#CCCCCC"));
  				}
  				return false;//表示触摸事件还将继续传递
  			}
     });
         
         btn_cancel.setLayoutParams(btnrelatParams);
         
         
         linearlayout.addView(btn_sure);
         linearlayout.addView(btn_cancel);

         layout.addView(mTitle);
         layout.addView(mView);
         layout.addView(mMessage);
         layout.addView(linearlayout);
         
         layout_root.addView(layout);
         layout_view.addView(layout_root);

         return layout_view;
     }
	 
	 /**
	  * Attaches the caller's handler to the confirm button. The handler is responsible for closing
	  * the popup, for example by calling dismiss.
	  */
	 public void setPositiveOnClickListener(View.OnClickListener sureOnClickListener)
	 {
		    if (mGameExitDialog != null)
		    {
		      if (btn_sure != null) {
		        btn_sure.setOnClickListener(sureOnClickListener);
		      }
		    }
	 }
	 
	 /**
	  * Attaches the caller's handler to the cancel button. As with confirm, the popup stays open
	  * unless the handler dismisses it.
	  */
	 public void setNegativeOnClickListener(View.OnClickListener cancelOnClickListener)
	 {   
		 if (mGameExitDialog != null)
		 {  
		      if (btn_cancel != null) {
		        btn_cancel.setOnClickListener(cancelOnClickListener);
		      }
		 }
	 }
	    

	    
	    /**
	     * Closes the visible AlertDialog; this Dialog was never shown, so the superclass dismiss
	     * is not called.
	     */
	    @Override
	    public void dismiss()
	    {
	      if (mGameExitDialog != null) {
	        mGameExitDialog.dismiss();
	      }
	    }
	    
        
        /**
         * Reads the activity display's width in pixels; the constructor scales it to size the
         * popup.
         */
        public int getScreenWidth_px(Activity context) {
                DisplayMetrics metric = new DisplayMetrics();
                context.getWindowManager().getDefaultDisplay().getMetrics(metric);
                int width = metric.widthPixels;  // 屏幕宽度（像素）
                return width;
        }

        /**
         * Reads the activity display's height in pixels, used the same way for the popup height.
         */
        public int getScreenHeight_px(Activity context) {
                DisplayMetrics metric = new DisplayMetrics();
                context.getWindowManager().getDefaultDisplay().getMetrics(metric);
                int height = metric.heightPixels;  // 屏幕高度（像素）
                return height;
        } 
	    
	    /**
	     * Replaces both texts on the popup that is already showing and returns this object for
	     * chaining.
	     */
	    public Dialog setText(String title, String msg) {
			    this.mTitle.setText(title);
			    this.mMessage.setText(msg);
			    return this;
	    }
	    
	    public Dialog setTextColor(int tColor, int mColor) {
			    this.mTitle.setTextColor(Color.GRAY);
			    this.mMessage.setTextColor(Color.GRAY);
			    return this;
	    }
}
