/*
 * Backs an AdapterView list of notifications, showing each one's title, description and a relative
 * date, and lets the user delete one after confirming in a dialog. getView reuses the ViewHolder
 * kept in a recycled row's tag or inflates a fresh row. It then wires the remove icon to showAlert
 * for that position. Confirming deletes the matching database row by Notification_ID, removes the
 * entry from the shared list and calls notifyDataSetChanged so the count and rows reflect the
 * shorter list.
 */
package com.ecommerce.b2b.cityshoppe.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ecommerce.b2b.cityshoppe.R;
import com.ecommerce.b2b.cityshoppe.database.RapidCommDatabase;
import com.ecommerce.b2b.cityshoppe.modal.NotificationList;
import com.ecommerce.b2b.cityshoppe.util.CommonUtils;
import com.ecommerce.b2b.cityshoppe.util.Store_pref;
import com.ecommerce.b2b.cityshoppe.widget.TextViewPlus;

import java.util.ArrayList;

public class NotificationListAdapter extends BaseAdapter {
    private Activity mActivity;
    private ArrayList<NotificationList.Notification> mNotificationList;
    private Store_pref mStorePref;
    private RapidCommDatabase mRapidCommDatabase;
    /**
     * Table targeted by the delete in showAlert.
     */
    public String TABLE_NAME_Notification="Notification";

    public NotificationListAdapter(Activity mActivity, ArrayList<NotificationList.Notification> notificationList) {
        this.mActivity = mActivity;
        this.mNotificationList = notificationList;
        mRapidCommDatabase = RapidCommDatabase.getInstance(mActivity);
        mStorePref = Store_pref.getInstance();
    }

    @Override
    public int getCount() {
        return mNotificationList.size();
    }

    @Override
    public Object getItem(int position) {
        return mNotificationList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes for later rows whenever an earlier
        // notification is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            LayoutInflater minflater = mActivity.getLayoutInflater();
            // Inflating with a null parent means layout_ attributes on the row's root element are
            // not applied.
            convertView = minflater.inflate(R.layout.notificationlist_row, null);
            mViewHolder = new ViewHolder(convertView);
            // The tag keeps the holder so the recycled-row branch gets its views without looking
            // them up again.
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind so a recycled row removes the item it currently shows
        mViewHolder.imageViewRemoveNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlert(position);
            }
        });
        try {
            // Any exception while formatting dateandtime is caught and printed. The date view then
            // keeps whatever text it had, possibly from a recycled row, while title and
            // description are still set.
            String newDateStr = CommonUtils.getDifferenceInWords(mNotificationList.get(position).dateandtime);
            Log.d("Notification date: ",newDateStr);
            mViewHolder.textViewNotificationDate.setText(newDateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mViewHolder.textViewNotificationTitle.setText(mNotificationList.get(position).title);
        mViewHolder.textViewDescription.setText(mNotificationList.get(position).description);
        return convertView;
    }


    /**
     * Builds and shows a non-cancelable confirm dialog; only the Ok button changes data, and
     * Cancel just closes it.
     */
    private void showAlert(final int position) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
        // set title
        alertDialogBuilder.setTitle(mActivity.getResources().getString(R.string.remove_notification));
        // set dialog message
        alertDialogBuilder
                .setMessage(mActivity.getResources().getString(R.string.remove_notification_message_alert))
                .setCancelable(false)
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The id must be read from the list before the remove below, since
                        // afterwards position points at another entry. For example, id 42 yields
                        // the where clause "Notification_ID=42".
                        mRapidCommDatabase.deleteTableRecord(TABLE_NAME_Notification,"Notification_ID="+mNotificationList.get(position).id);
                        Toast.makeText(mActivity,"Notification Deleted Successfully",Toast.LENGTH_SHORT).show();
                        // Removing shifts later entries down by one. notifyDataSetChanged makes
                        // getView run again, so each row's remove listener captures its new
                        // position.
                        mNotificationList.remove(position);
                        notifyDataSetChanged();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        mStorePref = null;
        mRapidCommDatabase = null;
    }

    /**
     * Caches the four row views, bound once per inflated row and reused through the row's tag.
     */
    public class ViewHolder {
        @Bind(R.id.textViewDescription) TextViewPlus textViewDescription;
        @Bind(R.id.textViewNotificationDate) TextViewPlus textViewNotificationDate;
        @Bind(R.id.textViewNotificationTitle) TextViewPlus textViewNotificationTitle;
        @Bind(R.id.imageViewRemoveNotification) ImageView imageViewRemoveNotification;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
