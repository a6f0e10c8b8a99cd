/*
 * Builds the carriage entry hint as styled text from a localized template, shows it in the
 * fragment's hint view, then hides it again. The text is assembled on the IO dispatcher and each
 * view change runs on the main dispatcher.
 */
package com.telmezo.android.renvolix.liveroom.carriage

import android.text.SpannableStringBuilder
import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.liveroom.data.ChristmasCarriage
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.StyledClickableSpan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun CarriageFragment.showEnterHintText(level: Int, christmasCarriage: ChristmasCarriage, nextLevel: Int) {
    val stringBuilder = SpannableStringBuilder()
    withContext(Dispatchers.IO) {
        val resourceManager = CarriageResourceManager.getInstance()
        // Splitting on the placeholder gives the segments between placeholders, so a template with
        // three placeholders yields four parts, indices 0 to 3.
        var splits = resourceManager.getText("GiftGame_Badboy_Valentine2022_ToastBegin")
                ?.split("%s")
        // fall back to the full-width percent sign placeholder
        if (splits == null || splits.size <= 1) {
            splits = resourceManager.getText("GiftGame_Badboy_Valentine2022_ToastBegin")
                    ?.split("％s")
        }
        // Output order is level label, segment 1, gift span, segment 2, next-level label, segment
        // 3; getOrNull turns any missing segment into empty text.
        stringBuilder.appendWithSpan("Lv.$level",
                StyledClickableSpan(resourceManager.getColor(CarriageColors.D, level)) { })
        stringBuilder.append(splits?.getOrNull(1) ?: "")
        // Only the first box marked up supplies a gift; with no boxes or none up, the gift span is
        // left out.
        val giftId = christmasCarriage.boxList?.firstOrNull { it.isUp }?.openGiftId
        if (giftId != null) {
            stringBuilder.appendWithSpan("gift", GiftManager.createGiftSpan(giftId))
        }
        stringBuilder.append(splits?.getOrNull(2) ?: "")
        stringBuilder.appendWithSpan("Lv.$nextLevel",
                StyledClickableSpan(CarriageResourceManager.getInstance().getColor(CarriageColors.D, nextLevel)) { })
        stringBuilder.append(splits?.getOrNull(3) ?: "")
    }
    withContext(Dispatchers.Main) {
        mViewBinding.christmasCarriageEnterHint?.text = stringBuilder
        mViewBinding.christmasCarriageEnterHint?.setVisible()
    }
    // The hint stays visible for 5000 ms before it is hidden.
    delay(5000)
    withContext(Dispatchers.Main) {
        mViewBinding.christmasCarriageEnterHint?.setGone()
    }
}
