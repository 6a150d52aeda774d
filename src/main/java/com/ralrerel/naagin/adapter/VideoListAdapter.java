/*
 * Shows one card per video from two parallel lists, URLs and titles, each card with a YouTube
 * thumbnail taken from the URL's video id. A tap is guarded against repeats by
 * SafeOnClickListener. It calls the interstitial ad helpers, then opens VideoListActivity again
 * for the same id with the chosen video, and closes the current screen.
 */
package com.ralrerel.naagin.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralrerel.naagin.Abstract.SafeOnClickListener;
import com.ralrerel.naagin.R;
import com.ralrerel.naagin.fbADMob.AllAdsKeyPlace;
import com.ralrerel.naagin.ui.VideoListActivity;

import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {

    private Context kContext;
    /**
     * videoUrls and videoTitles are read at the same index, so videoTitles needs at least as many
     * entries as videoUrls, whose size sets the item count.
     */
    private ArrayList<String> videoUrls;
    private ArrayList<String> videoTitles;
    private int kId;


    public VideoListAdapter(Context kContext, ArrayList<String> videoUrls, ArrayList<String> videoTitles, int kId) {
        this.kContext = kContext;
        this.videoUrls = videoUrls;
        this.videoTitles = videoTitles;
        this.kId = kId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(kContext).inflate(R.layout.single_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // Uses the same id extraction as the sub-category list: the watch prefix is removed, and
        // the text before the first ampersand is the video id.
        String videoUrl = videoUrls.get(position);
        videoUrl = videoUrl.replace("https://www.youtube.com/watch?v=", "");
        final String[] videoIdParts = videoUrl.split("&");
        Glide
                .with(kContext)
                .load("https://img.youtube.com/vi/" + videoIdParts[0] + "/0.jpg")
                .into(holder.ivThumb);


        // This is for set title
        holder.txtName.setText(videoTitles.get(position));

        // A TextView must be selected for a marquee ellipsize to scroll a long title.
        holder.txtName.setSelected(true);
        // The shared static timer in SafeOnClickListener drops this tap if any guarded tap was
        // accepted less than 700 ms ago.
        holder.cardView.setOnClickListener(new SafeOnClickListener() {
            @Override
            public void onOneClick(View v) {
                AllAdsKeyPlace.LoadInterstitialAds(kContext);
                AllAdsKeyPlace.ShowInterstitialAdsOnCreate(kContext);


                    // Starts a new VideoListActivity with kId, visibleFlag 1, the tapped video's
                    // id as thumbPath and an empty CategoryName, then finishes this one. The
                    // finish cast needs kContext to be an Activity.
                    kContext.startActivity(new Intent(kContext, VideoListActivity.class).putExtra("id", kId).putExtra("visibleFlag", 1).putExtra("thumbPath", videoIdParts[0]).putExtra("CategoryName", ""));
                    ((Activity) kContext).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoUrls.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivThumb;
        TextView txtName;
        CardView cardView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivThumb = itemView.findViewById(R.id.ivThumb);
            txtName = itemView.findViewById(R.id.txtName);
            cardView = itemView.findViewById(R.id.cvView);
        }
    }


}
