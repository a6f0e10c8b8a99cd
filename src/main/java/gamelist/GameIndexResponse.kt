package gamelist

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.sudgame.bean.GameIndexPageData

/**
 * One page of the game home list: its entries and whether another page follows.
 */
class GameIndexResponse(
    @SerializedName("items") var items: List<GameIndexPageData>? = null,
    @SerializedName("has_more") var hasMore: Boolean = false
)
