/*
 * Backs a RecyclerView of VideoItem cards, each showing a cover, a caption and an icon picked from
 * the item's favorite flag and download status. Tapping a cover records the item in the TinyDB
 * "history" list, opens WatchVideoActivity with the whole list serialized in reverse order, and
 * finishes the hosting activity. The overflow button opens a popup built from the shared
 * actionList, which adds or removes the item in "favorites" or queues a download through
 * DownloadManager. A "DOWNLOAD_MANAGER" broadcast updates the matching item's status, and tapping
 * the progress area pauses that FileDownloader task and drops the item from "downloads". Several
 * paths cast the context to Activity, so it must be one.
 */
package com.soltalia.videoapp.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.FileDownloader;
import com.squareup.picasso.Picasso;
import com.soltalia.videoapp.R;
import com.soltalia.videoapp.WatchVideoActivity;
import com.soltalia.videoapp.item.VideoItem;
import com.soltalia.videoapp.utility.CheckInternet;
import com.soltalia.videoapp.utility.DownloadManager;
import com.soltalia.videoapp.utility.RoundedTransformation;
import com.soltalia.videoapp.utility.SharedPreferencesTRT;
import com.soltalia.videoapp.utility.TinyDB;

import java.util.ArrayList;
import java.util.List;

public class RecentlyViewedAdapter extends RecyclerView.Adapter<RecentlyViewedAdapter.RecentlyViewHolder> {

    /**
     * Backing list for the cards; favorite and download status changes are written into these
     * items in place, and both the popup and the broadcast receiver read it.
     */
    ArrayList<VideoItem> tvShows;
    ArrayList<Object> videos;
    Context context;
    Picasso picasso;
    /**
     * Labels for the popup, shared with the caller and changed in place by showPopUp; its code
     * expects one or two entries, with the download label (when present) at index 0 and the
     * favorite label last.
     */
    ArrayList<String> actionList;
    Typeface tf, tf_bold;
    /**
     * History size at which the oldest entry is dropped before a new one is appended.
     */
    private static final int MAX_HISTORY_DB_COUNT = 30;
    /**
     * Optional listener; only the wifi snackbar's action uses it, and it is null-checked there.
     */
    private RecentlyViewedListAdapterCallback callback;

    public RecentlyViewedAdapter(ArrayList<String> actionList, ArrayList<VideoItem> tvShows, Context context) {
        this.actionList = actionList;
        this.tvShows = tvShows;
        this.context = context;
        tf = Typeface.createFromAsset(context.getAssets(), "fonts/ClassicComic.otf");
        tf_bold = Typeface.createFromAsset(context.getAssets(), "fonts/ClassicComic-Bold.otf");
        TinyDB tinyDB = new TinyDB(context);
        videos = tinyDB.getListObject("favorites", VideoItem.class);
        // From here on, any broadcast with action "DOWNLOAD_MANAGER" reaches downloadReceiver,
        // which redraws this adapter.
        this.context.registerReceiver(downloadReceiver, new IntentFilter("DOWNLOAD_MANAGER"));
        if (picasso != null) {
            Picasso.setSingletonInstance(picasso);
        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecentlyViewHolder onCreateViewHolder(ViewGroup parent,
                                                 int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.history_card_view, parent, false);
        return new RecentlyViewHolder(v);
    }


    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final RecentlyViewHolder trtViewHolder, final int position) {
        // - replace the contents of the view with that element
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Below Lollipop the card's existing background drawable is made fully transparent
            // through its alpha; from Lollipop on the background is replaced by a transparent
            // color.
            trtViewHolder.cv.getBackground().setAlpha(0);
        } else {
            trtViewHolder.cv.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        }
        // An empty cover string shows the local placeholder; any other value is handed to Picasso
        // as an image location.
        if (tvShows.get(position).getCover().equalsIgnoreCase("")) {
            trtViewHolder.image.setImageResource(R.drawable.placeholder);
        } else {
            // Picasso loads asynchronously, applies RoundedTransformation(10, 0), then resizes the
            // result to 750 by 360 before setting it on the card image.
            Picasso.with(context).load(tvShows.get(position).getCover()).transform(new RoundedTransformation(10 , 0)).resize(750, 360).into(trtViewHolder.image);
        }

        // Icon choice: status 2 shows download_bg_icon whether or not the item is a favorite;
        // status 0 shows fav_selected_icon for a favorite and nothing for a non-favorite; any
        // other status hides the icon and shows the progress button. For example, a favorite with
        // status 1 shows only the progress button.
        if (tvShows.get(position).isFavorite()) {
            if (tvShows.get(position).getDownloadStatus() == 0) {
                trtViewHolder.favImage.setVisibility(View.VISIBLE);
                trtViewHolder.progressButton.setVisibility(View.INVISIBLE);
                trtViewHolder.favImage.setBackgroundResource(R.drawable.fav_selected_icon);
            } else if (tvShows.get(position).getDownloadStatus() == 2) {
                trtViewHolder.favImage.setVisibility(View.VISIBLE);
                trtViewHolder.progressButton.setVisibility(View.INVISIBLE);
                trtViewHolder.favImage.setBackgroundResource(R.drawable.download_bg_icon);
            } else {
                trtViewHolder.favImage.setVisibility(View.INVISIBLE);
                trtViewHolder.progressButton.setVisibility(View.VISIBLE);
            }

        } else {
            if (tvShows.get(position).getDownloadStatus() == 0) {
                trtViewHolder.favImage.setVisibility(View.INVISIBLE);
                trtViewHolder.progressButton.setVisibility(View.INVISIBLE);
            } else if (tvShows.get(position).getDownloadStatus() == 2) {
                trtViewHolder.favImage.setVisibility(View.VISIBLE);
                trtViewHolder.progressButton.setVisibility(View.INVISIBLE);
                trtViewHolder.favImage.setBackgroundResource(R.drawable.download_bg_icon);
            } else {
                trtViewHolder.favImage.setVisibility(View.INVISIBLE);
                trtViewHolder.progressButton.setVisibility(View.VISIBLE);
            }
        }

        trtViewHolder.text.setText(tvShows.get(position).getCaption());

        trtViewHolder.text.setTypeface(tf);


        // Each listener captures the position given at bind time; the card's own itemView is
        // passed so the popup anchors inside this card.
        trtViewHolder.moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopUp(trtViewHolder.itemView, tvShows.get(position), position);
            }
        });
        trtViewHolder.image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Reads "history", drops index 0 when the list holds exactly 30 entries, removes
                // entries with this item's id, then appends it, so the newest view is last.
                // Example: 30 entries with this item at index 5 gives 29 after removing index 0,
                // 28 after the id match, and 29 after the append.
                TinyDB tinyDB = new TinyDB(context);
                ArrayList<Object> historyList = tinyDB.getListObject("history", VideoItem.class);
                if (historyList.size() == MAX_HISTORY_DB_COUNT) {
                    historyList.remove(0);
                }
                for (int i = 0; i < historyList.size(); i++) {
                    if (((VideoItem) historyList.get(i)).getId().equals(tvShows.get(position).getId())) {
                        historyList.remove(i);
                    }
                }
                historyList.add(tvShows.get(position));
                tinyDB.putListObject("history", historyList);

                Gson gson = new Gson();
                // The list is sent reversed, so the index is mapped to size - 1 - position; with 5
                // items, position 1 becomes 3 and still points at the same item.
                ArrayList<VideoItem> reversedTvshows = new ArrayList<>();
                for (int i = tvShows.size() - 1; i >= 0; i--) {
                    reversedTvshows.add(tvShows.get(i));
                }
                String json = gson.toJson(reversedTvshows);
                Intent intent = new Intent(context, WatchVideoActivity.class);
                // The "path" extra is only set when the item has one.
                if (tvShows.get(position).getPath() != null) {
                    intent.putExtra("path", tvShows.get(position).getPath());
                }
                intent.putExtra("id", tvShows.get(position).getId());
                intent.putExtra("tvShows", json);
                intent.putExtra("caption", tvShows.get(position).getCaption());
                intent.putExtra("position", tvShows.size() - 1 - position);
                intent.putExtra("from", "History");
                // The context is cast to Activity right after the start call so the list screen
                // can be finished.
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        });

        trtViewHolder.progressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds the first running task with this item's id, pauses it by its download id,
                // removes the first matching entry from "downloads", resets the status to 0 and
                // redraws. The "downloads" list is written back even when no entry matched, and
                // nothing happens if no task has this id.
                List<VideoItem> downloadList = DownloadManager.getInstance(context).getTasks();
                for (int i = 0; i < downloadList.size(); i++) {
                    if (downloadList.get(i).getId().equals(tvShows.get(position).getId())) {
                        FileDownloader.getImpl().pause(downloadList.get(i).getDownloadId());
                        TinyDB tinyDB = new TinyDB(context);
                        ArrayList<Object> downloadedList = tinyDB.getListObject("downloads", VideoItem.class);
                        for (int k = 0; k < downloadedList.size(); k++) {
                            if (((VideoItem) downloadedList.get(k)).getId().equals(tvShows.get(position).getId())) {
                                downloadedList.remove(k);
                                tvShows.get(position).setDownloadStatus(0);
                                notifyDataSetChanged();
                                break;
                            }
                        }
                        tinyDB.putListObject("downloads", downloadedList);
                        break;
                    }
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // The adapter position itself serves as the item id.
        return position;
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return tvShows.size();
    }


    /**
     * Caches a card's child views once per inflated history_card_view, so binding does not repeat
     * the lookups.
     */
    public static class RecentlyViewHolder extends RecyclerView.ViewHolder {
        CardView cv;
        ImageView image;
        ImageView favImage;
        ImageButton playImage, moreBtn;
        TextView text;
        RelativeLayout progressButton;

        RecentlyViewHolder(View itemView) {
            super(itemView);
            cv = itemView.findViewById(R.id.history_cv);
            image = itemView.findViewById(R.id.history_big_image);
            favImage = itemView.findViewById(R.id.history_fav_image);
            playImage = itemView.findViewById(R.id.history_play_btn);
            moreBtn = itemView.findViewById(R.id.history_more_btn);
            text = itemView.findViewById(R.id.history_text);
            // The progress area is a RelativeLayout whose layout id is history_down_image;
            // onBindViewHolder toggles it against favImage.
            progressButton = itemView.findViewById(R.id.history_down_image);
        }
    }

    /**
     * Rebuilds actionList before each show. The favorite label goes in the last slot (index 1 with
     * two entries, index 0 with one). The download label at index 0 is removed when the url is
     * null or empty, or when the status is non-zero, and is re-added when the url is non-empty,
     * the status is 0 and only one entry remains. Example: a favorite with status 1 turns two
     * entries into just "FAVORİLERİMDEN SİL". An empty list would make the first set call throw.
     */
    private void showPopUp(View itemView, final VideoItem tvShowItem, final int itemPos) {
        // The popup anchors to the action container inside this card, not to the whole card.
        View anchorView = itemView.findViewById(R.id.action_container);

        final ListPopupWindow listPopupWindow = new ListPopupWindow(context);
        if (tvShowItem.isFavorite()) {
            if (actionList.size() == 2) {
                actionList.set(1, "FAVORİLERİMDEN SİL");
            } else {
                actionList.set(0, "FAVORİLERİMDEN SİL");
            }
        } else {
            if (actionList.size() == 2) {
                actionList.set(1, "FAVORİLERİME EKLE");
            } else {
                actionList.set(0, "FAVORİLERİME EKLE");
            }
        }
        if (tvShowItem.getUrl() == null) {
            if (actionList.size() == 2) {
                actionList.remove(0);
            }
        } else if (tvShowItem.getUrl().equals("")) {
            if (actionList.size() == 2) {
                actionList.remove(0);
            }
        } else if (actionList.size() == 2 && tvShowItem.getDownloadStatus() != 0) {
            actionList.remove(0);
        } else if (actionList.size() == 1 && tvShowItem.getDownloadStatus() == 0) {
            actionList.add(0, "CİHAZIMA İNDİR");
        }

        ListAdapter adapter = new PopupListAdapter(actionList, context);
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.setAnchorView(anchorView);
        // Modal, so touches outside close the popup instead of reaching the list.
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks are matched by label text, so these strings must equal the ones written
                // into actionList above.
                listPopupWindow.dismiss();
                if (actionList.get(position).equals("FAVORİLERİME EKLE")) {
                    // Adding works only when the add option is on in SharedPreferencesTRT. An
                    // existing entry with the same id is removed and the item is inserted at index
                    // 0, so favorites stay newest-first with one entry per id.
                    if (SharedPreferencesTRT.getAddOption((Activity) context)) {
                        TinyDB tinyDB = new TinyDB(context);
                        ArrayList<Object> favList = tinyDB.getListObject("favorites", VideoItem.class);
                        for (int i = 0; i < favList.size(); i++) {
                            if (((VideoItem) favList.get(i)).getId().equals(tvShowItem.getId())) {
                                favList.remove(i);
                                break;
                            }
                        }
                        favList.add(0, tvShowItem);
                        tinyDB.putListObject("favorites", favList);
                        tvShows.get(itemPos).setIsFavorite(true);
                        notifyDataSetChanged();
                        // Stores the item just added under "fav_thumb" as well.
                        tinyDB.putObject("fav_thumb", tvShowItem);
                    } else {
                        Snackbar snackbar = Snackbar.make(itemView, "Ayarlardan Listeye Eklemeyi Aktif Ediniz", Snackbar.LENGTH_LONG);
                        TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
                        tv.setTextColor(Color.YELLOW);
                        snackbar.show();
                    }
                } else if (actionList.get(position).equals("FAVORİLERİMDEN SİL")) {
                    // Removes only the first favorite with this id, then clears the flag on the
                    // backing item so the icon updates.
                    TinyDB tinyDB = new TinyDB(context);
                    ArrayList<Object> favList = tinyDB.getListObject("favorites", VideoItem.class);
                    for (int i = 0; i < favList.size(); i++) {
                        if (((VideoItem) favList.get(i)).getId().equals(tvShowItem.getId())) {
                            favList.remove(i);
                            break;
                        }
                    }
                    tinyDB.putListObject("favorites", favList);
                    tvShows.get(itemPos).setIsFavorite(false);
                    notifyDataSetChanged();
                } else if (actionList.get(position).equals("CİHAZIMA İNDİR")) {
                    // With no connection only a snackbar is shown; with one, the wifi option
                    // decides whether a wifi check comes first.
                    if (CheckInternet.isInternetAvailable(context)) {
                        // When the wifi option is on, CheckInternet.isWifiConnected must also
                        // pass. Otherwise a snackbar offers a shortcut to the settings.
                        if (SharedPreferencesTRT.getWifiOption((Activity) context)) {
                            if (CheckInternet.isWifiConnected(context)) {
                                // On Marshmallow and later, without storage permission, a
                                // "REQUEST_PERMISSION" broadcast is sent and no flag is saved;
                                // otherwise the stored permission flag is set to true.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                        Intent intent = new Intent("REQUEST_PERMISSION");
                                        context.sendBroadcast(intent);
                                    } else
                                        SharedPreferencesTRT.savePermissionRequest((Activity) context, true);
                                } else
                                    SharedPreferencesTRT.savePermissionRequest((Activity) context, true);

                                // The download is attempted only when the stored permission flag
                                // reads true, whichever branch or earlier run set it.
                                if (SharedPreferencesTRT.getPermissionRequest((Activity) context)) {
                                    String response = DownloadManager.getInstance(context).addDownloadItem(tvShows.get(itemPos));
                                    // On "success" the download label at index 0 is removed and
                                    // the status set to 1, so the next bind shows the progress
                                    // button.
                                    if (response.equals("success")) {
                                        actionList.remove(0);
                                        tvShows.get(itemPos).setDownloadStatus(1);
                                        notifyDataSetChanged();
                                    } else if (response.equals("out_of_bounds")) {
                                        // other responses give no feedback
                                    } else if (response.equals("same_id")) {
                                    } else if (response.equals("connection_error")) {
                                    }
                                }
                            } else {
                                // Offered when wifi-only is on but wifi is not connected; its
                                // action forwards to the callback if one is set.
                                Snackbar snackbar = Snackbar.make(((Activity) context).findViewById(android.R.id.content), "Ayarlardan Sadece WIFI Sçeneğini Kapatınız", Snackbar.LENGTH_LONG);
                                snackbar.setAction("AYARLARI DEĞİŞTİR", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (callback != null) {
                                            callback.settingsButtonPressed();
                                        }
                                    }
                                });
                                snackbar.setActionTextColor(Color.WHITE);
                                TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
                                tv.setTextColor(Color.YELLOW);
                                snackbar.show();
                            }
                        } else {
                            // Same permission and download steps as the wifi branch, without the
                            // wifi check.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    Intent intent = new Intent("REQUEST_PERMISSION");
                                    context.sendBroadcast(intent);
                                } else
                                    SharedPreferencesTRT.savePermissionRequest((Activity) context, true);
                            } else
                                SharedPreferencesTRT.savePermissionRequest((Activity) context, true);

                            if (SharedPreferencesTRT.getPermissionRequest((Activity) context)) {
                                // Only "success" changes state; the other responses leave the list
                                // and the item unchanged.
                                String response = DownloadManager.getInstance(context).addDownloadItem(tvShows.get(itemPos));
                                if (response.equals("success")) {
                                    actionList.remove(0);
                                    tvShows.get(itemPos).setDownloadStatus(1);
                                    notifyDataSetChanged();
                                } else if (response.equals("out_of_bounds")) {
                                    // other responses give no feedback
                                } else if (response.equals("same_id")) {
                                } else if (response.equals("connection_error")) {
                                }
                            }
                        }
                    } else {
                        // Anchored to the activity's content view, since no connection was found.
                        Snackbar snackbar = Snackbar.make(((Activity) context).findViewById(android.R.id.content), "Lütfen İnternet Ayarlarınızı Kontrol Ediniz", Snackbar.LENGTH_LONG);
                        TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
                        tv.setTextColor(Color.YELLOW);
                        snackbar.show();
                    }
                }
            }
        });
        listPopupWindow.show();
    }

    /**
     * Reads the "ID" extra and a "status" extra that defaults to 2 when missing, ignores intents
     * with no id, and updates only the first item whose id matches before redrawing. Example: a
     * matching id with no status sets status 2, which shows download_bg_icon.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String id = intent.getStringExtra("ID");
            int status = intent.getIntExtra("status", 2);
            if (id == null) {
                return;
            }
            for (int i = 0; i < tvShows.size(); i++) {
                if (tvShows.get(i).getId().equals(id)) {
                    tvShows.get(i).setDownloadStatus(status);
                    notifyDataSetChanged();
                    return;
                }
            }
        }
    };

    /**
     * Replaces any earlier callback; passing null turns off the snackbar action's forwarding.
     */
    public void setCallback(RecentlyViewedListAdapterCallback callback) {
        this.callback = callback;
    }

    /**
     * Implemented by the host to open settings when the user taps the wifi snackbar's "AYARLARI
     * DEĞİŞTİR" action.
     */
    public interface RecentlyViewedListAdapterCallback {
        void settingsButtonPressed();
    }
}
