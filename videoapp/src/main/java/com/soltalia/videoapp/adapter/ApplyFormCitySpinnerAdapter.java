/*
 * Shows city names from a list of ListPairItem in a spinner, each row drawn in a font loaded from
 * the app's assets. getView recycles rows through a holder kept in each row's tag, so the name's
 * TextView is looked up once per inflated row.
 */
package com.soltalia.videoapp.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soltalia.videoapp.R;
import com.soltalia.videoapp.item.ListPairItem;

import java.util.ArrayList;

public class ApplyFormCitySpinnerAdapter extends BaseAdapter
{

	private LayoutInflater mInflater;
	ArrayList<ListPairItem> cityList;
	/**
	 * Reassigned by each getView call, so it only points at the row being bound in that call.
	 */
	ListContent holder;
	Typeface tf;

	public ApplyFormCitySpinnerAdapter(Context ctx,	ArrayList<ListPairItem> list)
	{
		mInflater = LayoutInflater.from(ctx);

		cityList = list;
		// Loaded once per adapter and reused by every row.
		tf = Typeface.createFromAsset(ctx.getAssets(), "fonts/ClassicComic.otf");
	}

	@Override
	public int getCount()
	{
		// cityList must be non-null; an empty list yields an empty spinner.
		return cityList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return cityList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position serves as the id, so ids follow list order rather than the item.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// A null convertView means no row to recycle: inflate one and tag it with its holder, so
		// later binds of it skip findViewById.
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.spinner_city_layout_of_apply_form, parent, false);
			holder = new ListContent();
			holder.city_name = convertView.findViewById(R.id.city_name);
			convertView.setTag(holder);

		}
		else
		{
			holder = (ListContent) convertView.getTag();
		}

		holder.city_name.setTypeface(tf);
		holder.city_name.setText(cityList.get(position).getName());
		
		return convertView;
	}

	static class ListContent
	{
		TextView city_name;
	}
}
