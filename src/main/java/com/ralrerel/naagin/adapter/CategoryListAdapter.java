/*
 * Shows one row per category, with its title, a see-all link and a horizontal list of that
 * category's videos built by a nested SubCategoryListAdapter. Tapping see-all opens
 * VideoListActivity for the category id, with visibleFlag 0 and an empty thumbPath.
 */
package com.ralrerel.naagin.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrerel.naagin.R;
import com.ralrerel.naagin.model.Datum;
import com.ralrerel.naagin.ui.VideoListActivity;

import java.util.ArrayList;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.ViewHolder> {
    private Context kContext;
    /**
     * Holds the caller's list itself, so the rows and the item count follow that list, and whoever
     * changes it must notify the adapter.
     */
    private ArrayList<Datum> kDatum;
    private ArrayList<Datum> kTempDatum;

    public CategoryListAdapter(Context kContext, ArrayList<Datum> kDatum) {
        this.kContext = kContext;
        this.kDatum = kDatum;
    }

    @NonNull
    @Override
    public CategoryListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryListAdapter.ViewHolder(LayoutInflater.from(kContext).inflate(R.layout.category_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryListAdapter.ViewHolder holder, final int position) {
        holder.txtTitle.setText(kDatum.get(position).getTitle());
        holder.txtSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads kDatum at the position captured when the row was bound and passes that
                // category's id and title as extras.
                kContext.startActivity(new Intent(kContext, VideoListActivity.class).putExtra("id", kDatum.get(position).getId()).putExtra("visibleFlag", 0).putExtra("thumbPath", "").putExtra("CategoryName", kDatum.get(position).getTitle()));
            }
        });
        // Each bind gives the inner list a new horizontal layout manager and a new adapter over
        // this category's videos. A recycled row therefore shows the new category's videos, not
        // the old one's.
        holder.rvSubcategory.setLayoutManager(new LinearLayoutManager(kContext, RecyclerView.HORIZONTAL, false));
        SubCategoryListAdapter subCategoryListAdapter = new SubCategoryListAdapter(kContext, kDatum.get(position).getVideo());
        holder.rvSubcategory.setAdapter(subCategoryListAdapter);

    }

    @Override
    public int getItemCount() {
        return kDatum.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle, txtSeeAll;
        RecyclerView rvSubcategory;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtSeeAll = itemView.findViewById(R.id.txtSeeAll);

            rvSubcategory = itemView.findViewById(R.id.rvSubcategory);
        }
    }
}
