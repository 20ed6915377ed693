package app.listeners;

/**
 * Listeners get only start and stop notifications; neither call carries a value.
 */
public interface ResultCallback {
    public void onStart();
    public void onStop();
}
