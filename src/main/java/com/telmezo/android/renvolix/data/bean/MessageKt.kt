@file:JvmName("MessageKt")

package com.telmezo.android.renvolix.data.bean

//消息列表的type
const val MESSAGE_COMMENT = "comment"                    //MV的评论 就是MV
/**
 * This has the same description as MESSAGE_COMMENT, but the string differs, so matching MV
 * comments needs both values.
 */
const val MESSAGE_LIKE_COMMENT = "like_comment"            //MV的评论 就是MV
const val MESSAGE_FOLLOWING = "following"                         //跟随我的用户
const val MESSAGE_FOLLOW = "follow"
//排队勾消息 歌单勾消息
const val MESSAGE_ACCESS = "access"                               //进入你主页的用户
/**
 * Keep this exact string, because it is the name the interface uses, not "comment".
 */
const val MESSAGE_SYSTEM_ALL = "system_all"                       //这是接口给出来的名字 就是评论
const val MESSAGE_GIFT = "gift"                            //礼物
const val MESSAGE_DEVICE_MESSAGE = "device_message"   //伴奏

const val MESSAGE_FAMILY_SQUARE = "family_square"

const val MESSAGE_SEND_GIFT = "send_gift"

/**
 * 该场景打开聊天签到弹窗的场景：
 * EVENT_SHOW - 界面呈现
 * EVENT_CLICK - 点击签到
 */
const val CHAT_REWARD_SCENE_LAUNCH_POP = 1        // 冷启打开
const val CHAT_REWARD_SCENE_SING_POP = 2           // 唱完一首歌之后打开
const val CHAT_REWARD_SCENE_DIALOG = 3             // 会员日弹窗签到完成后，签到次数还有，打开弹窗

/**
 * Event codes reuse 1 and 2 from the scene codes, so the value alone cannot tell a scene from an
 * event.
 */
const val CHAT_REWARD_EVENT_SHOW = 1              // 展示
const val CHAT_REWARD_EVENT_CLICK = 2             // 点击
