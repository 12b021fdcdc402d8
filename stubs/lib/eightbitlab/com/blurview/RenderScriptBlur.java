// stand-in for eightbitlab.com.blurview.RenderScriptBlur of BlurView 2.x (com.github.Dimezis:BlurView, not served by Maven Central).
package eightbitlab.com.blurview;

import android.content.Context;

public class RenderScriptBlur implements BlurAlgorithm {

    public RenderScriptBlur(Context context) {
    }
}
