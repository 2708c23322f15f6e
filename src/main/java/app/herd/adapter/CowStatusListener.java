/*
 * Callback taking a cow's status string, its id and a checked flag.
 */
package app.herd.adapter;

public interface CowStatusListener {
    public void onStatusChange(String cowStatus, String cowId, boolean isChecked);
}
