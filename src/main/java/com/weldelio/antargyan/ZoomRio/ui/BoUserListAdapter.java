package com.weldelio.antargyan.ZoomRio.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.Models.BookInfo;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys;

import java.util.List;

import us.zoom.sdk.IBOData;
import us.zoom.sdk.InMeetingBOController;

public class BoUserListAdapter extends BaseAdapter {
    Context context;
    List<String> userList;
    String boTitle;
    private InMeetingBOController boController;
    private boolean moveEnabled;

    public BoUserListAdapter(Context context, List<String> userList, InMeetingBOController boController, String boTitle, boolean moveEnabled){
        this.context = context;
        this.userList = userList;
        this.boController = boController;
        this.boTitle = boTitle;
        this.moveEnabled = moveEnabled;
    }


    public int getCount() {
        if (userList == null){
            return 0;
        }
        return userList.size();
    }


    public Object getItem(int position) {
        return position>=0?userList.get(position):null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        BookInfo.lookup("");
        //reuse view
        if(convertView == null || !PrefKeys.lookup("").equals(convertView.getTag())) {
            convertView = LayoutInflater.from(context).inflate(R.layout.bo_user_list_item, parent, false);
            convertView.setTag(BookInfo.lookup(""));
        }


        TextView userTxt = (TextView)convertView.findViewById(R.id.tv_user_name);

        Button moveBtn = (Button) convertView.findViewById(R.id.btn_move_to);
        moveBtn.setVisibility(moveEnabled?View.VISIBLE:View.GONE);


        IBOData data = boController.getBODataHelper();
        if (data != null){
            String userName = data.getBOUserName(userList.get(position));
            userTxt.setText(userName);
        }


        MoveUserClickListener moveListener = new MoveUserClickListener(this, position);
        moveBtn.setOnClickListener(moveListener);

        return convertView;
    }




}
