/*
 * A ViewFlipper that shows the given views one at a time, swapping them with the marquee in and
 * out animations. It switches every flipInterval milliseconds once views are supplied.
 */
package com.obriria.app.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.obriria.app.R;

import java.util.List;

public class UPMarqueeView extends ViewFlipper {

    public Context context;

    public boolean durationEnabled = false;

    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Field initializers run as soon as super(...) returns, so flipInterval is already 2500
        // here although it is declared below.
        setFlipInterval(flipInterval);
        Animation animIn = AnimationUtils.loadAnimation(context, R.anim.marquee_in);
        // durationEnabled is still false here, so both animations keep their resource durations;
        // changing the field later has no effect on them.
        if (durationEnabled) animIn.setDuration(animationDuration);
        setInAnimation(animIn);
        Animation animOut = AnimationUtils.loadAnimation(context, R.anim.marquee_out);
        if (durationEnabled) animOut.setDuration(animationDuration);
        setOutAnimation(animOut);
    }

    public int flipInterval = 2500;

    public int animationDuration = 1000;

    public void setViews(List<View> views) {
        // A null or empty list leaves the current children and flipping as they are.
        if (null == views || views.size() == 0) return;
        // Earlier children are dropped, so each call replaces the whole set.
        removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            addView(views.get(i));
        }
        startFlipping();
    }

}
