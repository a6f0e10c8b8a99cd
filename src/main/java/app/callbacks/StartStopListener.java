/*
 * Joins the start and stop callbacks so one object implements both.
 */
package app.callbacks;

public interface StartStopListener extends OnStartListener, OnStopListener {

}
