/*
 * Gson model of a Google payment reply, extending the shared bill fields with membership levels, a
 * renewal timestamp and product ids.
 */
package com.telmezo.android.renvolix.data.bean;

import com.google.gson.annotations.SerializedName;

public class PaymentGoogleCallback extends ServerBillResponse {

    @SerializedName("google_purchase_token")
    public String googlePurchaseToken = null;

    @SerializedName("membership")
    public int membership = 0;

    @SerializedName("member_level")
    public int memberLevel = 0;

    @SerializedName("next_member_level")
    public int nextMemberLevel = 0;

    /**
     * Boxed Long, so an explicit JSON null sets it to null instead of keeping 0, and unboxing it
     * then throws.
     */
    @SerializedName("renew_ts")
    public Long renewTs = 0L;

    /**
     * Empty rather than null when product_id is absent from the reply.
     */
    @SerializedName("product_id")
    public String productId = "";

    //  订阅续费商品 发起过更新后 续费商品ID
    @SerializedName("renew_product_id")
    public String renewProductId = "";
}
