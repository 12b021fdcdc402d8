package ir.welvotia.taxi.view.custome;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView used inside a bottom sheet. It can stop the parent from taking over its touch gestures.
 */
public class BottomSheetListView extends ListView {

    public BottomSheetListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Determines if at edge
    public boolean isAtEdge(AbsListView view) {
        if (view != null && view.getChildCount() > 0) {

            // conditions corresponding to the edges of the list

            // true if the list is not at the top of its contents
            boolean isNotAtTop = !(view.getFirstVisiblePosition() == 0 &&
                    view.getChildAt(0).getTop() == 0);

            // true if the list is not at the top and its last visible position equals the child count
            boolean isNotAtBottom = isNotAtTop && view.getLastVisiblePosition() == view.getChildCount();

            return isNotAtTop || isNotAtBottom;
        } else {
            // With no children there is nothing to scroll, so the parent may intercept.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The list never takes the touch stream away from its rows during intercept.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only when isAtEdge is true is the parent told not to intercept. Otherwise the parent may
        // still claim the gesture.
        if (isAtEdge(this)) {

            // keep the parent from intercepting the touches of this list
            getParent().requestDisallowInterceptTouchEvent(true);

        }
        // The list handles the event itself either way.
        return super.onTouchEvent(ev);
    }
}
