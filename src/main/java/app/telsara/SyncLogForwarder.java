/*
 * ResponseParser callback that passes each parsed tag and value to the stream thread's listener;
 * the null check and the call run under the BluetoothDeviceManager class lock.
 */
package app.telsara;

class SyncLogForwarder extends ResponseParser {
	final BluetoothDeviceManager.StreamThread target;
	SyncLogForwarder(BluetoothDeviceManager.StreamThread target) {
		this.target = target;
	}
    @Override // forwards to the thread's listener, if any
    public void handleField(String Tag, String Val)
    {
        synchronized(BluetoothDeviceManager.class) {
        	if (target.listener == null) return;
        	target.listener.onData(Tag, Val);
        }
    }

}
