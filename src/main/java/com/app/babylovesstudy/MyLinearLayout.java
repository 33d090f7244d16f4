package com.app.babylovesstudy;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of a Learn page; MyPagerAdapter scales it as pages scroll in and out.
 */
public class MyLinearLayout extends LinearLayout {

	/**
	 * Layout inflation of my_fragment calls this two-argument constructor.
	 */
	public MyLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows the content scaled by scale about its centre, the default pivot. */
	public void setScaleBoth(float scale) {
		setScaleX(scale);
		setScaleY(scale);
	}
}
