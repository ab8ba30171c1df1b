/*
 * Runs one timed quiz round and lets the player start another. A 3-2-1 intro dialog runs while the
 * questions are requested 3000 ms later. showGame then shows the question at questionIndex and
 * starts a per-question countdown. A tap or the countdown reaching zero moves questionIndex
 * forward through nextQuestion or advanceQuestion, and moving past the last question builds
 * submitData and sends it. The timer callbacks, the answer listener, the exit dialog and the
 * lifecycle methods all share questionIndex, answerState, answerTimer and remainingSeconds, so
 * pausing or opening the exit dialog disposes the timers and later restarts the countdown from the
 * saved seconds.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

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

import cn.droidlover.xdroidmvp.a_2;
import cn.droidlover.xdroidmvp.d.c_2;
import cn.droidlover.xdroidmvp.d.d_2;
import cn.droidlover.xdroidmvp.d.e;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.rxbus.RxBus;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.GameAnswerAdapter;
import com.zalredor.saidthetree.event.CountItem;
import com.zalredor.saidthetree.mvp.model.resultmodel.GameQuestionAnswerResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.GameAnswerSubmit;
import com.zalredor.saidthetree.mvp.presenter.SprintGamePresenter;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.RxTimer;
import com.zalredor.saidthetree.utils.SoundPlayer;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.DialogHelper;
import com.zalredor.saidthetree.widget.HealthSignInStarAnimView;
import com.zalredor.saidthetree.widget.RecyclerViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the state of the current round in fields rather than passing it between calls, so any path
 * that stops a timer must also leave questionIndex and answerState consistent for the path that
 * resumes.
 */
public class GameSprintActivity extends XActivity<SprintGamePresenter> {
    @BindView(R.id.iv_game_bg)
    ImageView ivGameBg;
    @BindView(R.id.iv_avator)
    ImageView ivAvator;
    @BindView(R.id.tv_current_score)
    TextView tvCurrentScore;
    @BindView(R.id.tv_answer_ok_num)
    TextView tvAnswerOkNum;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_countDown)
    TextView tvCountDown;
    @BindView(R.id.lv_answer)
    RecyclerViewForScrollView lvAnswer;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Rebuilt from submitQuestions each time a submit payload is prepared; the value last built
     * here is what gets handed to submitAnswer.
     */
    public GameAnswerSubmit submitData;
    private String bgImageUrl,avatarUrl;

    Animation slideInAnim, slideOutAnim;
    // 答题倒计时
    private Disposable answerTimer;
    /**
     * Seconds allowed per question, taken from getGametime(); also the text the countdown is reset
     * to when a running timer is stopped early, which keeps it from reading "0".
     */
    private int gameTime;
    /**
     * Zero-based position in questions; when it reaches questionCount the round is over and the
     * advancing methods submit instead of showing a question.
     */
    int questionIndex = 0;
    /**
     * 0 while the current question accepts a tap, 1 after a tap so later taps on the same question
     * are ignored; nextQuestion and advanceQuestion put it back to 0.
     */
    int answerState;
    private GameAnswerAdapter answerAdapter;
    private int questionCount;
    List<GameQuestionAnswerResult.RowsBean.QuestionsBean> questions = new ArrayList<>();
    /**
     * Gets one entry per tapped question while the countdown is not at "0"; questions left
     * unanswered add nothing.
     */
    List<GameAnswerSubmit.QuestionsBeans> submitQuestions = new ArrayList<>();
    int pendingCount = 0;

    /**
     * Kept so onResume and the exit dialog's continue button can restart the countdown with the
     * same round data.
     */
    private GameQuestionAnswerResult.RowsBean gameData;
    int score = 0;
    int correctCount = 0;

    @BindView(R.id.scrollView_id)
    ScrollView scrollViewid;
    private DialogHelper loadingDialog;
    private Disposable countdownTimer;
    private Dialog resultDialog;
    /**
     * Ordered three, two, one so that tick values 0 to 2 in showCountdown index the matching
     * image.
     */
    private List<Integer> countdownImages;
    private ImageView countdownImageView;
    private boolean firstRun = true;

    /**
     * Set on every tick of either countdown to the seconds still shown; showExitDialog and onPause
     * read it to resume later.
     */
    private int remainingSeconds;
    private int savedRemaining;
    /**
     * 1 from onPause until the next onResume; the delayed advance in startQuestionTimer checks it
     * before moving on.
     */
    public int paused = 0;

    @Override
    public int a() {
        return R.layout.activity_sprint_game;
    }

    @Override
    public SprintGamePresenter b() {
        return new SprintGamePresenter();
    }

    @Override
    public void a(Bundle savedInstanceState) {
        // Lets the window draw the system bar backgrounds itself.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The extras must be read before initHeader, which loads the background and avatar from
        // these two fields.
        bgImageUrl = getIntent().getStringExtra("gameBgImg");
        avatarUrl = getIntent().getStringExtra("userAvatar");

        // Opens the first question for tapping before any question is shown.
        answerState = 0;
        countdownImages = new ArrayList<>();
        countdownImages.add(R.mipmap.r_three);
        countdownImages.add(R.mipmap.r_two);
        countdownImages.add(R.mipmap.r_one);

        // The question and answer list stay hidden until the intro countdown's last tick reveals
        // them with the slide-in animation.
        tvQuestion.setVisibility(View.GONE);
        lvAnswer.setVisibility(View.GONE);
        loadAnimations();
        showCountdown();
        initHeader();
        // 获取题目
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Questions are requested 3000 ms after the intro dialog appears, with the stored
                // pfkey and user id and the fixed argument "1".
                d().submitQuestionAnswer(a, UserPreferences.getLoginPfkey(), "1", UserPreferences.getUserId());
            }
        }, 3000);
    }

    public static void start(Activity context, String gameBgImg, String userAvatar) {
        // The two keys here must match the ones a(Bundle) reads with getStringExtra.
        cn.droidlover.xdroidmvp.h.a_2.a(context).a("gameBgImg", gameBgImg).a("userAvatar", userAvatar).a(GameSprintActivity.class).a();
    }

    @Override
    protected void onResume() {
        // An empty stored user id closes the screen at once instead of resuming the game.
        if (UserPreferences.getUserId().isEmpty()) {
            finish();
        } else if (paused == 1 && questionIndex < questionCount && loadingDialog == null
                && (resultDialog == null || !resultDialog.isShowing())) {
            // Resumes the question countdown from the seconds saved in onPause, but only after a
            // pause, while questions remain, once the intro dialog is gone (loadingDialog null)
            // and when neither the result dialog nor the exit dialog, which shares the
            // resultDialog field, is showing.
            startCountdown(savedRemaining, gameData);
        }
        // Cleared after the check above so the condition sees the pause that just ended.
        paused = 0;
        super.onResume();
    }

    @Override
    protected void onPause() {
        // The snapshot is taken before the timers are disposed, because remainingSeconds stops
        // changing once they are gone.
        savedRemaining = remainingSeconds;
        paused = 1;
        // Stopping both timers halts the question countdown and the intro ticks; a still-open
        // intro leaves loadingDialog non-null, which keeps onResume from restarting the question
        // countdown.
        if (answerTimer != null && !answerTimer.isDisposed()) {
            answerTimer.dispose();
            answerTimer = null;
        }
        if (countdownTimer != null && !countdownTimer.isDisposed()) {
            countdownTimer.dispose();
            countdownTimer = null;
        }
        super.onPause();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     *  初始化头部布局
     */
    private void initHeader() {
        //背景图片，用户头像
        d_2.a().a(ivGameBg, StringUtils.buildTreeTalkUrl(bgImageUrl), null);
        d_2.a().a(ivAvator, avatarUrl, new e.a_2(a_2.k, a_2.k, new c_2(a, 15)));

        // 分数，答题正确数量
        tvCurrentScore.setText(score + "");
        tvAnswerOkNum.setText(correctCount + "");
    }

    private void loadAnimations() {
        // The same slide-in animation is reused for the first reveal and for every later question
        // change.
        slideInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_right);
        slideOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_left);
    }

    /**
     *  显示倒计时动画
     */
    private void showCountdown() {
        // A new dialog and image view are built whenever loadingDialog is null, which the final
        // tick below ensures for each new intro.
        if (loadingDialog == null) {
            View customView = LayoutInflater.from(this).inflate(R.layout.reading_cut_time, null);
            countdownImageView = customView.findViewById(R.id.iv_change);
            loadingDialog = DialogHelper.create(this);
            loadingDialog.setView(customView, this).setCancelable(false);
        }
        loadingDialog.show();

        // 语音播报
        new Handler().postDelayed(new Runnable() {
            public void run() {
                SoundPlayer.play(6);
            }
        }, 650);
        // 倒计时
        countdownTimer = RxTimer.rangeMillis(50, 1000).doOnNext(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) {
                // A tick value of 0, 1 or 2 selects the matching countdown image; a value of 3
                // ends the intro.
                int param = aLong.intValue();
                // Closes and nulls the dialog, which onResume checks, disposes this timer, and
                // shows the countdown text, question and answers (the countdown text may have been
                // hidden by the play-again path).
                if (param == 3) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                    countdownTimer.dispose();
                    countdownTimer = null;
                    tvCountDown.setVisibility(View.VISIBLE);
                    tvQuestion.setVisibility(View.VISIBLE);
                    lvAnswer.setVisibility(View.VISIBLE);
                    tvQuestion.startAnimation(slideInAnim);
                    lvAnswer.startAnimation(slideInAnim);
                } else {
                    countdownImageView.setImageResource(countdownImages.get(param));
                }
            }
        }).subscribe();
    }

    /**
     *  展示游戏题目内容
     */
    public void showGame(final GameQuestionAnswerResult.RowsBean data) {
        // Stores the round data, shows the question at the current questionIndex, fills the answer
        // list, starts the question timer and installs the tap listener that scores answers and
        // schedules the move to the next question.
        gameData = data;
        // gameTime is read from the round data here, so every later timer restart uses this value.
        gameTime = data.getGametime();

        questions = data.getQuestions();
        questionCount = questions.size();
        // With an empty question list nothing is shown and no timer or listener is set up.
        if (questionIndex < questionCount) {
            tvQuestion.setText((questionIndex + 1) + "、 " + questions.get(questionIndex).getContent());
            lvAnswer.setLayoutManager(new LinearLayoutManager(a, LinearLayoutManager.VERTICAL, false));
            // The adapter is created once and reused for later questions and rounds; only its data
            // is replaced.
            if (answerAdapter == null) {
                answerAdapter = new GameAnswerAdapter(a);
            }
            answerAdapter.a(questions.get(questionIndex).getAnswers());
            lvAnswer.setAdapter(answerAdapter);

            // The timer starts before the listener is attached, so the first second is already
            // counting when taps become possible.
            startQuestionTimer(gameTime, questionIndex, data);

            // The listener captures data so the delayed advance can pass the same round to
            // nextQuestion.
            answerAdapter.a(new cn.droidlover.xrecyclerview.c_2<GameQuestionAnswerResult.RowsBean.QuestionsBean.AnswersBean, GameAnswerAdapter.ViewHolder>() {
                @Override
                public void a(int position, GameQuestionAnswerResult.RowsBean.QuestionsBean.AnswersBean answerItem, int action, GameAnswerAdapter.ViewHolder holder) {
                    super.a(position, answerItem, action, holder);
                    // Only the first tap on a question counts; the branches below set answerState
                    // to 1.
                    if (answerState == 0) {
                        // An answer flag of "1" marks the correct option.
                        if ("1".equals(answerItem.getAnswer())) {
                            // 答对音效
                            SoundPlayer.play(3);
                            // Each correct answer adds gamescore / gamenum in integer arithmetic,
                            // e.g. 100 / 10 adds 10, while 100 / 3 adds 33 and drops the
                            // remainder.
                            answerState = 1;
                            // 答题分数累加
                            score = score + data.getGamescore() / data.getGamenum();
                            // 答对题数累加
                            correctCount = correctCount + 1;
                            // 更新分数及答对题数
                            tvCurrentScore.setText(score + "");
                            tvAnswerOkNum.setText(correctCount + "");
                            // 该题目为选中，添加到提交数据中
                            holder.tvAnswer.setBackground(AppUtils.getDrawable(R.drawable.shape_corner_green_game_bg));
                            // A tap made while the countdown already shows "0" still scores and
                            // colours the option, but is only logged and not added to
                            // submitQuestions.
                            if ("0".equals(tvCountDown.getText().toString())) {
                                cn.droidlover.xdroidmvp.f.b_2.b("game================", "hhhhhhhhhhhhhhhhhhhhhhhh");
                            } else {
                                if (questionIndex < questionCount) {
                                    // 有提交的答案，添加到提交数据列表中
                                    GameAnswerSubmit.QuestionsBeans answer = new GameAnswerSubmit.QuestionsBeans(questions.get(questionIndex).getId(), answerItem.getId(), answerItem.getAnswer());
                                    submitQuestions.add(answer);
                                }
                            }
                        } else {
                            // Only "0" is handled as a wrong answer; any other flag neither scores
                            // nor locks the question.
                            if ("0".equals(answerItem.getAnswer())) {
                                // 答错音效
                                SoundPlayer.play(4);
                                answerState = 1;
                                // 答案项显示背景颜色
                                holder.tvAnswer.setBackground(AppUtils.getDrawable(R.drawable.shape_corner_red_game_bg));
                                if ("0".equals(tvCountDown.getText().toString())) {
                                    cn.droidlover.xdroidmvp.f.b_2.b("game================", "gggggggggggggggggggggggggg");
                                } else {
                                    if (questionIndex < questionCount) {
                                        // 有提交的答案
                                        GameAnswerSubmit.QuestionsBeans answer = new GameAnswerSubmit.QuestionsBeans(questions.get(questionIndex).getId(), answerItem.getId(), answerItem.getAnswer());
                                        submitQuestions.add(answer);
                                        // After a wrong pick, the first option flagged "1" is
                                        // found and its on-screen row painted green to reveal the
                                        // correct answer.
                                        for (int i = 0; i < questions.get(questionIndex).getAnswers().size(); i++) {
                                            // 找出正确答案，背景颜色变为绿色
                                            if ("1".equals(questions.get(questionIndex).getAnswers().get(i).getAnswer())) {
                                                lvAnswer.getLayoutManager().findViewByPosition(i).findViewById(R.id.tv_answer)
                                                        .setBackground(AppUtils.getDrawable(R.drawable.shape_corner_green_game_bg));
                                                break;
                                            }
                                        }
                                    } else {
                                        // The same reveal when questionIndex is already past the
                                        // last question, where nothing is recorded.
                                        for (int i = 0; i < questions.get(questionIndex).getAnswers().size(); i++) {
                                            if ("1".equals(questions.get(questionIndex).getAnswers().get(i).getAnswer())) {
                                                lvAnswer.getLayoutManager().findViewByPosition(i).findViewById(R.id.tv_answer)
                                                        .setBackground(AppUtils.getDrawable(R.drawable.shape_corner_green_game_bg));
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // One second after a tap, a running timer is stopped and its text is reset
                        // to gameTime before the "0" check. If the timer already reached 0 by
                        // itself, it has disposed itself and scheduled its own advance, so this
                        // path does not advance a second time; on the last question it submits.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (questionIndex < questionCount) {
                                    if (answerTimer != null && !answerTimer.isDisposed()) {
                                        tvCountDown.setText("" + gameTime);
                                        answerTimer.dispose();
                                        answerTimer = null;
                                    }
                                    if ("0".equals(tvCountDown.getText().toString())) {
                                        cn.droidlover.xdroidmvp.f.b_2.b("game", "nextQuestion");
                                        if (questionIndex == questionCount - 1) {
                                            ivBack.setVisibility(View.INVISIBLE);
                                            scrollViewid.setVisibility(View.INVISIBLE);
                                            GameAnswerSubmit.DataBean submit = new GameAnswerSubmit.DataBean(UserPreferences.getUserId(), correctCount + "", correctCount + "", "1", submitQuestions);
                                            submitData = new GameAnswerSubmit(submit, UserPreferences.getLoginPfkey());
                                            d().submitAnswer(a, submitData);
                                        }
                                    } else {
                                        // 延时1秒进入下一题
                                        questionIndex = questionIndex + 1;
                                        // Moves to the next question one second after the tap;
                                        // nextQuestion submits instead if this was the last one.
                                        nextQuestion(questionIndex, data);
                                    }
                                } else {
                                    // Reached when the index is already past the end, so the
                                    // answers are submitted and any leftover timer is stopped.
                                    ivBack.setVisibility(View.INVISIBLE);
                                    scrollViewid.setVisibility(View.INVISIBLE);
                                    // 答题结束，提交所有的答案
                                    GameAnswerSubmit.DataBean submit = new GameAnswerSubmit.DataBean(UserPreferences.getUserId(), correctCount + "", correctCount + "", "1", submitQuestions);
                                    submitData = new GameAnswerSubmit(submit, UserPreferences.getLoginPfkey());
                                    d().submitAnswer(a, submitData);
                                    // 立即关闭计时器
                                    if (answerTimer != null && !answerTimer.isDisposed()) {
                                        answerTimer.dispose();
                                        answerTimer = null;
                                    }

                                }
                            }
                        }, 1000);
                    }
                }
            });
        }
    }

    private void nextQuestion(int index, GameQuestionAnswerResult.RowsBean data) {
        // An index equal to questionCount means the last question is done, so the header controls
        // are hidden and the collected answers are sent.
        if (index == questionCount) {
            answerState = 0;
            ivBack.setVisibility(View.INVISIBLE);
            scrollViewid.setVisibility(View.INVISIBLE);
            // 答题结束，提交所有答案
            GameAnswerSubmit.DataBean submit = new GameAnswerSubmit.DataBean(UserPreferences.getUserId(), correctCount + "", correctCount + "", "1", submitQuestions);
            submitData = new GameAnswerSubmit(submit, UserPreferences.getLoginPfkey());
            d().submitAnswer(a, submitData);
        } else {
            // The new question's timer starts and tapping reopens before the views are swapped to
            // the new content.
            startQuestionTimer(gameTime, index, data);
            answerState = 0;
            tvQuestion.startAnimation(slideOutAnim);
            lvAnswer.startAnimation(slideOutAnim);

            //点击选项切换下一题 1、题目数据设置；2、答案数据设置
            tvQuestion.setText((index + 1) + "、 " + questions.get(index).getContent());
            tvQuestion.startAnimation(slideInAnim);
            // The answer rows are replaced with the new question's options and the adapter is set
            // again on the list.
            answerAdapter.a(questions.get(index).getAnswers());
            lvAnswer.setAdapter(answerAdapter);
            lvAnswer.startAnimation(slideInAnim);
            // Refreshes submitData with the answers so far without sending it.
            GameAnswerSubmit.DataBean submit = new GameAnswerSubmit.DataBean(UserPreferences.getUserId(), correctCount + "", correctCount + "", "1", submitQuestions);
            submitData = new GameAnswerSubmit(submit, UserPreferences.getLoginPfkey());
        }

    }

    // 题目计时，如果选项被触发，倒计时提前结束，并进入下一页
    private void startQuestionTimer(final int seconds, final int index, GameQuestionAnswerResult.RowsBean data) {
        // Counts up from tick 0 and shows gameTime - count, e.g. with gameTime 10: tick 0 shows
        // 10, tick 7 shows 3 and turns red with a sound, and tick 10 shows 0 and ends this timer.
        answerTimer = RxTimer.rangeMillis(0, 1000).doOnNext(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) {
                int count = aLong.intValue();
                remainingSeconds = gameTime - count;
                String time = String.valueOf(gameTime - count);

                // remainingSeconds mirrors the shown value so a pause or the exit dialog can
                // resume from it.
                tvCountDown.setText(time);
                // 进入下一题之前，进行预警提示，预警时间为3秒
                if ((gameTime - count) <= 3 && (gameTime - count) >= 0) {
                    // 语音播报
                    SoundPlayer.play(3);
                    tvCountDown.setTextColor(a.getResources().getColor(R.color.app_theme_red_color));
                    // 如果答题者未点击选项，进入下一题之前，预警应显示正确答案
                    if ((gameTime - count) < 1 && (gameTime - count) >= 0 && answerState == 0) {
                        // At 0 with no tap yet, the correct option is painted green before the
                        // question moves on.
                        for (int i = 0; i < questions.get(questionIndex).getAnswers().size(); i++) {
                            if ("1".equals(questions.get(questionIndex).getAnswers().get(i).getAnswer())) {
                                lvAnswer.getLayoutManager().findViewByPosition(i).findViewById(R.id.tv_answer)
                                        .setBackground(AppUtils.getDrawable(R.drawable.shape_corner_green_game_bg));
                                break;
                            }
                        }
                    }
                } else {
                    // Outside the last three seconds the countdown text goes back to white.
                    tvCountDown.setTextColor(a.getResources().getColor(R.color.white));
                }
                // When the tick count equals the allowed seconds, the timer disposes itself and
                // schedules the advance 1500 ms later.
                if (seconds == count) {
                    answerTimer.dispose();
                    answerTimer = null;
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // If the activity is paused when the delay ends, the advance is
                            // skipped and questionIndex stays where it was.
                            if (paused == 1) {
                                cn.droidlover.xdroidmvp.f.b_2.b("+ + + + + + + + + + + + +", "+ + + + + + + + + + + + +");
                                return; // don't continue if paused
                            }
                            //题目递增，更新答案
                            questionIndex++;
                            // The index is incremented inside the delayed run, so advanceQuestion
                            // sees the next position.
                            advanceQuestion(data);
                        }
                    }, 1500);
                }
            }
        }).subscribe();

    }

    // 点击跳转下一题， 倒计时从头开始计算，如果是最后一题，提交所有题目答案
    private void advanceQuestion(GameQuestionAnswerResult.RowsBean data) {
        // While questions remain, a still-running timer is stopped with its text reset from "0",
        // then nextQuestion shows the question and restarts the timer.
        if (questionIndex < questionCount) {
            if (answerTimer != null && !answerTimer.isDisposed()) {
                tvCountDown.setText("" + gameTime);
                answerTimer.dispose();
                answerTimer = null;
            }
            //点击选项切换下一题 1、题目数据设置；2、答案数据设置
            nextQuestion(questionIndex, data);
        } else {
            // Past the last question the header controls are hidden and submitData is built from
            // the collected answers.
            ivBack.setVisibility(View.INVISIBLE);
            scrollViewid.setVisibility(View.INVISIBLE);
            // 答题结束，提交所有答案
            GameAnswerSubmit.DataBean submit = new GameAnswerSubmit.DataBean(UserPreferences.getUserId(), correctCount + "", correctCount + "", "1", submitQuestions);
            submitData = new GameAnswerSubmit(submit, UserPreferences.getLoginPfkey());
            // When the countdown shows "0" and the last question was tapped, this path only logs;
            // the tap's own delayed handler sends the submission in that case. In all other cases
            // the answers are sent here.
            if ("0".equals(tvCountDown.getText().toString())) {
                if (answerState == 1) {
                    cn.droidlover.xdroidmvp.f.b_2.b("game================", "yyyyyyyyyyyyyyyyyyyyyy");
                } else {
                    d().submitAnswer(a, submitData);
                }
            } else {
                d().submitAnswer(a, submitData);
            }
            // Reopens tapping for whatever round follows.
            answerState = 0;
        }
    }

    /**
     * Builds and shows the full-window result dialog with the correct count, the passed score and
     * gold, and wires close, confirm and play-again.
     */
    private void buildResultDialog(int gold, int score) {
        // Reuses the resultDialog field, so onResume does not restart the countdown while this
        // dialog is showing.
        resultDialog = new Dialog(a, R.style.popDialog);
        final View customView = LayoutInflater.from(a).inflate(R.layout.game_check_council_score, null);
        resultDialog.setContentView(customView);
        Window dialogWindow = resultDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The result dialog fills the whole window.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        // 设置点击不消失
        resultDialog.setCanceledOnTouchOutside(false);
        TextView tvNum = customView.findViewById(R.id.tv_answer_correctly_num);
        TextView tvScore = customView.findViewById(R.id.tv_epicycle_score);
        TextView tvGlod = customView.findViewById(R.id.tv_reward_gold_num);
        ImageView ivClose = customView.findViewById(R.id.iv_close);
        ImageView iv_left = customView.findViewById(R.id.iv_explosion_left);
        ImageView iv_right = customView.findViewById(R.id.iv_explosion_right);
        RelativeLayout mRelConfirm = customView.findViewById(R.id.rel_confirm);
        RelativeLayout rel_again_game = customView.findViewById(R.id.rel_again_game);
        HealthSignInStarAnimView starAnimView = customView.findViewById(R.id.game_anim_view);
        // 答题正确数量，本次成绩，奖励金币
        tvNum.setText("答对" + correctCount + "题");
        // Shows the score parameter passed in, which hides the field of the same name inside this
        // method.
        tvScore.setText(score + "分");
        tvGlod.setText("+" + gold);
        // Starts the star animation on both side images.
        starAnimView.startAnimation(iv_left);
        starAnimView.startAnimation(iv_right);

        // 结束对话框，关闭监听
        ivClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Closing and confirming both end the activity.
                resultDialog.dismiss();
                finish();
            }
        });
        mRelConfirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                resultDialog.dismiss();
                finish();
            }
        });

        // 再来一组游戏，重置游戏数据，调用开始游戏接口
        rel_again_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play-again stops any running countdown, clears the round state, reruns the intro
                // and requests a fresh set of questions after 3000 ms, mirroring a(Bundle).
                if (answerTimer != null && !answerTimer.isDisposed()) {
                    tvCountDown.setText("" + gameTime);
                    answerTimer.dispose();
                    answerTimer = null;
                }
                correctCount = 0;
                submitQuestions.clear();
                questionIndex = 0;
                // Emptying questions resets questionCount only when showGame receives the new
                // round and sets it again.
                questions.clear();
                tvQuestion.setText("");
                lvAnswer.setAdapter(answerAdapter);

                ivBack.setVisibility(View.VISIBLE);
                scrollViewid.setVisibility(View.VISIBLE);

                resultDialog.dismiss();

                // The three-two-one image list is rebuilt in the same order the intro ticks
                // expect.
                countdownImages = new ArrayList<>();
                countdownImages.add(R.mipmap.r_three);
                countdownImages.add(R.mipmap.r_two);
                countdownImages.add(R.mipmap.r_one);

                tvQuestion.setVisibility(View.GONE);
                lvAnswer.setVisibility(View.GONE);
                // 倒计时，动画隐藏
                tvCountDown.setVisibility(View.GONE);
                // The intro's last tick makes the countdown, question and answer list visible
                // again.
                loadAnimations();
                showCountdown();

                // The qualified name is needed because the parameter score hides the field here.
                GameSprintActivity.this.score = 0;
                correctCount = 0;

                // Called after both counters are zeroed so the header shows 0 and 0.
                initHeader();
                // 获取题目
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        d().submitQuestionAnswer(a, UserPreferences.getLoginPfkey(), "1", UserPreferences.getUserId());
                    }
                }, 3000);
            }
        });
        // The dialog cannot be dismissed with back, so the player must pick one of its buttons.
        resultDialog.setCancelable(false);
        resultDialog.show();
        // 语音播报
        new Handler().postDelayed(new Runnable() {
            public void run() {
                SoundPlayer.play(5);
            }
        }, 200);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Only the back icon is bound, so the default branch does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                showExitDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Pauses play and offers exit or continue. Both timers are stopped first, and the remaining
     * seconds are captured so that continuing resumes from the same value.
     */
    private void showExitDialog() {
        if (answerTimer != null && !answerTimer.isDisposed()) {
            answerTimer.dispose();
            answerTimer = null;
        }
        if (countdownTimer != null && !countdownTimer.isDisposed()) {
            countdownTimer.dispose();
            countdownTimer = null;
        }
        // Captured before the dialog opens, because the continue button needs the value shown when
        // the dialog appeared.
        final int remaining = remainingSeconds;

        // dialogpop退出游戏提示框
        resultDialog = new Dialog(a, R.style.popDialog);
        // The exit dialog is stored in resultDialog, so onResume sees it showing and does not
        // restart the countdown behind it.
        final View customView = LayoutInflater.from(a).inflate(R.layout.game_exit_notice_pop, null);
        resultDialog.setContentView(customView);
        // 设置点击不消失
        resultDialog.setCanceledOnTouchOutside(false);
        TextView tvExit = customView.findViewById(R.id.tv_exie);
        TextView tvGoon = customView.findViewById(R.id.tv_goon);

        // 退出游戏，提交当前所有答案，并结束游戏
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exiting stops any timer still alive, hides the header controls and sends the
                // answers collected so far.
                resultDialog.dismiss();
                if (answerTimer != null && !answerTimer.isDisposed()) {
                    answerTimer.dispose();
                    answerTimer = null;
                }
                if (countdownTimer != null && !countdownTimer.isDisposed()) {
                    countdownTimer.dispose();
                    countdownTimer = null;
                }
                ivBack.setVisibility(View.INVISIBLE);
                scrollViewid.setVisibility(View.INVISIBLE);
                // Answers collected so far are built into submitData and submitted before the result is shown.
                GameAnswerSubmit.DataBean submit = new GameAnswerSubmit.DataBean(UserPreferences.getUserId(), correctCount + "", correctCount + "", "1", submitQuestions);
                submitData = new GameAnswerSubmit(submit, UserPreferences.getLoginPfkey());
                d().submitAnswer(a, submitData);
            }
        });

        // 继续游戏，关闭对话框
        tvGoon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultDialog.dismiss();
                // Continuing restarts the countdown from the captured seconds with the stored
                // round data.
                startCountdown(remaining, gameData);
            }
        });

        resultDialog.setCancelable(false);
        resultDialog.show();
    }

    /**
     * Restarts the question countdown from a given number of seconds, e.g. after a pause at 6
     * seconds it shows 6, 5, ... 0. Unlike startQuestionTimer it increments questionIndex as soon
     * as it reaches zero and does not check paused before advancing.
     */
    public void startCountdown(final int seconds, final GameQuestionAnswerResult.RowsBean data) {
        // Any running countdown is disposed before the field is replaced, so two timers never
        // write the text at once.
        if (answerTimer != null && !answerTimer.isDisposed()) {
            answerTimer.dispose();
        }
        answerTimer = RxTimer.rangeMillis(0, 1000).doOnNext(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) {
                int count = aLong.intValue();
                // Remaining time is measured from the passed seconds, not from gameTime.
                remainingSeconds = seconds - count;
                String time = String.valueOf(seconds - count);
                tvCountDown.setText(time);
                // 进入下一题之前，进行预警提示，预警时间为3秒
                if ((seconds - count) <= 3 && (seconds - count) >= 0) {
                    // 语音播报
                    SoundPlayer.play(3);
                    tvCountDown.setTextColor(a.getResources().getColor(R.color.app_theme_red_color));
                    // 如果答题者未点击选项，进入下一题之前，预警应显示正确答案
                    if ((seconds - count) < 1 && (seconds - count) >= 0 && answerState == 0) {
                        for (int i = 0; i < questions.get(questionIndex).getAnswers().size(); i++) {
                            if ("1".equals(questions.get(questionIndex).getAnswers().get(i).getAnswer())) {
                                lvAnswer.getLayoutManager().findViewByPosition(i).findViewById(R.id.tv_answer)
                                        .setBackground(AppUtils.getDrawable(R.drawable.shape_corner_green_game_bg));
                                break;

                            }
                        }
                    }
                } else {
                    tvCountDown.setTextColor(a.getResources().getColor(R.color.white));
                }
                // At zero the timer disposes itself, moves questionIndex forward immediately, and
                // advances 1500 ms later.
                if (seconds == count) {
                    answerTimer.dispose();
                    answerTimer = null;
                    questionIndex++;
                    //题目递增，更新答案
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            advanceQuestion(data);
                        }
                    }, 1500);
                }
            }
        }).subscribe();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the exit dialog and is consumed, so it never closes the screen
        // directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 游戏结束，弹出成绩框
     */
    public void showResultDialog(int gold, int score) {
        // Shows the end-of-round dialog with the gold and score passed by the caller.
        buildResultDialog(gold, score);
    }

    @Override
    protected void onDestroy() {
        // Both timers are disposed so no tick touches the views after the activity is destroyed.
        super.onDestroy();
        if (answerTimer != null && !answerTimer.isDisposed()) {
            answerTimer.dispose();
            answerTimer = null;
        }
        if (countdownTimer != null && !countdownTimer.isDisposed()) {
            countdownTimer.dispose();
            countdownTimer = null;
        }
    }


    @Override
    public void i() {
        // Registers a CountItem callback that closes this screen when the event's count equals
        // 10009.
        cn.droidlover.xdroidmvp.c.a_2.a().a(this, new RxBus.Callback<CountItem>() {
            @Override
            public void onEvent(CountItem countItem) {
                if (10009 == countItem.getCount()) {
                    finish();
                }
            }
        });
    }

    @Override
    public boolean e() {
        // Returns true.
        return true;
    }
}
