/*
 * Plays a burst of small colored four-sided stars that fly down the screen and then disappear.
 * startAnimation waits 150 ms, adds 500 StarView children and passes each one to animateStar.
 * animateStar moves the child along a cubic Bezier curve, from a point tied to the given view to a
 * random spot on the bottom edge. BezierEvaluator maps the animator's eased fraction to a point,
 * randomControlPoint supplies its two control points, and each star removes itself when its
 * five-second run ends.
 */
package com.zalredor.saidthetree.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Handler;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import java.util.Random;

// 简单的健康签到

public class HealthSignInStarAnimView extends FrameLayout {

	private Context context = null;
	/**
	 * Display size in pixels, read once. Every random position uses these as a nextInt bound, and
	 * that bound must be positive.
	 */
	private int screenWidth = 0;
	private int screenHeight = 0;

	private Interpolator linearInterpolator = new LinearInterpolator();
	private Interpolator accelerateInterpolator = new AccelerateInterpolator(); // 加速
																				// 插补器
	private Interpolator decelerateInterpolator = new DecelerateInterpolator(); // 减速
																				// 插补器
	private Interpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator(); // 加速
																									// 减速
																									// 插补器

	private Interpolator[] interpolators = null;

	public HealthSignInStarAnimView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Assigned before loadScreenSize, because that method reads this field to reach the
		// WindowManager.
		this.context = context;
		loadScreenSize();
		initInterpolators();
	}

	private void loadScreenSize() {
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		Display display = windowManager.getDefaultDisplay();
		display.getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
	}

	private void initInterpolators() {
		// animateStar picks from these with nextInt(4), so this array's length and that bound must
		// change together.
		interpolators = new Interpolator[] { linearInterpolator, accelerateInterpolator, decelerateInterpolator,
				accelerateDecelerateInterpolator };
	}

	public HealthSignInStarAnimView(@NonNull Context context) {
		this(context, null);
		this.context = context;
	}

	public HealthSignInStarAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Ignores the parent's limits so the view always claims the full display and stars can
		// travel anywhere.
		setMeasuredDimension(screenWidth, screenHeight);
	}

	public void startAnimation(final View view) {
		// new Handler() binds to the calling thread's Looper, so call this from a thread that has
		// one, normally the main thread.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < 500; i++) {
					StarView star = new StarView(context);
					addView(star);
					animateStar(star, view);
				}
			}
		}, 150);
	}

	private void animateStar(final View star, View view) {

		// Start x follows the view's x within its parent, while start y is fixed at 500 pixels.
		// The end lies on the bottom edge at a random x from 0 to screenWidth - 1.
		final PointF from = new PointF(view.getX(), 500);
		final PointF to = new PointF(new Random().nextInt(screenWidth), screenHeight);
		BezierEvaluator bezierEvaluator = new BezierEvaluator(randomControlPoint(1), randomControlPoint(2));
		ValueAnimator valueAnimator = ValueAnimator.ofObject(bezierEvaluator, from, to);
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				PointF pointF = (PointF) valueAnimator.getAnimatedValue();
				star.setX(pointF.x);
				star.setY(pointF.y);
			}
		});
		valueAnimator.setInterpolator(interpolators[new Random().nextInt(4)]);
		valueAnimator.setTarget(star);
		valueAnimator.setDuration(5000);
		valueAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				// Removing each finished star keeps repeated bursts from piling up children.
				removeView(star);
			}
		});
		valueAnimator.start();
	}

	// 贝塞尔曲线随机控制点
	private PointF randomControlPoint(int type) {
		PointF pointF = new PointF();
		// x spans -screenWidth/2 to 1.5 * screenWidth - 1 so curves can bow past either side. For
		// width 1080, nextInt(2160) minus 540 gives -540 to 1619.
		int randomX = new Random().nextInt(screenWidth * 2);
		int offsetX = screenWidth / 2;
		pointF.x = randomX - offsetX;
		// type widens the vertical range: for height 1920, type 1 gives 0 to 959 and type 2 gives
		// 0 to 1919.
		pointF.y = new Random().nextInt((screenHeight / 2) * type);
		return pointF;
	}

	private class StarView extends View {

		private Context context = null;

		private int width = 30;
		private int height = 30;
		private int margin = 10;

		private Paint paint = null;
		private PointF[] points = null;
		private String[] colors = null;

		public StarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
			super(context, attrs, defStyleAttr);
			this.context = context;
			initStar();
		}

		public StarView(Context context) {
			this(context, null);
			this.context = context;
		}

		public StarView(Context context, @Nullable AttributeSet attrs) {
			this(context, attrs, 0);
			this.context = context;
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			setMeasuredDimension(width, height);
		}

		private void initStar() {
			colors = new String[] { "#ef56c3", "#fffd6d", "#e7efff", "#8c9ae4", "#98e9f4", "#7697ff" };
			points = new PointF[4];
			// Each corner comes from its own strip of the 30-pixel box: point 0 from the left (x
			// 0..9, y 0..19), point 1 from the top (x 10..29, y 0..9), point 2 from the right (x
			// 20..29, y 10..29) and point 3 from the bottom (x -10..19, y 20..29). This gives
			// every star a different lopsided shape.
			points[0] = new PointF(new Random().nextInt(margin), new Random().nextInt(height - margin));
			points[1] = new PointF(new Random().nextInt(width - margin) + margin, new Random().nextInt(margin));
			points[2] = new PointF(new Random().nextInt(margin) + (width - margin),
					new Random().nextInt(height - margin) + margin);
			points[3] = new PointF(new Random().nextInt(width) - margin,
					new Random().nextInt(margin) + (height - margin));
			paint = new Paint();
			paint.setDither(true);
			paint.setAntiAlias(true);
			paint.setColor(Color.parseColor(colors[new Random().nextInt(colors.length)]));
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			Path path = new Path();
			path.moveTo(points[0].x, points[0].y);
			path.lineTo(points[1].x, points[1].y);
			path.lineTo(points[2].x, points[2].y);
			path.lineTo(points[3].x, points[3].y);
			path.close();
			canvas.drawPath(path, paint);
		}
	}

	private class BezierEvaluator implements TypeEvaluator {

		private PointF control1 = null;
		private PointF control2 = null;

		@Override
		public Object evaluate(float t, Object startValue, Object endValue) {
			PointF from = (PointF) startValue;
			PointF to = (PointF) endValue;
			return interpolate(t, from, to);
		}

		public BezierEvaluator(PointF control1, PointF control2) {
			this.control1 = control1;
			this.control2 = control2;
		}

		public PointF interpolate(float t, PointF from, PointF to) {
			PointF point = new PointF();
			// Cubic Bernstein weights: t = 0 gives from and t = 1 gives to. At t = 0.5, from,
			// control1, control2 and to are weighted 0.125, 0.375, 0.375 and 0.125.
			point.x = from.x * (1 - t) * (1 - t) * (1 - t) + 3 * control1.x * t * (1 - t) * (1 - t)
					+ 3 * control2.x * (1 - t) * t * t + to.x * t * t * t;
			point.y = from.y * (1 - t) * (1 - t) * (1 - t) + 3 * control1.y * t * (1 - t) * (1 - t)
					+ 3 * control2.y * (1 - t) * t * t + to.y * t * t * t;
			return point;
		}
	}

}
