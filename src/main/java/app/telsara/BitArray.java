package app.telsara;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bits are stored in 32-bit units, most significant bit first. Bit 0 is the top bit of units[0].
 * Bits past bitLength in the last unit are expected to stay zero, and equality, shifts and xor
 * rely on this.
 */
public class BitArray {
	int   bitLength;
	int[] units;

	public final static int   ADDRESS_BITS_PER_UNIT = 5;

	public final static int   BITS_PER_UNIT         = 1 << ADDRESS_BITS_PER_UNIT;
	public final static int   BYTES_PER_UNIT        = BITS_PER_UNIT >> 3;

	public final static int   HIGHEST_BIT_SET_ONLY       = 1 << (BITS_PER_UNIT - 1);
	public final static int   UNIT_EXTERNAL_ADDRESS_MASK = -BITS_PER_UNIT;
	public final static int   UNIT_INTERNAL_ADDRESS_MASK = BITS_PER_UNIT - 1;

	/**
	 * Reads only the bytes covering the bit range. For bitOffset 12 and bitLength 20, the end bit
	 * is 32. That reads bytes 1 to 3 (3 bytes), and the array starts at bit 4 of the first byte.
	 */
	public static final BitArray readBytesFromFile(String filename, long bitOffset, int bitLength) throws IOException {
		if(bitOffset < 0L)   throw new IllegalArgumentException("bitOffset may not be < 0: "   + bitOffset);
		if(bitLength < 0)    throw new IllegalArgumentException("bitLength may not be < 0: "  + bitLength);

		long endbitOffset = bitOffset + bitLength;

		long fileOffset = bitOffset / 8;
		long endOffset = endbitOffset / 8;
		if(endbitOffset % 8 != 0) endOffset++;
		int length = (int) (endOffset - fileOffset);

		byte[] b = readBytes(filename, fileOffset, length);
		return new BitArray(b, (int)(bitOffset % 8), bitLength);
	}

	public BitArray(){
		this(0);
	}

	public BitArray(int bitLength){
		checkLength(bitLength);

		this.bitLength   = bitLength;
		units = new int[unitCountFor(bitLength)];
	}

	public BitArray(byte[] bytes){
		this(bytes, 0, bytes.length << 3);
	}

	/**
	 * bitOffset counts from the most significant bit of bytes[0]. Each unit is read as the 32 bits
	 * starting at that position.
	 */
	public BitArray(byte[] bytes, int bitOffset, int bitLength){
		checkOffset(bitOffset);
		checkLength(bitLength);
		if(bitOffset + bitLength > bytes.length * 8)
			throw new IllegalArgumentException("bitOffset + bitLength may not be greater than b.length * 8.");

		this.bitLength = bitLength;
		units = new int[unitCountFor(this.bitLength)];
		for(int i = 0; i < units.length; i++){
			units[i] = readUnitFromBytes(bytes, bitOffset);
			bitOffset += BITS_PER_UNIT;
		}
		clearUnusedBits();
	}

	/**
	 * Copies only the used units, so spare capacity in that.units is not carried over.
	 */
	public BitArray(BitArray that){
		bitLength = that.bitLength;
		units = new int[unitCountFor(bitLength)];
		System.arraycopy(that.units, 0, units, 0, that.getUnitCount());
	}

	/**
	 * Character i becomes bit i, so "1000" sets only the top bit of units[0].
	 */
	public BitArray(String s){
		bitLength   = s.length();
		units = new int[unitCountFor(bitLength)];
		for(int i = 0; i < bitLength; i++){
			switch(s.charAt(i)){
			case '0':
				break;

			case '1':
				setBit(i);
				break;

			default:
				throw new IllegalArgumentException("Character " + i + " of String s is neither '0' nor '1': " + s.charAt(i));
			}
		}
	}



	/**
	 * The arithmetic right shift of the sign bit builds a mask of the top n+1 bits. For bitLength
	 * 10 that is bitInUnit(9) = 9, which keeps the top 10 bits of the last unit.
	 */
	private void clearUnusedBits(){
		if(bitLength > 0) units[unitIndex(bitLength - 1)] &= HIGHEST_BIT_SET_ONLY >> bitInUnit(bitLength - 1);
	}

	/**
	 * For length 0, unitIndex(-1) is -1 because of the arithmetic shift, so the count is 0.
	 */
	private static int unitCountFor(int bitLength){
		return unitIndex(bitLength - 1) + 1;
	}

	protected static int unitIndex(int bitIndex) {
		return bitIndex >> ADDRESS_BITS_PER_UNIT;
	}

	protected static int bitInUnit(int bitIndex) {
		return bitIndex & UNIT_INTERNAL_ADDRESS_MASK;
	}

	/**
	 * Builds one unit from up to 5 bytes. With a bit offset fillUp, the fifth byte shifted left by
	 * fillUp and then right by 8 supplies the low fillUp bits. For fillUp 3, those are its top 3
	 * bits.
	 */
	private static int readUnitFromBytes(byte[] b, int bitIdx){
		if(bitIdx < 0)              throw new IllegalArgumentException("bitIdx < 0: " + bitIdx);
		if(bitIdx >= b.length << 3) throw new IllegalArgumentException("bitIdx > b.length*8 - 1: " + bitIdx);

		int index  = bitIdx >> 3;
		int fillUp = bitIdx & 0x7;

		if(index + 4 < b.length){
			return (b[index++] & 0xFF) << 24 << fillUp |
					(b[index++] & 0xFF) << 16 << fillUp |
					(b[index++] & 0xFF) <<  8 << fillUp | 
					(b[index++] & 0xFF) <<  0 << fillUp | 
					(b[index  ] & 0xFF) <<  0 << fillUp >> 8;
		}
		else {
			// Near the end of the array, missing bytes count as zero, and the unit is returned as
			// soon as the bytes run out.
			int endOffset = b.length;

			int unit = 0;
			if(index++ == endOffset) return unit;
			unit    |= (b[index - 1] & 0xFF) << 24 << fillUp;
			if(index++ == endOffset) return unit;
			unit    |= (b[index - 1] & 0xFF) << 16 << fillUp;
			if(index++ == endOffset) return unit;
			unit    |= (b[index - 1] & 0xFF) <<  8 << fillUp;
			if(index++ == endOffset) return unit;
			unit    |= (b[index - 1] & 0xFF) <<  0 << fillUp;
			if(index   == endOffset) return unit;
			unit    |= (b[index    ] & 0xFF) <<  0 << fillUp >> 8;
			return unit;
		}
	}

	/**
	 * Flips this array, i.e. sets all 0-bits to 1 and vice versa.
	 */
	public void flip(){
		for(int i = 0, c = getUnitCount(); i < c; i++)
			units[i] = ~units[i];
		clearUnusedBits();
	}

	/**
	 * Clears this array, i.e. sets all its bits to 0.
	 */
	public void clear(){
		for(int i = 0, c = getUnitCount(); i < c; i++)
			units[i] = 0;
	}

	/**
	 * Returns the live storage array, not a copy.
	 */
	public int[] getUnits(){
		return units;
	}

	/**
	 * Returns the number of units this bit array contains in its storage structure.
	 * 
	 * @return the number of units this bit array has.
	 */
	public int getUnitCount(){
		return getLastUnitIndex() + 1;
	}

	/**
	 * Returns the unit with the given index from this bit arrays internal representation.
	 * 
	 * @param utIdx the index of the unit to return.
	 * @return the specified unit.
	 */
	public int getUnit(int utIdx){
		checkUnitIndex(utIdx);

		return units[utIdx];
	}

	/**
	 * Writes each unit big-endian, four bytes per unit. Output stops after ceil(bitLength/8)
	 * bytes, so 10 bits give 2 bytes.
	 */
	public byte[] toByteArray(){
		int     byteLength = bitLength + 7 >> 3;
		byte[] b          = new byte[byteLength];
		int     k          = 0;
		for(int i = 0, c = getUnitCount(); i < c; i++){
			int unit = units[i];
			for(int j = 3; j >= 0; j--, k++){
				if(k == byteLength) return b;
				b[k] = (byte) (unit >> (j << 3));
			}
		}
		return b;
	}

	/**
	 * Bytes below the space character are shown as '.'. Other bytes map directly to the char with
	 * the same value.
	 */
	public String toAsciiString(){
		int     byteLength = bitLength + 7 >> 3;
		char[]  chars     = new char[byteLength];
		int     k          = 0;
		for(int i = 0, c = getUnitCount(); i < c; i++){
			int unit = units[i];
			for(int j = 3; j >= 0; j--, k++){
				if(k == byteLength) return new String(chars);

				int b = unit >> (j << 3) & 0xFF;
				chars[k] = b < ' ' ? '.' : (char) b;
			}
		}
		return new String(chars);
	}

	/**
	 * Moves bits toward index 0, dropping the top offset bits. The vacated high indexes are filled
	 * with zero.
	 */
	public void shiftLeft(int offset){
		if(offset == 0) return;
		if(offset < 0)  throw new IllegalArgumentException("shift may not be less than zero: " + offset);

		int s = unitIndex(offset);
		int m = bitInUnit(offset);
		int n = BITS_PER_UNIT - m;

		// s is the number of whole units skipped. m and n are the bit shifts for the two
		// neighbouring source units.
		int v = units[s];
		int x = unitIndex(bitLength - 1) - s;
		int w;
		for(int i = 0; i < x; i++, v = w){
			w = units[i + s + 1];
			// a shift by BITS_PER_UNIT would be a shift by 0 in Java
			units[i] = m == 0 ? v : (v << m) | (w >>> n);
		}

		units[x++] = v << m;

		for(int c = getUnitCount(); x < c; x++)
			units[x] = 0;
	}

	/**
	 * Moves bits toward higher indexes, with zeros coming in at index 0.
	 */
	public void shiftRight(int offset){
		if(offset == 0) return;
		if(offset < 0)  throw new IllegalArgumentException("shift may not be less than zero: " + offset);
		
		int s = unitIndex(offset);
		int m = bitInUnit(offset);
		int n = BITS_PER_UNIT - m;

		int v;
		int w = units[unitIndex(bitLength - 1) - s];
		for(int i = unitIndex(bitLength - 1); i > s; i--, w = v){
			v = units[i - s - 1];
			// a shift by BITS_PER_UNIT would be a shift by 0 in Java
			units[i] = m == 0 ? w : (w >>> m) | (v << n);
		}

		units[s] = w >>> m;

		for(int i = 0; i < s; i++)
			units[i] = 0;
		clearUnusedBits();
	}

	/**
	 * Writes the given unit into this array's unit array's storage structure.
	 * When writing the highest unit, only those bits are assigned which are actually
	 * available - all unused bits are set to zero. Nothing is written beyond that.
	 * 
	 * @param index the index of the unit to write.
	 * @param unit  the unit to assign.
	 */
	public void setUnit(int index, int unit){
		checkUnitIndex(index);

		if(index < unitIndex(bitLength - 1))
			units[index] = unit;
		else // we are on the highest unit
			units[index] = unit & HIGHEST_BIT_SET_ONLY >> bitInUnit(bitLength - 1);
	}

	/**
	 * Adopts the given array without copying and takes the length as a whole number of units, so 3
	 * units give 96 bits.
	 */
	public void setUnits(int[] units){
		this.units = units;
		bitLength   = units.length * BITS_PER_UNIT;
	}

	/**
	 * Sets the given bit to 1.
	 * 
	 * @param bitIndex the index of the bit to set to 1.
	 */
	public void setBit(int bitIndex){
		setBitValue(bitIndex, 1);
	}

	/**
	 * Clears the given bit, i.e. sets it to 0.
	 * 
	 * @param bitIndex the index of the bit to clear.
	 */
	public void clearBit(int bitIndex){
		setBitValue(bitIndex, 0);
	}

	/**
	 * Returns the value of the bit with the given index.
	 * 
	 * @param bitIndex the index of the bit from which to read
	 * @return the bit value, which is either 0 or 1.
	 */
	public int getBit(int bitIndex){
		checkBitIndex(bitIndex);

		int i = unitIndex(bitIndex);
		int j = bitInUnit(bitIndex);
		// Shifts the wanted bit into the sign position, then an unsigned shift moves it to bit 0.
		return units[i] << j >>> BITS_PER_UNIT - 1;
	}

	/**
	 * Sets the bit with the given index to either 0 or 1.
	 * 
	 * @param bitIndex the index of the bit to assign.
	 * @param bitValue the bit value which is either 0 or 1 (only 1 LSBit is used).
	 */
	public void setBitValue(int bitIndex, int bitValue){
		checkBitIndex(bitIndex);
		
		int i = unitIndex(bitIndex);
		int j = bitInUnit(bitIndex);
		// Places the lowest bit of bitValue at position j and keeps all other bits of the unit.
		units[i] = (bitValue & 1) << BITS_PER_UNIT - 1 >>> j |
				units[i] & ~(HIGHEST_BIT_SET_ONLY >>> j);
	}

	/**
	 * Returns the index of the last (i.e. right-most) unit in this
	 * bit array's internal storage structure. This value may 
	 * <ul>
	 * <li>be -1 if this bit array has length 0, or</li>
	 * <li>hold the last (i.e. right-most) unit of this bit array.</li>
	 * </ul>
	 *
	 * @return the index of the last internal unit or -1.
	 */
	public int getLastUnitIndex(){
		return unitIndex(bitLength - 1);
	}

	/**
	 * Copies all bits in other into this array starting at index bitIdx.
	 * 
	 * @param bitIdx the index in this array at which to start assigning the bits in other.
	 * @param other  another bit array to copy into this array.
	 */
	public void setAt(int bitIdx, BitArray other){
		// other must fit entirely inside this array.
		checkBitIndex(bitIdx);

		if(bitIdx + other.bitLength > bitLength){
			throw new IllegalArgumentException("bitIdx + other.length may not be greater than length: " + (bitIdx + other.bitLength));
		}

		int[] uts   = other.units;
		int   utCnt = other.getLastUnitIndex();
		int   at    = bitIdx;
		int   i;
		// Full units are written first. The last, possibly partial unit of other is handled below.
		for(i = 0; i < utCnt; i++, at += BITS_PER_UNIT)
			setBits(at, uts[i]);

		int unit = uts[utCnt];
		int j    = unitIndex(at);
		int k    = bitInUnit(at);
		// m keeps the k bits of units[j] that lie before the target position, and the bits after
		// the copied range when it ends in this unit.
		int m    = HIGHEST_BIT_SET_ONLY >> k << 1;
		i        = unitIndex(bitIdx + other.bitLength - 1);
		int e    = ~(HIGHEST_BIT_SET_ONLY >> bitInUnit(bitIdx + other.bitLength - 1));
		if(i == j) m |= e;
		units[j] = units[j] &  m |      unit >>> k;
		m        = e;
		// When the tail of other spills into the next unit, its low bits go there and the rest of
		// that unit is kept.
		if(i > j) units[i] = unit << BITS_PER_UNIT - k | units[i] & m;
	}

	/**
	 * Puts the bits from this bit array starting at index bitIdx into a new
	 * bit array having length bits and returns that bit array.
	 * 
	 * @param bitIdx  the index of the bit to start with.
	 * @param length  the length of the returned bit array.
	 * @return a bit array having the bits from this array between
	 * <tt>bitIdx</tt> and <tt>bitIdx + length</tt>. 
	 */
	public BitArray slice(int bitIdx, int length){
		// slice(0, 0) is rejected by checkBitIndex, even though its length is valid.
		checkBitIndex(bitIdx);
		checkLength(length);

		if(bitIdx + length > bitLength)
			throw new IllegalArgumentException("length < startBitIdx + bitLength = " + bitIdx + length);

		BitArray result = new BitArray(length);
		int lastBitIdx = bitIdx + length - 1;

		int[] resUnits = result.units;
		int   resUtCnt = result.getLastUnitIndex();

		for(int i = 0; i < resUtCnt; i++, bitIdx += BITS_PER_UNIT)
			resUnits[i] = getBits(bitIdx);

		int i = unitIndex(bitIdx);
		int j = bitInUnit(bitIdx);
		// The last result unit is shifted into place. Any bits past length are cleared
		// afterwards.
		resUnits[resUtCnt] = units[i] << j;
		int k = unitIndex(lastBitIdx);
		if(k > i) resUnits[resUtCnt] |= units[k] >>> BITS_PER_UNIT - j;
		result.clearUnusedBits();
		return result;
	}

	/**
	 * Puts BITS_PER_ELEMENT bits from this bit array starting at index
	 * bitIdx into the MSBits of an integer value and returns that value.
	 * 
	 * @param bitIdx  the index of the bit to start with.
	 * @return an integer value having the bits from this array between
	 * <tt>bitIdx</tt> and <tt>bitIdx + BITS_PERBYTE</tt>. 
	 */
	public int getBits(int bitIdx){
		// The 32 bits starting at bitIdx must all lie inside the array.
		checkBitIndex(bitIdx);
		if(bitIdx + BITS_PER_UNIT > bitLength)
			throw new IllegalArgumentException("length < bitIdx + BITS_PER_ELEMENT = " + bitIdx + BITS_PER_UNIT);

		int i = unitIndex(bitIdx);
		int j = bitInUnit(bitIdx);
		if(j == 0)
			return units[i];

		return (units[i] << j) | (units[i + 1] >>> BITS_PER_UNIT - j);
	}

	/**
	 * Writes BITS_PER_ELEMENT bits from the MSBits of the integer val into this
	 * array starting at index bitIdx.
	 * 
	 * @param bitIdx the index in this array at which to start assigning the bits of val.
	 * @param val    the value whose bits are written into this array.
	 */
	public void setBits(int bitIdx, int val){
		checkBitIndex(bitIdx);
		if(bitIdx + BITS_PER_UNIT > bitLength)
			throw new IndexOutOfBoundsException("length < bitIdx + BITS_PER_ELEMENT = " + bitIdx + BITS_PER_UNIT);

		int i = unitIndex(bitIdx);
		int j = bitInUnit(bitIdx);
		if(j == 0) units[i] = val;
		else {
			// m covers the j top bits of unit i that stay unchanged. The lower bits come from val,
			// and its remaining low bits fill the top of the next unit.
			int m = HIGHEST_BIT_SET_ONLY >> j << 1;

			units[i] =           units[i]  &  m |      val >>> j;
			i++;
			units[i] = units[i] & ~m | val << BITS_PER_UNIT - j;
		}
	}

	/**
	 * Copies all bits in other into this array starting at index bitIdx,
	 * where the bits in other and this array are XOR'ed as they are assigned.
	 *  
	 * @param bitIdx the index in this array at which to start assigning the bits in other.
	 * @param other  another bit array to copy into this array.
	 */
	public void xorAt(int bitIdx, BitArray other){
		checkBitIndex(bitIdx);

		if(bitIdx + other.bitLength > bitLength){
			throw new IllegalArgumentException("bitIdx + other.length may not be greater than length: " + (bitIdx + other.bitLength));
		}

		int[] uts   = other.units;
		int   utCnt = other.getLastUnitIndex();
		int   at    = bitIdx;
		int   i;
		for(i = 0; i < utCnt; i++, at += BITS_PER_UNIT)
			setBits(at, getBits(at) ^ uts[i]);

		int unit = uts[utCnt];
		int j    = unitIndex(at);
		int k    = bitInUnit(at);
		units[j] =       units[j] ^      unit >>> k;
		i        = unitIndex(bitIdx + other.bitLength - 1);
		if(i > j) units[i] = unit << BITS_PER_UNIT - k ^ units[i];
	}

	/**
	 * Only the common leading units are combined. Units beyond the shorter array are left as they
	 * are.
	 */
	public void xor(BitArray other){
		int utCnt = getUnitCount();
		int o_cnt = other.getUnitCount();
		if(o_cnt < utCnt) utCnt = o_cnt;

		for(int i = 0; i < utCnt; i++)
			units[i] ^= other.units[i];

		clearUnusedBits();
	}

	/**
	 * Compares units directly, which works only because unused high bits are kept zero.
	 */
	public boolean sameBits(BitArray other){
		if(other == this) return true;
		if(other == null) return false;
		if(other.bitLength != bitLength) return false;

		int     utCnt  = getUnitCount();
		int[] o_units = other.units;
		for(int i = 0; i < utCnt; i++)
			if(o_units[i] != units[i]) return false;
		return true;
	}

	/**
	 * When the array grows, the newly exposed bits must read as zero. Stale bits in the old last
	 * unit are cleared before the length changes.
	 */
	public void setLength(int bitLength){
		checkLength(bitLength);

		if(bitLength < this.bitLength){
			this.bitLength = bitLength;
			clearUnusedBits();
		}
		else
		if(bitLength > this.bitLength){
			// ensureCapacity returns false when existing storage is reused. Only then can those
			// units still hold old data that needs zeroing.
			boolean zeroed = !ensureCapacity(bitLength);
			clearUnusedBits();
			if(zeroed)
				for(int i = unitIndex(this.bitLength - 1) + 1, c = unitCountFor(bitLength); i < c; i++)
					units[i] = 0;
			this.bitLength = bitLength;
		}
	}

	public int getLength(){
		return bitLength;
	}

	/**
	 * Returns true only when a new, larger array was allocated, which starts zeroed past the
	 * copied units.
	 */
	public boolean ensureCapacity(int bitLength){
		int   utCount = unitCountFor(bitLength);
		if(units.length >= utCount) return false;

		int[] units = new int[utCount];
		System.arraycopy(this.units, 0, units, 0, unitCountFor(this.bitLength));
		this.units = units;
		return true;
	}

	@Override
	public String toString(){
		if(bitLength == 0) return "";
		char[] binaryString = new char[bitLength];
		int    lastUnit     = unitIndex(bitLength - 1);
		int    k            = 0;
		for(int i = 0; i < lastUnit; i++){
			int unit = units[i];
			for(int j = 0; j < BITS_PER_UNIT; j++, unit <<= 1)
				binaryString[k++] = (0x80000000 & unit) == 0 ? '0' : '1';
		}

		int j    = bitInUnit(bitLength - 1) + 1;
		int unit = units[lastUnit];
		for(int i = 0; i < j; unit <<= 1, i++)
			binaryString[k++] = (0x80000000 & unit) == 0 ? '0' : '1';

		// This check guards that exactly bitLength characters were written.
		if(k != bitLength) throw new UnsupportedOperationException("you programming looser!!!");

		return new String(binaryString);
	}

	public static String toBinaryString(int val){
		char[] binaryString = new char[BITS_PER_UNIT];
		int    mask    = HIGHEST_BIT_SET_ONLY;
		for(int i = 0; i < BITS_PER_UNIT; i++, mask >>>= 1)
			binaryString[i] = (val & mask) == 0 ? '0' : '1';
		return new String(binaryString);
	}

	/**
	 * The mask starts at bit 63, because HIGHEST_BIT_SET_ONLY shifted left by 32 as a long is
	 * 0x8000000000000000.
	 */
	public static String toBinaryLong(long val){
		char[] binaryString = new char[64];
		long   mask      = (long) HIGHEST_BIT_SET_ONLY << 32;
		for(int i = 0; i < 64; i++, mask >>>= 1)
			binaryString[i] = (val & mask) == 0 ? '0' : '1';
		return new String(binaryString);
	}

	private static void checkLength(int bitLength){
		if(bitLength < 0){
			throw new IllegalArgumentException("length may not be less than 0: " + bitLength);
		}
	}

	private static void checkOffset(int bitIdx)  {
		if(bitIdx < 0){
			throw new IllegalArgumentException("offset may not be less than 0: " + bitIdx);
		}
	}

	private void checkBitIndex(int bitIdx){
		if(bitIdx < 0){
			throw new IndexOutOfBoundsException("bitIdx < 0: " + bitIdx);
		}
		if(bitIdx >= bitLength){
			throw new IndexOutOfBoundsException("bitIdx >= length (" + bitLength + "): " + bitIdx);
		}
	}

	private void checkUnitIndex(int utIdx){
		if(utIdx < 0){
			throw new IndexOutOfBoundsException("utIdx < 0: " + utIdx);
		}
		int lastUnit = unitIndex(bitLength - 1);
		if(utIdx > lastUnit){
			throw new IndexOutOfBoundsException("utIdx > index of last unit (" + lastUnit + "): " + utIdx);
		}
	}

	/**
	 * Read bytes into the byte array b starting at the given fileOffset from the given file.
	 * Note that the returned byte array may actually be
	 * smaller than the given <tt>length</tt>.
	 * 
	 * @param file       the name of the file to read from.
	 * @param fileOffset the offset in the file at which to start reading.
	 * @param length     the length of the data to read.
	 * @return a byte array with at most <tt>length</tt> bytes read from <tt>file</tt>
	 *         starting at offset <tt>fileOffset</tt>. To determine how many bytes were
	 *         actually read, look at this byte array's length.
	 * @throws IOException
	 * @throws ArrayIndexOutOfBoundsException
	 */
	public final static byte[] readBytes(String file, long fileOffset, int length) throws IOException {
		// Trims the result when fewer bytes than length could be read.
		byte[] b = new byte[length];
		if((length = readFileInto(file, fileOffset, b, 0, length)) != b.length){
			byte[] v = new byte[length];
			System.arraycopy(b, 0, v, 0, length);
			return v;
		}
		return b;
	}

	/**
	 * Read bytes into the byte array b starting at the given fileOffset from the given file.
	 * 
	 * @param filPath      the name of the file to read from.
	 * @param fileOffset the offset in the file at which to start reading.
	 * @param b          the byte array to read into.
	 * @param index      the index in b at which to start writing the read bytes.
	 * @param length     the length of the data to read, i.e. the maximum number of bytes to read.
	 * @return the number of bytes actually read.
	 * @throws IOException
	 * @throws ArrayIndexOutOfBoundsException
	 */
	public final static int readFileInto(String filPath, long fileOffset, byte[] b, int index, int length) throws IOException {
		if(fileOffset < 0L)     throw new ArrayIndexOutOfBoundsException("fileOffset < 0 is not allowed");
		if(index < 0)           throw new ArrayIndexOutOfBoundsException("bufferOffset < 0 is not allowed");
		if(length < 0)          throw new ArrayIndexOutOfBoundsException("length < 0 is not allowed");
		if(index + length > b.length)
			throw new ArrayIndexOutOfBoundsException(
					"bufferOffset + length exceeds the buffer length:" +
							(index + length) + " > " + b.length);

		File file = new File(filPath);

		if(!file.exists())
			throw new IllegalArgumentException("file \"" + filPath + "\" doesn't exist");

		if(file.isDirectory())
			throw new IllegalArgumentException("file \"" + filPath + "\" is a directory");

		if(!file.canRead())
			throw new IllegalArgumentException("can't read file \"" + filPath + "\"");

		// The whole requested range must lie inside the file, so a short read here can only come
		// from the stream.
		if(fileOffset + length > file.length())
			throw new IllegalArgumentException(
					"fileOffset + length exceeds file length: " +
							(fileOffset + length) + " > " + file.length());

		FileInputStream fis = new FileInputStream(file);
		// The return value of skip is not checked.
		fis.skip(fileOffset);

		int l = readStreamInto(fis, b, index, length);
		try{
			fis.close();
		}
		catch(IOException ex){
		}
		return l;
	}

	/**
	 * Read bytes into the byte array b from the given stream.
	 * 
	 * @param is         the stream to read from.
	 * @param b          the byte array to read into.
	 * @param index      the index in b at which to start writing the read bytes.
	 * @param length     the length of the data to read, i.e. the maximum number of bytes to read.
	 * @return the number of bytes actually read.
	 * @throws IOException
	 * @throws ArrayIndexOutOfBoundsException
	 */
	public final static int readStreamInto(InputStream is, byte[] b, int index, int length) throws IOException {
		if(index < 0)           throw new ArrayIndexOutOfBoundsException("offset < 0 is not allowed");
		if(length < 0)          throw new ArrayIndexOutOfBoundsException("length < 0 is not allowed");
		if(index + length > b.length)
			throw new ArrayIndexOutOfBoundsException("offset + length > buffer.length is not allowed");

		int totalRead = 0;
		while(length > 0){
			// When available() reports 0, a single blocking read() is used. That call either
			// yields one byte or returns -1 at end of stream.
			if(is.available() == 0){
				int read = is.read();
				if(read == -1) return totalRead;

				b[index++] = (byte) read;
				totalRead++;
				length--;
				continue;
			}

			int read = is.read(b, index, length);
			if(read == -1) return totalRead;
			index += read;
			length -= read;
			totalRead += read;
		}
		return totalRead;
	}

	/**
	 * Round trip check: the bytes go to a BitArray, back to bytes, and to a second array, and both
	 * are printed as bit strings.
	 */
	public static void main(String args[]){
		System.out.println("ADDRESS_BITS_PER_UNIT     : 5");
		System.out.println("BITS_PER_UNIT             : 32");
		System.out.println("HIGHEST_BIT_SET_ONLY      : " + toBinaryString(HIGHEST_BIT_SET_ONLY)); 
		System.out.println("UNIT_EXTERNAL_ADDRESS_MASK: " + toBinaryString(UNIT_EXTERNAL_ADDRESS_MASK)); 
		System.out.println("UNIT_INTERNAL_ADDRESS_MASK: " + toBinaryString(UNIT_INTERNAL_ADDRESS_MASK)); 
		System.out.println();

		byte[] bytes = "Hallo!".getBytes();

		BitArray ba1 = new BitArray(bytes);
		byte[]   bytes1 = ba1.toByteArray();
		BitArray ba2 = new BitArray(bytes1);
		System.out.println(ba1);
		System.out.println(ba2);
	}
}
