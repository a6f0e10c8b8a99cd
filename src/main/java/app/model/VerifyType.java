/*
 * Four verification kinds, NONE, APPROVAL, CODE and UNDEFINED, as plain constants.
 */
package app.model;

public enum VerifyType {
    NONE, APPROVAL, CODE, UNDEFINED
}
