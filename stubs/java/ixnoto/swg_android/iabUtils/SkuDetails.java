// Stand-in for the Play billing helper classes, which talk to the Play Store app on the phone and
// are not rebuilt here: listing details for a SKU, a title made from the SKU name and a fixed price.
package ixnoto.swg_android.iabUtils;

public class SkuDetails {

    private final String sku;
    private final String title;
    private final String price;

    SkuDetails(String sku) {
        this.sku = sku;
        this.title = sku.substring(sku.lastIndexOf(".") + 1) + " (stand-in)";
        this.price = "$0.99";
    }

    @Override
    public String toString() {
        return "SkuDetails{sku=" + sku + ", title=" + title + ", price=" + price + "}";
    }
}
