/*
 * Returns the calling thread's ThreadLocalRandom as the Random, so callers should use it only on
 * that thread.
 */
package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;
import util.random.BaseRandomSource;

public final class RandomSource extends BaseRandomSource {
   @Override
   public Random getRandom() {
      ThreadLocalRandom random = ThreadLocalRandom.current();
      return random;
   }
}
