/*
 * Startup screen that makes sure the device has a push-messaging registration ID known to the app
 * server, then opens MyActivity. onCreate calls startGCM, which skips ahead when Play services are
 * missing or when a stored ID for the current app version exists. Otherwise AsyncTaskRegister gets
 * an ID off the UI thread and hands it to uploadBegin. uploadToAppServer posts the ID through the
 * Volley queue, and parseJSON stores it only when the server answers "1". Every path, success or
 * failure, ends in goToMainFrame, which finishes the splash.
 */
package ixnoto.swg_android.menuFrame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import ixnoto.swg_android.R;
import ixnoto.swg_android.Volley.AppController;

public class SplashActivity extends Activity{

    /**
     * Sender ID passed to gcm.register in AsyncTaskRegister.
     */
    private final static String SENDER_ID = "YOUR_GCM_SENDER_ID";
    private static int splashTimeOut = 3000;
    /**
     * Set in onCreate before startGCM runs, because AsyncTaskRegister reads it to get the
     * GoogleCloudMessaging instance.
     */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        context = this;

        startGCM();

    }

    public void startGCM(){
        Log.i("startGCM", "starting GCM");
        if (checkPlayServices()) {
            String regId = getRegistrationId();

            // An empty string means there is no usable stored ID, either because none was saved or
            // because it was saved under another app version.
            if(regId.isEmpty()) {
                registerInBackground();
            } else {
                goToMainFrame();
            }
        } else {
            // Without Play services there is nothing to register; the app goes on all the same.
            goToMainFrame();
        }

    }

    /**
     * The preferences file is named after this class's simple name and opened in private mode; it
     * holds both the ID and its version.
     */
    private SharedPreferences getGCMPreferences(){
        return getSharedPreferences(
                this.getClass().getSimpleName(), Context.MODE_PRIVATE);
    }

    public String getRegistrationId() {
        Log.i("getRegistrationID", "getting regID from SharedPreferences");
        String registrationId;
        final SharedPreferences prefs = getGCMPreferences();
        // "" comes back for a missing key, and the isEmpty check below treats that as
        // unregistered.
        registrationId = prefs.getString("regId", "");

        if (registrationId.isEmpty()) {
            Log.i("getRegistrationID", "no regID found from SharedPreferences");
            registrationId = "";
        } else {
            // A stored ID is only valid for the app version it was registered with
            int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
            int currentVersion = getAppVersion();

            // For example, an ID saved with version 3 while the app is now at version 4: 3 != 4,
            // so "" comes back and startGCM registers again.
            if (registeredVersion != currentVersion) {
                Log.i("getRegistrationID", "appVersion is different");
                registrationId = "";
            }
        }
        return registrationId;
    }

    public int getAppVersion() {
        try {
            PackageInfo packageInfo = getPackageManager()
                    .getPackageInfo(getPackageName(), 0);
            // The versionCode of the installed package, the number compared against the stored
            // appVersion.
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    public Boolean checkPlayServices(){
        Log.i("checkPlayServices", "checking if play services are available");
        // Any result other than SUCCESS, including results the user could resolve, counts as
        // unavailable; no dialog is shown.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS){
            Log.i("checkPlayServices", "play service is not available");
            return false;
        } else {
            Log.i("checkPlayServices", "play service is available");
            return true;
        }
    }

    private void registerInBackground(){
        Log.i("registerInBackground", "ready to regID in background");
        new AsyncTaskRegister().execute();
    }

    /**
     * register blocks on the network, so it runs on a background thread; onPostExecute then
     * continues on the UI thread.
     */
    private final class AsyncTaskRegister extends  AsyncTask<Void, Void, String> {

        /**
         * Starts as "", so when register throws, the IOException branch falls through to return
         * "".
         */
        String regid = "";

        @Override
        protected String doInBackground(Void... params) {
            try {
                GoogleCloudMessaging gcm = GoogleCloudMessaging
                        .getInstance(context);
                regid = gcm.register(SENDER_ID);

                // A null or empty ID comes back as "", and onPostExecute uploads nothing.
                if(regid==null || regid.isEmpty()){
                    return "";
                }

                Log.i("register GCM", "registerGCM regId:" + regid);
            } catch (IOException ex) {
                Log.i("register GCM error", ex.getMessage());
            }
            return regid;
        }

        @Override
        protected void onPostExecute(String msg) {
            Log.i("onPostExecute", "is called!");
            // Nothing goes on from a splash that was closed while the registration ran.
            if (isFinishing()) {
                return;
            }
            // After an IOException or without an ID there is nothing to upload, so the app goes on.
            if (msg.isEmpty()) {
                goToMainFrame();
            } else {
                uploadBegin(msg);
            }
        }
    }

    /**
     * The ID is saved together with the current version code so that getRegistrationId can reject
     * it after an app update.
     */
    private void storeRegistrationId(String regId){
        Log.i("storeRegistrationID", "storing regID to SharedPreferences");
        int appVersion = getAppVersion();
        final SharedPreferences prefs = getGCMPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("regId",regId);
        editor.putInt("appVersion", appVersion);
        // commit writes synchronously, on the UI thread once the server has taken the ID.
        editor.commit();

    }

    private void uploadBegin(String regid){

        Map<String, String> initParams = new HashMap<String, String>();
        // The key "regId" is read back by the response listener to know which ID to store.
        initParams.put("regId", regid);

        Log.i("uploadBegin", "ready to upload, preparing param: "+ initParams.toString());

        uploadToAppServer(initParams);
    }

    private void uploadToAppServer(final Map<String, String> params){
        // The URL is the baseURL string resource with "api/ShareID.php" appended directly, so
        // baseURL must end with a slash.
        String url = getResources().getString(R.string.baseURL) + "api/ShareID.php";


        Log.i("params", params.toString());

        // The params map becomes the JSON request body, {"regId": ...}. Volley calls both
        // listeners on the main thread.
        JsonObjectRequest jsonRequest = new JsonObjectRequest(
                Request.Method.POST, url, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("server response", response.toString());
                        parseJSON(response, params.get("regId"));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i("server response error", error.toString());
                        // A failed request still opens the main screen and stores no ID, so the
                        // next launch registers and uploads again.
                        goToMainFrame();
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type","application/json; charset=utf-8");
                return headers;
            }
        };
        // The request goes onto the shared AppController queue under the tag "json tag" and is
        // sent asynchronously.
        AppController.getInstance().addToRequestQueue(jsonRequest, "json tag");
    }

    private void parseJSON(JSONObject json, String regId){
        try{
            // getString throws a JSONException when "result" is missing or null, and the catch
            // below handles it.
            String serverResponse = json.getString("result");

            Log.i("parse json", serverResponse);

            // "1" and any other value both open the main screen. Only an ID the server took is
            // saved, together with the current version code, so later launches of the same version
            // skip registration; otherwise the next launch registers and uploads again.
            if (serverResponse.equals("1")){

                Log.i("parse json", "server response ok");
                storeRegistrationId(regId);

                goToMainFrame();

            } else {
                Log.i("parse json", "server response not ok");

                goToMainFrame();
            }

        } catch (Exception e){
            e.printStackTrace();
            Log.i("parse json error", e.toString());
            // A reply without a readable result still moves on to the main screen.
            goToMainFrame();
        }
    }

    public void goToMainFrame(){
        Log.i("goToMainFrame","going to main frame!");
        // finish removes the splash from the back stack, so Back in MyActivity does not return
        // here.
        Intent mainFrame = new Intent(SplashActivity.this, MyActivity.class);
        startActivity(mainFrame);
        finish();
    }
}
