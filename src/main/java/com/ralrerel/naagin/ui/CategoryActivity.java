/*
 * Shows an auto-cycling slider of sample images above a vertical list of categories loaded from
 * the server. onCreate starts the ads, fills the slider, binds an empty category list to the
 * RecyclerView and sends a GET request with this activity as the listener. When the reply arrives,
 * onResponse keeps only the entries whose parent_id is "14", turns each into a Datum with its own
 * Video list, and appends them to the shared data list. It then gives the RecyclerView a new
 * adapter over that list.
 */
package com.ralrerel.naagin.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralrerel.naagin.R;
import com.ralrerel.naagin.adapter.CategoryListAdapter;
import com.ralrerel.naagin.adapter.SliderAdapterExample;
import com.ralrerel.naagin.api.WebCallType;
import com.ralrerel.naagin.api.WebRequest;
import com.ralrerel.naagin.api.WebResponseListener;
import com.ralrerel.naagin.fbADMob.AllAdsKeyPlace;
import com.ralrerel.naagin.fbADMob.Common;
import com.ralrerel.naagin.googleADMob.AdmobAdClass;
import com.ralrerel.naagin.model.Datum;
import com.ralrerel.naagin.model.SliderItem;
import com.ralrerel.naagin.model.Video;
import com.ralrerel.naagin.utils.MyPref;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.IndicatorView.draw.controller.DrawController;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryActivity extends AppCompatActivity implements WebResponseListener {


    private SliderAdapterExample adapter;
    SliderView sliderView;
    WebRequest webRequest;
    Gson gson;
    /**
     * Categories collected by onResponse; every CategoryListAdapter this activity creates is given
     * this same list object.
     */
    ArrayList<Datum> data  = new ArrayList<>();
    /**
     * Scratch list for the category being parsed; onResponse swaps in a new list after attaching
     * it to a Datum, so no two Datum objects share a video list.
     */
    ArrayList<Video> videos  = new ArrayList<>();
    private RecyclerView rvCategory;
    private CategoryListAdapter categoryListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        LinearLayout dfp = findViewById(R.id.linearBanner);

        Common.BannerFB(getApplicationContext(), dfp);
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
        AdmobAdClass.AdSplashRequestQue(this);
        AdmobAdClass.AdShowActivityQue(this, new AdmobAdClass.MyListener() {
            @Override
            public void callback() {

            }
        });
        sliderView = findViewById(R.id.imageSlider);
        rvCategory = findViewById(R.id.rvCategory);
        rvCategory.setNestedScrollingEnabled(false);


        webRequest =new WebRequest(this);
        gson = new Gson();
          adapter = new SliderAdapterExample(this);

        sliderView.setSliderAdapter(adapter);

        renewItems();

        sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        sliderView.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
        sliderView.setIndicatorSelectedColor(Color.WHITE);
        sliderView.setIndicatorUnselectedColor(Color.GRAY);
        sliderView.setScrollTimeInSec(3); //set scroll delay in seconds
        sliderView.setAutoCycle(true);
        sliderView.startAutoCycle();

        sliderView.setOnIndicatorClickListener(new DrawController.ClickListener() {
            @Override
            public void onIndicatorClicked(int position) {
                Log.i("GGG", "onIndicatorClicked: " + sliderView.getCurrentPagePosition());
            }
        });

        rvCategory.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
          // Binds the still-empty data list so the RecyclerView has an adapter while the request
          // is pending; onResponse replaces it once categories arrive.
          categoryListAdapter = new CategoryListAdapter(CategoryActivity.this, data);
        rvCategory.setAdapter(categoryListAdapter);

        // Requests the URL saved under "web_series_url" in MyPref, or the built-in default if none
        // is saved; the reply comes back through onResponse with GET_USERS, or through onError.
        webRequest.GET_METHOD(new MyPref(this).getPref("web_series_url", "http://203.0.113.10/projects/Birthday/public/api/v1/get-web-series"), CategoryActivity.this, WebCallType.GET_USERS, true);

    }

    /**
     * Builds five sample slides captioned "Slider Item 0" to "Slider Item 4" and alternates two
     * fixed images: indexes 0, 2 and 4 get the first image, 1 and 3 the second.
     */
    public void renewItems() {
        List<SliderItem> sliderItemList = new ArrayList<>();
        //dummy data
        for (int i = 0; i < 5; i++) {
            SliderItem sliderItem = new SliderItem();
            sliderItem.setDescription("Slider Item " + i);
            if (i % 2 == 0) {
                sliderItem.setImageUrl("https://images.pexels.com/photos/929778/pexels-photo-929778.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=750&w=1260");
            } else {
                sliderItem.setImageUrl("https://images.pexels.com/photos/747964/pexels-photo-747964.jpeg?auto=compress&cs=tinysrgb&h=750&w=1260");
            }
            sliderItemList.add(sliderItem);
        }
        adapter.renewItems(sliderItemList);
    }

    @Override
    public void onError(String error_type) {
        // A failed request is only printed; the list keeps whatever it already showed.
        System.out.println("--------------error-------------"+error_type);
    }

    @Override
    public void onResponse(Object response, WebCallType webCallType) throws JSONException {

        // The body must be an object with a "data" array; otherwise JSONException leaves this
        // method and the list is not rebuilt.
        JSONObject jsonObject = new JSONObject(response.toString());

        JSONArray array = jsonObject.getJSONArray("data");


        for (int i = 0; i < array.length(); i++) {
            // A Datum is created for every entry, but only entries that pass the parent filter are
            // filled in and kept.
            Datum datum = new Datum();
            // only categories below parent "14" are listed
            if(array.getJSONObject(i).getString("parent_id").equals("14")){

                datum.setId(array.getJSONObject(i).getInt("id"));
                datum.setTitle(array.getJSONObject(i).getString("title"));
                datum.setParentId(array.getJSONObject(i).getString("parent_id"));
                datum.setCategory(array.getJSONObject(i).getString("category"));
                datum.setCreatedAt(array.getJSONObject(i).getString("created_at"));
                datum.setUpdatedAt(array.getJSONObject(i).getString("updated_at"));

                // "video" holds a JSON array encoded as a string
                String videoJson = array.getJSONObject(i).getString("video");
                // Any missing key here or in the loop below throws JSONException out of
                // onResponse, and categories appended before that stay in data.
                JSONArray videoArray = new JSONArray(videoJson);
                for (int j = 0; j < videoArray.length(); j++)
                {
                    Video video =new Video();
                    video.setId(videoArray.getJSONObject(j).getInt("id"));
                    video.setCategoryId(videoArray.getJSONObject(j).getInt("category_id"));
                    video.setVideoUrl(videoArray.getJSONObject(j).getString("video_url"));
                    video.setTitle(videoArray.getJSONObject(j).getString("title"));
                    video.setCreatedAt(videoArray.getJSONObject(j).getString("created_at"));
                    video.setUpdatedAt(videoArray.getJSONObject(j).getString("updated_at"));
                    videos.add(video);
                }
                datum.setVideo(videos);



                data.add(datum);
                videos = new ArrayList<>();

            }
        }

        // Builds a new layout manager and adapter over the updated data list so the parsed
        // categories are displayed.
        rvCategory.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
         categoryListAdapter = new CategoryListAdapter(CategoryActivity.this, data);
        rvCategory.setAdapter(categoryListAdapter);
    }


    }
