/*
 * Dialog states: the settled Show and Dismiss, plus their ongoing forms.
 */
package ui.state;

public enum DialogState {
    Show,
    Showing,
    Dismiss,
    Dismissing
}
