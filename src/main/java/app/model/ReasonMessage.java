/*
 * Title, content and a list of ReasonItem entries from Gson. getReasons returns that ArrayList
 * itself, which is null when the key is absent.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ReasonMessage {
    @SerializedName("title")
    String title;
    @SerializedName("content")
    String content;
    @SerializedName("reasons")
    ArrayList<ReasonItem> reasons;

    public String getContent() {
        return content;
    }

    public ArrayList<ReasonItem> getReasons() {
        return reasons;
    }

    public String getTitle() {
        return title;
    }
}
