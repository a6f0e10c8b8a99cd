package app.event;

/**
 * Posted when an action (such as a download of the beauty bundle) ends: whether it succeeded.
 */
public class ActionResultEvent {

    private final boolean success;

    public ActionResultEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
