/*
 * Pairs a key with a string value; text() renders only the value, never the key.
 */
package app.telsara;

public class LabeledValue extends TagValue {
	String key;
	String value;

	public LabeledValue(String key, String value) {
		this.key = key;
		this.value = value;
	}

	@Override
	public String text() {
		return value;
	}

	public String getKey() {
		return key;
	}

}
