/*
 * Manages serial-port Bluetooth connections to bonded devices, with one background ConnectThread
 * per device address kept in a map guarded by this object's lock. connect replaces any thread
 * already running for that address. Each thread waits out bonding, opens an RFCOMM socket and
 * feeds the bytes it receives to a ResponseParser. After a read failure it reconnects, until it is
 * cancelled or the bond is gone. Connection changes reach the onState hook through notifyState,
 * and hidden BluetoothDevice bonding and PIN methods are called by reflection.
 */
package app.telsara;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class DeviceConnector {

	public static final int       STATE_CONNECTING      = 1;
	public static final int       STATE_IDLE            = 2;
	public static final int       STATE_CONNECTED       = 3;
	public static final int       STATE_RETRY           = 4;
	public static final int       STATE_FAILED          = 5;
	/**
	 * Standard Serial Port Profile UUID, used to find the RFCOMM service record on the remote
	 * device.
	 */
	private static UUID           SPP_UUID              = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");


	/**
	 * Looks up a public no-argument removeBond method on BluetoothDevice by reflection; lookup or
	 * invocation failures propagate to the caller.
	 */
	public static boolean removeBond(BluetoothDevice btDevice)
			throws Exception{
		Method removeBondMethod = BluetoothDevice.class.getMethod("removeBond");
		Boolean returnValue = (Boolean) removeBondMethod.invoke(btDevice);
		return returnValue.booleanValue();
	}




	/**
	 * Keyed by device address; read and changed only inside this object's synchronized methods.
	 */
	private Map<String, ConnectThread> connectThreads = new HashMap<>();

	private final BluetoothAdapter     adapter        = BluetoothAdapter.getDefaultAdapter();

	public BluetoothAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Keeps bonded devices whose name starts with "LF" and is exactly 10 characters long; devices
	 * with no name are skipped.
	 */
	public Set<BluetoothDevice> getLfBondedDevices(){
		Set<BluetoothDevice> lfDevices = new HashSet<>();

		for(BluetoothDevice btDevice : adapter.getBondedDevices()){
			String name = btDevice.getName();
			if(name != null && name.startsWith("LF") && name.length() == 10) lfDevices.add(btDevice);
		}

		return(lfDevices);
	}

	public static boolean createBond(BluetoothDevice btDevice)
			throws Exception{
		Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
		Boolean returnValue = (Boolean) createBondMethod.invoke(btDevice);
		return(returnValue.booleanValue());
	}

	/**
	 * Holds this connector's lock while onState runs, so callbacks from different connection
	 * threads never overlap.
	 */
	private final synchronized void notifyState(int state, BluetoothDevice btDevice) {
		onState(state, btDevice);
	}

	/**
	 * Unlike createBond and removeBond, this swallows any reflection failure and reports it as
	 * false.
	 */
	public static boolean setPin(BluetoothDevice btDevice, String pincode) throws Exception {
		try {
			Method m = BluetoothDevice.class.getDeclaredMethod("setPin", new Class[]{byte[].class});
			Boolean result = (Boolean) m.invoke(btDevice, new Object[]{pincode.getBytes()});
			return(result);
		}
		catch(Exception ex){
		}
		return false;
	}

	public synchronized void disconnectAll(){
		for(String deviceAddress : connectThreads.keySet())
			connectThreads.get(deviceAddress).cancel();
		connectThreads.clear();
	}

	/**
	 * Cancels any thread already registered for the address first, so the map holds at most one
	 * thread per device.
	 */
	public synchronized BluetoothDevice connect(String deviceAddress) throws Exception {
		disconnect(deviceAddress);

		BluetoothDevice btDevice = adapter.getRemoteDevice(deviceAddress);
		ConnectThread thread = new ConnectThread(btDevice);
		thread.start();
		connectThreads.put(deviceAddress, thread);

		return btDevice;
	}

	/**
	 * Null or empty addresses are ignored, and an address with no thread is a no-op.
	 */
	public synchronized void disconnect(String deviceAddress) throws IOException {
		if(deviceAddress == null || "".equals(deviceAddress)) return;

		if(connectThreads.containsKey(deviceAddress)){
			connectThreads.get(deviceAddress).cancel();
			connectThreads.remove(deviceAddress);
		}
	}



	class ConnectThread extends Thread {
		private volatile boolean cancelled;

		private BluetoothSocket       socket;

		private ResponseParser        reader         = new OwnerLogForwarder(this);

		private final BluetoothDevice device;

		final DeviceConnector deviceConnector = DeviceConnector.this;

		/**
		 * Requests bonding up front because run exits at once while the bond state is BOND_NONE.
		 */
		public ConnectThread(BluetoothDevice device) throws Exception {
			this.device = device;
			if(device.getBondState() == BluetoothDevice.BOND_NONE){
				DeviceConnector.createBond(device);
			}
		}

		/**
		 * Synchronized with the socket assignment in connectSocket. If cancel runs first, the flag
		 * makes connectSocket close the new socket; if it runs later, the socket is closed here,
		 * which ends a blocking connect or read.
		 */
		private synchronized void cancel(){
			try {
				cancelled = true;
				if(socket != null) // in case this was canceled before the socket was set.
					socket.close();
			} catch(IOException e) {
			}
		}

		public boolean connectSocket(){
			try {
				synchronized(this){
					socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
					if(cancelled && socket != null){ socket.close(); return false; }
				}
				if(socket == null) return false;
				notifyState(DeviceConnector.STATE_CONNECTING, device);
				socket.connect();
				return true;
			} catch(IOException e) {
				try {
					// the socket may not have been created yet
					if(!cancelled && socket != null) socket.close();
				} catch(IOException ex) { }
				notifyState(DeviceConnector.STATE_FAILED, device);
				return false;
			}
		}

		@Override
		public void run(){
			cancelled   = false;

			this.setName("ConnectThread." + device.getName());

			adapter.cancelDiscovery();

			// Polls once a second while bonding and sleeps a second after a failed connect. After
			// a connection ends it reports STATE_RETRY and reconnects without waiting.
			while (!cancelled && device.getBondState() != BluetoothDevice.BOND_NONE) {
				if(device.getBondState() == BluetoothDevice.BOND_BONDING){
					try{
						Thread.sleep(1000L);
					}
					catch(InterruptedException ex){
					}
				}
				else {
					if(connectSocket()){
						notifyState(DeviceConnector.STATE_CONNECTED, device);
						readLoop();
						notifyState(DeviceConnector.STATE_RETRY, device);
						continue;
					}
					
					try{
						Thread.sleep(1000L);
					}
					catch(InterruptedException ex){
					}
				}
			}
		}

		@Override
		public synchronized void start(){
			cancelled = false;
			super.start(); 
		}

		/**
		 * Leaves only through an IOException, such as the one raised when cancel closes the
		 * socket. The socket is closed here only if not cancelled, since cancel has already closed
		 * it.
		 */
		public void readLoop(){
			try {
				InputStream in = socket.getInputStream();
				byte[]      buffer = new byte[1024];

				// runs until the socket fails or is closed
				while(true){
					int read = in.read(buffer);
					if(read > 0)
						reader.feed(buffer, 0, read);
				}
			} catch(IOException e) {
				try {
					if(!cancelled) socket.close();
				} catch(IOException ex) { }
			}
		}

	}

	/**
	 * Empty hook for subclasses; it runs with the connector's lock held, so connect and disconnect
	 * wait until it returns.
	 */
	public void onState(int state, BluetoothDevice device){
	}

	public void onEvent(String eventName, String parm){
	}
}
