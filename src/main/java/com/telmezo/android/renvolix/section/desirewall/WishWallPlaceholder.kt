/*
 * Declares an empty class with no members or behavior.
 */
package com.telmezo.android.renvolix.section.desirewall

class WishWallPlaceholder {}
