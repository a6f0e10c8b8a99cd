/*
 * Binds the avatar menu grid as square cells of three item types. Type 1001 is a clothing item
 * with a countdown, lock and price, a selection mark, a red dot or tag, a grade icon and a
 * download ring. Type 1002 is a colour swatch painted from hex strings, and type 1000 only gets
 * its size. Clothing selection is recomputed from the config given to setAvatarSelectConfig. Each
 * clothing bind also adds or removes the item's privId in the shared
 * AvatarFaceHomeFragment.selectedClothingPrivIds set. Items with onlyRefresProgress set skip the
 * full bind and only update the download ring.
 */
package com.telmezo.android.renvolix.avatar.avatarself.adapter.rv

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.avatar.avatarself.fragment.AvatarFaceHomeFragment
import com.telmezo.android.renvolix.avatar.bean.AvatarColorBean
import com.telmezo.android.renvolix.avatar.bean.AvatarCurrentSelectObject
import com.telmezo.android.renvolix.avatar.bean.AvatarThirdMenuBean
import com.telmezo.android.renvolix.avatar.widget.AvatarRedDotView
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.utils.visibleOrGone
import com.telmezo.android.renvolix.widget.DonutProgress
import com.telmezo.comfortwidget.widget.CftFrameLayout
import com.telmezo.comfortwidget.widget.CftTextButton
import image.loadStaticImageWithDefaults
import logging.Logger2
import menu.AvatarMenuItem

class AvatarMenuRvAdapter :
    BaseMultiItemQuickAdapter<AvatarMenuItem, BaseViewHolder>(null) {

    /**
     * Each layout registered here needs a view with id clayout, because convert sizes that view
     * for every item type.
     */
    init {
        addItemType(1000, R.layout.item_avatar_facebook)
        addItemType(1001, R.layout.item_avatar_menu)
        addItemType(1002, R.layout.item_avatar_color)
    }

    override fun convert(holder: BaseViewHolder, item: AvatarMenuItem) {
        // Five cells share the width left after four 14dp gaps and two 16dp margins; e.g. with
        // maxLines 1080 and 3 px per dp, (1080 - 168 - 96) / 5 gives 163 px.
        val width = (AppResourceCache.maxLines - DisplayUtils.dpFloatToPx(14f) * 4 - DisplayUtils.dpFloatToPx(16f) * 2).toInt() / 5
        val container: FrameLayout = holder.getView(R.id.clayout)
        val lp = container.layoutParams
        lp.width = width
        lp.height = width
        // Reapplied on every bind so recycled cells stay square at the current width.
        container.layoutParams = lp
        Logger2.tag("AvatarMenuRvAdapter").log("lp.width = ${lp.width}, lp.height = ${lp.height}")
        when (item.itemType) {
        1001 -> {
            // The cast assumes every 1001 item carries an AvatarThirdMenuBean; any other data type
            // throws ClassCastException.
            val bean = item.data as AvatarThirdMenuBean
            val timeDownText = holder.getView<CftTextButton>(R.id.timeDown)
            // The time is computed even when the next check replaces it or expireTime hides the
            // button.
            timeDownText.text = calculateTimeLeft(bean.countDownTime)
            // A timed item whose countdown is at zero or below shows the free label instead of a
            // time.
            if (bean.expireTime > 0 && bean.countDownTime <= 0){
                timeDownText.text = context.getString(R.string.avatar_free)
            }
            timeDownText.visibleOrGone(bean.expireTime > 0)
            val lockContainer: CftFrameLayout = holder.getView(R.id.lockContainer)
            val locIconView: ImageView = holder.getView(R.id.lockIcon)
            val priceTextView: TextView = holder.getView(R.id.price)
            // Any expiry hides the lock whatever clothingType is, and leaves this item's entry in
            // selectedClothingPrivIds unchanged.
            if (bean.expireTime > 0){
                lockContainer.gone()
            }
            else if (bean.clothingType == 1) {
                lockContainer.visible()
                locIconView.visible()
                priceTextView.text = "${bean.price}"
                AvatarFaceHomeFragment.selectedClothingPrivIds.add(bean.privId!!)
            }else if (bean.clothingType == 2) {
                lockContainer.visible()
                locIconView.gone()
                priceTextView.text = context.getString(R.string.avatar_with_ads)
                AvatarFaceHomeFragment.selectedClothingPrivIds.add(bean.privId!!)
            }
            else {
                lockContainer.gone()
                AvatarFaceHomeFragment.selectedClothingPrivIds.remove(bean.privId!!)
            }

            val progressContainer: CftFrameLayout = holder.getView(R.id.progressContainer)
            // With onlyRefresProgress set, only the ring below is touched, and image, marks, tag
            // and grade keep what the last full bind drew.
            if (!bean.onlyRefresProgress) {
                // 类型 3 和 4 不按当前配置更新选中状态
                if (bean.type != 4 && bean.type != 3) {
                    // With no config set, the comparison is against null, so a bean with a
                    // non-null privId becomes unselected; a null privKey looks up the empty key.
                    bean.isSelected =
                        bean.privId == avatarCurrentSelectConfig?.getValueByKey(bean.privKey ?: "")
                }
                val selectMark: View = holder.getView(R.id.selectMark)
                selectMark.visibleOrGone(bean.isSelected)
                val img: ShapeableImageView = holder.getView(R.id.img)
                img.loadStaticImageWithDefaults(bean.image)
                progressContainer.gone()

                val rxContainer = holder.getView<FrameLayout>(R.id.rxContainer)
                val tagImageView = holder.getView<ImageView>(R.id.tag)
                tagImageView.gone()
                //新增红点
                if (bean.newlyRedPoint) {
                    // Cleared first because a recycled holder may still hold an earlier item's
                    // dot; the show event is logged on every bind of a flagged item, rebinds
                    // included.
                    rxContainer.removeAllViews()
                    val heart = AvatarRedDotView(context)
                    heart.layoutParams = ViewGroup.LayoutParams(-1, -1)
                    rxContainer.addView(heart)
                    AnalyticsTracker.logEvent("avatar", "red_dot_show", hashMapOf("red_dot_name" to "third_level_red_dot", "red_dot_subname" to (bean.privId ?: "")))
                } else {
                    //新增tag
                    if (bean.showNewTag()){
                        tagImageView.visible()
                        tagImageView.loadStaticImageWithDefaults(bean.tagIcon)
                    }
                    // Removes any dot left by a recycled holder when this item has none.
                    rxContainer.removeAllViews()
                }

                val im: ImageView = holder.getView(R.id.grade)
                im.loadStaticImageWithDefaults(bean.gradeIcon)
                //有 grade 图标且无红点和tag时显示grade
                val showGradeIcon = bean.gradeIcon != null && !bean.newlyRedPoint && !bean.showNewTag()
                im.visibleOrGone(showGradeIcon)
            } else {
                val donutProgress: DonutProgress = holder.getView(R.id.download_progress)
                var progress = bean.downloadProgress
                donutProgress.progress = progress.toFloat()
                //下载结束隐藏进度
                if (progress == 0 || progress == 100){
                    DebugLog.print(Logger2.tag("AvatarMenuRvAdapter"), "progress = $progress, privId = ${bean.privId}, downloadPos = ${bean.downloadPos}")
                    if (progressContainer.isVisible){
                        progressContainer.gone()
                    }
                }else {
                    if (!progressContainer.isVisible) {
                        DebugLog.print(Logger2.tag("AvatarMenuRvAdapter"), "progress = $progress, privId = ${bean.privId}, downloadPos = ${bean.downloadPos}")
                        progressContainer.visible()
                    }
                }
            }
        }

        1002 -> {
            val bean = item.data as AvatarColorBean
            val selectMark: View = holder.getView(R.id.selectMark)
            holder.layoutPosition
            selectMark.visibleOrGone(bean.isSelected)
            val img: ShapeableImageView = holder.getView(R.id.img)
            val gradientDrawable = GradientDrawable()
            bean.colors?.let{
                try {
                    // One colour fills solid; two or more make a top-to-bottom gradient from the
                    // first two and ignore the rest. A null or empty list leaves a plain drawable.
                    if (it.size == 1) {
                        gradientDrawable.setColor(Color.parseColor(it[0]))
                    } else if (it.size >= 2) {
                        gradientDrawable.colors = intArrayOf(Color.parseColor(it[0]), Color.parseColor(it[1]))
                        gradientDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            img.setImageDrawable(gradientDrawable)
        }

        }
    }

    /**
     * Read only inside convert, so setting it changes nothing until cells rebind.
     */
    private var avatarCurrentSelectConfig: AvatarCurrentSelectObject? = null

    /**
     * Does not notify the adapter; callers must refresh items for the new selection to show.
     */
    fun setAvatarSelectConfig(avatarCurrentSelectConfig: AvatarCurrentSelectObject?) {
        this.avatarCurrentSelectConfig = avatarCurrentSelectConfig
    }

    /**
     * Rounds seconds up to whole minutes before splitting; e.g. 3661 s becomes 62 minutes and
     * formats as 1 hour 2 minutes, and 0 s gives 0 and 0.
     */
    private fun calculateTimeLeft(timeInSeconds: Long): String {
        // 每分钟的秒数
        val secondsInMinute = 60
        // 每天的小时数
        val hoursInDay = 24

        // 计算分钟数（向上取整）
        var totalMinutes = timeInSeconds / secondsInMinute
        if (timeInSeconds % secondsInMinute != 0L) {
            totalMinutes += 1
        }

        // 计算天数、小时数和剩余分钟数
        val days = totalMinutes / (secondsInMinute * hoursInDay)
        // The same 60 serves as minutes per hour here and in the next line.
        val hours = (totalMinutes / secondsInMinute) % hoursInDay
        val minutes = totalMinutes % secondsInMinute

        // 根据剩余时间构建字符串
        return when {
            days > 0 -> {
                // 计算天数，向上取整
                val roundedDays = if (totalMinutes % (secondsInMinute * hoursInDay) != 0L) days + 1 else days
                String.format(context.getString(R.string.VAvatar_ClothTimingDay), roundedDays)
            }
            else -> {
                // 只显示小时和分钟
                String.format(context.getString(R.string.VAvatar_ClothTimingLessThanDay), hours, minutes)
            }
        }
    }

    companion object{
        const val PAYLOADS_KEY_PROGRESS = "progress"
    }

}
