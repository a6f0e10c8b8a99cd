/*
 * Gson-mapped sign-in state: purchase flag, coin cost and reward list. Setters are private, so
 * only deserialization fills them.
 */
package reward

import com.google.gson.annotations.SerializedName

class SignInInfo {
  @SerializedName("is_buy")
  var isBuy = false
    private set

  @SerializedName("buy_coin")
  var buyCoin = 0
    private set

  @SerializedName("reward_list")
  lateinit var rewardList: List<RewardItem2>
    private set

}
