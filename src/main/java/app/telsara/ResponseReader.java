/*
 * Sends one command frame and reads one reply over byte streams, reporting failures through a
 * numeric status. writeFrame wraps the packet from CommandFrame.writeTo in start and end bytes.
 * readResponse unescapes the reply, checks its length and CRC, and passes a ResponseFrame to
 * setResponse, which wakes the thread waiting in awaitAck.
 */
package app.telsara;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class ResponseReader {
	static final int START_BYTE = 0x1a;
	static final int END_BYTE = 0x17;
	static final int ESCAPE_BYTE = 0x1b;

	private CommandFrame frame;
	private int timeout;
	private ResponseFrame response;
	private int status;
	private Semaphore ackSignal;

	public ResponseReader(CommandFrame frame) {
		this.frame = frame;
		timeout = 4000;
		status = 0;
		ackSignal = new Semaphore(0);
	}

	public int getStatus() {
		return status;
	}

	public ResponseFrame getResponse() {
		return response;
	}

	public int getTimeout() {
		return timeout;
	}

	/**
	 * The acquire result is ignored, so a timeout shows only through getResponse and getStatus.
	 * The semaphore is then dropped, so a later setResponse throws NullPointerException.
	 */
	public void awaitAck() throws InterruptedException {
		ackSignal.tryAcquire(timeout + 100, TimeUnit.MILLISECONDS);
		ackSignal = null;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public void setResponse(ResponseFrame response) {
		this.response = response;
		ackSignal.release();
	}

	public void writeFrame(OutputStream stream) throws IOException {
		stream.write(START_BYTE);
		stream.write(255);
		stream.write(255);
		stream.write(255);
		stream.write(255);
		frame.writeTo(stream);
		stream.write(END_BYTE);
	}

	/**
	 * Polls every 10 ms for (timeout + 9) / 10 rounds, so 100 ms gives 10 polls, while a timeout
	 * of 0 fails at once with DeviceException 0x202.
	 */
	public int readByte(InputStream stream, int timeout) throws Exception {
		for (int i = 0; i < ((timeout + 9) / 10); i++) {
			if (stream.available() > 0) {
				return stream.read();
			}
			Thread.sleep(10);
		}
		throw new DeviceException(0x202);
	}

	public void readResponse(InputStream stream) {
		int[] buf = new int[256];
		int off = 0;
		int b;

		response = null;

		try {
			// establish sync with the frame start byte
			b = readByte(stream, timeout);
			if (b != START_BYTE) {
				status = 0x20a;
				return;
			}

			// read rest
			for (off = 0;;) {
				b = readByte(stream, 100);
				if (b == ESCAPE_BYTE) {
					// Escaped bytes were sent with 0x80 added, and masking restores them, e.g.
					// 0x1b 0x9a gives 0x1a.
					b = readByte(stream, 100) & 0x7f;
				}
				else if (b == END_BYTE) {
					// terminator - get out of here
					break;
				}
				if (off >= buf.length) {
					status = 0x20a;
					return;
				}
				buf[off++] = b;
			}

			// the header and the length it announces must fit in what was read
			if (off < 9 || 8 + buf[7] > off - 1) {
				status = 0x20b;
				return;
			}

			// check crc
			if (buf[off - 1] != CrcUtil.updateCrc(0xff, buf, 4, 4 + buf[7])) {
				status = 0x20b;
				return;
			}

			// got a native response packet
			setResponse(new ResponseFrame(buf, 4));
		}
		catch (DeviceException dex) {
			status = dex.getErrorCode();
		}
		catch (Exception ex) {
			status = 0x300;
		}
	}

	public static class CommandFrame {
		int cmdType;
		int cmdCode;
		int[] data;

		CommandFrame(int type, int code, int length) {
			cmdType = type;
			cmdCode = code;
			data = new int[length];
		}

		public int getCmdType() {
			return cmdType;
		}

		public int getCmdCode() {
			return cmdCode;
		}

		public int[] getData() {
			return data;
		}

		/**
		 * Builds three fixed bytes, a length byte of 4 plus the data size, type, code, the data
		 * size low byte first, the data and a CRC. With 3 data bytes the packet is 12 bytes,
		 * xxx[3] is 7 and the CRC at xxx[11] covers xxx[0] to xxx[10].
		 */
		public void writeTo(OutputStream stream) throws IOException {
			int[] xxx = new int[8 + data.length + 1];
			xxx[0] = 33;
			xxx[1] = 1;
			xxx[2] = 0;
			xxx[3] = 4 + data.length;
			xxx[4] = cmdType;
			xxx[5] = cmdCode;
			xxx[6] = data.length % 256;
			xxx[7] = data.length / 256;
			for (int i = 0; i < data.length; i++) {
				xxx[8 + i] = data[i];
			}
			xxx[xxx.length - 1] = CrcUtil.updateCrc(0xff, xxx, 0, xxx.length - 1);
			// framing bytes inside the packet are escaped
			for (int i = 0; i < xxx.length; i++) {
				if (xxx[i] == ESCAPE_BYTE || xxx[i] == START_BYTE || xxx[i] == END_BYTE) {
					stream.write(ESCAPE_BYTE);
					stream.write(xxx[i] | 0x80);
				}
				else {
					stream.write(xxx[i]);
				}
			}
		}

	}

	public static class ResponseFrame {
		int code;
		int[] payload;

		public ResponseFrame(int[] buf, int offset) {
			offset += 4;
			// The code reads two bytes high byte first, while the payload length is low byte
			// first, matching the size field writeTo writes. An empty payload leaves payload null.
			code = buf[offset] * 256 + buf[offset + 1];
			int len = buf[offset + 2] + buf[offset + 3] * 256;
			if (len > buf.length - offset - 4) {
				throw new IllegalArgumentException("payload length exceeds frame");
			}
			if (len > 0) {
				payload = new int[len];
				for (int i = 0; i < len; i++) {
					payload[i] = buf[offset + 4 + i];
				}
			}
		}

		public int getCode() {
			return code;
		}

		public int[] getPayload() {
			return payload;
		}

		public int getPayloadLength() {
			return payload == null ? 0 : payload.length;
		}
	}

}
