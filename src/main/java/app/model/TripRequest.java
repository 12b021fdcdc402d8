/*
 * Trip request that works in both directions. Getters expose customer name, station code and
 * station name, while setters fill the mobile, the addresses and the free-route flag, which have
 * no getters. stName has a getter and no setter.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class TripRequest {

    @SerializedName("custName")
    String custName;
    @SerializedName("mobile")
    String mobile;
    @SerializedName("stCode")
    int stCode;
    @SerializedName("stName")
    String stName;
    @SerializedName("isFreeRoute")
    int isFreeRoute;
    @SerializedName("destAddress")
    String destAddress;
    @SerializedName("originAddress")
    String originAddress;


    public String getCustName() {
        return custName;
    }

    public int getStCode() {
        return stCode;
    }

    public String getStName() {
        return stName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
    }

    /**
     * setFreeRoute writes the int field behind key isFreeRoute, so the JSON carries a number
     * rather than a boolean.
     */
    public void setFreeRoute(int freeRoute) {
        isFreeRoute = freeRoute;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOriginAddress(String originAddress) {
        this.originAddress = originAddress;
    }

    public void setStCode(int stCode) {
        this.stCode = stCode;
    }
}
