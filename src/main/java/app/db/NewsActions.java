/*
 * Stores the latest news list as one Gson JSON string, and the read news ids as a string set, in a
 * private preferences file. getNews decodes the list and marks each item read or unread against
 * that set. countUnread and markAsRead build on the same two keys. Every write uses commit, so it
 * completes synchronously before the method returns.
 */
package app.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.model.NewsItem;

/**
 * keeps the last news list from the server and which of them were read
 */
public class NewsActions {
    private static final String NEWS_KEY = "news";
    private static final String READ_KEY = "readNews";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("newsStore", Context.MODE_PRIVATE);
    }

    public static void saveNews(Context context, List<NewsItem> news) {
        // Replaces the whole stored list. The read-id set is left untouched, so ids marked earlier
        // still count as read if the same ids return.
        preferences(context).edit().putString(NEWS_KEY, new Gson().toJson(news)).commit();
    }

    public static ArrayList<NewsItem> getNews(Context context, boolean onlyUnread) {
        ArrayList<NewsItem> result = new ArrayList<>();
        String json = preferences(context).getString(NEWS_KEY, null);
        if (json == null) {
            return result;
        }
        // Ids are compared as strings built from item.getId(). A news id of 3 matches only a
        // stored entry of "3".
        Set<String> readIds = preferences(context).getStringSet(READ_KEY, new HashSet<>());
        List<NewsItem> news = new Gson().fromJson(json, new TypeToken<List<NewsItem>>() {
        }.getType());
        for (NewsItem item : news) {
            boolean read = readIds.contains("" + item.getId());
            // setExtraOne carries the read flag on each returned item: 1 if read, 0 if not. For
            // example, with {"3"} stored and items 3 and 5: onlyUnread false returns both (3
            // flagged 1, 5 flagged 0), and onlyUnread true returns only 5.
            item.setExtraOne(read ? 1 : 0);
            if (!onlyUnread || !read) {
                result.add(item);
            }
        }
        return result;
    }

    public static int countUnread(Context context) {
        // Decodes the whole stored list just to count it. With nothing saved yet, the result is 0.
        return getNews(context, true).size();
    }

    public static void markAsRead(Context context, int newsId) {
        // The stored set is copied into a new HashSet before adding, because the set returned by
        // getStringSet must not be modified. Adding an id that is already present leaves the set
        // unchanged.
        Set<String> readIds = new HashSet<>(preferences(context).getStringSet(READ_KEY, new HashSet<>()));
        readIds.add("" + newsId);
        preferences(context).edit().putStringSet(READ_KEY, readIds).commit();
    }
}
