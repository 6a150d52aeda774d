/*
 * A plain holder filled field by field through setters. Only id, title and video can be read back.
 * parentId, category, createdAt and updatedAt have setters but no getters.
 */
package com.ralrerel.naagin.model;

import java.util.ArrayList;

/**
 * One web-series category from the get-web-series API, with its videos.
 */
public class Datum {
    private int id;
    private String title;
    private String parentId;
    private String category;
    private String createdAt;
    private String updatedAt;
    /**
     * Starts as an empty list, so getVideo returns a list even before any setVideo call. setVideo
     * stores the caller's list as given.
     */
    private ArrayList<Video> video = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public ArrayList<Video> getVideo() {
        return video;
    }

    public void setVideo(ArrayList<Video> video) {
        this.video = video;
    }
}
