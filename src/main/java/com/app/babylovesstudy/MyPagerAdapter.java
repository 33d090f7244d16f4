/*
 * Supplies one MyFragment per alphabet page and, as the pager's page-change listener, scales cards
 * while scrolling and keeps MainActivity's shared state in step on each selection. Scrolling
 * shrinks the current card from BIG_SCALE and grows the next one from SMALL_SCALE in proportion to
 * the offset. A selection writes MainActivity.currentPos and pos, speaks the page's phrase, sets
 * both arrow buttons and may show an interstitial.
 */
package com.app.babylovesstudy;

import android.annotation.SuppressLint;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;

public class MyPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
	private MyLinearLayout cur = null;
	private MyLinearLayout next = null;
	private MainActivity context;
	private FragmentManager fm;
	private float scale;
	
	Boolean flag=false;
	public MyPagerAdapter(MainActivity context, FragmentManager fm) {
		super(fm);
		this.fm = fm;
		this.context = context;
	}

	@Override
	public Fragment getItem(int position) {
		// Only page 0 is created at full size, since the pager opens there; the others start small
		// and are resized by onPageScrolled.
		if( position==MainActivity.FIRST_PAGE )
			scale = MainActivity.BIG_SCALE;    
		else
			scale = MainActivity.SMALL_SCALE;
				
		// With getCount equal to PAGES, the modulo leaves 0 to 25 unchanged.
		position = position % MainActivity.PAGES;
		return MyFragment.newInstance(context, position, scale);
	}

	@Override
	public int getCount() {
		return MainActivity.PAGES;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
		// The last page has no next card, so scaling runs only for positions 0 to 24. At offset
		// 0.4 the current card gets 1.0 - 0.5*0.4 = 0.8 and the next gets 0.5 + 0.5*0.4 = 0.7.
		if(position<(MainActivity.PAGES-1) && position>=0 &&positionOffset >=0 &&positionOffset<=1){
			cur = getRootView(position);
			next = getRootView(position +1);
			
			cur.setScaleBoth(MainActivity.BIG_SCALE - MainActivity.DIFF_SCALE * positionOffset);
			next.setScaleBoth(MainActivity.SMALL_SCALE + MainActivity.DIFF_SCALE * positionOffset);
		}

	}

	@SuppressLint("NewApi")
	@Override
	public void onPageSelected(int position) {
		MainActivity.currentPos = position;
		Log.v("Position", position+"");
		position = position % MainActivity.PAGES;
		
		// Positions 0 to 25 fall to the final branch, which gives the one-based pos = position +
		// 1; page 0 gives pos 1 and speaks SpeechArray[0].
		int pos;
		if(position == MainActivity.PAGES)
		{
			pos=1;
		}
		else if(position == MainActivity.PAGES)
		{
			pos = ((MainActivity.PAGES - position)%MainActivity.PAGES);
			pos = MainActivity.PAGES -pos;
		}
		else
			pos = (position % MainActivity.PAGES)+1;
		
		MainActivity.pos=pos;
		
		if(Config1.mTts != null)
			Config1.mTts.speak(MainActivity.SpeechArray[pos-1], TextToSpeech.QUEUE_FLUSH, null);
		
		
		 // Page 1 disables the left arrow and page 26 the right one; any other page enables them,
		 // as the pager may also restore straight to a middle page.
		 if(pos == 1)
		  	{
			  
			    MainActivity.button_arrow_left.setEnabled(false);
			    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

			 	MainActivity.button_arrow_left.setAlpha(0.5f);
			 	} else {
			 	MainActivity.button_arrow_left.setAlpha(50);
			 	}
		  	}
		 	else
		 	{
		 		MainActivity.button_arrow_left.setEnabled(true);
		  	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

		  	 	MainActivity.button_arrow_left.setAlpha(1f);
		  	 	} else {
		  	 	MainActivity.button_arrow_left.setAlpha(255);
		  	 	}
		 	}
	 	
			// disable next button
	   		 if(pos == MainActivity.PAGES)
			  {
		  	 	MainActivity.button_arrow_right.setEnabled(false);
		  	 	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

		  	 	MainActivity.button_arrow_right.setAlpha(0.5f);
		  	 	} else {
		  	 	MainActivity.button_arrow_right.setAlpha(50);
		  	 	}
			  }
			  else
			  {
				MainActivity.button_arrow_right.setEnabled(true);
			    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

			 	MainActivity.button_arrow_right.setAlpha(1f);
			 	} else {
			 	MainActivity.button_arrow_right.setAlpha(255);
			 	}
			  }
		 
		 // Every page change, by swipe or by arrow, tries to show the interstitial; it appears
		 // only once loaded.
		 MainActivity.showInterstitial();
	}

	@Override
	public void onPageScrollStateChanged(int state) {}
	
	/**
	 * Finds the fragment by the tag FragmentPagerAdapter gave it. The fragment and its view must
	 * still exist, which the offscreen limit set in MainActivity provides for neighbouring pages.
	 */
	private MyLinearLayout getRootView(int position)
	{
		return (MyLinearLayout)fm.findFragmentByTag(getFragmentTag(position))
				.getView().findViewById(R.id.root);
	}
	
	/**
	 * Follows the support library's naming for pager fragments, pager id plus item id; item ids
	 * equal positions here because this adapter does not override getItemId.
	 */
	private String getFragmentTag(int position)
	{
		return "android:switcher:" + context.pager.getId() + ":" + position;
	}
}
