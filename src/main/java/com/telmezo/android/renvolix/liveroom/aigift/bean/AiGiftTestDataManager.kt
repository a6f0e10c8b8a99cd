/*
 * Builds fixed in-memory sample beans for the AI gift flow: an inspiration list, a generate
 * result, an info bean with image items, and a random tip string. Each function constructs new
 * objects on every call, so a caller can change what it gets without affecting later calls.
 * Nothing is read from network or storage; every value is a literal.
 */
package com.telmezo.android.renvolix.liveroom.aigift.bean

/**
 * 测试数据，仅用于测试
 */
object AiGiftTestDataManager {

    /**
     * Six items with only keywords set, so pic and type stay null and isSelected stays false;
     * their lengths range from one to four repetitions of the base phrase.
     */
    fun getInspirationList(): AiGiftInspirationBean {
        val data = AiGiftInspirationBean()
        val items = mutableListOf<AiGiftInspirationItemBean>()
        run {
            val item = AiGiftInspirationItemBean()
            item.keywords =
                "这是一段本地测试的提示词这是一段本地测试的提示词这是一段本地测试的提示词1"
            items.add(item)
        }
        run {
            val item = AiGiftInspirationItemBean()
            item.keywords = "这是一段本地测试的提示词2"
            items.add(item)
        }
        run {
            val item = AiGiftInspirationItemBean()
            item.keywords = "这是一段本地测试的提示词" +
                    "这是一段本地测试的提示词" +
                    "这是一段本地测试的提示词3"
            items.add(item)
        }
        run {
            val item = AiGiftInspirationItemBean()
            item.keywords = "这是一段本地测试的提示词4"
            items.add(item)
        }
        run {
            val item = AiGiftInspirationItemBean()
            item.keywords = "这是一段本地测试的提示词5" +
                    "这是一段本地测试的提示词" +
                    "这是一段本地测试的提示词" +
                    "这是一段本地测试的提示词"
            items.add(item)
        }
        run {
            val item = AiGiftInspirationItemBean()
            item.keywords =
                "这是一段本地测试的提示词6"
            items.add(item)
        }
        data.items = items
        return data
    }

    fun getGenerateAiGift(): AiGiftGenerateBean {
        val aiGiftGenerate = AiGiftGenerateBean()
        aiGiftGenerate.aigcId = "123456"
        return aiGiftGenerate
    }

    /**
     * Four items with gids "0" to "3" in list order and statuses -1, 0, 1, 1; all pics are null,
     * and only the status 0 item gets a wait value.
     */
    fun getAiGiftInfo(): AiGiftInfoBean {
        val aiGiftInfo = AiGiftInfoBean()
        aiGiftInfo.keywords = "这是一段本地测试的提示词"

        val items = mutableListOf<AiGiftItemBean>()
        run {
            val item = AiGiftItemBean()
            item.aigcGid = "0"
            item.pic = null
            item.status = 0 - 1
            items.add(item)
        }
        run {
            val item = AiGiftItemBean()
            item.aigcGid = "1"
            item.pic = null
            item.status = 0
            item.wait = "3"
            items.add(item)
        }
        run {
            val item = AiGiftItemBean()
            item.aigcGid = "2"
            item.pic = null
            item.status = 1
            items.add(item)
        }
        run {
            val item = AiGiftItemBean()
            item.aigcGid = "3"
            item.pic = null
            item.status = 1
            items.add(item)
        }
        aiGiftInfo.items = items
        // Unlike the item-level wait of "3", this top-level value is not numeric.
        aiGiftInfo.wait = "dfsddfsfs"
        return aiGiftInfo
    }

    /**
     * The list is rebuilt on each call, and random() picks one of the five entries uniformly, so
     * repeated calls may return the same text.
     */
    fun getRandomTip(): String {
        return listOf(
            "这是一段测试文案1",
            "这是一段测试文案2",
            "这是一段测试文案3",
            "这是一段测试文案4",
            "这是一段测试文案5"
        ).random()
    }
}
