/*
 * Sets the rebate-order title and an up arrow that closes the screen; it sets no content view.
 */
package com.obriria.app.user;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.obriria.app.R;

/**
 * @class describe 返利订单
 */
public class RebateOrderActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.user_title_rebate_order);
        // The action bar must exist here, because getSupportActionBar is called without a null
        // check.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
