/*
 * List adapter that shows saved videos by caption, with a remove button on each row. The type
 * passed in chooses whether removal edits the favorites or the downloads list stored in TinyDB.
 * For downloads, the matching mp4 file is also deleted from external storage. After removal the
 * row leaves the in-memory list, the adapter refreshes, and the supplied no-data view appears once
 * the list is empty. Item ids come from a map built in the constructor from each item's starting
 * position.
 */
package com.soltalia.videoapp.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.soltalia.videoapp.R;
import com.soltalia.videoapp.item.VideoItem;
import com.soltalia.videoapp.utility.TinyDB;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class ManageDownloadsAdapter extends BaseAdapter
{
	ArrayList<VideoItem> list;
	Context context;
	Typeface tf;
	Typeface tf_bold;
	int type;
	TextView no_data;
	/**
	 * Downloaded files are named by video id. For example, id "42" maps to <external
	 * storage>/SoltaLia/42.mp4.
	 */
	private final String filePath = Environment.getExternalStorageDirectory().getPath() + "/SoltaLia/";
	private final String extension = ".mp4";


	public ManageDownloadsAdapter(Context pContext, ArrayList<VideoItem> pList, int myType, TextView noDataView)
	{

		list = pList;
		context = pContext;
		type = myType;
		no_data = noDataView;
		tf = Typeface.createFromAsset(context.getAssets(), "fonts/ClassicComic.otf");
		tf_bold = Typeface.createFromAsset(context.getAssets(), "fonts/ClassicComic-Bold.otf");

		for (int i = 0; i < list.size(); i++)
		{
			mIdMap.put(list.get(i), i);
		}
	}
	@Override
	public int getCount()
	{
		return list.size();
	}

	final int INVALID_ID = -1;

	/**
	 * Filled only in the constructor, so each item keeps its original index as its id after
	 * earlier rows are removed: with A, B and C, removing A leaves B at position 0 with id 1.
	 */
	HashMap<VideoItem, Integer> mIdMap = new HashMap<VideoItem, Integer>();
	@Override
	public long getItemId(int position)
	{
		// Out-of-range positions return -1 instead of reaching the list.
		if (position < 0 || position >= list.size())
		{
			return INVALID_ID;
		}

		VideoItem item = getItem(position);
		return mIdMap.get(item);
	}

	@Override
	public boolean hasStableIds()
	{
		// Stable ids are reported only on versions below KITKAT_WATCH.
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH;
	}

	@Override
	public VideoItem getItem(int position)
	{
		return list.get(position);
	}

	public static class ManageDownloadsHolder
	{
		ImageButton removeBtn;
		ImageButton selectBtn;
		TextView text;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ManageDownloadsHolder holder;
		final VideoItem item;

		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.parent_zone_downloads_list_item, null);

			holder = new ManageDownloadsHolder();
			holder.removeBtn = convertView.findViewById(R.id.downloads_list_remove_btn);
			holder.selectBtn = convertView.findViewById(R.id.downloads_list_reorder_btn);
			holder.text = convertView.findViewById(R.id.downloads_list_remove_txt);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ManageDownloadsHolder)convertView.getTag();
		}

		item = list.get(position);


		// The listener is set again on every bind, so a recycled row removes the item and position
		// it currently shows, which the listener captures.
		holder.removeBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				TinyDB tinyDB = new TinyDB(context);

				// type 0 manages favorites, anything else manages downloads
				if(type == 0)
				{
					ArrayList<Object> newFavList = tinyDB.getListObject("favorites", VideoItem.class);

					// Only the first stored entry with a matching id is removed; any later
					// duplicates stay.
					for(int i = 0; i < newFavList.size(); i++)
					{
						if(((VideoItem) newFavList.get(i)).getId().equals(item.getId()))
						{
							newFavList.remove(i);
							break;
						}
					}

					tinyDB.putListObject("favorites", newFavList);
				}
				else
				{
					ArrayList<Object> newDownList = tinyDB.getListObject("downloads", VideoItem.class);

					for(int i = 0; i < newDownList.size(); i++)
					{
						if(((VideoItem) newDownList.get(i)).getId().equals(item.getId()))
						{
							newDownList.remove(i);
							break;
						}
					}

					// The file is deleted only if it exists; the stored list is written back
					// either way.
					File file = new File(filePath+item.getId()+ extension);

					if(file.exists())
					{
						file.delete();
					}

					tinyDB.putListObject("downloads", newDownList);
				}

				// Only the in-memory list shrinks here; mIdMap keeps the ids it was built with.
				list.remove(position);
				notifyDataSetChanged();

				if(list.size() == 0)
				{
					no_data.setVisibility(View.VISIBLE);
				}
			}
		});

		holder.text.setText(item.getCaption());
		holder.text.setTypeface(tf);

		return convertView;
	}
}
