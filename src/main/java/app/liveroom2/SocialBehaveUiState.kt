/*
 * Immutable state whose defaults set every flag false except isKtvPetEmpty, which is true, and the
 * width to 0.
 */
package app.liveroom2

data class SocialBehaveUiState(
    //true 表示处于相关模式
    val isSocialMode: Boolean = false,
    val maxLeftWidth: Int = 0,
    val isH5Behave: Boolean = false,
    val isKtvPet: Boolean = false,
    val isBox: Boolean = false,
    val isKtvPetEmpty: Boolean = true,
    val isFeedMode: Boolean = false
)
