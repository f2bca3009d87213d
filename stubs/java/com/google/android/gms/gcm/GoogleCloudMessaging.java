// Stand-in for Google Play services, which is a program on the phone and is not rebuilt here:
// register() makes up a registration id locally from the sender id and a random UUID.
package com.google.android.gms.gcm;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

    private static GoogleCloudMessaging instance;

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging();
        }
        return instance;
    }

    public String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IOException("no sender id");
        }
        String regId = senderIds[0] + ":" + UUID.randomUUID();
        Log.i("GoogleCloudMessaging", "stand-in registration id: " + regId);
        return regId;
    }
}
