/*
 * Keeps the guide screen's three indicator images in step with the ViewPager. On each page change,
 * the indicator matching the new page shows the on image and the other two show the off image.
 */
package com.obriria.app.guide;

import androidx.viewpager.widget.ViewPager;

import com.obriria.app.R;
import com.obriria.app.splash.GuideActivity;

/**
 * Marks the indicator of the page shown.
 */
public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

    public final GuideActivity activity;

    public GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Positions 0, 1 and 2 map to indicator1, indicator2 and indicator3. A page at position 3
        // would turn all three off.
        activity.indicator1.setImageResource(position == 0 ? R.drawable.guide_indicator_on : R.drawable.guide_indicator_off);
        activity.indicator2.setImageResource(position == 1 ? R.drawable.guide_indicator_on : R.drawable.guide_indicator_off);
        activity.indicator3.setImageResource(position == 2 ? R.drawable.guide_indicator_on : R.drawable.guide_indicator_off);
    }

    /**
     * The indicators need neither scroll progress nor scroll state, so both of these stay empty.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
