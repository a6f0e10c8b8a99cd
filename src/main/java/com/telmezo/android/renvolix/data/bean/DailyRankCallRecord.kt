package com.telmezo.android.renvolix.data.bean

//问安记录
class DailyRankCallRecord(var day: Int,
                          var uid: String,
                          var times: Int,
                          var rankCallList: List<String>)
