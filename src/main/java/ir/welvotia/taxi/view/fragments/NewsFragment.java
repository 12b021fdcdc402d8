/*
 * Shows stored news items in a vertical list, read synchronously from the local news store while
 * the view is created. The flipper shows child 1 when there are no items and child 0 otherwise.
 * ButterKnife binds the views in onCreateView and releases them in onDestroyView, so the bound
 * fields are usable only between those two calls. The back button hands off to the host activity's
 * back handling.
 */
package ir.welvotia.taxi.view.fragments;

import app.model.NewsItem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.adapter.NewsAdapter;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;

import java.util.ArrayList;

import app.db.NewsActions;

public class NewsFragment extends Fragment {

    @BindView(R.id.rcvNews)
    RecyclerView rcvNews;
    @BindView(R.id.vfLoader)
    ViewFlipper vfLoader;
    /**
     * Holds the binding returned by ButterKnife.bind; each bind needs exactly one unbind, because
     * the binding's unbind throws on a second call.
     */
    Unbinder unbinder;

    public NewsFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_news, container, false);

        unbinder = ButterKnife.bind(this, rootView);

        // Loaded before the flipper is set, so the empty check below sees the final count for this
        // view.
        ArrayList<NewsItem> arrNews = NewsActions.getNews(MyApp.context, false);

        NewsAdapter newsAdapter = new NewsAdapter(MyApp.context, arrNews);

        rcvNews.setLayoutManager(new LinearLayoutManager(requireActivity()));
        rcvNews.setAdapter(newsAdapter);

        // Zero items selects the flipper's child at index 1; one or more items selects index 0.
        if (arrNews.size() == 0)
            vfLoader.setDisplayedChild(1);
        else
            vfLoader.setDisplayedChild(0);

        return rootView;

    }

    @OnClick(R.id.btnBack)
    void onBackPress() {

        requireActivity().onBackPressed();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the back button's listener so they do not outlive this
        // view hierarchy.
        unbinder.unbind();
    }
}
