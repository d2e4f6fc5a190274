package com.soltalia.videoapp.clicklistener;

import android.content.Context;

/**
 * The single-tap listener of VideoRecyclerItemClickListener, for the lists screen.
 */
public class MyFavouriteRecyclerItemClickListener extends VideoRecyclerItemClickListener {

    public MyFavouriteRecyclerItemClickListener(Context context, OnItemClickListener listener) {
        super(context, listener);
    }
}
