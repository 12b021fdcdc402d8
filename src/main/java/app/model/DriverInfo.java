/*
 * Read-only driver profile and settings filled by Gson from one JSON object. Most fields reuse
 * their JSON key as their name, but several are renamed, so the key to look for in a payload can
 * differ from the getter. Switches named ...Enable are true booleans, while online status, gender
 * and account type are ints, so numeric JSON is expected there. No setters exist, and a key
 * missing from the payload leaves its field at 0, false or null.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class DriverInfo {


    /**
     * balance is a whole int; currencyUnit is held as a separate string, and no conversion is done
     * here.
     */
    @SerializedName("balance")
    int balance;
    @SerializedName("capacity")
    int capacity;
    @SerializedName("currencyUnit")
    String currencyUnit;
    @SerializedName("driverCode")
    int driverCode;
    @SerializedName("driverImage")
    String driverImage;
    @SerializedName("driverMobile")
    String driverMobile;
    @SerializedName("driverName")
    String driverName;
    /**
     * exchangeRate and rating are floats, so fractional values keep only float precision.
     */
    @SerializedName("exchangeRate")
    float exchangeRate;
    @SerializedName("carColor")
    String carColor;
    @SerializedName("lineName")
    String lineName;

    @SerializedName("longClickAccept")
    boolean longClickAccept;
    @SerializedName("carType")
    String carType;
    /**
     * activeTripCode defaults to 0 when absent. StationStatus carries a field of the same name,
     * read from its own reply.
     */
    @SerializedName("activeTripCode")
    int activeTripCode;
    @SerializedName("shareTripEnable")
    boolean shareTripEnable;
    @SerializedName("closeTripEnable")
    boolean closeTripEnable;
    /**
     * Key reqSOSEnable is upper case while the field and getter say reqSos. Gson matches keys
     * exactly, so the annotation, not the field name, decides what is read.
     */
    @SerializedName("reqSOSEnable")
    boolean reqSosEnable;
    /**
     * Short keys p2, p3 and pIran land in p2Value, p3Value and pIranCode, read by getP2Value,
     * getP3Value and getPIranCode.
     */
    @SerializedName("p2")
    String p2Value;
    @SerializedName("p3")
    String p3Value;
    @SerializedName("pIran")
    String pIranCode;
    @SerializedName("tariffCode")
    int tariffCode;
    @SerializedName("forceClose")
    boolean forceClose;
    /**
     * Key isOnline holds an int exposed through getOnlineStatus rather than a boolean getter, so
     * any int the server sends passes through unchanged.
     */
    @SerializedName("isOnline")
    int online;
    /**
     * syncPeriod is an int with no unit stated in this class.
     */
    @SerializedName("syncPeriod")
    int syncPeriod;
    @SerializedName("showDriverTurnsEnable")
    boolean showDriverTurnsEnable;
    @SerializedName("supportRoomCode")
    String supportRoomCode;
    @SerializedName("tripInPersonEnable")
    boolean tripInPersonEnable;
    @SerializedName("workInStationEnable")
    boolean workInStationEnable;
    /**
     * Key ph fills plaqueStart, which is read by getPlaqueStart.
     */
    @SerializedName("ph")
    String plaqueStart;
    @SerializedName("nationalCode")
    String nationalCode;
    @SerializedName("carName")
    String carName;
    @SerializedName("carModel")
    String carModel;
    @SerializedName("serviceType")
    String serviceType;
    @SerializedName("stationCode")
    int stationCode;
    @SerializedName("rating")
    float rating;
    @SerializedName("cityId")
    int cityId;
    @SerializedName("licenseNumber")
    String licenseNumber;
    /**
     * gender, carYear and accountType are ints, and this class does no decoding of their values.
     */
    @SerializedName("gender")
    int gender;
    /**
     * birthDate and insuranceDate stay raw strings, so no date parsing happens during
     * deserialization, unlike the Date fields of DailyAmount and ChatMessage.
     */
    @SerializedName("birthDate")
    String birthDate;
    @SerializedName("fatherName")
    String fatherName;
    @SerializedName("address")
    String address;
    @SerializedName("insuranceDate")
    String insuranceDate;
    @SerializedName("carYear")
    int carYear;
    @SerializedName("accountType")
    int accountType;

    public boolean isTripInPersonEnable() {
        return tripInPersonEnable;
    }

    public boolean isWorkInStationEnable() {
        return workInStationEnable;
    }

    public int getActiveTripCode() {
        return activeTripCode;
    }

    public int getBalance() {
        return balance;
    }

    public int getCapacity() {
        return capacity;
    }

    public String getCarColor() {
        return carColor;
    }

    public String getCarType() {
        return carType;
    }

    public String getCurrencyUnit() {
        return currencyUnit;
    }

    public int getDriverCode() {
        return driverCode;
    }

    public String getDriverImage() {
        return driverImage;
    }

    public String getDriverMobile() {

        return driverMobile;
    }

    public String getDriverName() {
        return driverName;
    }

    public float getExchangeRate() {
        return exchangeRate;
    }

    public int getOnlineStatus() {
        return online;
    }

    public String getLineName() {
        return lineName;
    }

    public String getP2Value() {
        return p2Value;
    }

    public String getP3Value() {
        return p3Value;
    }

    public String getPlaqueStart() {
        return plaqueStart;
    }

    public String getSupportRoomCode() {
        return supportRoomCode;
    }

    public int getSyncPeriod() {
        return syncPeriod;
    }

    public int getTariffCode() {
        return tariffCode;
    }

    public String getPIranCode() {
        return pIranCode;
    }

    public boolean isCloseTripEnable() {
        return closeTripEnable;
    }

    public boolean isForceClose() {
        return forceClose;
    }

    public boolean isLongClickAccept() {
        return longClickAccept;
    }

    public boolean isReqSosEnable() {
        return reqSosEnable;
    }

    public boolean isShareTripEnable() {
        return shareTripEnable;
    }

    public boolean isShowDriverTurnsEnable() {
        return showDriverTurnsEnable;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public String getCarName() {
        return carName;
    }

    public String getCarModel() {
        return carModel;
    }

    public String getServiceType() {
        return serviceType;
    }

    public int getStationCode() {
        return stationCode;
    }

    public float getRating() {
        return rating;
    }

    public int getCityId() {
        return cityId;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public int getGender() {
        return gender;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getAddress() {
        return address;
    }

    public String getInsuranceDate() {
        return insuranceDate;
    }

    public int getCarYear() {
        return carYear;
    }

    public int getAccountType() {
        return accountType;
    }

}
