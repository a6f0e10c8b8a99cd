/*
 * Gson model of the fields shared by billing server replies, extended by the purchase and payment
 * reply types.
 */
package com.telmezo.android.renvolix.data.bean;

import com.google.gson.annotations.SerializedName;

public class ServerBillResponse {

    @SerializedName("valid")
    public boolean valid = false;

    @SerializedName("uid")
    public String uid = null;

    /**
     * Filled from the JSON key toast, not msg.
     */
    @SerializedName("toast")
    public String msg = null;

    @SerializedName("open_url")
    public String openUrl = null;

    /**
     * Stays -1 when the reply carries no payment_state.
     */
    @SerializedName("payment_state")
    public int paymentState = -1;
}
