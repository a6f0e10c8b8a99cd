package com.telmezo.android.renvolix.section.main

import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.data.bean.MessageType

/**
 * 摘要缓存列表 List<MessageType> 的 Gson 反序列化类型
 */
class MessageTypeListToken : TypeToken<List<MessageType>>()
