/*
 * Base for tag values; toString returns whatever text() renders.
 */
package app.telsara;

public abstract class TagValue {
	public abstract String text();

	@Override
	public String toString() {
		return text();
	}

}
