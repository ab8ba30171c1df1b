/*
 * Shows the game task list, one row per task read from b. Each row shows the task text, the coin
 * award and one of three action views chosen by the task status. Only the claim view and the
 * go-complete view have listeners, and each reports the position, the task and its own code
 * through d() when d() is non-null.
 */
package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.GameTaskResult;

/**
 * 任务界面
 */
public class GameTaskAdapter extends cn.droidlover.xdroidmvp.a.a_2<GameTaskResult.RowsBean, GameTaskAdapter.ViewHolder> {

	public GameTaskAdapter(Context context) {
		super(context);
	}

	@Override
	public int a() {
		return R.layout.game_task_list;
	}

	@Override
	public ViewHolder a(View view) {
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		final GameTaskResult.RowsBean task = b.get(position);
		if (position==0){

			// Replaces every "{0}" in the format with the task conditions, so "Answer {0}
			// questions" with conditions "5" becomes "Answer 5 questions".
			String replace = task.getFormat().replace("{0}", task.getConditions());
			holder.tvFormat.setText(replace);
		}else {
			String replace = task.getFormat().replace("{0}", task.getConditions());
			holder.tvFormat.setText(replace);
		}


		// The award is shown with a plus sign, so 10 appears as "+10".
		holder.tvMoney.setText("+" + task.getAwardcoin());
		// Status "0" shows only go-complete, "1" shows only the claim view and "2" shows only the
		// already-claimed image. Any other status leaves the three views as the recycled row last
		// had them.
		if ("0".equals(task.getStatus())) {
			holder.tvGoComplete.setVisibility(View.VISIBLE);
			holder.tvGet.setVisibility(View.GONE);
			holder.ivAlreadyGet.setVisibility(View.GONE);

		} else if ("1".equals(task.getStatus())) {
			holder.tvGet.setVisibility(View.VISIBLE);
			holder.tvGoComplete.setVisibility(View.GONE);
			holder.ivAlreadyGet.setVisibility(View.GONE);
		} else if ("2".equals(task.getStatus())) {
			holder.ivAlreadyGet.setVisibility(View.VISIBLE);
			holder.tvGet.setVisibility(View.GONE);
			holder.tvGoComplete.setVisibility(View.GONE);
		}

		holder.tvGet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (d() != null) {
					// A tap on the claim view sends code 2005.
					d().a(position, task, 2005, holder);
				}
			}
		});

		holder.tvGoComplete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (d() != null) {
					// A tap on the go-complete view sends code 2006. The listener is replaced on
					// every bind, so it always refers to the task from the latest bind.
					d().a(position, task, 2006, holder);
				}
			}
		});


	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tv_format)
		TextView tvFormat;
		@BindView(R.id.iv_money)
		ImageView ivMoney;
		@BindView(R.id.tv_money)
		TextView tvMoney;
		@BindView(R.id.tv_get)
		TextView tvGet;
		@BindView(R.id.tv_go_complete)
		TextView tvGoComplete;
		@BindView(R.id.iv_already_get)
		ImageView ivAlreadyGet;

		/**
		 * A private constructor means only this adapter's a(View) creates these holders.
		 */
		private ViewHolder(View itemView) {
			super(itemView);
			cn.droidlover.xdroidmvp.e.b_2.a(this, itemView);
		}

	}
}
