/*
 * Holds five bytes recovered from a 64-bit stream guarded by row and column parity, and renders
 * them as hex. decodeBits finds a one followed by nine zeros, then reads ten nibbles, most
 * significant bit first. Each nibble is checked by an even-parity bit and packed high then low
 * into five bytes, and four column parity bits are checked last.
 */
package app.telsara;

public class FiveByteCode extends TagValue {
	protected int[] data;

	public FiveByteCode() {
		data = new int[5];
	}

	public FiveByteCode(int[] data, int offset) {
		this.data = new int[5];
		copyFrom(data, offset);
	}

	public void copyFrom(int[] data, int offset) {
		for (int i = 0; i < 5; i++) {
			this.data[i] = data[offset + i];
		}

	}

	public void clear() {
		for (int i = 0; i < 5; i++) {
			CrcUtil.reverseBits(data[i]);
		}
	}

	@Override
	public String text() {
		return CrcUtil.toHexString(data, 0, 5);
	}

	public int[] getData() {
		return data;
	}

	public static FiveByteCode decodeBits(BitArray bits) {
		int bit;
		int xbyte, x1, x2;
		int start;

		// Captures shorter than 64 bits are rejected.
		if (bits.getLength() < 64) {
			return null;
		}

		// look for a one followed by nine zero bits
		for (start = 0, xbyte = 10; start < bits.getLength() + 9; start++) {
			bit = bits.getBit(start % bits.getLength());
			if (0 == bit) {
				if (xbyte < 10) {
					if ((--xbyte) == 0) {
						break;
					}
				}
			}
			else {
				xbyte = 9;
			}
		}
		if (xbyte != 0) {
			return null;
		}
		int[] tbuf = new int[5];

		start++;
		for (x1 = 0; x1 < 5; x1++) {
			for (x2 = 0, xbyte = 0; x2 < 4; x2++) {
				if (0 != bits.getBit(start % bits.getLength())) {
					tbuf[x1] |= 0x01 << (7 - x2);
					xbyte = xbyte ^ 0x01;
				}
				start++;
			}
			// Each nibble is followed by an even-parity bit. Positions here wrap at the array
			// length.
			if (0 != bits.getBit(start % bits.getLength())) {
				xbyte = xbyte ^ 0x01;
			}
			if (0 != xbyte) {
				return null;
			}
			start++;
			for (x2 = 0, xbyte = 0; x2 < 4; x2++) {
				if (0 != bits.getBit(start % bits.getLength())) {
					tbuf[x1] |= 0x01 << (3 - x2);
					xbyte = xbyte ^ 0x01;
				}
				start++;
			}
			if (0 != bits.getBit(start % bits.getLength())) {
				xbyte = xbyte ^ 0x01;
			}
			if (0 != xbyte) {
				return null;
			}
			start++;
		}
		// column parity over all nibbles
		for (x1 = 0; x1 < 4; x1++) {
			xbyte = 0;
			for (x2 = 0; x2 < 10; x2++) {
				int i = (x2 * 4 + x1);
				int bb = tbuf[i / 8];
				int nn = (1 << (i % 8));
				int q = bb & nn;
				if (0 != q) {
					xbyte = xbyte ^ 0x01;
				}
			}
			if (0 != bits.getBit(((3 - x1) + start) % bits.getLength())) {
				xbyte = xbyte ^ 0x01;
			}
			if (0 != xbyte) {
				return null;
			}
		}
		return new FiveByteCode(tbuf, 0);
	}
}
