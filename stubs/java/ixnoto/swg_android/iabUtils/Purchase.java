// Stand-in for the Play billing helper classes, which talk to the Play Store app on the phone and
// are not rebuilt here: an owned item, made only by IabHelper when a test lets a purchase through.
package ixnoto.swg_android.iabUtils;

public class Purchase {

    private final String sku;
    private final String developerPayload;

    Purchase(String sku, String developerPayload) {
        this.sku = sku;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    @Override
    public String toString() {
        return "Purchase{sku=" + sku + ", payload=" + developerPayload + "}";
    }
}
