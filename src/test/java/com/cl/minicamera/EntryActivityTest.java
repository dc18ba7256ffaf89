/*
 * Drives EntryActivity under Robolectric and checks what a user sees: the layout at start, the
 * shutter's success and failure paths, the share panel and back key, the values handed to the QQ
 * share, and the ad's burst animation. Each test method gets its own activity from the field
 * initializer. The animation tests pause the choreographer and step the main looper in 16 ms
 * frames so they can sample chosen frames.
 */
package com.cl.minicamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cl.minicamera.widget.AnimView;
import com.cl.minicamera.widget.SharePanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EntryActivityTest {

    /**
     * setup() takes the activity through create, start, resume and becoming visible, so views are
     * laid out and have sizes before each test runs.
     */
    private final EntryActivity activity = Robolectric.buildActivity(EntryActivity.class).setup().get();

    @Test
    public void startShowsTheCameraScreen() {
        for (int id : new int[]{R.id.camera, R.id.btn_shutter, R.id.ad_layout, R.id.close_ad}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        RecyclerView strip = activity.findViewById(R.id.filter_list);
        assertEquals(42, strip.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, strip.getChildAt(0).findViewById(R.id.filter_thumb_selected).getVisibility());
        assertEquals(View.GONE, strip.getChildAt(1).findViewById(R.id.filter_thumb_selected).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.share_panel).getVisibility());
    }

    @Test
    public void shutterSavesThePictureAndShowsTheSharePanel() {
        activity.findViewById(R.id.btn_shutter).performClick();

        File[] saved = activity.getExternalFilesDir(null).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        assertEquals(activity.getString(R.string.save_succeed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.share_panel).getVisibility());
    }

    @Test
    public void shutterToastsFailureWhenThePictureCannotBeWritten() throws Exception {
        File folder = activity.getExternalFilesDir(null);
        // delete() only succeeds on an empty folder. The plain file put in its place makes opening
        // the picture file under it fail with an IOException, which takePicture turns into the
        // failure toast.
        assertTrue(folder.delete() && folder.createNewFile());

        activity.findViewById(R.id.btn_shutter).performClick();

        assertEquals(activity.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
        // The panel stays hidden because takePicture returns before setPicPath and show.
        assertEquals(View.GONE, activity.findViewById(R.id.share_panel).getVisibility());
    }

    @Test
    public void sharePanelShowsTwoTargetsAndHides() {
        GridView grid = activity.findViewById(R.id.share_grid);
        assertEquals(2, grid.getAdapter().getCount());
        View qq = grid.getAdapter().getView(0, null, grid);
        assertNotNull(((ImageView) qq.findViewById(R.id.icon_share_to)).getDrawable());
        assertEquals("QQ", ((TextView) qq.findViewById(R.id.text_share_to)).getText().toString());
        View zone = grid.getAdapter().getView(1, null, grid);
        assertEquals("Qzone", ((TextView) zone.findViewById(R.id.text_share_to)).getText().toString());

        SharePanel panel = new SharePanel(activity);
        assertFalse(panel.isShowing());
        panel.show();
        assertTrue(panel.isShowing());
        panel.hide();
        assertFalse(panel.isShowing());

        activity.findViewById(R.id.btn_shutter).performClick();
        // The first back press only closes the panel the shutter opened; the second finishes the
        // activity.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.share_panel).getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sharingHandsThePictureToQqAndQzone() {
        activity.findViewById(R.id.btn_shutter).performClick();
        String path = activity.getExternalFilesDir(null).listFiles()[0].getAbsolutePath();
        GridView grid = activity.findViewById(R.id.share_grid);

        // Each tap goes through Tencent.shareToQQ, which here starts an ACTION_SEND intent
        // carrying the share bundle as extras, so the bundle can be read back from the next
        // started activity.
        grid.performItemClick(null, 0, 0);
        Bundle qq = sharedBundle();
        assertEquals(5, qq.getInt("req_type"));
        assertEquals(path, qq.getString("imageLocalUrl"));
        assertEquals(activity.getString(R.string.app_name), qq.getString("appName"));
        assertEquals(2, qq.getInt("cflag"));

        grid.performItemClick(null, 1, 1);
        Bundle zone = sharedBundle();
        assertEquals(path, zone.getString("imageLocalUrl"));
        assertEquals(1, zone.getInt("cflag"));
    }

    private Bundle sharedBundle() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        return intent.getExtras();
    }

    @Test
    public void closingTheAdBurstsItIntoDotsThatGoAway() {
        ViewGroup root = (ViewGroup) activity.findViewById(R.id.ad_layout).getParent();
        int bannerHeight = activity.findViewById(R.id.ad_layout).getHeight();

        // With the choreographer paused, animation frames run only when advance moves the looper
        // clock, so each draw below shows a known moment.
        ShadowChoreographer.setPaused(true);
        activity.findViewById(R.id.close_ad).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.ad_layout).getVisibility());
        // The overlay is the root's last child because AnimView appends itself to the ad's parent.
        View overlay = root.getChildAt(root.getChildCount() - 1);
        assertTrue(overlay instanceof AnimView);

        advance(1000);
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        overlay.draw(new Canvas(frame));
        // The ad sits at the top of the root here, so rows from its height plus 12 lie below it,
        // and any pixel there is a dot that has left the banner.
        assertTrue(dotsFrom(frame, bannerHeight + 12) > 0);

        // Another 69 steps, 1104 ms, about 2112 ms in all, after which the overlay must be gone
        // from the root.
        advance(1100);
        overlay.draw(new Canvas(frame));
        assertEquals(-1, root.indexOfChild(overlay));
    }

    @Test
    public void anAdBelowTheTopBurstsFromItsOwnPlace() {
        View ad = activity.findViewById(R.id.ad_layout);
        ViewGroup root = (ViewGroup) ad.getParent();
        ((ViewGroup.MarginLayoutParams) ad.getLayoutParams()).topMargin = 300;
        // With the ad 300 px lower, its top differs from the root's; the new layout takes effect
        // when the looper idles.
        ad.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowChoreographer.setPaused(true);
        activity.findViewById(R.id.close_ad).performClick();
        View overlay = root.getChildAt(root.getChildCount() - 1);
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        overlay.draw(new Canvas(frame));
        // Samples a pixel 4 px inside the moved ad's top-left corner on the first frame, which
        // fails if the burst is drawn at the root's top instead.
        assertEquals(0xFFFFC107, frame.getPixel(4, ad.getTop() + 4));

        advance(1000);
        // Clears the first frame so only the dots of this draw are counted.
        frame.eraseColor(0);
        overlay.draw(new Canvas(frame));
        // Counts from 12 rows below the ad's own bottom, not from the root's top.
        assertTrue(dotsFrom(frame, ad.getBottom() + 12) > 0);
    }

    /** Counts the drawn pixels from row y down. */
    private static int dotsFrom(Bitmap frame, int y) {
        // A pixel counts when its ARGB value is not 0; a start row at or below the bottom gives 0.
        int dots = 0;
        for (; y < frame.getHeight(); y++) {
            for (int x = 0; x < frame.getWidth(); x++) {
                if (frame.getPixel(x, y) != 0) {
                    dots++;
                }
            }
        }
        return dots;
    }

    /** Moves the clock on frame by frame, as the screen's refresh does. */
    private static void advance(int millis) {
        // Steps of 16 ms round the time up to the next multiple of 16: 1000 becomes 63 steps, 1008
        // ms.
        for (int t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }
}
