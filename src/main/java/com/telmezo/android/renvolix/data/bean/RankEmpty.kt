/*
 * Declares a class with no fields or methods at all.
 */
package com.telmezo.android.renvolix.data.bean

class RankEmpty
