package filters;

// smoother of location fixes, set up with its process and measurement noise
public class LocationFilter {
    /**
     * Both noise values are fixed at construction.
     */
    private final double processNoise;
    private final double measurementNoise;

    public LocationFilter(double processNoise, double measurementNoise) {
        this.processNoise = processNoise;
        this.measurementNoise = measurementNoise;
    }
}
