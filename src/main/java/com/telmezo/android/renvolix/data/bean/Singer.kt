/*
 * Top-level constants: three review status codes and two string keys, bell and poke.
 */
package com.telmezo.android.renvolix.data.bean

const val STATUS_WAIT_PASS = 0 //待审核 0

const val STATUS_PASS = 1 //审核通过 1

const val STATUS_NOT_PASS = 2 //审核未通过 2

const val KEY_BELL = "bell"

const val KEY_POKE = "poke"
