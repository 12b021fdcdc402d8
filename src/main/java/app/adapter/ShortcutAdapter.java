/*
 * Feeds a list-style view, through BaseAdapter, with the icons of installed apps, and launches the
 * matching package when a cell is tapped. Icons and launch intents both come from the current
 * activity's PackageManager. A package that cannot be found hides its cell's root layout instead
 * of failing. Item ids are just positions.
 */
package app.adapter;

import app.model.InstalledApp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;

import java.util.ArrayList;

public class ShortcutAdapter extends BaseAdapter {
    private ArrayList<InstalledApp> shortcuts;
    private LayoutInflater inflater;

    public ShortcutAdapter(Context context, ArrayList<InstalledApp> shortcuts) {
        this.shortcuts = shortcuts;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return shortcuts.size();
    }

    @Override
    public Object getItem(int position) {
        return shortcuts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any exception during binding is printed, and the possibly partly bound view is still
        // returned.
        try {
            InstalledApp shortcut = shortcuts.get(position);

            if (convertView == null) {
                // Inflating with a null parent means the layout params of the XML root are not
                // resolved against the parent.
                convertView = inflater.inflate(R.layout.item_shortcut_app, null, false);
            }

            AppCompatImageView imageView = convertView.findViewById(R.id.imgMyLocation);
            RelativeLayout rootView = convertView.findViewById(R.id.rlRoot);

            PackageManager pm = MyApp.currentActivity.getPackageManager();

            try {
                // Visibility is reset first because a recycled view may have been hidden earlier
                // for a missing package.
                rootView.setVisibility(View.VISIBLE);
                imageView.setImageDrawable(pm.getApplicationIcon(shortcut.getPackageName()));
            } catch (PackageManager.NameNotFoundException e) {
                rootView.setVisibility(View.GONE);
                e.printStackTrace();
            }

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Any failure to resolve or start the launch intent is caught and printed,
                        // so tapping an app that cannot be launched does nothing.
                        Intent intent = pm.getLaunchIntentForPackage(shortcut.getPackageName());
                        MyApp.currentActivity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }
}
