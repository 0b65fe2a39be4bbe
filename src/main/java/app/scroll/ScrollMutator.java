/*
 * Runs a two-argument block as a mutation, suspending via a continuation.
 */
package app.scroll;

import functions.Function2;

import continuations.Continuation2;

public interface ScrollMutator {
    Object mutate(Function2 block, Continuation2 continuation);
}
