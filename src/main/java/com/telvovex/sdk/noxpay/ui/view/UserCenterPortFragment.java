/*
 * Portrait user-center screen: it inflates the portrait layout, binds the QR image and the
 * activity text on top of the base views, and makes the fragment itself the back icon's click
 * listener. It has no QR expand animation; showQrCode and showActiveDesc fill the two views from
 * the model.
 */
package com.telvovex.sdk.noxpay.ui.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.helper.WebHelper;

/**
 * 用户中心Fragment(竖屏)
 */
@Deprecated
public class UserCenterPortFragment extends UserCenterFragment {

    private TextView activeText3;
    private ImageView qrCodeImage3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	rootView = inflater.inflate(ResourceHelper.getLayout(context, "nox_fragment_user_center_portrait"), container, false);

        // The views are bound before bindTouchListener and loadData run.
        bindViews(rootView);
        bindTouchListener();
        
        loadData();

        return rootView;
    }
    
    @Override
    protected final void bindViews(View view) {
        super.bindViews(view);
        
        qrCodeImage3 = (ImageView) view.findViewById(ResourceHelper
                .getId(context, "iv_qrcode"));
        
        activeText3 = (TextView) view.findViewById(ResourceHelper.getId(context, "tv_active"));
    }
    
    @Override
    protected final void bindTouchListener() {
        super.bindTouchListener();
        // Passing this makes the fragment itself the View.OnClickListener for the back icon.
        host.getBackIcon().setOnClickListener(this);
    }

    
    @Override
    public final void showQrCode() {
        // The image is updated only when the qrCode param exists and decodes to a non-null bitmap;
        // otherwise any earlier image stays.
        if(model.getDownloadInfo() != null
                && model.getDownloadInfo().getParams("qrCode") != null) {
            String code = model.getDownloadInfo().getParams("qrCode")
                    .toString();
            Bitmap bitmap = WebHelper.decodeBase64Bitmap(code);
            if(bitmap != null) {
                qrCodeImage3.setImageBitmap(bitmap);
            }
        }
    }
    
    @Override
    public final void showActiveDesc() {
        // When there is no QR entry or it is not active, the text is hidden with INVISIBLE, which
        // keeps its layout space.
        if(model.getQr() != null && model.getQr().getIsActive() ){
            activeText3.setVisibility(View.VISIBLE);
            activeText3.setText(model.getQr().getActDesc());
        }else{
            activeText3.setVisibility(View.INVISIBLE);
        }
    }
}
