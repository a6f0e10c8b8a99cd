/*
 * Sets the pet entrance's visibility from each emitted bean and keeps roomRepository's visible
 * flag in step with the view, so every path ends with the two agreeing. When the entrance is
 * shown, the view is updated with the bean's pet and given a new PetEntranceClickListener. Hiding
 * happens when the bean is absent, when the time is outside the event window, or when a non-owner
 * has no pet.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.liveroom.data.KtvPetEntranceBean
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import kotlinx.coroutines.flow.FlowCollector

/**
 * LiveRoomFragment 中宠物入口流的收集器:按活动时间与宠物状态显示或隐藏宠物入口。
 */
class PetEntranceCollector(
    private val fragment: LiveRoomFragment,
) : FlowCollector<KtvPetEntranceBean?> {

    override suspend fun emit(value: KtvPetEntranceBean?) = collectPetEntrance(value)

    suspend fun collectPetEntrance(bean: KtvPetEntranceBean?) {
        // Missing timestamps count as 0, so the window is start < now <= end. For example, with
        // start 100 and end 200, now = 100 hides the entrance and now = 200 shows it. With all
        // three timestamps null, 0 > 0 fails and the entrance hides.
        if (bean != null && bean.displayEntrance == true && (bean.currentTimestamp ?: 0L) <= (bean.eventEndTimestamp
                ?: 0L) && (bean.currentTimestamp ?: 0L) > (bean.eventStartTimestamp ?: 0L)
        ) {
            // 非房主且没有宠物时隐藏入口
            if (!fragment.model.isOwner && (bean.loungePet == null || bean.loungePet?.petId == 0L)) {
                // Returning early means a hidden entrance gets no drag id, no log event and no
                // click listener.
                setGone(fragment.mViewBinding.ktvPetView)
                fragment.model.roomRepository.setPetEntranceVisible(false)
                return
            }
            if (fragment.model.roomRepository.isDragViewEnabled()) {
                fragment.mViewBinding.dragView.setDragViewId(2131367260, true)
            }
            setVisible(fragment.mViewBinding.ktvPetView)
            fragment.model.roomRepository.setPetEntranceVisible(true)
            // This check runs before update() and passes bean.loungePet explicitly, so the show
            // event is based on the emitted data.
            if (
                fragment.mViewBinding.ktvPetView.isPetEmpty(bean.loungePet)
            ) {
                AppLog.logEvent(
                    "ktv_room", "no_pet_status_show",
                    mapOf(
                        "room_id" to fragment.model.roomId,
                        "lid" to (fragment.model.roomLevel?.lid).toString(),
                        "owner_id" to (fragment.model.owner?.uid).toString(),
                    ),
                )
            }
            fragment.mViewBinding.ktvPetView.update(bean.loungePet)

            // Every qualifying emission sets a new listener, which replaces the previous one.
            fragment.mViewBinding.ktvPetView.setOnClickListener(PetEntranceClickListener(fragment))
        } else {
            // Reached for a null bean, a displayEntrance that is not true, or a time outside the
            // window.
            setGone(fragment.mViewBinding.ktvPetView)
            fragment.model.roomRepository.setPetEntranceVisible(false)
        }
    }
}
