/*
 * Shows a splash screen that fetches this app's ad unit IDs and stores them while a fixed delay
 * runs. onCreate POSTs the package name to the ads URL and schedules a hand-off to
 * CategoryActivity after SPLASH_TIME_OUT milliseconds, and the two run independently of each
 * other. onResponse saves Google IDs, other IDs or both for each returned entry into MyPref, then
 * setMyPref copies the saved values, or defaults, into static fields on Common. onDestroy cancels
 * the hand-off if it has not run yet.
 */
package com.ralrerel.naagin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.ralrerel.naagin.R;
import com.ralrerel.naagin.api.WebCallType;
import com.ralrerel.naagin.api.WebRequest;
import com.ralrerel.naagin.api.WebResponseListener;
import com.ralrerel.naagin.fbADMob.Common;
import com.ralrerel.naagin.utils.MyPref;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreenActivity extends AppCompatActivity  implements WebResponseListener {



    /**
     * Splash delay in milliseconds, passed to postDelayed.
     */
    private static int SPLASH_TIME_OUT = 3000;
    private MyPref myPref;
    /**
     * Kept as a field so onDestroy can clear pending runnables on this same handler.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        myPref  = new MyPref(this);

        WebRequest webRequest =new WebRequest(this);

        // The request body is {"package_name": <this app's package>}, sent to the URL saved under
        // "ads_url" or to the built-in default.
        String url = myPref.getPref("ads_url", "http://203.0.113.20/projects/central-admin/public/api/v1/app-wise-ads");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("package_name",getPackageName());
            webRequest.POST_METHOD(url,jsonObject,null,this,WebCallType.GET_USERS,false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs after 3000 ms whether or not the ads reply has arrived, and finishes the splash so
        // Back does not return to it.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

               Intent i =new Intent(SplashScreenActivity.this,CategoryActivity.class);
                startActivity(i);
                finish();

            }
        }, SPLASH_TIME_OUT);

    }

    @Override
    protected void onDestroy() {
        // Leaving the splash (back) drops the pending hand-off to the category screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onError(String error_type) {

    }

    @Override
    public void onResponse(Object response, WebCallType webCallType) {

        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            // "data" is read as a string and then parsed as a JSON array.
            String data = jsonObject.getString("data");

            JSONArray jsonArray = new JSONArray(data);

           for (int i = 0; i < jsonArray.length(); i++){
               JSONObject jData = jsonArray.getJSONObject(i);

               // An entry whose type is "google" saves only Google keys, "facebook" saves only the
               // other set, and any other value saves both.
               if (jData.getString("platfrom_type").equals("google"))
               {
                   setGoogleId(jData);
               }else if (jData.getString("platfrom_type").equals("facebook")){
                   setFacebookId(jData);
               }
               else {
                   setFacebookId(jData);
                   setGoogleId(jData);
               }
           }


        } catch (JSONException e) {
            // A missing key aborts the whole loop; keys already saved by earlier setPref calls
            // stay in MyPref.
            e.printStackTrace();
        }

        // Runs even when parsing failed, so Common gets values saved on earlier runs or its
        // defaults.
        setMyPref();

    }

    /**
     * Saves seven keys; getString throws on the first missing key and leaves the keys before it
     * saved.
     */
    public void setFacebookId(JSONObject jsonObject) throws JSONException {

        myPref.setPref("facebook_app_id",jsonObject.getString("facebook_app_id"));
        myPref.setPref("F_B1",jsonObject.getString("F_B1"));
        myPref.setPref("F_B2",jsonObject.getString("F_B2"));
        myPref.setPref("F_N1",jsonObject.getString("F_N1"));
        myPref.setPref("F_N2",jsonObject.getString("F_N2"));
        myPref.setPref("F_F1",jsonObject.getString("F_F1"));
        myPref.setPref("F_F2",jsonObject.getString("F_F2"));


    }

    /**
     * Same as setFacebookId for the seven Google keys; a missing key throws partway through.
     */
    public void setGoogleId(JSONObject jsonObject) throws JSONException {

        myPref.setPref("google_app_id",jsonObject.getString("google_app_id"));
        myPref.setPref("G_B1",jsonObject.getString("G_B1"));
        myPref.setPref("G_B2",jsonObject.getString("G_B2"));
        myPref.setPref("G_N1",jsonObject.getString("G_N1"));
        myPref.setPref("G_N2",jsonObject.getString("G_N2"));
        myPref.setPref("G_F1",jsonObject.getString("G_F1"));
        myPref.setPref("G_F2",jsonObject.getString("G_F2"));


    }
/**
 * Fills static fields on Common that other screens read, using each saved pref or its default;
 * MobileAds is initialized with the saved google_app_id, or "" if none is stored.
 */
public void  setMyPref(){
    MobileAds.initialize(this, myPref.getPref("google_app_id",""));
    Common.FB_AppID = myPref.getPref("facebook_app_id","YOUR_FACEBOOK_APP_ID");

    Common.FB_Banner = myPref.getPref("F_B1","YOUR_FB_BANNER_ID");
    Common.FB_Banner_TWO = myPref.getPref("F_B2","YOUR_FB_BANNER_ID");
    Common.FB_Native_KEY = myPref.getPref("F_N1","YOUR_FB_NATIVE_ID");
    Common.FB_Native_KEY_Two = myPref.getPref("F_N2","YOUR_FB_NATIVE_ID");
    Common.FB_Intertitial_KEY = myPref.getPref("F_F1","YOUR_FB_INTERSTITIAL_ID");
    Common.FB_Intertitial_KEY_Two = myPref.getPref("F_F2","YOUR_FB_INTERSTITIAL_ID");


    Common.am_Banner = myPref.getPref("G_B1","ca-app-pub-3940256099942544/6300978111");
    Common.am_Banner_TWO = myPref.getPref("G_B2","ca-app-pub-3940256099942544/6300978111");
    Common.am_naive = myPref.getPref("G_N1","ca-app-pub-3940256099942544/2247696110");
    Common.am_naive_TWO = myPref.getPref("G_N2","ca-app-pub-3940256099942544/2247696110");
    Common.am_Interstitial = myPref.getPref("G_F1","ca-app-pub-3940256099942544/1033173712");
    Common.am_Interstitial_TWO = myPref.getPref("G_F2","ca-app-pub-3940256099942544/1033173712");



}
}
