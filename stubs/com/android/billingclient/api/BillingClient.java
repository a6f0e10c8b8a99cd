// Stand-in for Play Billing's BillingClient. There is no Play Store here, so the client answers
// unpaid: setup and product queries end BILLING_UNAVAILABLE (no products), and a purchase flow
// ends BILLING_UNAVAILABLE with no purchases. Only a test may make a flow end otherwise, through
// setTestPurchases. Listeners are called on the main looper, as the library does.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    private static final String UNAVAILABLE = "Google Play billing is not available on this device";
    private static List<Purchase> testPurchases;

    private final PurchasesUpdatedListener purchasesUpdatedListener;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** For tests only: the purchases that the next flows end with (null: back to unpaid). */
    public static void setTestPurchases(List<Purchase> purchases) {
        testPurchases = purchases == null ? null : new ArrayList<>(purchases);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void startConnection(BillingClientStateListener listener) {
        post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, UNAVAILABLE)));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final List<Purchase> purchases = testPurchases;
        final BillingResult result = purchases != null
                ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, UNAVAILABLE);
        if (purchasesUpdatedListener != null) {
            post(() -> purchasesUpdatedListener.onPurchasesUpdated(result, purchases));
        }
        return result;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        post(() -> listener.onProductDetailsResponse(
                new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, UNAVAILABLE), Collections.emptyList()));
    }

    /** No Play Store: the account owns nothing. */
    public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        post(() -> listener.onQueryPurchasesResponse(
                new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, UNAVAILABLE), Collections.emptyList()));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }
}
