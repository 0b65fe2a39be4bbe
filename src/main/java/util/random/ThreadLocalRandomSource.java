/*
 * Backs Kotlin's platform Random with ThreadLocalRandom.current(), which is looked up on each
 * getImpl call, so each thread gets its own generator.
 */
package util.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.random.AbstractPlatformRandom;

public final class ThreadLocalRandomSource extends AbstractPlatformRandom {

  @Override
  public final Random getImpl() {
    ThreadLocalRandom random = ThreadLocalRandom.current();

    return random;
  }
}
