/*
 * Fills NewsDialog's view fields from the dialog's view tree and routes clicks on link, read and
 * close to its handlers; unbind reverses both. The title, content and image views are only
 * assigned. The link and read cards are assigned and also get click listeners. Close gets only a
 * listener.
 */
package ir.welvotia.taxi.view.dialogs;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import ir.welvotia.taxi.driver.shahrekord.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewsDialog_ViewBinding implements Unbinder {
  private NewsDialog target;

  private View linkView;

  private View readView;

  private View closeView;

  public NewsDialog_ViewBinding(final NewsDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", AppCompatTextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txtContent, "field 'txtContent'", AppCompatTextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", AppCompatImageView.class);
    // The view is looked up once and used twice: cast to CardView for the field, and kept as the
    // click source.
    view = Utils.findRequiredView(source, R.id.btnLink, "field 'btnLink' and method 'onLinkPress'");
    target.btnLink = Utils.castView(view, R.id.btnLink, "field 'btnLink'", CardView.class);
    linkView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap calls onLinkPress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLinkPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRead, "field 'btnRead' and method 'onReadPress'");
    target.btnRead = Utils.castView(view, R.id.btnRead, "field 'btnRead'", CardView.class);
    readView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReadPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClosePress'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClosePress();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is nulled, which makes a repeat
    // unbind throw.
    NewsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, NewsDialog code that still touches these fields, such as a late Picasso
    // callback, finds null.
    target.txtTitle = null;
    target.txtContent = null;
    target.img = null;
    target.btnLink = null;
    target.btnRead = null;

    // Clearing the listeners stops the views from holding the dialog object through their click
    // callbacks.
    linkView.setOnClickListener(null);
    linkView = null;
    readView.setOnClickListener(null);
    readView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
