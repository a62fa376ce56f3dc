package com.talterio.android.smarttv.ui.model;

import com.talterio.android.smarttv.ui.api.VideoCategory;

/**
 * Plain data record for one player event; every field is public.
 */
public class PlayerEvent {
    public int level;
    public int code;
    public String title;
    public String description;
    public VideoCategory detail;
    public long timestamp;
}
