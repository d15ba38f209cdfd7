package com.ecommerce.b2b.cityshoppe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;

import com.ecommerce.b2b.cityshoppe.util.Store_pref;

public class SplashActivity extends Activity {
	
	protected int mSplashTime = 3000;
	private Thread mSplashTread;
	@SuppressWarnings("deprecation")
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		getWindow().setFormat(PixelFormat.RGBA_8888);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash_activity);
		// Waits up to mSplashTime ms (3000) on its own monitor. A touch notify ends the wait early.
		// The finally block then opens the next screen: registration with no customer id,
		// otherwise MainActivity. An interrupt (back or destroy) ends the wait and opens nothing.
		mSplashTread = new Thread() {
			@Override
			public void run() {
				try {
					synchronized (this) {
						wait(mSplashTime);
					}

				} catch (InterruptedException e) {
					interrupt();
				} finally {
					
					Intent i = new Intent();
					if(Store_pref.getInstance().get_CustomerId().equals(""))
					{
						i.setClass(SplashActivity.this,
								UserRegistrationActivity.class);
					}
					else
					{
						i.setClass(SplashActivity.this,
								MainActivity.class);
					}
					if (!isInterrupted()) {
						startActivity(i);
					}
					finish();
				}
				// Runs after navigation has started, so it does not delay the next screen.
				try {
					sleep(mSplashTime);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		};
		mSplashTread.start();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch wakes the splash thread so the next screen opens early.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			synchronized (mSplashTread) {
				mSplashTread.notifyAll();
			}
		}
		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		try {
			// Interrupting ends the wait, so the finally block starts no next screen.
			mSplashTread.interrupt();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A recreated splash runs its own thread; this one must not open the next screen too.
		mSplashTread.interrupt();
	}

}
