/*
 * Lists a category's videos as cards in a row, each a third of the screen width wide, with a title
 * and a YouTube thumbnail built from the video id found in its watch URL. Tapping a card opens
 * VideoListActivity with the video's category id, visibleFlag 1, the video's title as CategoryName
 * and the video id as thumbPath.
 */
package com.ralrerel.naagin.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralrerel.naagin.R;
import com.ralrerel.naagin.model.Datum;
import com.ralrerel.naagin.model.Video;
import com.ralrerel.naagin.ui.VideoListActivity;

import java.util.ArrayList;

public class SubCategoryListAdapter extends RecyclerView.Adapter<SubCategoryListAdapter.ViewHolder> {
    private Context kContext;
    /**
     * Never filled, so getItemCount always returns kVideos.size().
     */
    private ArrayList<Datum> kTempDatum = new ArrayList<>();
    private ArrayList<Video> kVideos;

    public SubCategoryListAdapter(Context kContext, ArrayList<Video> kVideos) {
        this.kContext = kContext;
        this.kVideos = kVideos;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(kContext).inflate(R.layout.sub_category_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        ViewGroup.LayoutParams lpView = holder.llMain.getLayoutParams();
        // The cast needs kContext to be an Activity, or it throws ClassCastException. Integer
        // division gives each card 360 pixels on a display 1080 pixels wide.
        lpView.width = getDisplayWidthHeight((Activity) kContext)[0] / 3;
        holder.llMain.setLayoutParams(lpView);


        holder.txtTitle.setText(kVideos.get(position).getTitle());

        // Gets the id by removing the watch-URL prefix and cutting at the first ampersand. A query
        // of v=abc123&t=5 leaves abc123&t=5 after the replace, and split puts abc123 at index 0. A
        // URL without that exact prefix passes through unchanged up to its first ampersand.
        String videoUrl = kVideos.get(position).getVideoUrl();
        videoUrl = videoUrl.replace("https://www.youtube.com/watch?v=", "");
        final String[] videoIdParts = videoUrl.split("&");
        Log.e("str", "str: " + videoIdParts[0]);
        Glide
                .with(kContext)
                .load("https://img.youtube.com/vi/" + videoIdParts[0] + "/0.jpg")
                .into(holder.ivThumb);

        // The listener keeps videoIdParts and the bound position, so a tap sends the category id,
        // title and video id of the video shown when the card was bound.
        holder.cvVideoPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kContext.startActivity(new Intent(kContext, VideoListActivity.class).putExtra("id", kVideos.get(position).getCategoryId()).putExtra("visibleFlag", 1).putExtra("CategoryName", kVideos.get(position).getTitle()).putExtra("thumbPath", videoIdParts[0]));
            }
        });
    }

    @Override
    public int getItemCount() {
        return (kTempDatum.size() == 0) ? kVideos.size() : 1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        ImageView ivThumb;
        CardView cvVideoPreview;
        LinearLayout llMain;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            ivThumb = itemView.findViewById(R.id.ivThumb);
            cvVideoPreview = itemView.findViewById(R.id.cvVideoPreview);
            llMain = itemView.findViewById(R.id.llMain);
        }
    }

    /**
     * Returns {width, height} in pixels, read from the activity's default display through
     * Display.getSize.
     */
    public static int[] getDisplayWidthHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return new int[]{size.x, size.y};
    }
}
