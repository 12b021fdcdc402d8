/*
 * News entry whose six annotated fields come from JSON keys of the same name. Two extra ints carry
 * no annotation and have setters but no getters.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class NewsItem {

    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("link")
    private String link;
    @SerializedName("id")
    private int id;
    /**
     * important is an int, so numeric JSON is expected here; a missing key leaves 0.
     */
    @SerializedName("important")
    private int important;
    private int extraOne;
    private int extraTwo;

    public NewsItem() {


    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImportant() {
        return important;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }


    public void setExtraTwo(int extraTwo) {
        this.extraTwo = extraTwo;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImportant(int important) {
        this.important = important;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setExtraOne(int extraOne) {
        this.extraOne = extraOne;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
