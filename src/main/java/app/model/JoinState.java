/*
 * Two membership constants, JOINED and NOT_JOINED, with no fields or behaviour.
 */
package app.model;

public enum JoinState {
    JOINED, NOT_JOINED
}
