package com.weldelio.antargyan.ZoomRio.ui;

import android.view.View;
import android.widget.Toast;

import java.util.List;

import us.zoom.sdk.IBOAdmin;
import us.zoom.sdk.IBOData;
import us.zoom.sdk.IBOMeeting;
import us.zoom.sdk.InMeetingBOController;
import us.zoom.sdk.ZoomSDK;

/**
 * "Move to" button of a BoUserListAdapter row: moves that user into the breakout room the list
 * is titled with.
 */
class MoveUserClickListener implements View.OnClickListener {
    final BoUserListAdapter adapter;
    final int position;

    MoveUserClickListener(BoUserListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            String userId = adapter.userList.get(position);
            InMeetingBOController controller = ZoomSDK.getInstance().getInMeetingService().getInMeetingBOController();
            IBOAdmin admin = controller.getBOAdminHelper();
            String boId = findRoomId(controller.getBODataHelper(), adapter.boTitle);
            boolean moved = admin != null && boId != null && admin.assignNewUserToRunningBO(userId, boId);
            if (moved) {
                adapter.userList.remove(position);
                adapter.notifyDataSetChanged();
            }
            Toast.makeText(adapter.context, String.valueOf(moved), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String findRoomId(IBOData data, String roomName) {
        if (data == null || data.getBOMeetingIDList() == null) {
            return null;
        }
        List<String> ids = data.getBOMeetingIDList();
        for (String id : ids) {
            IBOMeeting room = data.getBOMeetingByID(id);
            if (room != null && (id.equals(roomName) || (room.getBoName() != null && room.getBoName().equals(roomName)))) {
                return id;
            }
        }
        return null;
    }
}
