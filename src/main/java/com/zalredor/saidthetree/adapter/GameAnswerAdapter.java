/*
 * Lists the answer options of a game question, one row per option. Each bind reads the answer at
 * the position from b and shows its options text. A tap anywhere on the row container reports the
 * position, the answer and code 2001 through d(), but only when d() returns non-null.
 */
package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.GameQuestionAnswerResult;

public class GameAnswerAdapter extends cn.droidlover.xdroidmvp.a.a_2<GameQuestionAnswerResult.RowsBean.QuestionsBean.AnswersBean,
		GameAnswerAdapter.ViewHolder> {

	public GameAnswerAdapter(Context context) {
		super(context);
	}

	@Override
	public int a() {
		return R.layout.game_answer_list;
	}

	@Override
	public ViewHolder a(View view) {
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		// The listener captures this answer and position, and the next bind of the holder replaces
		// it.
		final GameQuestionAnswerResult.RowsBean.QuestionsBean.AnswersBean answer = b.get(position);

		holder.tvAnswer.setText(answer.getOptions());
		holder.relAnswer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (d() != null) {
					d().a(position, answer, 2001, holder);
				}
			}
		});
	}

	public static class ViewHolder extends RecyclerView.ViewHolder  {

		@BindView(R.id.rel_answer)
		RelativeLayout relAnswer;
		@BindView(R.id.tv_answer)
		public TextView tvAnswer;

		/**
		 * The constructor is private, so only this adapter's a(View) creates holders.
		 */
		private ViewHolder(View itemView) {
			super(itemView);
			cn.droidlover.xdroidmvp.e.b_2.a(this, itemView);
		}

	}
}
