/*
 * Turns raw touch events into map gestures in two stages that share state held on a
 * MultiTouchGestureDetector. The first stage records velocity, starts and ends multi-touch
 * gestures, tracks screen-edge contact and stores the last up time. The second stage passes the
 * event to the detector's TapDetector, which finds taps, double taps, scrolls and flings and
 * schedules timed handler messages. The multi-touch stage must run first in each call, because its
 * velocity snapshot and lastUpTime are written before the tap stage reads them.
 */
package com.google.android.libraries.maps.db;

import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.google.android.libraries.maps.gesture.Gesture;
import com.google.android.libraries.maps.gesture.GestureVelocity;
import com.google.android.libraries.maps.gesture.MultiTouchGestureDetector;
import com.google.android.libraries.maps.gesture.TapDetector;
import com.google.android.libraries.maps.common.Preconditions;

final class GestureTouchListener implements View.OnTouchListener {
	private final View view;
	private final MultiTouchGestureDetector gestureTracker;

	public GestureTouchListener(View view, MultiTouchGestureDetector multiTouchGestureDetector) {
		this.view = view;
		this.gestureTracker = multiTouchGestureDetector;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// A disabled or non-clickable view gets no processing and the event is not consumed, so no
		// detector state changes.
		if (!view.isEnabled() || !view.isClickable()) {
			return false;
		}
		MultiTouchGestureDetector multiTouchGestureDetector = gestureTracker;
		// ACTION_DOWN begins a new gesture, so samples left from the previous gesture are cleared
		// before this event is added.
		if (event.getActionMasked() == 0) {
			multiTouchGestureDetector.velocityTracker.clear();
		}
		multiTouchGestureDetector.velocityTracker.addMovement(event);
		switch (event.getActionMasked()) {
			case 1:
				// On ACTION_UP, a velocity already stored at a pointer-up is kept when
				// isRecentEvent holds for this event. Otherwise a new one is computed, and the
				// listener always receives onRelease.
				if (!(multiTouchGestureDetector.isRecentEvent(event) && multiTouchGestureDetector.gestureVelocity != null)) {
					multiTouchGestureDetector.gestureVelocity = new GestureVelocity(event, multiTouchGestureDetector.velocityTracker, multiTouchGestureDetector.getActiveTypes(), !multiTouchGestureDetector.useRawRotation);
				}
				multiTouchGestureDetector.listener.onRelease(multiTouchGestureDetector.gestureVelocity);
				break;
			case 6:
				// ACTION_POINTER_UP snapshots the velocity so that a closely following ACTION_UP
				// can report it.
				multiTouchGestureDetector.gestureVelocity = new GestureVelocity(event, multiTouchGestureDetector.velocityTracker, multiTouchGestureDetector.getActiveTypes(), !multiTouchGestureDetector.useRawRotation);
				break;
		}
		int action = event.getAction();
		// getAction keeps the pointer index in bits 8 to 15. The raw values 262 and 261 are
		// therefore ACTION_POINTER_UP and ACTION_POINTER_DOWN for pointer index 1 (6 + 256, 5 +
		// 256).
		int actionIndex = (65280 & action) >> 8;
		if (multiTouchGestureDetector.gesturesActive) {
			if (multiTouchGestureDetector.hasActiveGestures()) {
				switch (action) {
					case 1:
					case 6:
					case 262:
						multiTouchGestureDetector.updateSpans(event);
						// The focus is taken from a pointer that stays down. If index 0 lifts with
						// 2 pointers, index 1 is used; if any other index lifts, index 0 is used.
						multiTouchGestureDetector.focusX = event.getX(actionIndex == 0 ? event.getPointerCount() - 1 : 0);
						multiTouchGestureDetector.focusY = event.getY(actionIndex == 0 ? event.getPointerCount() - 1 : 0);
						if (!multiTouchGestureDetector.edgeTouched) {
							multiTouchGestureDetector.endInactiveGestures();
						}
						// Without raw rotation, the stored lastEvent is processed once more and
						// inactive gestures are ended again before the state is reset.
						if (!multiTouchGestureDetector.useRawRotation) {
							multiTouchGestureDetector.processEvent(multiTouchGestureDetector.lastEvent);
							if (!multiTouchGestureDetector.edgeTouched) {
								multiTouchGestureDetector.endInactiveGestures();
							}
						}
						multiTouchGestureDetector.reset();
						break;
					case 2:
						multiTouchGestureDetector.updateSpans(event);
						multiTouchGestureDetector.processEvent(multiTouchGestureDetector.lastEvent);
						// Gestures update only while current pressure is over 0.67 of the start
						// pressure. For example, start 1.0 and current 0.6 gives 0.6, and no
						// update happens.
						if (multiTouchGestureDetector.currentPressure / multiTouchGestureDetector.startPressure > 0.67f) {
							int size = multiTouchGestureDetector.activeGestures.size();
							boolean onTouchEvent = false;
							for (int i2 = 0; i2 < size; i2++) {
								Gesture gesture = multiTouchGestureDetector.activeGestures.get(i2);
								Preconditions.checkState(gesture.active);
								if (!gesture.active) {
									throw new IllegalStateException(new StringBuilder(String.valueOf(gesture.getClass().getName()).length() + 30).append("Gesture is not active: ").append(gesture.getClass().getName()).toString());
								}
								boolean update = gesture.update(multiTouchGestureDetector);
								onTouchEvent |= update;
							}
							// If any gesture reports an update, this event becomes the new
							// startEvent baseline for later moves.
							if (onTouchEvent) {
								multiTouchGestureDetector.startEvent = MotionEvent.obtain(event);
								break;
							}
						}
						break;
					case 3:
						// On cancel after an edge touch, the state is reset without ending the
						// inactive gestures.
						if (multiTouchGestureDetector.edgeTouched) {
							multiTouchGestureDetector.reset();
							break;
						}
						multiTouchGestureDetector.endInactiveGestures();
						multiTouchGestureDetector.reset();
						break;
				}
			} else {
				// While no gesture is active yet, a copy of the event is offered. If that
				// activates a gesture and the pressure ratio passes, the event becomes the
				// baseline.
				multiTouchGestureDetector.processEvent(MotionEvent.obtain(event));
				if (multiTouchGestureDetector.hasActiveGestures() && multiTouchGestureDetector.currentPressure / multiTouchGestureDetector.startPressure > 0.67f) {
					multiTouchGestureDetector.startEvent = MotionEvent.obtain(event);
				}
			}
		} else if (action == 5 || action == 261 || action == 0) {
			// A down recomputes the edge limits from the display size. For example, a width of
			// 1080 and edgeSlop of 20 give rightEdge 1060. The state is then reset and this event
			// becomes the baseline.
			DisplayMetrics displayMetrics = multiTouchGestureDetector.context.getResources().getDisplayMetrics();
			multiTouchGestureDetector.rightEdge = ((float) displayMetrics.widthPixels) - multiTouchGestureDetector.edgeSlop;
			multiTouchGestureDetector.bottomEdge = ((float) displayMetrics.heightPixels) - multiTouchGestureDetector.edgeSlop;
			multiTouchGestureDetector.reset();
			multiTouchGestureDetector.startEvent = MotionEvent.obtain(event);
			multiTouchGestureDetector.updateSpans(event);
			multiTouchGestureDetector.checkEdges(event);
		} else if (action == 2 && multiTouchGestureDetector.edgeTouched) {
			// While an edge is touched, each move re-checks whether the pointers have left the
			// edge zone.
			multiTouchGestureDetector.checkEdges(event);
		} else if ((action == 6 || action == 262 || action == 1) && multiTouchGestureDetector.edgeTouched) {
			multiTouchGestureDetector.focusX = event.getX(actionIndex == 0 ? event.getPointerCount() - 1 : 0);
			multiTouchGestureDetector.focusY = event.getY(actionIndex == 0 ? event.getPointerCount() - 1 : 0);
		}
		// Up and pointer-up record their event time, and down and pointer-down clear it to 0.
		switch (event.getActionMasked()) {
			case 0:
				multiTouchGestureDetector.lastUpTime = 0;
				break;
			case 1:
				multiTouchGestureDetector.lastUpTime = event.getEventTime();
				break;
			case 5:
				multiTouchGestureDetector.lastUpTime = 0;
				break;
			case 6:
				multiTouchGestureDetector.lastUpTime = event.getEventTime();
				break;
		}
		// Moves for which isRecentEvent holds skip tap detection; every other event reaches the
		// TapDetector.
		if (event.getActionMasked() != 2 || !multiTouchGestureDetector.isRecentEvent(event)) {
			TapDetector tapDetector = multiTouchGestureDetector.flingController;
			int action2 = event.getAction();
			// The tracker is created lazily because up and cancel recycle it and set it to null.
			if (tapDetector.velocityTracker == null) {
				tapDetector.velocityTracker = VelocityTracker.obtain();
			}
			VelocityTracker velocityTracker = tapDetector.velocityTracker;
			velocityTracker.addMovement(event);
			// The focal point averages all pointers except the one lifting on a pointer-up. For
			// example, x = 0, 30, 60 with index 2 lifting gives 30 / 2 = 15.
			boolean z = (action2 & 255) == 6;
			int actionIndex2 = z ? event.getActionIndex() : -1;
			int pointerCount = event.getPointerCount();
			action = 0;
			float f = 0.0f;
			float f2 = 0.0f;
			while (action < pointerCount) {
				if (actionIndex2 != action) {
					f2 += event.getX(action);
					f += event.getY(action);
				}
				action++;
			}
			float f3 = (float) (z ? pointerCount - 1 : pointerCount);
			float f4 = f2 / f3;
			f /= f3;
			switch (action2 & 255) {
				case 0:
					GestureDetector.OnDoubleTapListener doubleTapListener = tapDetector.doubleTapListener;
					if (doubleTapListener != null) {
						// A pending message 3 means an earlier tap's double-tap window is still
						// open.
						boolean hasMessages = tapDetector.handler.hasMessages(3);
						if (hasMessages) {
							tapDetector.handler.removeMessages(3);
						}
						MotionEvent currentDown = tapDetector.currentDown;
						MotionEvent previousUp = tapDetector.previousUp;
						boolean isDoubleTap = false;
						// A double tap needs an earlier down and up, an open window, deferConfirm
						// still set, an up-to-down gap within DOUBLE_TAP_TIMEOUT, and a small
						// distance. For example, dx 10 and dy 20 give 500, compared with
						// doubleTapRadiusSquare.
						if (currentDown != null && previousUp != null && hasMessages && tapDetector.deferConfirm
								&& event.getEventTime() - previousUp.getEventTime() <= TapDetector.DOUBLE_TAP_TIMEOUT) {
							int deltaX = (int) currentDown.getX() - (int) event.getX();
							int deltaY = (int) currentDown.getY() - (int) event.getY();
							isDoubleTap = deltaY * deltaY + deltaX * deltaX < tapDetector.doubleTapRadiusSquare;
						}
						if (isDoubleTap) {
							tapDetector.inTapSequence = true;
							doubleTapListener.onDoubleTap(tapDetector.currentDown);
							doubleTapListener.onDoubleTapEvent(event);
						} else {
							tapDetector.handler.sendEmptyMessageDelayed(3, TapDetector.DOUBLE_TAP_TIMEOUT);
						}
					}
					// Down sets both the scroll anchor (down) and the slop reference (last) to the
					// focal point.
					tapDetector.downX = f4;
					tapDetector.lastX = f4;
					tapDetector.downY = f;
					tapDetector.lastY = f;
					// The previous copy is recycled before it is replaced, because obtain returns
					// a pooled event.
					if (tapDetector.currentDown != null) {
						tapDetector.currentDown.recycle();
					}
					MotionEvent downEvent = MotionEvent.obtain(event);
					tapDetector.currentDown = downEvent;
					tapDetector.stillDown = true;
					tapDetector.deferConfirm = true;
					tapDetector.inLongPress = true;
					tapDetector.inDoubleTap = false;
					// Message 2 fires at downTime + TAP_TIMEOUT + LONG_PRESS_TIMEOUT, and message
					// 1 at downTime + TAP_TIMEOUT. Any earlier message 2 is removed first.
					if (tapDetector.longPressEnabled) {
						tapDetector.handler.removeMessages(2);
						tapDetector.handler.sendEmptyMessageAtTime(2, downEvent.getDownTime() + TapDetector.TAP_TIMEOUT + TapDetector.LONG_PRESS_TIMEOUT);
					}
					tapDetector.handler.sendEmptyMessageAtTime(1, downEvent.getDownTime() + TapDetector.TAP_TIMEOUT);
					tapDetector.listener.onDown(event);
					break;
				case 1:
					tapDetector.inLongPress = false;
					MotionEvent obtain = MotionEvent.obtain(event);
					// The branches are tried in order: an ongoing double-tap sequence, then a
					// confirmed second tap, then an unmoved tap, and only then a fling check.
					if (tapDetector.inTapSequence) {
						tapDetector.doubleTapListener.onDoubleTapEvent(event);
					} else if (tapDetector.inDoubleTap) {
						tapDetector.handler.removeMessages(3);
						tapDetector.inDoubleTap = false;
						tapDetector.listener.onTapUp(event);
					} else if (tapDetector.stillDown) {
						tapDetector.listener.onTapUp(event);
					} else {
						// Velocity is measured per 1000 ms for pointer index 0, capped at
						// maxFlingVelocity. A fling needs either axis to exceed minFlingVelocity.
						int pointerId = event.getPointerId(0);
						velocityTracker.computeCurrentVelocity(1000, tapDetector.maxFlingVelocity);
						float yVelocity2 = velocityTracker.getYVelocity(pointerId);
						float xVelocity2 = velocityTracker.getXVelocity(pointerId);
						if (Math.abs(yVelocity2) > tapDetector.minFlingVelocity || Math.abs(xVelocity2) > tapDetector.minFlingVelocity) {
							tapDetector.listener.onFling(tapDetector.currentDown, event, xVelocity2, yVelocity2);
						}
					}
					if (tapDetector.previousUp != null) {
						tapDetector.previousUp.recycle();
					}
					// This copy is kept as previousUp so the next down can time its double-tap gap
					// against it.
					tapDetector.previousUp = obtain;
					if (tapDetector.velocityTracker != null) {
						tapDetector.velocityTracker.recycle();
						tapDetector.velocityTracker = null;
					}
					tapDetector.inTapSequence = false;
					tapDetector.handler.removeMessages(1);
					tapDetector.handler.removeMessages(2);
					tapDetector.listener.onUp();
					break;
				case 2:
					float f5 = tapDetector.downX - f4;
					float f6 = tapDetector.downY - f;
					if (tapDetector.inTapSequence) {
						tapDetector.doubleTapListener.onDoubleTapEvent(event);
					} else if (tapDetector.stillDown) {
						// The slop test measures from lastX/lastY, but the scroll delta measures
						// from downX/downY. For example, with touchSlop 8 and a move of 10 px,
						// scale is 0.2, so a 10 px delta scrolls 2 px.
						int deltaX = (int) (f4 - tapDetector.lastX);
						int deltaY = (int) (f - tapDetector.lastY);
						int distanceSquare = (deltaY * deltaY) + (deltaX * deltaX);
						if (distanceSquare > tapDetector.touchSlopSquare) {
							float distance = (float) Math.sqrt(distanceSquare);
							// Scroll only by the part of the movement beyond the touch slop.
							float scale = (distance - tapDetector.touchSlop) / distance;
							tapDetector.listener.onScroll(tapDetector.currentDown, event, f5 * scale, f6 * scale);
							// Once the slop is crossed, stillDown is cleared so later moves take
							// the plain scroll branch, and the pending tap, long-press and
							// double-tap messages are dropped.
							tapDetector.downX = f4;
							tapDetector.downY = f;
							tapDetector.stillDown = false;
							tapDetector.handler.removeMessages(3);
							tapDetector.handler.removeMessages(1);
							tapDetector.handler.removeMessages(2);
						}
						// Moving past the double-tap slop stops the next down from confirming a
						// double tap.
						if (distanceSquare > tapDetector.doubleTapSlopSquare) {
							tapDetector.deferConfirm = false;
						}
					} else if (Math.abs(f5) >= 1.0f || Math.abs(f6) >= 1.0f) {
						// Moves under 1 px on both axes are skipped without moving the anchor, so
						// they add up until they reach 1 px.
						tapDetector.listener.onScroll(tapDetector.currentDown, event, f5, f6);
						tapDetector.downX = f4;
						tapDetector.downY = f;
					}
					break;
				case 3:
					tapDetector.listener.onCancel();
					tapDetector.cancelAll(event);
					if (tapDetector.velocityTracker != null) {
						tapDetector.velocityTracker.recycle();
					}
					tapDetector.velocityTracker = null;
					tapDetector.inLongPress = false;
					break;
				case 5:
					// Resetting the anchor to the new focal point keeps the jump caused by the
					// changed pointer count from being reported as a scroll.
					tapDetector.downX = f4;
					tapDetector.lastX = f4;
					tapDetector.downY = f;
					tapDetector.lastY = f;
					tapDetector.cancelAll(event);
					break;
				case 6:
					// As on pointer-down, the anchor follows the focal point of the remaining
					// pointers.
					tapDetector.downX = f4;
					tapDetector.lastX = f4;
					tapDetector.downY = f;
					tapDetector.lastY = f;
					velocityTracker.computeCurrentVelocity(1000, tapDetector.maxFlingVelocity);
					int actionIndex3 = event.getActionIndex();
					int pointerId = event.getPointerId(actionIndex3);
					float xVelocity = velocityTracker.getXVelocity(pointerId);
					float yVelocity = velocityTracker.getYVelocity(pointerId);
					for (int i2 = 0; i2 < pointerCount; i2++) {
						if (i2 != actionIndex3) {
							int pointerId2 = event.getPointerId(i2);
							// A remaining pointer moves against the lifted one: drop the collected velocity.
							if ((velocityTracker.getYVelocity(pointerId2) * yVelocity) + (velocityTracker.getXVelocity(pointerId2) * xVelocity) < 0.0f) {
								velocityTracker.clear();
								return true;
							}
						}
					}
					break;
			}
		}
		return true;
	}
}
