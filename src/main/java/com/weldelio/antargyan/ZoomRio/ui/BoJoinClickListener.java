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
    final DelayedRetryRunnable delayedRetryRunnable;
    final IBOMeeting boMeeting;

    BoJoinClickListener(DelayedRetryRunnable delayedRetryRunnable, IBOMeeting boMeeting) {
        this.delayedRetryRunnable = delayedRetryRunnable;
        this.boMeeting = boMeeting;
    }

    @Override
    public void onClick(View v) {
        if(delayedRetryRunnable.meeting.isBOStarted()){
            IBOAssistant host = delayedRetryRunnable.meeting.getBOAssistantHelper();
            if(host == null){
                return;
            }
            boolean success = host.joinBO(boMeeting.getBoId());
            String string = success ? SearchFilter.lookup("")
                   : AdapterTextKeys.lookup("");
            Toast.makeText(delayedRetryRunnable.activity, string, Toast.LENGTH_SHORT).show();
            if(success && delayedRetryRunnable.activity instanceof BreakoutRoomsAdminActivity){
                ((BreakoutRoomsAdminActivity) delayedRetryRunnable.activity).finish();
            }
        } else {
            IBOData data = delayedRetryRunnable.meeting.getBODataHelper();
            if(data == null){
                return;
            }
            List<String> dataList = data.getUnassginedUserList();
            if (dataList == null || dataList.size() == 0) {
                Toast.makeText(delayedRetryRunnable.activity, SearchFilter.lookup(""), Toast.LENGTH_SHORT).show();
                return;
            }
            if (delayedRetryRunnable.activity instanceof FragmentActivity) {
                FullScreenClickListener2.HelpWebChromeClient.show(((FragmentActivity)delayedRetryRunnable.activity).getSupportFragmentManager(), boMeeting.getBoId(), null);
            }

        }
    }
}
