/*
 * Enumerates three account states as plain constants: ALIVE, DELETED and SUSPENDED.
 */
package app.model;

public enum AccountStatus {
    ALIVE, DELETED, SUSPENDED
}
