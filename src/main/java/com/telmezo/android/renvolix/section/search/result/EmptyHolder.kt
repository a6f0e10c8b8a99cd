/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.telmezo.android.renvolix.section.search.result

class EmptyHolder
