/*
 * Displays the service contact phone and service hours from an AgentDataBean passed in the intent
 * extra "extra_about_full_oil", under a toolbar whose navigation goes back. The agreement text
 * opens ProtocolActivity, and both the phone number and the service text open the dialer with that
 * contact phone. ButterKnife binds the views in onCreate and they are unbound in onDestroy.
 */
package com.obriria.app.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obriria.app.R;
import app.bean.AgentDataBean;
import app.shell.util.ActivityUiHelper;

public class AboutFullOilActivity extends AppCompatActivity
		implements View.OnClickListener {

	@BindView(R.id.toolbar)
	public Toolbar mToolbar;
	@BindView(R.id.tv_phone_number)
	public TextView mTvPhoneNumber;
	@BindView(R.id.tv_waiter_time)
	public TextView mTvWaiterTime;
	@BindView(R.id.tv_waiter)
	public TextView mTvWaiter;
	@BindView(R.id.tvAgreement)
	public TextView mTvAgreement;
	public Unbinder unbinder;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		ActivityUiHelper.setTransparentStatusBar(this);
		// Binding has to come before setSupportActionBar and the listener calls below, since the
		// annotated fields stay null until then.
		unbinder = ButterKnife.bind(this);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		ActivityUiHelper.addToolbarTitleRes(this, mToolbar, R.string.about_full_oil);
		mToolbar.setNavigationOnClickListener(v -> onBackPressed());

		mTvAgreement.setOnClickListener(this);
		mTvPhoneNumber.setOnClickListener(this);
		mTvWaiter.setOnClickListener(this);

		// Null when the extra is absent; the two texts then keep their layout values and taps on
		// the phone or service text do nothing.
		aboutInfo = (AgentDataBean) getIntent().getSerializableExtra("extra_about_full_oil");
		if (aboutInfo != null) {
			mTvPhoneNumber.setText(aboutInfo.getContact_phone());
			mTvWaiterTime.setText(aboutInfo.getService_time());
		}
	}

	public AgentDataBean aboutInfo;

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.tvAgreement) {
			Intent intent = new Intent(this, ProtocolActivity.class);
			startActivity(intent);
		} else if (view.getId() == R.id.tv_phone_number || view.getId() == R.id.tv_waiter) {
			if (aboutInfo == null) {
				return;
			}
			String phone = aboutInfo.getContact_phone();
			// ACTION_DIAL only opens the dialer with the number filled in; the user still places
			// the call.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
			startActivity(intent);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unbinder.unbind();
	}
}
