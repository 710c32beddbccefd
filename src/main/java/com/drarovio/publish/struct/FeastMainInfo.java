package com.drarovio.publish.struct;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * One tile of the feast management menu: the id the menu routes on, title, subtitle and icon.
 */
public class FeastMainInfo {
    private int id;
    private int title;
    private String subtitle;
    private int icon;

    public FeastMainInfo(int id, @StringRes int title, String subtitle, @DrawableRes int icon) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public int getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getIcon() {
        return icon;
    }
}
