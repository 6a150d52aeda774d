package com.ralrerel.naagin.ui;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrerel.naagin.R;

/**
 * Plays the YouTube video whose id comes as the "videoPath" extra, in the embed player.
 */
public class VideoPreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);

        WebView webView = findViewById(R.id.webView);
        // The embed player needs JavaScript enabled.
        webView.getSettings().setJavaScriptEnabled(true);
        // If the extra is missing, getStringExtra returns null and the URL ends in "null".
        webView.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("videoPath"));
    }
}
