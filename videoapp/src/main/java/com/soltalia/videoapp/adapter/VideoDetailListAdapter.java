/*
 * Binds a list of video items to cards that show a cover, a caption and a badge for favorite and
 * download state, and runs three actions from each card. Tapping the cover adds the item to a
 * capped history list in TinyDB and opens WatchVideoActivity with the whole list as JSON. The more
 * button opens a popup whose entries are rebuilt in the shared actionList from the item's state on
 * each opening. Tapping the progress area pauses that item's download. Download status updates
 * arrive through a broadcast receiver registered in the constructor, and each state change ends
 * with notifyDataSetChanged so the badges are drawn again.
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
import com.soltalia.videoapp.utility.SupportUtil;
import com.soltalia.videoapp.utility.TinyDB;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailListAdapter extends RecyclerView.Adapter<VideoDetailListAdapter.VideoViewHolder> {

    /**
     * Holds the views of one card, looked up once when the card is inflated, so binding a recycled
     * card only sets their content.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        CardView cv;
        ImageView image;
        ImageView thumbImage;
        ImageButton playImage;
        ImageButton moreBtn;
        TextView text;
        /**
         * Shown instead of thumbImage while an item's download status is neither 0 nor 2; tapping
         * it pauses that download.
         */
        RelativeLayout progressButton;

        VideoViewHolder(View itemView) {
            super(itemView);

            cv = itemView.findViewById(R.id.video_detail_cv);
            image = itemView.findViewById(R.id.video_detail_big_image);
            thumbImage = itemView.findViewById(R.id.video_detail_fav_image);
            playImage = itemView.findViewById(R.id.video_detail_play_btn);
            moreBtn = itemView.findViewById(R.id.video_detail_more_btn);
            text = itemView.findViewById(R.id.video_detail_text);
            progressButton = itemView.findViewById(R.id.video_detail_down_image);
        }
    }

    ArrayList<Object> videos;
    ArrayList<VideoItem> tvShows;
    /**
     * Popup labels, stored as passed, so showPopUp's edits change the caller's list too and carry
     * over to the next popup. With two entries, index 0 is the download action and index 1 is the
     * favorite toggle; with one entry, only the toggle is present.
     */
    ArrayList<String> actionList;
    Context context;
    Picasso picasso;
    Typeface tf;
    Typeface tf_bold;

    /**
     * Capacity of the "history" list; when it already holds this many, the oldest entry at index 0
     * is dropped before the new one is appended.
     */
    private static final int MAX_HISTORY_DB_COUNT = 30;

    /**
     * Passed unchanged to WatchVideoActivity as the "header" extra.
     */
    String header;
    private VideoDetailListAdapterCallback callback;

    /**
     * Lets the host react when the user taps the snackbar action that asks to change the
     * Wi-Fi-only setting.
     */
    public interface VideoDetailListAdapterCallback {
        void settingsButtonPressed();
    }

    /**
     * Loads the fonts, reads the stored favorites and registers downloadReceiver, so status
     * broadcasts can update rows from construction on.
     */
    public VideoDetailListAdapter(ArrayList<String> actionList, ArrayList<VideoItem> tvShows, Context context, String header) {
        this.actionList = actionList;
        this.tvShows = tvShows;
        this.context = context;
        this.header = header;

        tf = Typeface.createFromAsset(context.getAssets(), "fonts/ClassicComic.otf");
        tf_bold = Typeface.createFromAsset(context.getAssets(), "fonts/ClassicComic-Bold.otf");

        TinyDB db = new TinyDB(context);
        videos = db.getListObject("favorites", VideoItem.class);

        // Intents with the "DOWNLOAD_MANAGER" action, carrying "ID" and "status" extras, reach
        // downloadReceiver through the context given here.
        this.context.registerReceiver(downloadReceiver, new IntentFilter("DOWNLOAD_MANAGER"));

        if (picasso != null) Picasso.setSingletonInstance(picasso);
    }

    /**
     * Optional; while it is null, the snackbar's settings action does nothing.
     */
    public void setCallback(VideoDetailListAdapterCallback callback) {
        this.callback = callback;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.video_detail_card_view, viewGroup, false);
        return new VideoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final VideoViewHolder trtViewHolder, final int position) {

        // Both branches clear the card's own background: older versions lower the background
        // drawable's alpha to 0, newer ones set a transparent color.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            trtViewHolder.cv.getBackground().setAlpha(0);
        } else {
            trtViewHolder.cv.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        }

        // An empty cover gets the local placeholder; otherwise the cover URL goes through
        // SupportUtil.resize with 480 by 270 dp converted to pixels (a 16:9 size) and is drawn
        // with a corner radius of 10.
        if (tvShows.get(position).getCover().equalsIgnoreCase("")) {
            trtViewHolder.image.setImageResource(R.drawable.placeholder);
        } else {
            Picasso.with(context)
                    .load(SupportUtil.resize(tvShows.get(position).getCover(),
                            SupportUtil.convertDpToPixel(context, 480), SupportUtil.convertDpToPixel(context, 270)))
                    .transform(new RoundedTransformation(10, 0))
                    .into(trtViewHolder.image);
        }

        // Badge rules: status 2 shows download_bg_icon whether or not the item is a favorite, and
        // any status other than 0 or 2 (1 is set when a download starts) hides thumbImage and
        // shows progressButton. Only status 0 depends on the favorite flag: a favorite shows
        // fav_selected_icon and any other item shows no badge.
        if (tvShows.get(position).isFavorite() == true) {
            if (tvShows.get(position).getDownloadStatus() == 0) {
                trtViewHolder.thumbImage.setVisibility(View.VISIBLE);
                trtViewHolder.progressButton.setVisibility(View.INVISIBLE);
                trtViewHolder.thumbImage.setBackgroundResource(R.drawable.fav_selected_icon);
            } else if (tvShows.get(position).getDownloadStatus() == 2) {
                trtViewHolder.thumbImage.setVisibility(View.VISIBLE);
                trtViewHolder.progressButton.setVisibility(View.INVISIBLE);
                trtViewHolder.thumbImage.setBackgroundResource(R.drawable.download_bg_icon);
            } else {
                trtViewHolder.thumbImage.setVisibility(View.INVISIBLE);
                trtViewHolder.progressButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (tvShows.get(position).getDownloadStatus() == 0) {
                trtViewHolder.thumbImage.setVisibility(View.INVISIBLE);
                trtViewHolder.progressButton.setVisibility(View.INVISIBLE);
            } else if (tvShows.get(position).getDownloadStatus() == 2) {
                trtViewHolder.thumbImage.setVisibility(View.VISIBLE);
                trtViewHolder.progressButton.setVisibility(View.INVISIBLE);
                trtViewHolder.thumbImage.setBackgroundResource(R.drawable.download_bg_icon);
            } else {
                trtViewHolder.thumbImage.setVisibility(View.INVISIBLE);
                trtViewHolder.progressButton.setVisibility(View.VISIBLE);
            }
        }

        String caption = tvShows.get(position).getCaption();
        trtViewHolder.text.setText(caption);
        trtViewHolder.text.setTypeface(tf);

        // The listener is set again on every bind, so it uses the position and item of the current
        // binding.
        trtViewHolder.moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopUp(trtViewHolder.itemView, tvShows.get(position), position);
            }
        });

        trtViewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // History update: read the stored list, drop the oldest entry if the list is at
                // the cap, remove any entry with the same id, then append, so the most recent item
                // is last. Example: 30 entries with this id at index 5 lose index 0, then the old
                // copy (now index 4), leaving 28 entries; appending makes 29.
                TinyDB db = new TinyDB(context);
                ArrayList<Object> historyVideos = db.getListObject("history", VideoItem.class);
                if (historyVideos.size() == MAX_HISTORY_DB_COUNT) {
                    historyVideos.remove(0);
                }
                for (int a = 0; a < historyVideos.size(); a++) {
                    if (((VideoItem) historyVideos.get(a)).getId().equals(tvShows.get(position).getId())) {
                        historyVideos.remove(a);
                    }
                }
                VideoItem item = tvShows.get(position);
                item.setCaption(tvShows.get(position).getCaption());
                historyVideos.add(item);
                db.putListObject("history", historyVideos);
                // The full list goes to the player as JSON, together with the tapped position, the
                // id, the caption and the header.
                String tvShowsStr = new Gson().toJson(tvShows);
                // The context is cast to Activity to start the player with request code 1, so the
                // adapter must be built with an Activity context.
                Intent intent = new Intent(context, WatchVideoActivity.class);
                // The "path" extra is added only when the item has a non-null path.
                if (tvShows.get(position).getPath() != null) {
                    intent.putExtra("path", tvShows.get(position).getPath());
                }
                intent.putExtra("id", tvShows.get(position).getId());
                intent.putExtra("caption", tvShows.get(position).getCaption());
                intent.putExtra("tvShows", tvShowsStr);
                intent.putExtra("header", header);
                intent.putExtra("position", position);
                ((Activity) context).startActivityForResult(intent, 1);
            }
        });

        // Finds this item's task among DownloadManager's tasks by id, pauses it through
        // FileDownloader with the task's download id, then removes the matching entry from the
        // stored "downloads" list, sets the status back to 0 and redraws. Only the first matching
        // task is handled, and the downloads list is written back even when no entry matched.
        trtViewHolder.progressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<VideoItem> values = DownloadManager.getInstance(context).getTasks();
                for (int a = 0; a < values.size(); a++) {
                    if (values.get(a).getId().equals(tvShows.get(position).getId())) {
                        FileDownloader.getImpl().pause(values.get(a).getDownloadId());
                        TinyDB db = new TinyDB(context);
                        ArrayList<Object> downloads = db.getListObject("downloads", VideoItem.class);
                        for (int b = 0; b < downloads.size(); b++) {
                            if (((VideoItem) downloads.get(b)).getId().equals(tvShows.get(position).getId())) {
                                downloads.remove(b);
                                tvShows.get(position).setDownloadStatus(0);
                                notifyDataSetChanged();
                                break;
                            }
                        }
                        db.putListObject("downloads", downloads);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Rebuilds actionList for this item, then shows a modal popup anchored at the card's
     * action_container and acts on the chosen label.
     */
    private void showPopUp(View v, final VideoItem item, final int itemPos) {
        View gearView = v.findViewById(R.id.action_container);

        final ListPopupWindow listPopupWindow = new ListPopupWindow(context);

        // Remove-add operations to toggle between Add to Favorite and Remove from favorites.
        if (item.isFavorite()) {
            // With two entries, the favorite toggle sits at index 1 after the download action;
            // with one entry, it sits at index 0.
            if (actionList.size() == 2) {
                actionList.set(1, "FAVOR\u0130LER\u0130MDEN S\u0130L");
            } else {
                actionList.set(0, "FAVOR\u0130LER\u0130MDEN S\u0130L");
            }
        } else {
            if (actionList.size() == 2) {
                actionList.set(1, "FAVOR\u0130LER\u0130ME EKLE");
            } else {
                actionList.set(0, "FAVOR\u0130LER\u0130ME EKLE");
            }
        }
        // Keeps the download action only for items whose status is 0. Example: for an item with
        // status 1 and a two-entry list, index 0 is removed, leaving only the toggle; a later
        // popup for an item with status 0 puts the download action back at index 0.
        if (actionList.size() == 2 && item.getDownloadStatus() != 0) {
            actionList.remove(0);
        } else if (actionList.size() == 1 && item.getDownloadStatus() == 0) {
            actionList.add(0, "C\u0130HAZIMA \u0130ND\u0130R");
        }

        // The popup adapter gets this same list, so the labels shown match the ones the click
        // handler compares below.
        PopupListAdapter popupApdater = new PopupListAdapter(actionList, context);

        listPopupWindow.setAdapter(popupApdater);
        listPopupWindow.setAnchorView(gearView);
        listPopupWindow.setModal(true);
        // Actions are chosen by exact label text, so these strings must match the labels set above
        // character for character.
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listPopupWindow.dismiss();
                if (actionList.get(position).equals("FAVOR\u0130LER\u0130ME EKLE")) {
                    // Adding is allowed only when the stored add option is on; otherwise a
                    // snackbar on the card shows a message in yellow text.
                    if (SharedPreferencesTRT.getAddOption((Activity) context)) {
                        TinyDB db = new TinyDB(context);
                        ArrayList<Object> favVideos = db.getListObject("favorites", VideoItem.class);
                        // Any stored entry with the same id is removed before the item is inserted
                        // at index 0, so favorites run newest first with one entry per id.
                        for (int a = 0; a < favVideos.size(); a++) {
                            if (((VideoItem) favVideos.get(a)).getId().equals(item.getId())) {
                                favVideos.remove(a);
                                break;
                            }
                        }
                        favVideos.add(0, item);

                        db.putListObject("favorites", favVideos);

                        tvShows.get(itemPos).setIsFavorite(true);
                        notifyDataSetChanged();

                        // Also stores the most recently added favorite as a single object under
                        // "fav_thumb".
                        db.putObject("fav_thumb", item);
                    } else {
                        Snackbar snackbar = Snackbar.make(v, "Ayarlardan Listeye Eklemeyi Aktif Ediniz", Snackbar.LENGTH_LONG);
                        TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
                        tv.setTextColor(Color.YELLOW);
                        snackbar.show();
                    }

                } else if (actionList.get(position).equals("FAVOR\u0130LER\u0130MDEN S\u0130L")) {
                    // Removes the first stored favorite with this id, saves the list and clears
                    // the flag on the shown item.
                    TinyDB db = new TinyDB(context);
                    ArrayList<Object> favVideos = db.getListObject("favorites", VideoItem.class);
                    for (int a = 0; a < favVideos.size(); a++) {
                        if (((VideoItem) favVideos.get(a)).getId().equals(item.getId())) {
                            favVideos.remove(a);
                            break;
                        }
                    }
                    db.putListObject("favorites", favVideos);

                    tvShows.get(itemPos).setIsFavorite(false);
                    notifyDataSetChanged();
                } else if (actionList.get(position).equals("C\u0130HAZIMA \u0130ND\u0130R")) {
                    // A download needs connectivity. If the Wi-Fi-only preference is on, it also
                    // needs a Wi-Fi connection, and otherwise a snackbar offers a settings action.
                    if (CheckInternet.isInternetAvailable(context)) {
                        if (SharedPreferencesTRT.getWifiOption((Activity) context)) {
                            if (CheckInternet.isWifiConnected(context)) {
                                // On Android M and later without WRITE_EXTERNAL_STORAGE, a
                                // "REQUEST_PERMISSION" broadcast is sent and the flag is left as
                                // stored; in every other case the permission flag is saved as
                                // true.
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                                    if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                        Intent intent = new Intent("REQUEST_PERMISSION");
                                        context.sendBroadcast(intent);
                                    } else {
                                        SharedPreferencesTRT.savePermissionRequest((Activity) context, true);
                                    }
                                } else {
                                    SharedPreferencesTRT.savePermissionRequest((Activity) context, true);
                                }
                                // The download starts only when the stored permission flag is
                                // true, which may already have been saved by an earlier call.
                                if (SharedPreferencesTRT.getPermissionRequest((Activity) context)) {
                                    // addDownloadItem returns a status string; only "success"
                                    // changes state here. It removes the download label at index
                                    // 0, which is present because the entry was just chosen, and
                                    // sets status 1, so the row shows progressButton.
                                    String downloadStatus = DownloadManager.getInstance(context).addDownloadItem(tvShows.get(itemPos));

                                    if (downloadStatus.equals("success")) {
                                        actionList.remove(0);
                                        tvShows.get(itemPos).setDownloadStatus(1);
                                        notifyDataSetChanged();

                                    } else if (downloadStatus.equals("out_of_bounds")) {
                                    } else if (downloadStatus.equals("same_id")) {
                                    } else if (downloadStatus.equals("connection_error")) {
                                    }
                                }
                            } else {
                                // Anchored on the activity's content view; its action calls
                                // callback.settingsButtonPressed when a callback is set.
                                Snackbar snackbar = Snackbar.make(((Activity) context).findViewById(android.R.id.content), "Ayarlardan Sadece WIFI S\u00e7ene\u011fini Kapat\u0131n\u0131z", Snackbar.LENGTH_LONG).setAction("AYARLARI DE\u011e\u0130\u015eT\u0130R", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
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
                            // The same permission and download steps as above, without the Wi-Fi
                            // check, when the Wi-Fi-only preference is off.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                                if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    Intent intent = new Intent("REQUEST_PERMISSION");
                                    context.sendBroadcast(intent);
                                } else {
                                    SharedPreferencesTRT.savePermissionRequest((Activity) context, true);
                                }
                            } else {
                                SharedPreferencesTRT.savePermissionRequest((Activity) context, true);
                            }
                            if (SharedPreferencesTRT.getPermissionRequest((Activity) context)) {
                                String downloadStatus = DownloadManager.getInstance(context).addDownloadItem(tvShows.get(itemPos));

                                if (downloadStatus.equals("success")) {
                                    actionList.remove(0);
                                    tvShows.get(itemPos).setDownloadStatus(1);
                                    notifyDataSetChanged();
                                } else if (downloadStatus.equals("out_of_bounds")) {
                                } else if (downloadStatus.equals("same_id")) {
                                } else if (downloadStatus.equals("connection_error")) {
                                }
                            }
                        }
                    } else {
                        // Shown when no internet connection is available; nothing else changes.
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
     * Handles download status broadcasts: an intent without "ID" is ignored, and a missing
     * "status" defaults to 2. Only the first item with a matching id is updated before the rows
     * are redrawn.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String id = intent.getStringExtra("ID");
            int status = intent.getIntExtra("status", 2);

            if (id != null) {
                for (int a = 0; a < tvShows.size(); a++) {
                    if (tvShows.get(a).getId().equals(id)) {
                        tvShows.get(a).setDownloadStatus(status);
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    };

    @Override
    public int getItemCount() {
        // One card for each entry in tvShows.
        return tvShows.size();
    }

    /**
     * Ids are simply positions, so they change when items move.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
