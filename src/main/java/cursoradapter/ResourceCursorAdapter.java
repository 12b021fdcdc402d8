/*
 * Cursor adapter that inflates a layout resource for each list row and each drop-down row, without
 * attaching it; subclasses still bind cursor data to the inflated views.
 */
package cursoradapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cursoradapter.widget.CursorAdapter;

public abstract class ResourceCursorAdapter extends CursorAdapter {

    private int dropdownLayoutResId;

    private int layoutResId;

    private LayoutInflater inflater;

    @Deprecated
    public ResourceCursorAdapter(Context context, int layout, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
        // Row and drop-down views start out with the same layout, because the constructor takes
        // only one resource id.
        layoutResId = dropdownLayoutResId = layout;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Passing false for attachToRoot means the parent only supplies layout params; the
        // adapter's host adds the view itself.
        return inflater.inflate(layoutResId, parent, false);
    }


    @Override
    public View newDropDownView(Context context, Cursor cursor, ViewGroup parent) {
        return inflater.inflate(dropdownLayoutResId, parent, false);
    }
}
