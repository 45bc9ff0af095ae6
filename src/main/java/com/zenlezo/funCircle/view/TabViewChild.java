/*
 * Holds one tab's selected and unselected icon resources, its label and its fragment, which
 * TabView reads when building and selecting tabs.
 */
package com.zenlezo.funCircle.view;

import android.support.v4.app.Fragment;

/** One tab of TabView: selected / unselected icon, label and the fragment it shows. */
public class TabViewChild {
    /**
     * Drawable resource ids, passed by TabView to ImageView.setImageResource.
     */
    private int imageViewSelIcon;
    private int imageViewUnSelIcon;
    private String textViewText;
    /**
     * The same instance is added to the container once, then shown or hidden on later selections.
     */
    private Fragment mFragment;

    public TabViewChild(int imageViewSelIcon, int imageViewUnSelIcon, String textViewText, Fragment mFragment) {
        this.imageViewSelIcon = imageViewSelIcon;
        this.imageViewUnSelIcon = imageViewUnSelIcon;
        this.textViewText = textViewText;
        this.mFragment = mFragment;
    }

    public int getImageViewSelIcon() {
        return imageViewSelIcon;
    }

    public int getImageViewUnSelIcon() {
        return imageViewUnSelIcon;
    }

    public String getTextViewText() {
        return textViewText;
    }

    public Fragment getmFragment() {
        return mFragment;
    }
}
