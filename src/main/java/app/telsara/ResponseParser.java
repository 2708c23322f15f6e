/*
 * Turns the text after each ':', up to CR or LF, into a call to handleField for name=value lines
 * or to handleLine otherwise; both are empty hooks. Other bytes are ignored.
 */
package app.telsara;

public class ResponseParser {
	String buffer;
	int state;

	public ResponseParser() {
		reset();
	}

	/**
	 * FDXB and HDX read a TagId from the first 16 hex characters; unknown formats give null.
	 */
	public static Object decodeValue(String format, String text) {
		if ("FDXB".equals(format) || "HDX".equals(format)) {
			int[] bytes = CrcUtil.hexToBytes(text.substring(0, 16));
			return new TagId(CrcUtil.readUInt64(bytes, 0, true));
		}
		if ("FDXM".equals(format)) {
			return PrefixedTag.parse(text);
		}
		if ("ID64".equals(format)) {
			return text;
		}
		if ("BARCODE".equals(format)) {
			return text;
		}

		return null;
	}

	public void reset() {
		state = 0;
	}

	public void parseText(String text) {
		byte[] bytes = text.getBytes();
		feed(bytes, 0, bytes.length);
	}

	public void feed(byte[] bytes, int offset, int len) {
		int x;
		for (x = offset; x < offset + len; x++) {
			if (bytes[x] == ':') {
				// key boundary
				state = 1;
				buffer = "";
			}
			else if (state == 1) {
				if (bytes[x] == '\r' || bytes[x] == '\n') {
					// "a=" splits to one part, because split drops trailing empty strings, so it
					// goes to handleLine.
					String[] p = buffer.split("=");
					if (p.length > 1) {
						handleField(p[0], p[1]);
					}
					else {
						handleLine(buffer);
					}
					reset();
				}
				else {
					state = 1;
					buffer += (char) bytes[x];
				}
			}
		}
	}

	public void handleLine(String line) {
	}

	public void handleField(String name, String value) {
	}

}
