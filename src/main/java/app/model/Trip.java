/*
 * Holds a trip request as carried in JSON, with Gson key names set by @SerializedName, and setters
 * that let route, price, timing and identity values be replaced afterwards. Getters and setters
 * hand over the stored references, so a list or Date obtained here is the one the trip keeps.
 * Passenger's constructor reads origin, dests, pugTime, path, tripCode, uuid and price from it to
 * start a passenger record.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

/**
 * Writing a Trip with Java serialization also writes origin, each destination and the Date fields,
 * so GeoAddress has to be serializable as well.
 */
public class Trip implements Serializable {
    @SerializedName("uuid")
    private String uuid;
    @SerializedName("tripCode")
    private int tripCode;
    @SerializedName("tariff")
    private int tariff;
    @SerializedName("callTime")
    private Date callTime;
    @SerializedName("origin")
    private GeoAddress origin;
    /**
     * Ordered stops. Passenger takes the last one as the drop-off and falls back to origin when
     * the list is empty, so it must be non-null for that constructor.
     */
    @SerializedName("dests")
    private ArrayList<GeoAddress> dests;
    @SerializedName("price")
    private int price;
    @SerializedName("priceStr")
    private String priceStr;
    @SerializedName("sendTime")
    private Date sendTime;
    /**
     * Pickup time; Passenger turns it into startTime in milliseconds, or into 0 when it is null.
     */
    @SerializedName("pugTime")
    private Date pugTime;
    @SerializedName("arrivedTime")
    private Date arrivedTime;
    @SerializedName("guestName")
    private String guestName;
    @SerializedName("guestTel")
    private String guestTel;
    @SerializedName("guestMobile")
    private String guestMobile;
    @SerializedName("description")
    private String description;
    @SerializedName("driverCode")
    private int driverCode;
    @SerializedName("isCanceled")
    private boolean isCanceled;
    @SerializedName("tags")
    private String tags;
    @SerializedName("priceDesc")
    private String priceDesc;
    @SerializedName("passengerStar")
    private int passengerStar;
    @SerializedName("tripCount")
    private int tripCount;
    @SerializedName("path")
    private String path;
    @SerializedName("chatEnable")
    private boolean chatEnable;
    @SerializedName("encryptId")
    private String encryptId;
    @SerializedName("voipUrl")
    private String voipUrl;
    /**
     * This field, softTMEnable and isSeen arrive as integers, not booleans, and their getters
     * return the raw number.
     */
    @SerializedName("enableChangePrice")
    private int enableChangePrice;
    @SerializedName("softTMEnable")
    private int softTMEnable;
    @SerializedName("isSeen")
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

    public void setArrivedTime(Date arrivedTime) {
        this.arrivedTime = arrivedTime;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to that list show through
     * getDests.
     */
    public void setDests(ArrayList<GeoAddress> dests) {
        this.dests = dests;
    }

    public void setEncryptId(String encryptId){this.encryptId=encryptId;}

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

    /**
     * Replacing it changes the startTime and startDate that a Passenger built afterwards receives.
     */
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

    /**
     * Returns the live list, so adding or removing entries changes this trip.
     */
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
