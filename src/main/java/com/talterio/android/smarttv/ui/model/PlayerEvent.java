package com.talterio.android.smarttv.ui.model;

import com.talterio.android.smarttv.ui.api.VideoCategory;

/**
 * One video of the live list; every field is public.
 */
public class PlayerEvent {
    public int permissionLevel;
    public int videoLevel;
    public String title;
    public String thumbnail;
    public VideoCategory category;
    public long videoId;
}
