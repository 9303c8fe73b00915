package com.nortafen.kevo.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.nortafen.kevo.R;

/**
 * An action fragment that shows an instruction text, a looping video
 * and a help button for the given brand and product.
 */
public class VideoInstructionFragment extends ActionFragment {
    private VideoView videoView = null;
    private TextView instructionText = null;
    private Uri videoUri = null;

    public VideoInstructionFragment() {
        super();
    }

    /**
     * Sets up the brand help button, or hides it when no brand is given.
     */
    private void setupBrandButton(View rootView, Bundle arguments) {
        if (arguments != null) {
            String brand = arguments.getString("com.nortafen.kevo.BRAND_KEY");
            String product = arguments.getString("com.nortafen.kevo.PRODUCT_KEY");
            View brandButton = rootView.findViewById(R.id.help_button);
            if (brandButton != null) {
                // only setup a listener if a brand is given
                if (brand == null) {
                    brandButton.setVisibility(View.GONE);
                } else {
                    brandButton.setOnClickListener(new BrandClickListener(this, brand, product));
                }
            }
        }
    }

    /**
     * Builds a bundle of arguments for instantiating a VideoInstructionFragment.
     */
    public static Bundle newArguments(String brand, String product) {
        Bundle arguments = new Bundle();
        arguments.putString("com.nortafen.kevo.BRAND_KEY", brand);
        arguments.putString("com.nortafen.kevo.PRODUCT_KEY", product);
        return arguments;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_action_video_instruction, container, false);
    }

    /**
     * Plays a video from the /res/raw folder.
     *
     * @param rawVideoId resource id of the raw video
     */
    public void playRawVideo(Context context, int rawVideoId) {
        if (rawVideoId != -1) {
            // The URI names the raw resource by its numeric id under this package.
            setVideoUri(Uri.parse("android.resource://" + context.getPackageName() + "/" + rawVideoId));
        }
    }

    /**
     * Plays only once both a URI and the view exist, so a URI set before onViewCreated is stored
     * and started there.
     */
    private void startVideo() {
        if (videoUri != null && videoView != null) {
            videoView.setVideoURI(videoUri);
            // The listener is set on each start so every newly prepared player loops.
            videoView.setOnPreparedListener(new LoopingPreparedListener(this));
            videoView.start();
        }
    }

    private void stopVideo() {
        if (videoView != null) {
            videoView.stopPlayback();
            videoView.setVisibility(View.GONE);
        }
    }

    /**
     * Purpose of this method is to tell the currently made fragment what video to play
     */
    public void setVideoUri(Uri videoURI) {
        if (videoURI != null) {
            videoUri = videoURI;

            startVideo();
        }
    }

    @Override
    public void onViewCreated(final View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        videoView = (VideoView) rootView.findViewById(R.id.video_view);
        videoView.setZOrderOnTop(true); // draw the video surface on top

        instructionText = (TextView) rootView.findViewById(R.id.instruction_text);

        Bundle args = getArguments();
        // Fragment arguments take precedence over saved state, which onSaveInstanceState fills from those same
        // arguments.
        if (args != null) {
            savedInstanceState = args;
        }

        if (savedInstanceState != null) {
            setupBrandButton(rootView, savedInstanceState);

            // Without a video id the player is stopped and hidden instead of showing an empty
            // surface.
            int rawVideoId = savedInstanceState.getInt("com.nortafen.kevo.RAW_VIDEO_ID_KEY", -1);
            if (rawVideoId != -1) {
                playRawVideo(rootView.getContext(), rawVideoId);
            } else {
                stopVideo();
            }

            int instructionId = savedInstanceState.getInt("com.nortafen.kevo.TEXT_INSTRUCTION_RES_ID_KEY", -1);
            if (instructionId != -1) {
                setInstructionText(instructionId);
            } else {
                setInstructionText(R.string.wakeup_generic_instruction);
            }
        } else {
            setInstructionText(R.string.wakeup_generic_instruction);
        }

        // When arguments and saved state are both null, this call leaves the help button
        // untouched.
        setupBrandButton(rootView, savedInstanceState);
        // Starts any URI that was set before the view existed.
        startVideo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pauseVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeVideo();
    }

    public void pauseVideo() {
        if (videoView != null && videoView.isPlaying()) {
            videoView.stopPlayback();
        }
    }

    public void resumeVideo() {
        if (videoView != null && !videoView.isPlaying()) {
            videoView.start();
        }
    }

    public void setInstructionText(int res) {
        if (instructionText != null) {
            instructionText.setText(res);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (getArguments() != null) {
            outState.putAll(getArguments());
        }
    }
}
