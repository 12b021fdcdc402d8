/*
 * Produces retry delays that grow geometrically. Each nextDelay call uses the current attempt
 * count as the exponent and then advances it, so successive calls rise until max caps them. reset
 * starts the sequence over, and the setters return this so they can be chained.
 */
package app.backoff;

import java.math.BigDecimal;
import java.math.BigInteger;

public class ExponentialBackoff {

    private long base = 100;
    private long max = 10 * 1000; // 10 seconds
    private int attempt;
    private int factor = 2;
    private double jitter;

    public ExponentialBackoff() {}

    public long nextDelay() {

        // BigInteger keeps the power from overflowing long. With the defaults, attempt 3 gives 100
        // × 2^3 = 800 and attempt 7 gives 12800, which the cap later cuts to 10000.
        BigInteger intervalMillis = BigInteger
                .valueOf(base)
                .multiply(BigInteger.valueOf(factor).pow(this.attempt++));

        if (jitter != 0) {
            double rand = Math.random();
            BigInteger deviation = BigDecimal.valueOf(rand)
                    .multiply(BigDecimal.valueOf(jitter))
                    .multiply(new BigDecimal(intervalMillis))
                    .toBigInteger();

            // The first decimal digit of the same random value picks the sign. For example, rand
            // 0.37 with jitter 0.5 on 400 gives a deviation of 74; digit 3 is odd, so the result
            // is 474.
            if ((((int) Math.floor(rand * 10)) & 1) == 0) {
                intervalMillis = intervalMillis.subtract(deviation);
            } else {
                intervalMillis = intervalMillis.add(deviation);
            }
        }

        return intervalMillis.min(BigInteger.valueOf(max)).longValue();
    }

    public int getAttempt() {
        return attempt;
    }

    public void reset() {
        attempt = 0;
    }

    public ExponentialBackoff setJitter(double jitter) {
        this.jitter = jitter;
        return this;
    }

    public ExponentialBackoff setMax(long max) {
        this.max = max;
        return this;
    }

    public ExponentialBackoff setBase(long base) {
        this.base = base;
        return this;
    }

}
