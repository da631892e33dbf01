/*
 * Shows one YouTube video in a full-screen player. On first creation the video id comes from the
 * launching intent. After recreation it comes from the saved-state bundle, which
 * onSaveInstanceState fills under the same key so both paths give the same id. onCreate must bind
 * views before it calls initialize, because initialize goes through the bound playerView field.
 * The player then reports back through onInitializationSuccess, which keeps the player and cues
 * the video. getYouTubePlayerProvider hands the same view to the parent class.
 */
package com.allerio.productninja.activity;

import android.content.res.Configuration;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.allerio.productninja.R;
import com.allerio.productninja.utils.AppLog;
import com.allerio.productninja.utils.Constants;

public class HelpVideoFullScreenActivity extends YouTubeFailureRecoveryActivity {

    static String TAG = HelpVideoFullScreenActivity.class.getSimpleName();

    @BindView(R.id.help_fullscreenvideo_player)
    YouTubePlayerView playerView;

    String mVideoId;

    private YouTubePlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_help_fullscreenvideo);

        ButterKnife.bind(this);

        // A non-null bundle means the activity is being recreated, so the id is read from saved
        // state instead of from the intent extras.
        if (savedInstanceState != null) {
            AppLog.d(TAG, "save instance called");
            mVideoId = savedInstanceState.getString(Constants.SavedInstance.SAVEDINSTANCEKEY_HELP_VIDEOID);
        } else {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                if (bundle.containsKey(Constants.IntentKeys .INTENTKEY_HELP_VIDEOID)) {
                    mVideoId = bundle.getString(Constants.IntentKeys .INTENTKEY_HELP_VIDEOID);
                }
            }
        }

        // Initialisation finishes later and reports to this activity as the listener, so mVideoId
        // must already be set when this call is made.
        playerView.initialize(Constants.YOUTUBE_API_KEY, this);

    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {

        this.player = player;

        player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE);

        // When the player has restored its own state, it keeps its video and position, so the
        // video is cued only on a fresh start; cueing loads the video without playing it.
        if (!wasRestored) {
            player.cueVideo(mVideoId);
        }
    }

    /**
     * The parent class gets the player view through this hook rather than through the field.
     */
    @Override
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return playerView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        AppLog.d(TAG, "onSaveInstance");
        outState.putString(Constants.SavedInstance.SAVEDINSTANCEKEY_HELP_VIDEOID, mVideoId);
        super.onSaveInstanceState(outState);
    }
}
