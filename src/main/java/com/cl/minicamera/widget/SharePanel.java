/*
 * Controls a share overlay in the host Activity: a grid of two entries, QQ and Qzone. A tap builds
 * a share Bundle around the picture path set by setPicPath and hands it to the Tencent SDK. show,
 * hide and isShowing only toggle the overlay's visibility. The context must be an Activity, both
 * for the view lookups and for shareQQ.
 */
package com.cl.minicamera.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.cl.minicamera.R;
import com.cl.minicamera.adapter.ShareAdapter;
import com.tencent.open.utils.HttpUtils;
import com.tencent.tauth.IRequestListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public class SharePanel{

    private RelativeLayout mSharePanel;
    private GridView mGridView;
    private ShareAdapter mAdapter;
    private Context mContext;
    private String mPicPath;
    private Tencent mTencent;

    /**
     * Icons and labels are matched by index, and onItemClick maps grid positions in this same
     * order.
     */
    private int[] ICON_SHARE_TO = {
            R.drawable.ic_share_qq_selector,
            R.drawable.ic_share_zone_selector,
    };
    private int[] TEXT_SHARE_TO = {
            R.string.share_qq,
            R.string.share_zone,
    };

    public SharePanel(Context context) {
        mContext = context;

        // The SDK instance is created once with the application context and reused for every
        // share.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext.getApplicationContext());
        initViews();
    }

    private void initViews() {
        // The panel and grid are looked up in the Activity's current layout, so that layout must
        // already be set when the constructor runs.
        mSharePanel = (RelativeLayout)((Activity)mContext).findViewById(R.id.share_panel);
        mGridView = (GridView)((Activity)mContext).findViewById(R.id.share_grid);
        mAdapter = new ShareAdapter(mContext);
        mAdapter.iconArr = ICON_SHARE_TO;
        mAdapter.textArr = TEXT_SHARE_TO;
        mGridView.setAdapter(mAdapter);

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The switch follows the array order above: 0 shares to QQ, 1 to Qzone, and any
                // other position does nothing.
                switch (position) {
                    case 0:

                        shareQQ(false);
                        break;
                    case 1:
                        shareQQ(true);
                        break;
                    default:

                        break;

                }

            }

        });
    }

    public boolean isShowing(){
        return mSharePanel.getVisibility() == View.VISIBLE;
    }

    public void show() {
        mSharePanel.setVisibility(View.VISIBLE);
        // bringToFront raises the panel above its siblings so later-drawn siblings do not cover
        // it.
        mSharePanel.bringToFront();
    }

    public void hide() {
        mSharePanel.setVisibility(View.GONE);
    }

    public void setPicPath(String picPath) {
        // The path is read only when a share starts, so it must be set before the user taps an
        // item.
        mPicPath = picPath;
    }

    private void shareQQ(boolean toQzone) {
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 5);
        // The picture is passed as a local file path, not as image data.
        bundle.putString("imageLocalUrl", mPicPath);
        bundle.putString("appName", mContext.getResources().getString(R.string.app_name));
        // The toQzone flag only changes the cflag value, 1 versus 2; the other keys are the same
        // for both targets.
        if (toQzone)
            bundle.putInt("cflag", 1);
        else
            bundle.putInt("cflag", 2);
        mTencent.shareToQQ((Activity)mContext, bundle, new QQUiListener());

    }

    class QQUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {

        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }

    }

    class QQRequestListener implements IRequestListener {

        @Override
        public void onComplete(JSONObject jsonObject) {

        }

        @Override
        public void onIOException(IOException e) {

        }

        @Override
        public void onMalformedURLException(MalformedURLException e) {

        }

        @Override
        public void onJSONException(JSONException e) {

        }

        @Override
        public void onConnectTimeoutException(ConnectTimeoutException e) {

        }

        @Override
        public void onSocketTimeoutException(SocketTimeoutException e) {

        }

        @Override
        public void onNetworkUnavailableException(HttpUtils.NetworkUnavailableException e) {

        }

        @Override
        public void onHttpStatusException(HttpUtils.HttpStatusException e) {

        }

        @Override
        public void onUnknowException(Exception e) {

        }

    }
}
