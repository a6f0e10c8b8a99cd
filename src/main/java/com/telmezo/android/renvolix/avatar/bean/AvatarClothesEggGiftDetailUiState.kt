/*
 * Turns an egg gift detail into a flat list of rows: title rows carry text, and fragment rows
 * carry a picture with the fragment index as text. generateUiStateList compares the giver and
 * receiver uids with the signed-in user from AccountManager. That comparison picks the order of
 * the sections and the title string each section gets. Each row's type picks its layout, and every
 * call builds a new list of new row objects.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.utils.getAppString

/**
 * The fields are var and nullable; rows built here set text and type for titles, and img, text and
 * type for fragments.
 */
class AvatarClothesEggGiftDetailUiState(var img: ImageInfo? = null,
                                        var text: String? = null,
                                        var type: Int? = null) {
    companion object {
        /**
         * Row types: TITLE for section headings, SMALL for fragments when there are several, BIG
         * for a lone fragment in a two-party gift, and BIG_ONLY_ME for a lone fragment when there
         * is no receiver.
         */
        const val TYPE_TITLE = 0
        const val TYPE_SMALL = 1
        const val TYPE_BIG = 2
        const val TYPE_BIG_ONLY_ME = 3

        /**
         * Returns an empty list for null data. Example: the giver is the current user, giverAward
         * has one item and receiverAward has two, which gives TITLE, BIG, TITLE, BIG, BIG, five
         * rows, because the single-fragment test looks only at giverAward.
         */
        fun generateUiStateList(data: AvatarClothesEggDetailBean?): List<AvatarClothesEggGiftDetailUiState> {
            val uiStateList = ArrayList<AvatarClothesEggGiftDetailUiState>()
            if (data != null) {
                //单碎片则大图显示
                val isSingleFragment = data.giverAward?.size == 1
                // May be null; the uid comparisons below use safe calls, so a null user only
                // matches a null uid.
                val user = AccountManager.currentUser
                // A non-null receiverInfo means a two-party gift; inside this branch it is
                // smart-cast to non-null, so receiverInfo.screenName needs no safe call.
                if (data.receiverInfo != null) {
                    // The giver check comes first, so if both parties have the current uid this
                    // branch wins; if giverInfo and the user are both null, null == null also
                    // selects it.
                    if (data.giverInfo?.uid == user?.uid) {
                        //giver为自己 -> 展示receiver
                        uiStateList.add(
                                AvatarClothesEggGiftDetailUiState(
                                        text = getAppString(R.string.avatar_clothes_egg_gift_detail_gift_own_egg),
                                        type = AvatarClothesEggGiftDetailUiState.TYPE_TITLE)
                        )
                        // The user's own fragments are listed under the own-egg title, before the
                        // receiver's section.
                        data.giverAward?.forEach {
                            uiStateList.add(AvatarClothesEggGiftDetailUiState(
                                    img = it.pic,
                                    text = it.fragmentIndex.toString(),
                                    type = if (isSingleFragment) {
                                        AvatarClothesEggGiftDetailUiState.TYPE_BIG
                                    } else {
                                        AvatarClothesEggGiftDetailUiState.TYPE_SMALL
                                    }
                            ))
                        }
                        // The receiver's section title puts the receiver's screenName into the
                        // receive string.
                        uiStateList.add(AvatarClothesEggGiftDetailUiState(
                                text = String.format(getAppString(R.string.avatar_clothes_egg_gift_detail_gift_receive_egg), data.receiverInfo.screenName),
                                type = AvatarClothesEggGiftDetailUiState.TYPE_TITLE)
                        )
                        data.receiverAward?.forEach {
                            uiStateList.add(AvatarClothesEggGiftDetailUiState(
                                    img = it.pic,
                                    text = it.fragmentIndex.toString(),
                                    type = if (isSingleFragment) {
                                        AvatarClothesEggGiftDetailUiState.TYPE_BIG
                                    } else {
                                        AvatarClothesEggGiftDetailUiState.TYPE_SMALL
                                    }
                            ))
                        }
                    } else if (data.receiverInfo.uid == user?.uid) {
                        //receiver为自己 -> 展示giver
                        uiStateList.add(
                                AvatarClothesEggGiftDetailUiState(
                                        text = getAppString(R.string.avatar_clothes_egg_gift_detail_gift_own_egg),
                                        type = AvatarClothesEggGiftDetailUiState.TYPE_TITLE)
                        )
                        // The receiver is the current user: their own awards (receiverAward) come
                        // first under the own-egg title, then the giver's section.
                        data.receiverAward?.forEach {
                            uiStateList.add(AvatarClothesEggGiftDetailUiState(
                                    img = it.pic,
                                    text = it.fragmentIndex.toString(),
                                    type = if (isSingleFragment) {
                                        AvatarClothesEggGiftDetailUiState.TYPE_BIG
                                    } else {
                                        AvatarClothesEggGiftDetailUiState.TYPE_SMALL
                                    }
                            ))
                        }
                        // giverInfo may be null here, so the screenName passed to format can be
                        // null.
                        uiStateList.add(AvatarClothesEggGiftDetailUiState(
                                text = String.format(getAppString(R.string.avatar_clothes_egg_gift_detail_gift_receive_egg), data.giverInfo?.screenName),
                                type = AvatarClothesEggGiftDetailUiState.TYPE_TITLE)
                        )
                        data.giverAward?.forEach {
                            uiStateList.add(AvatarClothesEggGiftDetailUiState(
                                    img = it.pic,
                                    text = it.fragmentIndex.toString(),
                                    type = if (isSingleFragment) {
                                        AvatarClothesEggGiftDetailUiState.TYPE_BIG
                                    } else {
                                        AvatarClothesEggGiftDetailUiState.TYPE_SMALL
                                    }
                            ))
                        }
                    } else {
                        //双人碎片聚合
                        //展示giver
                        uiStateList.add(
                                AvatarClothesEggGiftDetailUiState(
                                        text = String.format(getAppString(R.string.avatar_clothes_egg_gift_detail_gift_receive_egg), data.giverInfo?.screenName),
                                        type = AvatarClothesEggGiftDetailUiState.TYPE_TITLE)
                        )
                        // Neither party is the current user, so both sections use the receive-egg
                        // title with that party's name, giver first.
                        data.giverAward?.forEach {
                            uiStateList.add(AvatarClothesEggGiftDetailUiState(
                                    img = it.pic,
                                    text = it.fragmentIndex.toString(),
                                    type = if (isSingleFragment) {
                                        AvatarClothesEggGiftDetailUiState.TYPE_BIG
                                    } else {
                                        AvatarClothesEggGiftDetailUiState.TYPE_SMALL
                                    }
                            ))
                        }
                        //展示receiver
                        uiStateList.add(
                                AvatarClothesEggGiftDetailUiState(
                                        text = String.format(getAppString(R.string.avatar_clothes_egg_gift_detail_gift_receive_egg), data.receiverInfo.screenName),
                                        type = AvatarClothesEggGiftDetailUiState.TYPE_TITLE)
                        )
                        // The receiver's fragments follow the receiver's title and use the same
                        // size rule as above.
                        data.receiverAward?.forEach {
                            uiStateList.add(AvatarClothesEggGiftDetailUiState(
                                    img = it.pic,
                                    text = it.fragmentIndex.toString(),
                                    type = if (isSingleFragment) {
                                        AvatarClothesEggGiftDetailUiState.TYPE_BIG
                                    } else {
                                        AvatarClothesEggGiftDetailUiState.TYPE_SMALL
                                    }
                            ))
                        }
                    }
                } else {
                    //只展示giver的碎片
                    uiStateList.add(
                            AvatarClothesEggGiftDetailUiState(
                                    text = getAppString(R.string.avatar_clothes_egg_gift_detail_gift_own_egg),
                                    type = AvatarClothesEggGiftDetailUiState.TYPE_TITLE)
                    )
                    // With no receiver only the giver's fragments are shown; a lone fragment uses
                    // TYPE_BIG_ONLY_ME instead of TYPE_BIG, and several still use TYPE_SMALL.
                    data.giverAward?.forEach {
                        uiStateList.add(AvatarClothesEggGiftDetailUiState(
                                img = it.pic,
                                text = it.fragmentIndex.toString(),
                                type = if (isSingleFragment) {
                                    AvatarClothesEggGiftDetailUiState.TYPE_BIG_ONLY_ME
                                } else {
                                    AvatarClothesEggGiftDetailUiState.TYPE_SMALL
                                }
                        ))
                    }
                }

            }
            return uiStateList
        }
    }
}
