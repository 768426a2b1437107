/*
 * Shows a fixed screen with a toolbar and a phone-number text. Tapping the text opens the phone
 * dialer prefilled with phoneNumber, and the toolbar's navigation icon acts as the back button.
 * Views are bound by ButterKnife in onCreate and released in onDestroy.
 */
package com.obriria.app.customviews;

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

import app.shell.util.ActivityUiHelper;

public class NoCardUpgradeActivity extends AppCompatActivity {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvPhone)
    public TextView mTvPhone;

    public Unbinder unbinder;

    public String phoneNumber="13000000000";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_card_upgrade);
        ActivityUiHelper.setTransparentStatusBar(this);
        // Binding must come after setContentView, so the layout's views exist, and before mToolbar
        // or mTvPhone is used below.
        unbinder = ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        // getSupportActionBar only returns the toolbar after the setSupportActionBar call above;
        // the title is then drawn by addToolbarTitleRes instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActivityUiHelper.addToolbarTitleRes(this, mToolbar, R.string.no_car_upgrade);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        mTvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the dialer and leaves placing the call to the user.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind nulls both view fields; a second unbind would throw.
        unbinder.unbind();
    }
}
