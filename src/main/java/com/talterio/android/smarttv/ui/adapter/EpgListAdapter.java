/*
 * Adapter for a programme guide list of PlaybackSession entries. Each row shows the start time as
 * HH:mm in the device time zone, the title and, for entries flagged showDate, a date header. An
 * entry is marked live by comparing server time with its own start and the next entry's start, so
 * the list must be in ascending start order. Row views are recycled through an EpgViewHolder kept
 * in the view tag.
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
import com.talterio.android.smarttv.ui.model.PlaybackSession;
import com.talterio.android.smarttv.ui.utils.WeekdayUtils;
import com.talterio.android.smarttv.ui.api.ServerClock;

import java.util.Calendar;
import java.util.List;

public class EpgListAdapter extends BaseAdapter {

    private List items;
    private Context context;

    public EpgListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null when there is no list or the position is at or past its end.
     */
    public PlaybackSession getProgramAt(int position) {

        if (items == null || items.size() <= position)
            return null;

        return (PlaybackSession) items.get(position);
    }

    /**
     * Returns the list held by the adapter, not a copy.
     */
    public List getItems() {
        return items;
    }

    /**
     * Does not notify observers; callers must call notifyDataSetChanged for a visible list to
     * redraw.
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
        return getProgramAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Only tagged recycled views are reused; the context is cast to Activity for its inflater.
        if (view == null || view.getTag() == null) {
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            view = inflater.inflate(R.layout.element_epg_list_cell, parent, false);

            EpgViewHolder holder = new EpgViewHolder();
            holder.liveLabel = (TextView)view.findViewById(R.id.tvEpgLive);
            holder.timeText = (TextView)view.findViewById(R.id.tvEpgTime);
            holder.titleText = (TextView)view.findViewById(R.id.tvEpgTitle);
            holder.headerText = (TextView)view.findViewById(R.id.tvEpgHeader);

            view.setTag(holder);
        }

        try {
            // Any failure while binding, including a wrong item type, is caught and printed, so
            // the row may keep values from its previous use.
            PlaybackSession session = (PlaybackSession) items.get(position);

            Calendar cal = Calendar.getInstance();
            // startTime is epoch milliseconds, read in the device's default time zone; a start at
            // 14:05 local time shows as "14:05".
            cal.setTimeInMillis(session.startTime);
            String time = String.format("%02d:%02d", cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));

            EpgViewHolder holder = (EpgViewHolder) view.getTag();

            // showDate entries carry a date header such as "07/03/2024 (weekday)"; Calendar.MONTH
            // is zero-based, hence the +1.
            if (session.showDate) {
                String date = String.format("%02d/%02d/%04d (%s)", cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.YEAR), WeekdayUtils.getWeekdayName(context, cal.get(Calendar.DAY_OF_WEEK)));
                holder.headerText.setVisibility(View.VISIBLE);
                holder.headerText.setText(date);
            } else {
                // Both hidden and cleared so a recycled row that had a header does not show it.
                holder.headerText.setVisibility(View.GONE);
                holder.headerText.setText("");
            }

            holder.timeText.setText(time);
            holder.titleText.setText(session.title);

            // Reset to grey on every bind so a recycled row that was live loses its green color.
            int textColor = context.getResources().getColor(R.color.grey);

            // An entry is live when the current time lies between its start and the next entry's start
            if (position + 1 < getCount()) {
                PlaybackSession nextSession = (PlaybackSession) items.get(position + 1);
                // Uses server time, not the device clock. With entries at 10:00 and 11:00 and a
                // server time of 10:30, the first row is live; at exactly 11:00 it is not, because
                // the end bound is exclusive.
                long currentTimeMillis = ServerClock.getServerTimeMillis();

                if (session.startTime <= currentTimeMillis && currentTimeMillis < nextSession.startTime) {

                    textColor = context.getResources().getColor(R.color.green_abc400);
                    holder.liveLabel.setText(R.string.live_now);

                } else {
                    holder.liveLabel.setText("");
                }
            } else {
                // The last entry has no following start, so it is never shown as live.
                holder.liveLabel.setText("");
            }

            // Time, title and live label always share one color: green when live, grey otherwise.
            holder.timeText.setTextColor(textColor);
            holder.titleText.setTextColor(textColor);
            holder.liveLabel.setTextColor(textColor);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }
}
