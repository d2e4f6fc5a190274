/*
 * Builds a two-button bar from the live_media_controller layout and lays it over the bottom of an
 * anchor FrameLayout. Play/pause and full-screen clicks go to a MediaPlayerControl. setAnchorView
 * must run before show, because it inflates the buttons and sets where show adds this view. Each
 * show, touch or click restarts a timer that removes the bar again, and the button icons are
 * refreshed from the player's state on every show.
 */
package com.soltalia.videoapp.mediacontroller;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.soltalia.videoapp.R;

/**
 * Controls for the live stream laid over the bottom of an anchor FrameLayout: play/pause and full
 * screen, sent to the MediaPlayerControl given in setMediaPlayer. A live stream has no seek bar.
 * The controls hide themselves after a few seconds.
 */
public class LiveControllerView extends FrameLayout {

    /**
     * Milliseconds the bar stays up after a show, touch or click.
     */
    private static final int DEFAULT_TIMEOUT = 3000;

    private MediaPlayerControl mPlayer;
    private Context mContext;
    private FrameLayout mAnchor;
    private View mRoot;
    /**
     * True while this view is a child of the anchor, so show adds it only once.
     */
    private boolean mShowing;
    private ImageButton mPauseButton;
    private ImageButton mFullscreenButton;

    public LiveControllerView(Context context) {
        super(context);
        mContext = context;
    }

    public void setMediaPlayer(MediaPlayerControl player) {
        // Buttons update only if setAnchorView has already inflated them; otherwise the next show
        // sets them.
        mPlayer = player;
        updatePausePlay();
        updateFullScreen();
    }

    /**
     * Sets the view the controls are shown in, usually the FrameLayout around the video.
     */
    public void setAnchorView(FrameLayout view) {
        mAnchor = view;
        // Drops the layout of an earlier call so repeated calls don't stack bars.
        removeAllViews();
        // Inflated with attachToRoot false and added below with explicit params: full width,
        // height of its content.
        mRoot = LayoutInflater.from(mContext).inflate(R.layout.live_media_controller, this, false);

        mPauseButton = mRoot.findViewById(R.id.pause);
        mPauseButton.setOnClickListener(mPauseListener);

        mFullscreenButton = mRoot.findViewById(R.id.fullscreen);
        mFullscreenButton.setOnClickListener(mFullscreenListener);

        addView(mRoot, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void show() {
        show(DEFAULT_TIMEOUT);
    }

    /**
     * Shows the controls and hides them after timeout milliseconds; 0 keeps them shown.
     */
    public void show(int timeout) {
        // Adding a view that already has a parent throws, hence the mShowing check; without an
        // anchor nothing is added.
        if (!mShowing && mAnchor != null) {
            mAnchor.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            mShowing = true;
        }
        updatePausePlay();
        updateFullScreen();

        // The pending hide is cancelled and, unless timeout is 0, scheduled again, so the delay
        // counts from the latest call.
        removeCallbacks(mFadeOut);
        if (timeout != 0) {
            postDelayed(mFadeOut, timeout);
        }
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void hide() {
        // Before setAnchorView there is no parent to remove from.
        if (mAnchor == null) {
            return;
        }
        mAnchor.removeView(this);
        // Cancelled so a pending timer cannot fire again after an explicit hide.
        removeCallbacks(mFadeOut);
        mShowing = false;
    }

    private final Runnable mFadeOut = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch on the controls keeps them shown instead of reaching the video below.
        show(DEFAULT_TIMEOUT);
        return true;
    }

    private void updatePausePlay() {
        // Without an inflated button or a player to ask, there is nothing to draw.
        if (mRoot == null || mPlayer == null) {
            return;
        }
        if (mPlayer.isPlaying()) {
            mPauseButton.setImageResource(R.drawable.ic_media_pause);
        } else {
            mPauseButton.setImageResource(R.drawable.ic_media_play);
        }
    }

    private void updateFullScreen() {
        if (mRoot == null || mPlayer == null) {
            return;
        }
        // The button's selected state mirrors the player's full-screen flag.
        mFullscreenButton.setSelected(mPlayer.isFullScreen());
    }

    private final View.OnClickListener mPauseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mPlayer == null) {
                return;
            }
            // Toggles on the player's current state, then redraws the icon and restarts the hide
            // timer.
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
            } else {
                mPlayer.start();
            }
            updatePausePlay();
            show(DEFAULT_TIMEOUT);
        }
    };

    private final View.OnClickListener mFullscreenListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mPlayer == null) {
                return;
            }
            // The show that follows refreshes the full-screen button from the player's new state.
            mPlayer.toggleFullScreen();
            show(DEFAULT_TIMEOUT);
        }
    };

    @Override
    public void setEnabled(boolean enabled) {
        // The buttons exist only after setAnchorView; before that only this view's own flag
        // changes.
        if (mRoot != null) {
            mPauseButton.setEnabled(enabled);
            mFullscreenButton.setEnabled(enabled);
        }
        super.setEnabled(enabled);
    }

    /**
     * What the controls drive; implemented by the activity that owns the player.
     */
    public interface MediaPlayerControl {
        /**
         * This view calls only start, pause, isPlaying, isFullScreen and toggleFullScreen.
         */
        void start();

        void pause();

        long getDuration();

        long getCurrentPosition();

        void seekTo(int pos);

        boolean isPlaying();

        int getBufferPercentage();

        boolean isFullScreen();

        void isSound();

        void toggleFullScreen();
    }
}
