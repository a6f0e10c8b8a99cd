package refreshstate;

/**
 * The states of a pull-to-refresh, handed to StateChangeListener.onStateChanged (old, new).
 */
public enum SpinnerStyle {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Loading
}
