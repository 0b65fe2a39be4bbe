/*
 * Builds five-letter strings of uppercase Latin letters, each drawn independently from a shared
 * Random.
 */
package app.util;

import java.util.Random;

public final class RandomStringGenerator {

    public final Random random = new Random();

    private static final String CHAR_POOL = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final int NAME_LENGTH = 5;

    public final String randomString() {
        StringBuilder name = new StringBuilder(NAME_LENGTH);

        for (int i = 0; i < NAME_LENGTH; i++) {
            // nextInt(26) yields 0 to 25, so every letter is reachable, and five draws give 26^5 =
            // 11,881,376 possible strings.
            int index = random.nextInt(CHAR_POOL.length());
            char randomChar = CHAR_POOL.charAt(index);
            name.append(randomChar);
        }

        return name.toString();
    }
}
