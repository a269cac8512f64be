/*
 * Holds one news item of a new-house project as four fields that are stored and returned exactly
 * as given, with no parsing or checks.
 */
package com.ixsara.besthouse.ui.house.entity;

import java.util.List;

/**
 * A news item of a new-house project (the detail's dynamic[]).
 */
public class HouseDynamicEntity {
    private String tile;
    private String time;
    private String content;
    /**
     * Picture addresses for the item. This is null until setImage runs, so a null list and an
     * empty list are both possible.
     */
    private List<String> image;

    public String getTile() {
        return tile;
    }

    public void setTile(String tile) {
        this.tile = tile;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImage() {
        return image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }
}
