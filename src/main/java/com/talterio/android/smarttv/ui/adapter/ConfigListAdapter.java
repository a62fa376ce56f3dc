/*
 * List adapter showing a list of strings, one per row. getView inflates element_config_list rows,
 * caches each row's TextView in a ConfigViewHolder stored as the view tag, and reuses tagged
 * recycled views. The items list is replaced wholesale through setItems.
 */
package com.talterio.android.smarttv.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talterio.android.smarttv.R;

import java.util.List;

public class ConfigListAdapter extends BaseAdapter {

    private List items;
    private Context context;

    public ConfigListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns null when there is no list or the position is at or past its end; entries are cast
     * to String.
     */
    public String getItemAt(int position) {

        if (items == null || items.size() <= position)
            return null;

        return (String) items.get(position);
    }

    /**
     * Does not notify observers; callers must call notifyDataSetChanged to refresh a list already
     * on screen.
     */
    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Only recycled views carrying a holder tag are reused. The context must be an Activity,
        // because its layout inflater is taken through a cast.
        if (view == null || view.getTag() == null) {
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            view = inflater.inflate(R.layout.element_config_list, parent, false);

            ConfigViewHolder holder = new ConfigViewHolder();
            holder.text = (TextView)view.findViewById(R.id.config_list_tv);
            view.setTag(holder);
        }

        try {
            ConfigViewHolder holder = (ConfigViewHolder) view.getTag();
            // A missing item sets null text; binding errors are caught and printed rather than
            // thrown.
            holder.text.setText(getItemAt(position));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
}
