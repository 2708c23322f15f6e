/*
 * Packs a tag into one long: serial in bits 0-37, prefix code in 38-47, a flag at 48, suffix code
 * in 49-62 and a top bit at 63, with three extra bytes kept alongside. The suffix field overlaps
 * the sub code (49-54), kind (55-59) and group (60-62), so setSuffixCode rewrites all three.
 * encodeSimple and encodeFull lay the value, its CRC and the extra bytes into 128-bit streams.
 */
package app.telsara;

/**
 * RFID tag id made of a 3 digit prefix code and a 12 digit serial number, packed into a 64 bit value.
 */
public class TagId extends TagValue {
	/**
	 * Starts with only bit 63 set and is reset to that by clear; constructors that go through the
	 * setters keep that bit.
	 */
	long bits = Long.MIN_VALUE;
	int[] extra = new int[3];

	public TagId() {
	}

	public TagId(TagId other) {
		bits = other.getValue();
		extra[0] = other.extra[0];
		extra[1] = other.extra[1];
		extra[2] = other.extra[2];
	}

	public TagId(long bits) {
		this.bits = bits;
	}

	public TagId(short prefixCode, long serial) {
		setPrefixCode(prefixCode);
		setSerial(serial);
		setSuffixCode((short) 0);
	}

	public TagId(short prefixCode, long serial, short suffixCode) {
		setPrefixCode(prefixCode);
		setSerial(serial);
		setSuffixCode(suffixCode);
	}

	public static TagId parse(String s) {
		// Needs at least 15 characters: three prefix digits, then twelve serial digits. For
		// example, "999000000012345" gives prefix 999, serial 12345 and value 0x8000000000000000 |
		// 999 << 38 | 12345.
		short prefixCode = Short.parseShort(s.substring(0, 3));
		long serial = Long.parseLong(s.substring(3, 15));
		return new TagId(prefixCode, serial);
	}

	public long getValue() {
		return bits;
	}

	public Boolean isTopBitSet() {
		if ((bits & 0x8000000000000000L) != 0) {
			return true;
		}
		return false;
	}

	public short getPrefixCode() {
		return (short) ((bits >> 38) & 0x3ff);
	}

	public Boolean isBit48Set() {
		if ((bits & 0x0001000000000000L) != 0) {
			return true;
		}
		return false;
	}

	public long getSerial() {
		return bits & 0x0000003fffffffffL;
	}

	public short getSuffixCode() {
		return (short) ((bits >> 49) & 0x3fff);
	}

	public int getSubCode() {
		return (int) ((bits >> 49) & 0x3f);
	}

	public int getGroup() {
		return (int)((bits >> 60) & 0x07);
	}

	public int[] getExtra() {
		return extra;
	}

	public int getKind() {
		return (int) ((bits >> 55) & 0x1f);
	}

	public void clear() {
		bits = Long.MIN_VALUE;
		extra[0] = 0;
		extra[1] = 0;
		extra[2] = 0;
	}

	public long getBits() {
		return bits;
	}

	public void setTopBit(Boolean flag) {
		if (flag) {
			bits |= 0x8000000000000000L;
		}
		else {
			bits &= 0x7fffffffffffffffL;
		}
	}

	public void setBit48(Boolean flag) {
		if (flag) {
			bits |= 0x0001000000000000L;
		}
		else {
			bits &= 0xfffeffffffffffffL;
		}
	}

	public void setKind(int subCode) {
		bits = ((long) (subCode & 0x1f) << 55) | (bits & 0xf07fffffffffffffL);
	}

	public void setSubCode(int subCode) {
		bits = ((long) (subCode & 0x3f) << 49) | (bits & 0xff81ffffffffffffL);
	}

	public void setGroup(int group) {
		bits = ((long) (group & 0x07) << 60) | (bits & 0x8fffffffffffffffL);
	}

	public void setPrefixCode(short prefixCode) {
		bits = ((long) (prefixCode & 0x3ff) << 38) | (bits & ~0xffc000000000L);
	}

	public void setSuffixCode(short suffixCode) {
		bits = ((long) (suffixCode & 0x3fff) << 49) | (bits & 0x8001ffffffffffffL);
	}

	/**
	 * Keeps only the low 38 bits, so twelve-digit serials above 274,877,906,943 lose their high
	 * bits.
	 */
	public void setSerial(long serial) {
		bits = (serial & 0x3fffffffffL) | (bits & 0xffffffc000000000L);
	}

	public void setBits(long bits) {
		this.bits = bits;
	}

	@Override
	public String text() {
		return String.format("%1$03d%2$012d", getPrefixCode(), getSerial());
	}

	/**
	 * Encodes the value, its CRC and the extra bytes, each byte followed by a set bit.
	 * 
	 * @return encoded bits
	 */
	public BitArray encodeSimple() {
		BitArray bits = new BitArray(128);
		int[] buf = new int[13];
		int[] val = new int[8];

		for (int x = 0; x < 8; x++) {
			val[x] = (int) (getValue() >> (x * 8));
		}
		System.arraycopy(val, 0, buf, 0, 8);
		buf[8] = CrcUtil.crc16(val, 0, 8);
		// The CRC goes out low byte first in buf[8] and buf[9], as ExtendedTagId.decodeBits
		// expects; only the low eight bits of each buf entry are emitted.
		buf[9] = buf[8] >> 8;
		buf[10] = getExtra()[0];
		buf[11] = getExtra()[1];
		buf[12] = getExtra()[2];

		bits.clear();
		// Bits 0-9 stay clear and bit 10 is set. Each of the 13 bytes then goes least significant
		// bit first, followed by a set bit: 11 + 13 * 9 = 128 bits.
		bits.setBitValue(10, 1);
		int bit = 11;
		for (int x1 = 0; x1 < 13; x1++) {
			for (int x = 0; x < 8; x++) {
				if ((buf[x1] & (0x01 << x)) != 0) {
					bits.setBitValue(bit, 1);
				}
				bit++;
			}
			bits.setBitValue(bit, 1);
			bit++;
		}

		return bits;
	}

	/**
	 * Encodes the value, its CRC and the extra bytes after a fixed header.
	 * 
	 * @return encoded bits
	 */
	public BitArray encodeFull() {
		BitArray bits = new BitArray(128);
		int[] buf = new int[13];
		int[] val = new int[8];

		for (int x = 0; x < 8; x++) {
			val[x] = (int) (getValue() >> (x * 8));
		}
		System.arraycopy(val, 0, buf, 0, 8);
		buf[8] = CrcUtil.crc16(val, 0, 8);
		buf[9] = buf[8] >> 8;

		// Without bit 48, the trailer is the fixed bytes 0x7e, 0, 0 instead of the extra bytes.
		if (!isBit48Set()) {
			buf[10] = 0x7e;
			buf[11] = 0;
			buf[12] = 0;
		}
		else {
			buf[10] = getExtra()[0];
			buf[11] = getExtra()[1];
			buf[12] = getExtra()[2];
		}
		bits.clear();
		// The header is bits 16 to 23: a zero, six ones and a clear bit 23. The 13 bytes then
		// follow without separators: 24 + 13 * 8 = 128 bits.
		bits.setBitValue(16, 0x00);
		for (int x = 17; x <= 22; x++) {
			bits.setBitValue(x, 0x01);
		}
		int bit = 24;
		for (int x1 = 0; x1 < 13; x1++) {
			for (int x = 0; x < 8; x++) {
				if ((buf[x1] & (0x01 << x)) != 0) {
					bits.setBitValue(bit, 0x01);
				}
				bit++;
			}
		}

		return bits;
	}

}
