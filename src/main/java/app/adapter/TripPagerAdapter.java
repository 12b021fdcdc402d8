/*
 * Supplies a ViewPager2 with one TripGetFragment per trip and passes the trip as the "tripInfo"
 * argument. Item ids come from each trip's hashCode, and containsItem checks ids against the same
 * hashes. FragmentStateAdapter can therefore tell which pages still exist after removeItem shrinks
 * the list.
 */
package app.adapter;

import app.model.Trip;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import ir.welvotia.taxi.view.fragments.TripGetFragment;

import java.util.ArrayList;

public class TripPagerAdapter extends FragmentStateAdapter {
    ArrayList<Trip> trips;

    public TripPagerAdapter(FragmentActivity fragmentActivity, ArrayList<Trip> tripItems) {
        super(fragmentActivity);

        trips = tripItems;
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = new Fragment();
        Bundle bundle = new Bundle();

        // putSerializable requires Trip to be Serializable; the fragment reads it back under the
        // same key.
        bundle.putSerializable("tripInfo", trips.get(position));

        fragment = new TripGetFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    public void removeItem(int position) {
        try {
            trips.remove(position);

            // Notify the adapter about the removal
            notifyItemRemoved(position);
            // After notifyItemRemoved, this full refresh also rebinds the remaining pages.
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return trips.size();
    }

    @Override
    public long getItemId(int position) {
        try {
            // If the position is out of range, the exception is swallowed and the default id from
            // FragmentStateAdapter, the position itself, is used.
            return trips.get(position).hashCode();
        } catch (Exception e) {
        }

        return super.getItemId(position);
    }

    @Override
    public boolean containsItem(long itemId) {
        // The hash list is rebuilt on each call, so the cost grows with the number of trips. The
        // long cast matches the widened value that getItemId returns.
        ArrayList<Long> ids = new ArrayList<>();
        for (Trip trip : trips) {
            ids.add((long) trip.hashCode());
        }

        return ids.contains(itemId);
    }
}
