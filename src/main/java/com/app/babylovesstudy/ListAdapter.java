/*
 * Adapter that shows one history row per map in historyList, reusing recycled row views and
 * filling four text fields from the map's string values.
 */
package com.app.babylovesstudy;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class ListAdapter extends BaseAdapter {
	
	private Activity activity;
    
    public ArrayList<HashMap<String,String>> historyList;
    /**
     * Static, so each new adapter replaces the inflater for every instance; it is taken from the
     * activity passed to the constructor.
     */
    private static LayoutInflater inflater=null;

    public ListAdapter(Activity a,ArrayList<HashMap<String,String>> historyList1 ) {
        activity = a;
        historyList = historyList1;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
	@Override
	public int getCount() {
		return historyList.size();
	}

	@Override
	public Object getItem(int position) {
		// This returns the index, not the map. Callers read historyList directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View vi =convertView;
        
		// A row is inflated only when the list has no recycled view to reuse; in both cases every
		// field is rewritten below.
		if(convertView==null)
            vi = inflater.inflate(R.layout.row_history, null);
		
		TextView  textview_name = (TextView)vi.findViewById(R.id.textView_name);
		TextView  textview_date = (TextView)vi.findViewById(R.id.textView_date);
		TextView  textview_marks = (TextView)vi.findViewById(R.id.textView_marks);
		TextView  textview_time = (TextView)vi.findViewById(R.id.textView_time);
		
		textview_name.setText(historyList.get(position).get("name"));
		textview_date.setText(historyList.get(position).get("date"));
		// Shows the score over the total: marks "7" and totalChar "10" give "7/10". A missing key
		// is joined in as the text "null".
		textview_marks.setText(historyList.get(position).get("marks")+ "/" + historyList.get(position).get("totalChar"));
		textview_time.setText(historyList.get(position).get("totaltime")+ " sec");
		
		return vi;
	}
}
