/*
 * Title, short message, full message and a checkedToken, which Gson or the setters can fill.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class MessageInfo {

    @SerializedName("message")
    String message;
    @SerializedName("title")
    String title;
    @SerializedName("checkedToken")
    String checkedToken;
    /**
     * fullMessage has a setter but no getter, so outside this package its value is read only when
     * Gson serializes the object from its fields.
     */
    @SerializedName("fullMessage")
    String fullMessage;

    public String getCheckedToken() {
        return checkedToken;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public void setCheckedToken(String checkedToken) {
        this.checkedToken = checkedToken;
    }

    public void setFullMessage(String fullMessage) {
        this.fullMessage = fullMessage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
