/*
 * Builds the home list header by inflating its layout into itself and keeping references to the
 * banner, the marquee and five top-bar labels. The owning screen fills the banner images and the
 * label texts through the setters. All five label clicks go to one OnTopClickListener, which has
 * to tell the labels apart by the View it receives. Banner images load through GlideImageLoader.
 */
package com.obriria.app.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obriria.app.R;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import app.util.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Header of the home station list: the banner, the marquee and the top bar of five filter labels
 * (region, gas type, grade, radius, sort order).
 */
public class HomeTopLayout extends LinearLayout {

    public Banner banner;
    public UPMarqueeView marqueeView;
    /**
     * Starts empty, and nothing in this class fills it.
     */
    public List<View> marqueeViews = new ArrayList<>();
    public TextView addressSelectTv;
    public TextView selectOilTv;
    public TextView selectTotalOilTv;
    public TextView selectSortTv;
    public TextView selectSortTypeTv;

    public HomeTopLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // With attachToRoot set to true, the inflated views become children of this layout, so the
        // findViewById calls below can only find them after this line.
        LayoutInflater.from(context).inflate(R.layout.layout_home_top, this, true);
        banner = findViewById(R.id.home_banner);
        marqueeView = findViewById(R.id.home_marquee);
        addressSelectTv = findViewById(R.id.id_address_select_tv);
        selectOilTv = findViewById(R.id.id_select_oil_tv);
        selectTotalOilTv = findViewById(R.id.id_select_total_oil_tv);
        selectSortTv = findViewById(R.id.id_select_sort_tv);
        selectSortTypeTv = findViewById(R.id.id_select_sort_type_tv);
        // The loader is set once here, so that every image passed to setBannerImages is loaded
        // through it.
        banner.setImageLoader(new GlideImageLoader());
    }

    public void setBannerImages(List<String> images) {
        banner.setImages(images);
    }

    /**
     * The fuel-grade label.
     */
    public void setGradeLabel(String text) {
        selectTotalOilTv.setText(text);
    }

    /**
     * The sort-order label.
     */
    public void setSortLabel(String text) {
        selectSortTypeTv.setText(text);
    }

    /**
     * The radius label.
     */
    public void setRadiusLabel(String text) {
        // The radius goes into selectSortTv, while setSortLabel writes selectSortTypeTv. Keep the
        // two setters apart when changing the layout.
        selectSortTv.setText(text);
    }

    public void setOnGasSortClickListener(OnTopClickListener listener) {
        // All five labels share one method reference, so onTopClick must switch on v.getId() or
        // compare v with the public label fields.
        addressSelectTv.setOnClickListener(listener::onTopClick);
        selectOilTv.setOnClickListener(listener::onTopClick);
        selectTotalOilTv.setOnClickListener(listener::onTopClick);
        selectSortTv.setOnClickListener(listener::onTopClick);
        selectSortTypeTv.setOnClickListener(listener::onTopClick);
    }

    public void setBannerOnClickListener(OnBannerListener listener) {
        banner.setOnBannerListener(listener);
    }

    /**
     * With a single method, a lambda or method reference can serve as the listener.
     */
    public interface OnTopClickListener {
        void onTopClick(View v);
    }
}
