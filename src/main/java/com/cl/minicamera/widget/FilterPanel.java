/*
 * Builds the filter strip by wiring a horizontal RecyclerView to a FilterAdapter fed with 42
 * FilterInfo entries, types 0 to 41. Entry 0 is preselected to match the adapter's starting
 * selection. When the adapter reports a new choice, the panel applies that filter type to the
 * MagicDisplay. init() looks the list up in the Activity and keeps it for setSelectPosition;
 * init(View) looks it up in the given root, hides its cancel button and does not keep the list.
 */
package com.cl.minicamera.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cl.minicamera.R;
import com.cl.minicamera.adapter.FilterAdapter;
import com.cl.minicamera.model.FilterInfo;
import com.seu.magicfilter.display.MagicDisplay;

import java.util.ArrayList;
import java.util.List;

public class FilterPanel {

    private Context mContext;
    private List<FilterInfo> mFilterInfos;
    private int mFilterType = 0;
    private FilterAdapter mFilterAdapter;
    private RecyclerView mFilterListView;
    private MagicDisplay mMagicDisplay;
    private int position;

    public FilterPanel(Context context, MagicDisplay magicDisplay) {
        mContext = context;
        mMagicDisplay = magicDisplay;
    }

    public void init() {
        LinearLayoutManager llmFilterList = new LinearLayoutManager(mContext);
        llmFilterList.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Casting the context requires it to be an Activity whose layout holds filter_list.
        mFilterListView = (RecyclerView)((Activity)mContext).findViewById(R.id.filter_list);
        mFilterListView.setLayoutManager(llmFilterList);
        mFilterAdapter = new FilterAdapter(mContext);
        mFilterListView.setAdapter(mFilterAdapter);

        initFilterInfos();
        mFilterAdapter.setFilterInfos(mFilterInfos);
        mFilterAdapter.setOnFilterChangeListener(onFilterChangeListener);
    }

    public void init(View rootView) {
        LinearLayoutManager llmFilterList = new LinearLayoutManager(mContext);
        llmFilterList.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerView filterList = (RecyclerView)rootView.findViewById(R.id.filter_list);
        filterList.setLayoutManager(llmFilterList);
        mFilterAdapter = new FilterAdapter(mContext);
        filterList.setAdapter(mFilterAdapter);

        initFilterInfos();
        mFilterAdapter.setFilterInfos(mFilterInfos);
        mFilterAdapter.setOnFilterChangeListener(onFilterChangeListener);

        rootView.findViewById(R.id.btn_cancel).setVisibility(View.GONE);

    }

    private FilterAdapter.OnFilterChangeListener onFilterChangeListener = new FilterAdapter.OnFilterChangeListener() {
        @Override
        public void onFilterChanged(int filterType, int position) {
            FilterPanel.this.position = position;
            // Called only for real changes, since the adapter ignores clicks on the already
            // selected row.
            mMagicDisplay.setFilter(filterType);
            mFilterType = filterType;
        }
    };

    private void initFilterInfos() {
        mFilterInfos = new ArrayList<>();
        FilterInfo filterInfoNone = new FilterInfo();
        filterInfoNone.setFilterType(0);
        filterInfoNone.setSelected(true);
        mFilterInfos.add(filterInfoNone);
        // No entry uses type -1, so every row gets the thumbnail layout.
        for (int i = 1; i < 42; i++) {
            FilterInfo filterInfo = new FilterInfo();
            filterInfo.setFilterType(i);
            mFilterInfos.add(filterInfo);
        }
    }

    public void setSelectPosition(int position) {

        // Uses the list kept by init(); after init(View) alone this field is still null.
        mFilterListView.scrollToPosition(position);

    }
}
