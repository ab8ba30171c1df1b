/*
 * Fills a ranking row for each user read from b: nickname, right-answer count, avatar and rank
 * badge. The avatar URL comes from StringUtils.buildTreeTalkUrl and is passed with the view to
 * d_2.a().a together with an e.a_2 option object. Ranks 1 to 3 swap the rank text for a medal
 * background. Every other rank shows as a number on a transparent background.
 */
package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.d.d_2;
import cn.droidlover.xdroidmvp.d.e;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.GameRankResult;
import com.zalredor.saidthetree.utils.StringUtils;

/**
 * 排名界面
 */
public class GameRankAdapter extends cn.droidlover.xdroidmvp.a.a_2<GameRankResult.RowsBean.UserBean, GameRankAdapter.ViewHolder> {

	public GameRankAdapter(Context context) {
		super(context);
	}

	@Override
	public int a() {
		return R.layout.game_rank_list;
	}

	@Override
	public ViewHolder a(View view) {
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		GameRankResult.RowsBean.UserBean userBean = b.get(position);
		holder.tvNickName.setText(userBean.getNickname());
		// Appending "" turns the right-answer count into a string, so setText takes it as text
		// rather than as a resource id.
		holder.tvCoinNum.setText(userBean.getRightnum() + "");
		d_2.a().a(holder.ivAvator,
				StringUtils.buildTreeTalkUrl(userBean.getUserimg()),
				new e.a_2(cn.droidlover.xdroidmvp.a_2.j, cn.droidlover.xdroidmvp.a_2.j,
						new cn.droidlover.xdroidmvp.d.a_2(a)));

		// Ranks may arrive as "1" or "1.0", so both forms are matched for each medal. A value such
		// as "1.5" matches no medal and falls through to the numeric branch.
		if ("1.0".equals(userBean.getUserrank())|| "1".equals(userBean.getUserrank())) {
			holder.tvRank.setBackgroundResource(R.mipmap.g_rank_champion);
			holder.tvRank.setText("");
		} else if ("2.0".equals(userBean.getUserrank())|| "2".equals(userBean.getUserrank())) {
			holder.tvRank.setBackgroundResource(R.mipmap.g_rank_secondplace);
			holder.tvRank.setText("");
		} else if ("3.0".equals(userBean.getUserrank())|| "3".equals(userBean.getUserrank())) {
			holder.tvRank.setBackgroundResource(R.mipmap.g_rank_3rdplace);
			holder.tvRank.setText("");
		} else {
			// Each branch resets both the background and the text, so a recycled row never keeps a
			// previous user's medal or number.
			holder.tvRank.setBackgroundResource(R.color.transparent);
			String userrank = userBean.getUserrank();


			// An empty rank shows "0", without the padding the other numeric branches add.
			if (StringUtils.isEmpty(userrank)){
				holder.tvRank.setText("0");

			}else if (userrank.contains(".")){
				// Drops everything from the first dot, so "12.0" shows as "  12".
				holder.tvRank.setText("  "+userrank.substring(0,userrank.indexOf(".")));

			}else {
				holder.tvRank.setText("  " + userrank);

			}

		}


	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tv_rank)
		TextView tvRank;
		@BindView(R.id.iv_avator)
		ImageView ivAvator;
		@BindView(R.id.tv_nick_name)
		TextView tvNickName;
		@BindView(R.id.tv_coin_num)
		TextView tvCoinNum;

		public ViewHolder(View itemView) {
			super(itemView);
			cn.droidlover.xdroidmvp.e.b_2.a(this, itemView);
		}
	}
}
