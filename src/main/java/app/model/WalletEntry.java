package app.model;

import java.io.Serializable;
import java.util.Date;

import json.JsonKey;

public class WalletEntry implements Serializable {

    @JsonKey("comment")
    private String comment;
    @JsonKey("credit")
    private int credit;
    @JsonKey("debit")
    private int debit;
    @JsonKey("saveTime")
    private Date saveTime;
    @JsonKey("trackingCode")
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
