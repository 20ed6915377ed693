/*
 * Two callbacks: one when a service starts, one when it stops.
 */
package app.listeners;

public interface ResultCallback {
    public void onServiceStarted();
    public void onServiceStopped();
}
