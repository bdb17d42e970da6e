/*
 * Plain Activity, not BaseActivity, that only shows the activity_finger layout and keeps no state.
 */
package cn.com.brivara.farmlands.ui;

import android.app.Activity;
import android.os.Bundle;

import cn.com.brivara.farmlands.R;

public class FingerPrintActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finger);
    }
}
