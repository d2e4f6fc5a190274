/*
 * Runs a search screen for videos: the typed text goes to a server search in a background task,
 * and the answer is merged with locally stored favorites and downloads before a new adapter is
 * attached. Three or more typed characters fetch a suggestion list, while the Enter key or the
 * search button fetch the full result list; each new request cancels the task held in
 * getSearchlist, and keyword carries the query from the listeners to the task. A right-side drawer
 * acts as a parental lock: it shows four generated values and takes a four-digit answer on a
 * number pad, opening the parent area or settings when all four match. A broadcast receiver
 * registered in onCreate and released in onDestroy asks for storage write permission and records
 * the outcome.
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
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.soltalia.videoapp.adapter.SearchListAdapter;
import com.soltalia.videoapp.connection.ServerConnection;
import com.soltalia.videoapp.item.VideoItem;
import com.soltalia.videoapp.utility.CheckInternet;
import com.soltalia.videoapp.utility.ParentZoneTimer;
import com.soltalia.videoapp.utility.RandomPassGenerator;
import com.soltalia.videoapp.utility.SharedPreferencesTRT;
import com.soltalia.videoapp.utility.TinyDB;

import java.util.ArrayList;

/**
 * Implements the adapter callback so that a settings press inside a list row can open the parental
 * lock drawer.
 */
public class SearchListActivity extends AppCompatActivity implements SearchListAdapter.SearchListAdapterCallback {

    private static final String TAG = "SearchListActivity";
    public EditText editText;
    public ImageButton deleteBtn;
    public ImageButton searchBtn;
    public LinearLayout backImage;
    public TextView backText;
    public LinearLayout bottom_tab_parent_btn;
    public TextView bottom_tab_parent_text;
    public LinearLayout bottom_tab_contest_btn;
    public TextView bottom_tab_contest_text;
    public RecyclerView rv;
    public RecyclerView srv;
    public ProgressBar progressBar;
    /**
     * Rows of the current search, held as Object and cast to VideoItem wherever they are read;
     * each finished search replaces the list, and it stays null until the first search returns
     * one.
     */
    public ArrayList<Object> searchList;
    public SearchListAdapter adapter;
    /**
     * Picks which list the next finished search fills: true for the suggestion list srv, false for
     * the full result grid rv. It is read in onPostExecute.
     */
    public boolean isSuggestion = false;
    public LinearLayout backButton;
    /**
     * Digits typed on the lock number pad, in order; it holds zero to four entries, and its size
     * picks the next slot to fill or clear.
     */
    public ArrayList<RandomPassGenerator.RandomPassItem> writtenPasslist = new ArrayList<>();
    /**
     * Latest search task, kept so that a new request, a too-short query or onDestroy can cancel
     * it.
     */
    public AsyncTask getSearchlist;
    /**
     * Two action labels handed to every adapter built in onPostExecute.
     */
    private ArrayList<String> actionList = new ArrayList<String>() {
    };
    /**
     * Query shared by the listeners and the background task; each listener sets it before starting
     * a task.
     */
    public String keyword = "";

    public Button parent_lock_cancel;
    public TextView parent_lock_main;
    public TextView parent_lock_header;
    public TextView parent_lock_pass_text;
    public TextView parent_lock_pass_one;
    public TextView parent_lock_pass_two;
    public TextView parent_lock_pass_three;
    public TextView parent_lock_pass_four;
    public View parent_lock_pass_one_under;
    public View parent_lock_pass_two_under;
    public View parent_lock_pass_three_under;
    public View parent_lock_pass_four_under;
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
    private RandomPassGenerator gen;
    /**
     * The four generated items of the current lock challenge; they are replaced each time the
     * drawer is opened and compared by position with writtenPasslist.
     */
    private ArrayList<RandomPassGenerator.RandomPassItem> passList;
    public DrawerLayout mDrawerLayout;
    public LinearLayout parent_lock_written_area;
    private Animation mAnimation;
    /**
     * True when the lock drawer was opened from a list row's settings press rather than the bottom
     * tab. It decides whether a correct answer leads to SettingsActivity or ParentZoneActivity,
     * and it is reset when the drawer closes.
     */
    public boolean fromMsg = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_list_drawer_layout);

        // Registered at creation so the receiver exists for the whole life of the activity;
        // onDestroy unregisters it.
        registerReceiver(requestPermission, new IntentFilter("REQUEST_PERMISSION"));

        /*NOTE CASUAL TIMER DEFINITION*/
        ProgressBar timerProgress = findViewById(R.id.timer_counter_progress);
        // The timer is one shared instance. Its maximum always sizes the bar, but only while
        // counterFlag is set is the current time shown and the bar and this activity handed to the
        // timer.
        ParentZoneTimer timer = ParentZoneTimer.getInstance();
        timerProgress.setMax(timer.getMaxTime());
        if (ParentZoneTimer.counterFlag) {
            timerProgress.setProgress(timer.getTime());
            timer.setReference(timerProgress, SearchListActivity.this);
        }

        progressBar = findViewById(R.id.search_loading);
        editText = findViewById(R.id.search_box);
        deleteBtn = findViewById(R.id.search_delete_btn);
        searchBtn = findViewById(R.id.search_icon_btn);
        backImage = findViewById(R.id.search_back_container);
        backButton = findViewById(R.id.search_back_container);
        backText = findViewById(R.id.search_back_text);
        bottom_tab_parent_text = findViewById(R.id.bottom_tab_parent_text);
        bottom_tab_contest_text = findViewById(R.id.bottom_tab_contest_text);
        rv = findViewById(R.id.search_rv);
        srv = findViewById(R.id.suggestion_rv);
        rv.setHasFixedSize(true);
        int spanCount;
        // The grid scrolls horizontally, so the span count is the number of rows: a phone 360dp
        // wide gets one row, and a screen 600dp or wider gets two.
        if (getResources().getConfiguration().smallestScreenWidthDp < 600) {
            spanCount = 1;
        } else {
            spanCount = 2;
        }
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.HORIZONTAL);

        rv.setLayoutManager(mLayoutManager);
        // Suggestions use a plain vertical list.
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(getApplicationContext());
        srv.setLayoutManager(mLayoutManager2);

        actionList.add("CİHAZIMA İNDİR");
        actionList.add("FAVORİLERİME EKLE");

        // Replaces a lowercase "i" with the Turkish dotted capital "İ"
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Each character maps to exactly one character, so the output has the same length
                // as the source range; typing "film", for example, yields "fİlm". keep stays true
                // when no "i" was found, and returning null tells the framework to accept the
                // source unchanged.
                StringBuilder builder = new StringBuilder(end - start);
                boolean keep = true;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);

                    if (Character.toString(c).equals("i")) {
                        keep = false;
                        builder.append("İ");
                    } else {
                        builder.append(Character.toString(c));
                    }
                }
                if (keep)
                    return null;
                else {
                    // Because the lengths match, span offsets copied from a Spanned source still
                    // point at the same characters.
                    if (source instanceof Spanned) {
                        SpannableString sp = new SpannableString(builder);
                        TextUtils.copySpansFrom((Spanned) source, start, end, null, sp, 0);
                        return sp;
                    } else {
                        return builder;
                    }
                }
            }
        };
        editText.setFilters(new InputFilter[]{inputFilter});

        // IME_FLAG_NO_EXTRACT_UI stops the keyboard from switching to a full-screen editor in
        // landscape; the Enter key itself is handled by the key listener below.
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter runs a full search, so one press does not fire twice.
                // Returning true consumes the event, while other keys return false and reach the
                // EditText as usual.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {

                    // Cancelling the running task keeps its onPostExecute from later replacing the
                    // list with an older answer.
                    if (getSearchlist != null) {
                        getSearchlist.cancel(true);
                    }

                    keyword = editText.getText().toString();

                    if (CheckInternet.isInternetAvailable(getApplicationContext())) {
                        getSearchlist = new getSearchResults().execute();
                        // isSuggestion is set after execute(), but onPostExecute runs later on the
                        // UI thread and so reads the value set here.
                        isSuggestion = false;
                    } else {
                        // Without a connection no task is started, and the previous one stays
                        // cancelled.
                        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Lütfen WIFI Ayarlarınızı Kontrol Ediniz", Snackbar.LENGTH_LONG);
                        TextView textview = snackbar.getView().findViewById(R.id.snackbar_text);
                        textview.setTextColor(Color.YELLOW);
                        snackbar.show();
                    }

                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs for every edit, including the setText calls made by the delete button and
                // by onPostExecute. A query of three or more characters, such as "abc", starts a
                // suggestion search; "ab" or shorter cancels any search and hides both lists and
                // the spinner.
                keyword = editText.getText().toString();
                if (keyword.length() > 2) {
                    if (getSearchlist != null) {
                        getSearchlist.cancel(true);
                    }

                    if (CheckInternet.isInternetAvailable(getApplicationContext())) {
                        getSearchlist = new getSearchResults().execute();
                        isSuggestion = true;
                    } else {
                        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Lütfen WIFI Ayarlarınızı Kontrol Ediniz", Snackbar.LENGTH_LONG);
                        TextView textview = snackbar.getView().findViewById(R.id.snackbar_text);
                        textview.setTextColor(Color.YELLOW);
                        snackbar.show();
                    }
                } else {
                    if (getSearchlist != null) {
                        getSearchlist.cancel(true);
                    }
                    srv.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                    rv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clears the hint when the box is emptied. onPostExecute sets its no-results hint
                // only after its own setText(""), which is why that hint survives this reset.
                if (s.length() == 0) {
                    editText.setHint("");
                }
            }
        });

        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the box removes any no-results hint.
                editText.setHint("");
            }
        });

        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Does the same as the Enter key, but here the query may have any length,
                // including empty.
                keyword = editText.getText().toString();

                if (getSearchlist != null) {
                    getSearchlist.cancel(true);
                }

                if (CheckInternet.isInternetAvailable(getApplicationContext())) {
                    getSearchlist = new getSearchResults().execute();
                    isSuggestion = false;
                } else {
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Lütfen WIFI Ayarlarınızı Kontrol Ediniz", Snackbar.LENGTH_LONG);
                    TextView textview = snackbar.getView().findViewById(R.id.snackbar_text);
                    textview.setTextColor(Color.YELLOW);
                    snackbar.show();
                }

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        });

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = editText.getText().toString();
                if (str.length() > 0) {
                    // Deletes only the last character and puts the cursor at the new end: "abcd"
                    // becomes "abc" with the cursor at 3. The setText runs the text watcher, so a
                    // remaining text of three or more characters starts a new suggestion search.
                    editText.setText(str.substring(0, str.length() - 1));
                    editText.setSelection(str.length() - 1);
                }
            }
        });

        // backImage and backButton refer to the same view.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // setParentalControls must run before setTabStyles, because it looks up the lock-panel
        // views whose typefaces setTabStyles sets.
        setParentalControls();
        setTabStyles();

        boolean locked = SharedPreferencesTRT.getLockOption(this);

        // When the lock option is saved, an overlay is made visible and its frame animation is
        // started.
        if (locked) {
            RelativeLayout bgLayout = findViewById(R.id.app_lock_bg);
            bgLayout.setVisibility(View.VISIBLE);
            ImageView sleep = findViewById(R.id.lock_anim);
            sleep.setBackgroundResource(R.drawable.sleep);

            AnimationDrawable sleeping = (AnimationDrawable) sleep.getBackground();
            sleeping.start();
        }

        if (adapter != null) {
            if (adapter.downloadReceiver != null) {
                unregisterReceiver(adapter.downloadReceiver);
            }
        }

    }

    @Override
    protected void onDestroy() {

        // Cancelled first so that a running search never posts its result into the views of a
        // destroyed activity.
        if (getSearchlist != null) {
            getSearchlist.cancel(true);
        }

        // Both receivers are unregistered before super.onDestroy. The adapter's download receiver
        // is released only when a search has built an adapter that holds one.
        if (adapter != null) {
            if (adapter.downloadReceiver != null) {
                unregisterReceiver(adapter.downloadReceiver);
            }
        }

        if (requestPermission != null) {
            unregisterReceiver(requestPermission);
        }

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the result of a screen started with request code 1. The returned intent may
        // carry any of three ids, and each is applied to the first row with a matching id before
        // the adapter redraws: downId sets download status 1, favIdAdd sets the favorite flag and
        // favIdRmv clears it.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String id = data.getStringExtra("downId");
                if (id != null) {
                    for (int i = 0; i < searchList.size(); i++) {
                        if (((VideoItem) searchList.get(i)).getId().equals(id)) {
                            ((VideoItem) searchList.get(i)).setDownloadStatus(1);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }

                String favId = data.getStringExtra("favIdAdd");
                if (favId != null) {
                    for (int i = 0; i < searchList.size(); i++) {
                        if (((VideoItem) searchList.get(i)).getId().equals(favId)) {
                            ((VideoItem) searchList.get(i)).setIsFavorite(true);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }

                String favRemId = data.getStringExtra("favIdRmv");
                if (favRemId != null) {
                    for (int i = 0; i < searchList.size(); i++) {
                        if (((VideoItem) searchList.get(i)).getId().equals(favRemId)) {
                            ((VideoItem) searchList.get(i)).setIsFavorite(false);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies the regular asset font to the search box, the tab labels and every lock-panel view.
     * It reads fields filled by setParentalControls, so that method must have run first.
     */
    public void setTabStyles() {
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/ClassicComic.otf");
        Typeface blackTf = Typeface.createFromAsset(getAssets(), "fonts/ClassicComic-Bold.otf");

        editText.setTypeface(tf);

        backText.setTypeface(tf);

        bottom_tab_parent_text.setTypeface(tf);

        bottom_tab_contest_text.setTypeface(tf);

        parent_lock_header.setTypeface(tf);
        parent_lock_main.setTypeface(tf);
        parent_lock_pass_text.setTypeface(tf);

        parent_lock_pass_one.setTypeface(tf);
        parent_lock_pass_two.setTypeface(tf);
        parent_lock_pass_three.setTypeface(tf);
        parent_lock_pass_four.setTypeface(tf);

        parent_lock_pass_one.setTypeface(tf);
        parent_lock_pass_two.setTypeface(tf);
        parent_lock_pass_three.setTypeface(tf);
        parent_lock_pass_four.setTypeface(tf);

        key_1.setTypeface(tf);
        key_2.setTypeface(tf);
        key_3.setTypeface(tf);
        key_4.setTypeface(tf);
        key_5.setTypeface(tf);
        key_6.setTypeface(tf);
        key_7.setTypeface(tf);
        key_8.setTypeface(tf);
        key_9.setTypeface(tf);
        key_0.setTypeface(tf);

        parent_lock_cancel.setTypeface(tf);
    }

    /**
     * Finds the lock drawer views and wires them up. The drawer stays locked closed so it cannot
     * be swiped open, the parent tab opens it with a fresh challenge, the number pad fills four
     * slots, and closing the drawer resets everything.
     */
    public void setParentalControls() {

        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        bottom_tab_parent_text = findViewById(R.id.bottom_tab_parent_text);
        bottom_tab_parent_btn = findViewById(R.id.bottom_tab_parent_btn);

        bottom_tab_contest_text = findViewById(R.id.bottom_tab_contest_text);
        bottom_tab_contest_btn = findViewById(R.id.bottom_tab_contest_btn);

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
        // Each run of this setup starts from an empty answer and a new generator.
        writtenPasslist.clear();
        gen = new RandomPassGenerator();
        passList = new ArrayList<>();

        bottom_tab_parent_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when the drawer is closed, so a repeated tap does not replace a
                // challenge the user is still answering.
                if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {

                    passList.clear();
                    passList = gen.generateNumbers();

                    String selection = "";

                    // The challenge shows exactly four generated values joined by ", ". The loop
                    // leaves a trailing ", ", which the substring removes, so values A, B, C and D
                    // appear as "A, B, C, D".
                    for (int i = 0; i < 4; i++) {
                        selection += passList.get(i).getValues() + ", ";
                    }

                    selection = selection.substring(0, selection.length() - 2);

                    parent_lock_pass_text.setText(selection);
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                    // The drawer is unlocked while open so the user can swipe it shut;
                    // onDrawerClosed locks it again.
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                }
            }
        });

        bottom_tab_contest_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the program selection screen with a fade, without finishing this activity.
                Intent intent = new Intent(getApplicationContext(), SelectProgramActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        //Let's set our drawer layout behavior to use our custom listener
        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Every way of closing, whether the cancel button or a swipe, ends here. It
                // relocks the drawer, clears all four slots and their underlines, forgets the
                // challenge and the typed digits, and resets fromMsg so the next opening defaults
                // to the parent area.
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
                // Removes the most recent digit according to the current size. With three digits
                // typed, the third slot is cleared and index 2 removed; with none typed, nothing
                // happens.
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
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
            }
        });

    }

    /**
     * Each pad key adds its digit only while fewer than four are typed, so writtenPasslist never
     * grows past four entries.
     */
    public void setNumPadListener(TextView textV, final int key) {
        textV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (writtenPasslist.size() < 4) {
                    setPassNumToText(key);
                }
            }
        });
    }

    /**
     * The list size picks the slot: the digit is shown in it and its underline background is
     * removed. Only the fourth digit triggers the check.
     */
    public void setPassNumToText(int key) {

        if (writtenPasslist.size() == 0) {
            parent_lock_pass_one_under.setBackgroundResource(0);
            parent_lock_pass_one.setText("" + key);
            writtenPasslist.add(new RandomPassGenerator.RandomPassItem(0, key, ""));
        } else if (writtenPasslist.size() == 1) {
            parent_lock_pass_two_under.setBackgroundResource(0);
            parent_lock_pass_two.setText("" + key);
            writtenPasslist.add(new RandomPassGenerator.RandomPassItem(1, key, ""));
        } else if (writtenPasslist.size() == 2) {
            parent_lock_pass_three_under.setBackgroundResource(0);
            parent_lock_pass_three.setText("" + key);
            writtenPasslist.add(new RandomPassGenerator.RandomPassItem(2, key, ""));
        } else if (writtenPasslist.size() == 3) {
            parent_lock_pass_four_under.setBackgroundResource(0);
            parent_lock_pass_four.setText("" + key);
            writtenPasslist.add(new RandomPassGenerator.RandomPassItem(3, key, ""));

            // Compares each typed digit with the generated item at the same position through
            // getKey. The first mismatch clears all slots, empties the answer, plays the swinging
            // animation on the slot area and stops; for example, generated keys 3,7,1,9 against
            // typed 3,7,2,9 fail at position 2. Position 3 is reached only when positions 0 to 2
            // all matched, and a match there opens the target screen and finishes this activity.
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

                } else {
                    if (i == 3) {

                        // fromMsg, set by settingsButtonPressed, selects SettingsActivity; the
                        // bottom tab path leads to ParentZoneActivity.
                        if (!fromMsg) {
                            Intent intent = new Intent(getApplicationContext(), ParentZoneActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                            finish();
                        } else {
                            Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                            finish();
                        }

                    }
                }
            }
        }
    }

    /**
     * Runs one search. onPreExecute shows the spinner, doInBackground empties the visible list,
     * makes sure a token exists and fetches rows for keyword, and onPostExecute merges local state
     * and builds a new adapter. A cancelled instance never reaches onPostExecute, so only the
     * search started last updates the screen.
     */
    private class getSearchResults extends AsyncTask<Void, Void, ArrayList<Object>> {

        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... arg) {

            // The adapter holds this same list object, so it is cleared and the change announced
            // on the UI thread. The answer below reaches searchList only in onPostExecute, which
            // a cancelled search never runs.
            if (searchList != null) {
                final ArrayList<Object> shownList = searchList;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        shownList.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            ServerConnection sh = new ServerConnection();
            String token = SharedPreferencesTRT.getToken(SearchListActivity.this);
            boolean enrolled = false;
            ArrayList<Object> found = null;

            // With no stored token, enrollment runs first; a failed enrollment finishes the
            // activity and leaves found null.
            if (token == null) {
                enrolled = sh.enrollOperation(getResources().getString(R.string.url) + getResources().getString(R.string.enroll), SearchListActivity.this);
                if (!enrolled) {
                    finish();
                }
            }

            if (token != null || enrolled) {
                // The keyword is percent-encoded before it is appended, so a query with spaces or
                // "İ" still forms a valid URL.
                found = sh.getSearchList(keyword, getResources().getString(R.string.new_base_url) + getResources().getString(R.string.searchResultList) + Uri.encode(keyword), SearchListActivity.this);

                // A null answer leads to a second enrollment. On success the app restarts at
                // VideoDetailListActivity; on failure the activity just finishes. Either way null
                // is returned and onPostExecute stops early.
                if (found == null) {
                    boolean reEnrolled = sh.enrollOperation(getResources().getString(R.string.url) + getResources().getString(R.string.enroll), SearchListActivity.this);

                    if (reEnrolled) {
                        Intent intent = new Intent(getApplicationContext(), VideoDetailListActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        finish();
                    }
                }
            }

            return found;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {

            // The spinner is hidden before the null check so it does not stay visible when no list
            // came back.
            progressBar.setVisibility(View.GONE);
            searchList = result;

            // The activity is already finishing when no result list could be loaded
            if (searchList == null) {
                return;
            }

            // Marks rows by id: a row also stored under "favorites" is flagged as a favorite, and
            // a row stored under "downloads" takes that stored download status. Each row stops at
            // its first match.
            TinyDB db = new TinyDB(getApplicationContext());
            ArrayList<Object> favList = db.getListObject("favorites", VideoItem.class);

            for (int i = 0; i < searchList.size(); i++) {
                for (int k = 0; k < favList.size(); k++) {
                    if (((VideoItem) favList.get(k)).getId().equals(((VideoItem) searchList.get(i)).getId())) {
                        ((VideoItem) searchList.get(i)).setIsFavorite(true);
                        break;
                    }
                }
            }

            ArrayList<Object> downList = db.getListObject("downloads", VideoItem.class);

            for (int i = 0; i < searchList.size(); i++) {
                for (int k = 0; k < downList.size(); k++) {
                    if (((VideoItem) downList.get(k)).getId().equals(((VideoItem) searchList.get(i)).getId())) {
                        ((VideoItem) searchList.get(i)).setDownloadStatus(((VideoItem) downList.get(k)).getDownloadStatus());
                        break;
                    }
                }
            }

            // Both recycler views are detached first, so only the view chosen below holds the new
            // adapter.
            rv.setAdapter(null);
            srv.setAdapter(null);

            if (editText != null) {
                // An empty answer clears the box and sets a hint. The setText runs the text
                // watcher, which hides both lists and empties the hint, so the hint must be set
                // after it. The chosen list is then shown again below with an empty adapter.
                if (searchList.size() == 0) {
                    editText.setText("");
                    editText.setHint("Hiçbir Sonuç Bulunamadı!");
                }
            }

            // A new adapter is built each time, with stable ids and this activity as the callback
            // for settings presses.
            adapter = new SearchListAdapter(actionList, searchList, isSuggestion, SearchListActivity.this);
            adapter.setHasStableIds(true);
            adapter.setCallback(SearchListActivity.this);

            if (isSuggestion) {
                rv.setVisibility(View.GONE);
                srv.setAdapter(adapter);
                srv.setVisibility(View.VISIBLE);
            } else {
                srv.setVisibility(View.GONE);
                rv.setAdapter(adapter);
                rv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Back presses are ignored; the screen is left through the back container, whose click
     * finishes it.
     */
    @Override
    public void onBackPressed() {
        return;
    }

    /**
     * Runs on a "REQUEST_PERMISSION" broadcast. Below Android 6.0, permissions are granted at
     * install, so true is stored directly. From 6.0 on, a granted permission is stored as true;
     * otherwise the runtime request is shown with request code 1, and the outcome arrives in
     * onRequestPermissionsResult.
     */
    public BroadcastReceiver requestPermission = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    SharedPreferencesTRT.savePermissionRequest(SearchListActivity.this, true);
                } else {
                    // No explanation needed, we can request the permission.
                    ActivityCompat.requestPermissions(SearchListActivity.this, new String[]
                            {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            } else {
                SharedPreferencesTRT.savePermissionRequest(SearchListActivity.this, true);
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when the request is interrupted, counts as denied and stores
        // false.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                SharedPreferencesTRT.savePermissionRequest(SearchListActivity.this, true);
            } else {
                SharedPreferencesTRT.savePermissionRequest(SearchListActivity.this, false);
            }
        }
    }

    @Override
    public void settingsButtonPressed() {
        if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            passList.clear();
            passList = gen.generateNumbers();

            String selection = "";

            for (int i = 0; i < 4; i++) {
                selection += passList.get(i).getValues() + ", ";
            }

            selection = selection.substring(0, selection.length() - 2);

            parent_lock_pass_text.setText(selection);
            mDrawerLayout.openDrawer(Gravity.RIGHT);
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

            fromMsg = true;
        }
    }

}
