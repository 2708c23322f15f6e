/*
 * Wraps a fixed string and returns it unchanged as its text.
 */
package app.telsara;

public class NamedValue extends TagValue {
	String value;

	public NamedValue(String value){
		this.value = value;
	}

	@Override
	public String text(){
		return value;
	}
}
