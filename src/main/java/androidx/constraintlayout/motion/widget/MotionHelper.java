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
    protected View[] childViews;
    private boolean interactionEnabled;
    private float progress;
    private boolean visibilityEnabled;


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
        return this.progress;
    }


    @Override
    protected void init(AttributeSet attrs) {
        super.init(attrs);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MotionHelper);
            int count = a.getIndexCount();
            for (int i = 0; i < count; i++) {
                int attr = a.getIndex(i);
                if (attr == R.styleable.MotionHelper_onShow) {
                    this.visibilityEnabled = a.getBoolean(attr, this.visibilityEnabled);
                } else if (attr == R.styleable.MotionHelper_onHide) {
                    this.interactionEnabled = a.getBoolean(attr, this.interactionEnabled);
                }
            }
            a.recycle();
        }
    }


    public void setProgress(float progress) {
        this.progress = progress;
        if (this.mCount > 0) {
            this.childViews = getViews((ConstraintLayout) getParent());
            for (int i = 0; i < this.mCount; i++) {
                applyProgressToChild(this.childViews[i], progress);
            }
        } else {
            ViewGroup parent = (ViewGroup) getParent();
            int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                View v = parent.getChildAt(i);
                if (!(v instanceof MotionHelper)) {
                    applyProgressToChild(v, progress);
                }
            }
        }
    }


    public boolean isFlipEnabled() {
        return false;
    }


    public boolean isInteractionEnabled() {
        return this.interactionEnabled;
    }


    public boolean isVisibilityEnabled() {
        return this.visibilityEnabled;
    }


    public void drawHelper(Canvas canvas) {
    }


    public void applyProgressToChild(View child, float progress) {
    }


    protected MotionHelper() {
        super(null);
    }
}
