/*
 * Numeric status and message text from a JSON reply, read through two getters and never set in
 * this class.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class ResponseStatus {

    @SerializedName("status")
    int status;
    @SerializedName("message")
    String message;

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
