/*
 * Turns Bluetooth messages posted to the settings screen's handler into user feedback. Messages
 * with what 1 carry a connection state from the state callback; they pick a toast and, when
 * connected or disconnected, post an EventBus event. Messages with what 20 carry a tag read from
 * the device; its parsed text is posted as an event. Every event uses one carrier type, told apart
 * by the type strings "1", "2" and "3".
 */
package com.solvelin.newhope.ui.activity;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.solvelin.newhope.ui.bean.EventBusCarrier;
import com.solvelin.newhope.ui.dialog.ToastDialog;

import org.greenrobot.eventbus.EventBus;

import app.telsara.BluetoothDeviceManager;
import app.telsara.TagValue;

class BluetoothMessageHandler extends Handler {
    /**
     * Screen that shows the toasts; its connectionState decides whether the connected event is
     * posted.
     */
    final BluetoothSettingTwo activity;

    BluetoothMessageHandler(BluetoothSettingTwo activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // Any other what value, and any BT_STATE outside 1 to 4, is ignored.
        switch (msg.what) {
            // Tag data read from the device
            case 20:
                String tag_type = msg.getData().getString("TAG_TYPE");
                String tag_content = msg.getData().getString("TAG_CONTENT");
                TagValue tag = ((BluetoothDeviceManager.StreamThread) null).parseTag(tag_type, tag_content);
                EventBusCarrier eventBusCarrier = new EventBusCarrier();
                // Type "1" tells subscribers the payload is the text of a tag read from the
                // device.
                eventBusCarrier.setEventType("1");
                eventBusCarrier.setObject(tag.text());
                EventBus.getDefault().post(eventBusCarrier);
                break;
            // Connection state change
            case 1:
                // Put under this key by the state callback; getInt returns 0 when the key is
                // absent, and 0 matches no case.
                int message = msg.getData().getInt("BT_STATE");
                switch (message) {
                    case 1:
                        new ToastDialog.Builder(this.activity)
                                .setType(ToastDialog.Type.WARN)
                                .setMessage("正在连接蓝牙")
                                .show();
                        break;
                    //蓝牙连接
                    case 2:
                        // The connected event is posted only while connectionState is 1, but the
                        // success toast shows either way.
                        if (this.activity.connectionState == 1) {
                            String device_name = msg.getData().getString("DEVICE_ADDRESS");
                            EventBusCarrier eventBusCarrier3 = new EventBusCarrier();
                            eventBusCarrier3.setEventType("2");
                            // The payload is the device address with a leading dash, so
                            // "AA:BB:CC:DD:EE:FF" becomes "-AA:BB:CC:DD:EE:FF"; if the bundle
                            // holds no device, it becomes "-null".
                            eventBusCarrier3.setObject("-" + device_name);
                            EventBus.getDefault().post(eventBusCarrier3);
                        }
                        new ToastDialog.Builder(this.activity)
                                .setType(ToastDialog.Type.FINISH)
                                .setMessage("蓝牙连接成功")
                                .show();
                        break;
                    //蓝牙连接失败
                    case 4:
                        new ToastDialog.Builder(this.activity)
                                .setType(ToastDialog.Type.ERROR)
                                .setMessage("蓝牙连接失败")
                                .show();
                        break;
                    //蓝牙断开
                    case 3:
                        new ToastDialog.Builder(this.activity)
                                .setType(ToastDialog.Type.FINISH)
                                .setMessage("蓝牙断开成功")
                                .show();
                        EventBusCarrier eventBusCarrier1 = new EventBusCarrier();
                        // Type "3" with an empty payload tells subscribers the link was dropped.
                        eventBusCarrier1.setEventType("3");
                        eventBusCarrier1.setObject("");
                        EventBus.getDefault().post(eventBusCarrier1);
                        break;
                }
                break;
        }
    }
}
