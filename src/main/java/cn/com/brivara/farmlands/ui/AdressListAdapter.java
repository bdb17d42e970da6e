/*
 * Binds a list of AreaBean rows for a RecyclerView, indenting each row according to its levels
 * value and showing a download icon only for areas at level 3 or deeper. setList replaces the
 * whole list and redraws every row, and a null list shows no rows. Taps on the download icon go to
 * the listener set through setOnItemClickListener, while tapping the name of a level 3+ row shows
 * that area's full_name as a toast.
 */
package cn.com.brivara.farmlands.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.brivara.farmlands.R;
import cn.com.brivara.farmlands.bean.AreaBean;

import java.util.List;

public class AdressListAdapter extends RecyclerView.Adapter<AdressListAdapter.ViewHolder> {
	private List<AreaBean> list;
	private Context context;

	/**
	 * Keeps the caller's list object rather than a copy, so the caller's later changes to that
	 * list appear after the next notify.
	 */
	public void setList(List<AreaBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public AdressListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Because the parent is null, the item layout's root layout parameters are not resolved
		// against the RecyclerView.
		View itemView = LayoutInflater.from(context).inflate(R.layout.item_address_list, null);
		return new ViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		AreaBean bean = list.get(position);
		holder.tv_name.setText(bean.name);
		// Both indent views are reset first because holders are recycled and may still carry the
		// visibility of an earlier row.
		holder.view1.setVisibility(View.GONE);
		holder.view2.setVisibility(View.GONE);

		// levels must parse as an integer. For example, "1" gives no indent, "2" shows view1, and
		// "3" or higher shows both indent views plus the download icon.
		int levels = Integer.parseInt(bean.levels);
		holder.iv_down.setVisibility(View.GONE);
		if (levels < 2) {
			holder.view1.setVisibility(View.GONE);
			holder.view2.setVisibility(View.GONE);
		} else if (levels == 2) {
			holder.view1.setVisibility(View.VISIBLE);
			holder.view2.setVisibility(View.GONE);
		} else {
			holder.view1.setVisibility(View.VISIBLE);
			holder.view2.setVisibility(View.VISIBLE);
			holder.iv_down.setVisibility(View.VISIBLE);
		}

		// Listeners are set again on each bind so that they capture this row's position and bean;
		// if no listener is set, the tap does nothing.
		holder.iv_down.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(position, bean);
				}
			}
		});

		holder.tv_name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only rows deeper than level 2 react to a tap on the name.
				if (levels > 2) {
					Toast.makeText(context, bean.full_name, Toast.LENGTH_LONG).show();
				}

			}
		});

	}

	@Override
	public int getItemCount() {
		// Before setList is first called, the list is null and no rows are shown.
		return list == null ? 0 : list.size();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		TextView tv_name;
		ImageView iv_down;
		View view1;
		View view2;

		public ViewHolder(View view) {
			super(view);
			tv_name = view.findViewById(R.id.tv_name);
			iv_down = view.findViewById(R.id.iv_down);
			view1 = view.findViewById(R.id.view1);
			view2 = view.findViewById(R.id.view2);
		}
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.onItemClickListener = listener;
	}

	public interface OnItemClickListener {
		void onItemClick(int position, AreaBean bean);
	}

	/**
	 * Stays null until setOnItemClickListener is called, which is why onBindViewHolder checks it
	 * before each use.
	 */
	OnItemClickListener onItemClickListener;
}
