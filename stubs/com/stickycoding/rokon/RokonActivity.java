/*
 * Stand-in for the Rokon 2D engine's activity; the engine is not rebuilt. It lays a plain touch
 * surface with the interface layout over it, runs the scene's frame loop on the main thread and
 * hands touches, scaled to the forced game size, to the scene. It draws nothing.
 */
package com.stickycoding.rokon;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class RokonActivity extends Activity {

	private static final long FRAME_MILLIS = 16;

	/** The running engine: textures, fonts and the vibrator reach the app through it. */
	public static Activity activity;
	static String graphicsPath = "";

	private float gameWidth, gameHeight;
	private RelativeLayout interfaceLayout;
	private Scene scene;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frame = new Runnable() {
		public void run() {
			scene.onGameLoop();
			scene.step(SystemClock.uptimeMillis());
			handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		onCreate();
	}

	public void onCreate() {
	}

	public void onLoadComplete() {
	}

	/** The drawing mode; nothing is drawn here. */
	public void normalMode() {
	}

	public void forceFullscreen() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public void forceLandscape() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	public void forceGameSize(float width, float height) {
		gameWidth = width;
		gameHeight = height;
	}

	/** The drawing order; nothing is drawn here. */
	public void setDrawPriority(int drawPriority) {
	}

	public void setGraphicsPath(String path) {
		graphicsPath = path;
	}

	public void createEngine(boolean debug) {
		View surface = new View(this) {
			@Override
			public boolean onTouchEvent(MotionEvent event) {
				if (scene == null)
					return true;
				int index = event.getActionIndex();
				float x = event.getX(index) * gameWidth / getWidth();
				float y = event.getY(index) * gameHeight / getHeight();
				int pointerId = event.getPointerId(index);
				switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN:
					scene.onTouchDown(x, y, event, event.getPointerCount(), pointerId);
					break;
				case MotionEvent.ACTION_MOVE:
					scene.onTouchMove(x, y, event, event.getPointerCount(), pointerId);
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
					scene.onTouchUp(x, y, event, event.getPointerCount(), pointerId);
					break;
				}
				return true;
			}
		};
		interfaceLayout = new RelativeLayout(this);
		FrameLayout root = new FrameLayout(this);
		root.addView(surface);
		root.addView(interfaceLayout);
		setContentView(root);
		onLoadComplete();
	}

	public RelativeLayout getInterface() {
		return interfaceLayout;
	}

	public void setScene(Scene scene) {
		this.scene = scene;
		scene.onReady();
		handler.removeCallbacks(frame);
		handler.post(frame);
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(frame);
		super.onDestroy();
	}
}
