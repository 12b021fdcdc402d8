// stand-in for eightbitlab.com.blurview.RenderEffectBlur of BlurView 2.x (com.github.Dimezis:BlurView, not served by Maven Central).
package eightbitlab.com.blurview;

public class RenderEffectBlur implements BlurAlgorithm {

    public RenderEffectBlur() {
    }
}
