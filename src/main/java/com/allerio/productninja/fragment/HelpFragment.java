/*
 * Shows one help page made of a stage text and, for positions 0 to 4, a preview image that opens a
 * full-screen video screen for its video id when tapped. newInstance stores the text, video id and
 * position directly in fields. onSaveInstanceState writes them to the saved state so that onCreate
 * can restore them when the system recreates the fragment, because values set by newInstance do
 * not survive that recreation.
 */
package com.allerio.productninja.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allerio.productninja.R;
import com.allerio.productninja.communicator.Communicator;
import com.allerio.productninja.utils.AppLog;
import com.allerio.productninja.utils.Constants;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class HelpFragment extends Fragment {
    private static final String TAG = HelpFragment.class.getName();
    String mStages;
    String mVideoId;
    int position;

    public static HelpFragment newInstance(String stages, String videoId, int position) {
        HelpFragment fragment = new HelpFragment();
        fragment.mStages = stages;
        fragment.mVideoId = videoId;
        fragment.position = position;
        AppLog.d(TAG, "position" + fragment.position);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state exists only when the fragment is recreated; on first creation the values set
        // by newInstance are kept.
        if (savedInstanceState != null) {
            mStages = savedInstanceState.getString(Constants.SavedInstance.SAVEDINSTANCEKEY_HELP_STAGES);
            mVideoId = savedInstanceState.getString(Constants.SavedInstance.SAVEDINSTANCEKEY_HELP_VIDEOID);
            position = savedInstanceState.getInt(Constants.SavedInstance.SAVEDINSTANCEKEY_HELP_POSITION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null root, so the layout params of the XML root are not
        // resolved against the container.
        View v = inflater.inflate(R.layout.fragment_help, null);
        TextView tvHelpStages = (TextView) v.findViewById(R.id.fragment_help_tv_stages);
        tvHelpStages.setText(mStages);
        RelativeLayout videoLayout = (RelativeLayout) v.findViewById(R.id.fragment_help_fl_video);
        ImageView ivPreview = (ImageView) v.findViewById(R.id.fragment_help_iv_mediapreview);
        // Position 5 hides the preview section. Positions 0 to 4 show stage1 to stage5 in order,
        // so position 2 shows stage3. Any other position leaves the section visible with no image
        // set here.
        if (position == 5) {
            videoLayout.setVisibility(View.GONE);
        } else {
            videoLayout.setVisibility(View.VISIBLE);
            if (position == 0) {
                ImageLoader.getInstance().displayImage("drawable://" + R.drawable.stage1, ivPreview);
            } else if (position == 1) {
                ImageLoader.getInstance().displayImage("drawable://" + R.drawable.stage2, ivPreview);
            } else if (position == 2) {
                ImageLoader.getInstance().displayImage("drawable://" + R.drawable.stage3, ivPreview);
            } else if (position == 3) {
                ImageLoader.getInstance().displayImage("drawable://" + R.drawable.stage4, ivPreview);
            } else if (position == 4) {
                ImageLoader.getInstance().displayImage("drawable://" + R.drawable.stage5, ivPreview);
            }
        }

        // The listener is attached for every position and reads mVideoId at click time, so after
        // recreation it uses the restored id.
        ivPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoHelpVideoFullScreen(mVideoId);
            }
        });
        return v;
    }

    /**
     * Wraps the id in a new Bundle under INTENTKEY_HELP_VIDEOID and starts the full-screen video
     * screen through Communicator.
     */
    protected void gotoHelpVideoFullScreen(String mVideoId) {
        Bundle bundle = new Bundle();
        bundle.putString(Constants.IntentKeys.INTENTKEY_HELP_VIDEOID, mVideoId);
        Communicator.helpVideoFullScreenActivity(getActivity(), bundle);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the same three keys that onCreate reads back, so the two methods must be changed
        // together.
        super.onSaveInstanceState(outState);
        outState.putString(Constants.SavedInstance.SAVEDINSTANCEKEY_HELP_STAGES, mStages);
        outState.putString(Constants.SavedInstance.SAVEDINSTANCEKEY_HELP_VIDEOID, mVideoId);
        outState.putInt(Constants.SavedInstance.SAVEDINSTANCEKEY_HELP_POSITION, position);
    }
}
