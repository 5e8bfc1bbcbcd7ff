package com.weldelio.antargyan.ZoomRio.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import us.zoom.sdk.IBOMeeting;
import us.zoom.sdk.InMeetingBOController;

/**
 * Breakout-room list of BreakoutRoomsAdminActivity: one button per room, which joins the room
 * or, before the rooms are opened, assigns users to it (BoJoinClickListener).
 */
class BoRoomListAdapter extends BaseAdapter {
    final Context activity;
    final InMeetingBOController boController;
    private final List<IBOMeeting> rooms = new ArrayList<>();

    BoRoomListAdapter(Context activity, InMeetingBOController boController) {
        this.activity = activity;
        this.boController = boController;
    }

    void setRooms(List<IBOMeeting> list) {
        rooms.clear();
        if (list != null) {
            rooms.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rooms.size();
    }

    @Override
    public Object getItem(int position) {
        return rooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Button row = convertView instanceof Button ? (Button) convertView : new Button(activity);
        IBOMeeting room = rooms.get(position);
        row.setText(room.getBoName());
        row.setOnClickListener(new BoJoinClickListener(this, room));
        return row;
    }
}
