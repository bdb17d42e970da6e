/*
 * Sets its layout, opens WebLoadActivity right away and finishes itself, so it does not stay
 * behind the web screen.
 */
package cn.com.brivara.farmlands.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.brivara.farmlands.R;

public class StartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        Intent intent = new Intent(StartActivity.this, WebLoadActivity.class);
        startActivity(intent);
        finish();
    }
}
