package com.weldelio.antargyan.adapters;

import android.view.View;

// "De-register" row of the course sheet: reads the device slots of the course, then frees this device's slot
class DeregisterSerialKeyClickListener implements View.OnClickListener {
    final SerialKeySheet owner;

    DeregisterSerialKeyClickListener(SerialKeySheet owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            if (owner.ensureNetwork() && owner.records != null && owner.records.size() != 0) {
                owner.fetchDeviceList(owner.records.get(0), 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
