/*
 * Displays an image passed in as a byte array. When the save button is tapped, saveImage writes
 * those same bytes to a temporary cache file, and saveImg hands that file to the media store and
 * the media scanner.
 */
package cn.com.brivara.farmlands.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.brivara.farmlands.databinding.SaveimgActivityBinding;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import timber.log.Timber;

public class SaveImageActivity  extends AppCompatActivity {

    private SaveimgActivityBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= SaveimgActivityBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // The launching intent is expected to carry the raw image bytes under the "img" extra;
        // decodeByteArray reads the whole array from offset 0.
        byte[] imageBytes=getIntent().getByteArrayExtra("img");
        Bitmap bitmap=BitmapFactory.decodeByteArray(imageBytes,0,imageBytes.length);
        binding.ivImg.setImageBitmap(bitmap);
        binding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // saveImage answers null when the temp file can't be written, and then
                    // nothing is saved.
                    File saved = saveImage(SaveImageActivity.this,imageBytes);
                    if (saved != null) {
                        saveImg(saved);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public File saveImage( Context context, byte[] buffer) throws IOException {
        // With a null suffix, createTempFile uses ".tmp" and puts a generated unique part after
        // the "image" prefix, in the app's cache directory.
        File tempFile = File.createTempFile("image",null,context.getCacheDir());
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(tempFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        // Closing bos in the finally block flushes its buffer and closes fos underneath it, both
        // on success and on failure.
        BufferedOutputStream bos = new BufferedOutputStream(fos);
        try {
            bos.write(buffer);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return tempFile;
    }

    private void saveImg(File file){
        // The name is the "shy_" prefix, the current time in milliseconds and ".jpg"; the same
        // string is passed to insertImage as the title.
        String name = "shy_" + System.currentTimeMillis() + ".jpg";
        File out=new File(file,name);
        try{
            FileOutputStream outputStream=new FileOutputStream(out);
            outputStream.flush();
            outputStream.close();
        }catch (Exception e){
            Timber.tag("111").e(e.getMessage());
            e.printStackTrace();
        }

        // insertImage reads the picture from this path, which is the temp file written by
        // saveImage.
        String filePath=file.getAbsolutePath();

        try {
            //保存图片
            MediaStore.Images.Media.insertImage(getContentResolver(), filePath, name, null);
        } catch (FileNotFoundException e) {
            Log.e("333",e.getMessage());
            e.printStackTrace();
        }
        //通知图库更新
        Intent scannerIntent=new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scannerIntent.setData(Uri.fromFile(file));
        sendBroadcast(scannerIntent);
    }
}
