/*
 * Backs a ListView of Bluetooth LE devices, showing name, address and signal strength in each row.
 * The adapter owns its ArrayList. addDevice, removeDevice, setDevices and clearDevices change it
 * without notifying the view, so callers must call notifyDataSetChanged afterwards. getView reuses
 * row views and caches their TextViews in a holder stored as the view's tag.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.ble.BleDevice;

import com.solvelin.newhope.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceListAdapter extends BaseAdapter {
    /**
     * Created empty in the constructor and never replaced, so getDevices hands out this same live
     * list.
     */
    private List<BleDevice> items;
    private Context context;
    private LayoutInflater inflater;

    public DeviceListAdapter(Activity activity) {
        super();
        items = new ArrayList<BleDevice>();
        this.context = activity;
        inflater = activity.getLayoutInflater();
    }

    /**
     * Duplicates are allowed; nothing checks whether the device is already listed.
     */
    public void addDevice(BleDevice device) {
        items.add(device);
    }

    public void removeDevice(BleDevice device) {
        // Removes the first element equal to device, and does nothing if none matches.
        items.remove(device);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when devices before it are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceViewHolder holder;
        // General ListView optimization code.
        if (convertView == null) {
            // On first use the row is inflated and a holder is stored in its tag; reused rows read
            // the holder back instead of calling findViewById again.
            convertView = inflater.inflate(R.layout.device_list_item, null);
            holder = new DeviceViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.device_name);
            holder.macText = (TextView) convertView.findViewById(R.id.device_mac);
            holder.rssiText = (TextView) convertView.findViewById(R.id.device_rssi);
            convertView.setTag(holder);
        } else {
            holder = (DeviceViewHolder) convertView.getTag();
        }

        BleDevice device = items.get(position);
        holder.nameText.setText(device.getName2());
        holder.macText.setText(device.getAddress2());
        holder.rssiText.setText(device.getRssi());

        return convertView;
    }

    private class DeviceViewHolder {
        TextView nameText;
        TextView macText;
        TextView rssiText;
    }

    /**
     * 设置列表数据
     * @param lists
     */
    public void setDevices(List<BleDevice> lists) {
        // A null list leaves the current devices untouched; otherwise the contents are replaced by
        // the given elements.
        if (lists == null) {
            return;
        }
        items.clear();
        items.addAll(lists);
    }

    /**
     * 返回列表数据
     * @return
     */
    public List<BleDevice> getDevices() {
        // Returns the internal list itself, so changes made through it alter what the adapter
        // shows.
        return items;
    }

    /**
     * 根据位置获取设备
     * @param pos
     * @return
     */
    public BleDevice getDevice(int pos) {
        return items.get(pos);
    }

    /**
     * 清空列表
     */
    public void clearDevices() {
        items.clear();
    }
}
