/*
 * Holds typed references to the views of the fragment_settings layout and builds them from a view
 * tree. inflate creates the layout without attaching it, adds it to the parent only when asked,
 * then hands the root to bind. bind looks up twenty-one child views by id in a fixed order and
 * calls the private constructor only once every one has been found. The first id that is not found
 * ends the chain with a NullPointerException that names that id. After construction the references
 * do not change, so callers read the public fields and getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import ir.welvotia.taxi.driver.shahrekord.R;

public final class FragmentSettingsBinding {
    /**
     * Root of the bound tree, kept private and exposed through getRoot. bind casts the incoming
     * view to RelativeLayout, so a root of any other type fails with a ClassCastException before
     * this field is set.
     */
    private final @NonNull RelativeLayout rootView;
    /**
     * Each public view field is final and set once in the constructor. bind passes a non-null
     * value for each, so callers can use them without null checks.
     */
    public final @NonNull AppCompatImageView btnBack;
    /**
     * Field names differ from the layout ids they come from: cancelTripLayout is found under
     * llCancelTrip, priorityTripLayout under llPreiorityTrip, and so on. When editing the layout,
     * search for the ids used in bind, not the field names.
     */
    public final @NonNull LinearLayout cancelTripLayout;
    public final @NonNull LinearLayout changeAlarmLayout;
    public final @NonNull LinearLayout directTripLayout;
    public final @NonNull LinearLayout freeTripLayout;
    public final @NonNull LinearLayout mapTypeLayout;
    public final @NonNull LinearLayout msgNotiLayout;
    public final @NonNull LinearLayout priorityTripLayout;
    public final @NonNull LinearLayout themeLayout;
    public final @NonNull LinearLayout trafficLayout;
    public final @NonNull RelativeLayout headerLayout;
    /**
     * The three switch fields are typed SwitchCompat. If the layout declares a different widget
     * class under swFreeTrip, swIncreaseLiteScreen or swTraffic, the assignment in bind throws a
     * ClassCastException rather than yielding null.
     */
    public final @NonNull SwitchCompat freeTripSwitch;
    public final @NonNull SwitchCompat increaseLiteScreenSwitch;
    public final @NonNull SwitchCompat trafficSwitch;
    /**
     * Text fields are looked up last in bind, after all layouts and switches, so a missing one is
     * reported only when every earlier id was found.
     */
    public final @NonNull AppCompatTextView alarmCancelTripText;
    public final @NonNull AppCompatTextView alarmDirectTripText;
    public final @NonNull AppCompatTextView alarmFreeTripText;
    public final @NonNull AppCompatTextView alarmMessageText;
    public final @NonNull AppCompatTextView alarmPriorityTripText;
    public final @NonNull AppCompatTextView mapTypeText;
    public final @NonNull AppCompatTextView themeText;

    /**
     * Only bind calls this constructor, which stores each argument in its field without checks.
     * The argument order in bind must match this parameter list exactly, because many neighbouring
     * parameters share a type and a swap would still compile.
     */
    private FragmentSettingsBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView btnBack,
                                    @NonNull LinearLayout cancelTripLayout, @NonNull LinearLayout changeAlarmLayout,
                                    @NonNull LinearLayout directTripLayout, @NonNull LinearLayout freeTripLayout,
                                    @NonNull LinearLayout mapTypeLayout, @NonNull LinearLayout msgNotiLayout,
                                    @NonNull LinearLayout priorityTripLayout, @NonNull LinearLayout themeLayout,
                                    @NonNull LinearLayout trafficLayout, @NonNull RelativeLayout headerLayout,
                                    @NonNull SwitchCompat freeTripSwitch, @NonNull SwitchCompat increaseLiteScreenSwitch,
                                    @NonNull SwitchCompat trafficSwitch, @NonNull AppCompatTextView alarmCancelTripText,
                                    @NonNull AppCompatTextView alarmDirectTripText, @NonNull AppCompatTextView alarmFreeTripText,
                                    @NonNull AppCompatTextView alarmMessageText, @NonNull AppCompatTextView alarmPriorityTripText,
                                    @NonNull AppCompatTextView mapTypeText, @NonNull AppCompatTextView themeText) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.cancelTripLayout = cancelTripLayout;
        this.changeAlarmLayout = changeAlarmLayout;
        this.directTripLayout = directTripLayout;
        this.freeTripLayout = freeTripLayout;
        this.mapTypeLayout = mapTypeLayout;
        this.msgNotiLayout = msgNotiLayout;
        this.priorityTripLayout = priorityTripLayout;
        this.themeLayout = themeLayout;
        this.trafficLayout = trafficLayout;
        this.headerLayout = headerLayout;
        this.freeTripSwitch = freeTripSwitch;
        this.increaseLiteScreenSwitch = increaseLiteScreenSwitch;
        this.trafficSwitch = trafficSwitch;
        this.alarmCancelTripText = alarmCancelTripText;
        this.alarmDirectTripText = alarmDirectTripText;
        this.alarmFreeTripText = alarmFreeTripText;
        this.alarmMessageText = alarmMessageText;
        this.alarmPriorityTripText = alarmPriorityTripText;
        this.mapTypeText = mapTypeText;
        this.themeText = themeText;
    }

    /**
     * Returns the same RelativeLayout that bind received, the top of the tree that every other
     * field lives in.
     */
    public @NonNull RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Each lookup is nested inside the non-null branch of the one before, so a lookup runs only if
     * all earlier ones succeeded. On success, control reaches the constructor call at the deepest
     * level. Any null falls out of every enclosing if to the throw at the end, with id still
     * holding the id that was not found. Nothing is cached, so each call repeats all twenty-one
     * lookups on the given view.
     */
    public static @NonNull FragmentSettingsBinding bind(@NonNull View view) {
        // Id of the view being looked up, reported if it is missing
        int id = R.id.btnBack;
        // findChildViewById searches below the given view for the id and returns null when nothing
        // matches. Its generic return type lets the result be assigned straight to the widget
        // type.
        AppCompatImageView btnBack = ViewBindings.findChildViewById(view, R.id.btnBack);
        if(btnBack != null) {
            // Each step updates id before its own lookup, so after a failure id holds exactly the
            // id that returned null.
            id = R.id.llCancelTrip;
            LinearLayout cancelTripLayout = ViewBindings.findChildViewById(view, R.id.llCancelTrip);
            if(cancelTripLayout != null) {
                id = R.id.llChangeAlarm;
                LinearLayout changeAlarmLayout = ViewBindings.findChildViewById(view, R.id.llChangeAlarm);
                if(changeAlarmLayout != null) {
                    id = R.id.llDirectTrip;
                    LinearLayout directTripLayout = ViewBindings.findChildViewById(view, R.id.llDirectTrip);
                    if(directTripLayout != null) {
                        id = R.id.llFreeTrip;
                        LinearLayout freeTripLayout = ViewBindings.findChildViewById(view, R.id.llFreeTrip);
                        if(freeTripLayout != null) {
                            id = R.id.llMapType;
                            LinearLayout mapTypeLayout = ViewBindings.findChildViewById(view, R.id.llMapType);
                            if(mapTypeLayout != null) {
                                id = R.id.llMsgNoti;
                                LinearLayout msgNotiLayout = ViewBindings.findChildViewById(view, R.id.llMsgNoti);
                                if(msgNotiLayout != null) {
                                    // priorityTripLayout is read from the id llPreiorityTrip, and
                                    // alarmPriorityTripText further down from
                                    // txtAlarmPrioriteTrip. A layout edit must keep these exact
                                    // ids.
                                    id = R.id.llPreiorityTrip;
                                    LinearLayout priorityTripLayout = ViewBindings.findChildViewById(view, R.id.llPreiorityTrip);
                                    if(priorityTripLayout != null) {
                                        id = R.id.llTheme;
                                        LinearLayout themeLayout = ViewBindings.findChildViewById(view, R.id.llTheme);
                                        if(themeLayout != null) {
                                            id = R.id.llTraffic;
                                            LinearLayout trafficLayout = ViewBindings.findChildViewById(view, R.id.llTraffic);
                                            if(trafficLayout != null) {
                                                id = R.id.rlHeader;
                                                RelativeLayout headerLayout = ViewBindings.findChildViewById(view, R.id.rlHeader);
                                                if(headerLayout != null) {
                                                    // Reaching the switches means all eleven earlier
                                                    // lookups succeeded: btnBack, the nine linear
                                                    // layouts and rlHeader.
                                                    id = R.id.swFreeTrip;
                                                    SwitchCompat freeTripSwitch = ViewBindings.findChildViewById(view, R.id.swFreeTrip);
                                                    if(freeTripSwitch != null) {
                                                        id = R.id.swIncreaseLiteScreen;
                                                        SwitchCompat increaseLiteScreenSwitch = ViewBindings.findChildViewById(view, R.id.swIncreaseLiteScreen);
                                                        if(increaseLiteScreenSwitch != null) {
                                                            id = R.id.swTraffic;
                                                            SwitchCompat trafficSwitch = ViewBindings.findChildViewById(view, R.id.swTraffic);
                                                            if(trafficSwitch != null) {
                                                                id = R.id.txtAlarmCancelTrip;
                                                                AppCompatTextView alarmCancelTripText = ViewBindings.findChildViewById(view, R.id.txtAlarmCancelTrip);
                                                                if(alarmCancelTripText != null) {
                                                                    id = R.id.txtAlarmDirectTrip;
                                                                    AppCompatTextView alarmDirectTripText = ViewBindings.findChildViewById(view, R.id.txtAlarmDirectTrip);
                                                                    if(alarmDirectTripText != null) {
                                                                        id = R.id.txtAlarmFreeTrip;
                                                                        AppCompatTextView alarmFreeTripText = ViewBindings.findChildViewById(view, R.id.txtAlarmFreeTrip);
                                                                        if(alarmFreeTripText != null) {
                                                                            id = R.id.txtAlarmMessage;
                                                                            AppCompatTextView alarmMessageText = ViewBindings.findChildViewById(view, R.id.txtAlarmMessage);
                                                                            if(alarmMessageText != null) {
                                                                                id = R.id.txtAlarmPrioriteTrip;
                                                                                AppCompatTextView alarmPriorityTripText = ViewBindings.findChildViewById(view, R.id.txtAlarmPrioriteTrip);
                                                                                if(alarmPriorityTripText != null) {
                                                                                    id = R.id.txtMapType;
                                                                                    AppCompatTextView mapTypeText = ViewBindings.findChildViewById(view, R.id.txtMapType);
                                                                                    if(mapTypeText != null) {
                                                                                        id = R.id.txtTheme;
                                                                                        AppCompatTextView themeText = ViewBindings.findChildViewById(view, R.id.txtTheme);
                                                                                        if(themeText != null) {
                                                                                            // Reached only when all twenty-one lookups returned
                                                                                            // views. The root is cast to RelativeLayout here, so
                                                                                            // a layout with another root type throws a
                                                                                            // ClassCastException even when every child is
                                                                                            // present.
                                                                                            return new FragmentSettingsBinding(((RelativeLayout) view), btnBack, cancelTripLayout, changeAlarmLayout, directTripLayout, freeTripLayout, mapTypeLayout, msgNotiLayout, priorityTripLayout, themeLayout, trafficLayout, headerLayout, freeTripSwitch, increaseLiteScreenSwitch, trafficSwitch, alarmCancelTripText, alarmDirectTripText, alarmFreeTripText, alarmMessageText, alarmPriorityTripText, mapTypeText, themeText);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached when any lookup returns null. getResourceName turns the saved numeric id into
        // its full resource name. For example, if llTheme were absent, btnBack through
        // llPreiorityTrip would have been found, id would equal R.id.llTheme, and the message
        // would end in id/llTheme.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * Always inflates with attachToParent false and adds the view by hand afterwards, so bind
     * receives the layout root itself rather than the parent the inflater returns when attaching.
     * Passing parent still lets the inflater build layout params that fit that parent's type.
     */
    public static @NonNull FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_settings, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly; a null parent here throws a NullPointerException.
        if(attachToParent) {
            parent.addView(view);
        }

        // Binding runs after attaching, so a missing child still throws even though the view has
        // already been added to parent.
        return FragmentSettingsBinding.bind(view);
    }
}
