/*
 * Returns a random value from suffixLength up to suffixLength + n - 1.
 */
package com.ixsario.smarthome.mqtt.utils;

import java.util.Random;

public class RandomUtil {
    public static long nextRandom(int n, int suffixLength) {
        Random rand = new Random();
        return rand.nextInt(n) + suffixLength;
    }
}
