/*
 * Lists activity class names in a RecyclerView, showing one row with a label and an open button
 * for each name. The button passes that row's name to the listener set with setClickLinister, and
 * the hosting screen decides what to open.
 */
package cn.com.brivara.farmlands.plugin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.brivara.farmlands.R;

import java.util.List;

public class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.DetailViewHolder> {
    private List<String> list;
    private Context context;
    /**
     * Must be set before any open button is tapped, because the click handler calls it without a
     * null check.
     */
    private onItemClickLinister clickLinister;

    public DetailAdapter(Context context) {
        this.context = context;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        // Keeps the caller's list and redraws all rows.
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with false uses the parent's layout params without attaching the view,
        // which RecyclerView does itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_detail, parent, false);
        return new DetailViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull DetailViewHolder holder, int position) {
        // The name is captured for this row's click handler, so a rebound holder gets a new
        // listener for its new name.
        String name = list.get(position);
        holder.tv_name.setText("Activity路径:" + name);
        holder.btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickLinister.onItemClick(name);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Before setList is called the list is null, and the adapter reports zero rows.
        return list != null ? list.size() : 0;
    }

    class DetailViewHolder extends RecyclerView.ViewHolder {
        Button btnOpen;
        TextView tv_name;

        public DetailViewHolder(@NonNull View itemView) {
            super(itemView);
            btnOpen = itemView.findViewById(R.id.btn_open);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

    public void setClickLinister(onItemClickLinister clickLinister) {
        this.clickLinister = clickLinister;
    }

    public interface onItemClickLinister {
        void onItemClick(String name);
    }
}
