/*
 * Shows one list of videos in a horizontally scrolling grid, and guards a parent area behind a
 * digit challenge in a right-side drawer. The launch intent picks the list's source: extra "LOCAL"
 * selects the favorites or downloads stored in TinyDB, and without it a background task fetches a
 * list by the "id" extra from the server. Before a list goes to MyFavoriteDetailListAdapter, each
 * video is matched by id against the other stored list to carry over its favorite flag and
 * download status. The bottom parent tab and the adapter's settingsButtonPressed callback both
 * open the drawer with four challenge values from RandomPassGenerator. Four matching digits lead
 * to ParentZoneActivity or SettingsActivity, depending on fromMsg. The shared ParentZoneTimer
 * progress bar is re-attached in onCreate and onResume, and the receivers registered here are
 * unregistered in onDestroy.
 */
package com.soltalia.videoapp;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.soltalia.videoapp.adapter.MyFavoriteDetailListAdapter;
import com.soltalia.videoapp.connection.ServerConnection;
import com.soltalia.videoapp.item.ListDetailItem;
import com.soltalia.videoapp.item.VideoItem;
import com.soltalia.videoapp.utility.ActivityStore;
import com.soltalia.videoapp.utility.CheckInternet;
import com.soltalia.videoapp.utility.ParentZoneTimer;
import com.soltalia.videoapp.utility.RandomPassGenerator;
import com.soltalia.videoapp.utility.SharedPreferencesTRT;
import com.soltalia.videoapp.utility.TinyDB;

import java.util.ArrayList;

/**
 * Implements the adapter callback so the adapter can open the settings lock and report deleted
 * downloads, which keeps the downloads count text in step with the list.
 */
public class MyFavoriteDetailListsActivity extends AppCompatActivity implements MyFavoriteDetailListAdapter.MyFavoriteDetailListAdapterCallback {
    private static final String TAG = "MyFavDetailListActivity";
    public ImageButton backButton;

    public TextView main_header;
    public TextView innerText;
    /**
     * List id read from the "id" extra, or "" when absent; an empty id makes the fetch task finish
     * the activity in onPreExecute.
     */
    public String itemID;
    public ProgressBar loadingProgress;
    public RelativeLayout historyButton;
    /**
     * Holds the videos of whichever list is shown, so onActivityResult can find a video by id in
     * any of the three modes.
     */
    public ListDetailItem listDetailItem;
    /**
     * The server fetch task, kept so onDestroy can cancel it; it stays null in the two local
     * modes.
     */
    public AsyncTask getListDetail;
    public RecyclerView rv;
    public ImageView thumbImage;
    /**
     * Replaced whenever a list is built; onDestroy reads its downloadReceiver to unregister it.
     */
    public MyFavoriteDetailListAdapter adapter;
    public ImageButton main_search_btn;
    /**
     * Action labels handed to every adapter instance; filled once in onCreate before any adapter
     * is built.
     */
    private ArrayList<String> actionList = new ArrayList<String>() {
    };
    private Animation mAnimation;
    /**
     * True only while the drawer was opened through settingsButtonPressed; a correct code then
     * opens SettingsActivity instead of ParentZoneActivity. onDrawerClosed resets it to false.
     */
    public boolean fromMsg =false;
    /**
     * Number of videos shown in downloads mode; it starts from the filtered count and
     * downloadDeleted lowers it by one per deletion.
     */
    public int counter=0;
    // Parent Lock Variables
    public LinearLayout bottom_tab_parent_btn;
    public TextView bottom_tab_parent_text;
    public LinearLayout bottom_tab_contest_btn;
    public TextView bottom_tab_contest_text;
    public DrawerLayout mDrawerLayout;
    public TextView parent_lock_pass_text;
    public TextView parent_lock_header;
    public TextView parent_lock_main;
    public TextView key_1;
    public TextView key_2;
    public TextView key_3;
    public TextView key_4;
    public TextView key_5;
    public TextView key_6;
    public TextView key_7;
    public TextView key_8;
    public TextView key_9;
    public TextView key_0;
    public LinearLayout parent_lock_written_area;
    public TextView parent_lock_pass_one;
    public View parent_lock_pass_one_under;
    public TextView parent_lock_pass_two;
    public View parent_lock_pass_two_under;
    public TextView parent_lock_pass_three;
    public View parent_lock_pass_three_under;
    public TextView parent_lock_pass_four;
    public View parent_lock_pass_four_under;
    public ImageButton parent_lock_pass_delete;
    public Button parent_lock_cancel;
    /**
     * Digits typed so far in the parent lock, at most four, with list index equal to the slot
     * being filled.
     */
    public ArrayList<RandomPassGenerator.RandomPassItem> writtenPasslist = new ArrayList<RandomPassGenerator.RandomPassItem>();
    /**
     * The current four-value challenge from gen; the typed digits are compared against it item by
     * item.
     */
    private ArrayList<RandomPassGenerator.RandomPassItem> passList;
    private RandomPassGenerator gen;

    /**
     * Reacts to a "REQUEST_PERMISSION" broadcast. From Android M on, it stores true when
     * external-storage write access is already granted, and otherwise asks for it with request
     * code 1. The answer arrives in onRequestPermissionsResult. Below M the permission is granted
     * at install time, so true is stored at once.
     */
    public BroadcastReceiver requestPermission = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    SharedPreferencesTRT.savePermissionRequest(MyFavoriteDetailListsActivity.this, true);
                } else {
                    ActivityCompat.requestPermissions(MyFavoriteDetailListsActivity.this, new
                            String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            } else {
                SharedPreferencesTRT.savePermissionRequest(MyFavoriteDetailListsActivity.this, true);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_lists_detail_list_drawer_layout);

        // Registered for the activity's whole lifetime and unregistered in onDestroy.
        registerReceiver(requestPermission, new IntentFilter("REQUEST_PERMISSION"));

        itemID = getIntent().getStringExtra("id");
        if (itemID == null) {
            itemID = "";
        }
        // The timer singleton outlives this screen. The bar's maximum is always set, but progress
        // and the timer's view reference are only set while counterFlag is on, so the timer can
        // update this bar.
        ProgressBar progBar = findViewById(R.id.timer_counter_progress);
        ParentZoneTimer timerObj = ParentZoneTimer.getInstance();
        progBar.setMax(timerObj.getMaxTime());
        if (ParentZoneTimer.counterFlag) {
            progBar.setProgress(timerObj.getTime());
            timerObj.setReference(progBar,this);
        }

        rv = findViewById(R.id.history_rv);
        backButton = findViewById(R.id.my_lists_detail_back);
        thumbImage = findViewById(R.id.my_lists_detail_thumb_image);
        loadingProgress = findViewById(R.id.my_lists_loading);
        bottom_tab_parent_text = findViewById(R.id.bottom_tab_parent_text);
        bottom_tab_contest_text = findViewById(R.id.bottom_tab_contest_text);
        main_header = findViewById(R.id.my_lists_detail_header);
        innerText = findViewById(R.id.my_lists_detail_inner);
        historyButton = findViewById(R.id.history_btn);
        main_search_btn = findViewById(R.id.my_lists_detail_search);

        main_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search opens only when the search option is on and getListOption is false. The
                // final else is reached only with search on and getListOption true.
                if(SharedPreferencesTRT.getSearchOption(MyFavoriteDetailListsActivity.this) && !SharedPreferencesTRT.getListOption(MyFavoriteDetailListsActivity.this)) {
                    if (CheckInternet.isInternetAvailable(getApplicationContext())) {
                        Intent i = new Intent(getApplicationContext(), SearchListActivity.class);
                        startActivity(i);

                    } else {
                        Snackbar snackbar = Snackbar
                                .make(v, "Lütfen Wifi Bağlantınızı Kontrol Ediniz", Snackbar.LENGTH_LONG);
                        View sbView = snackbar.getView();
                        TextView textView = sbView.findViewById(R.id.snackbar_text);
                        textView.setTextColor(Color.YELLOW);
                        snackbar.show();
                    }
                }else if(!SharedPreferencesTRT.getSearchOption(MyFavoriteDetailListsActivity.this)){

                    Snackbar snackbar = Snackbar
                            .make(findViewById(android.R.id.content), "Ayarlardan Arama Seçeneğini Aktif Ediniz", Snackbar.LENGTH_LONG);
                    View sbView = snackbar.getView();
                    TextView textView = sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.YELLOW);
                    snackbar.show();
                }else{
                    Snackbar snackbar = Snackbar
                            .make(findViewById(android.R.id.content), "Ayarlardan Güvenli Mod Seçeneğini Kapatınız", Snackbar.LENGTH_LONG);
                    View sbView = snackbar.getView();
                    TextView textView = sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.YELLOW);
                    snackbar.show();
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When getListOption is false, return to MyFavoriteListsActivity if ActivityStore
                // still holds lists. Otherwise restart from SplashActivity when online, or just
                // close when offline. When it is true, go to SafeZoneActivity.
                if (!SharedPreferencesTRT.getListOption(MyFavoriteDetailListsActivity.this)) {
                    ActivityStore aStore = ActivityStore.getInstance(getApplicationContext());
                    if (aStore.getListItemList() != null && aStore.getListItemList().size() > 0) {
                        Intent i = new Intent(getApplicationContext(), MyFavoriteListsActivity.class);
                        startActivity(i);
                        finish();
                    } else {
                        if (CheckInternet.isInternetAvailable(getApplicationContext())) {
                            Intent i = new Intent(getApplicationContext(), SplashActivity.class);
                            startActivity(i);
                            finish();
                        } else {
                            finish();
                        }
                    }

                }else{
                    Intent i = new Intent(getApplicationContext(), SafeZoneActivity.class);
                    startActivity(i);
                    finish();
                }

            }
        });

        historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same getListOption gate as search. The caller is tagged with extra "from" =
                // "FavDetailList".
                if (!SharedPreferencesTRT.getListOption(MyFavoriteDetailListsActivity.this)) {
                    if (CheckInternet.isInternetAvailable(getApplicationContext())) {
                        Intent i = new Intent(MyFavoriteDetailListsActivity.this, RecentlyViewedListActivity.class);
                        i.putExtra("from", "FavDetailList");
                        startActivity(i);
                        overridePendingTransition(R.anim.trans_right_in, R.anim.slide_out_up);
                        finish();
                    } else {
                        Snackbar snackbar = Snackbar
                                .make(v, "Lütfen Wifi Bağlantınızı Kontrol Ediniz", Snackbar.LENGTH_LONG);
                        View sbView = snackbar.getView();
                        TextView textView = sbView.findViewById(R.id.snackbar_text);
                        textView.setTextColor(Color.YELLOW);
                        snackbar.show();
                    }
                }else{
                    Snackbar snackbar = Snackbar
                            .make(findViewById(android.R.id.content), "Ayarlardan Güvenli Mod Seçeneğini Kapatınız", Snackbar.LENGTH_LONG);
                    View sbView = snackbar.getView();
                    TextView textView = sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.YELLOW);
                    snackbar.show();
                }
            }
        });

        // A fixed size lets RecyclerView skip re-measuring itself when items change.
        rv.setHasFixedSize(true);
        int rvSpan;
        // With a HORIZONTAL staggered grid the span count is the number of rows. A smallest width
        // of 411dp gives 1 row, and 800dp gives 2.
        int screenWidth = getResources().getConfiguration().smallestScreenWidthDp;
        if (screenWidth < 600) {
            rvSpan = 1;
        } else {
            rvSpan = 2;
        }
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(rvSpan, StaggeredGridLayoutManager.HORIZONTAL);
        rv.setLayoutManager(mLayoutManager);
        // Both labels are added once per onCreate and shared by every adapter created here.
        actionList.add("CİHAZIMA İNDİR");
        actionList.add("FAVORİLERİME EKLE");

        // "FAVORITES" and "DOWNLOADS" are matched ignoring case; any other non-null value builds
        // no list but still hides the loader, and null selects the server fetch.
        String type = getIntent().getStringExtra("LOCAL");
        if (type != null) {

            if (type.equalsIgnoreCase("FAVORITES")) {
                thumbImage.setImageResource(R.drawable.fav_selected_icon);
                thumbImage.setBackgroundResource(R.drawable.circle);
                TinyDB tinydb = new TinyDB(getApplicationContext());
                // Every stored favorite is shown as favorite with download status reset to 0,
                // until a matching downloads entry overrides that status below.
                ArrayList<Object> videoArrayList = tinydb.getListObject("favorites", VideoItem.class);
                ArrayList<VideoItem> itemsForFav = new ArrayList<VideoItem>();
                for (int i = 0; i < videoArrayList.size(); i++) {
                    ((VideoItem) videoArrayList.get(i)).setIsFavorite(true);
                    ((VideoItem) videoArrayList.get(i)).setDownloadStatus(0);
                    itemsForFav.add((VideoItem) videoArrayList.get(i));
                }

                ArrayList<Object> dlItemsArrayList = tinydb.getListObject("downloads", VideoItem.class);

                // Nested scan by id; the first matching download wins because of the break.
                // Example: favorite "a" with a downloads entry "a" at status 2 is shown with
                // status 2, while a favorite absent from downloads keeps 0.
                for (int i = 0; i < itemsForFav.size(); i++) {
                    for (int j = 0; j < dlItemsArrayList.size(); j++) {
                        if (((VideoItem) dlItemsArrayList.get(j)).getId().equals(itemsForFav.get(i).getId())) {
                            itemsForFav.get(i).setDownloadStatus(((VideoItem) dlItemsArrayList.get(j)).getDownloadStatus());
                            break;
                        }
                    }
                }
                main_header.setText("FAVORİLERİM");
                // Here the count comes from the list size, unlike downloads mode, which uses
                // counter so deletions can lower it.
                innerText.setText(itemsForFav.size() + " VİDEO");
                listDetailItem = new ListDetailItem();
                listDetailItem.setVideos(itemsForFav);
                // Passes innerText so the adapter can change the count text itself; favorites mode
                // uses adapter mode 0.
                adapter = new MyFavoriteDetailListAdapter(actionList, itemsForFav, MyFavoriteDetailListsActivity.this, 0, innerText, "");
                adapter.setHasStableIds(true);
                adapter.setCallback(MyFavoriteDetailListsActivity.this);
                rv.setAdapter(adapter);

            } else if (type.equalsIgnoreCase("DOWNLOADS")) {

                thumbImage.setImageResource(R.drawable.download_bg_icon);
                thumbImage.setBackgroundResource(R.drawable.circle);
                // Reset before counting, because downloadDeleted decrements from this value.
                counter = 0;

                TinyDB tinydb = new TinyDB(getApplicationContext());
                ArrayList<Object> videoArrayList = tinydb.getListObject("downloads", VideoItem.class);
                ArrayList<VideoItem> itemsForDl = new ArrayList<VideoItem>();

                // Offline, only entries with status 2 are listed; online, every entry with a
                // non-zero status is. Example: stored statuses 0, 1, 2 give one row offline and
                // two online, and counter matches.
                if (!CheckInternet.isInternetAvailable(getApplicationContext())) {
                    for (int i = 0; i < videoArrayList.size(); i++) {
                        if (((VideoItem) videoArrayList.get(i)).getDownloadStatus() == 2) {
                            ((VideoItem) videoArrayList.get(i)).setDownloadStatus(2);
                            ((VideoItem) videoArrayList.get(i)).setIsFavorite(false);
                            itemsForDl.add((VideoItem) videoArrayList.get(i));
                            counter++;
                        }
                    }
                } else {
                    for (int i = 0; i < videoArrayList.size(); i++) {
                        if(((VideoItem) videoArrayList.get(i)).getDownloadStatus() != 0) {
                            ((VideoItem) videoArrayList.get(i)).setDownloadStatus(((VideoItem) videoArrayList.get(i)).getDownloadStatus());
                            ((VideoItem) videoArrayList.get(i)).setIsFavorite(false);
                            itemsForDl.add((VideoItem) videoArrayList.get(i));
                            counter++;
                        }
                    }
                }

                // Copies the stored favorite flag as it is, unlike the server list, which sets
                // true on any id match; a video missing from favorites keeps the false set above.
                ArrayList<Object> favItemsArrayList = tinydb.getListObject("favorites", VideoItem.class);

                for (int i = 0; i < itemsForDl.size(); i++) {
                    for (int j = 0; j < favItemsArrayList.size(); j++) {
                        if (((VideoItem) favItemsArrayList.get(j)).getId().equals(itemsForDl.get(i).getId())) {
                            itemsForDl.get(i).setIsFavorite(((VideoItem) favItemsArrayList.get(j)).isFavorite());
                            break;
                        }
                    }
                }

                main_header.setText("İNDİRİLENLER");
                // Uses counter, so later deletions reported through downloadDeleted stay in step
                // with this text.
                innerText.setText(counter + " VİDEO");

                listDetailItem = new ListDetailItem();
                listDetailItem.setVideos(itemsForDl);
                // Downloads mode uses adapter mode 1.
                adapter = new MyFavoriteDetailListAdapter(actionList, itemsForDl, MyFavoriteDetailListsActivity.this, 1, innerText, "");
                adapter.setHasStableIds(true);
                adapter.setCallback(MyFavoriteDetailListsActivity.this);
                rv.setAdapter(adapter);

                // Checked again after the list is built, so the offline warning appears over the
                // already filtered list.
                if (!CheckInternet.isInternetAvailable(getApplicationContext())) {
                    Snackbar snackbar = Snackbar
                            .make(findViewById(android.R.id.content), "Lütfen Wifi Bağlantınızı Kontrol Ediniz", Snackbar.LENGTH_LONG);
                    View sbView = snackbar.getView();
                    TextView textView = sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.YELLOW);
                    snackbar.show();
                }
            }

            // Both local modes finish synchronously, so the loader is hidden here rather than in a
            // task.
            loadingProgress.setVisibility(View.GONE);
        } else {
            thumbImage.setImageResource(R.drawable.clipups_selected);
            main_header.setText("EĞLENCELİK");
            // The loader stays visible until onPostExecute hides it.
            getListDetail = new getListDetailData().execute();
        }

        // Must run before setTabStyles, which sets fonts on the parent lock views that this method
        // looks up; reversing the order would leave those fields null.
        setParentalControls();

        setTabStyles();

        // When the lock option is set, a full-screen overlay is shown and its frame animation
        // started.
        if (SharedPreferencesTRT.getLockOption(this)) {
            RelativeLayout appLockBg = findViewById(R.id.app_lock_bg);
            appLockBg.setVisibility(View.VISIBLE);
            ImageView lock_anim = findViewById(R.id.lock_anim);
            lock_anim.setBackgroundResource(R.drawable.sleep);
            AnimationDrawable lock_animation = (AnimationDrawable) lock_anim.getBackground();
            lock_animation.start();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-attaches the shared timer to this screen's bar on every resume, since another
        // activity may have taken the timer's view reference in the meantime.
        ProgressBar progBar = findViewById(R.id.timer_counter_progress);
        ParentZoneTimer timerObj = ParentZoneTimer.getInstance();
        progBar.setMax(timerObj.getMaxTime());
        if (ParentZoneTimer.counterFlag) {
            progBar.setProgress(timerObj.getTime());
            timerObj.setReference(progBar,this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the fetch from delivering results into a destroyed activity.
        if (getListDetail != null) {
            getListDetail.cancel(true);
        }
        // The adapter's downloadReceiver is unregistered here whenever one is set.
        if (adapter != null && adapter.downloadReceiver != null) {
            unregisterReceiver(adapter.downloadReceiver);
        }
        if (requestPermission != null) {
            unregisterReceiver(requestPermission);
        }
    }

    /**
     * The system back action is consumed and does nothing; leaving goes through backButton, the
     * tabs or the parent lock.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles results for request code 1. Each of the three optional extras updates the first
        // video whose id matches and then refreshes the adapter: "downId" sets download status 1,
        // "favIdAdd" marks it favorite, and "favIdRmv" unmarks it.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String downId = data.getStringExtra("downId");
                if (downId != null) {
                    for (int i = 0; i < listDetailItem.getVideos().size(); i++) {
                        if (listDetailItem.getVideos().get(i).getId().equals(downId)) {
                            listDetailItem.getVideos().get(i).setDownloadStatus(1);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
                final String favIdAdd = data.getStringExtra("favIdAdd");
                if (favIdAdd != null) {
                    for (int i = 0; i < listDetailItem.getVideos().size(); i++) {
                        if (listDetailItem.getVideos().get(i).getId().equals(favIdAdd)) {
                            listDetailItem.getVideos().get(i).setIsFavorite(true);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
                final String favIdRmv = data.getStringExtra("favIdRmv");
                if (favIdRmv != null) {
                    for (int i = 0; i < listDetailItem.getVideos().size(); i++) {
                        if (listDetailItem.getVideos().get(i).getId().equals(favIdRmv)) {
                            listDetailItem.getVideos().get(i).setIsFavorite(false);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void settingsButtonPressed() {
        // Works like the parent tab but also sets fromMsg, so a correct code leads to
        // SettingsActivity. The challenge text joins the four values with ", " and then drops the
        // trailing two characters, so values 3, 7, 1, 9 read "3, 7, 1, 9". At least four items are
        // needed from generateNumbers.
        if(!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            passList.clear();
            passList = gen.generateNumbers();
            String str = "";
            for (int i = 0; i < 4; i++) {
                str += passList.get(i).getValues() + ", ";
            }
            str = str.substring(0, str.length() - 2);
            parent_lock_pass_text.setText(str);
            mDrawerLayout.openDrawer(Gravity.RIGHT);
            // The drawer is locked closed at rest, so it is unlocked only while opened from here
            // or from the tab.
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            fromMsg = true;
        }
    }

    @Override
    public void downloadCompleted() {

    }

    @Override
    public void downloadDeleted() {
        // Keeps the downloads header count equal to the rows left after the adapter removes one.
        counter = counter-1;
        innerText.setText(counter + " VİDEO");
    }

    /**
     * Fetches the list for itemID off the main thread and merges local favorites and downloads
     * into it before building the adapter.
     */
    private class getListDetailData extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // An empty id ends the screen; cancelling here means AsyncTask calls onCancelled
            // instead of onPostExecute.
            if (itemID.equalsIgnoreCase("")) {
                finish();
                cancel(true);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Without a stored token the app enrolls first; if enrollment fails the activity is
            // finished, and the list is fetched only with a token or after a successful
            // enrollment.
            boolean enrolled = false;
            ServerConnection conn = new ServerConnection();
            String token = SharedPreferencesTRT.getToken(MyFavoriteDetailListsActivity.this);
            if (token == null) {
                enrolled = conn.enrollOperation(getResources().getString(R.string.url) + getResources().getString(R.string.enroll), MyFavoriteDetailListsActivity.this);
                if (!enrolled) {
                    finish();
                }
            }
            if (token != null || enrolled) {
                listDetailItem = conn.getListDetailList(itemID, getResources().getString(R.string.new_base_url) + getResources().getString(R.string.homepage), MyFavoriteDetailListsActivity.this);
                // A null result is taken as needing a fresh enrollment: on success this activity
                // is started again, and on failure it just finishes.
                if (listDetailItem == null) {
                    boolean result = conn.enrollOperation(getResources().getString(R.string.url) + getResources().getString(R.string.enroll), MyFavoriteDetailListsActivity.this);
                    if (result) {
                        Intent i = new Intent(getApplicationContext(), MyFavoriteDetailListsActivity.class);
                        startActivity(i);
                        finish();
                    } else {
                        finish();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The loader is hidden whether or not the fetch produced a list.
            loadingProgress.setVisibility(View.GONE);
            if (listDetailItem != null && listDetailItem.getVideos() != null) {
                innerText.setText(listDetailItem.getVideos().size() + " VİDEO");
                TinyDB tinydb = new TinyDB(getApplicationContext());
                ArrayList<Object> videoArrayListOfFavorites = tinydb.getListObject("favorites", VideoItem.class);
                // A server video whose id is in the stored favorites is marked favorite; the first
                // match ends the inner scan.
                for (int i = 0; i < listDetailItem.getVideos().size(); i++) {
                    for (int j = 0; j < videoArrayListOfFavorites.size(); j++) {
                        if (((VideoItem) videoArrayListOfFavorites.get(j)).getId().equals(listDetailItem.getVideos().get(i).getId())) {
                            listDetailItem.getVideos().get(i).setIsFavorite(true);
                            break;
                        }
                    }
                }
                ArrayList<Object> videoArrayListOfDownloads = tinydb.getListObject("downloads", VideoItem.class);
                // Download status is copied from the first stored download with the same id;
                // videos absent from downloads keep the status the server gave them.
                for (int i = 0; i <listDetailItem.getVideos().size();i++) {
                    for (int j=0;j < videoArrayListOfDownloads.size() ;j++){
                        if (((VideoItem) videoArrayListOfDownloads.get(j)).getId().equals(listDetailItem.getVideos().get(i).getId())){
                            listDetailItem.getVideos().get(i).setDownloadStatus(((VideoItem) videoArrayListOfDownloads.get(j)).getDownloadStatus());
                            break;
                        }
                    }
                }
                Log.e("SIZE",listDetailItem.getVideos().size()+"");
                // The server list uses adapter mode 2 and shares listDetailItem's video list, so
                // onActivityResult updates reach the adapter's rows.
                adapter = new MyFavoriteDetailListAdapter(actionList, listDetailItem.getVideos(), MyFavoriteDetailListsActivity.this, 2, innerText, "");
                adapter.setHasStableIds(true);
                adapter.setCallback(MyFavoriteDetailListsActivity.this);
                rv.setAdapter(adapter);

            }
        }
    }

    /**
     * Loads two typefaces from assets on each call and applies them to the header, tab and parent
     * lock views; those views must already be assigned by setParentalControls.
     */
    public void setTabStyles() {
        Typeface mainFonts = Typeface.createFromAsset(getAssets(), "fonts/ClassicComic.otf");
        Typeface mainFontsBold = Typeface.createFromAsset(getAssets(), "fonts/ClassicComic-Bold.otf");
        bottom_tab_parent_text.setTypeface(mainFonts);
        bottom_tab_contest_text.setTypeface(mainFonts);
        main_header.setTypeface(mainFontsBold);
        innerText.setTypeface(mainFonts);
        parent_lock_header.setTypeface(mainFonts);
        parent_lock_main.setTypeface(mainFonts);
        parent_lock_pass_text.setTypeface(mainFonts);
        parent_lock_pass_one.setTypeface(mainFonts);
        parent_lock_pass_two.setTypeface(mainFonts);
        parent_lock_pass_three.setTypeface(mainFonts);
        parent_lock_pass_four.setTypeface(mainFonts);
        parent_lock_pass_one.setTypeface(mainFonts);
        parent_lock_pass_two.setTypeface(mainFonts);
        parent_lock_pass_three.setTypeface(mainFonts);
        parent_lock_pass_four.setTypeface(mainFonts);
        key_1.setTypeface(mainFonts);
        key_2.setTypeface(mainFonts);
        key_3.setTypeface(mainFonts);
        key_4.setTypeface(mainFonts);
        key_5.setTypeface(mainFonts);
        key_6.setTypeface(mainFonts);
        key_7.setTypeface(mainFonts);
        key_8.setTypeface(mainFonts);
        key_9.setTypeface(mainFonts);
        key_0.setTypeface(mainFonts);
        parent_lock_cancel.setTypeface(mainFonts);
    }

    /**
     * Wires the parent lock drawer. It starts locked closed so a swipe cannot open it, is unlocked
     * only when opened by the parent tab or settingsButtonPressed, and is locked again in
     * onDrawerClosed.
     */
    public void setParentalControls() {
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        //Get Bottom Tab IDs
        bottom_tab_parent_text = findViewById(R.id.bottom_tab_parent_text);
        bottom_tab_parent_btn = findViewById(R.id.bottom_tab_parent_btn);
        bottom_tab_contest_text = findViewById(R.id.bottom_tab_contest_text);
        bottom_tab_contest_btn = findViewById(R.id.bottom_tab_contest_btn);
        // Get Parent Views IDs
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
        // Starts each screen with no typed digits.
        writtenPasslist.clear();
        // Create Password Generator
        gen = new RandomPassGenerator();
        passList = new ArrayList<RandomPassGenerator.RandomPassItem>();

        // Add Click Listeners to Tabs
        bottom_tab_parent_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new challenge is made only while the drawer is closed, so tapping the tab
                // again cannot swap the code the user is reading.
                if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    passList.clear();
                    passList = gen.generateNumbers();
                    String str = "";
                    for (int i = 0; i < 4; i++) {
                        str += passList.get(i).getValues() + ", ";
                    }
                    str = str.substring(0, str.length() - 2);
                    parent_lock_pass_text.setText(str);
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                }
            }
        });

        bottom_tab_contest_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens SelectProgramActivity with a fade, without finishing this screen.
                Intent i = new Intent(getApplicationContext(), SelectProgramActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // Add Drawer Listener
        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                //Do Nothing
            }

            // Closing the drawer by any route re-locks it, clears all four slots and both lists,
            // and resets fromMsg, so the next opening starts from an empty entry.
            @Override
            public void onDrawerClosed(View drawerView) {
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
                fromMsg = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // Add Click Listeners to Num Values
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
        parent_lock_pass_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Delete removes only the last typed digit and restores its white underline; with
                // nothing typed it does nothing.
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

        parent_lock_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closing triggers onDrawerClosed, which does the reset.
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
            }
        });
    }

    /**
     * Binds one keypad view to its digit; taps after four digits are ignored, so setPassNumToText
     * never sees a fifth.
     */
    public void setNumPadListener(TextView _btn, final int _num) {
        _btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (writtenPasslist.size() < 4) {
                    setPassNumToText(_num);
                }
            }
        });
    }

    /**
     * Fills the next empty slot according to how many digits are already typed; a background of 0
     * removes the slot's underline. The fourth digit triggers the check against passList.
     */
    public void setPassNumToText(int num) {
        if (writtenPasslist.size() == 0) {
            parent_lock_pass_one_under.setBackgroundResource(0);
            parent_lock_pass_one.setText(num + "");
            writtenPasslist.add(new RandomPassGenerator.RandomPassItem(0, num, ""));
        } else if (writtenPasslist.size() == 1) {
            parent_lock_pass_two_under.setBackgroundResource(0);
            parent_lock_pass_two.setText(num + "");
            writtenPasslist.add(new RandomPassGenerator.RandomPassItem(1, num, ""));
        } else if (writtenPasslist.size() == 2) {
            parent_lock_pass_three_under.setBackgroundResource(0);
            parent_lock_pass_three.setText(num + "");
            writtenPasslist.add(new RandomPassGenerator.RandomPassItem(2, num, ""));
        } else if (writtenPasslist.size() == 3) {
            parent_lock_pass_four_under.setBackgroundResource(0);
            parent_lock_pass_four.setText(num + "");
            writtenPasslist.add(new RandomPassGenerator.RandomPassItem(3, num, ""));
            // Compares getKey of each typed item with the challenge item at the same index. The
            // first mismatch clears all slots and the typed list and swings the input row.
            // Reaching index 3 without a mismatch means all four matched. Example: with a mismatch
            // at index 1 the entry resets and indices 2 and 3 are never checked.
            for (int i = 0; i < 4; i++) {
                if (writtenPasslist.get(i).getKey() != passList.get(i).getKey()) {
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
                    break;
                } else if (i == 3) {

                    // fromMsg decides the target. Either way this screen finishes after starting
                    // it.
                    if(!fromMsg) {
                        Intent intentObj = new Intent(getApplicationContext(), ParentZoneActivity.class);
                        startActivity(intentObj);
                        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                        finish();
                    }else{
                        Intent intentObj = new Intent(getApplicationContext(), SettingsActivity.class);
                        startActivity(intentObj);
                        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                        finish();
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 is the one sent by the requestPermission receiver.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                // The result array is empty when the request was interrupted
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    SharedPreferencesTRT.savePermissionRequest(MyFavoriteDetailListsActivity.this, true);
                } else {
                    SharedPreferencesTRT.savePermissionRequest(MyFavoriteDetailListsActivity.this, false);
                }
                return;
            }

        }
    }
}
