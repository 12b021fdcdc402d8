package app.model;

import java.io.Serializable;

import json.JsonKey;

public class Transaction implements Serializable {

    @JsonKey("amount")
    private int amount;
    @JsonKey("statusStr")
    private String statusStr;
    @JsonKey("trackingCode")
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
