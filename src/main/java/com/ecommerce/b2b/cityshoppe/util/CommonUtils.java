/*
 * Static helpers for formatting dates and times, turning a posted timestamp into a relative phrase
 * such as "3 hours ago", hiding the soft keyboard, writing a bitmap to a PNG in the public
 * Downloads folder, relaunching an activity, and reading the screen's diagonal size and
 * orientation. The methods share no state and can be called in any order. Date-parsing methods
 * catch their own failures and return null or an empty string instead of throwing.
 */
package com.ecommerce.b2b.cityshoppe.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {

	/**
	 * Uses the device clock and default locale; for example "yyyy-MM-dd HH:mm:ss" gives a 24-hour
	 * timestamp. An invalid pattern throws IllegalArgumentException, which is not caught here.
	 */
	public static String getUserFormatedCurentDate(String pattern) {
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		return sdf.format(cal.getTime());
	}

	public static String getUserFormatedDate(String pattern, String dateFromResponse) {
		// Stays null if parsing fails or the input is null, so callers get null rather than an
		// empty string on bad input.
		String s = null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
			Date mDateFromResponse = sdf.parse(dateFromResponse);
			// The output uses English month and day names whatever the device locale is.
			SimpleDateFormat sdf1 = new SimpleDateFormat(pattern, Locale.ENGLISH);
			s = sdf1.format(mDateFromResponse);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;

	}
	
	public static void hideKeyboard(Activity activity ) {
	    // With no focused view there is no window token to pass, so the method does nothing.
	    if(activity.getCurrentFocus()!= null) {
	    	InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	    	inputManager.hideSoftInputFromWindow( activity.getCurrentFocus().getWindowToken(), 0);
	    }
	}
	
	public static String get12HourFormatedTime(String StartDateTime) {
		String formattedTime = "";
		
			try {
				// Converts 24-hour input to 12-hour output with a marker; for example "14:05"
				// becomes "02:05 PM". The marker text follows the default locale, and a parse
				// failure returns the empty string.
				SimpleDateFormat fromUser = new SimpleDateFormat("HH:mm");
				SimpleDateFormat myFormat = new SimpleDateFormat("hh:mm a");
				formattedTime = myFormat.format(fromUser.parse(StartDateTime));
				
			} catch (Exception e) {
				e.printStackTrace();
			}
	return formattedTime;
	}

	public static String getDifferenceInWords(String dateFromResponse) {
		String s = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
			Date mDateFromResponse = sdf.parse(dateFromResponse);
			Date dateFromSystem = Calendar.getInstance().getTime();
			// Milliseconds from the posted time to now. A time in the future gives negative parts;
			// for example, two hours ahead gives hours -2, no inner branch matches, and the result
			// is an empty string.
			long difference = dateFromSystem.getTime() - mDateFromResponse.getTime();
			long secondsInMilli = 1000;
			long minutesInMilli = secondsInMilli * 60;
			long hoursInMilli = minutesInMilli * 60;
			long daysInMilli = hoursInMilli * 24;

			// Each unit is divided out and only the remainder carries on; for example 26h30m gives
			// 1 day, then 2 hours, then 30 minutes.
			long elapsedDays = difference / daysInMilli;
			difference = difference % daysInMilli;

			long elapsedHours = difference / hoursInMilli;
			difference = difference % hoursInMilli;

			long elapsedMinutes = difference / minutesInMilli;
			difference = difference % minutesInMilli;

			long elapsedSeconds = difference / secondsInMilli;
			Log.e("elapsedDays", "" + elapsedDays);
			Log.e("elapsedHours", "" + elapsedHours);
			Log.e("elapsedMinutes", "" + elapsedMinutes);
			Log.e("elapsedSeconds", "" + elapsedSeconds);

			// The checks run from largest unit to smallest, so only the largest non-zero unit is
			// shown. For example 3h10m gives "3 hours ago", and more than 5 days shows the
			// absolute date, such as "March 04, 2021".
			if (elapsedDays > 5) {
				s = new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH).format(mDateFromResponse);
			} else if (elapsedDays == 1) {
				s = String.valueOf(elapsedDays) + " day ago";
			} else if (elapsedDays > 1 && elapsedDays <= 5) {
				s = String.valueOf(elapsedDays) + " days ago";
			} else if (elapsedHours != 0 && elapsedHours < 24) {
				if (elapsedHours == 1) {
					s = String.valueOf(elapsedHours) + " hour ago";
				} else if (elapsedHours > 1 && elapsedHours < 24) {
					s = String.valueOf(elapsedHours) + " hours ago";
				}
			} else if (elapsedMinutes != 0 && elapsedMinutes < 60) {
				if (elapsedMinutes == 1) {
					s = String.valueOf(elapsedMinutes) + " min ago";
				} else if (elapsedMinutes > 1 && elapsedMinutes < 60) {
					// Singular and plural both read "min ago".
					s = String.valueOf(elapsedMinutes) + " min ago";
				} else {
					s = "Now";
				}
			} else {
				s = "Now";
			}
			Log.i("posted time:", s);
			return s;
		} catch (Exception e) {
			Log.e("error on get post time", e + "");
			e.printStackTrace();
		}
		// Reached only when parsing throws.
		return "";
	}

	/**
	 * Gets the file uri for e.g. be used to save the image.
	 * 
	 * @param bmp
	 *            the bmp
	 * @param name
	 *            the name
	 * @return local bitmap uri
	 */
	public static Uri getLocalBitmapUri(Bitmap bmp, String name) {
		Uri bmpUri = null;
		try {
			// Store image to the public downloads directory
			File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name + ".png");
			// Creates Downloads if it is missing, and the result is ignored. If the file then
			// can't be opened, FileNotFoundException is an IOException, so the method returns
			// null.
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			// PNG is lossless, so Bitmap.compress ignores the quality argument of 90.
			bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.close();
			bmpUri = Uri.fromFile(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bmpUri;
	}

	/**
	 * Restart activity.
	 * 
	 * @param activity
	 *            the activity
	 */
	public static void restartActivity(Activity activity) {
		// Reusing the launching intent gives the new instance the same action and extras.
		// Finishing first and then starting relaunches the same screen.
		Intent restartActivity = activity.getIntent();
		activity.finish();
		activity.startActivity(restartActivity);
	}

	public static int deviceSpecification(Activity activity) {

		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int widthPixels = metrics.widthPixels;
		int heightPixels = metrics.heightPixels;
		float widthDpi = metrics.xdpi;
		float heightDpi = metrics.ydpi;
		// Physical size is pixels divided by dots per inch. For example, 1080 px at 400 dpi is 2.7
		// in and 1920 px at 400 dpi is 4.8 in, so the diagonal is sqrt(7.29 + 23.04) ≈ 5.51.
		float widthInches = widthPixels / widthDpi;
		float heightInches = heightPixels / heightDpi;
		double diagonalInches = Math.sqrt((widthInches * widthInches) + (heightInches * heightInches));
		Log.i("CommonsUtil diagonalInches", (int) diagonalInches + "*****************");

		// The cast truncates, so 5.51 is reported as 5.
		return (int) diagonalInches;
	}

	/**
	 * 
	 * @param activity
	 * @return Screen Orientation
	 */
	@Deprecated
	public static int getScreenOrientation(Activity activity) {
		int orientation;

		Display display = activity.getWindowManager().getDefaultDisplay();
		// Returns 3 for a square display, 1 when the width is less than the height, and 2
		// otherwise.
		if (display.getWidth() == display.getHeight()) {
			orientation = 3;
		} else {
			if (display.getWidth() < display.getHeight()) {
				orientation = 1;
			} else {
				orientation = 2;
			}
		}

		Log.i("CommonsUtil orientation", orientation + "***********");
		return orientation;
	}

}
