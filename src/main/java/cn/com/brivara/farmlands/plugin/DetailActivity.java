/*
 * Shows the details of one installed plugin named by the "plugin_id" intent extra. It shows the
 * plugin's package name, whether it is standalone, its install path, description and version, and
 * lists the plugin's activity names in a DetailAdapter. Tapping a row's button starts that
 * activity by class name. The back button closes the screen.
 */
package cn.com.brivara.farmlands.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.brivara.farmlands.R;

import com.limpoxe.fairy.content.PluginDescriptor;
import com.limpoxe.fairy.manager.PluginManagerHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DetailActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // A missing extra shows a toast and returns early; the activity stays open with its layout
        // empty.
        String pluginId = getIntent().getStringExtra("plugin_id");
        if (pluginId == null) {
            Toast.makeText(this, "缺少plugin_id参数", Toast.LENGTH_LONG).show();
            return;
        }
        // For an id that does not match an installed plugin, the lookup result is null and the
        // views are not filled in.
        PluginDescriptor plugin = PluginManagerHelper.getPluginDescriptorByPluginId(pluginId);
        if (plugin != null) {
            initView(plugin);
        }
    }

    public void initView(PluginDescriptor plugin) {
        RecyclerView recyclerView = findViewById(R.id.rv_activitys);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        TextView tvDescription = findViewById(R.id.plugin_description);
        TextView tvPluginId = findViewById(R.id.plugin_id);
        TextView tvstandalone = findViewById(R.id.isstandalone);
        TextView tvInstalledPath = findViewById(R.id.plugin_installedPath);
        TextView tvPluginVersion = findViewById(R.id.plugin_version);
        tvPluginId.setText("插件Id：" + plugin.getPackageName());
        tvstandalone.setText("独立插件：" + (plugin.isStandalone() ? "是" : "否"));
        tvInstalledPath.setText("插件安装路径：" + plugin.getInstalledPath());
        tvDescription.setText("插件描述：" + plugin.getDescription());
        tvPluginVersion.setText("插件版本：" + plugin.getVersion());
        // The keys of the plugin's activity map are its activity class names, and the list follows
        // that map's iteration order.
        Iterator<String> it = plugin.getActivitys().keySet().iterator();
        List<String> list = new ArrayList<>();
        while (it.hasNext()) {
            list.add(it.next());
        }
        DetailAdapter adapter = new DetailAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setList(list);
        adapter.setClickLinister(new DetailAdapter.onItemClickLinister() {
            @Override
            public void onItemClick(String name) {
                Log.d("=======>", "name=" + name);
                Intent intent = new Intent();
                // Only a class name is given, so the activity is resolved in this app's package
                // context.
                intent.setClassName(DetailActivity.this, name);
                startActivity(intent);
            }
        });

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailActivity.this.finish();
            }
        });
    }
}
