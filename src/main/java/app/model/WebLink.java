/*
 * Serializable link with a url, a title and an int raw. It is built by the three-argument
 * constructor, or by Gson through the empty one, and only title and raw have getters.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WebLink implements Serializable {
    @SerializedName("url")
    private String url;
    @SerializedName("title")
    private String title;
    @SerializedName("raw")
    private int raw;

    public WebLink(String url, String title, int raw) {
        this.url = url;
        this.title = title;
        this.raw = raw;
    }

    public WebLink() {

    }

    public int getRaw() {
        return raw;
    }

    public String getTitle() {
        return title;
    }
}
