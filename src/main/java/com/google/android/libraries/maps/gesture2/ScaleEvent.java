/*
 * Presents a shared TouchState to the sink as a transform event of a given type, reading focus and
 * spans lazily from that state.
 */
package com.google.android.libraries.maps.gesture2;

public final class ScaleEvent extends TransformEvent {
  private final TouchState state;

  public ScaleEvent(int type, TouchState state) {
    super(type);
    this.state = state;
  }

  @Override
  public final float getFocusX() {
    return this.state.focusX;
  }
  
  @Override
  public final float getFocusY() {
    return this.state.focusY;
  }
  
  @Override
  public final float getSpanX() {
    TouchState state = this.state;
    // -1 marks a span that has not been computed yet
    if (state.currentSpan == -1f) {
      float dx = state.currentSpanDx;
      float dy = state.currentSpanDy;
      // The length is written back into the shared state, so later reads of this state skip the
      // square root.
      state.currentSpan = (float) Math.sqrt(dy * dy + dx * dx);
    }
    return state.currentSpan;
  }
  
  @Override
  public final float getSpanY() {
    TouchState state = this.state;
    // Same lazy caching, applied to the previous span vector.
    if (state.previousSpan == -1f) {
      float dx = state.previousSpanDx;
      float dy = state.previousSpanDy;
      state.previousSpan = (float) Math.sqrt(dy * dy + dx * dx);
    }
    return state.previousSpan;
  }
}
