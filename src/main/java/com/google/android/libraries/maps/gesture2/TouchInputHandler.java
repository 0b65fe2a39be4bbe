/*
 * Runs every MotionEvent through two stages. First it classifies pointers against a screen-edge
 * margin and keeps focus in a shared TouchState; once the state's ignoring flag is set, events
 * feed the state's gestures or pending events instead. Then a tap detector processes the same
 * event for down, scroll, fling, tap, double-tap and long-press reports. As callback for both
 * stages, this class relays scroll, scale, rotate and gesture phases to the sink as typed action
 * objects, and initialize must run first.
 */
package com.google.android.libraries.maps.gesture2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import com.google.android.libraries.maps.common.Preconditions2;

/**
 * Turns raw touch input into gesture callbacks and forwards them to a {@link GestureEventSink}.
 */
public final class TouchInputHandler implements GestureCallback {

  /**
   * Sink that receives every dispatched action and relayed tap callback; it is set in initialize.
   */
  private GestureEventSink callback;

  /**
   * Shared touch state, created in initialize with this handler as its callback.
   */
  private TouchState state;

  /**
   * Set when the sink accepts a pointer start; while it is set, tap-detector scrolls are not
   * forwarded.
   */
  private boolean gestureActive;

  /**
   * Must run before onTouchEvent or any callback, because callback and state are null until then.
   */
  public final void initialize(Context context, GestureEventSink callback, boolean panEnabled) {
    this.callback = callback;
    this.state = new TouchState(context, this, panEnabled);
  }

  @Override
  public final boolean onScrollStart() {
    // gestureActive becomes true when the sink accepts and stays true until onScrollEnd, even if a
    // later start is refused.
    boolean temp = this.callback.dispatch(new PointerAction(1));
    this.gestureActive = this.gestureActive ? true : temp;
    return temp;
  }

  @Override
  public final void onScrollEnd() {
    this.gestureActive = false;
    this.callback.dispatch(new PointerAction(2));
  }

  @Override
  public final boolean canScrollStart() {
    // Only asks the sink through PointerAction(0); nothing is recorded.
    return this.callback.dispatch(new PointerAction(0));
  }

  @Override
  public final boolean onGestureStart(TouchState state, boolean ignoreSink) {
    // With ignoreSink the start succeeds with no dispatch and no onGestureBegin.
    if (ignoreSink) {
      return true;
    }

    // The sink hears onGestureBegin only if it accepts the start event of type 1.
    boolean temp = this.callback.dispatch(new ScaleEvent(1, state));
    if (temp) {
      this.callback.onGestureBegin();
    }

    return temp;
  }

  @Override
  public final void onGestureEnd(TouchState state, boolean cancelled) {
    // onGestureEnd is sent first, then the end event, typed 3 for a cancel or 2 for a normal end.
    this.callback.onGestureEnd();
    if (cancelled) {
      this.callback.dispatch(new ScaleEvent(3, state));
    } else {
      this.callback.dispatch(new ScaleEvent(2, state));
    }
  }

  public final boolean onTouchEvent(MotionEvent event) {
    TouchState state = this.state;
    int action = event.getAction();
    // Bits 8 to 15 of the action hold the pointer index of a pointer down or up; the index is 0
    // for plain down, up and move.
    int pointerIndex = (action & 65280) >> 8;
    if (!state.ignoring) {
      // Down (0) and pointer down for index 0 or 1 (5, 261) take the else branch, which restarts
      // edge classification. The raw action is compared, so pointer downs at other indices land
      // here.
      if (action != 5 && action != 261 && action != 0) {
        if (action == 2 && state.tracking) {
          float margin = state.margin;
          float maxX = state.maxX;
          float maxY = state.maxY;
          float rawX = event.getRawX();
          float rawY = event.getRawY();
          float lastX = TouchState.pointerX(event, event.getPointerCount() - 1);
          float lastY = TouchState.pointerY(event, event.getPointerCount() - 1);
          // A pointer counts as outside when it is within the margin of the left or top edge, or
          // beyond maxX or maxY. For example, margin 20 on a 1080-wide screen gives maxX 1060, so
          // x 1070 is outside. The first pointer is tested by raw coordinates.
          boolean firstOutside;
          if (!(rawX < margin)
              && !(rawY < margin)
              && !(rawX > maxX)
              && !(rawY > maxY)) {
            firstOutside = false;
          } else {
            firstOutside = true;
          }

          boolean lastOutside;
          if (!(lastX < margin)
              && !(lastY < margin)
              && !(lastX > maxX)
              && !(lastY > maxY)) {
            lastOutside = false;
          } else {
            lastOutside = true;
          }

          // Both pointers are near edges: focus is cleared to -1, but tracking continues.
          if (firstOutside && lastOutside) {
            state.focusX = -1f;
            state.focusY = -1f;
          } else if (!firstOutside) {
            if (lastOutside) {
              // Only the last pointer is near an edge, so the focus follows the first pointer.
              state.focusX = event.getX(0);
              state.focusY = event.getY(0);
            } else {
              // Neither pointer is near an edge: tracking stops and ignoring is set, which sends
              // later events to the gesture branch.
              state.tracking = false;
              state.ignoring = true;
            }
          } else {
            // Only the first pointer is near an edge, so the focus follows the last pointer.
            state.focusX = event.getX(event.getPointerCount() - 1);
            state.focusY = event.getY(event.getPointerCount() - 1);
          }
        } else if ((action == 6 || action == 262 || action == 1) && state.tracking) {
          int index;
          // Keeps the focus on a pointer that stays down: if index 0 lifts, the last pointer is
          // used, otherwise pointer 0.
          if (pointerIndex == 0) {
            index = event.getPointerCount() - 1;
          } else {
            index = 0;
          }

          state.focusX = event.getX(index);
          state.focusY = event.getY(index);
        }
      } else {
        // Edge bounds are recomputed from the current display size on every down.
        DisplayMetrics metrics = state.context.getResources().getDisplayMetrics();
        state.maxX = ((float) metrics.widthPixels) - state.margin;
        state.maxY = ((float) metrics.heightPixels) - state.margin;
        state.reset();
        // obtain copies the event, so the state holds its own instance.
        state.currentEvent = MotionEvent.obtain(event);
        state.updateFocus(event);
        float margin = state.margin;
        float maxX = state.maxX;
        float maxY = state.maxY;
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        float lastX = TouchState.pointerX(event, event.getPointerCount() - 1);
        float lastY = TouchState.pointerY(event, event.getPointerCount() - 1);
        boolean firstOutside;
        if (!(rawX < margin)
            && !(rawY < margin)
            && !(rawX > maxX)
            && !(rawY > maxY)) {
          firstOutside = false;
        } else {
          firstOutside = true;
        }

        boolean lastOutside;
        if (!(lastX < margin)
            && !(lastY < margin)
            && !(lastX > maxX)
            && !(lastY > maxY)) {
          lastOutside = false;
        } else {
          lastOutside = true;
        }

        if (firstOutside && lastOutside) {
          state.focusX = -1f;
          state.focusY = -1f;
          state.tracking = true;
        } else if (firstOutside) {
          state.focusX = event.getX(event.getPointerCount() - 1);
          state.focusY = event.getY(event.getPointerCount() - 1);
          state.tracking = true;
        } else if (!lastOutside) {
          state.ignoring = true;
        } else {
          state.focusX = event.getX(0);
          state.focusY = event.getY(0);
          state.tracking = true;
        }
      }
    } else if (state.gestures.isEmpty()) {
      state.addPendingEvent(MotionEvent.obtain(event));
    } else {
      // Breaking out of handleGestures skips the reset, while breaking out of resetState runs it.
      // Only up, cancel and pointer up at index 0 or 1 reach state.reset().
      handleGestures: {
        resetState: {
          if (action != 1) {
            if (action == 2) {
              state.updateFocus(event);
              state.addPendingEvent(state.pendingEvent);

              // Gestures update only while the span stays above 67% of its start. With initialSpan
              // 300, a scaleSpan of 240 gives 0.8 and updates run; 150 gives 0.5 and they are
              // skipped.
              if (state.scaleSpan / state.initialSpan > 0.67f) {
                boolean changed = false;
                for (Gesture gesture : state.gestures) {
                  // Every gesture in the list must still be active; an inactive one throws.
                  Preconditions2.checkState(gesture.active);
                  if (!gesture.active) {
                    String name = String.valueOf(gesture.getClass().getName());
                    throw new IllegalStateException(name.length() != 0 ? "Gesture is not active: " + name : new String("Gesture is not active: "));
                  }

                  // The |= runs update on every gesture, even after one has reported a change.
                  changed |= gesture.update(state);
                }

                if (changed) {
                  // currentEvent advances only when some gesture reported a change.
                  state.currentEvent = MotionEvent.obtain(event);
                }
              }
              break handleGestures;
            }

            if (action == 3) {
              // A cancel ends the gestures only when tracking is off, then resets the state.
              if (!state.tracking) {
                state.cancelGestures();
              }
              break resetState;
            }

            if (action != 6 && action != 262) {
              break handleGestures;
            }
          }

          state.updateFocus(event);
          int index;
          if (pointerIndex == 0) {
            index = event.getPointerCount() - 1;
          } else {
            index = 0;
          }

          state.focusX = event.getX(index);
          state.focusY = event.getY(index);
          // As with cancel, the gestures end only when tracking is off.
          if (!state.tracking) {
            state.cancelGestures();
          }
        }

        state.reset();
      }
    }

    // The tap detector sees every event, whichever branch ran above.
    TapGestureDetector detector = state.tapDetector;
    int detectorAction = event.getAction();
    // The tracker is obtained lazily here and recycled on up and cancel, so it is non-null inside
    // the switch below.
    if (detector.velocityTracker == null) {
      detector.velocityTracker = VelocityTracker.obtain();
    }
    detector.velocityTracker.addMovement(event);
    // Masking drops the pointer index, so a pointer up at any index counts as 6 here.
    int maskedAction = detectorAction & 0xff;
    boolean pointerUp = maskedAction == 6;
    int skipIndex = pointerUp ? event.getActionIndex() : -1;
    int pointerCount = event.getPointerCount();
    float sumX = 0f;
    float sumY = 0f;
    for (int i = 0; i < pointerCount; i++) {
      if (skipIndex != i) {
        sumX = event.getX(i) + sumX;
        sumY = event.getY(i) + sumY;
      }
    }
    // Focus is the mean of the pointers that stay down. With x values 100 and 300 and the second
    // lifting, the focus is 100 / 1 = 100.
    float divisor = pointerUp ? pointerCount - 1 : pointerCount;
    float focusX = sumX / divisor;
    float focusY = sumY / divisor;

    switch (maskedAction) {
      case 0: {
        if (detector.doubleTapListener != null) {
          // A pending confirmation (3) means the previous tap ended recently. It is removed
          // because this down either becomes a double tap or starts a new wait.
          boolean hadTapMessage = detector.handler.hasMessages(3);
          if (hadTapMessage) {
            detector.handler.removeMessages(3);
          }

          MotionEvent currentDown = detector.currentDownEvent;
          MotionEvent previousUp = detector.previousUpEvent;
          boolean isDoubleTap = false;
          // currentDownEvent still holds the previous down here, because it is replaced only
          // further below.
          if (currentDown != null
              && previousUp != null
              && hadTapMessage
              && detector.alwaysInBiggerTapRegion
              && event.getEventTime() - previousUp.getEventTime() <= TapGestureDetector.DOUBLE_TAP_TIMEOUT) {
            int dx = (int) currentDown.getX() - (int) event.getX();
            int dy = (int) currentDown.getY() - (int) event.getY();
            // Coordinates are truncated to int first. Downs at (100,100) and (110,105) give 10*10
            // + 5*5 = 125, which is compared against doubleTapSlopSquare.
            isDoubleTap = dy * dy + dx * dx < detector.doubleTapSlopSquare;
          }

          if (isDoubleTap) {
            detector.isDoubleTapping = true;
            // onDoubleTap receives the first tap's down, and the new down goes to
            // onDoubleTapEvent.
            detector.doubleTapListener.onDoubleTap(detector.currentDownEvent);
            detector.doubleTapListener.onDoubleTapEvent(event);
          } else {
            // Otherwise the single-tap confirmation is scheduled for after the double-tap timeout.
            detector.handler.sendEmptyMessageDelayed(3, TapGestureDetector.DOUBLE_TAP_TIMEOUT);
          }
        }

        detector.lastFocusX = focusX;
        detector.downFocusX = focusX;
        detector.lastFocusY = focusY;
        detector.downFocusY = focusY;
        // The old down copy is recycled before it is replaced, so only one down copy is held.
        MotionEvent previousDown = detector.currentDownEvent;
        if (previousDown != null) {
          previousDown.recycle();
        }
        detector.currentDownEvent = MotionEvent.obtain(event);
        detector.alwaysInTapRegion = true;
        detector.alwaysInBiggerTapRegion = true;
        detector.stillDown = true;
        detector.inLongPress = false;
        if (detector.isLongpressEnabled) {
          detector.handler.removeMessages(2);
          // The long press fires TAP_TIMEOUT + LONG_PRESS_TIMEOUT after the down; any earlier
          // long-press message is removed first.
          detector.handler.sendEmptyMessageAtTime(2,
              detector.currentDownEvent.getDownTime() + TapGestureDetector.TAP_TIMEOUT + TapGestureDetector.LONG_PRESS_TIMEOUT);
        }
        detector.handler.sendEmptyMessageAtTime(1, detector.currentDownEvent.getDownTime() + TapGestureDetector.TAP_TIMEOUT);
        detector.listener.onDown(event);
        break;
      }
      case 1: {
        detector.stillDown = false;
        // The copy is taken now because it becomes previousUpEvent for the next double-tap check.
        MotionEvent currentUp = MotionEvent.obtain(event);
        if (detector.isDoubleTapping) {
          detector.doubleTapListener.onDoubleTapEvent(event);
        } else if (detector.inLongPress) {
          detector.handler.removeMessages(3);
          detector.inLongPress = false;
          detector.listener.onSingleTapUp(event);
        } else if (!detector.alwaysInTapRegion) {
          VelocityTracker tracker = detector.velocityTracker;
          int pointerId = event.getPointerId(0);
          // Velocity is in pixels per second, clamped to maximumFlingVelocity. A fling needs
          // either axis above minimumFlingVelocity.
          tracker.computeCurrentVelocity(1000, detector.maximumFlingVelocity);
          float yVelocity = tracker.getYVelocity(pointerId);
          float xVelocity = tracker.getXVelocity(pointerId);
          if (Math.abs(yVelocity) > detector.minimumFlingVelocity || Math.abs(xVelocity) > detector.minimumFlingVelocity) {
            detector.listener.onFling(detector.currentDownEvent, event, xVelocity, yVelocity);
          }
        } else {
          detector.listener.onSingleTapUp(event);
        }

        MotionEvent previousUp = detector.previousUpEvent;
        if (previousUp != null) {
          previousUp.recycle();
        }
        detector.previousUpEvent = currentUp;
        VelocityTracker tracker = detector.velocityTracker;
        if (tracker != null) {
          tracker.recycle();
          detector.velocityTracker = null;
        }
        detector.isDoubleTapping = false;
        // Show-press and long-press timers are cleared. A scheduled confirmation (3) is kept, so a
        // lone tap is still confirmed after the timeout.
        detector.handler.removeMessages(1);
        detector.handler.removeMessages(2);
        break;
      }
      case 2: {
        // Scroll distance is the last focus minus the current one, so moving right by 30 gives
        // scrollX -30.
        float scrollX = detector.lastFocusX - focusX;
        float scrollY = detector.lastFocusY - focusY;
        if (detector.isDoubleTapping) {
          detector.doubleTapListener.onDoubleTapEvent(event);
        } else if (detector.alwaysInTapRegion) {
          int dx = (int) (focusX - detector.downFocusX);
          int dy = (int) (focusY - detector.downFocusY);
          int distanceSquare = dy * dy + dx * dx;
          // The first move beyond touch slop starts scrolling, leaves the tap region and cancels
          // all three timers.
          if (distanceSquare > detector.touchSlopSquare) {
            detector.listener.onScroll(detector.currentDownEvent, event, scrollX, scrollY);
            detector.lastFocusX = focusX;
            detector.lastFocusY = focusY;
            detector.alwaysInTapRegion = false;
            detector.handler.removeMessages(3);
            detector.handler.removeMessages(1);
            detector.handler.removeMessages(2);
          }
          // Moving past the larger slop rules this touch out as the first half of a double tap.
          if (distanceSquare > detector.doubleTapTouchSlopSquare) {
            detector.alwaysInBiggerTapRegion = false;
          }
        } else if (Math.abs(scrollX) >= 1f || Math.abs(scrollY) >= 1f) {
          detector.listener.onScroll(detector.currentDownEvent, event, scrollX, scrollY);
          detector.lastFocusX = focusX;
          detector.lastFocusY = focusY;
        }
        break;
      }
      case 3: {
        // A cancel clears every timer and flag, so no tap, long press or fling follows from this
        // touch.
        detector.handler.removeMessages(1);
        detector.handler.removeMessages(2);
        detector.handler.removeMessages(3);
        detector.velocityTracker.recycle();
        detector.velocityTracker = null;
        detector.isDoubleTapping = false;
        detector.stillDown = false;
        detector.alwaysInTapRegion = false;
        detector.alwaysInBiggerTapRegion = false;
        if (detector.inLongPress) {
          detector.inLongPress = false;
        }
        break;
      }
      case 5: {
        // Resetting both focus pairs to the new mean avoids a scroll jump. A second finger also
        // ends any tap, double-tap or long-press candidacy.
        detector.lastFocusX = focusX;
        detector.downFocusX = focusX;
        detector.lastFocusY = focusY;
        detector.downFocusY = focusY;
        detector.handler.removeMessages(1);
        detector.handler.removeMessages(2);
        detector.handler.removeMessages(3);
        detector.isDoubleTapping = false;
        detector.alwaysInTapRegion = false;
        detector.alwaysInBiggerTapRegion = false;
        if (detector.inLongPress) {
          detector.inLongPress = false;
        }
        break;
      }
      case 6: {
        // Focus moves to the mean of the remaining pointers, again avoiding a jump.
        detector.lastFocusX = focusX;
        detector.downFocusX = focusX;
        detector.lastFocusY = focusY;
        detector.downFocusY = focusY;
        detector.velocityTracker.computeCurrentVelocity(1000, detector.maximumFlingVelocity);
        int actionIndex = event.getActionIndex();
        int pointerId = event.getPointerId(actionIndex);
        float xVelocity = detector.velocityTracker.getXVelocity(pointerId);
        float yVelocity = detector.velocityTracker.getYVelocity(pointerId);
        // Clear the velocity when a remaining pointer moves against the lifted one
        for (int i = 0; i < pointerCount; i++) {
          if (i != actionIndex) {
            int otherId = event.getPointerId(i);
            // A negative dot product means opposing directions: (100,0)·(-50,10) = -5000.
            float dotX = detector.velocityTracker.getXVelocity(otherId) * xVelocity;
            if (detector.velocityTracker.getYVelocity(otherId) * yVelocity + dotX < 0f) {
              detector.velocityTracker.clear();
              break;
            }
          }
        }
        break;
      }
      default:
        break;
    }

    // A raw up or cancel finishes the gesture tracker, after both stages have seen the event, and
    // every event is reported as consumed.
    if ((action == 3 || action == 1)) {
      state.gestureTracker.finish();
    }

    return true;
  }

  @Override
  public final boolean canGestureStart(TouchState state, boolean ignoreSink) {
    // With ignoreSink the answer is yes without asking; otherwise a type 0 scale event asks the
    // sink.
    return ignoreSink ? true : this.callback.dispatch(new ScaleEvent(0, state));
  }

  @Override
  public final boolean onDoubleTap(MotionEvent event) {
    return this.callback.onDoubleTap(event);
  }

  @Override
  public final boolean onDoubleTapEvent(MotionEvent event) {
    return this.callback.onDoubleTapEvent(event);
  }

  @Override
  public final boolean onDown(MotionEvent event) {
    return this.callback.onDown(event);
  }

  @Override
  public final boolean onFling(MotionEvent prev, MotionEvent curr, float vX, float vY) {
    return this.callback.onFling(prev, curr, vX, vY);
  }

  @Override
  public final void onLongPress(MotionEvent event) {
    this.callback.onLongPress(event);
  }

  @Override
  public final boolean onScroll(MotionEvent prev, MotionEvent curr, float distanceX, float distanceY) {
    boolean result;

    // Scrolls are dropped while a sink-accepted pointer gesture is active; otherwise the sink's
    // answer is returned.
    if (!this.gestureActive && this.callback.onScroll(prev, curr, distanceX, distanceY)) {
      result = true;
    } else {
      result = false;
    }

    return result;
  }

  @Override
  public final void onShowPress(MotionEvent event) {
    this.callback.onShowPress(event);
  }

  @Override
  public final boolean onSingleTapConfirmed(MotionEvent event) {
    return this.callback.onSingleTapConfirmed(event);
  }

  @Override
  public final boolean onSingleTapUp(MotionEvent event) {
    return this.callback.onSingleTapUp(event);
  }

  @Override
  public final boolean onScaleBegin() {
    return this.callback.dispatch(new ZoomAction(0));
  }

  @Override
  public final boolean canScaleStart() {
    // Acceptance of ZoomAction(1) also sends onGestureBegin, which onScaleEnd pairs with
    // onGestureEnd.
    boolean val0 = this.callback.dispatch(new ZoomAction(1));
    if (val0) {
      this.callback.onGestureBegin();
    }

    return val0;
  }

  @Override
  public final void onScaleEnd() {
    this.callback.onGestureEnd();
    this.callback.dispatch(new ZoomAction(2));
  }

  @Override
  public final boolean canRotateStart() {
    // Rotation eligibility comes straight from the sink's canRotate, not from a dispatched action.
    return this.callback.canRotate();
  }

  @Override
  public final boolean canRotateBegin() {
    return this.callback.dispatch(new RotateAction(0));
  }

  @Override
  public final boolean onRotateBegin() {
    return this.callback.dispatch(new RotateAction(1));
  }

  @Override
  public final void onRotateEnd() {
    this.callback.dispatch(new RotateAction(2));
  }
}
