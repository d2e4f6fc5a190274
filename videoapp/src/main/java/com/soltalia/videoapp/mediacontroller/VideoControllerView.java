/*
 * Builds a control bar from the media_controller layout, lays it over the bottom of an anchor
 * FrameLayout and sends every button and seek action to a MediaPlayerControl. setAnchorView must
 * run before show, because it inflates the buttons and seek bar and sets where show adds this
 * view. While the bar is shown, a self-reposting runnable refreshes the seek bar and the times
 * about once a second. A second runnable hides the bar when its timeout runs out, and each show
 * restarts both. The seek bar runs from 0 to 1000, so positions are scaled against the duration in
 * both directions.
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
import android.widget.SeekBar;
import android.widget.TextView;

import com.soltalia.videoapp.R;

import java.util.Formatter;
import java.util.Locale;

/**
 * Playback controls laid over the bottom of an anchor FrameLayout: play/pause, a seek bar with
 * the current time and the duration, full screen, replay, sound and more. Every action goes to
 * the MediaPlayerControl given in setMediaPlayer. The controls hide themselves after a few
 * seconds, except after showPermanent.
 */
public class VideoControllerView extends FrameLayout {

    /**
     * Milliseconds the controls stay up after each show, touch or button press.
     */
    private static final int DEFAULT_TIMEOUT = 3000;

    private MediaPlayerControl mPlayer;
    private Context mContext;
    private FrameLayout mAnchor;
    private View mRoot;
    private SeekBar mProgress;
    private TextView mEndTime;
    private TextView mCurrentTime;
    /**
     * True while this view is a child of the anchor; it stops a second add and ends the progress
     * loop once hidden.
     */
    private boolean mShowing;
    /**
     * True while the user drags the seek bar; setProgress then leaves the bar alone and the
     * progress loop stops, so the thumb is not pulled back under the finger.
     */
    private boolean mDragging;
    private ImageButton mPauseButton;
    private ImageButton mFullscreenButton;
    private ImageButton mReplayButton;
    private ImageButton mSoundButton;
    private ImageButton mMoreButton;
    /**
     * The formatter writes into this builder; stringForTime clears it first so each result holds
     * only one time.
     */
    private StringBuilder mFormatBuilder;
    private Formatter mFormatter;

    public VideoControllerView(Context context) {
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
        mRoot = LayoutInflater.from(mContext).inflate(R.layout.media_controller, this, false);
        initControllerView(mRoot);
        addView(mRoot, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void initControllerView(View v) {
        mPauseButton = v.findViewById(R.id.pause);
        mPauseButton.setOnClickListener(mPauseListener);

        mFullscreenButton = v.findViewById(R.id.fullscreen);
        mFullscreenButton.setOnClickListener(mFullscreenListener);

        mReplayButton = v.findViewById(R.id.replay);
        mReplayButton.setOnClickListener(mReplayListener);

        mSoundButton = v.findViewById(R.id.sound);
        mSoundButton.setOnClickListener(mSoundListener);

        mMoreButton = v.findViewById(R.id.more);
        mMoreButton.setOnClickListener(mMoreListener);

        mProgress = v.findViewById(R.id.mediacontroller_progress);
        mProgress.setOnSeekBarChangeListener(mSeekListener);
        // setProgress and the seek listener both scale by this same 1000, so the three must change
        // together.
        mProgress.setMax(1000);

        mEndTime = v.findViewById(R.id.time);
        mCurrentTime = v.findViewById(R.id.time_current);
        mFormatBuilder = new StringBuilder();
        // Time strings use the device locale for their digits.
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
    }

    public void show() {
        show(DEFAULT_TIMEOUT);
    }

    /**
     * Shows the controls until hide is called.
     */
    public void showPermanent() {
        show(0);
    }

    /**
     * Shows the controls and hides them after timeout milliseconds; 0 keeps them shown.
     */
    public void show(int timeout) {
        // The view is added only on the first show after a hide, since a view that already has a
        // parent cannot be added again. setProgress runs first so the bar appears with current
        // values.
        if (!mShowing && mAnchor != null) {
            setProgress();
            mAnchor.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            mShowing = true;
        }
        updatePausePlay();
        updateFullScreen();

        // Removing before posting keeps a single progress loop running however often show is
        // called.
        removeCallbacks(mShowProgress);
        post(mShowProgress);

        // Each call cancels the pending hide and, unless timeout is 0, schedules a new one, so the
        // delay counts from the latest call.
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
        // Both runnables are cancelled so neither fires on a hidden bar.
        removeCallbacks(mShowProgress);
        removeCallbacks(mFadeOut);
        mShowing = false;
    }

    private final Runnable mFadeOut = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private final Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            // Reposts only while playing, shown and not dragging, so pausing ends the loop and the
            // next show starts it again. The delay aligns ticks with whole seconds: at pos 12345
            // ms it waits 1000 - 345 = 655 ms.
            long pos = setProgress();
            if (!mDragging && mShowing && mPlayer != null && mPlayer.isPlaying()) {
                postDelayed(mShowProgress, 1000 - (pos % 1000));
            }
        }
    };

    private String stringForTime(long timeMs) {
        // Fractions of a second are dropped. 3725000 ms gives 3725 s, that is 1 h 2 min 5 s, shown
        // as 1:02:05; 65000 ms has no hours and shows 01:05.
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;

        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    private long setProgress() {
        // Returns 0 with no player or during a drag, leaving the bar and labels as they are.
        if (mPlayer == null || mDragging) {
            return 0;
        }
        long position = mPlayer.getCurrentPosition();
        long duration = mPlayer.getDuration();
        // An unknown duration is negative; the bar and the end time wait for a real one.
        if (duration > 0) {
            // Scaled to the 0..1000 bar: position 30000 of 120000 ms gives 250. The 1000L keeps
            // the product in long so large positions don't overflow int.
            mProgress.setProgress((int) (1000L * position / duration));
            mEndTime.setText(stringForTime(duration));
        }
        // A buffer percentage of 0..100 times 10 fits the bar's 0..1000 range; 45% gives 450.
        mProgress.setSecondaryProgress(mPlayer.getBufferPercentage() * 10);
        mCurrentTime.setText(stringForTime(position));
        return position;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch on the controls keeps them shown instead of reaching the video below.
        show(DEFAULT_TIMEOUT);
        return true;
    }

    private void updatePausePlay() {
        // Without an inflated layout or a player there is no button to set and no state to read.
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
        mFullscreenButton.setSelected(mPlayer.isFullScreen());
    }

    private void doPauseResume() {
        if (mPlayer == null) {
            return;
        }
        // Toggles on the player's current state, then redraws the icon from the state read again.
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        } else {
            mPlayer.start();
        }
        updatePausePlay();
    }

    private final View.OnClickListener mPauseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            doPauseResume();
            show(DEFAULT_TIMEOUT);
        }
    };

    private final View.OnClickListener mFullscreenListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mPlayer == null) {
                return;
            }
            mPlayer.toggleFullScreen();
            show(DEFAULT_TIMEOUT);
        }
    };

    private final View.OnClickListener mReplayListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mPlayer == null) {
                return;
            }
            // The player keeps the replay flag; the button shows it through its selected state.
            mPlayer.isReplay();
            // The selected state flips locally on each click and is never read back from the
            // player.
            v.setSelected(!v.isSelected());
            show(DEFAULT_TIMEOUT);
        }
    };

    private final View.OnClickListener mSoundListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mPlayer == null) {
                return;
            }
            // Selected means muted.
            mPlayer.isSound();
            v.setSelected(!v.isSelected());
            show(DEFAULT_TIMEOUT);
        }
    };

    private final View.OnClickListener mMoreListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mPlayer == null) {
                return;
            }
            // Unlike the other buttons this does not call show, so the hide timer keeps its
            // current deadline.
            mPlayer.more(v);
        }
    };

    private final SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            // A one-hour timeout keeps the bar up for the whole drag; onStopTrackingTouch restores
            // the normal timeout.
            show(3600000);
            mDragging = true;
            // Stopping the loop keeps it from moving the thumb while the user holds it.
            removeCallbacks(mShowProgress);
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            // Changes made by setProgress arrive with fromUser false and are ignored, so only
            // drags seek.
            if (mPlayer == null || !fromUser) {
                return;
            }
            long duration = mPlayer.getDuration();
            // Seeks are skipped while the duration is unknown.
            if (duration > 0) {
                // Maps the bar back to time: progress 250 on a 200000 ms video seeks to 50000 ms
                // and shows 00:50. seekTo takes an int, so the long is narrowed.
                long newPosition = (duration * progress) / 1000L;
                mPlayer.seekTo((int) newPosition);
                mCurrentTime.setText(stringForTime(newPosition));
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            // The flag is cleared before setProgress, which would otherwise return without
            // updating.
            mDragging = false;
            setProgress();
            updatePausePlay();
            // show also restarts the progress loop that was stopped when the drag began.
            show(DEFAULT_TIMEOUT);
        }
    };

    @Override
    public void setEnabled(boolean enabled) {
        // The child controls exist only after setAnchorView; before that only this view's own flag
        // changes.
        if (mRoot != null) {
            mPauseButton.setEnabled(enabled);
            mFullscreenButton.setEnabled(enabled);
            mReplayButton.setEnabled(enabled);
            mSoundButton.setEnabled(enabled);
            mMoreButton.setEnabled(enabled);
            mProgress.setEnabled(enabled);
        }
        super.setEnabled(enabled);
    }

    /**
     * What the controls drive; implemented by the activity that owns the player.
     */
    public interface MediaPlayerControl {
        /**
         * isReplay, isSound and more are called on button clicks; the controller reads no value
         * back from them.
         */
        void start();

        void pause();

        long getDuration();

        long getCurrentPosition();

        void seekTo(int pos);

        boolean isPlaying();

        int getBufferPercentage();

        boolean isFullScreen();

        void isReplay();

        void more(View view);

        void isSound();

        void toggleFullScreen();
    }
}
