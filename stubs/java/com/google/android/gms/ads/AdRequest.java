// Stand-in for Google Play services, which is a program on the phone and is not rebuilt here:
// an empty ad request, built only through AdRequest.Builder.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
