/*
 * Keeps Bluetooth RFCOMM connections to bonded devices, with one background thread per device
 * address held in a static map. connect builds a DeviceThread subclass by reflection, starts it
 * and registers it. Each thread bonds if needed, opens a socket and reports progress to the single
 * shared StateListener, then calls its subclass's encodeSimple until cancelled. CommandThread
 * turns this into request and response: sendFrame hands a ResponseReader to the device thread
 * through a semaphore and waits for the answer, while StreamThread polls the socket and feeds raw
 * bytes to a parser. TelsaRa builds module commands with little-endian fields and decodes reply
 * payloads into small value classes, and the map is changed only inside static synchronized
 * methods.
 */
package app.telsara;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Semaphore;

import app.telsara.ResponseReader.CommandFrame;
import app.telsara.ResponseReader.ResponseFrame;

public class BluetoothDeviceManager {

    /**
     * State codes given to StateListener.onStateChanged. openSocket and run pass the literals 1,
     * 2, 3 and 4 rather than these names, so the values must stay as they are.
     */
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_DISCONNECTED = 3;
    public static final int STATE_FAILED = 4;
    /**
     * Service record UUID that openSocket passes to createRfcommSocketToServiceRecord for every
     * device.
     */
    private static UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Looked up once at class load. On hardware without Bluetooth getDefaultAdapter returns null,
     * and every method here that uses adapter would then throw NullPointerException.
     */
    private static final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Maps a device address string to its running DeviceThread. connect, disconnect and
     * disconnectAll change it under the class lock, and getConnection reads it.
     */
    private static Map<String, Thread> threads = new HashMap<String, Thread>();

    /**
     * One listener receives state changes for every device. While it is null, notifyState drops
     * the events.
     */
    private static StateListener listener;

    public static void setListener(StateListener newListener) {
        listener = newListener;
    }

    public static synchronized void disconnectAll() {
        // destroy only sets cancelled and closes the socket; it leaves the map alone, so the key
        // set is not changed during this loop. clear then runs after every thread has been told to
        // stop, and the threads finish on their own.
        for (String address : threads.keySet()) {
            ((DeviceThread) threads.get(address)).destroy();
        }
        threads.clear();
    }

    public static BluetoothAdapter getAdapter() {
        return adapter;
    }

    /**
     * Keeps a bonded device only when its name starts with "LF" or "PT" and is exactly 10
     * characters long. For example "PT12345678" passes, while "PT123" and "AB12345678" are
     * dropped.
     */
    public static Set<BluetoothDevice> getPairedPtDevices() {
        Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();
        Set<BluetoothDevice> ptDevices = new HashSet<BluetoothDevice>();
        for (BluetoothDevice device : pairedDevices) {
            String name = device.getName();
            if ((name.startsWith("LF") || name.startsWith("PT")) && name.length() == 10) {
                ptDevices.add(device);
            }
        }
        return ptDevices;
    }

    public static boolean removeBond(BluetoothDevice device) throws Exception {
        // Calls BluetoothDevice.removeBond through reflection. Lookup or invocation failures
        // propagate as the declared Exception, and the Boolean result is unboxed.
        Method m = BluetoothDevice.class.getMethod("removeBond");
        Boolean returnValue = (Boolean) m.invoke(device);
        return returnValue.booleanValue();
    }

    /**
     * Starts a StreamThread for the address, which replaces and destroys any thread already
     * registered there.
     */
    public static synchronized StreamThread connectBarcode(String address) throws Exception {
        return (StreamThread) connect(address, StreamThread.class);
    }

    public static boolean createBond(BluetoothDevice device) throws Exception {
        // Reflection call to createBond. The DeviceThread constructor uses it when a device is not
        // yet bonded, and run then waits for bonding to finish.
        Method m = BluetoothDevice.class.getMethod("createBond");
        Boolean returnValue = (Boolean) m.invoke(device);
        return returnValue.booleanValue();
    }

    /**
     * The listener runs on the calling device thread while that thread holds the class lock. Until
     * the callback returns, connect, disconnect and disconnectAll on other threads have to wait.
     */
    private static final void notifyState(int state, BluetoothDevice device) {
        synchronized (BluetoothDeviceManager.class) {
            if (listener == null)
                return;
            listener.onStateChanged(state, device);
        }
    }

    @SuppressWarnings("rawtypes")
    public static boolean setPin(BluetoothDevice device, String pin) throws Exception {
        // getDeclaredMethod looks up setPin(byte[]) on BluetoothDevice itself. The PIN string
        // becomes bytes through the platform default charset.
        Method m = BluetoothDevice.class.getDeclaredMethod("setPin", byte[].class);
        Boolean returnValue = (Boolean) m.invoke(device, new Object[]{pin.getBytes()});
        return returnValue.booleanValue();
    }

    public static synchronized TelsaRa connectTelsaRa(String address) throws Exception {
        // Starts a TelsaRa command thread for the address, replacing any existing one.
        return (TelsaRa) connect(address, TelsaRa.class);
    }

    /**
     * Removes and destroys in one locked step, so a concurrent connect cannot register a new
     * thread in between. DeviceThread.text reaches the manager through this method.
     */
    private static synchronized void disconnect(String address) {
        if (threads.containsKey(address)) {
            Thread t = threads.remove(address);
            ((DeviceThread) t).destroy();
        }
    }

    /**
     * Returns null when no thread is registered for the address. A returned thread may already be
     * cancelled; getValue tells whether it is still alive.
     */
    public static DeviceThread getConnection(String address) {
        if (threads.containsKey(address))
            return (DeviceThread) threads.get(address);
        return null;
    }

    /**
     * Keeps at most one thread per address: an existing thread is removed and destroyed before a
     * new one is made. clazz needs a public constructor taking a BluetoothDevice and must extend
     * DeviceThread. Otherwise getConstructor throws NoSuchMethodException or the cast fails.
     * CommandThread's own constructor is private, so only subclasses with public constructors,
     * such as TelsaRa, work here.
     */
    public static synchronized DeviceThread connect(String address, Class<?> clazz) throws Exception {
        if (threads.containsKey(address)) {
            Thread t = threads.remove(address);
            ((DeviceThread) t).destroy();
        }
        BluetoothDevice device = adapter.getRemoteDevice(address);
        // The old thread has already been removed and destroyed by this point. If clazz has no
        // matching constructor, the address is left with no connection at all.
        Constructor<?> c = clazz.getConstructor(BluetoothDevice.class);
        Thread t = (Thread) c.newInstance(device);
        // The thread is started before it is stored, and its run loop begins bonding or connecting
        // at once.
        t.start();
        // Nothing is overwritten here, because any earlier entry for this key was removed above.
        threads.put(address, t);
        return (DeviceThread) t;
    }

    /**
     * Base callback for tag/value pairs; the default onData does nothing, so a subclass overrides
     * it to act on them.
     */
    public static class DataListener {
        public void onData(String tag, String value) {
        }
    }

    /**
     * Command set for module MODULE_ID. Each method builds a CommandFrame from MODULE_ID, a
     * command number and a data length, and sends it through sendFrame. It throws DeviceException
     * with any non-zero response code, then checks the payload length and decodes the payload.
     */
    public static class TelsaRa extends CommandThread {
        /**
         * First argument of every CommandFrame built by TelsaRa.
         */
        static final int MODULE_ID = 0x41;
        /**
         * Command numbers passed as the second CommandFrame argument; each value equals its name's
         * suffix, for example CMD_10 is 0x0A.
         */
        static final int CMD_0 = 0x00;
        static final int CMD_1 = 0x01;
        static final int CMD_2 = 0x02;
        static final int CMD_3 = 0x03;
        static final int CMD_4 = 0x04;
        static final int CMD_5 = 0x05;
        static final int CMD_6 = 0x06;
        static final int CMD_7 = 0x07;
        static final int CMD_8 = 0x08;
        static final int CMD_9 = 0x09;
        static final int CMD_10 = 0x0A;
        static final int CMD_11 = 0x0B;
        static final int CMD_12 = 0x0C;
        static final int CMD_13 = 0x0D;
        static final int CMD_14 = 0x0E;
        static final int CMD_15 = 0x0F;
        static final int CMD_16 = 0x10;
        static final int CMD_17 = 0x11;
        static final int CMD_18 = 0x12;
        static final int CMD_19 = 0x13;
        /**
         * Type codes read from index 4 of a reply. Response2.fromData picks the response subclass
         * by comparing against them.
         */
        public static final int TYPE_TIMESTAMP = 0xFF;
        public static final int TYPE_TEXT = 0xF0;
        public static final int TYPE_RESPONSE_INFO = 0x80;
        public static final int TYPE_DATA = 0x40;
        public static final int TYPE_TAG = 0x41;
        public static final int TYPE_LOCATION = 0x20;
        public static final int TYPE_SHORT = 0x10;
        /**
         * writeCode copies exactly the first 8 characters of this string into every request it
         * builds, so the string needs at least 8 characters.
         */
        private String accessCode = "FOFIA305";

        public TelsaRa(BluetoothDevice device) throws Exception {
            super(device);
        }

        /**
         * Builds a 12-byte request: the access code characters go in bytes 0 to 7 and subCode goes
         * in bytes 8 to 11, lowest byte first. For example subCode 300 gives 44, 1, 0, 0.
         */
        private void writeCode(int subCode) throws DeviceException {
            CommandFrame writeRequest;
            ResponseFrame writeResponse;
            writeRequest = new CommandFrame(MODULE_ID, CMD_0, 12);
            int[] data = writeRequest.getData();
            for (int i = 0; i < 8; i++)
                data[i] = accessCode.charAt(i);
            data[8] = subCode % 256;
            data[9] = (subCode >> 8) % 256;
            data[10] = (subCode >> 16) % 256;//mod 256
            data[11] = (subCode >> 24) % 256;//mod 256
            writeResponse = sendFrame(writeRequest);
            if (writeResponse.getCode() != 0)
                throw new DeviceException(writeResponse.getCode());
        }


        /**
         * Zero and negative values are rejected with code 544 before anything is sent. Zero is the
         * value getSubCode itself sends through writeCode.
         */
        public void setSubCode(int code) throws DeviceException {
            if (code <= 0) {
                throw new DeviceException(544);
            }
            writeCode(code);
        }

        /**
         * Sends interval as four bytes, lowest first. The reply payload is then classified by
         * Response2.fromData, which reads its type from payload index 4, so the payload needs at
         * least five entries.
         */
        public Response2 setGroup(int interval) throws DeviceException {
            CommandFrame request;
            ResponseFrame response;
            request = new CommandFrame(MODULE_ID, CMD_2, 4);
            request.getData()[0] = (interval);
            request.getData()[1] = (interval >> 8);
            request.getData()[2] = (interval >> 16);
            request.getData()[3] = (interval >> 24);
            response = sendFrame(request);
            if (response.getCode() != 0)
                throw new DeviceException(response.getCode());
            return Response2.fromData(response.getPayload());
        }

        public TagInfo setKind(int code) throws DeviceException {
            CommandFrame request;
            ResponseFrame response;
            // The reply layout is: bytes 0 to 15 hold ASCII id characters ending at the first
            // zero, byte 16 holds the type, and bytes 18 onward hold the name. Byte 17 is not
            // read.
            request = new CommandFrame(MODULE_ID, CMD_14, 4);
            request.getData()[0] = (code);
            request.getData()[1] = (code >> 8);
            request.getData()[2] = (code >> 16);
            request.getData()[3] = (code >> 24);
            response = sendFrame(request);
            if (response.getCode() != 0)
                throw new DeviceException(response.getCode());
            if (response.getPayloadLength() < 32)
                throw new DeviceException(response.getCode());
            StringBuilder key = new StringBuilder();
            for (int i = 0; i < 16; i++) {
                // A zero byte ends the id early. Sixteen non-zero bytes give a 16-character id.
                if (response.getPayload()[i] == 0)
                    break;
                key.append((char) response.getPayload()[i]);
            }
            TagInfo value = new TagInfo();
            value.setTagId(key.toString());
            value.setTagType(response.getPayload()[16]);
            // name is stored as up to 15 little-endian UTF-16 code units
            StringBuilder v = new StringBuilder();
            for (int i = 0; i < 15; i++) {
                // Each pair of bytes forms one code unit. For example 0x3A then 0x04 gives 0x3A +
                // 0x04*256 = 0x043A, and 0x41 then 0x00 gives 'A'.
                char c = (char) (response.getPayload()[18 + i * 2] + response.getPayload()[19 + i * 2] * 256);
                if (c == 0)
                    break;
                v.append(c);
            }
            value.setTagName(v.toString());
            return value;
        }

        /**
         * One-byte command CMD_6. Only the response code is checked, and the reply payload is
         * ignored.
         */
        public void setBuzzer(int flag) throws DeviceException {
            CommandFrame request;
            ResponseFrame response;
            request = new CommandFrame(MODULE_ID, CMD_6, 1);
            request.getData()[0] = (flag);
            response = sendFrame(request);
            if (response.getCode() != 0)
                throw new DeviceException(response.getCode());
        }

        /**
         * One-byte command CMD_8, checked the same way as setBuzzer.
         */
        public void setVibrate(int flag) throws DeviceException {
            CommandFrame request;
            ResponseFrame response;
            request = new CommandFrame(MODULE_ID, CMD_8, 1);
            request.getData()[0] = (flag);
            response = sendFrame(request);
            if (response.getCode() != 0)
                throw new DeviceException(response.getCode());
        }

        /**
         * One-byte command CMD_4. The flag is stored as given, without reducing it modulo 256.
         */
        public void setLight(int flag) throws DeviceException {
            CommandFrame request;
            ResponseFrame response;
            request = new CommandFrame(MODULE_ID, CMD_4, 1);
            request.getData()[0] = (flag);
            response = sendFrame(request);
            if (response.getCode() != 0)
                throw new DeviceException(response.getCode());
        }

        /**
         * One-byte command CMD_12. interval is stored whole in the single data slot.
         */
        public void setSleepTime(int interval) throws DeviceException {
            CommandFrame request;
            ResponseFrame response;
            request = new CommandFrame(MODULE_ID, CMD_12, 1);
            request.getData()[0] = (interval);
            response = sendFrame(request);
            if (response.getCode() != 0)
                throw new DeviceException(response.getCode());
        }

        /**
         * Sends writeCode with subCode 0. Nothing is returned, so the reply is used only for its
         * error code.
         */
        public void getSubCode() throws DeviceException {
            writeCode(0);
        }

        /**
         * Sends CMD_16 with two zero bytes. setSymbol uses the same command number with 1 in byte
         * 0 and a character in byte 1.
         */
        public void getGroup() throws DeviceException {
            CommandFrame request;
            ResponseFrame response;
            request = new CommandFrame(MODULE_ID, CMD_16, 2);
            request.getData()[0] = (0);
            request.getData()[1] = (0);
            response = sendFrame(request);
            if (response.getCode() != 0)
                throw new DeviceException(response.getCode());
        }

        /**
         * Needs at least four payload bytes, which are combined lowest first. For example 0x10,
         * 0x27, 0, 0 gives 10000. A top byte of 0x80 or more wraps the sum negative in int
         * arithmetic.
         */
        public int getExtra() throws DeviceException {
            CommandFrame request;
            ResponseFrame response;
            request = new CommandFrame(MODULE_ID, CMD_19, 0);
            response = sendFrame(request);
            if (response.getCode() != 0)
                throw new DeviceException(response.getCode());
            if (response.getPayloadLength() < 4)
                throw new DeviceException(response.getCode());
            int value = response.getPayload()[0] + response.getPayload()[1] * 256 + response.getPayload()[2] * 256 * 256 + response.getPayload()[3] * 256 * 256 * 256;
            return value;
        }

        /**
         * Returns payload byte 0 of command CMD_5 unchanged.
         */
        public int getKind() throws DeviceException {
            CommandFrame request;
            ResponseFrame response;
            request = new CommandFrame(MODULE_ID, CMD_5, 0);
            response = sendFrame(request);
            if (response.getCode() != 0)
                throw new DeviceException(response.getCode());
            if (response.getPayloadLength() < 1)
                throw new DeviceException(response.getCode());
            int value = response.getPayload()[0];
            return value;
        }

        /**
         * Command CMD_15 with no data. The reply must have two bytes: a non-zero byte 0 sets flag,
         * and byte 1 becomes symbol.
         */
        public Settings clear() throws DeviceException {
            CommandFrame request;
            ResponseFrame response;
            request = new CommandFrame(MODULE_ID, CMD_15, 0);
            response = sendFrame(request);
            if (response.getCode() != 0)
                throw new DeviceException(response.getCode());
            if (response.getPayloadLength() < 2)
                throw new DeviceException(response.getCode());
            Settings value = new Settings();
            value.setSymbol((char) response.getPayload()[1]);
            if (response.getPayload()[0] == 0) {
                value.setFlag(false);
            } else
                value.setFlag(true);
            return value;
        }

        /**
         * The payload length is checked before the response code, so a short reply throws 529 even
         * when the code is non-zero. Only bytes 0 and 1 are combined; for example 0xE8, 0x03 gives
         * 1000.
         */
        public int getBits() throws DeviceException {
            ResponseFrame response;
            response = sendFrame(new CommandFrame(MODULE_ID, CMD_1, 0));
            int value;
            if (response.getPayloadLength() < 4)
                throw new DeviceException(529);
            if (response.getCode() != 0)
                throw new DeviceException(response.getCode());
            value = response.getPayload()[0] + response.getPayload()[1] * 256;
            return value;
        }

        /**
         * Returns payload byte 0 of command CMD_7.
         */
        public int getMode() throws DeviceException {
            CommandFrame request;
            ResponseFrame response;
            request = new CommandFrame(MODULE_ID, CMD_7, 0);
            response = sendFrame(request);
            if (response.getCode() != 0)
                throw new DeviceException(response.getCode());
            if (response.getPayloadLength() < 1)
                throw new DeviceException(response.getCode());
            int value = response.getPayload()[0];
            return value;

        }

        /**
         * Returns payload byte 0 of command CMD_3.
         */
        public int getPower() throws DeviceException {
            CommandFrame request;
            ResponseFrame response;
            request = new CommandFrame(MODULE_ID, CMD_3, 0);
            response = sendFrame(request);
            if (response.getCode() != 0)
                throw new DeviceException(response.getCode());
            if (response.getPayloadLength() < 1)
                throw new DeviceException(response.getCode());
            int value = response.getPayload()[0];
            return value;
        }

        /**
         * Four payload bytes combined lowest first, the same way getExtra does.
         */
        public int getUptime() throws DeviceException {
            CommandFrame request;
            ResponseFrame response;
            request = new CommandFrame(MODULE_ID, CMD_13, 0);
            response = sendFrame(request);
            if (response.getCode() != 0)
                throw new DeviceException(response.getCode());
            if (response.getPayloadLength() < 4)
                throw new DeviceException(response.getCode());
            int value = response.getPayload()[0] + response.getPayload()[1] * 256 + response.getPayload()[2] * 256 * 256 + response.getPayload()[3] * 256 * 256 * 256;
            return value;
        }

        /**
         * Turns bytes into characters up to the first zero or the end of the payload. An empty
         * payload yields an empty string rather than an error.
         */
        public String getDeviceName() throws DeviceException {
            CommandFrame request;
            ResponseFrame response;
            request = new CommandFrame(MODULE_ID, CMD_10, 0);
            response = sendFrame(request);
            if (response.getCode() != 0)
                throw new DeviceException(response.getCode());
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < response.getPayloadLength(); i++) {
                if (response.getPayload()[i] == 0)
                    break;
                s.append((char) response.getPayload()[i]);
            }
            String value = s.toString();
            return value;
        }

        /**
         * Returns payload byte 0 of command CMD_11.
         */
        public int getChannel() throws DeviceException {
            CommandFrame request;
            ResponseFrame response;
            request = new CommandFrame(MODULE_ID, CMD_11, 0);
            response = sendFrame(request);
            if (response.getCode() != 0)
                throw new DeviceException(response.getCode());
            if (response.getPayloadLength() < 1)
                throw new DeviceException(response.getCode());
            int value = response.getPayload()[0];
            return value;
        }

        /**
         * Command CMD_17 with no data bytes; only the response code is checked.
         */
        public void calibrate() throws DeviceException {
            CommandFrame writeRequest;
            ResponseFrame writeResponse;
            writeRequest = new CommandFrame(MODULE_ID, CMD_17, 0);
            writeResponse = sendFrame(writeRequest);
            if (writeResponse.getCode() != 0)
                throw new DeviceException(writeResponse.getCode());
        }

        /**
         * The frame always has 16 data bytes. id is cut to its first 16 characters, and with a
         * null id no characters are copied, so the frame goes out as CommandFrame created it.
         */
        public void parse(String id) throws DeviceException {
            CommandFrame request;
            ResponseFrame response;
            request = new CommandFrame(MODULE_ID, CMD_9, 16);
            int l = 0;
            if (id != null)
                l = id.length() > 16 ? 16 : id.length();
            for (int i = 0; i < l; i++)
                request.getData()[i] = id.charAt(i);
            response = sendFrame(request);
            if (response.getCode() != 0)
                throw new DeviceException(response.getCode());
        }

        /**
         * The character is stored whole in one data slot. Unlike writeSettings, it is not split
         * into low and high bytes.
         */
        public void setSymbol(char s) throws DeviceException {
            CommandFrame request;
            ResponseFrame response;
            request = new CommandFrame(MODULE_ID, CMD_16, 2);
            request.getData()[0] = (1);
            request.getData()[1] = (s);
            response = sendFrame(request);
            if (response.getCode() != 0)
                throw new DeviceException(response.getCode());
        }

        /**
         * Builds a 48-byte request matching the setKind reply layout. Bytes 0 to 15 hold item cut
         * to 16 characters, byte 16 holds flag and byte 17 is zero. Bytes 18 to 47 hold up to 15
         * characters of number as little-endian UTF-16. A null item or number throws
         * NullPointerException.
         */
        public int writeSettings(String item, int flag, String number) throws DeviceException {
            CommandFrame request;
            ResponseFrame response;
            request = new CommandFrame(MODULE_ID, CMD_18, 48);
            int l = 0;
            l = item.length() > 16 ? 16 : item.length();
            for (int i = 0; i < l; i++)
                request.getData()[i] = item.charAt(i);
            request.getData()[16] = flag;
            request.getData()[17] = ((char) 0);
            for (int i = 0; i < number.length() && i < 15; i++) {
                // Low byte first, then high byte. For example 'A' writes 65 then 0.
                request.getData()[18 + i * 2] = ((char) number.charAt(i)) % 256;
                request.getData()[19 + i * 2] = ((char) number.charAt(i) >> 8) % 256;
            }
            response = sendFrame(request);
            if (response.getCode() != 0)
                throw new DeviceException(response.getCode());
            if (response.getPayloadLength() < 4)
                throw new DeviceException(response.getCode());
            // The first four reply bytes are combined lowest first into the returned int.
            int ret = response.getPayload()[0] + response.getPayload()[1] * 256 + response.getPayload()[2] * 256 * 256 + response.getPayload()[3] * 256 * 256 * 256;
            return ret;
        }

        /**
         * Wraps a raw reply. Bytes 0 to 3 hold a time count, byte 4 the type, byte 5 the payload
         * length, and the payload starts at byte 6.
         */
        public static abstract class Response2 {
            protected int[] data;

            protected Response2(int[] response) {
                // Because the array is cloned, later changes to the caller's array do not reach
                // this object.
                data = response.clone();
            }

            public static Response2 fromData(int[] response) {

                // Types are checked in this order, and any value that matches none of them gives a
                // RawResponse.
                if (response[4] == TYPE_LOCATION) {
                    return new LocationResponse(response);
                }
                if (response[4] == TYPE_DATA)
                    return new DataResponse(response);
                if (response[4] == TYPE_SHORT)
                    return new ShortResponse(response);

                if (response[4] == TYPE_RESPONSE_INFO)
                    return new ResponseInfo(response);
                if (response[4] == TYPE_TIMESTAMP)
                    return new TimestampResponse(response);
                if (response[4] == TYPE_TEXT)
                    return new TextResponse(response);
                if (response[4] == TYPE_TAG)
                    return new TagResponse(response);
                return new RawResponse(response);
            }

            public abstract String asText();

            @Override
            public String toString() {
                // Hex text of the entire array, header bytes included.
                return CrcUtil.toHexString(data, 0, data.length);
            }

            @Override
            public boolean equals(Object o) {
                // Compares element by element over this object's array length.
                for (int i = 0; i < data.length; i++) {
                    if (data[i] != ((Response2) o).data[i])
                        return false;
                }
                return true;
            }

            public int[] getData() {
                return data;
            }


            // seconds since 2000-01-01 in the first four bytes
            public Date getTime2() {
                // CrcUtil.readUInt32 reads the four header bytes starting at offset 0.
                long date = CrcUtil.readUInt32(data, 0, true);
                // The deprecated Date constructor counts years from 1900 and months from 0, so
                // (100, 0, 1) is local midnight at the epoch the comment names. The seconds count
                // is multiplied by 1000 to get milliseconds.
                return new Date(new Date(100, 0, 1).getTime() + date * 1000);
            }

            public int getType() {
                return ((data[4]));
            }

            public int[] getPayload() {
                // Returns a fresh copy of data[5] entries starting at index 6; for example data[5]
                // = 3 copies data[6] to data[8]. The array must hold at least 6 + data[5] entries.
                int payload[] = new int[data[5]];
                for (int i = 0; i < data[5]; i++) {
                    payload[i] = data[6 + i];
                }
                return payload;
            }
        }

        /**
         * Fallback for unknown types; its text form is empty.
         */
        public static class RawResponse extends Response2 {
            public RawResponse(int[] response) {
                super(response);
            }

            @Override
            public String asText() {
                return "";
            }
        }

        public static class TimestampResponse extends Response2 {
            public TimestampResponse(int[] response) {
                super(response);
            }

            /**
             * Builds a 22-entry reply: seconds since the same epoch used by getTime2, stored
             * lowest byte first, then type 0xFF and length 16. After that come the low bytes of
             * the first 16 characters; shorter text leaves zeros.
             */
            public static TimestampResponse createFromText(String text) {
                // Subtracting the epoch leaves only a millisecond offset, which is then divided
                // down to seconds.
                Date d = new Date(new Date().getTime() - new Date(100, 0, 1).getTime());
                int date = (int) (d.getTime() / 1000);
                int[] data = new int[6 + 16];
                data[0] = (date) & 0xFF;
                data[1] = (date >> 8) & 0xFF;
                data[2] = (date >> 16) & 0xFF;
                data[3] = (date >> 24) & 0xFF;
                data[4] = 0xFF;
                data[5] = 16;
                for (int i = 0; i < 16 && i < text.length(); i++) {
                    data[6 + i] = text.charAt(i) % 256;
                }
                return new TimestampResponse(data);
            }

            /**
             * StringBuilder.append(int) writes each value as decimal digits and stops at the first
             * zero. For example payload 65, 66, 0 gives "6566".
             */
            public String asText() {
                StringBuilder sb = new StringBuilder();
                int[] payload = getPayload();
                for (int i = 0; i < payload.length; i++) {
                    if (payload[i] == 0)
                        break;
                    sb.append(payload[i]);
                }
                return sb.toString();
            }
        }

        public static class TextResponse extends Response2 {
            public TextResponse(int[] response) {
                super(response);
            }

            @Override
            public String asText() {
                // Every payload value becomes one character, including zeros. getPayload builds a
                // new copy on each pass of the loop.
                StringBuilder s = new StringBuilder(data[5]);
                for (int i = 0; i < data[5]; i++) {
                    char c = (char) getPayload()[i];
                    s.append(c);
                }
                return s.toString();
            }
        }

        public static class TagResponse extends Response2 {
            public TagResponse(int[] response) {
                super(response);
            }

            @Override
            public String asText() {
                // The text comes from the PrefixedTag decoded from the payload.
                return getTag().toString();
            }

            public PrefixedTag getTag() {
                return PrefixedTag.fromBytes(getPayload());
            }
        }

        public static class LocationResponse extends Response2 {
            public LocationResponse(int[] response) {
                super(response);
            }

            @Override
            public String asText() {
                // The text comes from the FiveByteCode read from payload offset 0.
                return getLocation().toString();
            }

            public FiveByteCode getLocation() {
                return new FiveByteCode(getPayload(), 0);
            }
        }

        /**
         * Type TYPE_DATA; decoded through BaseResponse.getTagId.
         */
        public static class DataResponse extends BaseResponse {
            public DataResponse(int[] response) {
                super(response);
            }
        }

        /**
         * Shared decoding for TYPE_DATA and TYPE_SHORT replies. The payload needs at least 11
         * bytes.
         */
        public static abstract class BaseResponse extends Response2 {
            protected BaseResponse(int[] response) {
                super(response);
            }

            @Override
            public String asText() {
                return getTagId().toString();
            }

            public TagId getTagId() {
                TagId ret = new TagId();
                // Payload bytes 0 to 7 go through CrcUtil.readUInt64 into the bits, and bytes 8 to
                // 10 are copied into the extra array.
                ret.setBits(CrcUtil.readUInt64(getPayload(), 0, true));
                ret.getExtra()[0] = (getPayload()[8]);
                ret.getExtra()[1] = (getPayload()[9]);
                ret.getExtra()[2] = (getPayload()[10]);
                return ret;
            }
        }

        /**
         * Type TYPE_SHORT; decoded the same way as DataResponse.
         */
        public static class ShortResponse extends BaseResponse {
            public ShortResponse(int[] response) {
                super(response);
            }
        }

        public static class ResponseInfo extends Response2 {
            private static final int ZERO = 0;

            public ResponseInfo(int[] response) {
                super(response);
            }

            @Override
            public String asText() {
                // Prints payload bytes 3 down to 0 as two-digit hex, so bytes stored lowest first
                // read most significant first. For example 0x78, 0x56, 0x34, 0x12 gives
                // "12345678".
                return String.format("%1$02X%2$02X%3$02X%4$02X", getPayload()[3], getPayload()[2], getPayload()[1], getPayload()[0]);
            }

            private static final int FLAG_80 = 0x80;
            private static final int FLAG_00 = 0 << 3;
            private static final int FLAG_40 = 2 << 5;
            private static final int FLAG_20 = 1 << 5;
            private static final int FLAG_30 = 3 << 4;
            /**
             * 0x1F << 2 is 0x7C, which keeps bits 2 to 6 of payload byte 5 for the tests below.
             */
            private static final int MASK_7C = 0x1F << 2;
            private static final int SHIFT_4 = 4;
            private static final int SHIFT_8 = 8;

            public ExtendedTagId getExtendedTag() {
                // Masks payload byte 5 with 0xFC and compares it with 72 (0x48). For example 0x49
                // matches and 0x4C does not. On a match, payload bytes 8 to 23 are bit-reversed,
                // turned into bits and decoded; otherwise the method returns null.
                if ((getPayload()[5] & 0xFC) == 72) {
                    int[] bytes = new int[16];
                    for (int i = 0; i < 16; i++)
                        bytes[i] = (getPayload()[i + 8]);
                    CrcUtil.reverseBitsAll(bytes);
                    BitArray bits = CrcUtil.intsToBits(bytes, 0, 16);
                    ExtendedTagId ret = ExtendedTagId.decodeBits(bits);
                    return ret;
                }
                return null;
            }

            public PrefixedTag getPrefixedTag() {
                // SHIFT_8 serves only as the value 8 compared against here. For example byte 0x88
                // & 0x7C is 0x08 and matches. The same 16 bytes from offset 8 are decoded as a
                // PrefixedTag.
                if ((getPayload()[5] & MASK_7C) == SHIFT_8) {
                    int[] data = new int[16];
                    for (int i = 0; i < data.length; i++)
                        data[i] = (getPayload()[i + 8]);
                    CrcUtil.reverseBitsAll(data);
                    BitArray bits = CrcUtil.intsToBits(data, 0, 16);
                    return PrefixedTag.decodeBits(bits);
                }
                return null;
            }

            public FiveByteCode getFiveByteCode() {
                // The masked byte must be 36 (0x24) or 52 (0x34); for example 0xA5 & 0x7C is 0x24.
                // This decoder reads payload bytes 0 to 7, not the bytes from offset 8.
                if ((getPayload()[5] & MASK_7C) == 36
                        || (getPayload()[5] & MASK_7C) == 52) {
                    int[] data = new int[8];
                    for (int i = 0; i < data.length; i++)
                        data[i] = (getPayload()[i]);
                    CrcUtil.reverseBitsAll(data);
                    return FiveByteCode.decodeBits(CrcUtil.intsToBits(data, 0, 8));
                }
                return null;
            }
        }

        /**
         * Result of TelsaRa.clear. The setters are private, and the enclosing TelsaRa reaches them
         * through nested-class access.
         */
        public static class Settings {
            char symbol;
            boolean flag;

            public char getSymbol() {
                return symbol;
            }

            private void setSymbol(char symbol) {
                this.symbol = symbol;
            }

            public boolean isFlag() {
                return flag;
            }

            private void setFlag(boolean flag) {
                this.flag = flag;
            }
        }

        /**
         * Result of setKind. getTagName returns the id read from payload bytes 0 to 15, and
         * getTagDescription returns the UTF-16 name read from byte 18 onward.
         */
        public static class TagInfo {
            String tagId;
            int tagType;
            String tagName;

            public String getTagName() {
                return tagId;
            }

            private void setTagId(String tagId) {
                this.tagId = tagId;
            }

            public String getTagDescription() {
                return tagName;
            }

            private void setTagName(String tagName) {
                this.tagName = tagName;
            }

            public int getTagType() {
                return tagType;
            }

            private void setTagType(int tagType) {
                this.tagType = tagType;
            }
        }
    }

    /**
     * Carries one request and its response at a time. sendFrame installs a ResponseReader and
     * releases a permit; encodeSimple, running on this thread, takes that permit, writes the frame
     * and reads the reply into the reader, while the caller blocks in awaitAck.
     */
    public static class CommandThread extends DeviceThread {
        private static final int CMD_ID = 0;
        private static final int DATA_ID = 2;
        private static final int DATE_ID = 8;
        private static final int NONE_ID = 0;
        private static final int ACK_ID = 1;
        private static final int ERROR_ID = 3;
        private static final int STATUS_ID = 4;
        private static final int RESPONSE_ID = 3;
        private static final int SETTINGS_ID = 9;
        private static final int RESPONSE_TIMEOUT_MS = 4000;
        private ResponseReader frameHandler;
        /**
         * Starts with no permits. Each sendFrame adds one permit and each encodeSimple pass
         * consumes one, so every command is paired with exactly one write and one read.
         */
        private Semaphore responseSignal = new Semaphore(0);

        private CommandThread(BluetoothDevice device) throws DeviceException {
            super(device);
        }

        @Override
        protected void encodeSimple() {
            try {
                try {
                    // An interrupt returns without any I/O, and run calls encodeSimple again
                    // unless the thread is cancelled.
                    responseSignal.acquire();
                } catch (InterruptedException e) {
                    return;
                }
                // The field is read once so that the null check and the I/O use the same reader.
                ResponseReader localFrameHandler = frameHandler;
                if (localFrameHandler == null)
                    return;
                InputStream inputStream = socket.getInputStream();
                // discard stale bytes before sending the next command
                int availableSize = inputStream.available();
                inputStream.skip(availableSize);
                localFrameHandler.writeFrame(socket.getOutputStream());
                localFrameHandler.readResponse(inputStream);
            } catch (IOException e) {
                try {
                    if (!cancelled) {
                        cancelled = true;
                        socket.close();
                    }
                } catch (IOException tmp) {
                }
            }
        }

        public String getPrefixCode() throws DeviceException {
            ResponseReader.CommandFrame request;
            ResponseReader.ResponseFrame response;
            // Command CMD_ID with sub-id NONE_ID and data byte 1. The 4-byte reply is shown most
            // significant byte first, in the same format as ResponseInfo.asText.
            request = new ResponseReader.CommandFrame(CMD_ID, NONE_ID, 1);
            request.getData()[0] = (1);
            response = sendFrame(request);
            if (response.getCode() != 0)
                throw new DeviceException(response.getCode());
            if (response.getPayloadLength() < 4)
                throw new DeviceException(528);
            int[] payload = response.getPayload();
            String value = String.format("%1$02X%2$02X%3$02X%4$02X", payload[3], payload[2], payload[1], payload[0]);
            return value;
        }

        public void isTopBitSet() throws DeviceException {
            // Sends writeTag with the same eight-character string TelsaRa uses as its access code,
            // plus eight zero code values.
            int code[] = new int[8];
            writeTag("FOFIA305", code);
        }

        public String isBit48Set() throws DeviceException {
            ResponseReader.CommandFrame request;
            ResponseReader.ResponseFrame response;
            request = new ResponseReader.CommandFrame(CMD_ID, NONE_ID, 1);
            // Same command as getPrefixCode but with data byte 4. The first two reply bytes are
            // returned as hex text.
            request.getData()[0] = (4);
            response = sendFrame(request);
            if (response.getCode() != 0)
                throw new DeviceException(response.getCode());
            if (response.getPayloadLength() < 2)
                throw new DeviceException(528);
            String value = CrcUtil.toHexString(response.getPayload(), 0, 2);
            return value;
        }

        public String getSerial() throws DeviceException {
            ResponseReader.CommandFrame request;
            ResponseReader.ResponseFrame response;
            request = new ResponseReader.CommandFrame(CMD_ID, NONE_ID, 1);
            request.getData()[0] = (3);
            response = sendFrame(request);
            if (response.getCode() != 0)
                throw new DeviceException(response.getCode());
            if (response.getPayloadLength() < 2)
                throw new DeviceException(528);
            // %2X pads with a space while %02X pads with zeros, so bytes 1 and 5 give " 1.05".
            String fwVersion = String.format("%1$2X.%2$02X", response.getPayload()[0], response.getPayload()[1]);
            return fwVersion;
        }

        public Date getSuffixCode() throws DeviceException {
            ResponseReader.CommandFrame request = new ResponseReader.CommandFrame(CMD_ID, DATE_ID, 0);
            ResponseReader.ResponseFrame response = sendFrame(request);
            if (response.getCode() != 0)
                throw new DeviceException(response.getCode());
            if (response.getPayloadLength() < 6)
                throw new DeviceException(529);
            // 100 is added to the year byte because the Date constructor counts from 1900, and 1
            // is taken from the month because months start at 0. This mirrors the encoding in
            // setDateTime.
            Date date = new Date(100 + response.getPayload()[0], response.getPayload()[1] - 1, response.getPayload()[2], response.getPayload()[3], response.getPayload()[4], response.getPayload()[5]);
            return date;
        }

        public void writeTag(String id, int[] code) throws DeviceException {
            // Sixteen data bytes: up to 8 characters of id in bytes 0 to 7, and up to 8 entries of
            // code in bytes 8 to 15.
            CommandFrame request = new CommandFrame(CMD_ID, DATA_ID, 16);
            for (int i = 0; i < 8 && i < id.length(); i++)
                request.getData()[i] = id.charAt(i);
            for (int i = 0; i < 8 && i < code.length; i++)
                request.getData()[i + 8] = code[i];
            ResponseFrame response = sendFrame(request);
            if (response.getCode() != 0)
                throw new DeviceException(response.getCode());
        }

        protected synchronized ResponseFrame sendFrame(CommandFrame request, int ackTimeout) throws DeviceException {
            // The method is synchronized on this thread object, so only one command is in flight.
            // A fresh reader replaces the previous one before the permit wakes encodeSimple.
            frameHandler = new ResponseReader(request);
            responseSignal.release();
            try {
                frameHandler.awaitAck();
            } catch (InterruptedException e) {
                // An interrupt while waiting becomes DeviceException 512.
                throw new DeviceException(512);
            }
            ResponseFrame response = frameHandler.getResponse();
            return response;
        }

        public void sendSettings(int temperature3, int passives, int pressure, int humidity) throws DeviceException {
            // Ten data bytes: two zeros, then four 16-bit values lowest byte first. For example
            // 300 becomes 44 then 1.
            CommandFrame request = new CommandFrame(CMD_ID, 3, 10);
            request.getData()[0] = (0);
            request.getData()[1] = (0);
            request.getData()[2] = (temperature3) % 256;
            request.getData()[3] = (temperature3 >> 8);
            request.getData()[4] = (passives) % 256;
            request.getData()[5] = (passives >> 8);
            request.getData()[6] = (pressure) % 256;
            request.getData()[7] = (pressure >> 8);
            request.getData()[8] = (humidity) % 256;
            request.getData()[9] = (humidity >> 8);
            ResponseFrame response = sendFrame(request);
            if (response.getCode() != 0)
                throw new DeviceException(response.getCode());
        }

        public void setDateTime(Date date) throws DeviceException {
            CommandFrame request = new CommandFrame(CMD_ID, SETTINGS_ID, 8);
            // Reverses getSuffixCode: the year is reduced to two digits, the month becomes
            // 1-based, and the two trailing bytes are zero.
            request.getData()[0] = (date.getYear() % 100);
            request.getData()[1] = (date.getMonth() + 1);
            request.getData()[2] = (date.getDate());
            request.getData()[3] = (date.getHours());
            request.getData()[4] = (date.getMinutes());
            request.getData()[5] = (date.getSeconds());
            request.getData()[6] = (0);
            request.getData()[7] = (0);
            ResponseFrame response = sendFrame(request);
            if (response.getCode() != 0)
                throw new DeviceException(response.getCode());
        }

        protected ResponseFrame sendFrame(CommandFrame request) throws DeviceException {
            // Every command method here and in TelsaRa goes through this overload with
            // RESPONSE_TIMEOUT_MS.
            return sendFrame(request, RESPONSE_TIMEOUT_MS);
        }
    }

    /**
     * Receive-only connection. Its encodeSimple loops over the socket and passes every byte read
     * to a SyncLogForwarder built with this thread.
     */
    public static class StreamThread extends DeviceThread {
        /**
         * Null until setListener is called.
         */
        DataListener listener = null;
        private ResponseParser device2 = new SyncLogForwarder(this);

        public StreamThread(BluetoothDevice device) throws DeviceException {
            super(device);
        }

        public void setListener(DataListener listener) {
            this.listener = listener;
        }

        public static TagValue parseTag(String tagType, String tagCode) {
            // Trimming and upper-casing mean " fdxb" selects the FDXB branch. An unrecognised type
            // falls through to LabeledValue with the original, untrimmed tagType.
            String type = tagType.trim().toUpperCase();
            if ("ID64".equals(type)) {
                int[] bytes = CrcUtil.hexToBytes(tagCode);
                return new FiveByteCode(bytes, 0);
            } else if ("FDXB".equals(type)) {
                return ExtendedTagId.fromString(tagCode);
            } else if ("HDX".equals(type)) {
                CrcUtil.hexToBytes(tagCode);
                return ShortTagId.fromString(tagCode);
            } else if ("FDXM".equals(type)) {
                CrcUtil.hexToBytes(tagCode);
                return PrefixedTag.parse(tagCode);
            } else if ("BARCODE".equals(type)) {
                return new NamedValue(tagCode);
            }
            return new LabeledValue(tagType, tagCode);
        }

        @Override
        protected void encodeSimple() {
            try {
                InputStream inputStream = socket.getInputStream();
                byte[] buffer = new byte[1024];
                while (!cancelled) {
                    int len = inputStream.available();
                    if (len > 0) {
                        len = inputStream.read(buffer, 0, Math.min(len, buffer.length));
                        if (len > 0)
                            device2.feed(buffer, 0, len);
                        continue;
                    }
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                    }
                }
                // Reached only after cancellation. It closes the socket even when destroy has
                // already done so.
                socket.close();
            } catch (IOException e) {
                try {
                    if (!cancelled) {
                        cancelled = true;
                        socket.close();
                    }
                } catch (IOException tmp) {
                }
            }
        }

        public static TagValue parse(String data) {
            // Expects "TYPE=code"; for example "FDXB=123" calls parseTag("FDXB", "123"). Text
            // after a second '=' is ignored, and input with no '=' throws
            // ArrayIndexOutOfBoundsException.
            String[] array = data.split("=");
            String tagType = array[0];
            String tagCode = array[1];
            return parseTag(tagType, tagCode);
        }
    }

    /**
     * Base for all connection threads. The constructor starts bonding if needed, run keeps
     * retrying the socket, and subclasses supply the per-connection work in encodeSimple.
     */
    public static abstract class DeviceThread extends Thread {
        protected final BluetoothDevice device;
        /**
         * Written by destroy and by I/O error handlers from other threads, and read by every loop
         * here, so it is volatile.
         */
        protected volatile boolean cancelled;
        protected BluetoothSocket socket;

        protected DeviceThread(BluetoothDevice device) throws DeviceException {
            this.device = device;
            // Only BOND_NONE starts bonding here. The return value of createBond is not checked,
            // and run later waits while the device is in BOND_BONDING.
            if (device.getBondState() == BluetoothDevice.BOND_NONE)
                try {
                    createBond(device);
                } catch (Exception e) {
                    throw new DeviceException(512);
                }
        }

        @SuppressWarnings("deprecation")
        private boolean openSocket() {
            try {
                socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                if (socket == null)
                    return false;
                notifyState(1, device);
                socket.connect();
                return true;
            } catch (IOException localIOException) {
                try {
                    if (!cancelled && socket != null)
                        socket.close();
                } catch (IOException tmp) {
                }
                notifyState(4, device);
            }
            return false;
        }

        public void text() {
            // Removes this thread's entry from the manager and destroys it, which runs under the
            // class lock.
            BluetoothDeviceManager.disconnect(device.getAddress());
        }

        public BluetoothDevice encodeFull() {
            return device;
        }

        public boolean getValue() {
            // False once destroy or an I/O error has set cancelled, even while the thread is still
            // finishing.
            return (isAlive()) && (!cancelled);
        }

        protected abstract void encodeSimple();

        public synchronized void destroy() {
            // Repeated calls do nothing. Closing the socket makes a blocked connect or read in
            // this thread fail with IOException, which ends its loops.
            if (cancelled)
                return;
            cancelled = true;
            try {
                if (socket != null)
                    socket.close();
            } catch (IOException tmp) {
            }
        }

        public void run() {
            cancelled = false;
            // The thread is named after the device to make it easier to identify. Discovery is
            // cancelled before any connect attempt.
            setName("DeviceHandler." + device.getName());
            adapter.cancelDiscovery();
            while (true) {
                // The thread exits for good once cancelled or once the device has no bond, for
                // example after a failed bonding.
                if ((cancelled) || (device.getBondState() == BluetoothDevice.BOND_NONE))
                    return;
                // While bonding is in progress, it polls every 10 ms instead of trying a socket.
                if (device.getBondState() == BluetoothDevice.BOND_BONDING) {
                    try {
                        Thread.sleep(10L);
                    } catch (InterruptedException localInterruptedException1) {
                    }
                } else if (openSocket()) {
                    // After a successful connect it reports STATE_CONNECTED, runs encodeSimple
                    // until cancelled, then reports STATE_DISCONNECTED. The next pass of the outer
                    // loop sees cancelled and returns.
                    notifyState(2, device);
                    while ((!cancelled)) {
                        encodeSimple();
                    }
                    notifyState(3, device);
                } else {
                    // A failed socket attempt is retried after 10 ms for as long as the thread is
                    // not cancelled and the device stays bonded.
                    try {
                        Thread.sleep(10L);
                    } catch (InterruptedException localInterruptedException3) {
                    }
                }
            }
        }

        public synchronized void start() {
            // cancelled is cleared before the thread starts, so getValue reports the new thread as
            // live.
            cancelled = false;
            super.start();
        }
    }

    /**
     * Base listener that ignores events. It receives the state codes 1 to 4 together with the
     * device involved.
     */
    public static class StateListener {
        public void onStateChanged(int state, BluetoothDevice device) {
        }
    }
}
