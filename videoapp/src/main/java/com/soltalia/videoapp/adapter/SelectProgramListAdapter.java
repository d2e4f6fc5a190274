/*
 * Shows one card per ContestListItem, with an image looked up by drawable name, a button labelled
 * from the item, a live marker, and a button shape chosen by ColorName. A button click is passed
 * to the hosting context with the item's contest ID, but only when that context implements
 * IRequestClickListener.
 */
package com.soltalia.videoapp.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soltalia.videoapp.R;
import com.soltalia.videoapp.item.ColorName;
import com.soltalia.videoapp.item.ContestListItem;

import java.util.List;

public class SelectProgramListAdapter extends RecyclerView.Adapter<SelectProgramListAdapter.ContestViewHolder> {

    Typeface tf,tf_bold;
    Context context;
    List<ContestListItem> contestList;

    public SelectProgramListAdapter(Context context, List<ContestListItem> contestList) {
        this.context = context;
        this.contestList = contestList;
        // tf is used for the live marker text and tf_bold for the response button.
        tf = Typeface.createFromAsset(context.getAssets(), "fonts/ClassicComic.otf");
        tf_bold = Typeface.createFromAsset(context.getAssets(), "fonts/ClassicComic-Bold.otf");
    }


    //Overrided Methods

    @Override
    public ContestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contest_card_view, parent, false);
        return new ContestViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ContestViewHolder holder, final int position) {
        holder.canli_yayin_text.setTypeface(tf);
        holder.response_button_click.setTypeface(tf_bold);
        String contestImageName = contestList.get(position).getImageName();
        holder.contest_image.setImageResource(getImageId(context, contestImageName));
        String buttonName = contestList.get(position).getResponseName();
        holder.response_button_click.setText(buttonName);

        // GONE rather than INVISIBLE, so non-live cards keep no space for the marker.
        if(contestList.get(position).isLive())
        {
            holder.canli_yayin_text.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.canli_yayin_text.setVisibility(View.GONE);
        }

        // red maps to the pink shape and purple to the purple shape; any other ColorName, null
        // included, falls through to the green shape.
        if(contestList.get(position).getColorName() == ColorName.red)
        {
            holder.response_button_click.setBackground(ContextCompat.getDrawable(context,R.drawable.responsebuttonshapepink));
        }
        else if(contestList.get(position).getColorName() == ColorName.purple)
        {
            holder.response_button_click.setBackground(ContextCompat.getDrawable(context,R.drawable.responsebuttonshapepurple));
        }
        else {
            holder.response_button_click.setBackground(ContextCompat.getDrawable(context,R.drawable.responsebuttonshapegreen));
        }

        holder.response_button_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the context does not implement the interface, the click is ignored. The
                // position captured at bind time picks the contest ID.
                if (context instanceof IRequestClickListener) {
                    ((IRequestClickListener) context).onButtonClicked(contestList.get(position).getContestId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.contestList.size();
    }

    /**
     * Resolves "drawable/" plus the name within the app's own package; getIdentifier returns 0
     * when no such resource exists.
     */
    public static int getImageId(Context context, String imageName) {
        return context.getResources().getIdentifier("drawable/" + imageName, null, context.getPackageName());
    }

    public static class ContestViewHolder extends RecyclerView.ViewHolder{

        ImageView contest_image;
        TextView canli_yayin_text;
        Button response_button_click;

        public ContestViewHolder(View itemView) {
            super(itemView);
            contest_image = itemView.findViewById(R.id.contest_image);
            canli_yayin_text = itemView.findViewById(R.id.canli_yayin_text);
            response_button_click = itemView.findViewById(R.id.response_button_click);

        }
    }

    /**
     * Receives the contest ID string of the item whose button was clicked.
     */
    public interface IRequestClickListener {
        void onButtonClicked(String requestId);
    }
}
