/*
 * Read-only record of one payment with its amount, status text and tracking code; Gson key names
 * are set by @SerializedName, and Serializable allows Java serialization.
 */
package app.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Transaction implements Serializable {

    @SerializedName("amount")
    private int amount;
    @SerializedName("statusStr")
    private String statusStr;
    @SerializedName("trackingCode")
    private String trackingCode;

    public int getAmount() {
        return amount;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public String getTrackingCode() {
        return trackingCode;
    }
}
