/*
 * Drives the two ear-tag reader screens end to end: each test logs in, opens a reader screen from
 * a row of the home screen's me tab, fakes the reader through Robolectric's Bluetooth shadows, and
 * checks that a tag read shows up as a cow number on a record screen. Reads reach the app as
 * EventBusCarrier posts on the default bus, and the test registers on that bus too, keeping each
 * post as type:object in events. The classic test feeds a text line into an RFCOMM socket; the BLE
 * test builds GATT services and fires a characteristic change.
 */
package com.solvelin.newhope.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hjq.widget.layout.SettingBar;
import com.solvelin.newhope.FarmTest;
import com.solvelin.newhope.R;
import com.solvelin.newhope.ui.activity.BluetoothSetting;
import com.solvelin.newhope.ui.activity.BluetoothSettingTwo;
import com.solvelin.newhope.ui.activity.HomeActivity;
import com.solvelin.newhope.ui.activity.fanzhi.Gestation;
import com.solvelin.newhope.ui.activity.fanzhi.Mating;
import com.solvelin.newhope.ui.bean.EventBusCarrier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.telsara.BluetoothDeviceManager;

/**
 * The ear-tag readers, opened from the "me" tab. Each reader is Robolectric's Bluetooth stand-in
 * (adapter, bonded device, RFCOMM socket, GATT) fed with the bytes the reader sends.
 */
public class TagReaderTest extends FarmTest {

    /**
     * Each carrier posted during a test, in arrival order; a carrier with an empty object leaves
     * just the type and the colon, which the disconnect check expects.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * JUnit runs FarmTest's setup first, so the server is already up; the permissions are granted
     * before any screen asks for them, and FarmTest's teardown unregisters the test from the bus.
     */
    @Before
    public void grantAndListen() {
        shadowOf(app()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(EventBusCarrier carrier) {
        events.add(carrier.getEventType() + ":" + carrier.getObject());
    }

    /** Classic SPP: discovery, connect the paired reader (the row shows it), its FDX-B line adds the cow, disconnect clears the row. */
    @Test
    public void classicReaderTagAddsTheCowAndTheRowShowsTheReader() throws Exception {
        // The reader is enabled, named and bonded before login, so the screen's paired list holds
        // only this one device.
        BluetoothAdapter adapter = BluetoothDeviceManager.getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice reader = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(reader).setName("PT12345678");
        shadowOf(reader).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Collections.singleton(reader));

        HomeActivity home = login("zhang", "123456");
        BluetoothSettingTwo screen = meRow(home, R.id.sb_person_data_blueseting2, BluetoothSettingTwo.class);
        // Discovery lists the unpaired readers only.
        click(screen, R.id.scan);
        BluetoothDevice other = adapter.getRemoteDevice("00:11:22:33:44:77");
        shadowOf(other).setName("LF00000001");
        for (BluetoothDevice device : new BluetoothDevice[]{other, reader}) {
            app().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        }
        // The condition holds at once, so await skips its loop and only idles the main looper,
        // which delivers both broadcasts.
        await(() -> true);
        ListView found = screen.findViewById(R.id.new_devices);
        assertEquals(1, found.getAdapter().getCount());
        assertEquals("LF00000001\n00:11:22:33:44:77", found.getAdapter().getItem(0));

        // Tapping the paired row connects the reader; the home row's address is set
        // asynchronously, hence the wait.
        tap(screen.findViewById(R.id.paired_devices));
        SettingBar row = home.findViewById(R.id.sb_person_data_blueseting2);
        await(() -> "00:11:22:33:44:55".contentEquals(row.getRightText()));

        Gestation gestation = openTile(home, R.id.rj_view, Gestation.class);
        // The line goes into the input stream of the reader's socket shadow as if the reader had
        // sent it; the record screen was opened first so the read has a list to land in.
        shadowOf(reader.createRfcommSocketToServiceRecord(UUID.randomUUID())).getInputStreamFeeder()
                .write(":FDXB=1127000080F50080\r\n".getBytes());
        await(() -> listed(gestation).size() == 1);
        assertTrue(events.toString(), events.contains("1:982000000010001"));
        assertEquals("[10001]", listed(gestation).toString());

        // The reader screen is still alive behind the record screen; disconnecting there posts a
        // type 3 event with an empty object and clears the home row's text.
        click(screen, R.id.disconnect);
        await(() -> events.contains("3:"));
        assertEquals("", row.getRightText().toString());
    }

    /** BLE: scan, tap to connect (remembered), the tag-state notification makes the app read the tag id. */
    @Test
    public void bleReaderTagNotificationAddsTheCow() {
        // The reader gives the id as "manufacturer-device" (BleManager.parseTagId); a cow stored with such a tag.
        Map<String, Object> cow = new LinkedHashMap<>(cow("10001"));
        // A copy of cow 10001 with new ids, a new number and an ear tag in the dashed form, so
        // that tag resolves to cow 10008.
        cow.put("wid", "C10008");
        cow.put("fdCowId", "C10008");
        cow.put("cownum", "10008");
        cow.put("elecEarTag", "982-000000010008");
        server.add("cows", cow);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice reader = adapter.getRemoteDevice("00:11:22:33:44:66");
        shadowOf(reader).setName("TagReader");

        HomeActivity home = login("zhang", "123456");
        BluetoothSetting screen = meRow(home, R.id.sb_person_data_blueseting, BluetoothSetting.class);
        click(screen, R.id.scan);
        // A single scan result is fed straight into the screen's scan callback, with an RSSI of
        // -50 and an empty scan record.
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(reader, -50, new byte[0]);
        // Tapping the result connects and stores its address under LAST_DEVICE, which the next
        // line checks.
        tap(screen.findViewById(R.id.ble_list));
        assertEquals("00:11:22:33:44:66", screen.getSharedPreferences("com.solvelin.newhope", 0).getString("LAST_DEVICE", null));

        shadowOf(reader).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        await(() -> true);
        assertEquals("TagReader", text(screen, R.id.device));
        // The reader answers the service discovery the app asked for on connecting.
        BluetoothGatt gatt = shadowOf(reader).getBluetoothGatts().get(0);
        // The services are made discoverable only after the connection, and the discovery below
        // hands them to the app's GATT callback.
        BluetoothGattService backfat = service(gatt, 0xff1b);
        characteristic(gatt, backfat, 0xff1d, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        BluetoothGattService tags = service(gatt, 0xff16);
        BluetoothGattCharacteristic state = characteristic(gatt, tags, 0xff18, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        BluetoothGattCharacteristic id = characteristic(gatt, tags, 0xff19, BluetoothGattCharacteristic.PROPERTY_READ);
        // On discovery the app turns on notification for the state characteristic by writing
        // ENABLE_NOTIFICATION_VALUE into its descriptor, which the assertion checks.
        gatt.discoverServices();
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, state.getDescriptors().get(0).getValue());
        // A reader going away is reported on a Bluetooth thread; the screen still tells it.
        new Thread(() -> shadowOf(reader).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTING)).start();
        // The change arrives off the main thread, so the message dialog is awaited rather than
        // checked at once.
        await(() -> "蓝牙连接失败".equals(message()));
        // The reader stays connected after the screen is closed; its reads still reach the record screens.
        back(screen);

        Mating mating = openTile(home, R.id.pz_view, Mating.class);
        // The id bytes must be set before the notification, since the app reads this
        // characteristic when the state changes and gets whatever value it holds then.
        id.setValue(new byte[]{(byte) 0xd6, 0x03, 0x18, 0x27, 0, 0, 0});
        state.setValue(new byte[]{0x02});
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, state, state.getValue());
        await(() -> listed(mating).size() == 1);
        // The event carries the tag as the app formats it from the id bytes, and the list shows
        // the cow stored under that tag.
        assertTrue(events.toString(), events.contains("1:982-000000010008"));
        assertEquals("[10008]", listed(mating).toString());
    }

    /**
     * Selects the me tab first so the row is on the shown page, then opens the activity that the
     * home screen started for it.
     */
    private <T extends Activity> T meRow(HomeActivity home, int row, Class<T> cls) {
        ((BottomNavigationView) home.findViewById(R.id.bv_home_navigation)).setSelectedItemId(R.id.home_me);
        click(home, row);
        return next(home, cls);
    }

    /**
     * Scan results and paired devices arrive asynchronously, so it waits for a row before tapping
     * the first one.
     */
    private void tap(ListView list) {
        await(() -> list.getAdapter().getCount() > 0);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
    }

    private static BluetoothGattService service(BluetoothGatt gatt, int uuid) {
        BluetoothGattService service = new BluetoothGattService(uuid(uuid), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        shadowOf(gatt).addDiscoverableService(service);
        return service;
    }

    /**
     * Each characteristic gets a 0x2902 descriptor, the standard client configuration descriptor
     * for notifications, and the shadow is told to allow notification on it so the app's request
     * succeeds.
     */
    private static BluetoothGattCharacteristic characteristic(BluetoothGatt gatt, BluetoothGattService service, int uuid, int property) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid(uuid), property, BluetoothGattCharacteristic.PERMISSION_READ);
        c.addDescriptor(new BluetoothGattDescriptor(uuid(0x2902), BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(c);
        shadowOf(gatt).allowCharacteristicNotification(c);
        return c;
    }

    /**
     * Widens a 16-bit id onto the Bluetooth base UUID: 0x2902 gives
     * 00002902-0000-1000-8000-00805f9b34fb.
     */
    private static UUID uuid(int short16) {
        return UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", short16));
    }

    /** The cow numbers the screen lists. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static List<String> listed(Activity screen) {
        // Each item is read from a freshly created and bound view holder of view type 0, so no
        // layout pass is needed; the cow number comes from alive_type_tv.
        RecyclerView.Adapter adapter = ((RecyclerView) screen.findViewById(R.id.recycler)).getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder((RecyclerView) screen.findViewById(R.id.recycler), 0);
            adapter.bindViewHolder(holder, i);
            out.add(((TextView) holder.itemView.findViewById(R.id.alive_type_tv)).getText().toString());
        }
        return out;
    }
}
