/*
 * Two data-free outcomes, Success and Failure, for this registration step, each exposed as a
 * shared static instance to reuse.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info;

public abstract class CyraVexState {
  public static final class Success extends CyraVexState {
    public static final Success instance = new Success();
  }

  public static final class Failure extends CyraVexState {
    public static final Failure instance = new Failure();
  }
}
