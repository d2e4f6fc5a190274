/*
 * Spinner adapter that shows a list of ListPairItem counties by name in the bundled comic font.
 * getView inflates a row only when none is recycled and keeps its TextView in a ListContent holder
 * stored as the view tag. Recycled rows then only rebind the typeface and the text.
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

public class ApplyFormCountySpinnerAdapter extends BaseAdapter
{

	private LayoutInflater mInflater;
	ArrayList<ListPairItem> countyList;
	ListContent holder;
	/**
	 * Loaded from assets once in the constructor and applied to every row.
	 */
	Typeface tf;

	public ApplyFormCountySpinnerAdapter(Context ctx,	ArrayList<ListPairItem> list)
	{
		mInflater = LayoutInflater.from(ctx);

		countyList = list;
		tf = Typeface.createFromAsset(ctx.getAssets(), "fonts/ClassicComic.otf");
	}

	@Override
	public int getCount()
	{
		return countyList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return countyList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Ids are plain positions, so an item's id changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.spinner_county_layout_of_apply_form, parent, false);
			holder = new ListContent();
			holder.county_name = convertView.findViewById(R.id.county_name);
			convertView.setTag(holder);

		}
		else
		{
			holder = (ListContent) convertView.getTag();
		}

		holder.county_name.setTypeface(tf);
		holder.county_name.setText(countyList.get(position).getName());
		
		return convertView;
	}

	static class ListContent
	{
		TextView county_name;
	}
}
