/*
 * Shows a three-page introduction in a ViewPager and leaves for the password login screen when a
 * start button is pressed. onCreate inflates the three page layouts once and keeps them in pages,
 * and the inner adapter hands those same view objects to the pager by position. The activity's
 * btn_start and the start button inside the third page both use this activity as their click
 * listener.
 */
package com.obriria.app.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obriria.app.R;
import com.obriria.app.guide.GuidePageChangeListener;
import app.shell.util.ActivityUiHelper;
import com.obriria.app.user.PswLoginActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppCompatActivity implements View.OnClickListener {

	public ImageView indicator1, indicator2, indicator3;
	public Button startButton;
	public ViewPager mViewPager;
	public View page1, page2, page3;
	/**
	 * Pager position i shows the view at index i, so the add order in onCreate sets the page
	 * order.
	 */
	public List<View> pages = new ArrayList<>();

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {

	}

	@Override
	public void onClick(View v) {
		// Clicks are ignored while ActivityUiHelper.isIntervalPassed() returns false.
		if (!ActivityUiHelper.isIntervalPassed()) {
			return;
		}
		switch (v.getId()) {
			case R.id.btn_start:
			case R.id.start:
				//点击后，进入登录页面并关闭自身
				Intent intent = new Intent(GuideActivity.this, PswLoginActivity.class);
				startActivity(intent);
				// Finishing removes the guide from the back stack, so going back from the login
				// screen does not return here.
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		ActivityUiHelper.setTransparentStatusBar(this);

		indicator1 = (ImageView) findViewById(R.id.indicator1);
		indicator2 = (ImageView) findViewById(R.id.indicator2);
		indicator3 = (ImageView) findViewById(R.id.indicator3);
		startButton = (Button) findViewById(R.id.btn_start);
		startButton.setOnClickListener(this);

		mViewPager = (ViewPager) findViewById(R.id.view_pager);
		page1 = View.inflate(this, R.layout.page1, null);
		page2 = View.inflate(this, R.layout.page2, null);
		page3 = View.inflate(this, R.layout.page3, null);
		// The start button lives in page3's own inflated layout, which is not in the activity's
		// hierarchy, so it has to be found through page3.
		page3.findViewById(R.id.start).setOnClickListener(this);
		pages.add(page1);
		pages.add(page2);
		pages.add(page3);

		mViewPager.setAdapter(new GuidePagerAdapter());
		mViewPager.addOnPageChangeListener(new GuidePageChangeListener(this));
	}

	public class GuidePagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are their own keys: instantiateItem returns the page view itself, so a view
			// matches only when it is that object.
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only detaches the view; it stays in pages and is attached again when the pager next
			// asks for that position.
			container.removeView(pages.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(pages.get(position));
			return pages.get(position);
		}
	}
}
