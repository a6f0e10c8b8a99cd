package app.liveroom2

/**
 * The defaults are the idle state: every mode is off and the pet slot is empty.
 */
data class SocialBehaveUiState(
    //true 表示处于相关模式
    val socialMode: Boolean = false,
    val maxLeftWidth: Int = 0,
    val h5Behave: Boolean = false,
    val ktvPet: Boolean = false,
    val box: Boolean = false,
    val ktvPetEmpty: Boolean = true,
    val feedMode: Boolean = false
)
