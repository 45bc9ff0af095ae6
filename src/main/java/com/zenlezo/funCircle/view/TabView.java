/*
 * Builds a vertical layout with a fragment container filling the top and a row of equal-width tabs
 * below, each tab an icon over a label. setTabViewChild must be called after the setters for
 * default position and icon size, because it reads them while building the tabs and then selects
 * the default tab. Selecting a tab, by a click or through checkFragment, recolours every label,
 * swaps each icon between its selected and unselected resource, and shows the chosen fragment
 * while hiding the others. Fragments are added to the container on first selection and afterwards
 * only shown or hidden, so each one keeps its state.
 */
package com.zenlezo.funCircle.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Bottom tab bar hosting one fragment per tab in its own container above the tabs. */
public class TabView extends LinearLayout {

    public interface OnTabChildClickListener {
        void onTabChildClick(int position, ImageView imageView, TextView textView);
    }

    private static final int COLOR_SEL = Color.parseColor("#FF8800");
    private static final int COLOR_UNSEL = Color.GRAY;
    private FrameLayout container;
    private LinearLayout tabRow;
    private List<TabViewChild> childList = new ArrayList<TabViewChild>();
    private List<ImageView> imageViews = new ArrayList<ImageView>();
    private List<TextView> textViews = new ArrayList<TextView>();
    private FragmentManager fragmentManager;
    private OnTabChildClickListener onTabChildClickListener;
    /**
     * Read only inside setTabViewChild, so setting it later does not change the tab that is
     * already selected.
     */
    private int defaultPosition;
    /**
     * The icon size is applied as each tab is created, so changing it after setTabViewChild leaves
     * existing tabs unchanged.
     */
    private int imageViewWidth = LayoutParams.WRAP_CONTENT;
    private int imageViewHeight = LayoutParams.WRAP_CONTENT;

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        container = new FrameLayout(context);
        // The container needs an id because fragment transactions add fragments to it by id.
        container.setId(View.generateViewId());
        // Zero height with weight 1 makes the container take all the height left over by the tab
        // row.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        tabRow = new LinearLayout(context);
        tabRow.setOrientation(HORIZONTAL);
        tabRow.setBackgroundColor(Color.WHITE);
        addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabViewDefaultPosition(int position) {
        defaultPosition = position;
    }

    public void setImageViewWidth(int width) {
        imageViewWidth = width;
    }

    public void setImageViewHeight(int height) {
        imageViewHeight = height;
    }

    public void setOnTabChildClickListener(OnTabChildClickListener l) {
        onTabChildClickListener = l;
    }

    public void setTabViewChild(List<TabViewChild> list, FragmentManager fm) {
        childList = list;
        fragmentManager = fm;
        // Clears the old tabs and view lists, so list indexes match the new children and a
        // repeated call does not append a second row.
        tabRow.removeAllViews();
        imageViews.clear();
        textViews.clear();
        for (int i = 0; i < list.size(); i++) {
            // A final copy of the index for the click listener to capture.
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView imageView = new ImageView(getContext());
            TextView textView = new TextView(getContext());
            textView.setText(list.get(i).getTextViewText());
            textView.setGravity(Gravity.CENTER);
            tab.addView(imageView, new LayoutParams(imageViewWidth, imageViewHeight));
            tab.addView(textView);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkFragment(position);
                    if (onTabChildClickListener != null) {
                        // The listener runs after checkFragment has already set the icon and
                        // colour, so anything it changes on these views overrides them.
                        onTabChildClickListener.onTabChildClick(position, imageViews.get(position), textViews.get(position));
                    }
                }
            });
            imageViews.add(imageView);
            textViews.add(textView);
            // Width 0 with weight 1 gives every tab an equal share of the row.
            tabRow.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        checkFragment(defaultPosition);
    }

    /**
     * Requires setTabViewChild first, since it uses the stored fragment manager and view lists.
     * Example with three tabs and position 1: tab 1's fragment is added, or shown if already
     * added, tabs 0 and 2 are hidden if added, and all three are committed together. A position
     * outside the list leaves every tab unselected and hides every added fragment.
     */
    public void checkFragment(int position) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (int i = 0; i < childList.size(); i++) {
            TabViewChild child = childList.get(i);
            Fragment fragment = child.getmFragment();
            boolean selected = i == position;
            imageViews.get(i).setImageResource(selected ? child.getImageViewSelIcon() : child.getImageViewUnSelIcon());
            textViews.get(i).setTextColor(selected ? COLOR_SEL : COLOR_UNSEL);
            if (selected) {
                if (fragment.isAdded()) {
                    ft.show(fragment);
                } else {
                    ft.add(container.getId(), fragment);
                }
            } else if (fragment.isAdded()) {
                ft.hide(fragment);
            }
        }
        ft.commit();
        // Runs the commit at once, so isAdded is up to date for the next call, and a quick second
        // click does not add the same fragment twice.
        fragmentManager.executePendingTransactions();
    }
}
