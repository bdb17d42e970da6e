/*
 * Forwards the whole scanner lifecycle to a CaptureManager. onCreate reads the scan options from
 * the launching intent and any saved state, then starts decoding. Each later callback passes
 * straight to the manager after the super call. capture must exist before any of those callbacks
 * run, because they use it without a null check.
 */
package cn.com.brivara.farmlands.utils;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import cn.com.brivara.farmlands.databinding.ActivityCustomCaptureBinding;

import com.journeyapps.barcodescanner.CaptureManager;

/**
 * QR scan screen opened by IntentIntegrator (WebLoadActivityExt.startScan). A CaptureManager drives
 * the DecoratedBarcodeView and returns the standard ZXing result to the caller.
 */
public class CustomCaptureActivity extends AppCompatActivity {

    private ActivityCustomCaptureBinding binding;
    private CaptureManager capture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCustomCaptureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // dbvCustom is the view the manager drives. It must be inflated before
        // initializeFromIntent.
        capture = new CaptureManager(this, binding.dbvCustom);
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        // Starts the scan. The manager hands the decoded result back to the caller.
        capture.decode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the manager keep its state across recreation. The manager gets it back through the
        // savedInstanceState passed to initializeFromIntent.
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the manager can react to the camera permission answer it asked for.
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view sees each key first, such as the volume keys it uses for the torch.
        // Keys it does not handle fall back to the default.
        return binding.dbvCustom.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
