package com.talterio.android.smarttv.ui.model;

/**
 * One EPG programme: its title, its start in epoch milliseconds, and whether a date header goes
 * above it (false until set).
 */
public class PlaybackSession {
    public String title;
    public long startTime;
    public boolean showDate = false;
}
