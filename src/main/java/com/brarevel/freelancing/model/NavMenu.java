/*
 * Plain mutable holder for one drawer row, filled through setters and read through getters, with
 * no checks on any value.
 */
package com.brarevel.freelancing.model;

/**
 * One row of the navigation drawer: its id (the row's position), icon drawable and title.
 */
public class NavMenu {
    private int id;
    /**
     * A drawable resource id, not an image.
     */
    private int icon;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
