package com.zaltetia.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns a mostly horizontal fling into a swipe for its handler: right to left is a left swipe,
 * left to right a right swipe.
 */
public class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {

	public interface iSwipeHandler {
		void onLeftSwipe();

		void onRightSwipe();
	}

	private static final int SWIPE_MIN_DISTANCE = 100;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;

	private final iSwipeHandler handler;

	public SwipeGestureDetector(iSwipeHandler handler) {
		this.handler = handler;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (e1 == null || Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH
				|| Math.abs(velocityX) < SWIPE_THRESHOLD_VELOCITY) {
			return false;
		}
		float distance = e1.getX() - e2.getX();
		if (distance > SWIPE_MIN_DISTANCE) {
			handler.onLeftSwipe();
			return true;
		}
		if (-distance > SWIPE_MIN_DISTANCE) {
			handler.onRightSwipe();
			return true;
		}
		return false;
	}
}
