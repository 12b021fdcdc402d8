package config;

// default map centre: Shahrekord
public class DefaultLocation {
    /**
     * Boxed Double values, so using them as double unboxes them.
     */
    public static final Double LATITUDE = 32.3256;
    public static final Double LONGITUDE = 50.8644;
}
