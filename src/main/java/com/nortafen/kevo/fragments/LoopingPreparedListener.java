/*
 * Sets looping on the MediaPlayer once it reports prepared, so the instruction video in
 * VideoInstructionFragment repeats after each end.
 */
package com.nortafen.kevo.fragments;

import android.media.MediaPlayer;

/**
 * Class for looping the video once it's loaded.
 */
class LoopingPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoInstructionFragment owner;

    LoopingPreparedListener(VideoInstructionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(true);

    }
}
