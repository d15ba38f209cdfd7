/*
 * Handles incoming GCM push intents on the IntentService worker thread. For regular messages, it
 * stores promotional offers and chat messages in the local database, updates flags and a
 * notification counter in Store_pref, broadcasts "updateList", and posts a system notification
 * whose form depends on the "type" extra. Every notification opens MainActivity with the type,
 * message, productId and sometimes title as extras. Exceptions in the message branch are caught,
 * so completeWakefulIntent at the end still releases the wake lock taken by GcmBroadcastReceiver.
 */
package com.ecommerce.b2b.cityshoppe.util;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.ecommerce.b2b.cityshoppe.MainActivity;
import com.ecommerce.b2b.cityshoppe.R;
import com.ecommerce.b2b.cityshoppe.database.RapidCommDatabase;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class GcmIntentService extends IntentService {

	public static final String TAG = "GCMIntentService";
	public String message;
	public String type;
	RapidCommDatabase mRapidCommDatabase;
	Store_pref mStore_pref;
	/**
	 * Used as the id for every notify call. This class never changes it, so each new notification
	 * replaces the one currently shown under the same id.
	 */
	public static int count = 0;

	public GcmIntentService() {
		super("GcmIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		// The database and preference singletons are fetched again for each intent and are used by
		// the helper methods below.
		mRapidCommDatabase = RapidCommDatabase.getInstance(getBaseContext());
		mStore_pref = Store_pref.getInstance();
		// The getMessageType() intent parameter must be the intent you received in your BroadcastReceiver.
		String messageType = gcm.getMessageType(intent);

		// An empty bundle skips all handling and only logs, but the wake lock is still released.
		if (!extras.isEmpty()) { // has effect of unparcelling Bundle
			/**
			 * Filter messages based on message type; only regular messages are handled.
			 **/

			if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {

			} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {

			} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
				// A missing "type" extra makes getString return null, and the equals call then
				// throws. That exception is caught here, which ends processing of this intent but
				// not the service.
				try {
					
					// Promotional offers with a title are stored unread ("false") with a 24-hour
					// timestamp. The counter is kept as a string, so "4" is parsed, incremented
					// and written back as "5". A non-numeric stored value throws
					// NumberFormatException and skips the rest of the handling.
					if(intent.hasExtra("title") && (intent.getExtras().getString("type").equals("promotionalOffers"))){
						//insert notification globally even app is not running
						mRapidCommDatabase.insertNotification(intent.getExtras().getString("title"), intent.getExtras().getString("message"),
								intent.getExtras().getString("type"), "", "false", CommonUtils.getUserFormatedCurentDate("yyyy-MM-dd HH:mm:ss"));
						//update notification counter
						int counter = Integer.parseInt(mStore_pref.get_Notification_counter_preference());
						counter++;
						mStore_pref.set_Notification_counter_prefrence(String.valueOf(counter));
					}
					
					if (intent.hasExtra("message")) {
						Log.e("GCM received", "GCM");
						// Among types other than "message", only "AppInfo" has an effect, setting
						// its flag. The "message" type is saved to the messages table and
						// broadcast instead.
						if ((!intent.getExtras().getString("type").equals("message"))) {
							if (intent.getExtras().getString("type").equals("AppInfo")) mStore_pref.set_AppInfo(true);
							else if (intent.getExtras().getString("type").equals("MessageToAll")) {}
						} else {
							mRapidCommDatabase.insertMessage(intent.getExtras().getString("message"), "false", CommonUtils.getUserFormatedCurentDate("yyyy-MM-dd HH:mm:ss"));
							// Lets a registered screen add the new message to its list.
							updateMyActivity(this, intent.getExtras().getString("message"));
						}

						// NotificationShow defaults to true, so notifications appear until the
						// user turns them off.
						if (mStore_pref.get_Notification_Show()) { // check for notification open preferences
							WakeLocker.acquire(getBaseContext());
							// Notifications of type "message" are not shown.
							if ((mStore_pref.get_CustomerId().equals("") || !intent.getExtras().getString("type").equals("message"))
									&& !intent.getExtras().getString("type").equals("message")) {
								// setProductPrice passes productId with the app name as title.
								// newProduct downloads an image for the expanded view. AppInfo is
								// only logged. promotionalOffers uses the pushed title, and any
								// other type uses the app name.
								if (intent.getExtras().getString("type").equals("setProductPrice")) {
									createNotification(this, intent.getExtras().getString("message"), intent.getExtras().getString("type"),
											intent.getExtras().getString("productId"), getString(R.string.app_name));
								} else if (intent.getExtras().getString("type").equals("newProduct")) {
									setBigPictureStyleNotification(this, intent.getExtras().getString("type"), intent.getExtras().getString("message"),
											intent.getExtras().getString("productId"), intent.getExtras().getString("imageUrl"));
								} else if (intent.getExtras().getString("type").equals("AppInfo")) {
									Log.i("AppInfo", intent.getExtras().getString("message"));
								} else if (intent.getExtras().getString("type").equals("promotionalOffers")) {
									createNotification(this, intent.getExtras().getString("message"), intent.getExtras().getString("type"), "", intent.getExtras().getString("title"));
								} else {
									createNotification(this, intent.getExtras().getString("message"), intent.getExtras().getString("type"), "", getString(R.string.app_name));
								}
							}
						} // End of checking open notification
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			Log.e("message", "==");
		}
		// Release the wake lock provided by the WakefulBroadcastReceiver.
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}

	private void play_sound(int id) {
		// Creates a player for the raw resource id and starts playback.
		MediaPlayer mediaPlayer = MediaPlayer.create(this, id);
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.reset();
			mediaPlayer = MediaPlayer.create(this, id);
		}
		mediaPlayer.start();
	}

	/**
	 * Create a notification to inform the user that server has sent a message.
	 */
	@SuppressWarnings("deprecation")
	private void createNotification(Context context, String message, String type, String productId, String title) {
		Intent notificationIntent = new Intent(context, MainActivity.class);
		// Required for a unique mapping of intend with pending intend
		notificationIntent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
		// This action has no effect on the intend. It just def an unique action
		notificationIntent.setAction("actionstring" + System.currentTimeMillis());
		notificationIntent.putExtra("type", type);
		// CLEAR_TOP with SINGLE_TOP reuses a running MainActivity at the top of the stack and
		// delivers the extras through onNewIntent instead of stacking a new instance.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		notificationIntent.putExtra("displayMessage", message);
		notificationIntent.putExtra("productId", productId);
		notificationIntent.putExtra("title", title);
		// Request code 0 and FLAG_UPDATE_CURRENT would normally share one PendingIntent. The
		// unique data and action above make each call distinct, so earlier notifications keep
		// their own extras.
		PendingIntent pi = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		// Show a count instead of the text when other notifications are pending
		if (MainActivity.sCountNotification > 0) message = MainActivity.sCountNotification + 1 + " new messages";

		// Builds notification with the default notification sound
		NotificationCompat.Builder mSoundNotificationBuilder = new NotificationCompat.Builder(this).setContentTitle(title)
				.setContentText(message).setStyle(new NotificationCompat.BigTextStyle().bigText(message))
				.setSmallIcon(R.drawable.ic_launcher).setContentIntent(pi).setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
				.setAutoCancel(true);

		// Build notification with no sound
		NotificationCompat.Builder mNoSoundNotificationBuilder = new NotificationCompat.Builder(this).setContentTitle(title)
				.setContentText(message).setStyle(new NotificationCompat.BigTextStyle().bigText(message)).setSmallIcon(R.drawable.ic_launcher).setContentIntent(pi)
				.setAutoCancel(true);

		// Both builders are prepared, but only one is built, chosen by the PlaySound preference,
		// which defaults to true.
		Notification mNotification;

		if (mStore_pref.get_Notification_Sound()) {
			mNotification = mSoundNotificationBuilder.build();
		} else {
			mNotification = mNoSoundNotificationBuilder.build();
		}

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Sets title, text and content intent again directly on the built Notification. The API is
		// deprecated, which is why the method suppresses deprecation warnings.
		mNotification.setLatestEventInfo(context, title, message, pi);
		notificationManager.notify(count, mNotification);
	}

	private void setBigPictureStyleNotification(Context context, String type, String message, String productId, String imageUrl) {
		Bitmap remote_picture = null;
		// The full address is the IMAGE_URL string resource followed by the pushed imageUrl extra.
		String url = getResources().getString(R.string.IMAGE_URL) + imageUrl;
		Log.i("Notification Image URL ", url);
		// Create the remote bitmap
		try {
			// The download runs on the service worker thread. On an IOException, including a
			// malformed URL, the bitmap stays null and the notification is still posted without an
			// image.
			InputStream in = (InputStream) new URL(url).getContent();
			remote_picture = BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// A custom layout for the expanded view showing the message text and the downloaded
		// picture.
		RemoteViews expandedView = new RemoteViews(getPackageName(), R.layout.big_style_picture_notification_custom_view);
		expandedView.setTextViewText(R.id.textViewProductTitle, message);
		expandedView.setImageViewBitmap(R.id.imageViewProductImage, remote_picture);

		Intent notificationIntent = new Intent(context, MainActivity.class);
		notificationIntent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
		notificationIntent.setAction("actionstring" + System.currentTimeMillis());
		notificationIntent.putExtra("type", type);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		notificationIntent.putExtra("displayMessage", message);
		notificationIntent.putExtra("productId", productId);
		PendingIntent pi = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		// The title is fixed and the default sound is always set, regardless of the PlaySound
		// preference.
		Notification notification = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.ic_launcher).setAutoCancel(true).setContentText(message)
				.setContentIntent(pi).setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).setContentTitle("New Product Launch").build();
		// Replaces the expanded view with the custom layout.
		notification.bigContentView = expandedView;

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notification.setLatestEventInfo(context, context.getString(R.string.app_name), message, pi);
		notificationManager.notify(count, notification);
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		Log.e(TAG, "onDestroy GCMintent service");
	}

	/** Sends a broadcast so that an activity can refresh its list */
	static void updateMyActivity(Context context, String message) {

		// Any receiver registered for the "updateList" action receives the message text in its
		// "message" extra.
		Intent intent = new Intent("updateList");
		intent.putExtra("message", message);
		context.sendBroadcast(intent);
	}

}
