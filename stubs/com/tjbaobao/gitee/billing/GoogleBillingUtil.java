package com.tjbaobao.gitee.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Google Play billing wrapper, which is not served and whose store cannot be
 * reached here. It answers unpaid: setup succeeds, nothing is owned, and a purchase fails with
 * BILLING_UNAVAILABLE. Only a test's own call to {@link #setPendingPurchase} hands it a purchase,
 * which the next purchaseInApp delivers and which is then owned until consumed. Every callback
 * comes on the main thread, as Play billing's do.
 */
public class GoogleBillingUtil {

    public enum GoogleBillingListenerTag { PURCHASE, ACKNOWLEDGE, CONSUME }

    private static final GoogleBillingUtil INSTANCE = new GoogleBillingUtil();
    private static List<String> inAppSkus = new ArrayList<>();
    private static List<String> subsSkus = new ArrayList<>();
    private static boolean autoAcknowledge = true;
    private static Purchase pendingPurchase;

    /** Purchases delivered and not yet consumed. */
    private final List<Purchase> owned = new ArrayList<>();
    private final Map<Activity, OnGoogleBillingListener> listeners = new LinkedHashMap<>();

    public static void setSkus(String[] inAppSKUS, String[] subsSKUS) {
        inAppSkus = inAppSKUS == null ? new ArrayList<>() : Arrays.asList(inAppSKUS);
        subsSkus = subsSKUS == null ? new ArrayList<>() : Arrays.asList(subsSKUS);
    }

    public static void setIsAutoAcknowledgePurchase(boolean isAutoAcknowledgePurchase) {
        autoAcknowledge = isAutoAcknowledgePurchase;
    }

    /** For tests only: the purchase that the next purchaseInApp delivers. */
    public static synchronized void setPendingPurchase(Purchase purchase) {
        pendingPurchase = purchase;
    }

    public static GoogleBillingUtil getInstance() {
        return INSTANCE;
    }

    public GoogleBillingUtil addOnGoogleBillingListener(Activity activity, OnGoogleBillingListener listener) {
        listeners.put(activity, listener);
        return this;
    }

    /**
     * Here build only posts onSetupSuccess to the registered listeners. The Play billing wrapper
     * builds a BillingClient and connects to Google Play first, and reports setup only once that
     * connection succeeds.
     */
    public GoogleBillingUtil build(Activity activity) {
        each(activity, (listener, isSelf) -> listener.onSetupSuccess(isSelf));
        return this;
    }

    public String getSkuType(String sku) {
        if (inAppSkus.contains(sku)) {
            return BillingClient.SkuType.INAPP;
        }
        return subsSkus.contains(sku) ? BillingClient.SkuType.SUBS : null;
    }

    public synchronized List<Purchase> queryPurchasesInApp(Activity activity) {
        return new ArrayList<>(owned);
    }

    public void purchaseInApp(Activity activity, String skuId) {
        Purchase purchase;
        synchronized (GoogleBillingUtil.class) {
            purchase = pendingPurchase;
            pendingPurchase = null;
        }
        if (purchase == null || !purchase.getSkus().contains(skuId)) {
            each(activity, (listener, isSelf) -> listener.onFail(GoogleBillingListenerTag.PURCHASE,
                    BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, isSelf));
            return;
        }
        synchronized (this) {
            owned.add(purchase);
        }
        each(activity, (listener, isSelf) -> {
            if (listener.onPurchaseSuccess(purchase, isSelf) && isSelf && autoAcknowledge) {
                acknowledgePurchase(activity, purchase.getPurchaseToken());
            }
        });
    }

    public void acknowledgePurchase(Activity activity, String purchaseToken) {
        boolean isOwned = find(purchaseToken) != null;
        each(activity, (listener, isSelf) -> {
            if (isOwned) {
                listener.onAcknowledgePurchaseSuccess(isSelf);
            } else {
                listener.onFail(GoogleBillingListenerTag.ACKNOWLEDGE,
                        BillingClient.BillingResponseCode.ITEM_NOT_OWNED, isSelf);
            }
        });
    }

    public void consumeAsync(Activity activity, String purchaseToken) {
        Purchase purchase;
        synchronized (this) {
            purchase = find(purchaseToken);
            owned.remove(purchase);
        }
        each(activity, (listener, isSelf) -> {
            if (purchase != null) {
                listener.onConsumeSuccess(purchaseToken, isSelf);
            } else {
                listener.onFail(GoogleBillingListenerTag.CONSUME,
                        BillingClient.BillingResponseCode.ITEM_NOT_OWNED, isSelf);
            }
        });
    }

    public void onDestroy(Activity activity) {
        listeners.remove(activity);
    }

    /**
     * Here this only drops the listeners. The Play billing wrapper also ends its BillingClient
     * connection.
     */
    public static void endConnection() {
        INSTANCE.listeners.clear();
    }

    private synchronized Purchase find(String purchaseToken) {
        for (Purchase purchase : owned) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                return purchase;
            }
        }
        return null;
    }

    private interface Call {
        void on(OnGoogleBillingListener listener, boolean isSelf);
    }

    /** Answers every listener on the main thread. */
    private void each(Activity activity, Call call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Map.Entry<Activity, OnGoogleBillingListener> entry : new ArrayList<>(listeners.entrySet())) {
                call.on(entry.getValue(), entry.getKey() == activity);
            }
        });
    }
}
