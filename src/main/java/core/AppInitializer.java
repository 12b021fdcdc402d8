/*
 * Lazily creates one shared instance. getInstance is synchronized, so concurrent first calls still
 * get the same object. setPackageName returns that instance to allow chaining.
 */
package core;

public class AppInitializer {
    private static AppInitializer instance;
    private String packageName;

    public static synchronized AppInitializer getInstance() {
        if (instance == null)
            instance = new AppInitializer();
        return instance;
    }

    public AppInitializer setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }
}
