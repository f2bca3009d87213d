// Stand-in for Google Play services, which is a program on the phone and is not rebuilt here:
// only the result code the app compares against.
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;
}
