/*
 * Home menu with four buttons and native and banner ads. One onClick switches on the view id to
 * open the store page, rate the app, share a link, or show an interstitial and open
 * CategoryActivity. Back is replaced by a full-screen exit dialog that has its own native ad, an
 * exit button that goes to the home screen and closes this task's activities, and a button that
 * opens the store listing.
 */
package com.ralrerel.naagin.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrerel.naagin.R;
import com.ralrerel.naagin.fbADMob.AllAdsKeyPlace;
import com.ralrerel.naagin.fbADMob.Common;
import com.ralrerel.naagin.googleADMob.TemplateView;

public class StartActivity extends AppCompatActivity implements View.OnClickListener {

    TextView btn_more, btn_rate, btn_share, btn_start;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);


        btn_more = findViewById(R.id.btn_more);
        btn_more.setOnClickListener(this);

        btn_share = findViewById(R.id.btn_share);
        btn_share.setOnClickListener(this);

        btn_start = findViewById(R.id.btn_start);
        btn_start.setOnClickListener(this);

        btn_rate = findViewById(R.id.btn_rate);
        btn_rate.setOnClickListener(this);


        RelativeLayout nativeAd = findViewById(R.id.view_image);
        RelativeLayout blurImage = findViewById(R.id.blur_image);
        RelativeLayout fbNative = findViewById(R.id.fb_native);
        TemplateView templateView = findViewById(R.id.my_template);
        Common.FBNative(this, nativeAd, blurImage, fbNative, templateView);

        LinearLayout dfp = findViewById(R.id.linearBanner);
        Common.BannerFB(getApplicationContext(), dfp);
    }

    @Override
    public void onClick(View v) {

        // One listener serves all four buttons, which onCreate registers, and the case is chosen
        // by view id.
        switch (v.getId()) {

            case R.id.btn_more:
                // Builds the web store link from the fixed package string, while btn_rate uses
                // getPackageName.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + "com.ralrerel.naagin");
                Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
                // Without an app that can open the link, startActivity throws
                // ActivityNotFoundException and a toast is shown instead.
                try {
                    startActivity(goMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btn_rate:
                Uri goMarketUri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent_rate = new Intent(Intent.ACTION_VIEW, goMarketUri);
                try {
                    startActivity(intent_rate);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btn_share:
                Intent shareintent = new Intent(android.content.Intent.ACTION_SEND);
                shareintent.setType("text/plain");

                String shareBodyText = "\n" + "Let me recommend you this application" + "\n\n" + "https://play.google.com/store/apps/details?id=" + "com.ralrerel.naagin" + "\n\n";
                shareintent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                shareintent.putExtra(android.content.Intent.EXTRA_TEXT, shareBodyText);
                // The chooser lets the user pick the app that receives the plain-text subject and
                // body.
                startActivity(Intent.createChooser(shareintent, "choose one"));
                break;
            case R.id.btn_start:
                // Loads and shows an interstitial, then opens CategoryActivity; StartActivity is
                // not finished, so Back returns here.
                AllAdsKeyPlace.LoadInterstitialAds(this);
                AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
                startActivity(new Intent(StartActivity.this, CategoryActivity.class));
                break;
        }


    }


    @Override
    public void onBackPressed() {
        final Dialog builder = new Dialog(this, R.style.DialogTheme);
        // Full-size window with a transparent background, so what shows comes from the dialog_exit
        // layout itself.
        builder.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        builder.setContentView(R.layout.dialog_exit);
        builder.show();


        RelativeLayout nativeAd = builder.findViewById(R.id.view_image);
        RelativeLayout blurImage = builder.findViewById(R.id.blur_image);
        RelativeLayout fbNative = builder.findViewById(R.id.fb_native);
        TemplateView templateView = builder.findViewById(R.id.my_template);
        // Same native ad binding as in onCreate, but on views found inside the dialog.
        Common.FBNative(this, nativeAd, blurImage, fbNative, templateView);


        Button btn_Exit = builder.findViewById(R.id.btnExit);
        btn_Exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                builder.dismiss();
                // Sends the user to the home screen and then finishAffinity ends this activity and
                // those below it in the task that share its affinity.
                Intent a = new Intent(Intent.ACTION_MAIN);
                a.addCategory(Intent.CATEGORY_HOME);
                a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(a);
                finishAffinity();
            }
        });

        Button btn_Cancel = builder.findViewById(R.id.btnCancel);
        btn_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appPackageName = getPackageName();
                try {
                    // The button with id btnCancel opens the store listing: the market scheme
                    // first, then the https page if no app handles it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });


    }


}
