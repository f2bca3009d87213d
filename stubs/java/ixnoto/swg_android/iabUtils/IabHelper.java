// Stand-in for the Play billing helper classes, which talk to the Play Store app on the phone and
// are not rebuilt here: setup and inventory queries succeed, nothing is owned, and every purchase
// fails unless a test has called setNextPurchaseForTest(true). Callbacks run synchronously.
package ixnoto.swg_android.iabUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IabHelper {

    static final int BILLING_RESPONSE_RESULT_OK = 0;
    static final int BILLING_RESPONSE_RESULT_ERROR = 6;
    private static final String TAG = "IabHelper";

    // Owned purchases outlive a helper, as they would in the store, until consumed.
    private static final Map<String, Purchase> owned = new ConcurrentHashMap<String, Purchase>();
    private static boolean nextPurchasePaid = false;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    /** The public key is accepted and never checked. */
    public IabHelper(Context ctx, String base64PublicKey) {
    }

    /**
     * TEST-ONLY: makes the next launchPurchaseFlow go through (paid) or fail (unpaid). It applies
     * to one purchase only. No app, start-up or settings code may call this.
     */
    public static synchronized void setNextPurchaseForTest(boolean paid) {
        nextPurchasePaid = paid;
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        queryInventoryAsync(false, null, listener);
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus,
                                    QueryInventoryFinishedListener listener) {
        Inventory inv = new Inventory();
        if (querySkuDetails && moreSkus != null) {
            for (String sku : moreSkus) {
                inv.addSkuDetails(new SkuDetails(sku), sku);
            }
        }
        for (Purchase p : owned.values()) {
            inv.addPurchase(p);
        }
        listener.onQueryInventoryFinished(
                new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inv);
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        Purchase purchase = takePaidPurchase(sku, extraData);
        Log.i(TAG, "stand-in purchase of " + sku + (purchase != null ? ": paid" : ": failed"));
        listener.onIabPurchaseFinished(purchase != null
                ? new IabResult(BILLING_RESPONSE_RESULT_OK, "Success")
                : new IabResult(BILLING_RESPONSE_RESULT_ERROR, "purchase failed"), purchase);
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        owned.remove(purchase.getSku());
        listener.onConsumeFinished(purchase,
                new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku()));
    }

    /** Purchases finish at once, so no activity result is ever pending. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
    }

    private static synchronized Purchase takePaidPurchase(String sku, String extraData) {
        if (!nextPurchasePaid) {
            return null;
        }
        nextPurchasePaid = false;
        Purchase purchase = new Purchase(sku, extraData);
        owned.put(sku, purchase);
        return purchase;
    }
}
