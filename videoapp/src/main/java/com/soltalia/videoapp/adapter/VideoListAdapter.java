/*
 * Binds program items to square cards that show a rounded cover, a small head image and a caption
 * in the regular font. Each bind loads both images with Picasso from the item's URLs, using the
 * local placeholder for an empty cover and a fixed fallback image for an empty head. The adapter
 * keeps no state beyond the list, the context and the fonts, and it sets no click listeners.
 */
package com.soltalia.videoapp.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.soltalia.videoapp.R;
import com.soltalia.videoapp.item.ProgramItem;
import com.soltalia.videoapp.utility.RoundedTransformation;
import com.soltalia.videoapp.utility.SupportUtil;

import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {

    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        CardView cv;
        ImageView image;
        ImageView thumbImage;
        TextView text;

        VideoViewHolder(View itemView) {
            super(itemView);
            cv = itemView.findViewById(R.id.video_cv);
            image = itemView.findViewById(R.id.video_image);
            thumbImage = itemView.findViewById(R.id.video_thumb_image);
            text = itemView.findViewById(R.id.video_text);
        }
    }

    /**
     * Stored as passed; getItemCount reads its size on each call.
     */
    ArrayList<ProgramItem> tvShows;
    Context context;
    Picasso picasso;
    Typeface tf;
    Typeface tf_bold;

    public VideoListAdapter(ArrayList<ProgramItem> tvShows, Context context) {
        this.tvShows = tvShows;
        this.context = context;

        tf = Typeface.createFromAsset(context.getAssets(), "fonts/ClassicComic.otf");
        tf_bold = Typeface.createFromAsset(context.getAssets(), "fonts/ClassicComic-Bold.otf");

        if (picasso != null) Picasso.setSingletonInstance(picasso);
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.video_card_view, viewGroup, false);
        return new VideoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final VideoViewHolder trtViewHolder, int i) {
        // A non-empty cover is requested at 232 by 232 dp converted to pixels, a square, and drawn
        // with a corner radius of 10.
        if (tvShows.get(i).getCover().equalsIgnoreCase("")) {
            // A recycled card may still wait for another program's cover.
            Picasso.with(context).cancelRequest(trtViewHolder.image);
            trtViewHolder.image.setImageResource(R.drawable.placeholder);
        } else {
            Picasso.with(context)
                    .load(SupportUtil.resize(tvShows.get(i).getCover(),
                            SupportUtil.convertDpToPixel(context, 232), SupportUtil.convertDpToPixel(context, 232)))
                    .transform(new RoundedTransformation(10, 0))
                    .into(trtViewHolder.image);
        }

        // The head image uses the item's head URL when it is not empty and a fixed fallback URL
        // otherwise; neither is resized or transformed.
        if (!tvShows.get(i).getHead().equalsIgnoreCase("")) {
            Picasso.with(context).load(tvShows.get(i).getHead()).into(trtViewHolder.thumbImage);
        } else {
            Picasso.with(context).load("http://api.dev.example/v3/.pending/56fe/b78e/713d/f/rafadan-tayfa-53-53.png").into(trtViewHolder.thumbImage);
        }

        // Captions use the regular font loaded in the constructor.
        trtViewHolder.text.setText(tvShows.get(i).getCaption());
        trtViewHolder.text.setTypeface(tf);
    }

    @Override
    public int getItemCount() {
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
