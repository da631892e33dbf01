package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Stand-in for com.google.android.youtube.player.YouTubeBaseActivity (YouTube Android Player API,
 * not served by any registry): the activity that hosts a YouTubePlayerView.
 */
public class YouTubeBaseActivity extends Activity {
}
