/*
 * Shows a small banner with the "msg" argument in toastFrame. It removes itself after 5 seconds or
 * when swiped far enough sideways. Tapping getService removes the banner and opens
 * TripAvailableFragment in mainFrame. showToast is the entry point: it either adds a new banner
 * fragment or, when a TripAvailableFragment is visible in mainFrame, sends a local "newTrip"
 * broadcast instead. All dismiss paths go through dismissToast, and they share MyApp.handler and
 * MyApp.currentActivity.
 */
package ir.welvotia.taxi.view.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import utils.FragmentNavigator;

public class ToastFragment extends Fragment {

    Unbinder unbinder;

    @BindView(R.id.toast_layout_root)
    CardView toast_layout_root;

    @BindView(R.id.txtMessage)
    AppCompatTextView txtMessage;

    /**
     * downX is the x position when the finger went down; drag offsets are measured from it. lastX
     * and releaseX record later positions.
     */
    float downX, lastX, releaseX;

    /**
     * Kept in a field so onDestroyView can pass this same Runnable to removeCallbacks. A new
     * lambda would not match the one that was posted.
     */
    private final Runnable dismissLater = () -> dismissAfterDelay();

    public ToastFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_free_toast, viewGroup, false);
        unbinder = ButterKnife.bind(this, view);
        // Auto-dismiss after 5,000 ms, i.e. 5 seconds, unless onDestroyView cancels it first.
        MyApp.handler.postDelayed(dismissLater, 5_000L);
        // getArguments is not checked for null, so the fragment must be created with a bundle, as
        // showToast does.
        String msg = getArguments().getString("msg");
        txtMessage.setText(msg);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending auto-dismiss so it does not run for a view that is already gone.
        MyApp.handler.removeCallbacks(dismissLater);
        unbinder.unbind();
    }

    /**
     * Width in pixels of the default display of MyApp.currentActivity, not of this fragment's own
     * container.
     */
    private int getScreenWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        MyApp.currentActivity.getWindowManager()
                .getDefaultDisplay()
                .getMetrics(metrics);
        return metrics.widthPixels;
    }

    @OnClick(R.id.getService)
    void onViewTripsPress() {
        dismissToast();
        FragmentNavigator.replace(getActivity(), new TripAvailableFragment()).setAddToBackStack(true).into(R.id.mainFrame).commit();
    }

    @OnTouch(R.id.toast_mover)
    boolean onTouchToast(MotionEvent sourceEvent) {
        float currentX = sourceEvent.getAxisValue(MotionEvent.AXIS_X);
        if (sourceEvent.getAction() == MotionEvent.ACTION_DOWN) {
            downX = currentX;
            lastX = currentX;
        } else {
            float delta = currentX - downX;
            toast_layout_root.setTranslationX(currentX - downX);
            toast_layout_root.setAlpha((1.0f - Math.abs(delta / getScreenWidth())) / 2.0f);
            lastX = currentX;
        }
        if (sourceEvent.getAction() == MotionEvent.ACTION_UP) {
            if (Math.abs(toast_layout_root.getTranslationX()) < getScreenWidth() / 2) {
                releaseX = currentX;
                toast_layout_root.animate().translationX(0).alpha(1).
                        setDuration(500).start();
            } else {
                // swipe enough and dismiss
                float destination = toast_layout_root.getTranslationX() + getScreenWidth() < getScreenWidth() ?
                        -2.0f * getScreenWidth() : 2.0f * getScreenWidth();

                toast_layout_root.animate().translationX(destination).
                        setDuration(500).start();
                MyApp.handler.postDelayed(() -> dismissAfterSwipe(), 500);
            }
        }
        return true;
    }

    private void dismissAfterDelay() {
        dismissToast();
    }

    /**
     * Works through MyApp.currentActivity rather than this instance, so it can be called on any
     * ToastFragment. Any exception is printed and swallowed.
     */
    public void showToast(String msg) {
        try {
            // When a TripAvailableFragment is visible in mainFrame, no banner is shown; the
            // "newTrip" broadcast is sent instead.
            if (!FragmentNavigator.forFragment(MyApp.currentActivity, new TripAvailableFragment()).into(R.id.mainFrame).isVisible()) {
                Bundle bundle = new Bundle();
                bundle.putString("msg", msg);
                // Not added to the back stack, so pressing back does not bring a dismissed banner
                // back.
                FragmentNavigator.replace(MyApp.currentActivity, new ToastFragment())
                        .setArguments(bundle)
                        .setAddToBackStack(false)
                        .into(R.id.toastFrame)
                        .commit();
            } else {
                Intent intent = new Intent("newTrip");
                LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(MyApp.context);
                broadcastManager.sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissAfterSwipe() {
        dismissToast();
    }

    /**
     * Shared by the timer, the swipe and the getService tap. It removes through FragmentNavigator
     * from toastFrame, and any exception is printed and ignored.
     */
    private void dismissToast() {
        try {
            FragmentNavigator.forFragment(MyApp.currentActivity, new ToastFragment())
                    .into(R.id.toastFrame)
                    .remove();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
