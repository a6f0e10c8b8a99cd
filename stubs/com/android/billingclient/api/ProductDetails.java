// Stand-in for Play Billing's ProductDetails: a product of the store. The stand-in client finds
// no products, so nothing creates one outside a test.
package com.android.billingclient.api;

import java.util.List;

public final class ProductDetails {
    private final String productId;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    /**
     * This constructor is public, unlike Play Billing, where ProductDetails is parsed from the
     * store's JSON and not built from fields.
     */
    public ProductDetails(String productId, List<SubscriptionOfferDetails> subscriptionOfferDetails) {
        this.productId = productId;
        this.subscriptionOfferDetails = subscriptionOfferDetails;
    }

    public String getProductId() {
        return productId;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final String basePlanId;
        private final String offerId;

        public SubscriptionOfferDetails(String offerToken, String basePlanId, String offerId) {
            this.offerToken = offerToken;
            this.basePlanId = basePlanId;
            this.offerId = offerId;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public String getBasePlanId() {
            return basePlanId;
        }

        public String getOfferId() {
            return offerId;
        }
    }
}
