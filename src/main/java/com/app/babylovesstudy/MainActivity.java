/*
 * Learn screen that pages through 26 alphabet cards, A to Z, in a ViewPager driven by
 * MyPagerAdapter. The current index lives in the static currentPos, which the arrow buttons change
 * here and MyPagerAdapter.onPageSelected also writes; SpeechArray and picArray are both indexed by
 * it, 0 to 25. The arrow buttons and the interstitial ad are static so the adapter can enable, dim
 * or show them. Back opens an in-layout exit popup instead of leaving, and onDestroy clears the
 * cache directory and resets currentPos.
 */
package com.app.babylovesstudy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.babylovesstudy.inappbillingv3.domain.items.Baby;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends FragmentActivity{

	public static final int LOOPS = 1;
	public static final int PAGES = 26;
	public static final int FIRST_PAGE = 0;

	/**
	 * Card scale bounds used by MyPagerAdapter: the selected card is drawn at full size and its
	 * neighbours at half, and DIFF_SCALE (0.5) is the span a scroll moves across.
	 */
	public static final float BIG_SCALE = 1.0f;
	public static final float SMALL_SCALE = 0.5f;
	public static final float DIFF_SCALE = BIG_SCALE - SMALL_SCALE;
	/**
	 * One-based page number, set by MyPagerAdapter.onPageSelected; page 0 gives 1.
	 */
	public static int pos=1;
	/**
	 * Zero-based index of the card on screen, shared with MyPagerAdapter. It is static, so it
	 * outlives this activity and is reset to 0 in onDestroy.
	 */
	public static int currentPos=0;
	public static ImageButton button_arrow_right,button_arrow_left;
	
	/**
	 * One spoken phrase per page, in the same order as picArray; each needs PAGES (26) entries
	 * because indexes run from 0 to 25.
	 */
	public static String[] SpeechArray={"A for apple","B for ball","c for cat","d for dog"," e for elephant","f for fish","g for grapes","h for horse","i for ice cream","j for joker",
		"k for kite","l for lion","m for monkey","n for nest","o for owl","p for parrot","q for quees", "r for rat", "s for ship", "t for tree", "u for umbrella", "v for van",
		"w for watch", "x for xmastree", "y for yak", "z for zebra"};
	
	public ViewPager pager;
	public MyPagerAdapter adapter;
	/**
	 * Base size in hdpi-relative units, multiplied by getPPI in onCreate; density 2 gives 293 by
	 * 506.
	 */
	int width=220,height=380;
	 AdRequest adRequest;
	 
	 RelativeLayout popupRel;
	 SharedPreferences prefs;
	
	int picArray[]={R.drawable.apple,R.drawable.ball,R.drawable.cat,R.drawable.dog,R.drawable.elephant,R.drawable.fish,R.drawable.grapes,R.drawable.horse,R.drawable.icecreme,R.drawable.jocker,R.drawable.kite,
			R.drawable.lion,R.drawable.monkey,R.drawable.nest,R.drawable.owl,R.drawable.parrot,R.drawable.queen,R.drawable.rat,R.drawable.ship,R.drawable.tree,
			R.drawable.umbrella,R.drawable.van,R.drawable.watch,R.drawable.xmastree,R.drawable.yak,R.drawable.zebra};
	/**
	 * Static so that showInterstitial can be static and called from MyPagerAdapter; it is created
	 * only while Baby.isPurchase is false.
	 */
	private static InterstitialAd interstitialAd;
	
	/**
	 * Back never finishes directly; it shows the exit popup, and that popup's buttons decide.
	 */
	@Override
	public void onBackPressed() {
		popupRel.setVisibility(View.VISIBLE);
	}

	@SuppressLint("NewApi")
	@Override
	  public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_main_paid);
	    
	    // Ads are created and preloaded only for users who have not purchased.
	    if (!Baby.isPurchase) {
		     // Create the interstitial.
		     interstitialAd = new InterstitialAd(this); 
		     interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		     loadInterstitial();
	    }
	    
	    float ppi = getPPI(this);
		
		width=(int) (width*ppi);
		height=(int)(height*ppi);
		
		prefs  = getSharedPreferences("AdsSetting", MODE_PRIVATE);
		Config1.isShow = prefs.getBoolean("Adshow", false);
		 
		 button_arrow_right = (ImageButton)findViewById(R.id.Imagebutton_arrow_right);
		 button_arrow_left = (ImageButton)findViewById(R.id.button_arrow_left);
		 // The pager starts on page 0, so the left arrow begins disabled and dimmed;
		 // MyPagerAdapter updates both arrows on each page change.
		 button_arrow_left.setEnabled(false);
	      
         // From Honeycomb on, View.setAlpha(float) takes a value from 0 to 1. Older releases use
         // ImageView.setAlpha(int), where 50 out of 255 gives a similar dim look.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        	 
        	 button_arrow_left.setAlpha(0.5f);
			} else {
				button_arrow_left.setAlpha(50);
			}
	     
	      button_arrow_left.setOnClickListener(new View.OnClickListener() {
			
			@SuppressLint("NewApi")
			@Override
			public void onClick(View arg0) {
				
				showInterstitial();
				
				// The bound keeps currentPos inside SpeechArray; at 0 the click can still show an
				// ad but moves nothing.
				if(currentPos>0)
				{
					currentPos--;
					pager.setCurrentItem(currentPos);
					
					if(Config1.mTts != null)
			    	   Config1.mTts.speak(SpeechArray[currentPos], TextToSpeech.QUEUE_FLUSH, null);
				}
			}
		});
	      
	      button_arrow_right.setOnClickListener(new View.OnClickListener() {
				
				@SuppressLint("NewApi")
				@Override
				public void onClick(View arg0) {
					
					showInterstitial();
					
					// 25 is the last index, PAGES - 1.
					if(currentPos<25)
					{
						currentPos++;
						pager.setCurrentItem(currentPos);
						
						if(Config1.mTts != null)
				    	   Config1.mTts.speak(SpeechArray[currentPos], TextToSpeech.QUEUE_FLUSH, null);
					}
				}
			});
		 
		 ImageButton Imagebutton_replay = (ImageButton)findViewById(R.id.Imagebutton_replay);
		 Imagebutton_replay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				if(Config1.mTts != null)
			    	   Config1.mTts.speak(SpeechArray[currentPos], TextToSpeech.QUEUE_FLUSH, null);
				
			}
		});
		 
		
	    pager = (ViewPager)findViewById(R.id.myviewpager);
	    adapter = new MyPagerAdapter(this, getSupportFragmentManager());
	    pager.setAdapter(adapter);
	    pager.setOnPageChangeListener(adapter);
	    pager.setCurrentItem(0);
	 
	    // Keeping three pages alive on each side lets MyPagerAdapter.getRootView find the views of
	    // the current and next fragments while it scales them during a scroll.
	    pager.setOffscreenPageLimit(3);
	    // A negative margin of ppi pixels, truncated, pulls neighbouring cards together: -1 at
	    // density 2 and 0 at density 0.75.
	    pager.setPageMargin(-(int)ppi);
	    
	    if(Config1.mTts != null)
	    Config1.mTts.speak(SpeechArray[0], TextToSpeech.QUEUE_FLUSH, null);
	    
	    popupRel=(RelativeLayout)findViewById(R.id.custom_dialog);
		popupRel.setVisibility(View.GONE);
		
		TextView textView_popupMsg = (TextView)findViewById(R.id.text);
		 textView_popupMsg.setText("Do you want to exit from Learn?");
		
		LinearLayout dialogButton = (LinearLayout) findViewById(R.id.lay_done);
		 // if button is clicked, close the custom dialog and leave
		 dialogButton.setOnClickListener(new View.OnClickListener() {
		  @Override
		  public void onClick(View v) {
			  popupRel.setVisibility(View.GONE);
			
				// When an ad exists and has loaded, the activity is finished and the ad is shown;
				// in every other case the screen just finishes.
				if (interstitialAd != null) {
					     if (interstitialAd.isLoaded()) {
					     finish();
					      showInterstitial();
					    }
					    else
					    finish();
				   }
				else
					finish();
		  }
		 });
		
		LinearLayout dialogButtonCancel = (LinearLayout) findViewById(R.id.lay_skip);
		 // if button is clicked, close the custom dialog
		 dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
		  @Override
		  public void onClick(View v) {
			  popupRel.setVisibility(View.GONE);
		  }
		 });
	  }
	
	/**
	 * Returns density divided by 1.5, so hdpi is the 1.0 baseline: 0.75 gives 0.5, 1 gives 0.667,
	 * 2 gives 1.333 and 3 gives 2. Any density not matched exactly, such as 4 or 2.625, keeps the
	 * default of 1.0.
	 */
	public static float getPPI(Activity context)
	{
		float ppi = 1.0f;
		
		float density = context.getResources().getDisplayMetrics().density;
		



		if (density ==.75) {


			ppi =  0.5f;


		}


		else if (density ==1) {


			ppi =  0.66666667f;


		}


		else if (density ==1.5) {


			ppi = 1f;


		}


		else if (density ==2) {


			ppi =  1.33333334f;


		}


		else if (density ==3) {


			ppi =  2f;


		}
		
		
		return ppi;
	}
	
	
	/**
	 * Decodes the board drawable on a background thread, scales it to the wallpaper manager's
	 * desired minimum size, frees the unscaled bitmap, and reports success or failure with a
	 * toast. The toast is posted back to the UI thread because toasts must be made there.
	 */
	public void setWallpaper(){
	    Thread wallpaperThread = new Thread() {
	        @Override
	        public void run() {
	            WallpaperManager myWallpaperManager 
	            = WallpaperManager.getInstance(MainActivity.this);
	            InputStream board = getResources().openRawResource(R.drawable.board);
	            Bitmap bitmap = BitmapFactory.decodeStream(board);
	            try {
	                board.close();
	            } catch (IOException e) {
	                e.printStackTrace();
	            }
	            int scaleWidth = myWallpaperManager.getDesiredMinimumWidth();
	            int scaleHeight = myWallpaperManager.getDesiredMinimumHeight();
	            Bitmap useThisBitmap = Bitmap.createScaledBitmap(bitmap,scaleWidth,scaleHeight,true);
	            bitmap.recycle();
	            try {
	                myWallpaperManager.setBitmap(useThisBitmap);
	                runOnUiThread(new Runnable() {
	                    @Override
	                    public void run() {
	                        Toast.makeText(getApplicationContext(), "Wallpaper has been set!", Toast.LENGTH_SHORT).show();
	                    }
	                });
	            }
	             catch (IOException e) {
	                 e.printStackTrace();
	                 runOnUiThread(new Runnable() {
	                    @Override
	                    public void run() {
	                        Toast.makeText(getApplicationContext(), "Failed please try again.", Toast.LENGTH_SHORT).show();
	                    }
	                });
	            }
	        }
	    };
	    wallpaperThread.start();
	}

	
	@Override
	protected void onDestroy() {
		
		// Empties the "clear_cache" preferences file before the cache directory is trimmed.
		SharedPreferences.Editor editor = getSharedPreferences("clear_cache", MODE_PRIVATE).edit();
	    editor.clear();
	    editor.commit();
	    
		trimCache(this);
		
		// currentPos is static, so without this reset the next Learn visit would move its arrows
		// from the old index while the pager opens at page 0.
		currentPos=0;
		 
		super.onDestroy();
	}
	
	/**
	 * Removes the app's cache directory and everything in it. Any exception is swallowed, so a
	 * failed trim never interrupts onDestroy.
	 */
	public static void trimCache(Context context) {
		try {
			File dir = context.getCacheDir();
			if (dir != null && dir.isDirectory()) {
				deleteDir(dir);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Deletes depth first because File.delete only removes empty directories. It stops and returns
	 * false at the first child that cannot be deleted, leaving the rest in place, and a plain file
	 * skips the loop and is deleted directly.
	 */
	public static boolean deleteDir(File dir) {
		if (dir != null && dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}

		return dir.delete();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
	
	// Load interstitial.
	public void loadInterstitial() {
	     // A fresh default request is built for each load; the ad must finish loading before
	     // showInterstitial will display it.
	     AdRequest adRequest  = new AdRequest.Builder().build();
	     interstitialAd.loadAd(adRequest);
	}
	
	// Show interstitial.
	public static void showInterstitial() {
	    // Show the ad if it's ready.
	    if (interstitialAd != null && interstitialAd.isLoaded()) {
	      interstitialAd.show();
	    }
	 }
}
