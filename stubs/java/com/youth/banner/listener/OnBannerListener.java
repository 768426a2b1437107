/* Stand-in for the banner library (youth banner 1.4 API): the stand-in page-click callback. */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
