/*
 * Read-only record of one wallet movement: a credit or debit amount with its save time, tracking
 * code and comment. Gson key names are set by @SerializedName, and the class is Serializable for
 * Java serialization.
 */
package app.model;

import java.io.Serializable;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class WalletEntry implements Serializable {

    @SerializedName("comment")
    private String comment;
    @SerializedName("credit")
    private int credit;
    @SerializedName("debit")
    private int debit;
    @SerializedName("saveTime")
    private Date saveTime;
    @SerializedName("trackingCode")
    private String trackingCode;

    public String getComment() {
        return comment;
    }

    public int getCredit() {
        return credit;
    }

    public int getDebit() {
        return debit;
    }

    public Date getSaveTime() {
        return saveTime;
    }

    public String getTrackingCode() {
        return trackingCode;
    }
}
