/*
 * A function that returns a new, empty ArrayList of strings on each call.
 */
package com.telmezo.android.renvolix.section.me


val StringListFactory: Function0<List<String>> =
    { ArrayList<String>() }
