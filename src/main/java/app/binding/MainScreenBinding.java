/*
 * Collects typed references to the main screen's views from an existing view tree: the map,
 * flippers, lists, taxi meter panels and texts. Only bind creates instances. It looks up
 * twenty-nine children by id in a fixed order and, when all exist, passes them together with the
 * RelativeLayout root to the private constructor. The first id that is not found stops the chain
 * and is named in a NullPointerException. rootView has no accessor in this class, so callers keep
 * their own reference to the root they passed to bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ir.welvotia.taxi.driver.shahrekord.R;

import org.osmdroid.views.MapView;

public final class MainScreenBinding {
    /**
     * Set from the view given to bind after a cast to RelativeLayout; no method of this class
     * returns it.
     */
    private final @NonNull RelativeLayout rootView;
    /**
     * Each public view field is final and non-null once bind succeeds. The fields point into the
     * view tree passed to bind, so changes made through them act on those live views.
     */
    public final @NonNull AppCompatButton enterStationButton;
    public final @NonNull CardView profileImageCard;
    public final @NonNull CardView taxiMeterCard;
    /**
     * myLocationImage and myLocationLayout come from separate ids, imgMyLocation and rlMyLocation,
     * and are looked up at different points in bind.
     */
    public final @NonNull AppCompatImageView myLocationImage;
    public final @NonNull AppCompatImageView profileImage;
    public final @NonNull LinearLayout chairPositionLayout;
    public final @NonNull LinearLayout leftActionLayout;
    public final @NonNull LinearLayout shortTaxiMeterLayout;
    /**
     * taxiMeterLayout is read from the id llTm and taxiMeterPriceText from txtTmPrice. When
     * editing the layout, follow the ids used in bind, not the field names.
     */
    public final @NonNull LinearLayout taxiMeterLayout;
    public final @NonNull ListView shortcutAppList;
    /**
     * osmMapView is the osmdroid MapView found under osmMap. The layout must declare that class
     * under this id, or the assignment in bind throws a ClassCastException.
     */
    public final @NonNull MapView osmMapView;
    public final @NonNull ProgressBar statusProgressBar;
    /**
     * turnRecyclerView and shortcutAppList are only located here; this class sets no adapter or
     * data on them.
     */
    public final @NonNull RecyclerView turnRecyclerView;
    public final @NonNull RelativeLayout enterSystemLayout;
    public final @NonNull RelativeLayout exitStationLayout;
    public final @NonNull RelativeLayout exitSystemLayout;
    public final @NonNull RelativeLayout mainLayout;
    public final @NonNull RelativeLayout myLocationLayout;
    /**
     * balanceText, driverCodeText, lineNameText and the other texts are plain AppCompatTextView
     * references, and this class writes no text into them.
     */
    public final @NonNull AppCompatTextView balanceText;
    public final @NonNull AppCompatTextView chairPositionText;
    public final @NonNull AppCompatTextView driverCodeText;
    public final @NonNull AppCompatTextView lineNameText;
    public final @NonNull AppCompatTextView lockDescriptionText;
    public final @NonNull AppCompatTextView sosText;
    public final @NonNull AppCompatTextView taxiMeterPriceText;
    /**
     * The four ViewFlipper fields are looked up last, so a missing flipper is reported only when
     * all twenty-five earlier lookups found their views.
     */
    public final @NonNull ViewFlipper enterExitSystemFlipper;
    public final @NonNull ViewFlipper findLocationFlipper;
    public final @NonNull ViewFlipper lockStatusFlipper;
    public final @NonNull ViewFlipper mainMapFlipper;

    /**
     * Stores each argument in its field without checking it. bind is the only caller and passes
     * arguments in exactly this order, which matters because many neighbouring parameters share a
     * type and a swap would compile silently.
     */
    private MainScreenBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton enterStationButton,
                              @NonNull CardView profileImageCard, @NonNull CardView taxiMeterCard, @NonNull AppCompatImageView myLocationImage,
                              @NonNull AppCompatImageView profileImage, @NonNull LinearLayout chairPositionLayout,
                              @NonNull LinearLayout leftActionLayout, @NonNull LinearLayout shortTaxiMeterLayout,
                              @NonNull LinearLayout taxiMeterLayout, @NonNull ListView shortcutAppList,
                              @NonNull MapView osmMapView, @NonNull ProgressBar statusProgressBar,
                              @NonNull RecyclerView turnRecyclerView, @NonNull RelativeLayout enterSystemLayout,
                              @NonNull RelativeLayout exitStationLayout, @NonNull RelativeLayout exitSystemLayout,
                              @NonNull RelativeLayout mainLayout, @NonNull RelativeLayout myLocationLayout,
                              @NonNull AppCompatTextView balanceText, @NonNull AppCompatTextView chairPositionText,
                              @NonNull AppCompatTextView driverCodeText, @NonNull AppCompatTextView lineNameText,
                              @NonNull AppCompatTextView lockDescriptionText, @NonNull AppCompatTextView sosText,
                              @NonNull AppCompatTextView taxiMeterPriceText, @NonNull ViewFlipper enterExitSystemFlipper,
                              @NonNull ViewFlipper findLocationFlipper, @NonNull ViewFlipper lockStatusFlipper,
                              @NonNull ViewFlipper mainMapFlipper) {
        // Assignment order has no effect here; each final field is written exactly once.
        this.rootView = rootView;
        this.enterStationButton = enterStationButton;
        this.profileImageCard = profileImageCard;
        this.taxiMeterCard = taxiMeterCard;
        this.myLocationImage = myLocationImage;
        this.profileImage = profileImage;
        this.chairPositionLayout = chairPositionLayout;
        this.leftActionLayout = leftActionLayout;
        this.shortTaxiMeterLayout = shortTaxiMeterLayout;
        this.taxiMeterLayout = taxiMeterLayout;
        this.shortcutAppList = shortcutAppList;
        this.osmMapView = osmMapView;
        this.statusProgressBar = statusProgressBar;
        this.turnRecyclerView = turnRecyclerView;
        this.enterSystemLayout = enterSystemLayout;
        this.exitStationLayout = exitStationLayout;
        this.exitSystemLayout = exitSystemLayout;
        this.mainLayout = mainLayout;
        this.myLocationLayout = myLocationLayout;
        this.balanceText = balanceText;
        this.chairPositionText = chairPositionText;
        this.driverCodeText = driverCodeText;
        this.lineNameText = lineNameText;
        this.lockDescriptionText = lockDescriptionText;
        this.sosText = sosText;
        this.taxiMeterPriceText = taxiMeterPriceText;
        this.enterExitSystemFlipper = enterExitSystemFlipper;
        this.findLocationFlipper = findLocationFlipper;
        this.lockStatusFlipper = lockStatusFlipper;
        this.mainMapFlipper = mainMapFlipper;
    }

    /**
     * Each lookup sits inside the non-null branch of the one before, so the chain stops at the
     * first absent id and never evaluates later ones. When all twenty-nine views exist, the
     * innermost branch returns the new binding. Otherwise control leaves every enclosing if and
     * reaches the throw, with id still holding the id that failed. The lookups run afresh on every
     * call against the given view.
     */
    public static @NonNull MainScreenBinding bind(@NonNull View view) {
        // Id of the view being looked up, reported if it is missing
        int id = R.id.btnEnterStation;
        // findChildViewById returns null when no view below the given one has this id. The generic
        // result is cast to AppCompatButton at this assignment, so a view of a different type
        // under this id raises a ClassCastException instead of returning null.
        AppCompatButton enterStationButton = ViewBindings.findChildViewById(view, R.id.btnEnterStation);
        if(enterStationButton != null) {
            // id is updated before every lookup, so on failure the message names this lookup and
            // not an earlier one that succeeded.
            id = R.id.cardImageProfile;
            CardView profileImageCard = ViewBindings.findChildViewById(view, R.id.cardImageProfile);
            if(profileImageCard != null) {
                id = R.id.cardTaxiMeter;
                CardView taxiMeterCard = ViewBindings.findChildViewById(view, R.id.cardTaxiMeter);
                if(taxiMeterCard != null) {
                    id = R.id.imgMyLocation;
                    AppCompatImageView myLocationImage = ViewBindings.findChildViewById(view, R.id.imgMyLocation);
                    if(myLocationImage != null) {
                        id = R.id.imgProfile;
                        AppCompatImageView profileImage = ViewBindings.findChildViewById(view, R.id.imgProfile);
                        if(profileImage != null) {
                            // Lookups follow the constructor's parameter order by widget group:
                            // cards and images first, then linear layouts, list, map, progress
                            // bar, recycler, relative layouts, texts and finally flippers.
                            id = R.id.llChairPosition;
                            LinearLayout chairPositionLayout = ViewBindings.findChildViewById(view, R.id.llChairPosition);
                            if(chairPositionLayout != null) {
                                id = R.id.llLeftAction;
                                LinearLayout leftActionLayout = ViewBindings.findChildViewById(view, R.id.llLeftAction);
                                if(leftActionLayout != null) {
                                    id = R.id.llShortTaxiMeter;
                                    LinearLayout shortTaxiMeterLayout = ViewBindings.findChildViewById(view, R.id.llShortTaxiMeter);
                                    if(shortTaxiMeterLayout != null) {
                                        id = R.id.llTm;
                                        LinearLayout taxiMeterLayout = ViewBindings.findChildViewById(view, R.id.llTm);
                                        if(taxiMeterLayout != null) {
                                            id = R.id.lstShortcutApp;
                                            ListView shortcutAppList = ViewBindings.findChildViewById(view, R.id.lstShortcutApp);
                                            if(shortcutAppList != null) {
                                                // Reaching this point means the first ten lookups,
                                                // btnEnterStation through lstShortcutApp, all
                                                // succeeded.
                                                id = R.id.osmMap;
                                                MapView osmMapView = ViewBindings.findChildViewById(view, R.id.osmMap);
                                                if(osmMapView != null) {
                                                    id = R.id.psbStatus;
                                                    ProgressBar statusProgressBar = ViewBindings.findChildViewById(view, R.id.psbStatus);
                                                    if(statusProgressBar != null) {
                                                        id = R.id.rcvTurn;
                                                        RecyclerView turnRecyclerView = ViewBindings.findChildViewById(view, R.id.rcvTurn);
                                                        if(turnRecyclerView != null) {
                                                            id = R.id.rlEnterSystem;
                                                            RelativeLayout enterSystemLayout = ViewBindings.findChildViewById(view, R.id.rlEnterSystem);
                                                            if(enterSystemLayout != null) {
                                                                id = R.id.rlExitStation;
                                                                RelativeLayout exitStationLayout = ViewBindings.findChildViewById(view, R.id.rlExitStation);
                                                                if(exitStationLayout != null) {
                                                                    id = R.id.rlExitSystem;
                                                                    RelativeLayout exitSystemLayout = ViewBindings.findChildViewById(view, R.id.rlExitSystem);
                                                                    if(exitSystemLayout != null) {
                                                                        // mainLayout is whatever child carries rlMain; the
                                                                        // root view itself is stored separately as rootView.
                                                                        id = R.id.rlMain;
                                                                        RelativeLayout mainLayout = ViewBindings.findChildViewById(view, R.id.rlMain);
                                                                        if(mainLayout != null) {
                                                                            id = R.id.rlMyLocation;
                                                                            RelativeLayout myLocationLayout = ViewBindings.findChildViewById(view, R.id.rlMyLocation);
                                                                            if(myLocationLayout != null) {
                                                                                // From txtBalance onward, the remaining lookups are
                                                                                // seven texts followed by four flippers.
                                                                                id = R.id.txtBalance;
                                                                                AppCompatTextView balanceText = ViewBindings.findChildViewById(view, R.id.txtBalance);
                                                                                if(balanceText != null) {
                                                                                    id = R.id.txtChairPosition;
                                                                                    AppCompatTextView chairPositionText = ViewBindings.findChildViewById(view, R.id.txtChairPosition);
                                                                                    if(chairPositionText != null) {
                                                                                        id = R.id.txtDriverCode;
                                                                                        AppCompatTextView driverCodeText = ViewBindings.findChildViewById(view, R.id.txtDriverCode);
                                                                                        if(driverCodeText != null) {
                                                                                            id = R.id.txtLineName;
                                                                                            AppCompatTextView lineNameText = ViewBindings.findChildViewById(view, R.id.txtLineName);
                                                                                            if(lineNameText != null) {
                                                                                                id = R.id.txtLockDescription;
                                                                                                AppCompatTextView lockDescriptionText = ViewBindings.findChildViewById(view, R.id.txtLockDescription);
                                                                                                if(lockDescriptionText != null) {
                                                                                                    id = R.id.txtSos;
                                                                                                    AppCompatTextView sosText = ViewBindings.findChildViewById(view, R.id.txtSos);
                                                                                                    if(sosText != null) {
                                                                                                        // txtTmPrice is the last text before the flippers.
                                                                                                        // If it is absent, twenty-four lookups have passed
                                                                                                        // and the message ends in id/txtTmPrice.
                                                                                                        id = R.id.txtTmPrice;
                                                                                                        AppCompatTextView taxiMeterPriceText = ViewBindings.findChildViewById(view, R.id.txtTmPrice);
                                                                                                        if(taxiMeterPriceText != null) {
                                                                                                            id = R.id.vfEnterExitSystem;
                                                                                                            ViewFlipper enterExitSystemFlipper = ViewBindings.findChildViewById(view, R.id.vfEnterExitSystem);
                                                                                                            if(enterExitSystemFlipper != null) {
                                                                                                                // vfFindLocation and vfLockStatus sit between
                                                                                                                // vfEnterExitSystem and vfMainMap, so mainMapFlipper
                                                                                                                // is the last view checked before the constructor
                                                                                                                // call.
                                                                                                                id = R.id.vfFindLocation;
                                                                                                                ViewFlipper findLocationFlipper = ViewBindings.findChildViewById(view, R.id.vfFindLocation);
                                                                                                                if(findLocationFlipper != null) {
                                                                                                                    id = R.id.vfLockStatus;
                                                                                                                    ViewFlipper lockStatusFlipper = ViewBindings.findChildViewById(view, R.id.vfLockStatus);
                                                                                                                    if(lockStatusFlipper != null) {
                                                                                                                        id = R.id.vfMainMap;
                                                                                                                        ViewFlipper mainMapFlipper = ViewBindings.findChildViewById(view, R.id.vfMainMap);
                                                                                                                        if(mainMapFlipper != null) {
                                                                                                                            // Reached only after all twenty-nine lookups
                                                                                                                            // succeed. The root is cast to RelativeLayout here,
                                                                                                                            // so a root of another type throws a
                                                                                                                            // ClassCastException even when every child exists.
                                                                                                                            // The arguments must stay in constructor order.
                                                                                                                            return new MainScreenBinding(((RelativeLayout) view), enterStationButton, profileImageCard, taxiMeterCard, myLocationImage, profileImage, chairPositionLayout, leftActionLayout, shortTaxiMeterLayout, taxiMeterLayout, shortcutAppList, osmMapView, statusProgressBar, turnRecyclerView, enterSystemLayout, exitStationLayout, exitSystemLayout, mainLayout, myLocationLayout, balanceText, chairPositionText, driverCodeText, lineNameText, lockDescriptionText, sosText, taxiMeterPriceText, enterExitSystemFlipper, findLocationFlipper, lockStatusFlipper, mainMapFlipper);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName expands the numeric id kept in id into its full package:type/name form.
        // For example, if vfLockStatus were absent, twenty-seven lookups would have passed, id
        // would equal R.id.vfLockStatus, and the message would end in id/vfLockStatus.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
