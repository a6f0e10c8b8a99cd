/*
 * Empty final class with no members, state or behaviour.
 */
package com.telmezo.android.renvolix.utils.looprequest;

public final class LoopRequestPlaceholderE {

}
