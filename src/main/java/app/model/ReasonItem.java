/*
 * Code and title pair read by Gson; ReasonMessage holds a list of these.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class ReasonItem {
    @SerializedName("code")
    int code;
    @SerializedName("title")
    String title;

    public int getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }
}
