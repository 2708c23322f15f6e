/*
 * Callback the adapters call with a cow's number when that number's text is tapped.
 */
package app.herd.adapter;

public interface CowClickListener {
    void onCowClick(String cowNum);
}
