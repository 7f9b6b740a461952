package com.tjbaobao.gitee.billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Stand-in for the billing wrapper's listener (the wrapper is not served): the callbacks that
 * PayActivity receives from GoogleBillingUtil. isSelf tells whether the call answers the
 * listener's own activity.
 */
public interface OnGoogleBillingListener {
    void onQuerySuccess(String purchaseType, List<SkuDetails> skuProductDetailsList, boolean isSelf);

    void onQueryHistory(List<PurchaseHistoryRecord> purchaseHistoryList);

    /** Returns whether the purchase is valid and may be acknowledged automatically. */
    boolean onPurchaseSuccess(Purchase purchase, boolean isSelf);

    void onAcknowledgePurchaseSuccess(boolean isSelf);

    void onConsumeSuccess(String purchaseToken, boolean isSelf);

    boolean onRecheck(String skuType, Purchase purchase, boolean isSelf);

    void onSetupSuccess(boolean isSelf);

    void onFail(GoogleBillingUtil.GoogleBillingListenerTag tag, int responseCode, boolean isSelf);

    void onError(GoogleBillingUtil.GoogleBillingListenerTag tag, boolean isSelf);
}
