package com.telmezo.android.renvolix.section.singnew

import com.google.gson.reflect.TypeToken

/**
 * Gson 解析 String 到 String 映射时使用的类型
 */
private class StringMapTypeToken : TypeToken<HashMap<String, String>>()
