/*
 * Gson-mapped reward entry with private setters, so only deserialization fills it. The lateinit
 * fields throw on read if their JSON key is missing or null.
 */
package reward

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.ImageInfo

class RewardItem2 {
  @SerializedName("icon")
  lateinit var icon: ImageInfo
    private set

  @SerializedName("name")
  lateinit var name: String
    private set

  @SerializedName("left_tag")
  lateinit var leftTag: String
    private set

  @SerializedName("is_receive")
  var isReceived = false
    private set

  @SerializedName("is_today")
  var isToday = false
    private set
}
