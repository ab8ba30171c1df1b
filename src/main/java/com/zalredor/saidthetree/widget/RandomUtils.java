/*
 * Wraps one shared Random so that all callers draw from the same generator.
 */
package com.zalredor.saidthetree.widget;

import java.util.Random;

/**
 * Random numbers for ExplosionField.
 */
public final class RandomUtils {

    private static final Random RANDOM = new Random();

    private RandomUtils() {
    }

    /**
     * A random int from 0 to bound - 1.
     */
    public static int nextInt(int bound) {
        // bound must be positive, or Random throws an IllegalArgumentException.
        return RANDOM.nextInt(bound);
    }
}
