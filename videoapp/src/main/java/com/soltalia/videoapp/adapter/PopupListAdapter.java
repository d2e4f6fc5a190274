/*
 * Supplies rows for a BaseAdapter-driven list of action labels, and each row shows the label in
 * the regular font and an icon chosen from its text. Rows handed back by the list are reused, so
 * every call resets the icon.
 */
package com.soltalia.videoapp.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltalia.videoapp.R;

import java.util.List;

public class PopupListAdapter extends BaseAdapter {

    List<String> actionList;
    Context context;
    Typeface tf;
    Typeface tf_bold;

    /**
     * Loading a font whose file is absent from assets throws, so construction fails; the action
     * list is kept by reference.
     */
    public PopupListAdapter(List<String> actions, Context context) {
        this.actionList = actions;
        this.context = context;
        this.tf = Typeface.createFromAsset(context.getAssets(), "fonts/ClassicComic.otf");
        this.tf_bold = Typeface.createFromAsset(context.getAssets(), "fonts/ClassicComic-Bold.otf");
    }

    @Override
    public int getCount() {
        return actionList.size();
    }

    @Override
    public String getItem(int i) {
        return actionList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the index, so it follows the item's position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        TextView text;
        ImageView image;
        String action = actionList.get(i);
        View row = view;
        // A null row means nothing can be reused; inflating with a null parent drops the root
        // layout params from the XML.
        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            row = inflater.inflate(R.layout.video_detail_more_list_item, null);
        }

        // Views are looked up again on every call, because no holder is cached on the row.
        text = row.findViewById(R.id.popup_text);
        text.setText(action);
        text.setTypeface(tf);
        // The icon is set in every case, including 0 to clear it, so a reused row never keeps the
        // previous icon.
        image = row.findViewById(R.id.popup_image);
        // Labels must match these strings exactly, ignoring case. Other labels show no icon.
        if(action.equalsIgnoreCase("CİHAZIMA İNDİR"))
            image.setBackgroundResource(R.drawable.download_icon);
        else if(action.equalsIgnoreCase("FAVORİLERİME EKLE"))
            image.setBackgroundResource(R.drawable.fav_icon);
        else if(action.equalsIgnoreCase("FAVORİLERİMDEN SİL"))
            image.setBackgroundResource(R.drawable.remove_list_icon);
        else
            image.setBackgroundResource(0);

        return row;
    }
}
