/*
 * Shows the videos of one category, chosen by the "id" intent extra, in a three-column grid, with
 * an optional preview card on top. onCreate starts ads, reads the extras, loads the preview
 * thumbnail, binds two empty lists to the grid and requests the same web-series list that the
 * category screen uses. onResponse finds entries whose id matches, collects each video's URL and
 * title into the two lists and rebuilds the adapter. onError only reveals the no-data view.
 */
package com.ralrerel.naagin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ralrerel.naagin.R;
import com.ralrerel.naagin.adapter.VideoListAdapter;
import com.ralrerel.naagin.api.WebCallType;
import com.ralrerel.naagin.api.WebRequest;
import com.ralrerel.naagin.api.WebResponseListener;
import com.ralrerel.naagin.fbADMob.AllAdsKeyPlace;
import com.ralrerel.naagin.fbADMob.Common;
import com.ralrerel.naagin.googleADMob.AdmobAdClass;
import com.ralrerel.naagin.googleADMob.TemplateView;
import com.ralrerel.naagin.utils.MyPref;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoListActivity extends AppCompatActivity implements WebResponseListener  {

    WebRequest webRequest;
    Gson gson;
    TextView txtTitle;
    private CardView cvPreview;
    private ImageView ivThumb;
    RecyclerView rvVideoList;
    /**
     * Parallel lists: index i of videoStringList is the URL whose title is at index i of
     * videoStringName.
     */
    ArrayList<String> videoStringList;
    ArrayList<String> videoStringName;
    VideoListAdapter videoListAdapter;
    int id;
    /**
     * 0 hides the preview card; any other value leaves it visible.
     */
    int visibleFlag;
    LinearLayout noDataFound;
    private String categoryName = "";
    private String thumbPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);

        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
        AdmobAdClass.AdSplashRequestQue(this);
        AdmobAdClass.AdShowActivityQue(this, new AdmobAdClass.MyListener() {
            @Override
            public void callback() {

            }
        });

        cvPreview = findViewById(R.id.cvPreview);
        ivThumb = findViewById(R.id.ivThumb);
        txtTitle = findViewById(R.id.txtTitle);

        ViewGroup nativeAd = findViewById(R.id.view_image);
        ViewGroup blurImage = findViewById(R.id.blur_image);
        ViewGroup fbNative = findViewById(R.id.fb_native);
        TemplateView templateView = findViewById(R.id.my_template);
        Common.FBNative(this, nativeAd, blurImage, fbNative, templateView);

        LinearLayout dfp = findViewById(R.id.linearBanner);
        Common.BannerFB(getApplicationContext(), dfp);

        webRequest = new WebRequest(this);
        gson = new Gson();
        // id defaults to 1 and visibleFlag to 1 when the extras are absent.
        id = getIntent().getIntExtra("id", 1);
        visibleFlag = getIntent().getIntExtra("visibleFlag", 1);
        thumbPath = getIntent().getStringExtra("thumbPath");

        cvPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(VideoListActivity.this, VideoPreviewActivity.class).putExtra("videoPath", thumbPath));
            }
        });

        // The thumbnail URL is built from thumbPath and loaded with Glide; an empty path leaves
        // ivThumb unset.
        if (!thumbPath.isEmpty()) {
            String thumbUrl = "https://img.youtube.com/vi/" + thumbPath + "/0.jpg";
            Glide.with(VideoListActivity.this).load(thumbUrl).into(ivThumb);
        }
        if (visibleFlag == 0) {
            cvPreview.setVisibility(View.GONE);
        }

        noDataFound = findViewById(R.id.noDataFound);
        rvVideoList = findViewById(R.id.rvVideoList);
        videoStringList = new ArrayList<>();
        videoStringName = new ArrayList<>();


        rvVideoList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        // The empty lists are bound up front; onResponse fills them and then sets a new adapter.
        videoListAdapter = new VideoListAdapter(VideoListActivity.this, videoStringList, videoStringName, id);
        rvVideoList.setAdapter(videoListAdapter);

        // Fetches the full web-series list; this screen keeps only the entries that match id.
        webRequest.GET_METHOD(new MyPref(this).getPref("web_series_url", "http://203.0.113.10/projects/Birthday/public/api/v1/get-web-series"), VideoListActivity.this, WebCallType.GET_USERS, true);

    }

    @Override
    public void onError(String error_type) {
        System.out.println("--------------error-------------" + error_type);
        // Only a failed request shows this view; a reply with no matching id leaves the grid empty
        // and the view hidden.
        noDataFound.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResponse(Object response, WebCallType webCallType) throws JSONException {

        switch (webCallType) {
            case GET_USERS: {
                JSONObject jsonObject = new JSONObject(response.toString());
                JSONArray data = jsonObject.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {

                    // If several entries share the id, all of their videos are appended and the
                    // title of the last one is used.
                    if (data.getJSONObject(i).getInt("id") == id) {

                        categoryName = data.getJSONObject(i).getString("title");
                        // "video" holds a JSON array encoded as a string
                        String videoJson = data.getJSONObject(i).getString("video");
                        JSONArray videoArray = new JSONArray(videoJson);
                        for (int j = 0; j < videoArray.length(); j++) {
                            String videoUrl = videoArray.getJSONObject(j).getString("video_url");

                            String title = videoArray.getJSONObject(j).getString("title");
                            videoStringList.add(videoUrl);
                            videoStringName.add(title);
                            System.out.println("-----------videourl------------" + videoUrl);

                        }

                    }
                }

                // New adapter over the filled lists so the grid shows the collected videos.
                videoListAdapter = new VideoListAdapter(VideoListActivity.this, videoStringList, videoStringName, id);
                rvVideoList.setAdapter(videoListAdapter);

                // Stays "" when no entry matched id.
                txtTitle.setText(categoryName);



            }
        }


    }


}
