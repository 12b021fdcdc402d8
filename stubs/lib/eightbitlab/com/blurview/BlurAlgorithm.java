// stand-in for eightbitlab.com.blurview.BlurAlgorithm of BlurView 2.x (com.github.Dimezis:BlurView, not served by Maven Central):
// the type BlurView.setupWith takes; the stand-in BlurView does not blur.
package eightbitlab.com.blurview;

public interface BlurAlgorithm {
}
