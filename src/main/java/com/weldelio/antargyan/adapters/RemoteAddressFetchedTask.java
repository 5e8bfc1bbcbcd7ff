package com.weldelio.antargyan.adapters;

// Run on the UI thread once the device's public address is known: the course data is synced
// before the device is de-registered
class RemoteAddressFetchedTask implements Runnable {
    final SerialKeySheet owner;

    RemoteAddressFetchedTask(SerialKeySheet owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.syncRecords();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
