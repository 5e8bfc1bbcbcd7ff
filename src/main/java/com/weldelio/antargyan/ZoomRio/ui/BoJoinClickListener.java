package com.weldelio.antargyan.ZoomRio.ui;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import us.zoom.sdk.IBOAssistant;
import us.zoom.sdk.IBOData;
import us.zoom.sdk.IBOMeeting;

import com.weldelio.antargyan.Models.SearchFilter;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.AdapterTextKeys;

class BoJoinClickListener implements View.OnClickListener {
    final BoRoomListAdapter roomAdapter;
    final IBOMeeting boMeeting;

    BoJoinClickListener(BoRoomListAdapter roomAdapter, IBOMeeting boMeeting) {
        this.roomAdapter = roomAdapter;
        this.boMeeting = boMeeting;
    }

    @Override
    public void onClick(View v) {
        if(roomAdapter.boController.isBOStarted()){
            IBOAssistant host = roomAdapter.boController.getBOAssistantHelper();
            if(host == null){
                return;
            }
            boolean success = host.joinBO(boMeeting.getBoId());
            String message = success ? SearchFilter.lookup("")
                   : AdapterTextKeys.lookup("");
            Toast.makeText(roomAdapter.activity, message, Toast.LENGTH_SHORT).show();
            if(success && roomAdapter.activity instanceof BreakoutRoomsAdminActivity){
                ((BreakoutRoomsAdminActivity) roomAdapter.activity).finish();
            }
        } else {
            IBOData data = roomAdapter.boController.getBODataHelper();
            if(data == null){
                return;
            }
            List<String> dataList = data.getUnassginedUserList();
            if (dataList == null || dataList.size() == 0) {
                Toast.makeText(roomAdapter.activity, SearchFilter.lookup(""), Toast.LENGTH_SHORT).show();
                return;
            }
            if (roomAdapter.activity instanceof FragmentActivity) {
                BoDialogs.AssignBoUsersDialog.show(((FragmentActivity)roomAdapter.activity).getSupportFragmentManager(), boMeeting.getBoId(), null);
            }

        }
    }
}
