/*
 * Shows a tutorial text that the caller passes under the extra_novice_teaching intent key, below a
 * toolbar whose navigation button goes back.
 */
package com.obriria.app.user;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obriria.app.R;
import app.shell.util.ActivityUiHelper;

/**
 * @class describe 新手教学
 */
public class NoviceTeachingActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.tv_content)
    public TextView mTvContent;
    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novice_teaching);
        // Binds after setContentView, so the toolbar and text view exist before they are used
        // below.
        unbinder = ButterKnife.bind(this);
        ActivityUiHelper.setTransparentStatusBar(this);
        setSupportActionBar(mToolbar);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        ActivityUiHelper.addToolbarTitle(this, mToolbar, "");
        // A missing extra gives null, which TextView shows as empty text.
        String content = getIntent().getStringExtra("extra_novice_teaching");
        mTvContent.setText(content);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound views; a second unbind would throw.
        unbinder.unbind();
    }
}
