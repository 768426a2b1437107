/*
 * Opens SpareChannelActivity for a tapped banner and passes that banner's URL from
 * fragment.bannerUrls under the extra key extra_banner_url.
 */
package app.gas.presenter;

import android.content.Intent;

import com.obriria.app.main.HomeFragment;
import com.obriria.app.main.SpareChannelActivity;

import com.youth.banner.listener.OnBannerListener;

public class BannerClickListener implements OnBannerListener {
    public final HomeFragment fragment;

    public BannerClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnBannerClick(int position) {
        // The loop acts only on the index equal to position, so a position outside bannerUrls
        // starts nothing instead of throwing.
        for (int i = 0; i < fragment.bannerUrls.size(); i++) {
            if (i == position) {
                String url = fragment.bannerUrls.get(i);
                Intent intent = new Intent(fragment.getActivity(), SpareChannelActivity.class);
                intent.putExtra("extra_banner_url", url);
                fragment.startActivity(intent);
            }
        }
    }
}
