/*
 * ResponseParser callback that passes each parsed tag and value to the owning connect thread's
 * connector while holding that connector's monitor.
 */
package app.telsara;

class OwnerLogForwarder extends ResponseParser {
	
    OwnerLogForwarder(DeviceConnector.ConnectThread connectThread) {
		owner = connectThread;
	}
    @Override // forwards to the connector that owns the thread
    public void handleField(String Tag, String Val)
    {
        synchronized(owner.deviceConnector) {
        	owner.deviceConnector.onEvent(Tag, Val);
        }
    }
    final DeviceConnector.ConnectThread owner;
}
