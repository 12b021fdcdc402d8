/*
 * Shows news items in RecyclerView rows and marks each item as read as soon as it is bound. The
 * link and image views are hidden when their value is null or empty. Taps on a link open it
 * through the app's current activity. Images load through one Picasso instance that every adapter
 * instance shares and that is created on first need. The image view becomes visible only once a
 * load succeeds.
 */
package app.adapter;

import app.model.NewsItem;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;

import java.util.ArrayList;

import app.db.NewsActions;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {

    private LayoutInflater inflater;
    private ArrayList<NewsItem> news;
    /**
     * Static, so every NewsAdapter shares it. It is built with the application context from MyApp
     * rather than any adapter's context.
     */
    private static Picasso imageLoader;

    public NewsAdapter(Context context, ArrayList<NewsItem> news) {
        inflater = LayoutInflater.from(context);
        this.news = news;
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {
        NewsItem newsItem = news.get(position);
        holder.titleView.setText(newsItem.getTitle());
        holder.contentView.setText(newsItem.getContent());

        // Null is checked before isEmpty so that getLink is never dereferenced when it is null.
        if (newsItem.getLink() == null) {
            holder.linkView.setVisibility(View.GONE);
        } else if (newsItem.getLink().isEmpty()) {
            holder.linkView.setVisibility(View.GONE);
        } else {
            holder.linkView.setVisibility(View.VISIBLE);
        }

        // A fresh listener replaces the previous one on each bind, so a recycled row opens only
        // the link of the item it now shows. A link view hidden above receives no taps.
        holder.linkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!newsItem.getLink().isEmpty()) {
                    Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(newsItem.getLink()));
                    MyApp.currentActivity.startActivity(browser);
                }
            }
        });

        // This runs on every bind, not on a tap, so scrolling a row into view counts as reading
        // it, and rebinding repeats the call.
        NewsActions.markAsRead(MyApp.context, newsItem.getId());

        if (newsItem.getImageUrl() == null) {
            holder.imageView.setVisibility(View.GONE);
        } else if (newsItem.getImageUrl().isEmpty()) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            if (imageLoader == null)
                imageLoader = new Picasso.Builder(MyApp.context).build();
            // Visibility changes only in onSuccess, and the error callback does nothing, so after
            // a failed load the view keeps whatever visibility it already had.
            imageLoader
                .load(newsItem.getImageUrl())
                .into(holder.imageView, new Callback() {
                    @Override
                    public void onError(Exception exception) {}

                    @Override
                    public void onSuccess() {
                        holder.imageView.setVisibility(View.VISIBLE);
                    }
                });
        }
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_news, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return news.size();
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView titleView;
        AppCompatTextView contentView;
        AppCompatTextView linkView;
        AppCompatImageView imageView;

        NewsViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txtTitle);
            contentView = itemView.findViewById(R.id.txtContent);
            linkView = itemView.findViewById(R.id.txtLink);
            imageView = itemView.findViewById(R.id.img);
        }
    }
}
