/*
 * Lets a caller choose single or multi-shot through startMe, collects saved shots in paths as the
 * user presses take, and returns them when the user saves. paths is the only state that takePhoto
 * and save share. save ends the screen only after at least one shot has been written.
 */
package cn.com.brivara.farmlands.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.brivara.farmlands.databinding.ActivityCamreXLayoutBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Photo screen. The take button writes the PreviewView's current frame as a JPEG under the app's
 * external Pictures folder; a single shot is replaced by the next one, while multi-shot keeps every
 * shot. Save (or done) returns RESULT_OK with the absolute paths of the shots, oldest first, in the
 * String[] extra {@link #EXTRA_PATHS}; cancel or back returns RESULT_CANCELED.
 */
public class CameraXActivity extends AppCompatActivity {

    /**
     * Public so the caller can read the array from the returned Intent with getStringArrayExtra.
     */
    public static final String EXTRA_PATHS = "paths";
    private static final String EXTRA_MULTI_SHOT = "multiShot";

    private ActivityCamreXLayoutBinding binding;
    private boolean multiShot;
    private final List<String> paths = new ArrayList<>();

    /**
     * Single-shot shortcut.
     */
    public static void startMe(Activity activity, int requestCode) {
        startMe(activity, requestCode, false);
    }

    public static void startMe(Activity activity, int requestCode, boolean multiShot) {
        Intent intent = new Intent(activity, CameraXActivity.class);
        intent.putExtra(EXTRA_MULTI_SHOT, multiShot);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCamreXLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Falls back to single shot when the extra is absent, as when the activity is started
        // without startMe.
        multiShot = getIntent().getBooleanExtra(EXTRA_MULTI_SHOT, false);

        binding.ivTakePhotoButton.setOnClickListener(v -> takePhoto());
        binding.ivSaveButton.setOnClickListener(v -> save());
        binding.tvDone.setOnClickListener(v -> save());
        binding.ivCancelSaveButton.setOnClickListener(v -> cancel());
        binding.llBack.setOnClickListener(v -> cancel());
    }

    private void takePhoto() {
        // The paths.size() suffix keeps file names apart when two shots fall in the same
        // millisecond.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "IMG_" + System.currentTimeMillis() + "_" + paths.size() + ".jpg");
        Bitmap frame = binding.previewView.getBitmap();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A null frame and a failed compress both take the IOException path, so the user sees
            // one toast and paths stays unchanged.
            if (frame == null || !frame.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("no preview frame");
            }
        } catch (IOException e) {
            Toast.makeText(this, "拍照失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Clearing only after a successful write means a failed retake keeps the earlier single
        // shot.
        if (!multiShot) {
            paths.clear();
        }
        paths.add(file.getAbsolutePath());
        // The preview is decoded from the saved file rather than from frame, so it shows exactly
        // what was written at quality 90.
        binding.ivTakePhotoPreview.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
        binding.llConfirmLayout.setVisibility(View.VISIBLE);
    }

    private void save() {
        // With no shot yet, no result is set and the screen stays open.
        if (paths.isEmpty()) {
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_PATHS, paths.toArray(new String[0])));
        finish();
    }

    /**
     * The cancel button and the back layout both end here. The system back key is not overridden
     * and also yields RESULT_CANCELED, the default result.
     */
    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
