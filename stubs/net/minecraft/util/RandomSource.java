// Stand-in for Minecraft 1.20.1's RandomSource: only what the_boys_supes calls.
// RandomSource.create(seed) gives a RandomSource.Plain over java.util.Random; a test forces results
// by subclassing Plain (or implementing the few abstract methods) and overriding e.g. m_188501_ (nextFloat).
// Every derived draw (nextIntBetweenInclusive, triangle, ...) goes through the overridable base ones.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /** Seeds of create(): counted rather than taken from the clock, so runs repeat. */
    java.util.concurrent.atomic.AtomicLong SEEDS = new java.util.concurrent.atomic.AtomicLong();

    /** create() */
    static RandomSource m_216327_() { return new Plain(SEEDS.incrementAndGet()); }

    /** fork() */
    RandomSource m_213769_();
    /** setSeed */
    void m_188584_(long seed);
    /** nextInt() */
    int m_188502_();
    /** nextInt(bound) */
    int m_188503_(int bound);
    /** nextLong() */
    long m_188505_();
    /** nextBoolean() */
    boolean m_188499_();
    /** nextFloat() */
    float m_188501_();
    /** nextDouble() */
    double m_188500_();
    /** nextGaussian() */
    double m_188583_();


    /** The plain seeded random source behind create(); public and non-final so tests can subclass it. */
    class Plain implements RandomSource {
        private final Random random;

        public Plain(long seed) { random = new Random(seed); }

        @Override public RandomSource m_213769_() { return new Plain(random.nextLong()); }
        @Override public void m_188584_(long seed) { random.setSeed(seed); }
        @Override public int m_188502_() { return random.nextInt(); }
        @Override public int m_188503_(int bound) { return random.nextInt(bound); }
        @Override public long m_188505_() { return random.nextLong(); }
        @Override public boolean m_188499_() { return random.nextBoolean(); }
        @Override public float m_188501_() { return random.nextFloat(); }
        @Override public double m_188500_() { return random.nextDouble(); }
        @Override public double m_188583_() { return random.nextGaussian(); }
    }
}
