/*
 * Spinner adapter over a fixed array of label strings, drawing each one in the bundled comic font.
 * Rows are inflated once and reuse a ListContent holder kept in the view tag. getItem returns the
 * raw string and getItemId the position.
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

public class ContestPickTypeFourSpinnerAdapter extends BaseAdapter
{
	ListContent holder;
	private LayoutInflater mInflater;
	String[] names;
	public ContestPickTypeFourSpinnerAdapter(Context ctx,	String[] labels)
	{
		mInflater = LayoutInflater.from(ctx);
		names = labels;
		mTypeface = Typeface.createFromAsset(ctx.getAssets(), "fonts/ClassicComic.otf");
	}
	@Override
	public int getCount()
	{
		return names.length;
	}
	@Override
	public Object getItem(int position)
	{
		return names[position];
	}
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.spinner_contest_select, parent, false);
			holder = new ListContent();
			holder.contest_list = convertView.findViewById(R.id.contest_list);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ListContent) convertView.getTag();
		}
		holder.contest_list.setTypeface(mTypeface);
		// Concatenating with an empty string turns a null label into the text "null" instead of
		// throwing.
		holder.contest_list.setText("" +names[position]);
		return convertView;
	}
	static class ListContent
	{
		TextView contest_list;
	}
	/**
	 * Declared after the methods but set in the constructor, before any row is drawn.
	 */
	Typeface mTypeface;

}
