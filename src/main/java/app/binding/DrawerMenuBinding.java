/*
 * Binds an inflated drawer menu view tree, whose root must be a CardView, to typed fields so
 * callers can reach each menu row, icon and label without repeated lookups. The static bind method
 * looks up each child by resource ID in a fixed order and stops at the first one that is absent.
 * If every lookup succeeds, it passes all the views to the private constructor, which only stores
 * them. A missing child is reported as a NullPointerException naming the resource, so the layout
 * and this class must keep the same set of IDs.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import ir.welvotia.taxi.driver.shahrekord.R;

/** DrawerMenuBinding — menu layout */
public final class DrawerMenuBinding {
  /**
   * Same object as the public card field: both come from casting the view passed to bind, and this
   * copy is kept private.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Like every public field below, this is final and is set once by the constructor to a view that
   * bind has already found non-null, so callers need no null checks.
   */
  @NonNull
  public final AppCompatImageView alertImage;

  @NonNull
  public final RelativeLayout activeTripLayout;

  @NonNull
  public final AppCompatImageView availableTripImage;

  @NonNull
  public final AppCompatImageView menuArrowImage;

  @NonNull
  public final AppCompatImageView newsImage;

  @NonNull
  public final AppCompatImageView supportImage;

  @NonNull
  public final AppCompatImageView tripHistoryImage;

  @NonNull
  public final LinearLayout accountMenuLayout;

  @NonNull
  public final LinearLayout availableTripLayout;

  @NonNull
  public final LinearLayout closeTripsLayout;

  @NonNull
  public final LinearLayout financialMenuLayout;

  @NonNull
  public final LinearLayout inPersonLayout;

  /**
   * Not looked up by ID; it is the root view itself, cast to CardView, so it refers to the same
   * object as rootView.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final LinearLayout menuBackLayout;

  @NonNull
  public final LinearLayout newsLayout;

  @NonNull
  public final LinearLayout reportSummaryLayout;

  @NonNull
  public final LinearLayout shareTaximeterLayout;

  @NonNull
  public final LinearLayout sosMenuLayout;

  @NonNull
  public final LinearLayout tripCloseHistoryLayout;

  @NonNull
  public final RelativeLayout stationTurnsLayout;

  @NonNull
  public final AppCompatTextView newsCountText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView versionText;

  /**
   * Performs no checks of its own and is reachable only through bind, which guarantees every
   * argument is non-null before calling it.
   */
  private DrawerMenuBinding(@NonNull CardView rootView, @NonNull AppCompatImageView alertImage,
      @NonNull RelativeLayout activeTripLayout, @NonNull AppCompatImageView availableTripImage,
      @NonNull AppCompatImageView menuArrowImage, @NonNull AppCompatImageView newsImage,
      @NonNull AppCompatImageView supportImage, @NonNull AppCompatImageView tripHistoryImage,
      @NonNull LinearLayout accountMenuLayout, @NonNull LinearLayout availableTripLayout,
      @NonNull LinearLayout closeTripsLayout, @NonNull LinearLayout financialMenuLayout,
      @NonNull LinearLayout inPersonLayout, @NonNull CardView card,
      @NonNull LinearLayout menuBackLayout, @NonNull LinearLayout newsLayout,
      @NonNull LinearLayout reportSummaryLayout, @NonNull LinearLayout shareTaximeterLayout,
      @NonNull LinearLayout sosMenuLayout, @NonNull LinearLayout tripCloseHistoryLayout,
      @NonNull RelativeLayout stationTurnsLayout, @NonNull AppCompatTextView newsCountText,
      @NonNull AppCompatTextView statusText, @NonNull AppCompatTextView versionText) {
    this.rootView = rootView;
    this.alertImage = alertImage;
    this.activeTripLayout = activeTripLayout;
    this.availableTripImage = availableTripImage;
    this.menuArrowImage = menuArrowImage;
    this.newsImage = newsImage;
    this.supportImage = supportImage;
    this.tripHistoryImage = tripHistoryImage;
    this.accountMenuLayout = accountMenuLayout;
    this.availableTripLayout = availableTripLayout;
    this.closeTripsLayout = closeTripsLayout;
    this.financialMenuLayout = financialMenuLayout;
    this.inPersonLayout = inPersonLayout;
    this.card = card;
    this.menuBackLayout = menuBackLayout;
    this.newsLayout = newsLayout;
    this.reportSummaryLayout = reportSummaryLayout;
    this.shareTaximeterLayout = shareTaximeterLayout;
    this.sosMenuLayout = sosMenuLayout;
    this.tripCloseHistoryLayout = tripCloseHistoryLayout;
    this.stationTurnsLayout = stationTurnsLayout;
    this.newsCountText = newsCountText;
    this.statusText = statusText;
    this.versionText = versionText;
  }

  /**
   * Returns a binding only when all twenty-two child lookups succeed; otherwise it throws, and it
   * never returns null.
   */
  @NonNull
  public static DrawerMenuBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that just failed, which the error path turns into a name.
    int id;
    // Each break leaves this block and skips the return, so control falls through to the error
    // path with the current ID.
    missingId: {
      id = R.id.alAS;
      // The library helper searches the children of rootView for this ID and yields null when
      // nothing matches. The result is assigned to the declared type, so a view of another class
      // under this ID would fail with a ClassCastException rather than a null.
      AppCompatImageView alertImage = ViewBindings.findChildViewById(rootView, id);
      if (alertImage == null) {
        break missingId;
      }

      id = R.id.imgActiveTrip;
      // The ID's name and the variable's type need not agree; the declared RelativeLayout type is
      // what the found view must actually be.
      RelativeLayout activeTripLayout = ViewBindings.findChildViewById(rootView, id);
      if (activeTripLayout == null) {
        break missingId;
      }

      id = R.id.imgAvailableTrip;
      AppCompatImageView availableTripImage = ViewBindings.findChildViewById(rootView, id);
      if (availableTripImage == null) {
        break missingId;
      }

      id = R.id.imgMenuArrow;
      AppCompatImageView menuArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (menuArrowImage == null) {
        break missingId;
      }

      id = R.id.imgNews;
      AppCompatImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.imgSupport;
      AppCompatImageView supportImage = ViewBindings.findChildViewById(rootView, id);
      if (supportImage == null) {
        break missingId;
      }

      id = R.id.imgTripHistory;
      AppCompatImageView tripHistoryImage = ViewBindings.findChildViewById(rootView, id);
      if (tripHistoryImage == null) {
        break missingId;
      }

      id = R.id.llAccountMenu;
      LinearLayout accountMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuLayout == null) {
        break missingId;
      }

      id = R.id.llAvailableTrip;
      LinearLayout availableTripLayout = ViewBindings.findChildViewById(rootView, id);
      if (availableTripLayout == null) {
        break missingId;
      }

      id = R.id.llCloseTrips;
      LinearLayout closeTripsLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeTripsLayout == null) {
        break missingId;
      }

      id = R.id.llFinancialMenu;
      LinearLayout financialMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (financialMenuLayout == null) {
        break missingId;
      }

      id = R.id.llInPerson;
      LinearLayout inPersonLayout = ViewBindings.findChildViewById(rootView, id);
      if (inPersonLayout == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the root is not a CardView. This can only happen after
      // the eleven lookups above have succeeded, because a missing ID among them throws first.
      CardView card = (CardView) rootView;

      id = R.id.llMenuBack;
      LinearLayout menuBackLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuBackLayout == null) {
        break missingId;
      }

      id = R.id.llNews;
      LinearLayout newsLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsLayout == null) {
        break missingId;
      }

      id = R.id.llReportSummary;
      LinearLayout reportSummaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportSummaryLayout == null) {
        break missingId;
      }

      id = R.id.llShareTaximeter;
      LinearLayout shareTaximeterLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareTaximeterLayout == null) {
        break missingId;
      }

      id = R.id.llSosMenu;
      LinearLayout sosMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (sosMenuLayout == null) {
        break missingId;
      }

      id = R.id.llTripCloseHistory;
      LinearLayout tripCloseHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (tripCloseHistoryLayout == null) {
        break missingId;
      }

      // The variable keeps the name the rest of the class uses, while the lookup uses the layout's
      // own ID, so renaming either side must keep this pairing.
      id = R.id.rl3;
      RelativeLayout stationTurnsLayout = ViewBindings.findChildViewById(rootView, id);
      if (stationTurnsLayout == null) {
        break missingId;
      }

      id = R.id.txtNewsCount;
      AppCompatTextView newsCountText = ViewBindings.findChildViewById(rootView, id);
      if (newsCountText == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Last of the checks; reaching the return below means every lookup above produced a view.
      id = R.id.txtVersion;
      AppCompatTextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many neighbours share the
      // LinearLayout type, so swapping two of them would still compile but bind the wrong views to
      // the fields.
      return new DrawerMenuBinding((CardView) rootView, alertImage, activeTripLayout, availableTripImage,
          menuArrowImage, newsImage, supportImage, tripHistoryImage, accountMenuLayout,
          availableTripLayout, closeTripsLayout, financialMenuLayout, inPersonLayout, card,
          menuBackLayout, newsLayout, reportSummaryLayout, shareTaximeterLayout, sosMenuLayout,
          tripCloseHistoryLayout, stationTurnsLayout, newsCountText, statusText, versionText);
    }
    // Converts the numeric ID left by the failed lookup into its full resource name. For example,
    // if the llNews lookup broke out, id equals R.id.llNews and the name ends in id/llNews.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates to whatever code inflated the layout and called bind, and
    // nothing here recovers from it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
