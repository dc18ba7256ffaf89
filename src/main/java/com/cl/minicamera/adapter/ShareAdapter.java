/*
 * Feeds a grid from two parallel arrays of resource ids. getCount takes its length from iconArr,
 * and getView inflates or reuses a cell and sets the icon and label of that position, so textArr
 * must be at least as long as iconArr.
 */
package com.cl.minicamera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cl.minicamera.R;

/**
 * Adapter for the share grid. iconArr and textArr are parallel arrays that the caller sets before
 * the grid lays out: one cell per entry.
 */
public class ShareAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    public int[] iconArr;
    public int[] textArr;

    public ShareAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return iconArr.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the label's string resource id, boxed, not the text itself.
        return textArr[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is rebound fully below, so it never keeps the previous entry's icon or
        // text.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.grid_item_share, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.icon_share_to)).setImageResource(iconArr[position]);
        ((TextView) convertView.findViewById(R.id.text_share_to)).setText(textArr[position]);
        return convertView;
    }
}
