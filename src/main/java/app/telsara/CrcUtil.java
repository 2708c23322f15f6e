/*
 * Static helpers for byte data: two 16-bit CRC routines sharing one lookup table, a chained 8-bit
 * CRC, an XOR checksum, bit reversal, 32- and 64-bit integers built from bytes in either order,
 * hex text conversion, and packing bytes into a BitArray. Byte data mostly travels as int[] with
 * one value of 0..255 per entry. Several methods use these values as table or array indexes, so
 * entries outside that range can throw or give wrong results. The class keeps no changing state,
 * and shown code only reads its two tables.
 */
package app.telsara;

public class CrcUtil { // utility functions for checksums, hex conversion,
// bit and byte order etc
	public static int crc16OfInts(int[] data, // returns the raw crc register
			int iStart, int count) {
		// Each data entry must lie in 0..255, because it is XORed with a byte to index the
		// 256-entry table; larger values throw ArrayIndexOutOfBoundsException. With count 0 the
		// result is 0, and a single byte 0x01 gives table[1] = 0x1021.
		int w = 0;
		for (int i = 0; i < count; ++i) {
			// w keeps every bit above the low byte, so after two bytes it exceeds 16 bits
			// and b is masked to its former high byte.
			int b = (w >> 8) & 0xFF; // former high byte
			w = (w * 256) ^ (65535 & crcTable[b ^ data[iStart + i]]);
		}
		// The result keeps the bits above 16, but no higher bit ever feeds back into b, so its low
		// 16 bits equal a register masked at every step.
		return w;
	}

	/**
	 * Example: one input byte 0x80 reverses to 0x01, so w becomes 0x1021. The result is
	 * reverse(0x21) = 0x84 times 256 plus reverse(0x10) = 0x08, which is 0x8408. Count 0 gives 0.
	 */
	static public int crc16(int[] buf, int startx, int count) {
		// crc16 over bit-reversed input; result bit-reversed and byte-swapped
		int w = 0;
		for (int i = 0; i < count; i++) { // input byte loop
			int b = (w >> 8) & 0xFF; // former high byte
			// The short cast sign-extends table entries of 0x8000 and up, so w can go negative.
			// The & 0xFF on the shifted value still yields one byte, and because both operands are
			// masked the index always stays in 0..255.
			w = (w * 256) ^ (short) crcTable[b ^ (reverseBits(buf[startx + i]) & 0xFF)];
		}
		// reverseBits returns a signed byte, so each part is masked to 0..255 before the
		// bytes are combined.
		return (reverseBits(w) & 0xFF) * 256 + (reverseBits(w >> 8) & 0xFF);
	}

	/**
	 * Indexed by one byte value 0..255, and the 65535& keeps each entry within 16 bits. crc16
	 * casts entries to short, while crc16OfInts masks them again.
	 */
	static private int[] crcTable = { // table for crc-16 computation (polynomial 0x1021)
		65535&0x0000, 65535&0x1021, 65535&0x2042, 65535&0x3063, 65535&0x4084, 65535&0x50A5, 65535&0x60C6, 65535&0x70E7,
		65535&0x8108, 65535&0x9129, 65535&0xA14A, 65535&0xB16B, 65535&0xC18C, 65535&0xD1AD, 65535&0xE1CE, 65535&0xF1EF,
		65535&0x1231, 65535&0x0210, 65535&0x3273, 65535&0x2252, 65535&0x52B5, 65535&0x4294, 65535&0x72F7, 65535&0x62D6,
		65535&0x9339, 65535&0x8318, 65535&0xB37B, 65535&0xA35A, 65535&0xD3BD, 65535&0xC39C, 65535&0xF3FF, 65535&0xE3DE,
		65535&0x2462, 65535&0x3443, 65535&0x0420, 65535&0x1401, 65535&0x64E6, 65535&0x74C7, 65535&0x44A4, 65535&0x5485,
		65535&0xA56A, 65535&0xB54B, 65535&0x8528, 65535&0x9509, 65535&0xE5EE, 65535&0xF5CF, 65535&0xC5AC, 65535&0xD58D,
		65535&0x3653, 65535&0x2672, 65535&0x1611, 65535&0x0630, 65535&0x76D7, 65535&0x66F6, 65535&0x5695, 65535&0x46B4,
		65535&0xB75B, 65535&0xA77A, 65535&0x9719, 65535&0x8738, 65535&0xF7DF, 65535&0xE7FE, 65535&0xD79D, 65535&0xC7BC,
		65535&0x48C4, 65535&0x58E5, 65535&0x6886, 65535&0x78A7, 65535&0x0840, 65535&0x1861, 65535&0x2802, 65535&0x3823,
		65535&0xC9CC, 65535&0xD9ED, 65535&0xE98E, 65535&0xF9AF, 65535&0x8948, 65535&0x9969, 65535&0xA90A, 65535&0xB92B,
		65535&0x5AF5, 65535&0x4AD4, 65535&0x7AB7, 65535&0x6A96, 65535&0x1A71, 65535&0x0A50, 65535&0x3A33, 65535&0x2A12,
		65535&0xDBFD, 65535&0xCBDC, 65535&0xFBBF, 65535&0xEB9E, 65535&0x9B79, 65535&0x8B58, 65535&0xBB3B, 65535&0xAB1A,
		65535&0x6CA6, 65535&0x7C87, 65535&0x4CE4, 65535&0x5CC5, 65535&0x2C22, 65535&0x3C03, 65535&0x0C60, 65535&0x1C41,
		65535&0xEDAE, 65535&0xFD8F, 65535&0xCDEC, 65535&0xDDCD, 65535&0xAD2A, 65535&0xBD0B, 65535&0x8D68, 65535&0x9D49,
		65535&0x7E97, 65535&0x6EB6, 65535&0x5ED5, 65535&0x4EF4, 65535&0x3E13, 65535&0x2E32, 65535&0x1E51, 65535&0x0E70,
		65535&0xFF9F, 65535&0xEFBE, 65535&0xDFDD, 65535&0xCFFC, 65535&0xBF1B, 65535&0xAF3A, 65535&0x9F59, 65535&0x8F78,
		65535&0x9188, 65535&0x81A9, 65535&0xB1CA, 65535&0xA1EB, 65535&0xD10C, 65535&0xC12D, 65535&0xF14E, 65535&0xE16F,
		65535&0x1080, 65535&0x00A1, 65535&0x30C2, 65535&0x20E3, 65535&0x5004, 65535&0x4025, 65535&0x7046, 65535&0x6067,
		65535&0x83B9, 65535&0x9398, 65535&0xA3FB, 65535&0xB3DA, 65535&0xC33D, 65535&0xD31C, 65535&0xE37F, 65535&0xF35E,
		65535&0x02B1, 65535&0x1290, 65535&0x22F3, 65535&0x32D2, 65535&0x4235, 65535&0x5214, 65535&0x6277, 65535&0x7256,
		65535&0xB5EA, 65535&0xA5CB, 65535&0x95A8, 65535&0x8589, 65535&0xF56E, 65535&0xE54F, 65535&0xD52C, 65535&0xC50D,
		65535&0x34E2, 65535&0x24C3, 65535&0x14A0, 65535&0x0481, 65535&0x7466, 65535&0x6447, 65535&0x5424, 65535&0x4405,
		65535&0xA7DB, 65535&0xB7FA, 65535&0x8799, 65535&0x97B8, 65535&0xE75F, 65535&0xF77E, 65535&0xC71D, 65535&0xD73C,
		65535&0x26D3, 65535&0x36F2, 65535&0x0691, 65535&0x16B0, 65535&0x6657, 65535&0x7676, 65535&0x4615, 65535&0x5634,
		65535&0xD94C, 65535&0xC96D, 65535&0xF90E, 65535&0xE92F, 65535&0x99C8, 65535&0x89E9, 65535&0xB98A, 65535&0xA9AB,
		65535&0x5844, 65535&0x4865, 65535&0x7806, 65535&0x6827, 65535&0x18C0, 65535&0x08E1, 65535&0x3882, 65535&0x28A3,
		65535&0xCB7D, 65535&0xDB5C, 65535&0xEB3F, 65535&0xFB1E, 65535&0x8BF9, 65535&0x9BD8, 65535&0xABBB, 65535&0xBB9A,
		65535&0x4A75, 65535&0x5A54, 65535&0x6A37, 65535&0x7A16, 65535&0x0AF1, 65535&0x1AD0, 65535&0x2AB3, 65535&0x3A92,
		65535&0xFD2E, 65535&0xED0F, 65535&0xDD6C, 65535&0xCD4D, 65535&0xBDAA, 65535&0xAD8B, 65535&0x9DE8, 65535&0x8DC9,
		65535&0x7C26, 65535&0x6C07, 65535&0x5C64, 65535&0x4C45, 65535&0x3CA2, 65535&0x2C83, 65535&0x1CE0, 65535&0x0CC1,
		65535&0xEF1F, 65535&0xFF3E, 65535&0xCF5D, 65535&0xDF7C, 65535&0xAF9B, 65535&0xBFBA, 65535&0x8FD9, 65535&0x9FF8,
		65535&0x6E17, 65535&0x7E36, 65535&0x4E55, 65535&0x5E74, 65535&0x2E93, 65535&0x3EB2, 65535&0x0ED1, 65535&0x1EF0
		};

	// crc-8 (polynomial 0x1D) by table lookup, continuing from crc
	static public int updateCrc(int crc, int[] buffer, 
						   int index, int length)
	{
		// The index is masked to 0..255 and every table value fits in a byte, so crc stays in
		// 0..255 after the first byte, and length 0 returns crc unchanged. Feeding one call's
		// result into the next gives the same value as one call over the joined data. Example: crc
		// 0 and byte 0x01 give sBoxTable[1] = 0x1D.
		for (int i = 0; i < length; ++i)
			crc = sBoxTable[0xFF & (crc ^ buffer[i + index])];
		return crc;
	}

	/**
	 * 256 entries, one per index byte, each within 0..0xFF; declared short but widened to int when
	 * updateCrc reads them.
	 */
	private static final short[] sBoxTable = {
	   0x00,  0x1D,  0x3A,  0x27,  0x74,  0x69,  0x4E,  0x53, 
	   0xE8,  0xF5,  0xD2,  0xCF,  0x9C,  0x81,  0xA6,  0xBB,
	   0xCD,  0xD0,  0xF7,  0xEA,  0xB9,  0xA4,  0x83,  0x9E, 
	   0x25,  0x38,  0x1F,  0x02,  0x51,  0x4C,  0x6B,  0x76, 
	   0x87,  0x9A,  0xBD,  0xA0,  0xF3,  0xEE,  0xC9,  0xD4, 
	   0x6F,  0x72,  0x55,  0x48,  0x1B,  0x06,  0x21,  0x3C, 
	   0x4A,  0x57,  0x70,  0x6D,  0x3E,  0x23,  0x04,  0x19, 
	   0xA2,  0xBF,  0x98,  0x85,  0xD6,  0xCB,  0xEC,  0xF1,
	   0x13,  0x0E,  0x29,  0x34,  0x67,  0x7A,  0x5D,  0x40,
	   0xFB,  0xE6,  0xC1,  0xDC,  0x8F,  0x92,  0xB5,  0xA8,
	   0xDE,  0xC3,  0xE4,  0xF9,  0xAA,  0xB7,  0x90,  0x8D, 
	   0x36,  0x2B,  0x0C,  0x11,  0x42,  0x5F,  0x78,  0x65, 
	   0x94,  0x89,  0xAE,  0xB3,  0xE0,  0xFD,  0xDA,  0xC7,
	   0x7C,  0x61,  0x46,  0x5B,  0x08,  0x15,  0x32,  0x2F, 
	   0x59,  0x44,  0x63,  0x7E,  0x2D,  0x30,  0x17,  0x0A,
	   0xB1,  0xAC,  0x8B,  0x96,  0xC5,  0xD8,  0xFF,  0xE2,
	   0x26,  0x3B,  0x1C,  0x01,  0x52,  0x4F,  0x68,  0x75, 
	   0xCE,  0xD3,  0xF4,  0xE9,  0xBA,  0xA7,  0x80,  0x9D,
	   0xEB,  0xF6,  0xD1,  0xCC,  0x9F,  0x82,  0xA5,  0xB8, 
	   0x03,  0x1E,  0x39,  0x24,  0x77,  0x6A,  0x4D,  0x50, 
	   0xA1,  0xBC,  0x9B,  0x86,  0xD5,  0xC8,  0xEF,  0xF2,
	   0x49,  0x54,  0x73,  0x6E,  0x3D,  0x20,  0x07,  0x1A,
	   0x6C,  0x71,  0x56,  0x4B,  0x18,  0x05,  0x22,  0x3F, 
	   0x84,  0x99,  0xBE,  0xA3,  0xF0,  0xED,  0xCA,  0xD7,
	   0x35,  0x28,  0x0F,  0x12,  0x41,  0x5C,  0x7B,  0x66,
	   0xDD,  0xC0,  0xE7,  0xFA,  0xA9,  0xB4,  0x93,  0x8E, 
	   0xF8,  0xE5,  0xC2,  0xDF,  0x8C,  0x91,  0xB6,  0xAB,
	   0x10,  0x0D,  0x2A,  0x37,  0x64,  0x79,  0x5E,  0x43,
	   0xB2,  0xAF,  0x88,  0x95,  0xC6,  0xDB,  0xFC,  0xE1, 
	   0x5A,  0x47,  0x60,  0x7D,  0x2E,  0x33,  0x14,  0x09, 
	   0x7F,  0x62,  0x45,  0x58,  0x0B,  0x16,  0x31,  0x2C, 
	   0x97,  0x8A,  0xAD,  0xB0,  0xE3,  0xFE,  0xD9,  0xC4};   


	static public long readUInt64(int[] byte8, int index, boolean revOrder) // returns u64 from 8 bytes 
	{
		// false reads big-endian (byte8[index] most significant) and true reads little-endian.
		// Each entry contributes only its low 8 bits, so negative values such as reverseBits
		// results still add just their byte. Example: {1,0,0,0,0,0,0,0} gives 0x0100000000000000
		// for false and 1 for true, and a top byte of 0x80 or more makes the long negative.
		long v = 0;
		int i = 0;
		if (!revOrder) {
			for (; i < 8; ++i)
				v = (v << 8) | (0xFFL & byte8[index + i]);
		}
		else {
			// Walks from the last byte down, so byte8[index+7] ends up most significant.
			for (i = 7; i >= 0; --i)
				v = (v << 8) | (0xFFL & byte8[index + i]);
		}
		return v;
	}


	static public int reverseBits(int b) // returns signed byte with bits in reverse order
	{
		// Only the low 8 bits of b are read. The (byte) cast sign-extends, so any input with bit 0
		// set returns a negative value: reverseBits(0x01) is 0x80, which becomes -128. Callers
		// mask with 0xFF to get 0..255.
		int rv = 0;
		if ((b & 1) != 0)	rv = rv | 0x80;	
		if ((b & 2) != 0)	rv = rv | 0x40;
		if ((b & 4) != 0)	rv = rv | 0x20;
		if ((b & 8) != 0)	rv = rv | 0x10;
		if ((b & 16) != 0)	rv = rv | 0x08;
		if ((b & 32) != 0)	rv = rv | 0x04;
		if ((b & 64) != 0)	rv = rv | 0x02;
		if ((b & 128) != 0)	rv = rv | 0x01;
		return (byte) rv;
	}

	static public void reverseBitsAll(int[] ab) // modifies ab[] with reversed bits
	{
		// Works in place; afterwards entries lie in -128..127, so they must be masked to 0..255
		// before being passed to toHexString or used as table indexes.
		for (int i = 0, max = ab.length; i < max; ++i)
			ab[i] = reverseBits(ab[i]);
	}

	static public byte xorBytes(byte[] ab, int iStart, int count) // compute LRC
	{																	// (XOR) of input
		// count 0 returns 0, and XORing the result with the same span yields 0.
		byte rv = 0;
		for (int i = 0; i < count; ++i)
			rv = (byte)(rv ^ ab[i + iStart]);
		return rv;
	}
    /**
     * b true reads little-endian (in[i] least significant) and false reads big-endian. Unlike
     * readUInt64, entries are not masked, so each must already be 0..255; a negative entry
     * subtracts from the total. Example: {0x01,0x02,0x03,0x04} gives 0x04030201 for true and
     * 0x01020304 for false.
     */
    public static long readUInt32(int[] in, int i, boolean b) {

        if (b)
            return
                (in[i+0] + in[i+1] * 256L
                + in[i+2] * 256L * 256L
                + in[i+3] * 256L * 256L * 256L);

        else
            return (in[i+0] * 256L * 256L * 256L
                + in[i+1] * 256L * 256L
                + in[i+2] * 256L
                + in[i+3]);
    }
    public static int[] hexToBytes(String in)
    {
        // An odd trailing character is ignored, so "1A2" yields {0x1A}.
        int c = in.length()/2; // number of bytes
        int[] ret = new int[c];
        int j,k;
        // Only uppercase A-F and digits are accepted. At the first other character the loop stops,
        // but the array keeps its full length c and the remaining entries stay 0, so "1a00"
        // returns {0, 0}.
        for (int i=0; i<c; ++i)
        {
            j = in.charAt(i*2);
            if (j >= 'A' && j <= 'F')  j = 10 + (j - 'A');
            else if (j >= '0' && j <= '9')  j = j - '0';
            else break; // not a hex char
            k = in.charAt(i*2 + 1);
            if (k >= 'A' && k <= 'F') k = 10 + (k - 'A');
            else if (k >= '0' && k <= '9') k = k - '0';
            else break; // not a hex char
            ret[i] = j*16 + k;
        }
        return ret;
    }

    public static int parseHexByte(String in) throws DeviceException {
        int j,k;
        // Reads only the first two characters; a shorter string throws
        // StringIndexOutOfBoundsException from charAt. Any non-hex character, lowercase included,
        // returns 0, the same result as "00". Example: "7F" gives 7*16+15 = 127.
        j = in.charAt(0);
        if (j >= 'A' && j <= 'F')
            j = 10 + (j - 'A');
        else if (j >= '0' && j <= '9')
            j = j - '0';
        else // not a hex char
            return 0;
        k = in.charAt(1);
        if (k >= 'A' && k <= 'F')
            k = 10 + (k - 'A');
        else if (k >= '0' && k <= '9')
            k = k - '0';
        else // not a hex char
            return 0;
        return j*16 + k;
    }

    public static long unpackLong(BitArray b, int offset) {
        long rv = 0;
        int nbits = 64;
        // Bit offset+x becomes bit x of the result, so the bit at offset is least significant, and
        // a 1 at offset+63 makes the long negative. Any getBit result other than 1 leaves that bit
        // clear.
        for (int x = 0; x < nbits; ++x)
            if (1 == b.getBit(offset + x)) rv |= (1L << x);
        return rv;
    }

    public static String toHexString(int[] bytes, int istart, int length) {
        char[] b = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder(length * 2);
        // Each entry must be 0..255. A negative value gives a negative digit index, and 256 or
        // more gives an index past 15; both throw. Output is two uppercase digits per byte, so
        // {0x0A, 0xFF} gives "0AFF", which hexToBytes reads back.
        for (int i = 0; i < length; ++i) {
            sb.append(b[bytes[i + istart] / 16]);
            sb.append(b[bytes[i + istart] % 16]);
        }
        return sb.toString();
    }

    static public BitArray bytesToBits(byte[] ab, int iStart, int count) {
        BitArray bl = new BitArray (count * 8);
        for (int i = 0; i < count; ++i) {
            // Bit j of byte i goes to position i*8+j, least significant bit first, which is the
            // numbering unpackLong reads as offset+x. Every position is written explicitly with 0
            // or 1. Sign extension of a negative byte has no effect, because j stays below 8.
            for (int j = 0; j < 8; ++j) {
                if ((ab[i + iStart] & (1 << j)) != 0)
                    bl.setBitValue(i * 8 + j, 1);
                else
                    bl.setBitValue(i * 8 + j, 0);
            }
        }
        return bl;
    }

    static public BitArray intsToBits(int[] b, int iStart, int count) {
        BitArray bl = new BitArray (count * 8);
        // Same layout as bytesToBits, testing only the low 8 bits of each entry, so a negative
        // value from reverseBits gives the same bits as its masked byte.
        for (int i = 0; i < count; ++i) {
            for (int j = 0; j < 8; ++j) {
                if ((b[i + iStart] & (1 << j)) != 0)
                    bl.setBitValue(i * 8 + j, 1);
                else
                    bl.setBitValue(i * 8 + j, 0);
            }
        }
        return bl;
    }
}
