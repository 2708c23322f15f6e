/*
 * A TagId subtype with matching constructors and fromString, which turns a hex string into bytes
 * and reads the 64-bit value from offset 0 with CrcUtil.readUInt64.
 */
package app.telsara;

public class ShortTagId extends TagId {

	public ShortTagId() {
	}

	public ShortTagId(long bits) {
		super(bits);
	}

	public ShortTagId(TagId other) {
		super(other);
	}

	public ShortTagId(short prefixCode, long serial) {
		super(prefixCode, serial);
	}

	public ShortTagId(short prefixCode, long serial, short suffixCode) {
		super(prefixCode, serial, suffixCode);
	}

	public static ShortTagId fromString(String s) {
		int[] buffer = CrcUtil.hexToBytes(s);
		return new ShortTagId(CrcUtil.readUInt64(buffer, 0, true));
	}

}
