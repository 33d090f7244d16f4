/*
 * Learn pages keep their letter index and starting scale in the fragment's arguments Bundle, which
 * the framework restores when it re-creates the fragment, and onCreateView reads them back.
 */
package com.app.babylovesstudy;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * One Learn page: the picture of its letter at the activity's width and height, starting at the
 * scale MyPagerAdapter gives.
 */
public class MyFragment extends Fragment {

	public static Fragment newInstance(MainActivity context, int pos, float scale) {
		Bundle b = new Bundle();
		b.putInt("pos", pos);
		b.putFloat("scale", scale);
		return Fragment.instantiate(context, MyFragment.class.getName(), b);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The host must be MainActivity, for its width, height and picture table; any other host
		// fails this cast.
		MainActivity activity = (MainActivity) getActivity();
		MyLinearLayout root = (MyLinearLayout) inflater.inflate(R.layout.my_fragment, container, false);
		ImageView picture = (ImageView) root.findViewById(R.id.picture);
		picture.setLayoutParams(new LinearLayout.LayoutParams(activity.width, activity.height));
		// pos must be a valid index into picArray.
		picture.setImageResource(activity.picArray[getArguments().getInt("pos")]);
		root.setScaleBoth(getArguments().getFloat("scale"));
		return root;
	}
}
