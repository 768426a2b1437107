/*
 * Hosts the three main tabs (stations, recharge, account) in a ViewPager driven by a row of tab
 * labels. The home fragment gets a GasPresenter attached before it enters the page array, so it is
 * wired by the time the pager shows it. Taps move the pager, and page changes update which label
 * is selected, so swipes and taps both end at the same state.
 */
package com.obriria.app.main;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obriria.app.R;
import com.obriria.app.recharge.RechargeFragment;
import com.obriria.app.user.UserFragment;

import app.gas.presenter.GasPresenter;

/**
 * The main screen: the stations, recharge and account tabs.
 */
public class MainActivity extends AppCompatActivity {

    public ViewPager mViewPager;
    public TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        HomeFragment homeFragment = new HomeFragment();
        new GasPresenter(this).attachView(homeFragment);
        Fragment[] pages = {homeFragment, new RechargeFragment(), new UserFragment()};

        mViewPager = findViewById(R.id.view_pager);
        // A limit of 3 reaches every page from any position, so all three pages stay attached and
        // switching tabs doesn't rebuild them.
        mViewPager.setOffscreenPageLimit(pages.length);
        // The tabs read setUserVisibleHint, so the pager delivers it.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Returns the instance built in onCreate for positions 0 to 2, so the home
                // fragment shown is the one the presenter was attached to.
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        tabs = new TextView[]{findViewById(R.id.tab_home), findViewById(R.id.tab_recharge), findViewById(R.id.tab_user)};
        for (int i = 0; i < tabs.length; i++) {
            // A per-iteration copy, because the lambda needs an effectively final value; tab i
            // always opens page i.
            int page = i;
            tabs[i].setOnClickListener(v -> mViewPager.setCurrentItem(page));
        }
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Exactly one label ends up selected, for swipes as well as for taps, since
                // setCurrentItem also reports through this listener.
                for (int i = 0; i < tabs.length; i++) {
                    tabs[i].setSelected(i == position);
                }
            }
        });
        // The listener only reports changes, so the starting page 0 is marked by hand.
        tabs[0].setSelected(true);
    }
}
