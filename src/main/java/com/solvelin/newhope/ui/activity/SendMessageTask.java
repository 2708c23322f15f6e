/*
 * Runnable that wraps its message in an EventBusCarrier with event type "1" and posts it on the
 * default EventBus to subscribers of EventBusCarrier.
 */
package com.solvelin.newhope.ui.activity;

import com.solvelin.newhope.ui.bean.EventBusCarrier;

import org.greenrobot.eventbus.EventBus;

class SendMessageTask implements Runnable {
    final BluetoothSetting activity;

    final String message;

    SendMessageTask(BluetoothSetting activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        String msg = this.message;
        EventBusCarrier eventBusCarrier = new EventBusCarrier();
        // Subscribers tell carriers apart by this type string; HomeActivity's handler only reacts
        // to "DownloadService", so it ignores these.
        eventBusCarrier.setEventType("1");
        eventBusCarrier.setObject(msg);
        EventBus.getDefault().post(eventBusCarrier);
    }
}
