/*
 * Holds one fixed integer resource identifier as a compile-time constant.
 */
package resources;

public final class ResourceIds {
    public static final int ID = 2131297125;
}
