/*
 * Runs one quiz round: a three-step countdown dialog opens the screen while questions are
 * requested, then each question is shown with its answer list, one tap per question is scored and
 * recorded, and after the last question the collected answers are submitted. The callbacks share
 * state through fields: currentQuestionIndex and count decide which question is shown, answerLock
 * blocks taps during the one-second feedback pause, and score, correctCount and questionsBeans
 * build up the results. showQuestions must receive the question data before any answer can be
 * tapped. showResult opens the result dialog, whose retry button resets that state and runs the
 * same start-up sequence again.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import io.reactivex.disposables.Disposable;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.functions.Consumer;

import cn.droidlover.xdroidmvp.a_2;
import cn.droidlover.xdroidmvp.d.c_2;
import cn.droidlover.xdroidmvp.d.d_2;
import cn.droidlover.xdroidmvp.d.e;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.rxbus.RxBus;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.GameAnswerAdapter;
import com.zalredor.saidthetree.event.CountItem;
import com.zalredor.saidthetree.mvp.presenter.ClassicGamePresenter;
import com.zalredor.saidthetree.mvp.model.resultmodel.GameQuestionAnswerResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.GameAnswerSubmit;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.NetworkUtils;
import com.zalredor.saidthetree.utils.RxTimer;
import com.zalredor.saidthetree.utils.SoundPlayer;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.DialogHelper;
import com.zalredor.saidthetree.widget.HealthSignInStarAnimView;
import com.zalredor.saidthetree.widget.RecyclerViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 闯关经典类
 */

public class GameClassicActivity extends XActivity<ClassicGamePresenter> {

    @BindView(R.id.iv_game_bg)
    ImageView ivGameBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_avator)
    ImageView ivAvator;
    @BindView(R.id.tv_current_score)
    TextView tvCurrentScore;
    @BindView(R.id.tv_answer_ok_num)
    TextView tvAnswerOkNum;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.scrollviewid)
    ScrollView scrollViewid;
    @BindView(R.id.lv_answer)
    RecyclerViewForScrollView lvAnswer;
    /**
     * Index of the question on screen; it is advanced as soon as an answer is tapped, before the
     * next question is displayed, so the delayed step compares it with count to choose between the
     * next question and submission.
     */
    int currentQuestionIndex = 0;
    /**
     * Replaced as a whole by showQuestions and cleared on retry.
     */
    List<GameQuestionAnswerResult.RowsBean.QuestionsBean> questions = new ArrayList<>();
    private GameAnswerAdapter answerAdapter;
    Animation slideInAnim;
    Animation slideOutAnim;
    /**
     * 0 lets an answer tap be handled and 1 ignores further taps; it is set to 1 on the first tap
     * of a question and back to 0 after the one-second pause.
     */
    int answerLock;
    /**
     * Answers chosen so far, one entry per answered question in order; sent inside answerSubmit.
     */
    List<GameAnswerSubmit.QuestionsBeans> questionsBeans = new ArrayList<>();
    private Disposable mSubscription;
    private ImageView mImageView;
    /**
     * Countdown images in display order; the timer value i selects index i.
     */
    private List<Integer> mDatas;
    /**
     * Created lazily by startCountdown and set back to null when the countdown ends, so a retry
     * inflates a fresh one.
     */
    private DialogHelper loadingDialog;
    private String bgImg;
    /**
     * Shared by the result and exit dialogs; each opening replaces the previous reference.
     */
    private Dialog dialog;
    /**
     * Rebuilt after every answered question so the exit dialog can submit partial progress; it is
     * null until the pause after the first answer has elapsed.
     */
    public GameAnswerSubmit answerSubmit;
    /**
     * Number of questions in the current set, copied from questions.size() in showQuestions.
     */
    private int count;
    private String avatorUrl;

    @Override
    public ClassicGamePresenter b() {
        // Each call builds a new presenter through newPresenter.
        return newPresenter();
    }


    @Override
    public void a(Bundle savedInstanceState) {

        // getStringExtra gives null for an absent extra; loadGameImages passes both values on as
        // they are.
        bgImg = getIntent().getStringExtra("gameBgImg");
        avatorUrl = getIntent().getStringExtra("userAvatar");
        answerLock = 0;
        mDatas = new ArrayList<>();
        mDatas.add(R.mipmap.r_three);
        mDatas.add(R.mipmap.r_two);
        mDatas.add(R.mipmap.r_one);

        //隐藏题目和答题选项
        tvQuestion.setVisibility(View.GONE);
        lvAnswer.setVisibility(View.GONE);
        // The animations must be loaded before the countdown ends, because its last step starts
        // slideInAnim.
        initAnimations();
        startCountdown();

        loadGameImages();
        // Questions are requested only when the network is available; otherwise only a toast is
        // shown and no questions arrive.
        if (NetworkUtils.isNetworkAvailable(a)) {
            d().submitQuestionAnswer(a, UserPreferences.getLoginPfkey(), "0", UserPreferences.getUserId());
        } else {
            ToastUtils.showShort(a.getString(R.string.no_network));
        }

    }

    /**
     * Running totals for the round; the retry button resets both to 0.
     */
    int score = 0;
    int correctCount = 0;
    int spareCounter = 0;

    private void loadGameImages() {
        d_2.a().a(ivGameBg, StringUtils.buildTreeTalkUrl(bgImg), null);
        d_2.a().a(ivAvator, avatorUrl,
                new e.a_2(a_2.k, a_2.k, new c_2(a, 15)));
        // Writes the current totals, so calling this after a reset shows 0 for both.
        tvCurrentScore.setText(score + "");
        tvAnswerOkNum.setText(correctCount + "");
    }

    private void initAnimations() {
        slideInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_right);
        slideOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_left);
    }

    private void startCountdown() {
        // The dialog and its image view are reused while the dialog is still present; the end of
        // the countdown nulls it, so each new round inflates it again.
        if (loadingDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.reading_cut_time, null);
            mImageView = ((ImageView) view.findViewById(R.id.iv_change));
            loadingDialog = DialogHelper.create(this);
            loadingDialog.setView(view, this).setCancelable(false);
        }
        loadingDialog.show();

        // The countdown sound is delayed by one second on a new Handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SoundPlayer.play(6);
            }
        }, 1000);
        // Emitted values are used as step numbers: 0, 1 and 2 show the matching image from mDatas,
        // and 3 closes the dialog, stops the timer and slides in the question and answers.
        mSubscription = RxTimer.rangeMillis(50, 1000)
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        final int count = aLong.intValue();
                        if (count == 3) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                            // Disposing here ends the timer; mDatas holds only three entries, so
                            // values past 3 must not reach the else branch.
                            mSubscription.dispose();
                            mSubscription = null;
                            tvQuestion.setVisibility(View.VISIBLE);
                            lvAnswer.setVisibility(View.VISIBLE);
                            tvQuestion.startAnimation(slideInAnim);
                            lvAnswer.startAnimation(slideInAnim);
                        } else {
                            mImageView.setImageResource(mDatas.get(count));
                        }
                    }
                }).subscribe();
    }


    public ClassicGamePresenter newPresenter() {
        return new ClassicGamePresenter();
    }

    /**
     * 跳转GameClassicActivity
     */
    public static void start(Activity mActivity, String gameBgImg, String userAvatar) {
        // Passes the background image and avatar URL under the keys that a(Bundle) reads back.
        cn.droidlover.xdroidmvp.h.a_2.a(mActivity)
                .a("gameBgImg", gameBgImg)
                .a("userAvatar", userAvatar)
                .a(GameClassicActivity.class)
                .a();
    }

    public void showQuestions(final GameQuestionAnswerResult.RowsBean bean) {

        // Replaces the stored question list but leaves currentQuestionIndex as it is, so the retry
        // path resets the index before it requests new questions.
        questions = bean.getQuestions();
        cn.droidlover.xdroidmvp.f.b_2.b("game_questions=========", "game_questions+++++++++" + questions.size());
        count = questions.size();

        // Nothing is shown if the index is already past the list, for example with an empty list
        // where count is 0.
        if (currentQuestionIndex < count) {
            // Question numbers are 1-based: index 0 is shown as "1、 " followed by the content.
            tvQuestion.setText((currentQuestionIndex + 1) + "、 " + questions.get(currentQuestionIndex).getContent());

            lvAnswer.setLayoutManager(new LinearLayoutManager(this.a, LinearLayoutManager.VERTICAL, false));

            // The adapter is created once and reused for every question and round.
            if (answerAdapter == null) {
                answerAdapter = new GameAnswerAdapter(this.a);
            }
            answerAdapter.a(questions.get(currentQuestionIndex).getAnswers());
            lvAnswer.setAdapter(answerAdapter);
            // The click listener is attached on every showQuestions call; it reads the fields at
            // tap time, so it acts on the question currently shown.
            answerAdapter.a(new cn.droidlover.xrecyclerview.c_2<GameQuestionAnswerResult.RowsBean.QuestionsBean.AnswersBean, GameAnswerAdapter.ViewHolder>() {
                @Override
                public void a(final int position, final GameQuestionAnswerResult.RowsBean.QuestionsBean.AnswersBean bean1, int childId, final GameAnswerAdapter.ViewHolder holder) {
                    super.a(position, bean1, childId, holder);

                    // Only the first tap on a question is handled; the delayed step below releases
                    // the lock.
                    if (answerLock == 0) {
                        // An answer whose answer value is "1" counts as correct.
                        if ("1".equals(bean1.getAnswer())) {
                            //答对音效
                            SoundPlayer.play(3);
                            answerLock = 1;
                            // Integer division gives a whole score per question: gamescore 100 and
                            // gamenum 10 add 10 per correct answer, while 100 and 3 add 33, so
                            // three correct answers total 99; a gamenum of 0 throws
                            // ArithmeticException.
                            score = score + bean.getGamescore() / bean.getGamenum();
                            correctCount = correctCount + 1;
                            tvCurrentScore.setText(score + "");
                            tvAnswerOkNum.setText(correctCount + "");
                            // The tapped row turns green.
                            holder.tvAnswer.setBackground(AppUtils.getDrawable(R.drawable.shape_corner_green_game_bg));
                            if (currentQuestionIndex < count) {
                                // Records the question id, the chosen answer id and its answer
                                // value.
                                GameAnswerSubmit.QuestionsBeans questionsBeans1 = new GameAnswerSubmit.QuestionsBeans(questions.get(currentQuestionIndex).getId(), bean1.getId(), bean1.getAnswer());
                                questionsBeans.add(questionsBeans1);
                            }
                        } else {
                            //答错音效
                            SoundPlayer.play(4);
                            answerLock = 1;
                            // The tapped row turns red.
                            holder.tvAnswer.setBackground(AppUtils.getDrawable(R.drawable.shape_corner_red_game_bg));
                            if (currentQuestionIndex < count) {
                                GameAnswerSubmit.QuestionsBeans questionsBeans1 = new GameAnswerSubmit.QuestionsBeans(questions.get(currentQuestionIndex).getId(), bean1.getId(), bean1.getAnswer());
                                questionsBeans.add(questionsBeans1);
                                // The first answer marked "1" is then found and its row turned
                                // green so the right choice is shown; the row is located by that
                                // answer's position in the list.
                                for (int i = 0; i < questions.get(currentQuestionIndex).getAnswers().size(); i++) {
                                    if ("1".equals(questions.get(currentQuestionIndex).getAnswers().get(i).getAnswer())) {
                                        lvAnswer.getLayoutManager().findViewByPosition(i).findViewById(R.id.tv_answer).setBackground(AppUtils.getDrawable(R.drawable.shape_corner_green_game_bg));
                                        break;
                                    }
                                }
                            } else {
                                for (int i = 0; i < questions.get(currentQuestionIndex).getAnswers().size(); i++) {
                                    if ("1".equals(questions.get(currentQuestionIndex).getAnswers().get(i).getAnswer())) {
                                        lvAnswer.getLayoutManager().findViewByPosition(i).findViewById(R.id.tv_answer).setBackground(AppUtils.getDrawable(R.drawable.shape_corner_green_game_bg));
                                        break;
                                    }
                                }
                            }
                        }
                        // Advanced immediately so the delayed step sees the next index, while the
                        // lock keeps further taps from being applied to the old question.
                        currentQuestionIndex++;

                        // After a one-second pause that leaves the colours visible, either the
                        // next question is shown or the round ends.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Another question remains: release the lock, swap in its text and
                                // answers with slide animations, and refresh answerSubmit with the
                                // answers recorded so far.
                                if (currentQuestionIndex < count) {
                                    answerLock = 0;
                                    tvQuestion.startAnimation(slideOutAnim);
                                    lvAnswer.startAnimation(slideOutAnim);
                                    tvQuestion.setText((currentQuestionIndex + 1) + "、 " + questions.get(currentQuestionIndex).getContent());
                                    tvQuestion.startAnimation(slideInAnim);
                                    answerAdapter.a(questions.get(currentQuestionIndex).getAnswers());
                                    lvAnswer.setAdapter(answerAdapter);
                                    lvAnswer.startAnimation(slideInAnim);
                                    // correctCount is passed in two positions, alongside the user
                                    // id and the list of recorded answers.
                                    GameAnswerSubmit.DataBean dataBean = new GameAnswerSubmit.DataBean(UserPreferences.getUserId(), correctCount + "", correctCount + "", "0", questionsBeans);
                                    answerSubmit = new GameAnswerSubmit(dataBean, UserPreferences.getLoginPfkey());
                                } else {
                                    // Last question answered: hide the back button and the
                                    // question area, then build and submit the full answer set.
                                    answerLock = 0;
                                    ivBack.setVisibility(View.INVISIBLE);
                                    scrollViewid.setVisibility(View.INVISIBLE);
                                    GameAnswerSubmit.DataBean dataBean = new GameAnswerSubmit.DataBean(UserPreferences.getUserId(), correctCount + "", correctCount + "", "0", questionsBeans);
                                    answerSubmit = new GameAnswerSubmit(dataBean, UserPreferences.getLoginPfkey());
                                    d().submitAnswer(a, answerSubmit);
                                }
                            }
                        }, 1000);

                    }
                }
            });
        }
    }

    /**
     * 游戏结果弹窗
     *
     * @param num
     */
    private void showResultDialog(int num, int score) {
        // Full-screen, non-cancellable dialog that shows the correct-answer count, the score
        // argument and num with a leading plus sign.
        dialog = new Dialog(a, R.style.popDialog);
        View view = LayoutInflater.from(a).inflate(R.layout.game_check_council_score, null);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.FILL_PARENT;
        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);

        TextView tvAnswercorrectlyNum = (TextView) view.findViewById(R.id.tv_answer_correctly_num);
        TextView tvEpicycleScore = (TextView) view.findViewById(R.id.tv_epicycle_score);
        TextView tvRewardGoldNum = (TextView) view.findViewById(R.id.tv_reward_gold_num);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        ImageView ivExplosionLeft = (ImageView) view.findViewById(R.id.iv_explosion_left);
        ImageView ivExplosionRight = (ImageView) view.findViewById(R.id.iv_explosion_right);
        RelativeLayout rlConfirm = (RelativeLayout) view.findViewById(R.id.rel_confirm);
        RelativeLayout rlAgainGame = (RelativeLayout) view.findViewById(R.id.rel_again_game);
        HealthSignInStarAnimView gameAnimView = (HealthSignInStarAnimView) view.findViewById(R.id.game_anim_view);
        gameAnimView.startAnimation(ivExplosionLeft);
        gameAnimView.startAnimation(ivExplosionRight);
        // The count comes from the field, while the score text uses the argument, which shadows
        // the field.
        tvAnswercorrectlyNum.setText("答对" + correctCount + "题");
        tvEpicycleScore.setText(score + "分");
        tvRewardGoldNum.setText("+" + num);
        // Close and confirm both dismiss the dialog and finish the activity.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        rlConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        // Retry resets the round state and repeats the start-up sequence of a(Bundle): countdown,
        // cleared totals and a new question request.
        rlAgainGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                correctCount = 0;
                questionsBeans.clear();
                currentQuestionIndex = 0;
                // Clearing the list and the index before the new request lets showQuestions start
                // at the first question of the new set.
                questions.clear();
                tvQuestion.setText("");
                lvAnswer.setAdapter(answerAdapter);
                ivBack.setVisibility(View.VISIBLE);
                scrollViewid.setVisibility(View.VISIBLE);
                dialog.dismiss();
                mDatas = new ArrayList<>();
                mDatas.add(R.mipmap.r_three);
                mDatas.add(R.mipmap.r_two);
                mDatas.add(R.mipmap.r_one);
                //隐藏题目和答题选项
                tvQuestion.setVisibility(View.GONE);
                lvAnswer.setVisibility(View.GONE);
                initAnimations();
                startCountdown();
                // The field is named through the outer class because score here would refer to the
                // method parameter.
                GameClassicActivity.this.score = 0;
                correctCount = 0;
                loadGameImages();
                d().submitQuestionAnswer(a, UserPreferences.getLoginPfkey(), "0", UserPreferences.getUserId());
            }
        });
        dialog.setCancelable(false);
        dialog.show();

        // The result sound plays 300 ms after the dialog appears.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SoundPlayer.play(5);
            }
        }, 300);

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only the back icon is bound to this handler.
        switch (view.getId()) {
            case R.id.iv_back:
                showExitDialog();
                break;
        }
    }

    /**
     * Exit hides the back button and the questions as after the last question and submits the most
     * recent answerSubmit; continue only closes the dialog.
     */
    private void showExitDialog() {
        dialog = new Dialog(a, R.style.popDialog);
        View view = LayoutInflater.from(a).inflate(R.layout.game_exit_notice_pop, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        TextView tvExit = (TextView) view.findViewById(R.id.tv_exie);
        TextView tvGoon = (TextView) view.findViewById(R.id.tv_goon);
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ivBack.setVisibility(View.INVISIBLE);
                scrollViewid.setVisibility(View.INVISIBLE);
                // answerSubmit covers the answers up to the last completed pause, not a tap that
                // is still inside its one-second delay.
                d().submitAnswer(a, answerSubmit);
            }
        });
        tvGoon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the exit dialog replaces the default back
        // behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * num is shown with a leading plus sign and score as the round score.
     */
    public void showResult(int num, int score) {
        showResultDialog(num, score);
    }

    @Override
    public void i() {
        // Registers a CountItem callback: an event whose count is 10009 finishes this activity,
        // and other values are ignored.
        cn.droidlover.xdroidmvp.c.a_2.a().a(this, new RxBus.Callback<CountItem>() {
            @Override
            public void onEvent(CountItem countItem) {
                int count = countItem.getCount();
                if (10009 == count) {
                    finish();
                }
            }
        });
    }

    @Override
    public int a() {
        // Returns the activity_game_classic layout id; that layout must hold every id that the
        // view binding looks up.
        return R.layout.activity_game_classic;
    }

    @Override
    public boolean e() {
        return true;
    }
}
