package util.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import sm.a_2;

public final class ThreadLocalRandomSource extends a_2 {

  @Override
  public final Random a() {
    // Fetched on every call, so each thread gets its own generator; never share it across threads.
    ThreadLocalRandom random = ThreadLocalRandom.current();

    return random;
  }
}
