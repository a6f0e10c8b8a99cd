/*
 * Plain Int constants used as match codes; each group numbers its values from 0, so one group's
 * values overlap another's.
 */
package com.telmezo.android.renvolix.data.bean.match

// 匹配状态
const val MATCH_STATE_PREPARE = 0
const val MATCH_STATE_MATCHING = 1
const val MATCH_STATE_MATCH_SUCCESS = 2
const val MATCH_STATE_GAME = 3


// 获得麦的方式
const val MATCH_GET_MIC_WAY_AUTO = 0
const val MATCH_GET_MIC_WAY_MANUAL = 1
// 房间内对局数据
const val MATCH_OPTION_GRAB = 0
const val MATCH_OPTION_TURN = 1

/**
 * Round status codes, from 0 for start up to 3 for result.
 */
const val MATCH_ROUND_STATUS_START = 0
const val MATCH_ROUND_STATUS_SING = 1
const val MATCH_ROUND_STATUS_ANALYZE = 2
const val MATCH_ROUND_STATUS_RESULT = 3
