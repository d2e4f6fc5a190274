/*
 * RecyclerView adapter that turns each GameItem into a card with a cover image, two small images,
 * a thumbnail and a caption. onCreateViewHolder inflates the card, and GameViewHolder looks up its
 * views once. onBindViewHolder makes the card background transparent and loads each image with
 * Picasso through a RoundedTransformation. An empty URL for the cover or the small images shows
 * the placeholder drawable, while an empty head URL loads a fixed remote fallback instead.
 */
package com.soltalia.videoapp.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.soltalia.videoapp.R;
import com.soltalia.videoapp.item.GameItem;
import com.soltalia.videoapp.utility.RoundedTransformation;

import java.util.ArrayList;

public class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.GameViewHolder>
{
	ArrayList<GameItem> games;
	Context context;
	Picasso picasso;
	Typeface tf;
	Typeface tf_bold;

	public GameListAdapter(ArrayList<GameItem> pGames, Context pContext)
	{
		games = pGames;
		context  =pContext;
		tf = Typeface.createFromAsset(context.getAssets(), "fonts/ClassicComic.otf");
		tf_bold = Typeface.createFromAsset(context.getAssets(), "fonts/ClassicComic-Bold.otf");

		if(picasso != null)
			Picasso.setSingletonInstance(picasso);
	}

	public static class GameViewHolder extends RecyclerView.ViewHolder
	{
		CardView cv;
		ImageView imageB;
		ImageView imageS1;
		ImageView imageS2;
		ImageView imageThumb;
		TextView text;

		GameViewHolder(View itemView)
		{
			super(itemView);
			cv = itemView.findViewById(R.id.game_cv);
			imageB = itemView.findViewById(R.id.game_big_image);
			imageS1 = itemView.findViewById(R.id.game_small_image1);
			imageS2 = itemView.findViewById(R.id.game_small_image2);
			imageThumb = itemView.findViewById(R.id.game_thumb_image);
			text = itemView.findViewById(R.id.game_text);
		}
	}

	@Override
	public int getItemCount()
	{
		return games.size();
	}

	@Override
	public GameViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_card_view, parent, false);
		return new GameViewHolder(v);
	}

	@Override
	public void onBindViewHolder(final GameViewHolder holder, final int position)
	{
		// Before Lollipop the existing background drawable is given alpha 0; from Lollipop on the
		// background is replaced with the transparent color.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
			holder.cv.getBackground().setAlpha(0);
		}else{
			holder.cv.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
		}

		// Each URL getter must return a non-null string, since equalsIgnoreCase is called on its
		// result; only an exactly empty string counts as missing.
		if(games.get(position).getCover().equalsIgnoreCase(""))
		{
			holder.imageB.setImageResource(R.drawable.placeholder);
		}
		else
		{
			// All four images use the same RoundedTransformation(10, 0) arguments, so they share
			// one rounding.
			Picasso.with(context).load(games.get(position).getCover())
			.transform(new RoundedTransformation(10,0
			)).into(holder.imageB);
		}

		if(games.get(position).getSmall_top().equalsIgnoreCase(""))
		{
			holder.imageS1.setImageResource(R.drawable.placeholder);
		}
		else
		{
			Picasso.with(context).load(games.get(position).getSmall_top())
					.transform(new RoundedTransformation(10, 0)).into(holder.imageS1);
		}

		if(games.get(position).getSmall_bottom().equalsIgnoreCase(""))
		{
			holder.imageS2.setImageResource(R.drawable.placeholder);
		}
		else
		{
			Picasso.with(context).load(games.get(position).getSmall_bottom())
					.transform(new RoundedTransformation(10, 0)).into(holder.imageS2);
		}

		if(games.get(position).getHead().equalsIgnoreCase(""))
		{
			// Unlike the other images, a missing head URL falls back to a remote image loaded
			// through Picasso, not to the local placeholder.
			Picasso.with(context).load("http://api.example/v3/.pending/56fe/b78e/713d/f/rafadan-tayfa-53-53.png")
					.transform(new RoundedTransformation(10, 0)).into(holder.imageThumb);
		}
		else
		{
			Picasso.with(context).load(games.get(position).getHead())
					.transform(new RoundedTransformation(10,0
					)).into(holder.imageThumb);
		}

		holder.text.setText(games.get(position).getCaption());
		holder.text.setTypeface(tf);
	}

	@Override
	public long getItemId(int position)
	{
		// Ids are positions; hasStableIds is not overridden, so RecyclerView keeps its default and
		// does not depend on them.
		return position;
	}
}
