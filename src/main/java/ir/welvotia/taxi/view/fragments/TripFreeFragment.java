/*
 * Shows the fragment_trip_free layout, whose only behavior is a back button that passes control to
 * the host activity's back handling. onCreateView inflates the layout and binds that click to
 * onBackPress.
 */
package ir.welvotia.taxi.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ir.welvotia.taxi.driver.shahrekord.R;

public class TripFreeFragment extends Fragment {

    Unbinder binding;

    @OnClick(R.id.btnBack)
    void onBackPress() {
        requireActivity().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trip_free, container, false);
        binding = ButterKnife.bind(this, view);
        return view;
    }
}
