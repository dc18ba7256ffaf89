/*
 * Runs the camera screen: onCreate wires the filter strip to a MagicDisplay, the shutter to
 * takePicture and the ad's close button to an ExplosionAnimator. takePicture writes the camera
 * view's pixels to a JPEG and, only if writing succeeds, gives the path to the share panel and
 * opens it. onBackPressed closes that panel before it lets the activity finish.
 */
package com.cl.minicamera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.cl.minicamera.animation.ExplosionAnimator;
import com.cl.minicamera.widget.FilterPanel;
import com.cl.minicamera.widget.SharePanel;
import com.seu.magicfilter.display.MagicDisplay;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The camera screen: preview, filter strip, shutter, ad banner and share panel.
 */
public class EntryActivity extends Activity {

    /**
     * Created in onCreate; takePicture fills and opens it, and onBackPressed closes it.
     */
    private SharePanel mSharePanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry);

        new FilterPanel(this, new MagicDisplay(this)).init();
        mSharePanel = new SharePanel(this);

        findViewById(R.id.btn_shutter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takePicture();
            }
        });
        findViewById(R.id.close_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ExplosionAnimator(findViewById(R.id.ad_layout)).start();
            }
        });
    }

    /**
     * Saves what the preview shows as a JPEG in the app's external files folder and offers it for
     * sharing.
     */
    private void takePicture() {
        View camera = findViewById(R.id.camera);
        // createBitmap throws if the camera view has not been laid out yet and has a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(camera.getWidth(), camera.getHeight(), Bitmap.Config.ARGB_8888);
        camera.draw(new Canvas(bitmap));
        File file = new File(getExternalFilesDir(null), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(this, R.string.save_failed, Toast.LENGTH_SHORT).show();
            // Returning here keeps the share panel closed and its path unchanged when the file
            // cannot be opened or written.
            return;
        }
        Toast.makeText(this, R.string.save_succeed, Toast.LENGTH_SHORT).show();
        // The path is set before show, so a share target tapped in the panel sends this file.
        mSharePanel.setPicPath(file.getAbsolutePath());
        mSharePanel.show();
    }

    @Override
    public void onBackPressed() {
        if (mSharePanel.isShowing()) {
            mSharePanel.hide();
        } else {
            super.onBackPressed();
        }
    }
}
