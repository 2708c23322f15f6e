/*
 * A tag made of a text prefix and a numeric serial, rendered as the prefix followed by the serial
 * padded to twelve digits, e.g. "ABC" and 42 give ABC000000000042. Hex strings and 13-byte decoded
 * frames both go through fromBytes.
 */
package app.telsara;

public class PrefixedTag extends TagValue {
	private String prefix;
	private long serial;

	public PrefixedTag() {
	}

	public PrefixedTag(String prefix, String serial) {
		setPrefix(prefix);
		setSerial(Long.parseLong(serial));
	}

	public PrefixedTag(String prefix, long serial) {
		setPrefix(prefix);
		setSerial(serial);
	}

	public static PrefixedTag parse(String s) {
		return fromBytes(CrcUtil.hexToBytes(s));
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public void setSerial(long serial) {
		this.serial = serial;
	}

	public String getPrefix() {
		return prefix;
	}

	public long getSerial() {
		return serial;
	}

	@Override
	public String text() {
		return prefix + String.format("%1$012d", serial);
	}

	/**
	 * Bytes 5 to 7 are read as the prefix characters and then zeroed in the caller's array, so
	 * they do not also feed the 64-bit serial read from offset 0.
	 */
	public static PrefixedTag fromBytes(int[] buffer) {
		PrefixedTag tag = new PrefixedTag();
		tag.setPrefix(String.valueOf(new char[] { (char) buffer[5], (char) buffer[6], (char) buffer[7] }));
		buffer[5] = buffer[6] = buffer[7] = 0;
		tag.setSerial(CrcUtil.readUInt64(buffer, 0, true));
		return tag;
	}

	public static PrefixedTag decodeBits(BitArray bits) {
		int start;
		int[] tbuf = new int[13];
		int numOnes = 0;
		boolean found = false;

		// look for ten zero bits followed by a one
		for (start = 0; start < bits.getLength() + 9; start++) {
			int bit = bits.getBit(start % bits.getLength());
			if (0 != bit) {
				if (numOnes == 10) {
					found = true;
					start++;
					break;
				}
				numOnes = 0;
			}
			else {
				numOnes++;
			}
		}
		if (found) {
			for (int i = 0; i < 13; i++) {
				for (int b = 0; b < 8; b++) {
					int bit = bits.getBit(start % bits.getLength());
					if (0 != bit) {
						tbuf[(i * 8 + b) / 8] |= 0x01 << ((i * 8 + b) % 8);
					}
					start++;
				}
				int bit = bits.getBit(start % bits.getLength());
				if (bit == 0) {
					return null;
				}
				start++;
			}
			// The framing is the same as in ExtendedTagId.decodeBits, but the CRC covers bytes 0
			// to 10 and sits in bytes 11 and 12, low byte first. Bytes 8 to 10 are checked but not
			// kept.
			if (CrcUtil.crc16(tbuf, 0, 11) == (tbuf[11] + (tbuf[12] * 256))) {
				return fromBytes(tbuf);
			}
		}
		return null;
	}

}
