/*
 * Click handler for a filter dialog. It compares the activity's selected value with decoded
 * strings, loads or reloads the subscription list on a match and then dismisses the dialog.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.util.MeetingUiUtil;
import com.weldelio.antargyan.ZoomRio.meeting.util.MeetingUtil;

class SubscriptionClickListener2 implements View.OnClickListener {
    final MySubscriptionActivity activity;

    SubscriptionClickListener2(MySubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        assert this.activity.selectedValue != null;
        // The checks are separate ifs, not else-if, so one selected value can trigger more than
        // one list call before the dismiss.
        if (activity.selectedValue.equals(MeetingUtil.decode(""))) {
            activity.loadSubscriptionList();
        }
        if (activity.selectedValue.equals(MeetingUiUtil.decode(""))) {
            activity.loadSubscriptionList();
        }
        if (activity.selectedValue.equals(MeetingUtil.decode(""))) {
            activity.reloadSubscriptionList();
        }
        activity.filterDialog.dismiss();
    }
}
