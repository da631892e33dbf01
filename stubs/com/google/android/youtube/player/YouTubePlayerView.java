package com.google.android.youtube.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for com.google.android.youtube.player.YouTubePlayerView (YouTube Android Player API, not
 * served by any registry). The video service can't be reached, so the player shows the id of the
 * cued video as its text. initialize() fails for an empty developer key and succeeds otherwise.
 */
public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {

    private int mFullscreenFlags;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (TextUtils.isEmpty(developerKey)) {
            listener.onInitializationFailure(this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
            return;
        }
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            @Override
            public void cueVideo(String videoId) {
                setText(videoId);
            }

            @Override
            public void addFullscreenControlFlag(int flag) {
                mFullscreenFlags |= flag;
            }
        }, false);
    }
}
