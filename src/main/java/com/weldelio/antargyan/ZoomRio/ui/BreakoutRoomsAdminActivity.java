package com.weldelio.antargyan.ZoomRio.ui;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import us.zoom.sdk.IBOAttendee;
import us.zoom.sdk.IBOData;
import us.zoom.sdk.IBOMeeting;
import us.zoom.sdk.InMeetingBOController;
import us.zoom.sdk.ZoomSDK;

/**
 * Breakout rooms of the current meeting: lists the rooms (BoRoomListAdapter) and logs the
 * host's comings and goings in the room the user attends (BoAttendeeEventListener).
 */
public class BreakoutRoomsAdminActivity extends AppCompatActivity {

    final String tag = BreakoutRoomsAdminActivity.class.getSimpleName();
    private InMeetingBOController boController;
    private BoRoomListAdapter roomAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!ZoomSDK.getInstance().isInitialized()) {
            Toast.makeText(this, "Meeting service not ready", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        boController = ZoomSDK.getInstance().getInMeetingService().getInMeetingBOController();

        ListView roomList = new ListView(this);
        roomAdapter = new BoRoomListAdapter(this, boController);
        roomList.setAdapter(roomAdapter);
        setContentView(roomList);

        IBOAttendee attendee = boController.getBOAttendeeHelper();
        if (attendee != null) {
            attendee.setEvent(new BoAttendeeEventListener(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshRooms();
    }

    private void refreshRooms() {
        if (boController == null || roomAdapter == null) {
            return;
        }
        List<IBOMeeting> rooms = new ArrayList<>();
        IBOData data = boController.getBODataHelper();
        if (data != null && data.getBOMeetingIDList() != null) {
            for (String id : data.getBOMeetingIDList()) {
                IBOMeeting room = data.getBOMeetingByID(id);
                if (room != null) {
                    rooms.add(room);
                }
            }
        }
        roomAdapter.setRooms(rooms);
    }

    @Override
    protected void onDestroy() {
        if (boController != null) {
            IBOAttendee attendee = boController.getBOAttendeeHelper();
            if (attendee != null) {
                attendee.setEvent(null);
            }
        }
        super.onDestroy();
    }
}
