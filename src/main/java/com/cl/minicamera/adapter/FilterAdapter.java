/*
 * Drives a horizontal filter strip: each FilterInfo in the caller's list becomes one RecyclerView
 * row, and its filter type also serves as the view type. Rows of type -1 inflate a divider layout
 * and stay inert. Other rows show a thumbnail, a name and a tinted overlay, all taken from
 * FilterTypeHelper. A click flips the selected flag on two FilterInfo objects, rebinds both rows
 * and then reports the new type to the listener, so setFilterInfos must supply the list before the
 * view asks for items.
 */
package com.cl.minicamera.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cl.minicamera.R;
import com.cl.minicamera.model.FilterInfo;

import java.util.List;

import uitls.FilterTypeHelper;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder>{

    private Context mContext;
    private LayoutInflater mInflater;
    private List<FilterInfo> mFilterInfos;
    /**
     * Index of the row currently marked selected; it starts at 0 because the list built by
     * FilterPanel preselects its first entry.
     */
    private int mLastSelected = 0;

    private OnFilterChangeListener onFilterChangeListener;

    public FilterAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mFilterInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the filter type makes RecyclerView pass it to onCreateViewHolder, which is how
        // -1 rows get the divider layout.
        return mFilterInfos.get(position).getFilterType();
    }

    @Override
    public void onBindViewHolder(FilterHolder holder, final int position) {
        // Divider holders never had their child fields looked up, so they are left unbound here.
        if (mFilterInfos.get(position).getFilterType() != -1) {
            holder.thumbImage.setImageResource(FilterTypeHelper.FilterTypeThumb(mFilterInfos.get(position).getFilterType()));
            holder.filterName.setText(FilterTypeHelper.FilterTypeName(mFilterInfos.get(position).getFilterType()));
            holder.filterName.setBackgroundColor(mContext.getResources().getColor(FilterTypeHelper.FilterTypeColor(mFilterInfos.get(position).getFilterType())));
            if (mFilterInfos.get(position).isSelected()) {
                holder.thumbSelected.setVisibility(View.VISIBLE);
                holder.thumbSelectedBg.setBackgroundColor(mContext.getResources().getColor(FilterTypeHelper.FilterTypeColor(mFilterInfos.get(position).getFilterType())));
                holder.thumbSelectedBg.setAlpha(0.7f);
            } else {
                holder.thumbSelected.setVisibility(View.GONE);
            }

            holder.filterRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a listener the click does nothing at all, so selection never moves
                    // until setOnFilterChangeListener has been called.
                    if (onFilterChangeListener == null) {
                        return;
                    }
                    if (mFilterInfos.get(position).getFilterType() == -1) {
                        return;
                    }
                    if (position == mLastSelected) {
                        return;
                    }
                    if (!mFilterInfos.get(position).isSelected()) {
                        mFilterInfos.get(mLastSelected).setSelected(false);
                        mFilterInfos.get(position).setSelected(true);
                        // Both rows are refreshed so onBindViewHolder hides the overlay on the old
                        // one and shows it on the new one; with row 0 selected and row 5 clicked,
                        // rows 0 and 5 rebind.
                        notifyItemChanged(mLastSelected);
                        notifyItemChanged(position);
                        mLastSelected = position;

                        // The listener fires only after the flags and mLastSelected are updated,
                        // so it sees the new selection.
                        onFilterChangeListener.onFilterChanged(mFilterInfos.get(position).getFilterType(), position);
                    }
                }
            });
        }

    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup viewGroup, int ViewType) {
        FilterHolder filterHolder ;
        if (ViewType != -1) {
            View view = mInflater.inflate(R.layout.filter_item_layout, viewGroup, false);
            filterHolder = new FilterHolder(view);
            filterHolder.thumbImage = (ImageView) view.findViewById(R.id.filter_thumb_image);
            filterHolder.filterName = (TextView) view.findViewById(R.id.filter_thumb_name);
            filterHolder.filterRoot = (FrameLayout) view.findViewById(R.id.filter_root);
            filterHolder.thumbSelected = (FrameLayout) view.findViewById(R.id.filter_thumb_selected);
            filterHolder.thumbSelectedBg = view.findViewById(R.id.filter_thumb_selected_bg);
        } else {
            View view = mInflater.inflate(R.layout.filter_division_layout, viewGroup, false);
            filterHolder = new FilterHolder(view);
        }
        return filterHolder;
    }

    class FilterHolder extends RecyclerView.ViewHolder {
        ImageView thumbImage;
        TextView filterName;
        FrameLayout filterRoot;
        FrameLayout thumbSelected;
        View thumbSelectedBg;

        public FilterHolder(View itemView) {
            super(itemView);

        }
    }

    public void setFilterInfos(List<FilterInfo> filterInfos) {
        // The list is held by reference, so selection changes write into the same FilterInfo
        // objects the caller passed.
        mFilterInfos = filterInfos;
        notifyDataSetChanged();
    }

    public void setOnFilterChangeListener(OnFilterChangeListener onFilterChangeListener) {
        this.onFilterChangeListener = onFilterChangeListener;
    }

    public interface OnFilterChangeListener {
        public void onFilterChanged(int filterType, int position);
    }

}
