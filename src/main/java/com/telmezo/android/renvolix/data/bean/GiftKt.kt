@file:JvmName("GiftKt")

package com.telmezo.android.renvolix.data.bean

const val GIFT_TYPE_VIP = 100L // vip座位

const val GIFT_TYPE_MICROPHONE = 4000L // 麦序（不对接）
const val GIFT_TYPE_DIAMOND = 5000L // 钻石礼物

const val GIFT_TYPE_CLAP = 5001L // 掌声
const val GIFT_TYPE_FIREWORK = 5002L // 烟花
const val GIFT_TYPE_MUSIC_FESTIVAL = 5003L // 音乐节

const val GIFT_ID_LUCKY_BAG = 5005L // 幸运包

const val GIFT_TYPE_FOOLS_DAY = 5661L // 愚人节定制礼物

const val GIFT_TYPE_GOLD_COIN = 6001L // 金币
const val GIFT_TYPE_SILVER = 6004L // 银豆


const val GIFT_TYPE_LIGHT_STICKS = 1000L // 默认 荧光棒
const val GIFT_TYPE_STAR_RECOMMEND = 7017L // 明星推荐票
const val GIFT_TYPE_LIKE = 7005L      // 点赞
const val GIFT_TYPE_HEART = 7004L     // 比心
const val GIFT_TYPE_MAGICWATER = 7006L     // 神奇的水
const val GIFT_TYPE_LUCKY_SCROLLS = 7010L     // 锦鲤卷轴
/**
 * Low, center and high tiers are consecutive: 7012, 7013, 7014.
 */
const val GIFT_LUCKILY_REEL_LOW = 7012L     // 幸运超值抽！低档位
const val GIFT_LUCKILY_REEL_CENTER = 7013L     // 幸运好豪华抽！中档位
const val GIFT_LUCKILY_REEL_HIGH = 7014L     // 幸运天王散！高档位
// 小游戏swipe
const val GIFT_GAME_SEA_LOW = 7043L     // 大大鲸！低档位
/**
 * Sea tiers step by two (7043, 7045, 7047), so a tier cannot be reached by adding one.
 */
const val GIFT_GAME_SEA_CENTER = 7045L     // 大大鲸！中档位
const val GIFT_GAME_SEA_HIGH = 7047L     // 大大鲸！高档位
/**
 * 7020 to 7022 form the chip egg group, with 7022 as the placeholder.
 */
const val GIFT_ID_ONE_CHIP_EGG = 7020L     // 词频蛋一个
const val GIFT_ID_TEN_CHIP_EGGS = 7021L     // 词频蛋十个
const val GIFT_ID_CHIP_EGG_HOLDER = 7022L     // 词频蛋占位

const val GIFT_TYPE_AIGC_1 = 7202L     // aigc 礼物
const val GIFT_TYPE_AIGC_2 = 7203L     // aigc 礼物2

const val GIFT_ID_OKE = 7001L// gift id on server
const val GIFT_ID_CLOTHING_SINGLE = 7037L// gift id on server
const val GIFT_ID_CLOTHING_SINGLE_HOLDER = 7038L// gift id on server
const val GIFT_TYPE_VIP_CARD = 7039L;    // 购买会员卡体验礼物
/**
 * Negative, unlike every other ID in this file.
 */
const val GIFT_LOCAL_PK_RESULT_MSG = -5001L // 本地PK结果事件消息
