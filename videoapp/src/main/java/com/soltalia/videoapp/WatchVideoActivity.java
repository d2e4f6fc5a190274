/*
 * Plays one video on a screen that also offers previous and next through a passed playlist, a
 * strip of related videos on wide screens, a popup for favorites and downloads, and a parental
 * drawer guarded by a four-digit code. The video to show comes as a path or an id from the
 * starting intent, a later intent or a "WATCH_VIDEO" broadcast. Each of these sets videoPath,
 * existPath and position, and before anything goes online the stored download list is checked for
 * a finished file under filePath. GetVideoInfo fetches the video's details off the main thread and
 * hands a source to preparePlayer on the main thread, which builds a single ExoPlayer; a found
 * local file is played the same way. releasePlayer must run before every rebuild, because
 * preparePlayer reuses an existing player without a new source, and the saved playerPosition
 * carries over to the next player.
 */
package com.soltalia.videoapp;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioCapabilitiesReceiver;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.DefaultHlsDataSourceFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soltalia.videoapp.adapter.PopupListAdapter;
import com.soltalia.videoapp.adapter.WatchVideoListAdapter;
import com.soltalia.videoapp.connection.ServerConnection;
import com.soltalia.videoapp.item.VideoItem;
import com.soltalia.videoapp.item.VideoSourceItem;
import com.soltalia.videoapp.mediacontroller.VideoControllerView;
import com.soltalia.videoapp.utility.CheckInternet;
import com.soltalia.videoapp.utility.DownloadManager;
import com.soltalia.videoapp.utility.ParentZoneTimer;
import com.soltalia.videoapp.utility.RandomPassGenerator;
import com.soltalia.videoapp.utility.ResizeAnimation;
import com.soltalia.videoapp.utility.SharedPreferencesTRT;
import com.soltalia.videoapp.utility.SupportUtil;
import com.soltalia.videoapp.utility.TinyDB;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * The activity is its own controller backend, ExoPlayer listener and audio capability listener, so
 * all of those callbacks share the player and flag fields declared below and run on the main
 * thread.
 */
public class WatchVideoActivity extends AppCompatActivity implements View.OnClickListener, AudioCapabilitiesReceiver.Listener,
        VideoControllerView.MediaPlayerControl, Player.EventListener {
    private static final String TAG = "WatchVideoActivity";
    /**
     * Download status values stored with each VideoItem: 0 means no download was queued and 2
     * means the file is complete. Any other status leaves url empty in the lookups below, so the
     * server source is used even if a partial file exists.
     */
    private static final int DOWNLOAD_STATUS_NOT_DOWNLOADED = 0;
    private static final int DOWNLOAD_STATUS_COMPLETED = 2;

    /**
     * Right-side drawer holding the code pad. It stays locked closed, so it cannot be swiped open,
     * and is unlocked only while it is open so that it can be swiped shut.
     */
    public DrawerLayout mDrawerLayout;

    /**
     * Switches to another video in place when a "WATCH_VIDEO" broadcast arrives. Id, path,
     * position and tvShows come from the broadcast.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String itemIdMain = intent.getStringExtra("id");
            String itemPathMain = intent.getStringExtra("path");

            position = intent.getIntExtra("position", 0);

            String json = intent.getStringExtra("tvShows");
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<VideoItem>>() {
            }.getType();
            // A missing or unreadable list empties tvShows in place instead of keeping the
            // previous playlist, so position then points into an empty list and both navigation
            // buttons end up greyed.
            if (gson.fromJson(json, type) != null) {
                tvShows = gson.fromJson(json, type);
            } else {
                tvShows.removeAll(tvShows);
            }
            if (itemIdMain != null) {
                try {
                    if (player != null)
                        player.seekTo(0);
                    // Seeking to zero before the release makes releasePlayer store position 0, so
                    // the new video starts at its beginning rather than at the old video's offset.
                    releasePlayer();
                    videoSourceLoading.setVisibility(View.VISIBLE);

                    if (itemPathMain != null) {
                        videoPath = itemPathMain;
                        existPath = true;
                    } else {
                        videoPath = itemIdMain;
                        existPath = false;
                    }

                    url = "";
                    itemId = itemIdMain;

                    TinyDB tinyDB = new TinyDB(getApplicationContext());
                    ArrayList<Object> videosOld = tinyDB.getListObject("downloads", VideoItem.class);

                    // Download lookup by itemId. The file name is filePath plus id plus extension,
                    // so id "42" gives ".../SoltaLia/42.mp4". Only the first matching entry is
                    // checked, and the break right after the removal keeps the index loop valid.
                    for (int i = 0; i < videosOld.size(); i++) {
                        if (((VideoItem) videosOld.get(i)).getId().equals(itemId)) {
                            String filePath2 = filePath + ((VideoItem) videosOld.get(i)).getId() + extension;
                            File file = new File(filePath2);
                            if (file.exists() && ((VideoItem) videosOld.get(i)).getDownloadStatus() == DOWNLOAD_STATUS_COMPLETED) {
                                url = filePath2;
                            } else if (!file.exists()) {
                                url = "";
                                videosOld.remove(i);
                                tinyDB.putListObject("downloads", videosOld);
                            } else {
                                url = "";
                            }
                            break;
                        }
                    }
                    // The old task is cancelled before a new one replaces it in
                    // getVideoSourceData. Player work the old task has already posted is then
                    // dropped by the identity check in its runnables.
                    getVideoSourceData.cancel(true);
                    getVideoSourceData = new GetVideoInfo().execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    public TextView bottom_tab_parent_text;
    public LinearLayout bottom_tab_parent_btn;
    public TextView headerText;
    public TextView parent_lock_header;
    public TextView parent_lock_main;
    public TextView parent_lock_pass_text;
    public TextView parent_lock_pass_one;
    public TextView parent_lock_pass_two;
    public TextView parent_lock_pass_three;
    public TextView parent_lock_pass_four;
    /**
     * Digit keys of the code pad. setParentalControls binds each one, through setNumPadListener,
     * to the digit in its name.
     */
    public TextView key_0;
    public TextView key_1;
    public TextView key_2;
    public TextView key_3;
    public TextView key_4;
    public TextView key_5;
    public TextView key_6;
    public TextView key_7;
    public TextView key_8;
    public TextView key_9;
    public ImageButton parent_lock_pass_delete;
    public Button parent_lock_cancel;
    public Button previousButton;
    public Button nextButton;
    public LinearLayout parent_lock_written_area;
    public View parent_lock_pass_one_under;
    public View parent_lock_pass_two_under;
    public View parent_lock_pass_three_under;
    public View parent_lock_pass_four_under;
    public View top;
    public ImageButton backButton;
    public RelativeLayout historyButton;
    public ImageButton main_search_btn;
    /**
     * Layout class chosen in onCreate from the smallest screen width: 350, 700 or 786.
     * toggleFullScreen uses it both as a width in dp and to choose which anchor rules apply, so
     * the three values must stay distinct.
     */
    public int width;
    public WatchVideoListAdapter adapter;
    /**
     * Set when the code pad is opened from a Wi-Fi snackbar action. A correct code then opens
     * SettingsActivity instead of ParentZoneActivity, and closing the drawer in any way clears it
     * again.
     */
    public boolean fromAction = false;
    private String caption;
    private FrameLayout playerViewLayout;
    private PlayerView playerView;
    private RelativeLayout videoContainer;
    private LinearLayout videoSourceLoading;
    /**
     * True while toggleFullScreen has the video container filling the screen. onBackPressed reads
     * it to leave that mode.
     */
    private boolean isFullScreenFlag = false;
    /**
     * Playlist passed in as JSON. position indexes into it for previous and next, and it is never
     * null because a missing list becomes empty.
     */
    private ArrayList<VideoItem> tvShows = new ArrayList<>();
    private int position;
    /**
     * Details of the current video from the last fetch. onPostExecute, the navigation buttons and
     * more() read it. It is null until a fetch succeeds, and a failed request leaves it null as
     * well.
     */
    private VideoSourceItem videoSourceItem;
    private SimpleExoPlayer player;
    /**
     * Mute state kept outside the player so that onPlayerStateChanged can apply it again to each
     * newly built player.
     */
    private boolean isSoundFlag = true;
    /**
     * Position saved by releasePlayer and used by preparePlayer as the start of the next player.
     * onNewIntent and the video switches bring it to zero.
     */
    private long playerPosition;
    private RandomPassGenerator gen;
    private Animation mAnimation;

    /**
     * True only between building a player and calling prepare on it within the same preparePlayer
     * call. A reused player therefore never reaches prepare with the null source.
     */
    private boolean playerNeedsPrepare;
    /**
     * Id of the video being shown. The download lookups match stored entries against it, even when
     * videoPath holds a path.
     */
    private String itemId;
    /**
     * Playable address: either a completed local file path or the source the server returned.
     * Empty means nothing is ready yet. That makes onResume start a fetch and lets a fetch set the
     * server source.
     */
    private String url = "";
    private String videoPath;
    /**
     * When true, videoPath holds a path for the newer detail endpoint. When false, it holds the id
     * for the older endpoint.
     */
    private boolean existPath = false;
    /**
     * Folder on shared external storage where downloads are looked up as id plus extension, for
     * example filePath + "42" + ".mp4".
     */
    private final String filePath = Environment.getExternalStorageDirectory().getPath() + "/SoltaLia/";
    private String extension = ".mp4";
    /**
     * The intent's "type" extra. The value "FavoritesDownloads" hides both navigation buttons.
     */
    private String typeSenderActivity;
    private AudioCapabilitiesReceiver audioCapabilitiesReceiver;
    /**
     * Ids of videos that were queued for download, added to favorites or removed from favorites
     * during this visit. The back button returns them to the caller as result extras.
     */
    private String downId;
    private String favIdAdd;
    private String favIdRmv;
    private VideoControllerView mediaController;
    /**
     * Labels of the more() popup. It holds either the download label followed by the favorite
     * label, or only the favorite label once the video has a download status. more() and the
     * download action keep to that shape.
     */
    private ArrayList<String> actionList = new ArrayList<String>() {};
    /**
     * Digits typed into the code pad so far, from zero to four, in slot order.
     */
    public ArrayList<RandomPassGenerator.RandomPassItem> writtenPasslist = new ArrayList<>();
    /**
     * Code generated each time the drawer opens. Its first four items are shown as a prompt and
     * compared slot by slot with writtenPasslist.
     */
    private ArrayList<RandomPassGenerator.RandomPassItem> passList;
    private FrameLayout videoFrame;
    public RecyclerView rv;
    /**
     * Latest GetVideoInfo task. Besides allowing cancellation, it marks which task is current: the
     * main-thread runnables in doInBackground return early once a newer task has replaced it.
     */
    private AsyncTask getVideoSourceData;
    /**
     * Loop flag toggled from the controller. When set, reaching the end of the media restarts
     * playback from zero.
     */
    private boolean isReplay = false;

    /**
     * Reads the video, playlist and caption from the intent and sizes the layout to the screen. It
     * also wires the buttons, the touch handling, the code drawer and the broadcast receiver, but
     * does not start playback; onResume, which follows, finds or fetches the source.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.watch_video_drawer_layout);

        // The screen stays on while this window is shown, so playback is not cut off by the
        // display timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        RelativeLayout appLockBg = findViewById(R.id.app_lock_bg);
        ViewTreeObserver vto = appLockBg.getViewTreeObserver();
        // The lock overlay can become visible after this listener is added, for example further
        // down in onCreate when the lock option is on. The first layout pass that finds it visible
        // releases any player and removes the listener, so it acts only once; preparePlayer checks
        // the overlay for every later attempt.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (appLockBg.getVisibility() == View.VISIBLE) {
                    releasePlayer();
                    ViewTreeObserver obs = appLockBg.getViewTreeObserver();
                    obs.removeOnGlobalLayoutListener(this);
                }
            }
        });

        // The playlist arrives as JSON. A missing extra makes Gson return null, and the list is
        // then emptied rather than replaced.
        String json = this.getIntent().getStringExtra("tvShows");
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<VideoItem>>() {
        }.getType();
        if (gson.fromJson(json, type) != null) {
            tvShows = gson.fromJson(json, type);
        } else {
            tvShows.removeAll(tvShows);
        }

        this.position = this.getIntent().getIntExtra("position", 0);

        // A path extra takes precedence over the id. With neither, videoPath becomes empty and
        // GetVideoInfo closes the screen before fetching.
        if ((this.videoPath = this.getIntent().getStringExtra("path")) != null) {
            existPath = true;
        } else {
            this.videoPath = this.getIntent().getStringExtra("id");
            existPath = false;
        }
        if (this.videoPath == null) {
            this.videoPath = "";
        }
        // itemId always comes from the id extra, even when a path was given, because the download
        // list is keyed by id.
        this.itemId = this.getIntent().getStringExtra("id");
        this.typeSenderActivity = this.getIntent().getStringExtra("type");

        ProgressBar progressBar = findViewById(R.id.timer_counter_progress);

        // The shared parental timer's maximum sets the bar's range. Only while its counter runs
        // are the current time shown and the bar and this activity handed to the timer.
        ParentZoneTimer instance = ParentZoneTimer.getInstance();

        progressBar.setMax(instance.getMaxTime());

        if (ParentZoneTimer.counterFlag) {
            progressBar.setProgress(instance.getTime());
            instance.setReference(progressBar, this);
        }

        bottom_tab_parent_text = findViewById(R.id.bottom_tab_parent_text);

        headerText = findViewById(R.id.watch_video_header);
        main_search_btn = findViewById(R.id.watch_video_search);
        historyButton = findViewById(R.id.history_btn);
        backButton = findViewById(R.id.watch_video_back);

        // The caption extra is shown at once, and a non-empty caption from the fetch replaces it
        // in onPostExecute.
        caption = this.getIntent().getStringExtra("caption");
        if (caption != null) {
            headerText.setText(caption);
        }


        nextButton = findViewById(R.id.next_btn);
        previousButton = findViewById(R.id.prev_btn);
        videoContainer = findViewById(R.id.video_exo_video_container);
        videoFrame = findViewById(R.id.video_exo_video_frame);
        playerView = findViewById(R.id.video_exo_surface_view);
        playerViewLayout = findViewById(R.id.player_view_layout);
        // RESIZE_MODE_FILL stretches the video to the view's bounds without keeping its aspect
        // ratio.
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);

        // Layout width by screen size
        Configuration configuration = getResources().getConfiguration();
        // Only screens of 720dp and wider look up the related strip and the top panel it replaces.
        // On narrower screens rv and top stay null, and onPostExecute skips the related list. For
        // example, a 600dp tablet gets 700 and a 360dp phone gets 350.
        if (configuration.smallestScreenWidthDp >= 600 && configuration.smallestScreenWidthDp < 720) {
            width = 700;
        } else if (configuration.smallestScreenWidthDp >= 720) {
            width = 786;
            top = findViewById(R.id.watch_video_main_top);
            rv = findViewById(R.id.watch_video_rv);

        } else {
            width = 350;
        }

        // Controller overlay anchored to the video frame. preparePlayer attaches this activity as
        // its MediaPlayerControl once a player exists.
        mediaController = new VideoControllerView(this);
        mediaController.setAnchorView(videoFrame);
        // Every touch on the frame is consumed by returning true. A press toggles the controls,
        // and the release is reported through performClick so that accessibility services see a
        // click.
        videoFrame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    toggleControlsVisibility();
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                }
                return true;
            }
        });

        // Changes in audio output reach onAudioCapabilitiesChanged, which rebuilds the player.
        // onDestroy unregisters this receiver.
        audioCapabilitiesReceiver = new AudioCapabilitiesReceiver(this, this);
        audioCapabilitiesReceiver.register();
        // Loading panel shown while a source is found or fetched. onPlayerStateChanged hides it
        // when the player reaches STATE_READY.
        videoSourceLoading = findViewById(R.id.video_source_loading);

        main_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search opens only when the search option is on and the list option is off. A
                // disabled search option takes precedence when choosing which message to show.
                if (SharedPreferencesTRT.getSearchOption(WatchVideoActivity.this) && !SharedPreferencesTRT.getListOption(WatchVideoActivity.this)) {
                    Intent changeIntent = new Intent(getApplicationContext(), SearchListActivity.class);
                    startActivity(changeIntent);
                } else if (!SharedPreferencesTRT.getSearchOption(WatchVideoActivity.this)) {
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Ayarlardan Arama Seçeneğini Aktif Ediniz", Snackbar.LENGTH_LONG);
                    TextView snackBarTextView = snackbar.getView().findViewById(R.id.snackbar_text);
                    snackBarTextView.setTextColor(Color.YELLOW);
                    snackbar.show();
                } else {
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Ayarlardan Güvenli Mod Seçeneğini Kapatınız", Snackbar.LENGTH_LONG);
                    TextView snackBarTextView = snackbar.getView().findViewById(R.id.snackbar_text);
                    snackBarTextView.setTextColor(Color.YELLOW);
                    snackbar.show();
                }
            }
        });

        // History opens only while the list option is off, and this screen closes as it opens.
        historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SharedPreferencesTRT.getListOption(WatchVideoActivity.this)) {
                    Intent changeIntent = new Intent(getApplicationContext(), RecentlyViewedListActivity.class);
                    changeIntent.putExtra("from", "VideoWatch");
                    startActivity(changeIntent);
                    WatchVideoActivity.this.overridePendingTransition(R.anim.trans_right_in, R.anim.slide_out_up);
                    finish();
                } else {
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Ayarlardan Güvenli Mod Seçeneğini Kapatınız", Snackbar.LENGTH_LONG);
                    TextView snackBarTextView = snackbar.getView().findViewById(R.id.snackbar_text);
                    snackBarTextView.setTextColor(Color.YELLOW);
                    snackbar.show();
                }
            }
        });


        // A screen started from history puts the video list back first. Each id set during this
        // visit goes into a result intent before the activity finishes.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String from = getIntent().getStringExtra("from");
                if (from != null && from.equals("History")) {
                    Intent changeIntent = new Intent(getApplicationContext(), VideoListActivity.class);
                    startActivity(changeIntent);
                }
                if (downId != null) {
                    Intent intent = new Intent();
                    intent.putExtra("downId", downId);
                    setResult(RESULT_OK, intent);
                }
                if (favIdAdd != null) {
                    Intent intent = new Intent();
                    intent.putExtra("favIdAdd", favIdAdd);
                    setResult(RESULT_OK, intent);
                }
                if (favIdRmv != null) {
                    Intent intent = new Intent();
                    intent.putExtra("favIdRmv", favIdRmv);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });

        // setParentalControls must run before setTabStyles, because it looks up the code pad views
        // that setTabStyles styles.
        setParentalControls();


        setTabStyles();

        // Starting shape of the popup list: download first, favorite second. more() rewrites the
        // favorite label and drops or restores the download entry.
        actionList.add("CİHAZIMA İNDİR");
        actionList.add("FAVORİLERİME EKLE");

        // With the lock option on, the overlay and its frame animation cover the screen. The
        // layout listener above and the check in preparePlayer then keep the video from playing.
        if (SharedPreferencesTRT.getLockOption(this)) {
            appLockBg.setVisibility(View.VISIBLE);
            ImageView lockAnim = findViewById(R.id.lock_anim);
            lockAnim.setBackgroundResource(R.drawable.sleep);
            AnimationDrawable frameAnimation = (AnimationDrawable) lockAnim.getBackground();
            frameAnimation.start();
        }


        // Registered as not exported, so only broadcasts from this app can switch the video.
        // onDestroy unregisters it.
        ContextCompat.registerReceiver(this, receiver, new IntentFilter("WATCH_VIDEO"), ContextCompat.RECEIVER_NOT_EXPORTED);

        //Hide Tab Contest Btn
        LinearLayout mainBottomTabContest = findViewById(R.id.bottom_tab_contest_btn);
        if (mainBottomTabContest != null) {
            mainBottomTabContest.setVisibility(View.GONE);
        }

    }

    /**
     * Applies the two fonts from assets to the header, the parent tab and the code pad. The pad
     * fields are null until setParentalControls has looked them up, so this method must come after
     * it.
     */
    public void setTabStyles() {
        Typeface classicComic = Typeface.createFromAsset(getAssets(), "fonts/ClassicComic.otf");
        Typeface classicComicBold = Typeface.createFromAsset(getAssets(), "fonts/ClassicComic-Bold.otf");

        bottom_tab_parent_text.setTypeface(classicComic);

        headerText.setTypeface(classicComicBold);
        parent_lock_header.setTypeface(classicComic);
        parent_lock_main.setTypeface(classicComic);
        parent_lock_pass_text.setTypeface(classicComic);
        parent_lock_pass_one.setTypeface(classicComic);
        parent_lock_pass_two.setTypeface(classicComic);
        parent_lock_pass_three.setTypeface(classicComic);
        parent_lock_pass_four.setTypeface(classicComic);
        parent_lock_pass_one.setTypeface(classicComic);
        parent_lock_pass_two.setTypeface(classicComic);
        parent_lock_pass_three.setTypeface(classicComic);
        parent_lock_pass_four.setTypeface(classicComic);
        key_1.setTypeface(classicComic);
        key_2.setTypeface(classicComic);
        key_3.setTypeface(classicComic);
        key_4.setTypeface(classicComic);
        key_5.setTypeface(classicComic);
        key_6.setTypeface(classicComic);
        key_7.setTypeface(classicComic);
        key_8.setTypeface(classicComic);
        key_9.setTypeface(classicComic);
        key_0.setTypeface(classicComic);
        parent_lock_cancel.setTypeface(classicComic);
    }

    // --- Parental Controls ---//
    public void setParentalControls() {
        // Looks up the code pad views, wires the drawer, the digit keys, delete and cancel, and
        // empties the typed digits. The drawer opens only from the parent button or from a Wi-Fi
        // snackbar action, and each of these first generates a new code.
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        bottom_tab_parent_text = findViewById(R.id.bottom_tab_parent_text);
        bottom_tab_parent_btn = findViewById(R.id.bottom_tab_parent_btn);
        parent_lock_header = findViewById(R.id.parent_lock_header);
        parent_lock_main = findViewById(R.id.parent_lock_main);
        parent_lock_pass_text = findViewById(R.id.parent_lock_pass_text);
        parent_lock_pass_one = findViewById(R.id.parent_lock_pass_one);
        parent_lock_pass_two = findViewById(R.id.parent_lock_pass_two);
        parent_lock_pass_three = findViewById(R.id.parent_lock_pass_three);
        parent_lock_pass_four = findViewById(R.id.parent_lock_pass_four);
        parent_lock_pass_one_under = findViewById(R.id.parent_lock_pass_one_under);
        parent_lock_pass_two_under = findViewById(R.id.parent_lock_pass_two_under);
        parent_lock_pass_three_under = findViewById(R.id.parent_lock_pass_three_under);
        parent_lock_pass_four_under = findViewById(R.id.parent_lock_pass_four_under);
        key_0 = findViewById(R.id.key_0);
        key_1 = findViewById(R.id.key_1);
        key_2 = findViewById(R.id.key_2);
        key_3 = findViewById(R.id.key_3);
        key_4 = findViewById(R.id.key_4);
        key_5 = findViewById(R.id.key_5);
        key_6 = findViewById(R.id.key_6);
        key_7 = findViewById(R.id.key_7);
        key_8 = findViewById(R.id.key_8);
        key_9 = findViewById(R.id.key_9);
        parent_lock_pass_delete = findViewById(R.id.parent_lock_pass_delete);
        parent_lock_cancel = findViewById(R.id.parent_lock_cancel);
        parent_lock_written_area = findViewById(R.id.parent_lock_written_area);

        writtenPasslist.clear();

        gen = new RandomPassGenerator();
        passList = new ArrayList<>();

        // Each opening generates a fresh code and shows the values of its first four items, so
        // generateNumbers must return at least four. For values A, B, C and D the loop builds "A,
        // B, C, D, ", and the substring cuts the trailing comma and space.
        bottom_tab_parent_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    passList.clear();
                    passList = gen.generateNumbers();

                    String passValues = "";
                    for (int i = 0; i < 4; i++) {
                        passValues = passValues + passList.get(i).getValues() + ", ";
                    }
                    passValues = passValues.substring(0, passValues.length() - 2);

                    parent_lock_pass_text.setText(passValues);

                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                }
            }
        });

        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
            }

            // Any way of closing, whether by cancel, a swipe or a finished check, relocks the
            // drawer. It also wipes the four slots, the typed digits, the code and fromAction, so
            // the next opening starts from an empty pad.
            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

                parent_lock_pass_one_under.setBackgroundResource(R.color.colorTextWhite);
                parent_lock_pass_one.setText("");
                parent_lock_pass_two_under.setBackgroundResource(R.color.colorTextWhite);
                parent_lock_pass_two.setText("");
                parent_lock_pass_three_under.setBackgroundResource(R.color.colorTextWhite);
                parent_lock_pass_three.setText("");
                parent_lock_pass_four_under.setBackgroundResource(R.color.colorTextWhite);
                parent_lock_pass_four.setText("");
                passList.clear();
                writtenPasslist.clear();
                fromAction = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        // Each key passes the digit in its name, and key_0 passes 0.
        setNumPadListener(key_1, 1);
        setNumPadListener(key_2, 2);
        setNumPadListener(key_3, 3);
        setNumPadListener(key_4, 4);
        setNumPadListener(key_5, 5);
        setNumPadListener(key_6, 6);
        setNumPadListener(key_7, 7);
        setNumPadListener(key_8, 8);
        setNumPadListener(key_9, 9);
        setNumPadListener(key_0, 0);

        // Removes only the last typed digit and restores its underline. For example, with three
        // digits typed the third slot empties and two remain; with none typed nothing changes.
        parent_lock_pass_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (writtenPasslist.size() == 1) {
                    parent_lock_pass_one_under.setBackgroundResource(R.color.colorTextWhite);
                    parent_lock_pass_one.setText("");
                    writtenPasslist.remove(0);
                } else if (writtenPasslist.size() == 2) {
                    parent_lock_pass_two_under.setBackgroundResource(R.color.colorTextWhite);
                    parent_lock_pass_two.setText("");
                    writtenPasslist.remove(1);
                } else if (writtenPasslist.size() == 3) {
                    parent_lock_pass_three_under.setBackgroundResource(R.color.colorTextWhite);
                    parent_lock_pass_three.setText("");
                    writtenPasslist.remove(2);
                } else if (writtenPasslist.size() == 4) {
                    parent_lock_pass_four_under.setBackgroundResource(R.color.colorTextWhite);
                    parent_lock_pass_four.setText("");
                    writtenPasslist.remove(3);
                }
            }
        });

        // Closing runs onDrawerClosed, which does the whole reset.
        parent_lock_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
            }
        });
    }

    /**
     * Binds a key to its digit. Presses after the fourth digit are ignored, so setPassNumToText
     * only ever sees sizes zero to three.
     */
    public void setNumPadListener(TextView key_x, final int key) {
        key_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (writtenPasslist.size() < 4)
                    setPassNumToText(key);
            }
        });
    }

    /**
     * Fills the next empty slot with the digit and hides that slot's underline. The fourth digit
     * triggers the check: the typed digit at each slot is compared with the key of the passList
     * item at the same slot. The first mismatch clears all slots and shakes the pad. If all four
     * match, the screen moves to ParentZoneActivity, or to SettingsActivity when the pad was
     * opened from a snackbar action, and this activity finishes.
     */
    public void setPassNumToText(int i) {
        if (writtenPasslist.size() == 0) {
            parent_lock_pass_one_under.setBackgroundResource(0);
            parent_lock_pass_one.setText(i + "");
            writtenPasslist.add(new RandomPassGenerator.RandomPassItem(0, i, ""));
        } else if (writtenPasslist.size() == 1) {
            parent_lock_pass_two_under.setBackgroundResource(0);
            parent_lock_pass_two.setText(i + "");
            writtenPasslist.add(new RandomPassGenerator.RandomPassItem(1, i, ""));
        } else if (writtenPasslist.size() == 2) {
            parent_lock_pass_three_under.setBackgroundResource(0);
            parent_lock_pass_three.setText(i + "");
            writtenPasslist.add(new RandomPassGenerator.RandomPassItem(2, i, ""));
        } else if (writtenPasslist.size() == 3) {
            parent_lock_pass_four_under.setBackgroundResource(0);
            parent_lock_pass_four.setText(i + "");
            writtenPasslist.add(new RandomPassGenerator.RandomPassItem(3, i, ""));

            if (writtenPasslist.size() > 0) {
                for (int index = 0; index < 4; index++) {
                    // A mismatch at any slot returns at once, so a wrong code never reaches the
                    // index 3 branch.
                    if (writtenPasslist.get(index).getKey() != passList.get(index).getKey()) {
                        parent_lock_pass_one_under.setBackgroundResource(R.color.colorTextWhite);
                        parent_lock_pass_one.setText("");
                        parent_lock_pass_two_under.setBackgroundResource(R.color.colorTextWhite);
                        parent_lock_pass_two.setText("");
                        parent_lock_pass_three_under.setBackgroundResource(R.color.colorTextWhite);
                        parent_lock_pass_three.setText("");
                        parent_lock_pass_four_under.setBackgroundResource(R.color.colorTextWhite);
                        parent_lock_pass_four.setText("");
                        writtenPasslist.clear();

                        mAnimation = AnimationUtils.loadAnimation(this, R.anim.swinging);
                        parent_lock_written_area.startAnimation(mAnimation);
                        return;
                    } else if (index == 3) {
                        if (!fromAction) {
                            startActivity(new Intent(getApplicationContext(), ParentZoneActivity.class));
                            this.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                            finish();
                        } else {
                            startActivity(new Intent(getApplicationContext(), SettingsActivity.class));
                            this.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                            finish();
                        }
                    }
                }
            }
        }
    }
    //-------------------------------------------------------------------------------------------------------------

    @Override
    public void onNewIntent(Intent intent) {
        // releasePlayer keeps the old video's position, so it is reset to zero right after, and
        // the new video starts at its beginning.
        releasePlayer();
        playerPosition = 0;
        setIntent(intent);
        // The new intent names another video, read as onCreate reads it; onResume then fetches
        // it instead of replaying the old url.
        url = "";
        ArrayList<VideoItem> shows = new Gson().fromJson(intent.getStringExtra("tvShows"), new TypeToken<ArrayList<VideoItem>>() {
        }.getType());
        tvShows = shows != null ? shows : new ArrayList<VideoItem>();
        position = intent.getIntExtra("position", 0);
        itemId = intent.getStringExtra("id");
        // As in onCreate, a path takes precedence. Without one the id is used, or an empty string,
        // which makes GetVideoInfo close the screen.
        existPath = (videoPath = intent.getStringExtra("path")) != null;
        if (!existPath)
            videoPath = itemId != null ? itemId : "";
    }


    /**
     * Back only toggles full screen off when it is on. It does not finish the activity; the back
     * button in the header does that.
     */
    @Override
    public void onBackPressed() {
        if (isFullScreenFlag) {
            toggleFullScreen();
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Decides how to get a playable source. With url empty it first tries a completed download for
     * itemId, and removes a stale entry whose file is gone. If url is still empty it fetches from
     * the server, subject to the connection and the Wi-Fi-only option. With a url it resumes the
     * existing player or builds one. The timer bar is rebound last in every case.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The loading panel is shown on every resume and is hidden again when the player reports
        // STATE_READY.
        if (videoSourceLoading != null)
            videoSourceLoading.setVisibility(View.VISIBLE);
        if (url.equalsIgnoreCase("")) { // local video path
            TinyDB tinyDB = new TinyDB(getApplicationContext());
            ArrayList<Object> videosOld = tinyDB.getListObject("downloads", VideoItem.class);

            for (int i = 0; i < videosOld.size(); i++) {
                if (((VideoItem) videosOld.get(i)).getId().equals(itemId)) {
                    String filePath2 = filePath + ((VideoItem) videosOld.get(i)).getId() + extension;
                    File file = new File(filePath2);
                    if (file.exists() && ((VideoItem) videosOld.get(i)).getDownloadStatus() == DOWNLOAD_STATUS_COMPLETED) {
                        url = filePath2;
                        // A local file also refreshes metadata when online, and with the Wi-Fi-only
                        // option on only when the second network check passes. Otherwise the else
                        // branch below plays the file without a fetch.
                        if (CheckInternet.isInternetAvailable(getApplicationContext()) && (!SharedPreferencesTRT.getWifiOption(WatchVideoActivity.this) || CheckInternet.isWifiConnected(getApplicationContext()))) {
                            releasePlayer();
                            if (getVideoSourceData == null) {
                                getVideoSourceData = new GetVideoInfo().execute();
                            } else {
                                getVideoSourceData.cancel(true);
                                getVideoSourceData = new GetVideoInfo().execute();
                            }
                        }
                    } else if (!file.exists()) {
                        // An entry whose file no longer exists is removed from the stored list and
                        // saved, so later lookups no longer find it.
                        url = "";
                        videosOld.remove(i);
                        tinyDB.putListObject("downloads", videosOld);
                    } else {
                        // A file whose entry is not yet complete is not played. url stays empty
                        // and the server source is fetched below.
                        url = "";
                    }
                    break;
                }
            }
        }
        if (url.equalsIgnoreCase("")) {
            if (CheckInternet.isInternetAvailable(getApplicationContext())) {
                // With Wi-Fi only on and no Wi-Fi, nothing is fetched. The snackbar's action opens
                // the code pad with fromAction set, so a correct code leads to SettingsActivity,
                // where the option can be changed.
                if (SharedPreferencesTRT.getWifiOption(WatchVideoActivity.this)) {
                    if (CheckInternet.isWifiConnected(getApplicationContext())) {
                        releasePlayer();
                        if (getVideoSourceData == null) {
                            getVideoSourceData = new GetVideoInfo().execute();
                        } else {
                            getVideoSourceData.cancel(true);
                            getVideoSourceData = new GetVideoInfo().execute();
                        }
                    } else {
                        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Sadece WIFI Seçeneği Açık", Snackbar.LENGTH_LONG)
                                .setAction("AYARLARI DEĞİŞTİR", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        fromAction = true;
                                        // The action repeats the parent button's opening steps,
                                        // including a new code built from four generated items.
                                        if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                                            passList.clear();
                                            passList = gen.generateNumbers();

                                            String passValues = "";
                                            for (int i = 0; i < 4; i++) {
                                                passValues = passValues + passList.get(i).getValues() + ", ";
                                            }
                                            passValues = passValues.substring(0, passValues.length() - 2);

                                            parent_lock_pass_text.setText(passValues);

                                            mDrawerLayout.openDrawer(Gravity.RIGHT);
                                            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                                        }
                                    }
                                });
                        snackbar.setActionTextColor(Color.WHITE);
                        TextView snackBarTextView = snackbar.getView().findViewById(R.id.snackbar_text);
                        snackBarTextView.setTextColor(Color.YELLOW);
                        snackbar.show();
                    }
                } else {
                    releasePlayer();
                    if (getVideoSourceData == null) {
                        getVideoSourceData = new GetVideoInfo().execute();
                    } else {
                        getVideoSourceData.cancel(true);
                        getVideoSourceData = new GetVideoInfo().execute();
                    }
                }
            } else {
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Lütfen İnternet Ayarlarınızı Kontrol Ediniz", Snackbar.LENGTH_LONG);
                TextView snackBarTextView = snackbar.getView().findViewById(R.id.snackbar_text);
                snackBarTextView.setTextColor(Color.YELLOW);
                snackbar.show();
            }
        } else {
            // A url here is either a known local file or a server source kept from before the
            // pause. An existing player continues where it was; otherwise preparePlayer builds one
            // that starts at playerPosition.
            if (player != null) {
                player.setPlayWhenReady(true);
                player.getPlaybackState();
                playerView.onResume();
            } else {
                preparePlayer(true);
            }
        }

        // Rebinding happens here as in onCreate, so after each return to this screen the timer is
        // handed this screen's bar again while its counter runs.
        ProgressBar progressBar = findViewById(R.id.timer_counter_progress);

        ParentZoneTimer instance = ParentZoneTimer.getInstance();

        progressBar.setMax(instance.getMaxTime());

        if (ParentZoneTimer.counterFlag) {
            progressBar.setProgress(instance.getTime());
            instance.setReference(progressBar, this);
        }
    }

    /**
     * Pauses only a player that is playing. The player itself is kept, so onResume can continue it
     * without a new fetch.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (player != null && player.getPlayWhenReady()) {
            pausePlayer();
        }
    }

    /**
     * Stops playback without releasing, so the loaded source and the position stay in the player.
     */
    private void pausePlayer() {
        player.setPlayWhenReady(false);
        player.getPlaybackState();
    }

    /**
     * Teardown in reverse of setup: the audio receiver, the player, any running fetch and then the
     * broadcast receiver. Unregistering the audio receiver is wrapped so that an exception there
     * does not stop the remaining steps.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (audioCapabilitiesReceiver != null) {
            try {
                audioCapabilitiesReceiver.unregister();
            } catch (Exception ignored) {
            }
        }
        releasePlayer();
        if (getVideoSourceData != null) {
            getVideoSourceData.cancel(true);
        }
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Fetches the current video's details off the main thread and starts playback on it. Each
     * instance reads videoPath, existPath and url when it runs, so callers set those fields first
     * and then store a new task in getVideoSourceData. Player work is posted to the main thread
     * and dropped if this task is no longer getVideoSourceData. onPostExecute then sets the
     * caption, the navigation and the related list.
     */
    private class GetVideoInfo extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // No path and no id leaves nothing to show, so the screen is closed.
            if (videoPath.equalsIgnoreCase("")) {
                finish();
            }
        }

        /**
         * Runs on the main thread after the fetch. When videoSourceItem is null nothing on screen
         * changes, and the caption and buttons from before stay as they were.
         */
        @Override
        protected void onPostExecute(Void result) {
            if (videoSourceItem != null) {
                caption = videoSourceItem.getCaption();
                if (caption != null && !caption.equals("")) {
                    headerText.setText(caption);
                }
                nextButton.setVisibility(View.VISIBLE);
                // A screen opened from favorites or downloads has no usable playlist order, so
                // both buttons are made transparent and disabled while staying in the layout.
                if (typeSenderActivity != null && typeSenderActivity.equals("FavoritesDownloads")) {
                    nextButton.setAlpha(0);
                    nextButton.setEnabled(false);
                    previousButton.setAlpha(0);
                    previousButton.setEnabled(false);
                } else {
                    // With five shows, next is active at positions 0 to 3 and greyed at 4, and
                    // previous is active at 1 to 4. A list of one greys both buttons.
                    if (position < tvShows.size() - 1 && tvShows.size() > 1) {
                        nextButton.setAlpha(1);
                        nextButton.setEnabled(true);
                    } else {
                        nextButton.setAlpha(0.5f);
                        nextButton.setEnabled(false);
                    }

                    previousButton.setVisibility(View.VISIBLE);

                    if (position > 0 && tvShows.size() > 1) {
                        previousButton.setAlpha(1);
                        previousButton.setEnabled(true);
                    } else {
                        previousButton.setAlpha(0.5f);
                        previousButton.setEnabled(false);
                    }

                }
                // The listeners are attached again after each successful fetch and read position
                // and tvShows only when tapped, so they always act on the current entry.
                nextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a step that stays inside the list moves position and itemId to the
                        // next entry.
                        if (position < tvShows.size() - 1) {
                            videoSourceItem.setNextVideo(tvShows.get(position + 1));
                            position = position + 1;
                            itemId = tvShows.get(position).getId();
                        }
                        try {
                            if (videoSourceItem.getNextVideo() != null) {
                                // Seeking to zero before the release makes releasePlayer store
                                // position 0, so the next video starts from its beginning.
                                if (player != null)
                                    player.seekTo(0);
                                releasePlayer();
                                videoSourceLoading.setVisibility(View.VISIBLE);

                                // A path makes GetVideoInfo use the newer detail endpoint, and an
                                // id the older one.
                                if (videoSourceItem.getNextVideo().getPath() != null) {
                                    videoPath = videoSourceItem.getNextVideo().getPath();
                                    existPath = true;
                                } else {
                                    videoPath = videoSourceItem.getNextVideo().getId();
                                    existPath = false;
                                }

                                url = "";

                                TinyDB tinyDB = new TinyDB(getApplicationContext());
                                ArrayList<Object> videosOld = tinyDB.getListObject("downloads", VideoItem.class);

                                // Same download lookup as in the broadcast receiver, now for the
                                // new itemId. A completed file lets the new task play without
                                // waiting for the server.
                                for (int i = 0; i < videosOld.size(); i++) {
                                    if (((VideoItem) videosOld.get(i)).getId().equals(itemId)) {
                                        String filePath2 = filePath + ((VideoItem) videosOld.get(i)).getId() + extension;
                                        File file = new File(filePath2);
                                        if (file.exists() && ((VideoItem) videosOld.get(i)).getDownloadStatus() == DOWNLOAD_STATUS_COMPLETED) {
                                            url = filePath2;
                                        } else if (!file.exists()) {
                                            url = "";
                                            videosOld.remove(i);
                                            tinyDB.putListObject("downloads", videosOld);
                                        } else {
                                            url = "";
                                        }
                                        break;
                                    }
                                }
                                // The new task replaces the current one, so player work still
                                // queued by the previous task is dropped by its identity check.
                                getVideoSourceData = new GetVideoInfo().execute();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                previousButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Mirror of next: steps back one entry and runs the same reset, download
                        // lookup and fetch.
                        if (position > 0) {
                            videoSourceItem.setPreviousVideo(tvShows.get(position - 1));
                            position = position - 1;
                            itemId = tvShows.get(position).getId();
                        }
                        try {
                            if (videoSourceItem.getPreviousVideo() != null) {
                                if (player != null)
                                    player.seekTo(0);
                                releasePlayer();
                                videoSourceLoading.setVisibility(View.VISIBLE);

                                if (videoSourceItem.getPreviousVideo().getPath() != null) {
                                    videoPath = videoSourceItem.getPreviousVideo().getPath();
                                    existPath = true;
                                } else {
                                    videoPath = videoSourceItem.getPreviousVideo().getId();
                                    existPath = false;
                                }

                                url = "";
                                TinyDB tinyDB = new TinyDB(getApplicationContext());
                                ArrayList<Object> videosOld = tinyDB.getListObject("downloads", VideoItem.class);

                                for (int i = 0; i < videosOld.size(); i++) {
                                    if (((VideoItem) videosOld.get(i)).getId().equals(itemId)) {
                                        String filePath2 = filePath + ((VideoItem) videosOld.get(i)).getId() + extension;
                                        File file = new File(filePath2);
                                        if (file.exists() && ((VideoItem) videosOld.get(i)).getDownloadStatus() == DOWNLOAD_STATUS_COMPLETED) {
                                            url = filePath2;
                                        } else if (!file.exists()) {
                                            url = "";
                                            videosOld.remove(i);
                                            tinyDB.putListObject("downloads", videosOld);
                                        } else {
                                            url = "";
                                        }
                                        break;
                                    }
                                }
                                // As with next, storing the new task makes any earlier task's
                                // queued player work return early.
                                getVideoSourceData = new GetVideoInfo().execute();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // With the list option on, navigation is hidden and the id is nulled so the related
                // list below is skipped.
                boolean isListOption = SharedPreferencesTRT.getListOption(WatchVideoActivity.this);
                String videoSourceItemID = videoSourceItem.getId();
                if (isListOption) {
                    previousButton.setVisibility(View.INVISIBLE);
                    nextButton.setVisibility(View.INVISIBLE);
                    videoSourceItemID = null;
                }

                // Related items appear only on wide screens, where rv exists, and only when the
                // server returned at least one of them.
                if (rv != null && videoSourceItemID != null) {
                    if (videoSourceItem.getRelateds() != null) {
                        if (videoSourceItem.getRelateds().size() != 0) {
                            // The first time, the top panel gives way to the strip. rv widens from
                            // 90dp to 175dp and is made visible at the end of the animation, and
                            // top is hidden, so later fetches skip this block. At a density of 2,
                            // for example, the width grows from 180 to 350 pixels.
                            if (top.getVisibility() == View.VISIBLE) {
                                //Rv animation 90dp
                                Resources r;
                                float startWidth;
                                float endWidth;

                                r = getResources();
                                startWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, r.getDisplayMetrics());
                                endWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 175, r.getDisplayMetrics());
                                // Set the animation
                                ResizeAnimation anim = new ResizeAnimation(rv, startWidth, endWidth);
                                rv.startAnimation(anim); // Add Animation to RecyclerView

                                anim.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        rv.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });

                                top.setVisibility(View.GONE);
                            }

                            //for favorites
                            TinyDB tinyDB = new TinyDB(getApplicationContext());
                            // Marks each related item that appears in the stored favorites. The
                            // inner loop stops at the first matching id.
                            ArrayList<Object> videosOld = tinyDB.getListObject("favorites", VideoItem.class);
                            for (int i2 = 0; i2 < videoSourceItem.getRelateds().size(); i2++) {
                                for (int i = 0; i < videosOld.size(); i++) {
                                    if (((VideoItem) videosOld.get(i)).getId().equals(videoSourceItem.getRelateds().get(i2).getId())) {
                                        videoSourceItem.getRelateds().get(i2).setIsFavorite(true);
                                        break;
                                    }
                                }
                            }

                            //for downloads
                            videosOld = tinyDB.getListObject("downloads", VideoItem.class);

                            // Copies the stored download status onto each related item with a
                            // matching id, so the strip reflects downloads made elsewhere.
                            for (int i2 = 0; i2 < videoSourceItem.getRelateds().size(); i2++) {
                                for (int i = 0; i < videosOld.size(); i++) {
                                    if (((VideoItem) videosOld.get(i)).getId().equals(videoSourceItem.getRelateds().get(i2).getId())) {
                                        videoSourceItem.getRelateds().get(i2).setDownloadStatus(((VideoItem) videosOld.get(i)).getDownloadStatus());
                                        break;
                                    }
                                }
                            }

                            // A single horizontal row. Stable ids are turned on before the adapter
                            // is attached, as RecyclerView requires.
                            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
                            rv.setLayoutManager(manager);
                            adapter = new WatchVideoListAdapter(videoSourceItem.getRelateds(), WatchVideoActivity.this);
                            adapter.setHasStableIds(true);
                            rv.setAdapter(adapter);
                        }
                    }
                }

            }
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // A completed local download starts playing at once, without waiting for the server
            // reply. The metadata fetch below still runs for caption, navigation and related
            // items, and because url is no longer empty it does not replace the source. A fetch
            // that a later one has replaced, as by a second tap on next, builds no player, so the
            // url it would set does not reach the later fetch.
            if (!url.equals("")) {
                // Local video file
                if (player == null) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (getVideoSourceData != GetVideoInfo.this)
                                return;
                            try {
                                preparePlayer(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                                finish();
                            }
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (getVideoSourceData != GetVideoInfo.this)
                                return;
                            try {
                                releasePlayer();
                                preparePlayer(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                                finish();
                            }
                        }
                    });
                }
            }
            // Without a stored token the device enrolls first. A failed enrollment closes the
            // screen, and the condition below then skips the fetch.
            ServerConnection connection = new ServerConnection();
            boolean connected = false;
            String token = SharedPreferencesTRT.getToken(WatchVideoActivity.this);
            if (token == null) {
                connected = connection.enrollOperation(getResources().getString(R.string.url) + getResources().getString(R.string.enroll), WatchVideoActivity.this);
                if (!connected) {
                    finish();
                }
            }
            if (token != null || connected) {
                String encodedPath = videoPath;
                if (existPath) {
                    try {
                        // The path is encoded into a copy because it becomes a URL path segment;
                        // for example "a/b" becomes "a%2Fb" and a space becomes "+". The retry
                        // below reuses the encoded copy, and a later fetch encodes videoPath anew.
                        encodedPath = URLEncoder.encode(videoPath, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // The path endpoint asks for the first page of related items, so the query
                    // part always reads "?limit=20&offset=0".
                    videoSourceItem = connection.newGetVideoSourceItem(encodedPath, getResources().getString(R.string.new_base_url) + getResources().getString(R.string.newVideoDetail) + encodedPath + "?limit=20&offset=" + 0, WatchVideoActivity.this);
                } else {
                    videoSourceItem = connection.getVideoSourceItem(videoPath, getResources().getString(R.string.url)
                            + getResources().getString(R.string.videoDetail), WatchVideoActivity.this);
                }
                // A null result leads to one fresh enrollment and one retry of the same request.
                // If the retry also returns null the screen closes; if enrollment fails nothing
                // more happens and nothing plays.
                if (videoSourceItem == null) {
                    connected = connection.enrollOperation(getResources().getString(R.string.url) + getResources().getString(R.string.enroll), WatchVideoActivity.this);
                    if (connected) {
                        if (existPath) {
                            videoSourceItem = connection.newGetVideoSourceItem(encodedPath, getResources().getString(R.string.new_base_url) + getResources().getString(R.string.newVideoDetail) + encodedPath + "?limit=20&offset=" + 0, WatchVideoActivity.this);
                        } else {
                            videoSourceItem = connection.getVideoSourceItem(videoPath, getResources().getString(R.string.url)
                                    + getResources().getString(R.string.videoDetail), WatchVideoActivity.this);
                        }
                        if (videoSourceItem != null) {
                            // The server source is used only when no local file was chosen and the
                            // source is neither null nor empty.
                            if (url.equals("") && videoSourceItem.getSource() != null && !videoSourceItem.getSource().equals("")) {
                                // The player has to be built on the main thread
                                if (player == null) {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            if (getVideoSourceData != GetVideoInfo.this)
                                                return;
                                            try {
                                                // url is written on the main thread just before
                                                // preparePlayer, which reads it to choose and build
                                                // the media source.
                                                url = videoSourceItem.getSource();
                                                preparePlayer(true);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                finish();
                                            }
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            if (getVideoSourceData != GetVideoInfo.this)
                                                return;
                                            try {
                                                // An existing player is released first, since
                                                // preparePlayer would otherwise reuse it and never
                                                // load the new source.
                                                releasePlayer();
                                                url = videoSourceItem.getSource();
                                                preparePlayer(true);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                finish();
                                            }
                                        }
                                    });
                                }
                            }
                        } else {
                            finish();
                        }
                    }
                } else {
                    // Same hand-off as after a retry: only an empty url and a non-empty source
                    // reach the player.
                    if (url.equals("") && videoSourceItem.getSource() != null && !videoSourceItem.getSource().equals("")) {
                        if (player == null) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    if (getVideoSourceData != GetVideoInfo.this)
                                        return;
                                    try {
                                        url = videoSourceItem.getSource();
                                        preparePlayer(true);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        finish();
                                    }
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    if (getVideoSourceData != GetVideoInfo.this)
                                        return;
                                    try {
                                        releasePlayer();
                                        url = videoSourceItem.getSource();
                                        preparePlayer(true);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        finish();
                                    }
                                }
                            });
                        }
                    }
                }
            }
            return null;
        }

    }

    // ExoPlayer implementation methods
    private void preparePlayer(boolean playWhenReady) {
        // Nothing plays behind the app lock overlay, also when the video's address arrives after
        // the layout listener has seen the overlay.
        if (findViewById(R.id.app_lock_bg).getVisibility() == View.VISIBLE)
            return;
        // A missing player is built with a media source for url, bound to the controller and
        // prepared. An existing player is only attached and told whether to play. mediaSource
        // stays null when a player exists; that causes no call with it, because playerNeedsPrepare
        // is false then.
        BaseMediaSource mediaSource = null;
        if (player == null) {
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
            // Adaptive track selection lets the player switch between stream variants as measured
            // bandwidth changes.
            player = new SimpleExoPlayer.Builder(this).setTrackSelector(new DefaultTrackSelector(videoTrackSelectionFactory)).build();

            // This factory serves both local file paths and network addresses, and the bandwidth
            // meter observes its transfers.
            DefaultDataSourceFactory mediaDataSourceFactory = new DefaultDataSourceFactory(this,
                    Util.getUserAgent(this, "VideoPlayerActivity"), bandwidthMeter);

            // Addresses that SupportUtil.isHLSSource accepts get an HLS source. Everything else,
            // including local files, is read as a progressive stream.
            if (SupportUtil.isHLSSource(url)) {
                DefaultHlsDataSourceFactory defaultHlsDataSourceFactory = new DefaultHlsDataSourceFactory(
                        mediaDataSourceFactory);
                mediaSource = new HlsMediaSource.Factory(defaultHlsDataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(url));
                Log.i(TAG, "initializePlayer: " + url);
            } else {
                ProgressiveMediaSource.Factory extractorMediaSourceFactory = new ProgressiveMediaSource.Factory(
                        mediaDataSourceFactory);
                mediaSource = extractorMediaSourceFactory.createMediaSource(MediaItem.fromUri(url));
            }
            player.addListener(this);
            // Starts from the position saved by releasePlayer, which is zero after a switch of
            // video or a new intent.
            player.seekTo(playerPosition);
            playerNeedsPrepare = true;
            // The controller is bound only once a player exists, and its callbacks below still
            // check player for null.
            mediaController.setMediaPlayer(this);

            mediaController.setEnabled(true);
        }
        if (playerNeedsPrepare) {
            player.prepare(mediaSource);
            playerNeedsPrepare = false;
        }
        // Attaching the view and setting playWhenReady run for both new and reused players.
        playerView.setPlayer(player);
        player.setPlayWhenReady(playWhenReady);
    }

    /**
     * Saves the position, releases the player and nulls the field so the next preparePlayer builds
     * a new one. It also hides the controller. With no player, it only hides the controller.
     */
    private void releasePlayer() {
        if (player != null) {
            playerPosition = player.getCurrentPosition();
            player.release();
            player = null;
        }
        if (mediaController != null)
            mediaController.hide();
    }

    // Controls implementation methods
    private void toggleControlsVisibility() {
        // Called on each press on the video frame.
        if (mediaController.isShowing()) {
            mediaController.hide();
        } else {
            mediaController.show();
        }
    }

    // AudioCapabilitiesReceiver.Listener methods
    @Override
    public void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities) {
        // Rebuilds the player so that it is created again for the new audio output, keeping its
        // play state. The position carries over through releasePlayer, and nothing happens while
        // no player exists.
        if (player == null) {
            return;
        }
        boolean playWhenReady = player.getPlayWhenReady();
        releasePlayer();
        preparePlayer(playWhenReady);
    }

    // Player.EventListener methods
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // The mute state is applied again on every state change, which covers a freshly built
        // player. The end of the media restarts from zero when replay is on, and readiness hides
        // the loading panel.
        StringBuilder text = new StringBuilder();
        text.append("playWhenReady=").append(playWhenReady).append(", playbackState=");

        if (isSoundFlag) {
            player.setVolume(1);
        } else {
            player.setVolume(0);
        }

        switch (playbackState) {
            case Player.STATE_ENDED:
                if (isReplay) {
                    try {
                        player.seekTo(0);
                        player.setPlayWhenReady(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            case Player.STATE_READY:
                videoSourceLoading.setVisibility(View.GONE);
                break;
        }
    }

    // Media controller implementation methods
    @Override
    public void start() {
        // Controller play and pause map to playWhenReady, so a paused player keeps its source and
        // position.
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    /**
     * Zero while no player exists. The same holds for getCurrentPosition below.
     */
    @Override
    public long getDuration() {
        if (player != null) {
            return player.getDuration();
        }
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    /**
     * The controller passes a position in milliseconds, which ExoPlayer takes as a long.
     */
    @Override
    public void seekTo(int i) {
        if (player != null) {
            player.seekTo(i);
        }
    }

    /**
     * Reports playWhenReady, so a player that is still buffering but meant to play counts as
     * playing.
     */
    @Override
    public boolean isPlaying() {
        if (player != null) {
            return player.getPlayWhenReady();
        }
        return false;
    }

    /**
     * The controller always gets 0 as buffer progress.
     */
    @Override
    public int getBufferPercentage() {
        return 0;
    }

    /**
     * Reports false in every state.
     */
    @Override
    public boolean isFullScreen() {
        return false;
    }

    /**
     * Flips the loop flag that onPlayerStateChanged reads when the media ends.
     */
    @Override
    public void isReplay() {
        if (isReplay) {
            isReplay = false;
        } else {
            isReplay = true;
        }
    }

    /**
     * Builds the action popup for the current video: download, and add to or remove from
     * favorites. The item's favorite flag and download status are first refreshed from the stored
     * lists, then actionList is reshaped to match. Nothing happens until a fetch has produced
     * videoSourceItem, and the popup is anchored to the popup container in the root view.
     */
    @Override
    public void more(View anchor) {
        if (videoSourceItem != null) {
            final VideoSourceItem item = videoSourceItem;

            TinyDB tinyDB = new TinyDB(getApplicationContext());
            ArrayList<Object> videosOldFav = tinyDB.getListObject("favorites", VideoItem.class);

            for (int i = 0; i < videosOldFav.size(); i++) {
                if (((VideoItem) videosOldFav.get(i)).getId().equals(item.getId())) {
                    item.setIsFavorite(true);
                    break;
                }
            }

            videosOldFav = tinyDB.getListObject("downloads", VideoItem.class);

            for (int i = 0; i < videosOldFav.size(); i++) {
                if (((VideoItem) videosOldFav.get(i)).getId().equals(item.getId())) {
                    item.setDownloadStatus(((VideoItem) videosOldFav.get(i)).getDownloadStatus());
                    break;
                }
            }

            // The controller is kept on screen while the popup is open.
            mediaController.showPermanent();

            final View view = anchor.getRootView().findViewById(R.id.popup_container);
            final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
            // The favorite label sits at index 1 when the download entry is present and at index 0
            // otherwise.
            if (item.isFavorite()) {
                if (actionList.size() == 2)
                    actionList.set(1, "FAVORİLERİMDEN SİL");
                else
                    actionList.set(0, "FAVORİLERİMDEN SİL");
            } else {
                if (actionList.size() == 2)
                    actionList.set(1, "FAVORİLERİME EKLE");
                else
                    actionList.set(0, "FAVORİLERİME EKLE");
            }

            // Example: a video with status 2 and a two-entry list loses the download entry. A
            // video back at status 0 with a one-entry list gets it restored at the front.
            if (actionList.size() == 2 && item.getDownloadStatus() != DOWNLOAD_STATUS_NOT_DOWNLOADED) {
                actionList.remove(0);
            } else if (actionList.size() == 1 && item.getDownloadStatus() == DOWNLOAD_STATUS_NOT_DOWNLOADED) {
                actionList.add(0, "CİHAZIMA İNDİR");
            }

            listPopupWindow.setAdapter(new PopupListAdapter(actionList, getApplicationContext()));
            listPopupWindow.setAnchorView(view);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    listPopupWindow.dismiss();

                    // Actions are told apart by their label text, so these strings must match the
                    // ones written into actionList.
                    if (actionList.get(position).equals("FAVORİLERİME EKLE")) {
                        // Adding requires the add option. An existing copy of the item is removed
                        // first, so the video appears once, at the front of the stored favorites,
                        // and it is also stored under "fav_thumb".
                        if (SharedPreferencesTRT.getAddOption(WatchVideoActivity.this)) {
                            TinyDB tinyDB = new TinyDB(getApplicationContext());
                            ArrayList<Object> videosOld = tinyDB.getListObject("favorites", VideoItem.class);
                            for (int i = 0; i < videosOld.size(); i++) {
                                if (((VideoItem) videosOld.get(i)).getId().equals(item.getId())) {
                                    videosOld.remove(i);
                                    break;
                                }
                            }
                            favIdAdd = item.getId();
                            item.setIsFavorite(true);
                            videosOld.add(0, item);
                            tinyDB.putListObject("favorites", videosOld);
                            tinyDB.putObject("fav_thumb", item);
                        } else {
                            Snackbar snackbar = Snackbar.make(anchor, "Ayarlardan Listeye Eklemeyi Aktif Ediniz", Snackbar.LENGTH_LONG);
                            TextView snackBarTextView = snackbar.getView().findViewById(R.id.snackbar_text);
                            snackBarTextView.setTextColor(Color.YELLOW);
                            snackbar.show();
                        }
                    } else if (actionList.get(position).equals("FAVORİLERİMDEN SİL")) {
                        TinyDB tinyDB = new TinyDB(getApplicationContext());
                        ArrayList<Object> videosOld = tinyDB.getListObject("favorites", VideoItem.class);
                        for (int i = 0; i < videosOld.size(); i++) {
                            if (((VideoItem) videosOld.get(i)).getId().equals(item.getId())) {
                                favIdRmv = item.getId();
                                item.setIsFavorite(false);
                                videosOld.remove(i);
                                break;
                            }
                        }
                        tinyDB.putListObject("favorites", videosOld);
                    } else if (actionList.get(position).equals("CİHAZIMA İNDİR")) {
                        // Downloading needs a connection, and Wi-Fi as well when the Wi-Fi-only
                        // option is on.
                        if (CheckInternet.isInternetAvailable(getApplicationContext())) {
                            if (SharedPreferencesTRT.getWifiOption(WatchVideoActivity.this)) {
                                if (CheckInternet.isWifiConnected(getApplicationContext())) {
                                    int permissionCheck;
                                    // The stored permission flag is set here when the permission
                                    // is already granted, or before Android M, where it is granted
                                    // at install. Otherwise a request goes out and
                                    // onRequestPermissionsResult stores the answer later. The
                                    // check just below reads the stored flag, so it reflects the
                                    // last stored answer, not the one still pending.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        permissionCheck = WatchVideoActivity.this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                                            SharedPreferencesTRT.savePermissionRequest(WatchVideoActivity.this, true);
                                        } else {
                                            ActivityCompat.requestPermissions(WatchVideoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                        }
                                    } else {
                                        SharedPreferencesTRT.savePermissionRequest(WatchVideoActivity.this, true);
                                    }
                                    if (SharedPreferencesTRT.getPermissionRequest(WatchVideoActivity.this)) {
                                        // The new entry is queued with status 0. On success the
                                        // download label at index 0 is dropped from the popup list
                                        // and downId is recorded for the caller; the other results
                                        // change neither.
                                        String result = DownloadManager.getInstance(WatchVideoActivity.this.getApplicationContext()).addDownloadItem(new VideoItem(item.getId(), item.getCaption(), "", item.getCover(), item.getSource(), item.getPath(), item.isFavorite(), DOWNLOAD_STATUS_NOT_DOWNLOADED));
                                        switch (result) {
                                            case "success":
                                                actionList.remove(0);
                                                downId = item.getId();
                                                break;
                                            case "out_of_bounds":
                                                break;
                                            case "same_id":
                                                break;
                                        }

                                    }
                                } else {
                                    // As in onResume, the action opens the code pad with
                                    // fromAction set, so a correct code leads to SettingsActivity.
                                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Ayarlardan Sadece WIFI Sçeneğini Kapatınız", Snackbar.LENGTH_LONG)
                                            .setAction("AYARLARI DEĞİŞTİR", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    fromAction = true;
                                                    if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                                                        passList.clear();
                                                        passList = gen.generateNumbers();

                                                        String passValues = "";
                                                        for (int i = 0; i < 4; i++) {
                                                            passValues = passValues + passList.get(i).getValues() + ", ";
                                                        }
                                                        passValues = passValues.substring(0, passValues.length() - 2);

                                                        parent_lock_pass_text.setText(passValues);

                                                        mDrawerLayout.openDrawer(Gravity.RIGHT);
                                                        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                                                    }
                                                }
                                            });
                                    snackbar.setActionTextColor(Color.WHITE);
                                    TextView snackBarTextView = snackbar.getView().findViewById(R.id.snackbar_text);
                                    snackBarTextView.setTextColor(Color.YELLOW);
                                    snackbar.show();
                                }
                            } else {
                                // Same permission steps and queueing as the Wi-Fi branch above,
                                // without the Wi-Fi check.
                                int permissionCheck;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    permissionCheck = WatchVideoActivity.this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                                        SharedPreferencesTRT.savePermissionRequest(WatchVideoActivity.this, true);
                                    } else {
                                        ActivityCompat.requestPermissions(WatchVideoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                    }
                                } else {
                                    SharedPreferencesTRT.savePermissionRequest(WatchVideoActivity.this, true);
                                }
                                if (SharedPreferencesTRT.getPermissionRequest(WatchVideoActivity.this)) {
                                    String result = DownloadManager.getInstance(WatchVideoActivity.this.getApplicationContext()).addDownloadItem(new VideoItem(item.getId(), item.getCaption(), "", item.getCover(), item.getSource(), item.getPath(), item.isFavorite(), DOWNLOAD_STATUS_NOT_DOWNLOADED));
                                    switch (result) {
                                        case "success":
                                            actionList.remove(0);
                                            downId = item.getId();
                                            break;
                                        case "out_of_bounds":
                                            break;
                                        case "same_id":
                                            break;
                                    }

                                }
                            }
                        } else {
                            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Lütfen İnternet Ayarlarınızı Kontrol Ediniz", Snackbar.LENGTH_LONG);
                            TextView snackBarTextView = snackbar.getView().findViewById(R.id.snackbar_text);
                            snackBarTextView.setTextColor(Color.YELLOW);
                            snackbar.show();
                        }
                    }
                }
            });
            listPopupWindow.show();
        }
    }

    /**
     * Flips the mute state and applies it at once. Without a player the tap is ignored and the
     * state stays as it was.
     */
    @Override
    public void isSound() {
        if (player == null)
            return;
        if (isSoundFlag) {
            isSoundFlag = false;
            player.setVolume(0);
        } else {
            isSoundFlag = true;
            player.setVolume(1);
        }
    }

    /**
     * Switches videoContainer between filling the screen and its normal place. Entering clears the
     * ABOVE and BELOW anchors and the margins, and on the 350 layout also the side anchors.
     * Leaving rebuilds the anchors for the current layout class.
     */
    @Override
    public void toggleFullScreen() {
        if (!isFullScreenFlag) {
            isFullScreenFlag = true;
            //Full screen condition
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
            lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            // Passing 0 as the anchor turns the rule off.
            lp.addRule(RelativeLayout.ABOVE, 0);
            lp.addRule(RelativeLayout.BELOW, 0);
            lp.bottomMargin = 0;
            lp.topMargin = 0;

            if (width == 350) {
                lp.addRule(RelativeLayout.RIGHT_OF, 0);
                lp.addRule(RelativeLayout.LEFT_OF, 0);
            }

            videoContainer.setLayoutParams(lp);
            playerViewLayout.setBackgroundResource(0);
            playerViewLayout.setPadding(0, 0, 0, 0);
        } else {
            isFullScreenFlag = false;
            // Restore the normal layout
            Resources r = getApplicationContext().getResources();
            // width is read as dp here. For example, 700 on a screen of density 2 gives 1400
            // pixels.
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, r.getDisplayMetrics());
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
            lp.addRule(RelativeLayout.BELOW, R.id.watch_video_top_tab);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            // Below 720dp the top and bottom margins are set to 30 raw pixels each.
            if (getResources().getConfiguration().smallestScreenWidthDp < 720) {
                lp.topMargin = 30;
                lp.bottomMargin = 30;
            }
            // The phone layout sits between the side tabs with wrapped width. The widest layout
            // sits above the related strip, and the middle one above the bottom tab, both at the
            // converted width.
            if (width == 350) {
                lp.addRule(RelativeLayout.ABOVE, R.id.main_bottom_tab_holder);
                lp.addRule(RelativeLayout.RIGHT_OF, R.id.main_bottom_tab_left);
                lp.addRule(RelativeLayout.LEFT_OF, R.id.main_bottom_tab);
                lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            } else if (width == 786) {
                lp.addRule(RelativeLayout.ABOVE, R.id.watch_video_rv);
                lp.width = (int) px;
            } else {
                lp.addRule(RelativeLayout.ABOVE, R.id.main_bottom_tab);
                lp.width = (int) px;
            }
            lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;

            videoContainer.setLayoutParams(lp);
            // Leaving full screen puts the border drawable back, with 5dp padding on every side.
            playerViewLayout.setBackgroundResource(R.drawable.surface_border);
            playerViewLayout.setPadding(SupportUtil.convertDpToPixel(this, 5), // left
                    SupportUtil.convertDpToPixel(this, 5), // top
                    SupportUtil.convertDpToPixel(this, 5), // right
                    SupportUtil.convertDpToPixel(this, 5)); // bottom

        }
    }

    /**
     * Stores the answer to the storage request made in more() under code 1. An empty result, as
     * when the request is interrupted, counts as a refusal.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    SharedPreferencesTRT.savePermissionRequest(WatchVideoActivity.this, true);
                } else {
                    SharedPreferencesTRT.savePermissionRequest(WatchVideoActivity.this, false);
                }
            }
        }
    }
}
