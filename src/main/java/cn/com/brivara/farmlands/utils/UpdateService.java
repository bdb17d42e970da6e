/*
 * Downloads an APK from a URL into an update folder on external storage, then launches the system
 * installer on it. The constructor starts the download at once. downLoadFile streams the response
 * on a new thread, and that thread then calls openFile, which uses a content URI on Android 7.0
 * and later and a file URI before that.
 */
package cn.com.brivara.farmlands.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class UpdateService {
    private Context mContext;

    public UpdateService(Context context, String loadUrl) {
        // The context is kept because openFile later needs it on the download thread to resolve
        // the provider and start the installer.
        this.mContext = context;
        downLoadFile(loadUrl);
    }

    protected void downLoadFile(final String urlString) {
        final File updateDir = new File(Environment.getExternalStorageDirectory(), "update");
        if (!updateDir.exists()) {
            updateDir.mkdir();
        }
        final File ApkFile = new File(updateDir, "gengdiyongtu.apk");

        // Exceptions are only printed, so a bad URL or a failed read ends the thread before
        // openFile is reached.
        Thread t = new Thread(() -> {
            URL url = null;
            try {
                url = new URL(urlString);
                try {
                    HttpURLConnection con =
                            (HttpURLConnection) (url.openConnection());
                    try (InputStream is = con.getInputStream();
                         FileOutputStream fileout = new FileOutputStream(ApkFile)) {
                        byte[] buffer = new byte[256];
                        int ByteRead = 0;
                        con.connect();
                        // Any status below 400 counts as success, and the body is copied 256 bytes
                        // at a time; a status of 400 or more leaves the just-opened file empty.
                        if (con.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST) {
                            while ((is != null) && ((ByteRead = is.read(buffer)) > 0)) {
                                fileout.write(buffer, 0, ByteRead);
                            }
                        } else {
                            Toast.makeText(mContext,"连接超时",Toast.LENGTH_SHORT).show();
                        }
                    } finally {
                        con.disconnect();
                    }
                    // Only a download that completed opens the installer.
                    openFile(ApkFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        });
        t.start();

    }

    private void openFile(File tempFile) {
        Log.e("OpenFile", tempFile.getName());

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android 7.0 a file URI can't be passed to another app, so a FileProvider authority
        // is chosen by package name; if neither name matches, the data URI stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = null;
            if (mContext.getPackageName().equals("cn.com.brivara.farmland")) {
                contentUri = FileProvider.getUriForFile(
                        mContext, "cn.com.brivara.farmland.fileProvider", tempFile);
            } else if (mContext.getPackageName().equals("cn.com.brivara.farmlands")) {
                contentUri = FileProvider.getUriForFile(
                        mContext, "cn.com.brivara.farmlands.fileProvider", tempFile);
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(tempFile), "application/vnd.android.package-archive");
        }
        mContext.startActivity(intent);
    }

}
