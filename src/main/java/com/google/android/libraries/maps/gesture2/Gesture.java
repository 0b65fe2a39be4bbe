/*
 * Defines the base for multi-touch gestures. Each gesture holds a non-null callback and an active
 * flag. It is judged by evaluate over recent inputs and the other gestures, then driven through
 * begin, update and deactivate. deactivate clears the flag before calling onEnd and throws if
 * called twice.
 */
package com.google.android.libraries.maps.gesture2;

import java.util.LinkedList;
import java.util.List;

import com.google.android.libraries.maps.common.Preconditions2;

public abstract class Gesture {
  /*
   * Returns the signed angle from start to end, or 0 if either is NaN.
   */
  public static float normalizeAngle(float start, float end) {
    if (Float.isNaN(start) || Float.isNaN(end)) {
      return 0f;
    }
    // Adding 2π before the modulo keeps the result non-negative when the difference exceeds -2π.
    // For example, start 0.1 and end 6.2 give (6.1 + 2π) mod 2π = 6.1.
    float delta = (end - start + (float) (2 * Math.PI)) % (float) (2 * Math.PI);
    // Results past π wrap to the negative side, so 6.1 becomes about -0.18, the shorter turn.
    return delta > Math.PI ? delta - (float) (2 * Math.PI) : delta;
  }

  public final GestureCallback callback;
  public boolean active;

  public Gesture(GestureCallback callback) {
    Preconditions2.checkNotNull(callback);
    this.callback = callback;
  }

  public abstract GestureResult evaluate(long eventTime, LinkedList<MultiTouchInput> inputs, List<Gesture> gestures);

  public boolean canStart() {
    return false;
  }

  public abstract boolean begin(TouchState state);

  public boolean canEnd() {
    return false;
  }

  public abstract boolean update(TouchState state);

  public boolean canContinue() {
    return false;
  }

  public final void deactivate(TouchState state) {
    if (!this.active) {
      String name = String.valueOf(this.getClass().getName());
      throw new IllegalStateException(name.length() != 0 ? "Gesture already inactive: " + name : new String("Gesture already inactive: "));
    }

    // The flag is cleared before onEnd runs, so onEnd already sees the gesture as inactive.
    this.active = false;
    this.onEnd(state);
  }

  public abstract void onEnd(TouchState state);
}
