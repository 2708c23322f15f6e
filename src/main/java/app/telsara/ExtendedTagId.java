/*
 * Decodes a 128-bit stream laid out the way TagId.encodeSimple writes it into a tag that carries
 * the 64-bit value and three extra bytes. The other members build tags from a raw value, another
 * TagId or a hex string.
 */
package app.telsara;

public class ExtendedTagId extends TagId {
	public ExtendedTagId() {
	}

	public ExtendedTagId(long bits) {
		super(bits);
	}

	public ExtendedTagId(TagId tag) {
		super(tag);
	}

	public ExtendedTagId(short prefixCode, long serial) {
		super(prefixCode, serial);
	}

	public ExtendedTagId(short prefixCode, long serial, short suffixCode) {
		super(prefixCode, serial, suffixCode);
	}

	public static ExtendedTagId fromString(String s) {
		int[] buffer = CrcUtil.hexToBytes(s);
		return new ExtendedTagId(CrcUtil.readUInt64(buffer, 0, true));
	}

	public static ExtendedTagId decodeBits(BitArray bits) {
		int start;
		int[] tbuf = new int[13];
		int numOnes = 0;
		boolean found = false;

		// look for ten zero bits followed by a one
		for (start = 0; start < bits.getLength() + 9; start++) {
			int bit = bits.getBit(start % bits.getLength());
			// numOnes counts consecutive zeros, and a longer run fails the == 10 test, so exactly
			// ten zeros must come before the one. start then points at the first data bit.
			if (1 == bit) {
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
					if (1 == bit) {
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
			// Bytes 8 and 9 hold the CRC of bytes 0 to 7, low byte first; bytes 10 to 12 become
			// the extra bytes.
			if (CrcUtil.crc16(tbuf, 0, 8) == tbuf[8] + 256 * tbuf[9]) {
				ExtendedTagId tag = new ExtendedTagId();
				tag.setBits((long) tbuf[0] | ((long) tbuf[1] << 8) | ((long) tbuf[2] << 16) | ((long) tbuf[3] << 24)
						| ((long) tbuf[4] << 32) | ((long) tbuf[5] << 40) | ((long) tbuf[6] << 48) | ((long) tbuf[7] << 56));
				tag.getExtra()[0] = tbuf[10];
				tag.getExtra()[1] = tbuf[11];
				tag.getExtra()[2] = tbuf[12];
				return tag;
			}
		}
		return null;
	}
}
