package app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import json.JsonKey;

public class Trip implements Serializable {
    @JsonKey("uuid")
    private String uuid;
    @JsonKey("tripCode")
    private int tripCode;
    @JsonKey("tariff")
    private int tariff;
    @JsonKey("callTime")
    private Date callTime;
    @JsonKey("origin")
    private GeoAddress origin;
    @JsonKey("dests")
    private ArrayList<GeoAddress> dests;
    @JsonKey("price")
    private int price;
    @JsonKey("priceStr")
    private String priceStr;
    @JsonKey("sendTime")
    private Date sendTime;
    @JsonKey("pugTime")
    private Date pugTime;
    @JsonKey("arrivedTime")
    private Date arrivedTime;
    @JsonKey("guestName")
    private String guestName;
    @JsonKey("guestTel")
    private String guestTel;
    @JsonKey("guestMobile")
    private String guestMobile;
    @JsonKey("description")
    private String description;
    @JsonKey("driverCode")
    private int driverCode;
    @JsonKey("isCanceled")
    private boolean isCanceled;
    @JsonKey("tags")
    private String tags;
    @JsonKey("priceDesc")
    private String priceDesc;
    @JsonKey("passengerStar")
    private int passengerStar;
    @JsonKey("tripCount")
    private int tripCount;
    @JsonKey("path")
    private String path;
    @JsonKey("chatEnable")
    private boolean chatEnable;
    @JsonKey("encryptId")
    private String encryptId;
    @JsonKey("voipUrl")
    private String voipUrl;
    @JsonKey("enableChangePrice")
    private int enableChangePrice;
    @JsonKey("softTMEnable")
    private int softTMEnable;
    @JsonKey("isSeen")
    private int isSeen;

    public String getVoipUrl() {
        return voipUrl;
    }

    public boolean isCanceled() {
        return isCanceled;
    }

    public boolean isChatEnable() {
        return chatEnable;
    }

    public void setArrivedTime(Date callTime) {
        this.arrivedTime = callTime;
    }

    public void setDests(ArrayList<GeoAddress> dests) {
        this.dests = dests;
    }

    public void setEncryptId(String s){this.encryptId=s;}

    public void setOrigin(GeoAddress origin) {
        this.origin = origin;
    }

    public void setPassengerStar(int passengerStar) {
        this.passengerStar = passengerStar;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    public void setPugTime(Date pugTime) {
        this.pugTime = pugTime;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTripCode(int tripCode) {
        this.tripCode = tripCode;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Date getArrivedTime() {
        return arrivedTime;
    }

    public Date getCallTime() {
        return callTime;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<GeoAddress> getDests() {
        return dests;
    }

    public int getDriverCode() {
        return driverCode;
    }

    public int getEnableChangePrice() {return enableChangePrice; }

    public String getEncryptId(){return encryptId;}

    public String getGuestMobile() {
        return guestMobile;
    }

    public String getGuestName() {
        return guestName;
    }

    public String getGuestTel() {
        return guestTel;
    }

    public int getIsSeen() {
        return isSeen;
    }

    public GeoAddress getOrigin() {
        return origin;
    }

    public int getPassengerStar() {
        return passengerStar;
    }

    public String getPath() {
        return path;
    }

    public int getPrice() {
        return price;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public String getPriceStr() {
        return priceStr;
    }

    public Date getPugTime() {
        return pugTime;
    }

    public Date getSendTime() {
        return sendTime;
    }

    public int getSoftTMEnable() {
        return softTMEnable;
    }

    public String getTags() {
        return tags;
    }

    public int getTariff() {
        return tariff;
    }

    public int getTripCode() {
        return tripCode;
    }

    public int getTripCount() {
        return tripCount;
    }

    public String getUuid() {
        return uuid;
    }
}
