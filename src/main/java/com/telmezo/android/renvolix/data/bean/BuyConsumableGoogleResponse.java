/*
 * Gson model of a consumable purchase reply, adding a coin count to the shared bill fields.
 */
package com.telmezo.android.renvolix.data.bean;

import com.google.gson.annotations.SerializedName;

public class BuyConsumableGoogleResponse extends ServerBillResponse {

    /**
     * Left at 0 when the reply has no coin_amount key.
     */
    @SerializedName("coin_amount")
    public long coinAmount = 0;

    @Override
    public String toString() {
        // Includes the inherited bill fields; absent strings print as null inside the quotes.
        return "BuyConsumableGoogleResponse{" +
                "coinAmount=" + coinAmount +
                ", valid=" + valid +
                ", uid='" + uid + '\'' +
                ", msg='" + msg + '\'' +
                ", openUrl='" + openUrl + '\'' +
                ", paymentState=" + paymentState +
                '}';
    }
}
