/*
 * Lists administrative areas fetched from the server, lets the user filter them by name, and
 * fetches and unpacks offline map packages for them. onCreate wires the views and adapter, then
 * getAreaList fills the shared list that both the adapter and searchResetData read. Tapping a
 * row's download icon unzips the package if its zip already sits under App.MAP_DOWN_URL; otherwise
 * it asks for storage permission and calls down, whose success callback in turn calls unZip. unZip
 * extracts on a background thread, and overZip goes back to the UI thread to refresh the rows and
 * close the progress dialog that down or unZip opened.
 */
package cn.com.brivara.farmlands.ui;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.brivara.farmlands.R;
import cn.com.brivara.farmlands.bean.AreaBean;
import cn.com.brivara.farmlands.bean.TaskDetailBean;
import cn.com.brivara.farmlands.okhttp.DownloadCallBack;
import cn.com.brivara.farmlands.okhttp.ICallBack;
import cn.com.brivara.farmlands.okhttp.Okhttp;
import cn.com.brivara.farmlands.okhttp.ResultEnum;
import cn.com.brivara.farmlands.okhttp.URLContent;
import cn.com.brivara.farmlands.utils.FileUtils;
import cn.com.brivara.farmlands.utils.ZipUtils;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.tsy.sdk.myokhttp.util.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddressListActivity extends BaseActivity {
    private FrameLayout back_iv;//标题左按钮
    private TextView textView;//标题文本

    private EditText addressEdit;
    private ImageView iv_search;
    private RecyclerView address_rv;

    private AdressListAdapter adressListAdapter;
    /**
     * Every area returned by the server, sorted by id; the adapter shows this list object directly
     * until a search runs.
     */
    private List<AreaBean> list = new ArrayList<>();
    /**
     * Search results, reused on every search: it is cleared and refilled rather than replaced, and
     * the adapter is given this same object each time.
     */
    private List<AreaBean> resultList = new ArrayList<>();

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Logs the first 30 entries of list whenever a message reaches this handler.
            LogUtils.e("aaaa", list.subList(0, 30).toString());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        // A white status bar plus the light-status-bar flag makes the system draw status icons
        // dark, so they stay visible on white.
        getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        addressEdit = findViewById(R.id.addressEdit);
        iv_search = findViewById(R.id.iv_search);
        address_rv = findViewById(R.id.address_rv);
        back_iv = findViewById(R.id.back_iv);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressListActivity.this.finish();
            }
        });
        textView = findViewById(R.id.title_tv);
        textView.setText("地图下载");

        address_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adressListAdapter = new AdressListAdapter(this);
        address_rv.setAdapter(adressListAdapter);
        adressListAdapter.setOnItemClickListener(new AdressListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, AreaBean bean) {
                // This is the same path down writes to, so a package fetched earlier is unzipped
                // without downloading it again; for example, code 1101 gives MAP_DOWN_URL +
                // "/1101.zip".
                String path = App.MAP_DOWN_URL + "/" + bean.code + ".zip";
                File file = new File(path);
                if (file.exists()) {
                    unZip(path);
                } else {
                    // Storage write permission is requested before the zip is written.
                    XXPermissions.with(AddressListActivity.this)
                            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // If only some permissions are granted, the download does not
                                    // start.
                                    if (!all) {
                                        return;
                                    }
                                    down(bean.code);
                                }

                            });
                }


            }
        });
        // Runs after the adapter is attached, so the success callback has an adapter to hand the
        // loaded list to.
        getAreaList();

        addressEdit.setOnEditorActionListener(new EditText.OnEditorActionListener() {


            public boolean onEditorAction(
                    TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action runs a filter; any other action returns false,
                // so default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(addressEdit.getWindowToken(), 0);
                    searchResetData(addressEdit.getText().toString());
                    handled = true;
                }
                return handled;
            }
        });
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchResetData(addressEdit.getText().toString());
            }
        });
    }

    /**
     * Rebuilds resultList from list. An empty keyword restores every area; otherwise an area is
     * kept only if its name contains the keyword as a case-sensitive substring and its levels is
     * exactly "3", the level at which the adapter shows a download icon. For example, with "东", an
     * area named "东城区" at level "3" is kept, while a level "2" area whose name contains "东" is
     * dropped.
     */
    private void searchResetData(String keyword) {
        resultList.clear();
        if (TextUtils.isEmpty(keyword)) {
            resultList.addAll(list);
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).name.indexOf(keyword) >= 0 && list.get(i).levels.equals("3")) {
                    resultList.add(list.get(i));
                }
            }
        }
        adressListAdapter.setList(resultList);
    }

    /**
     * Opens the progress dialog, downloads DOWN_URL + code + ".zip" to the local path that
     * onItemClick checks, and on success calls unZip, which replaces the dialog's message and
     * keeps it open.
     */
    private void down(String code) {
        showProgressDialog("下载中 请稍后");

        String downApi = URLContent.DOWN_URL + code + ".zip";
        String path = App.MAP_DOWN_URL + "/" + code + ".zip";
        LogUtils.e("aaaa", downApi);
        Okhttp.getInstance().requestDownloadFile(downApi, path, new DownloadCallBack() {
            @Override
            public void onSuccess(Object result) {
                try {
                    Toast.makeText(AddressListActivity.this, "下载成功 开始解压 请稍后", Toast.LENGTH_SHORT).show();
                    // The dialog is not dismissed here; unZip reuses it, and overZip closes it
                    // after extraction.
                    unZip(App.MAP_DOWN_URL + "/" + code + ".zip");
                } catch (Exception e) {

                }

            }

            @Override
            public void onProgress(long progress, long totalBytes) {
                LogUtils.e("aaaa", progress + "    :totalBytes " + totalBytes);
                // Shows progress as downloaded/total, in whatever units FileUtils.bytes2kb
                // returns, inside the dialog that is already open.
                String text = FileUtils.bytes2kb(progress) + "/" + FileUtils.bytes2kb(totalBytes);
                getDialog().setMessage(text);
            }

            @Override
            public void onFail(ResultEnum resultEnum, int requestCode, String errMsg, Object extraData) {
                try {
                    // On failure, the server's error text is shown and the dialog is closed,
                    // because no unZip will follow to close it.
                    Toast.makeText(AddressListActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                    dismissProgressDialog();
                } catch (Exception e) {

                }

            }
        });
    }

    /**
     * Extraction runs on a new thread so that large archives do not block the UI thread; both
     * listener outcomes end in overZip, which posts back to the UI thread.
     */
    private void unZip(String zipFile) {
        showProgressDialog("已下载,正在解压,请稍后。。。");
        new Thread(new Runnable() {
            @Override
            public void run() {

                // mkdir creates only the last folder, so the map folder is created only if
                // MAP_BASE_URL already exists.
                File file = new File(App.MAP_MAP_URL);
                if (!file.exists()) {
                    file.mkdir();
                }
                ZipUtils.uncompressZip(new File(zipFile), App.MAP_MAP_URL, new ZipUtils.OnZipListener() {
                    @Override
                    public void onSuccess() {
                        overZip(true);
                    }

                    @Override
                    public void onFail() {
                        overZip(false);
                    }
                });

            }
        }).start();

    }

    /**
     * Posts to the UI thread because it touches the adapter, a toast and the dialog; the adapter
     * refresh redraws the rows after extraction.
     */
    private void overZip(boolean success) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adressListAdapter.notifyDataSetChanged();
                Toast.makeText(AddressListActivity.this, success ? "解压成功" : "解压失败", Toast.LENGTH_SHORT).show();
                dismissProgressDialog();
            }
        });

    }

    /**
     * Fetches the area array from AREA_URL with no parameters, turns each JSON object into an
     * AreaBean, sorts the list by id and hands it to the adapter. A missing key or a body that is
     * not an array is logged, and then the new data is never passed to setList.
     */
    private void getAreaList() {
        showProgressDialog();
        HashMap<String, Object> params = new HashMap<String, Object>();

        LogUtils.e("aaaa", URLContent.AREA_URL.toString());
        Okhttp.getInstance().requestGet(URLContent.AREA_URL, TaskDetailBean.class, params, new ICallBack() {

            @Override
            public void onSuccess(Object result) {
                // The dialog closes before parsing, so it closes even when parsing fails.
                dismissProgressDialog();
                try {
                    // The list is cleared before parsing so that a reload does not duplicate
                    // areas.
                    list.clear();
                    String jsonData = result.toString();
                    JSONArray jsonArray = new JSONArray(jsonData);
                    int len = jsonArray.length();
                    for (int index = 0; index < len; index++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(index);
                        AreaBean bean = new AreaBean();
                        bean.id = jsonObject.getLong("id");
                        bean.parent_id = jsonObject.getString("parent_id");
                        bean.name = jsonObject.getString("name");
                        bean.code = jsonObject.getString("code");
                        bean.levels = jsonObject.getString("levels");
                        bean.full_name = jsonObject.getString("full_name");

                        list.add(bean);
                    }
                    // Sorted by id in ascending order, so the order shown does not depend on the
                    // order the server sends.
                    list.sort((o1, o2) -> o1.id.compareTo(o2.id));
                    adressListAdapter.setList(list);
                } catch (Exception e) {
                    LogUtils.e("aaaa", e.toString());
                }

            }

            @Override
            public void onFail(ResultEnum resultEnum, int requestCode, String errMsg, Object extraData) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Reads the bundled raw area resource into memory in 512-byte chunks and parses it as a JSON
     * array; it returns null if reading or parsing fails. os.toString() decodes the bytes with the
     * platform's default charset.
     */
    private JSONArray getProvinceJson(Context context) {
        try {
            InputStream is = context.getResources().openRawResource(R.raw.area);
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] buf = new byte[512];
            int len = 0;
            while ((len = is.read(buf)) != -1) {
                os.write(buf, 0, len);
            }
            os.close();
            is.close();
            return new JSONArray(os.toString());
        } catch (Exception e) {
            return null;
        }
    }

}
