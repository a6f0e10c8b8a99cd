package com.telmezo.android.renvolix.common.baseview

/**
 * Callers name the tab navigator adapter TipTabAdapter; AnimManager holds it.
 */
typealias TipTabAdapter = AnimManager
