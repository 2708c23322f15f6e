/*
 * Callback taking a cow number; OrderCowAdapter hands it unchanged to each TransferAdapter it
 * creates.
 */
package app.herd.adapter;

public interface CowSelectListener {
    void onCowSelect(String cowNum);
}
