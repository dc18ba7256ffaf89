/*
 * Checks the filter strip that FilterPanel builds in EntryActivity: each of the 42 entries binds
 * its own thumbnail, name and colour band, and a tap moves the tick and passes the type to
 * MagicDisplay. It also covers FilterAdapter with division rows and no listener, init with a panel
 * view, and setSelectPosition. Calls that reach the display are read back from the lines
 * MagicDisplay logs under its tag.
 */
package com.cl.minicamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cl.minicamera.adapter.FilterAdapter;
import com.cl.minicamera.model.FilterInfo;
import com.cl.minicamera.widget.FilterPanel;
import com.seu.magicfilter.display.MagicDisplay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class FilterPanelTest {

    private final EntryActivity activity = Robolectric.buildActivity(EntryActivity.class).setup().get();
    /**
     * Declared after activity because field initializers run in order, and this one looks the
     * strip up in the started activity.
     */
    private final RecyclerView strip = activity.findViewById(R.id.filter_list);

    @Test
    public void stripShowsEachFilterWithItsThumbnailNameAndColour() {
        RecyclerView.Adapter adapter = strip.getAdapter();
        Set<Integer> thumbs = new HashSet<>();
        Set<String> names = new HashSet<>();
        for (int position = 0; position < 42; position++) {
            // Creating and binding holders by hand reaches all 42 positions, not only the children
            // the strip has laid out on screen.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(strip, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
            ImageView thumb = holder.itemView.findViewById(R.id.filter_thumb_image);
            thumbs.add(shadowOf(thumb.getDrawable()).getCreatedFromResId());
            TextView name = holder.itemView.findViewById(R.id.filter_thumb_name);
            names.add(name.getText().toString());
            // The name's background must be a ColorDrawable, or the cast throws; its colour is the
            // entry's band colour.
            int band = ((ColorDrawable) name.getBackground()).getColor();
            View tick = holder.itemView.findViewById(R.id.filter_thumb_selected);
            if (position == 0) {
                assertEquals(activity.getString(R.string.filter_none), name.getText().toString());
                assertEquals(View.VISIBLE, tick.getVisibility());
                View tickBg = holder.itemView.findViewById(R.id.filter_thumb_selected_bg);
                // The selected entry's tick background takes the band colour at 70% opacity.
                assertEquals(band, ((ColorDrawable) tickBg.getBackground()).getColor());
                assertEquals(0.7f, tickBg.getAlpha(), 0.001f);
            } else {
                assertEquals(View.GONE, tick.getVisibility());
            }
        }
        // 42 distinct values in each set mean no two types share a thumbnail or a name.
        assertEquals(42, thumbs.size());
        assertEquals(42, names.size());
    }

    @Test
    public void tappingAnEntryMovesTheTickAndHandsTheFilterToTheDisplay() {
        strip.getChildAt(3).performClick();
        // Idling runs what the click posted to the main looper before the children are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, strip.getChildAt(3).findViewById(R.id.filter_thumb_selected).getVisibility());
        assertEquals(View.GONE, strip.getChildAt(0).findViewById(R.id.filter_thumb_selected).getVisibility());
        assertEquals(Arrays.asList("setFilter 3"), displayLog());

        // Tapping the entry that is already selected adds no second setFilter call.
        strip.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("setFilter 3"), displayLog());
    }

    @Test
    public void withoutListenerTapsChangeNothingAndDivisionRowsHaveNoThumbnail() {
        List<FilterInfo> infos = new ArrayList<>();
        // Type -1 makes position 1 a division row between two ordinary entries.
        for (int type : new int[]{0, -1, 2}) {
            FilterInfo info = new FilterInfo();
            info.setFilterType(type);
            infos.add(info);
        }
        infos.get(0).setSelected(true);
        FilterAdapter filterAdapter = new FilterAdapter(activity);
        filterAdapter.setFilterInfos(infos);
        // Seen as a raw adapter so holders can be created and bound without generic casts.
        RecyclerView.Adapter adapter = filterAdapter;

        RecyclerView.ViewHolder division = adapter.createViewHolder(strip, adapter.getItemViewType(1));
        adapter.bindViewHolder(division, 1);
        // A division row's layout has no filter_root view.
        assertNull(division.itemView.findViewById(R.id.filter_root));

        RecyclerView.ViewHolder entry = adapter.createViewHolder(strip, adapter.getItemViewType(2));
        adapter.bindViewHolder(entry, 2);
        // No listener has been set on this adapter, so the tap must leave entry 0 selected.
        entry.itemView.performClick();
        assertTrue(infos.get(0).isSelected());
        assertFalse(infos.get(2).isSelected());
    }

    @Test
    public void initWithAPanelViewBindsItsStripAndHidesCancel() {
        View panel = LayoutInflater.from(activity).inflate(R.layout.layout_filter_panel, null);
        new FilterPanel(activity, new MagicDisplay(activity)).init(panel);

        // With a panel view passed in, the strip inside that view is filled and its cancel button
        // is hidden.
        assertEquals(42, ((RecyclerView) panel.findViewById(R.id.filter_list)).getAdapter().getItemCount());
        assertEquals(View.GONE, panel.findViewById(R.id.btn_cancel).getVisibility());
    }

    @Test
    public void setSelectPositionScrollsWithoutSelecting() {
        FilterPanel panel = new FilterPanel(activity, new MagicDisplay(activity));
        panel.init();
        // Position 30 lies past the entries visible at start, so reaching it takes a scroll.
        panel.setSelectPosition(30);
        shadowOf(Looper.getMainLooper()).idle();

        LinearLayoutManager layout = (LinearLayoutManager) strip.getLayoutManager();
        assertTrue(layout.findFirstVisibleItemPosition() > 0);
        // Scrolling alone neither moves the tick nor calls the display.
        assertEquals(View.GONE, layout.findViewByPosition(30).findViewById(R.id.filter_thumb_selected).getVisibility());
        assertTrue(displayLog().isEmpty());
    }

    private static List<String> displayLog() {
        List<String> messages = new ArrayList<>();
        // ShadowLog keeps log lines by tag; only the messages are compared, not their levels.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MagicDisplay")) {
            messages.add(item.msg);
        }
        return messages;
    }
}
