/*
 * Feeds a ListView with one row per Hikam, each row showing the Hikam's title. A row is inflated
 * the first time its position is asked for and is then kept in views. The same View object comes
 * back for that position on every later call, and the recycled convertView is never used. Row text
 * is set only when the row is built.
 */
package com.lanberix.hikam.anime.hikam;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanberix.hikam.anime.R;
import com.lanberix.hikam.anime.model.entity.Hikam;

import java.util.ArrayList;
import java.util.List;

public class HikamAdapter extends BaseAdapter  {
	private Activity activity;
	private List<Hikam> hikams;
	private LayoutInflater inflater;
	/**
	 * Row cache indexed by list position; a null slot means that position has not been shown yet.
	 */
	private List<View> views;
	View view;
	String [] descrip=new String[3];
	
	public HikamAdapter(List<Hikam> hikams, Activity activity){
		this.hikams= hikams;
		this.activity= activity;
		inflater= (LayoutInflater)
				activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		views= new ArrayList<View>();
	}
	
	@Override
	public int getCount() {
		return hikams.size();
	}

	@Override
	public Object getItem(int position) {
		// Gives back the position itself, not the Hikam; callers look the element up in their own
		// list by that index.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		View view=null;
		// reuse the view already built for this position
		if(views.size() >  position){
			view= views.get(position);
		}
		if(view== null){
			ViewHolder holders= new ViewHolder();
			view= inflater.inflate(R.layout.list_hikam, null);
			holders.titre= (TextView) view.findViewById(R.id.lblTitre);
			holders.progressBar=(ProgressBar) view.findViewById(R.id.progressBar);
			Hikam hikam = hikams.get(position);
			holders.titre.setText(hikam.getTitre());
			
			view.setTag(holders);
			// Rows may be asked out of order: empty slots up to position keep views in the order of hikams.
			while (views.size() <= position) {
				views.add(null);
			}
			views.set(position, view);

		}
		return view;
	}

	
	
	private static class ViewHolder{
		TextView titre;
		ImageView image;
		public ProgressBar progressBar;
	}

}
