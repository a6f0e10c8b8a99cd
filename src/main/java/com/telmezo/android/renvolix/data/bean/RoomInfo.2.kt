package com.telmezo.android.renvolix.data.bean

/**
 * Each value pairs one carriage state with one mic state.
 */
const val CARRIAGE_STATE_1 = 1 //已经开厢在开麦
const val CARRIAGE_STATE_2 = 2// 已经开厢不在开麦
const val CARRIAGE_STATE_3 = 3// 未开厢在开麦
const val CARRIAGE_STATE_4 = 4//未开厢不在开麦
