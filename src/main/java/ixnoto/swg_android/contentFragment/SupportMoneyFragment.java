/*
 * Runs a single in-app purchase of the support item and immediately consumes it, so it can be
 * bought again, with a banner ad below. onCreateView sets up the billing helper, which queries the
 * item's details and then enables the purchase button. A tap starts the purchase flow, whose
 * result comes back through onActivityResult. A successful purchase calls consumeItem, which
 * queries inventory, consumes the owned item and re-enables the button. The helper lives from
 * onCreateView until onDestroy disposes it.
 */
package ixnoto.swg_android.contentFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import ixnoto.swg_android.R;
import ixnoto.swg_android.iabUtils.IabHelper;
import ixnoto.swg_android.iabUtils.IabResult;
import ixnoto.swg_android.iabUtils.Inventory;
import ixnoto.swg_android.iabUtils.Purchase;
import ixnoto.swg_android.iabUtils.SkuDetails;

public class SupportMoneyFragment extends Fragment {

    /**
     * Request code for the purchase activity; onActivityResult hands it to the helper, which
     * matches the returning result to the flow started with it.
     */
    private static final int itemRequestCode = 1001;
    private static final String SKU_TEST = "swg.support.supportitem";
    private TextView textViewIAB;
    private IabHelper buyHelper;

    public static final SupportMoneyFragment newInstance() {
        return new SupportMoneyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_support_money, container, false);

        textViewIAB = (TextView) view.findViewById(R.id.Btn_support_money_iab);
        TextView textViewConsume = (TextView) view.findViewById(R.id.Btn_support_money_consume);

        // Stays disabled until billing setup and the first inventory query succeed, so no purchase
        // starts on a helper that is not ready.
        textViewIAB.setEnabled(false);

        buyHelper = new IabHelper(getActivity(), getResources().getString(R.string.iabKey));
        // Setup is asynchronous: the inventory query is only issued from inside its success
        // callback, because querying before setup completes has no connection to use.
        buyHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                if (result.isSuccess()) {
                    ArrayList<String> moreSkus = new ArrayList<String>();
                    moreSkus.add(SKU_TEST);
                    // The true flag with the SKU list asks the query to include product details
                    // for SKU_TEST, which is what lets inv.hasDetails answer below.
                    buyHelper.queryInventoryAsync(true, moreSkus, new IabHelper.QueryInventoryFinishedListener() {
                        @Override
                        public void onQueryInventoryFinished(IabResult result, Inventory inv) {
                            if (result.isSuccess()) {
                                if(inv.hasDetails(SKU_TEST)){
                                    SkuDetails details = inv.getSkuDetails(SKU_TEST);
                                    Toast.makeText(getActivity(),"purchase details" + details.toString(),Toast.LENGTH_SHORT).show();
                                }else{
                                    Toast.makeText(getActivity(),"cannot retrieve inventory",Toast.LENGTH_SHORT).show();
                                }
                                // Enabled after any successful query, even when no details came
                                // back for the SKU.
                                textViewIAB.setEnabled(true);
                            }else{
                                Toast.makeText(getActivity(),"Inventory error to get price",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }else{
                    Toast.makeText(getActivity(),"iabHelper initial failed",Toast.LENGTH_SHORT).show();
                }
            }
        });

        textViewConsume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                consumeItem();
            }
        });
        // The consume button stays hidden; consumption is driven by the purchase callback instead.
        textViewConsume.setVisibility(View.GONE);

        textViewIAB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("support click","clicked");
                // Disabled at once so a second tap cannot launch another purchase flow while one
                // is running.
                textViewIAB.setEnabled(false);
                buyHelper.launchPurchaseFlow(getActivity(), SKU_TEST, itemRequestCode, new IabHelper.OnIabPurchaseFinishedListener() {
                    @Override
                    public void onIabPurchaseFinished(IabResult result, Purchase info) {
                        if(result.isSuccess()){
                            // Only a purchase of this exact SKU is consumed; any other SKU leaves
                            // the button disabled.
                            if (info.getSku().equals(SKU_TEST)){
                                Toast.makeText(getActivity(),"purchase success " + info.getSku(),Toast.LENGTH_SHORT).show();
                                consumeItem();
                            }
                        }else{
                            Toast.makeText(getActivity(),"purchase failed",Toast.LENGTH_LONG).show();
                        }

                    }
                },"support purchase");
            }
        });

        AdView adView = (AdView) view.findViewById(R.id.AdView_support);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Forwarding lets the helper finish the purchase flow and call the listener passed to
        // launchPurchaseFlow.
        buyHelper.handleActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposed after super.onDestroy, ending the helper's lifetime together with the
        // fragment's.
        buyHelper.dispose();
    }

    /**
     * Consumption takes two asynchronous steps: this inventory query, then consumeAsync in
     * mReceivedInventoryListener, which ends in mConsumeFinishedListener.
     */
    public void consumeItem(){
        buyHelper.queryInventoryAsync(mReceivedInventoryListener);
    }

    IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            if (result.isFailure()){
                Toast.makeText(getActivity(), "cannot retrieve inventory after purchase", Toast.LENGTH_SHORT).show();
            }else{
                // When inventory holds no purchase of the SKU, nothing is consumed and the button
                // is left as it is.
                if (inventory.hasPurchase(SKU_TEST)){
                    buyHelper.consumeAsync(inventory.getPurchase(SKU_TEST),mConsumeFinishedListener);
                }
            }
        }
    };

    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        @Override
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            // The purchase button is enabled again only here, after a successful consume; a failed
            // consume shows nothing.
            if (result.isSuccess()){
                Toast.makeText(getActivity(), "successfully consumed " + purchase.getSku(), Toast.LENGTH_SHORT).show();
                textViewIAB.setEnabled(true);
            }
        }
    };
}
