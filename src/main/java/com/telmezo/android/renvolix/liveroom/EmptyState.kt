/*
 * Declares a class with no members, so its instances carry no data.
 */
package com.telmezo.android.renvolix.liveroom

class EmptyState
