/*
 * Drives the map's multi-touch handling. It keeps a sliding history of pointer snapshots, gives
 * each inactive recognizer a chance to claim the touch, and computes per-event scale, tilt and
 * rotation deltas that gesture callbacks read back from this object. Recognizers are tried in a
 * fixed order: two-finger tilt, three-finger tilt, displacement, rotate, then zoom. An exclusive
 * recognizer blocks all others while it is active. Recognition only runs while gestureInProgress
 * is set, which checkEdgeSlop turns on. updateState reads previousEvent, so that field must be set
 * before it is called.
 */
package com.google.android.libraries.maps.gesture;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.google.android.apps.gmm.map.api.model.Vector2;
import com.google.android.libraries.maps.ij.zzae;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;

public final class MultiTouchGestureDetector {
  private long historyStartTime;
  private float prevSpanX;
  private float prevSpanY;
  private float currSpanX;
  private float currSpanY;
  /**
   * currSpan, prevSpan and scaleFactor use -1 to mean "not computed yet". updateState resets them,
   * so getScaleFactor computes each value at most once per event.
   */
  private float currSpan;
  private float prevSpan;
  private float prevFirstY;
  private float currFirstY;
  private float scaleFactor;
  private float tiltDelta;
  private float rotationDegrees;
  /**
   * These hold the last pointer's movement relative to the first, projected along and across the
   * previous span. getRotation weights its result by their ratio when damping is on.
   */
  private float spanDotDelta;
  private float spanCrossDelta;
  private boolean tiltComputed;
  private boolean rotationComputed;
  public MotionEvent previousEvent;
  public MotionEvent currentEvent;
  public float focusX;
  public float focusY;
  public float previousFocusX;
  public float currentPressure;
  public float previousPressure;
  public float rightEdge;
  public float bottomEdge;
  public boolean sloppyGesture;
  public boolean gestureInProgress;
  public GestureVelocity velocity;
  private final List<Gesture> gestures = new ArrayList<>();
  public final List<Gesture> activeGestures = new ArrayList<>();
  private final LinkedList<PointerSnapshot> history = new LinkedList<>();
  private final Vector2 prevSpanVector = new Vector2();
  private final Vector2 firstPointerDelta = new Vector2();
  private final Vector2 lastPointerDelta = new Vector2();
  /**
   * When true, getRotation returns the raw angle; when false, it applies dampingFactor.
   */
  public boolean undampedRotation = true;
  public long lastMultiTouchTime = 0L;
  public final Context context;
  public final float edgeSlop;
  public final GestureListener2 listener;
  private float xdpi;
  private float ydpi;
  private final Gesture twoFingerTilt;
  private final Gesture threeFingerTilt;
  /**
   * Set when the distinct-multitouch feature is absent. It selects the legacy rotate recognizer
   * and suppresses the PAN and ROTATE types.
   */
  private final boolean nonDistinctMultitouch;
  private final Gesture rotateGesture;
  private final Gesture zoomGesture;
  public final TapDetector tapDetector;
  public final VelocityTracker velocityTracker;

  public enum GestureType {
    PAN,
    ZOOM,
    ROTATE,
    TILT
  }

  public MultiTouchGestureDetector(Context context, GestureListener2 listener) {
    ViewConfiguration configuration = ViewConfiguration.get(context);
    this.context = context;
    this.edgeSlop = configuration.getScaledEdgeSlop();
    this.listener = listener;
    this.xdpi = 160.0f;
    this.ydpi = 160.0f;
    if (context != null) {
      DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
      this.xdpi = displayMetrics.xdpi;
      this.ydpi = displayMetrics.ydpi;
    }
    // Insertion order sets recognition priority, because processEvent walks this list in order and
    // a state with ordinal 1 stops the rest of the pass.
    this.twoFingerTilt = new StrokeRecognizer(2, listener, this.xdpi, this.ydpi);
    this.gestures.add(this.twoFingerTilt);
    this.threeFingerTilt = new StrokeRecognizer(3, listener, this.xdpi, this.ydpi);
    this.gestures.add(this.threeFingerTilt);
    this.gestures.add(new DisplacementRecognizer(listener, this.xdpi, this.ydpi, configuration.getScaledTouchSlop()));
    this.nonDistinctMultitouch = !context.getPackageManager().hasSystemFeature("android.hardware.touchscreen.multitouch.distinct");
    this.rotateGesture = this.nonDistinctMultitouch
        ? new LegacyRotateGesture(listener, this.xdpi, this.ydpi)
        : new DistinctRotateGesture(listener, this.xdpi, this.ydpi);
    this.gestures.add(this.rotateGesture);
    this.zoomGesture = new StraightStrokeRecognizer(listener, this.xdpi, this.ydpi);
    this.gestures.add(this.zoomGesture);
    this.tapDetector = new TapDetector(context, listener, new Handler(Looper.getMainLooper()));
    this.tapDetector.enabled = true;
    this.tapDetector.listener = listener;
    this.velocityTracker = VelocityTracker.obtain();
  }

  /** Logistic weight of the rotation, based on the ratio of the two deltas. */
  public static float dampingFactor(float numerator, float denominator) {
    // Zero motion along the span means the motion is purely crosswise, so full weight 1 is
    // returned instead of dividing by zero.
    if (denominator == 0.0f) {
      return 1.0f;
    }
    // Computes 1/(1+e^(-2(r-2))) with r = |numerator|/|denominator|. r=2 gives 0.5, r=4 about
    // 0.98, and r=0 about 0.018.
    return (float) (1.0 / (Math.exp((Math.abs(numerator) / Math.abs(denominator) - 2.0f) * -2.0f) + 1.0));
  }

  /**
   * A pointer counts as outside when it is within edgeSlop of the left or top edge, or past
   * rightEdge or bottomEdge. If both end pointers are outside, focus becomes -1,-1; if only one
   * is, focus moves to the other pointer. Either way the touch is marked sloppy and
   * gestureInProgress is left as it was. Only a touch with both pointers inside enables
   * recognition.
   */
  public final void checkEdgeSlop(MotionEvent event) {
    float slop = this.edgeSlop;
    float right = this.rightEdge;
    float bottom = this.bottomEdge;
    float firstX = event.getX(0);
    float firstY = event.getY(0);
    float lastX = event.getX(event.getPointerCount() - 1);
    float lastY = event.getY(event.getPointerCount() - 1);
    boolean firstOutside = firstX < slop || firstY < slop || firstX > right || firstY > bottom;
    boolean lastOutside = lastX < slop || lastY < slop || lastX > right || lastY > bottom;
    if (firstOutside && lastOutside) {
      this.focusX = -1.0f;
      this.focusY = -1.0f;
      this.sloppyGesture = true;
      return;
    }
    if (firstOutside) {
      this.focusX = event.getX(event.getPointerCount() - 1);
      this.focusY = event.getY(event.getPointerCount() - 1);
      this.sloppyGesture = true;
      return;
    }
    if (lastOutside) {
      this.focusX = event.getX(0);
      this.focusY = event.getY(0);
      this.sloppyGesture = true;
      return;
    }
    this.gestureInProgress = true;
    this.sloppyGesture = false;
  }

  /**
   * Ends each gesture in activeGestures in list order, then empties the list.
   */
  public final void endActiveGestures() {
    int size = this.activeGestures.size();
    for (int i = 0; i < size; i++) {
      Gesture gesture = this.activeGestures.get(i);
      zzae.zzb(gesture.active, "Ending inactive gesture: %s", gesture);
      gesture.end(this);
    }
    this.activeGestures.clear();
  }

  /**
   * The active list is cleared first, and then the full recognizer list is scanned. Any recognizer
   * still flagged active is therefore ended, whether or not it was tracked. Snapshots are recycled
   * before the history is dropped.
   */
  public final void reset() {
    this.previousEvent = null;
    this.currentEvent = null;
    this.sloppyGesture = false;
    this.gestureInProgress = false;
    this.activeGestures.clear();
    int size = this.history.size();
    for (int i = 0; i < size; i++) {
      this.history.get(i).recycle();
    }
    this.history.clear();
    int gestureCount = this.gestures.size();
    for (int i = 0; i < gestureCount; i++) {
      Gesture gesture = this.gestures.get(i);
      if (gesture.active) {
        gesture.end(this);
      }
    }
  }

  /**
   * An active tilt recognizer replaces PAN with TILT. On non-distinct devices, neither PAN nor
   * ROTATE is ever reported.
   */
  public final EnumSet<GestureType> getActiveGestureTypes() {
    EnumSet<GestureType> types = EnumSet.noneOf(GestureType.class);
    if (this.twoFingerTilt.active || this.threeFingerTilt.active) {
      types.add(GestureType.TILT);
    } else if (!this.nonDistinctMultitouch) {
      types.add(GestureType.PAN);
    }
    if (this.zoomGesture.active) {
      types.add(GestureType.ZOOM);
    }
    if (this.rotateGesture.active && !this.nonDistinctMultitouch) {
      types.add(GestureType.ROTATE);
    }
    return types;
  }

  public final boolean hasActiveGestures() {
    return !this.activeGestures.isEmpty();
  }

  public final void processEvent(MotionEvent event) {
    int action = event.getAction();
    // historyStartTime is the time of the first event after the history was last emptied. Trimming
    // never empties it, so only reset starts a new window.
    if (this.history.isEmpty()) {
      this.historyStartTime = event.getEventTime();
    }
    this.history.addLast(new PointerSnapshot(event));
    // The history is capped at 20 snapshots; the oldest ones are recycled first.
    if (this.history.size() > 20) {
      this.history.removeFirst().recycle();
    }
    // Keep at most 250 ms of history, but never fewer than three snapshots.
    while (this.history.getLast().eventTime - this.history.getFirst().eventTime >= 250L && this.history.size() > 3) {
      this.history.removeFirst().recycle();
    }
    boolean pointerUp;
    // ACTION_UP ends the gestures after the recognition pass. ACTION_CANCEL only stops further
    // recognition and leaves active gestures running.
    if (action == 1) {
      pointerUp = true;
    } else if (action == 3) {
      this.gestureInProgress = false;
      pointerUp = false;
    } else {
      // 6 is ACTION_POINTER_UP, 262 is ACTION_POINTER_2_UP.
      pointerUp = action == 6 || action == 262;
    }
    if (this.gestureInProgress) {
      int size = this.gestures.size();
      for (int i = 0; i < size; i++) {
        Gesture gesture = this.gestures.get(i);
        if (!gesture.active) {
          GestureState state = GestureState.NO;
          // An exclusive recognizer is tried only when nothing is active, and any active exclusive
          // gesture blocks every other recognizer.
          if (!gesture.isExclusive() || this.activeGestures.isEmpty()) {
            boolean blocked = false;
            for (int j = 0; j < this.activeGestures.size(); j++) {
              if (this.activeGestures.get(j).isExclusive()) {
                zzae.zzb(this.activeGestures.size() == 1);
                blocked = true;
                break;
              }
            }
            // Each recognizer runs either only on pointer-up events or only on other events,
            // depending on isRecognizedOnPointerUp.
            if (!blocked && pointerUp == gesture.isRecognizedOnPointerUp()) {
              state = gesture.recognize(this.historyStartTime, this.history, this.activeGestures, null);
            }
          }
          // Ordinal 1 stops the recognition pass, ordinal 2 starts the gesture.
          int ordinal = state.ordinal();
          if (ordinal == 1) {
            break;
          }
          if (ordinal == 2) {
            if (gesture.active) {
              throw new IllegalStateException("Gesture already active: " + gesture.getClass().getName());
            }
            // The listener's answer from start decides activation. A refused gesture stays
            // inactive and can be recognized again on a later event.
            gesture.active = gesture.start(this);
            if (gesture.active) {
              this.activeGestures.add(gesture);
            }
          }
        }
      }
    }
    // Gestures end after the recognition pass, so a recognizer that fires on pointer-up can start
    // and end on the same event.
    if (pointerUp) {
      endActiveGestures();
      this.gestureInProgress = false;
    }
  }

  public final void updateState(MotionEvent event) {
    // Keeps its own copy of the event as currentEvent. It then precomputes the spans between the
    // first and last pointers, the focus midpoint, the summed pressures and each pointer's delta,
    // and clears the lazy caches.
    this.currentEvent = MotionEvent.obtain(event);
    this.currSpan = -1.0f;
    this.prevSpan = -1.0f;
    this.scaleFactor = -1.0f;
    this.tiltDelta = 0.0f;
    this.tiltComputed = false;
    this.rotationComputed = false;
    MotionEvent previous = this.previousEvent;
    float prevX0 = previous.getX(0);
    float prevY0 = previous.getY(0);
    float prevX1 = previous.getX(previous.getPointerCount() - 1);
    float prevY1 = previous.getY(previous.getPointerCount() - 1);
    float currX0 = event.getX(0);
    float currY0 = event.getY(0);
    float currX1 = event.getX(event.getPointerCount() - 1);
    float currY1 = event.getY(event.getPointerCount() - 1);
    float prevDx = prevX1 - prevX0;
    float currDx = currX1 - currX0;
    float currDy = currY1 - currY0;
    this.prevSpanX = prevDx;
    this.prevSpanY = prevY1 - prevY0;
    this.currSpanX = currDx;
    this.currSpanY = currDy;
    this.prevFirstY = prevY0;
    this.currFirstY = currY0;
    this.focusX = currDx * 0.5f + currX0;
    this.focusY = currDy * 0.5f + currY0;
    this.previousFocusX = prevDx * 0.5f + prevX0;
    event.getEventTime();
    previous.getEventTime();
    float pressure = event.getPressure(0);
    this.currentPressure = event.getPressure(event.getPointerCount() - 1) + pressure;
    float previousFirstPressure = previous.getPressure(0);
    this.previousPressure = previous.getPressure(previous.getPointerCount() - 1) + previousFirstPressure;
    this.prevSpanVector.x = this.prevSpanX;
    this.prevSpanVector.y = this.prevSpanY;
    this.firstPointerDelta.x = currX0 - prevX0;
    this.firstPointerDelta.y = currY0 - prevY0;
    this.lastPointerDelta.x = currX1 - prevX1;
    this.lastPointerDelta.y = currY1 - prevY1;
    // The dot delta is positive when the pointers separate along the previous span. The cross
    // delta measures twisting across it.
    this.spanDotDelta = this.prevSpanVector.dot(this.lastPointerDelta) - this.prevSpanVector.dot(this.firstPointerDelta);
    Vector2 origin = Vector2.ZERO;
    this.spanCrossDelta = Vector2.cross(origin, this.prevSpanVector, this.lastPointerDelta)
        - Vector2.cross(origin, this.prevSpanVector, this.firstPointerDelta);
  }

  public final boolean isRecentEvent(MotionEvent event) {
    // An event counts as recent when it comes no more than 100 ms after lastMultiTouchTime.
    return event.getEventTime() <= this.lastMultiTouchTime + 100L;
  }

  private static boolean isActive(Gesture gesture) {
    return gesture != null && gesture.active;
  }

  public final float getScaleFactor() {
    // Returns 1 when zoom is inactive or the pointer count changed, because a span between
    // different pointers cannot be compared. Otherwise it returns current span over previous span;
    // for example, 150 px over 100 px gives 1.5.
    if (!isActive(this.zoomGesture)) {
      return 1.0f;
    }
    MotionEvent current = this.currentEvent;
    MotionEvent previous = this.previousEvent;
    if (current.getPointerCount() != previous.getPointerCount()) {
      return 1.0f;
    }
    if (this.scaleFactor == -1.0f) {
      if (this.currSpan == -1.0f) {
        this.currSpan = (float) Math.sqrt(this.currSpanY * this.currSpanY + this.currSpanX * this.currSpanX);
      }
      float span = this.currSpan;
      if (this.prevSpan == -1.0f) {
        this.prevSpan = (float) Math.sqrt(this.prevSpanY * this.prevSpanY + this.prevSpanX * this.prevSpanX);
      }
      this.scaleFactor = span / this.prevSpan;
    }
    return this.scaleFactor;
  }

  public final float getTiltDelta() {
    if (!isActive(this.twoFingerTilt)) {
      return 0.0f;
    }
    if (!this.tiltComputed) {
      // Tilt is a quarter of the first pointer's vertical movement; for example, 40 px downward
      // gives 10.
      this.tiltDelta = (this.currFirstY - this.prevFirstY) * 0.25f;
      this.tiltComputed = true;
    }
    return this.tiltDelta;
  }

  public final float getRotation() {
    float rotation = 0.0f;
    if (isActive(this.rotateGesture)) {
      MotionEvent current = this.currentEvent;
      MotionEvent previous = this.previousEvent;
      if (current.getPointerCount() == previous.getPointerCount()) {
        if (!this.rotationComputed) {
          float currentAngle = PointerSnapshot.computeAngle(current.getX(0), current.getY(0),
              current.getX(current.getPointerCount() - 1), current.getY(current.getPointerCount() - 1));
          // The angle difference in radians is multiplied by 57.295776 degrees per radian and
          // cached until the next updateState.
          this.rotationDegrees = Gesture.angleBetween(PointerSnapshot.computeAngle(previous.getX(0), previous.getY(0),
              previous.getX(previous.getPointerCount() - 1), previous.getY(previous.getPointerCount() - 1)),
              currentAngle) * 57.295776f;
          this.rotationComputed = true;
        }
        rotation = this.rotationDegrees;
      }
    }
    if (this.undampedRotation) {
      return rotation;
    }
    // When the recognizer is inactive or the pointer counts differ, rotation stays 0, so the
    // damped result is also 0.
    return dampingFactor(this.spanCrossDelta, this.spanDotDelta) * rotation;
  }
}
