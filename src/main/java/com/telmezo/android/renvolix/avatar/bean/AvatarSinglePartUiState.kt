/*
 * UI state that holds a replaceable, nullable list of AvatarClothesUiState for one part.
 */
package com.telmezo.android.renvolix.avatar.bean

class AvatarSinglePartUiState(var list: List<AvatarClothesUiState>? = null) {

}
