package com.weldelio.antargyan.messages;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldelio.antargyan.Models.MediaItem2;
import com.weldelio.antargyan.ModuleDownload.ModuleDataStore;
import com.weldelio.antargyan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Feeds a list widget with chat rows from an in-memory list of messages. getView picks one of four
 * row layouts from the message's type (text or image) and direction (outgoing or incoming), then
 * fills in the date and the body or bitmap. add appends a message and tells the widget to redraw.
 * Item ids are list positions, so they change if the list order changes.
 */
public class MessageAdapter extends BaseAdapter {

    /**
     * Display order is insertion order, and only add changes the list.
     */
    List<Message2> messages = new ArrayList<Message2>();
    Context context;
    int accentColor;

    public MessageAdapter(Context context) {
        this.context = context;
        // Color.parseColor throws IllegalArgumentException if the string is not a color it
        // recognizes, which would fail construction.
        accentColor = Color.parseColor(ModuleDataStore.decode(""));
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each branch below replaces v with a newly inflated row, so the recycled convertView is
        // never used.
        View v = convertView;

        Message2 message = messages.get(position);

        // The service name comes from MediaItem2.decode and the result is cast to LayoutInflater.
        LayoutInflater messageInflater = (LayoutInflater)
                context.getSystemService(MediaItem2.decode(""));

        // Any message that is not a TextMessage takes the image path, so the list may hold only
        // these two kinds; another subclass would throw ClassCastException at the cast below.
        if (message instanceof TextMessage) {

            TextMessage m = (TextMessage) message;
            if (message.isOutgoing()) {
                //message row layout
                v = messageInflater.inflate(R.layout.my_message, null);
                //message content
                TextView messageBody = (TextView) v.findViewById(R.id.message_body);
                TextView date = (TextView) v.findViewById(R.id.message_date);
                date.setText(m.getFormattedDate());
                messageBody.setText(m.getBody());

            } else {
                //message row layout
                v = messageInflater.inflate(R.layout.their_message, null);
                //message content
                TextView messageBody = (TextView) v.findViewById(R.id.message_body);
                TextView date = (TextView) v.findViewById(R.id.message_date);
                date.setText(m.getFormattedDate());
                messageBody.setText(m.getBody());

            }
        } else {

            ImageMessage m = (ImageMessage) message;
            if (message.isOutgoing()) {
                //message row layout
                v = messageInflater.inflate(R.layout.my_image_message, null);
                //message content
                ImageView image = (ImageView) v.findViewById(R.id.image_body_my);
                TextView date = (TextView) v.findViewById(R.id.message_date);
                date.setText(m.getFormattedDate());
                image.setImageBitmap(m.getBitmap());

                // This early return gives the same result as falling through to the final return.
                return v;

            } else {
                //message row layout
                v = messageInflater.inflate(R.layout.their_image_message, null);
                //message content
                ImageView image = (ImageView) v.findViewById(R.id.image_body_their);
                TextView date = (TextView) v.findViewById(R.id.message_date);
                date.setText(m.getFormattedDate());
                image.setImageBitmap(m.getBitmap());

            }

        }
        return v;
    }

    public void add(Message2 message2) {
        messages.add(message2);
        // The widget then calls getCount and getView again, so the new message shows as the last
        // row.
        this.notifyDataSetChanged();
    }
}
