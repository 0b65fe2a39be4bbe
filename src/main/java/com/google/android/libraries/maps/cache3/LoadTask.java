/*
 * A runnable that, when run, first calls remove on its task queue with itself and then asks the
 * FocusManager to refresh for the viewport captured at construction.
 */
package com.google.android.libraries.maps.cache3;

import com.google.android.libraries.maps.bg.TaskQueue;
import com.google.android.libraries.maps.bm.Viewport;

final class LoadTask implements Runnable {
  private final FocusManager owner;

  public final Viewport viewport;
  public final TaskQueue executor;

  public LoadTask(FocusManager owner, Viewport viewport, TaskQueue executor) {
    this.owner = owner;
    this.viewport = viewport;
    this.executor = executor;
  }

  @Override
  public final void run() {
    executor.remove(this);
    owner.refresh(viewport);
  }
}
