/*
 * ListView adapter for chat messages. It reuses rows through a holder kept in each row's tag,
 * places every bubble right or left from the message's isMe text, and labels it with the send
 * time. Messages less than 24 hours old show only the clock time, and older ones show date and
 * time. The add methods append to the caller's list without notifying, so the caller must refresh
 * the list view afterwards.
 */
package com.ecommerce.b2b.cityshoppe.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ecommerce.b2b.cityshoppe.R;
import com.ecommerce.b2b.cityshoppe.modal.MessagesList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ChatAdapter extends BaseAdapter {

    private Activity context;
    /**
     * getCount and getItem tolerate a null list, but both add methods need it to be non-null.
     */
    final private ArrayList<MessagesList.MessagesListResponse> chatMessages;

    public ChatAdapter(Activity context, ArrayList<MessagesList.MessagesListResponse> chatMessagesList) {
        this.context = context;
        this.chatMessages = chatMessagesList;
    }

    @Override
    public int getCount() {
        // With a null list this returns zero, so getView is never asked for a row.
        return chatMessages != null ? chatMessages.size():0;
    }

    @Override
    public MessagesList.MessagesListResponse getItem(int position) {
        return chatMessages != null ? chatMessages.get(position): null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the index itself, so ids shift when messages are inserted before a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final MessagesList.MessagesListResponse chatMessage = getItem(position);
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder;
        if(convertView == null) {

            // Inflating with a null parent drops the root layout params from the XML.
            convertView = vi.inflate(R.layout.list_item_chat_message, null);
            holder = createViewHolder(convertView);
            // The holder rides in the tag so recycled rows skip the view lookups.
            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        // parseBoolean gives true only for "true" in any letter case. "TRUE" is true, while "1",
        // "yes" and null are false.
        boolean myMsg = Boolean.parseBoolean(chatMessage.isMe);
        // The flag is negated before the call. For an own message, myMsg is true, setAlignment
        // receives false, and the !isMe branch gives in_message_bg aligned right; other messages
        // get out_message_bg aligned left.
        setAlignment(holder, !myMsg);

        holder.textViewMessage.setText(chatMessage.messageText);
        // Shows an empty label when the datetime cannot be parsed.
        holder.textViewInfo.setText(ChatAdapter.getDifferenceInWords(chatMessage.datetime));

        return convertView;
    }

    public void add(MessagesList.MessagesListResponse message) {
        // Neither add notifies; the list view shows new items only after notifyDataSetChanged.
        chatMessages.add(message);
    }

    public void add(ArrayList<MessagesList.MessagesListResponse> messages) {
        chatMessages.addAll(messages);
    }

    /**
     * Both branches set the same four properties, so a recycled row never keeps the previous
     * message's side or background.
     */
    private void setAlignment(ViewHolder holder, boolean isMe) {
        if (!isMe)
        {
            holder.linearLayoutContentWithBackground.setBackgroundResource(R.drawable.in_message_bg);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)holder.linearLayoutContentWithBackground.getLayoutParams();
            layoutParams.gravity = Gravity.RIGHT;
            holder.linearLayoutContentWithBackground.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.linearLayoutContent.getLayoutParams();
            // Passing 0 removes the opposite rule. Without it, a recycled row could hold both
            // parent-left and parent-right and stretch across the width.
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            holder.linearLayoutContent.setLayoutParams(lp);
            layoutParams = (LinearLayout.LayoutParams)holder.textViewMessage.getLayoutParams();
            layoutParams.gravity = Gravity.RIGHT;
            holder.textViewMessage.setLayoutParams(layoutParams);

            layoutParams = (LinearLayout.LayoutParams)holder.textViewInfo.getLayoutParams();
            layoutParams.gravity = Gravity.RIGHT;
            holder.textViewInfo.setLayoutParams(layoutParams);
        }
        else
        {
            holder.linearLayoutContentWithBackground.setBackgroundResource(R.drawable.out_message_bg);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)holder.linearLayoutContentWithBackground.getLayoutParams();
            layoutParams.gravity = Gravity.LEFT;
            holder.linearLayoutContentWithBackground.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.linearLayoutContent.getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            holder.linearLayoutContent.setLayoutParams(lp);
            layoutParams = (LinearLayout.LayoutParams)holder.textViewMessage.getLayoutParams();
            layoutParams.gravity = Gravity.LEFT;
            holder.textViewMessage.setLayoutParams(layoutParams);

            layoutParams = (LinearLayout.LayoutParams)holder.textViewInfo.getLayoutParams();
            layoutParams.gravity = Gravity.LEFT;
            holder.textViewInfo.setLayoutParams(layoutParams);
        }
    }

    private ViewHolder createViewHolder(View v) {
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    /**
     * Parses the server's "yyyy-MM-dd HH:mm:ss" text in the default locale and time zone, then
     * reformats it with pattern using English. For example "hh:mm a" turns 14:05:00 into "02:05
     * PM". It returns null if parsing fails.
     */
    public static String getUserFormatedDate(final String pattern, final String dateFromResponse) {
        String time = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date mDateFromResponse = sdf.parse(dateFromResponse);
            SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.ENGLISH);
            time = formatter.format(mDateFromResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Elapsed days come from integer division of the millisecond gap by 86,400,000, which fits in
     * an int. So a 23-hour-old message from the previous evening gives 0 and shows only its time,
     * while one 25 hours old gives 1 and shows date and time. A timestamp in the future gives a
     * negative value and also shows only the time.
     */
    public static String getDifferenceInWords(final String dateFromResponse) {
        String diff = "";
        //get formatted date from response date
        try{
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date mDateFromResponse = sdf.parse(dateFromResponse);
            Calendar calObj = Calendar.getInstance();
            Date dateFromSystem = calObj.getTime();
            long difference = (dateFromSystem.getTime() - mDateFromResponse.getTime());
            long daysInMilli = 1000 * 60 * 60 * 24;

            long elapsedDays = difference / daysInMilli;
            // Logs at error level on every call, including normal ones.
            Log.e("elapsedDays", "" + elapsedDays);
            if (elapsedDays >= 1) {
                diff = ChatAdapter.getUserFormatedDate("dd-MM-yyyy hh:mm a", dateFromResponse);
            } else {
                diff = ChatAdapter.getUserFormatedDate("hh:mm a", dateFromResponse);
            }

            Log.i("posted time:", diff);
        } catch (Exception e){
            Log.e("error on get post time", e + "");
            e.printStackTrace();
            // Any parse failure yields an empty label rather than null.
            diff = "";
        }
        return diff;
    }

    // Define the ViewHolder class
    public class ViewHolder {

        /**
         * Filled by ButterKnife.bind in the constructor, once per inflated row.
         */
        @Bind(R.id.textViewMessage)
        TextView textViewMessage;
        @Bind(R.id.textViewInfo)
        TextView textViewInfo;
        @Bind(R.id.linearLayoutContent)
        LinearLayout linearLayoutContent;
        @Bind(R.id.linearLayoutContentWithBackground)
        LinearLayout linearLayoutContentWithBackground;

        /**
         * A plain object, not a view type; it lives only in the row's tag.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }


    }

}
