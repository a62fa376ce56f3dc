package com.talterio.android.smarttv.ui.model;

/**
 * Plain holder for a session token; enabled stays false until set.
 */
public class PlaybackSession {
    public String token;
    public long timestamp;
    public boolean enabled = false;
}
