/*
 * Holds one video's ids, URL, title and timestamps. id, createdAt and updatedAt have setters but
 * no getters. categoryId, videoUrl and title can be both set and read.
 */
package com.ralrerel.naagin.model;

/**
 * One video of a category; videoUrl is a YouTube watch URL.
 */
public class Video {
    private int id;
    private int categoryId;
    private String videoUrl;
    private String title;
    private String createdAt;
    private String updatedAt;

    public void setId(int id) {
        this.id = id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
