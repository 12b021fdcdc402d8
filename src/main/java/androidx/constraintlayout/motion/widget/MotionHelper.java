/*
 * Base for motion helpers. It listens to MotionLayout transitions with empty callbacks, reads the
 * onShow and onHide flags from XML in init, and pushes a progress value to views through
 * setProgress. The float setProgress stores the value, then calls the per-view setProgress hook on
 * either the referenced views or every non-helper sibling. That hook does nothing here, so
 * subclasses override the hooks to act.
 */
package androidx.constraintlayout.motion.widget;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;

public class MotionHelper extends ConstraintHelper implements MotionLayout.TransitionListener {
    /**
     * Refilled from the parent on each setProgress call that has referenced ids; until such a call
     * it stays null.
     */
    protected View[] views;
    private boolean mUseOnHide;
    private float mProgress;
    private boolean mUseOnShow;


    @Override
    public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float percentComplete) {
    }


    @Override
    public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {
    }


    @Override
    public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
    }


    @Override
    public void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress) {
    }


    public float getProgress() {
        return this.mProgress;
    }


    @Override
    protected void init(AttributeSet attrs) {
        super.init(attrs);
        // Attributes are read only when the helper is inflated with an AttributeSet; otherwise
        // both flags keep their false default.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MotionHelper);
            int count = a.getIndexCount();
            for (int i = 0; i < count; i++) {
                int attr = a.getIndex(i);
                if (attr == R.styleable.MotionHelper_onShow) {
                    // The current value is passed as the default, so a flag absent from the
                    // TypedArray keeps what it already held.
                    this.mUseOnShow = a.getBoolean(attr, this.mUseOnShow);
                } else if (attr == R.styleable.MotionHelper_onHide) {
                    this.mUseOnHide = a.getBoolean(attr, this.mUseOnHide);
                }
            }
            a.recycle();
        }
    }


    public void setProgress(float progress) {
        this.mProgress = progress;
        // With referenced ids, only those views get the progress, and the parent must then be a
        // ConstraintLayout for this cast to hold.
        if (this.mCount > 0) {
            this.views = getViews((ConstraintLayout) getParent());
            for (int i = 0; i < this.mCount; i++) {
                setProgress(this.views[i], progress);
            }
        } else {
            ViewGroup parent = (ViewGroup) getParent();
            int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                View v = parent.getChildAt(i);
                // Skips every helper, this one included, so progress never goes from one helper to
                // another.
                if (!(v instanceof MotionHelper)) {
                    setProgress(v, progress);
                }
            }
        }
    }


    public boolean isDecorator() {
        return false;
    }


    public boolean isUseOnHide() {
        return this.mUseOnHide;
    }


    public boolean isUsedOnShow() {
        return this.mUseOnShow;
    }


    public void onPreDraw(Canvas canvas) {
    }


    /**
     * Per-view hook, empty here; setProgress(float) calls it once for each target view with the
     * same progress value.
     */
    public void setProgress(View child, float progress) {
    }


    protected MotionHelper() {
        super(null);
    }
}
