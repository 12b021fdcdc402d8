/*
 * Shows a queue of news items one at a time in a dialog that cannot be cancelled. setNewsAndShow
 * stores the list, and buildAndShow renders its first item. A link button appears only when the
 * item has a link, and an image is loaded through a fresh Picasso instance only when it has an
 * image URL. When the close or read button dismisses the dialog, the dismiss listener removes the
 * head item and builds the next dialog, until the list is empty. The list is the caller's own
 * object and is shortened in place.
 */
package ir.welvotia.taxi.view.dialogs;

import app.model.NewsItem;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import app.db.NewsActions;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;

import java.util.ArrayList;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class NewsDialog {

    private Dialog dialog;
    Unbinder unbinder;

    /**
     * Index 0 is always the item on screen. The dismiss listener removes it before the next item
     * is built.
     */
    private ArrayList<NewsItem> news;

    @BindView(R.id.txtTitle)
    AppCompatTextView txtTitle;
    @BindView(R.id.txtContent)
    AppCompatTextView txtContent;
    @BindView(R.id.img)
    AppCompatImageView img;
    @BindView(R.id.btnLink)
    CardView btnLink;
    @BindView(R.id.btnRead)
    CardView btnRead;


    /**
     * Dismisses the current dialog and releases its view bindings. Exceptions are printed, not
     * rethrown, and the field is nulled either way.
     */
    public void dismissDialog() {
        try {
            if (dialog != null) {
                dialog.dismiss();
                unbinder.unbind();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        dialog = null;
    }

    private void buildAndShow() {
        // An empty list ends the chain. For example, with three items three dialogs appear in
        // turn, and after the third is dismissed this return leaves nothing shown.
        if (news.size() == 0) return;

        dialog = new Dialog(MyApp.currentActivity);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_news);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

        dialog.getWindow().setAttributes(lp);
        // Back presses and outside taps do not close the dialog. Only the close and read buttons
        // lead to dismiss, and through it to the next item.
        dialog.setCancelable(false);
        unbinder = ButterKnife.bind(this, dialog);

        txtTitle.setText(news.get(0).getTitle());
        txtContent.setText(news.get(0).getContent());

        // getLink and getImageUrl are dereferenced directly, so each item needs empty strings here
        // rather than null.
        if (news.get(0).getLink().isEmpty()) {
            btnLink.setVisibility(View.GONE);
        } else {
            btnLink.setVisibility(View.VISIBLE);
        }

        if (news.get(0).getImageUrl().isEmpty()) {
            img.setVisibility(View.GONE);
        } else {
            // Each image gets its own Picasso instance, and both callbacks shut it down once the
            // load ends. The image view is made visible only in onSuccess.
            Picasso imageLoader = new Picasso.Builder(MyApp.context).build();
            imageLoader.load(news.get(0).getImageUrl()).into(img, new Callback() {
                @Override
                public void onSuccess() {
                    // The bindings may have been cleared by the time the load finishes, which
                    // leaves img null. That exception is swallowed here.
                    try {
                        img.setVisibility(View.VISIBLE);
                    } catch (Exception ex) {
                    }
                    imageLoader.shutdown();
                }

                @Override
                public void onError(Exception e) {
                    imageLoader.shutdown();
                }
            });
        }

        // show the next news item once this one is dismissed
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Removing index 0 first lets the recursive build render the item that followed
                // it.
                news.remove(0);
                buildAndShow();
            }
        });

        dialog.show();
    }

    /**
     * Entry point. It keeps a reference to the given list, not a copy, and shows its first item if
     * there is one.
     */
    public void setNewsAndShow(ArrayList<NewsItem> news) {
        this.news = news;
        buildAndShow();
    }

    @OnClick(R.id.btnClose)
    void onClosePress() {
        dismissDialog();
    }

    @OnClick(R.id.btnLink)
    void onLinkPress() {
        // The button is hidden for an empty link. The guard also keeps a stray click from parsing
        // an empty URI.
        if (!news.get(0).getLink().isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(news.get(0).getLink()));
            MyApp.currentActivity.startActivity(intent);
        }
    }

    @OnClick(R.id.btnRead)
    void onReadPress() {
        // Marks the shown item as read by its id, then dismisses. The dismiss listener then
        // advances to the next item.
        NewsActions.markAsRead(MyApp.context, news.get(0).getId());
        dismissDialog();
    }

}
