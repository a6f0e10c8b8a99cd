/*
 * Supplies a debug catalogue of drawable resources with their names. The getter builds a new list
 * on every read, so changes a caller makes do not carry over, and two reads return distinct lists.
 * The first eleven entries keep the default isDarkColor of false; the last three set it to true.
 */
package app.resource

object DebugCommonResources {

    /**
     * Because this is a getter, each access allocates and fills a new ArrayList of fourteen
     * entries.
     */
    val commonResources: MutableList<DebugCommonResourceBean>
        get() = ArrayList<DebugCommonResourceBean>().apply {
            // drawable + light color
            add(DebugCommonResourceBean(R.drawable.icon_live_toolbar_back, "icon_live_toolbar_back"))
            add(DebugCommonResourceBean(R.drawable.icon_common_nav_close, "icon_common_nav_close"))
            add(DebugCommonResourceBean(R.drawable.arrow_right_white, "arrow_right_white"))

            add(DebugCommonResourceBean(R.drawable.img_ai_gift_empty, "img_ai_gift_empty"))
            add(DebugCommonResourceBean(R.drawable.empty_empty, "empty_empty"))

            add(DebugCommonResourceBean(R.drawable.dialog_close, "dialog_close"))
            add(DebugCommonResourceBean(R.drawable.icon_lounge_detail_question, "icon_lounge_detail_question"))
            add(DebugCommonResourceBean(R.drawable.ktv_icon_more, "ktv_icon_more"))
            add(DebugCommonResourceBean(R.drawable.gold, "gold"))
            add(DebugCommonResourceBean(R.drawable.songs_toolbar_forward, "songs_toolbar_forward"))
            add(DebugCommonResourceBean(R.drawable.icon_ktv_user, "icon_ktv_user"))


            // drawable + dark color
            add(DebugCommonResourceBean(R.drawable.me_follow, "me_follow", isDarkColor = true))
            add(DebugCommonResourceBean(R.drawable.me_followed, "me_followed", isDarkColor = true))
            add(DebugCommonResourceBean(R.drawable.both_follow_me, "both_follow_me", isDarkColor = true))

        }
}
