/*
 * Offline-mode menu in which each of four rows opens a screen or closes this one. Map download
 * opens AddressListActivity, task list opens TaskListAct, and doing tasks opens DoTaskWebActivity.
 * Back home finishes the screen, as the title bar's back button does. The screen keeps no state
 * beyond its views.
 */
package cn.com.brivara.farmlands.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.brivara.farmlands.R;

public class OutLineMainAct extends BaseActivity {

    LinearLayout ll_map_down, ll_task_list, ll_do_task, ll_back_home;

    private FrameLayout back_iv;

    private TextView textView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_line_main);
        Window window = getWindow();
        window.setStatusBarColor(getResources().getColor(R.color.white));
        // Dark status-bar icons on the white bar, with content drawn behind it.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        ll_map_down = findViewById(R.id.ll_map_down);
        ll_task_list = findViewById(R.id.ll_task_list);
        ll_do_task = findViewById(R.id.ll_do_task);
        ll_back_home = findViewById(R.id.ll_back_home);

        back_iv = findViewById(R.id.back_iv);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OutLineMainAct.this.finish();
            }
        });

        textView = findViewById(R.id.title_tv);
        textView.setText("离线模式");


        ll_map_down.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                startActivity(new Intent(OutLineMainAct.this, AddressListActivity.class));
            }
        });

        ll_task_list.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                startActivity(new Intent(OutLineMainAct.this, TaskListAct.class));
            }
        });

        ll_do_task.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OutLineMainAct.this, DoTaskWebActivity.class);
                // DoTaskWebActivity loads tdt.html on its own and reads only the id extra, so this
                // extra does not choose the page.
                intent.putExtra("url", "file:///android_asset/webpage/tdt.html");
                startActivity(intent);
            }
        });

        ll_back_home.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Finishing returns to whichever screen started this one, as back_iv does.
                OutLineMainAct.this.finish();
            }
        });
    }
}
