/*
 * Binds a list of ListItem entries into RecyclerView cards, and each item's caption decides what
 * the card shows. Three captions, DOWNLOADS, FAVORITES and CLIPUPS, are matched ignoring case and
 * get built-in cards. The downloads and favorites cards read a VideoItem stored in TinyDB under a
 * fixed key and show its cover, or an empty-thumbnail drawable. Any other item shows its own
 * cover, loaded by Picasso with rounded corners, or a placeholder, with its caption over a
 * background strip. The constructor loads the fonts from assets once, and each bind applies the
 * regular one to the caption.
 */
package com.soltalia.videoapp.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.soltalia.videoapp.R;
import com.soltalia.videoapp.item.ListItem;
import com.soltalia.videoapp.item.VideoItem;
import com.soltalia.videoapp.utility.RoundedTransformation;
import com.soltalia.videoapp.utility.TinyDB;

import java.util.ArrayList;

public class MyFavouriteListAdapter extends RecyclerView.Adapter<MyFavouriteListAdapter.FavouritesViewHolder>{

    Context context;
    ArrayList<ListItem> tvShows;
    /**
     * Fields are set once in the constructor; tf is applied to the caption on every bind.
     */
    Typeface tf;
    Typeface tf_bold;
    Picasso picasso;
    TinyDB db;

    /**
     * Typeface.createFromAsset throws when the font file is absent from assets, so a missing font
     * makes construction fail.
     */
    public MyFavouriteListAdapter(ArrayList<ListItem> tv,Context context) {// Constructor
        // The list is kept by reference, not copied, so changes to it reach the cards only after
        // the RecyclerView is notified.
        this.tvShows = tv;
        this.context = context;
        tf = Typeface.createFromAsset(context.getAssets(), "fonts/ClassicComic.otf");
        tf_bold = Typeface.createFromAsset(context.getAssets(), "fonts/ClassicComic-Bold.otf");
        // onBindViewHolder reads the stored download and favorite thumbnails from this store.
        this.db = new TinyDB(this.context);
        if(picasso!=null)
            Picasso.setSingletonInstance(picasso);
    }

    @Override
    public int getItemCount() {
        return tvShows.size();
    }

    @Override
    public FavouritesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself; the parent is still
        // passed so the card's layout params from XML apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_lists_card_view,parent,false);
        return new FavouritesViewHolder(v);
    }

    @Override
    public void onBindViewHolder( FavouritesViewHolder holder, int position) {

        // Both branches hide the card's own background: alpha 0 below API 21, a transparent color
        // from API 21 on.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            holder.cv.getBackground().setAlpha(0);
        }
        else {
            holder.cv.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        }
        // A recycled holder may still wait for another card's cover; a fixed image set below must
        // not be replaced by it.
        Picasso.with(context).cancelRequest(holder.image);
        // Every branch sets the image, caption text and badge visibility, and all except CLIPUPS
        // set the strip, so a recycled holder keeps nothing from its previous row; a null caption
        // would throw here.
        if(tvShows.get(position).getCaption().equalsIgnoreCase("DOWNLOADS")){
            // The caption strip, caption and badge are cleared first and restored only when a
            // cover is loaded, so empty thumbnails show without them.
            holder.textBG.setBackgroundResource(0);
            holder.text.setText("");
            holder.thumbImage.setVisibility(View.GONE);
            // Reads the VideoItem last stored under this key; when nothing is stored the result is
            // null, and null and an empty cover both lead to the empty drawable.
            VideoItem item = (VideoItem) db.getObject("down_thumb",VideoItem.class);
            if(item == null) {
                holder.image.setImageResource(R.drawable.list_thumbnail_downloads_empty);
            }
            else{
                if(item.getCover().equalsIgnoreCase("")){
                    holder.image.setImageResource(R.drawable.list_thumbnail_downloads_empty);
                }
                else {
                    holder.textBG.setBackgroundResource(R.drawable.program_text_bg);
                    // Picasso loads asynchronously, so the image appears after this method
                    // returns; the earlier cancelRequest keeps a stale request from replacing it.
                    Picasso.with(context).load(item.getCover()).transform(new RoundedTransformation(10,0)).into(holder.image);
                    holder.text.setText("İNDİRİLENLER");
                    holder.thumbImage.setImageResource(R.drawable.download_bg_icon);
                    holder.thumbImage.setVisibility(View.VISIBLE);
                }
            }
        }
        else if(tvShows.get(position).getCaption().equalsIgnoreCase("FAVORITES")){
            holder.textBG.setBackgroundResource(0);
            holder.text.setText("");
            holder.thumbImage.setVisibility(View.GONE);
            // Same steps as the downloads card, with its own key, empty drawable, caption and
            // badge.
            VideoItem item = (VideoItem) db.getObject("fav_thumb",VideoItem.class);
            if(item == null) {
                holder.image.setImageResource(R.drawable.list_thumbnail_favorites_empty);
            }
            else{
                if(item.getCover().equalsIgnoreCase("")){
                    holder.image.setImageResource(R.drawable.list_thumbnail_favorites_empty);
                }
                else {
                    holder.textBG.setBackgroundResource(R.drawable.program_text_bg);
                    Picasso.with(context).load(item.getCover()).transform(new RoundedTransformation(10,0)).into(holder.image);
                    holder.text.setText("FAVORİLER");
                    holder.thumbImage.setImageResource(R.drawable.fav_selected_icon);
                    holder.thumbImage.setVisibility(View.VISIBLE);
                }
            }
        }
        else if(tvShows.get(position).getCaption().equalsIgnoreCase("CLIPUPS")){
            // The clipups card always uses a fixed drawable with no stored thumbnail, caption
            // strip, caption or badge.
            holder.textBG.setBackgroundResource(0);
            holder.text.setText("");
            holder.thumbImage.setVisibility(View.GONE);
            holder.image.setImageResource(R.drawable.list_thumbnail_clipups);
        }
        else {
            // A regular item always shows the caption strip and its own caption, and never the
            // badge.
            holder.textBG.setBackgroundResource(R.drawable.program_text_bg);
            // For example, an item with cover "" shows the placeholder drawable, while a non-empty
            // cover is fetched by Picasso.
            if(tvShows.get(position).getCover().equalsIgnoreCase("")) {
                holder.image.setImageResource(R.drawable.placeholder);
            }
            else{
                Picasso.with(context).load(tvShows.get(position).getCover()).transform(new RoundedTransformation(10,0)).into(holder.image);
            }
            holder.thumbImage.setVisibility(View.GONE);
            holder.text.setText(tvShows.get(position).getCaption());
        }
        // This runs for the built-in cards too, so their caption uses the same font when it is
        // later set.
        holder.text.setTypeface(tf);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so an item's id changes whenever it moves in the list.
        return position;
    }

    public static class FavouritesViewHolder extends RecyclerView.ViewHolder {
        CardView cv;
        ImageView image;
        ImageView thumbImage;
        TextView text;
        LinearLayout textBG;

        /**
         * Child views are looked up once here and reused on every bind of this holder.
         */
        FavouritesViewHolder(View itemView) {
            super(itemView);
            cv= itemView.findViewById(R.id.list_cv);
            image= itemView.findViewById(R.id.list_image);
            thumbImage= itemView.findViewById(R.id.list_thumb_image);
            text=itemView.findViewById(R.id.list_text);
            textBG=itemView.findViewById(R.id.my_lists_text_bg);
        }
    }
}
