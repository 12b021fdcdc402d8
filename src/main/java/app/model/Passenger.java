/*
 * Holds one passenger's trip record together with the tariff used to price it, with Gson key names
 * set by @SerializedName. Setters fill in the tariff values and the measured distance, moving time
 * and stopping time, and calculatePrice turns them into a fare in whole hundreds. getRoundedPrice
 * then passes that fare, with roundNumber and roundStatus, through roundPrice. The Trip
 * constructor seeds the route, start time and identity fields from a trip and leaves the tariff
 * fields at zero.
 */
package app.model;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class Passenger {
    @SerializedName("tmCode")
    private int tmCode;
    @SerializedName("uuid")
    private String uuid;
    @SerializedName("id")
    private int id;
    @SerializedName("tripCode")
    private int tripCode;
    @SerializedName("startTime")
    private long startTime;
    @SerializedName("endTime")
    private long endTime;
    @SerializedName("startDate")
    private Date startDate;
    @SerializedName("endDate")
    private Date endDate;
    @SerializedName("startLat")
    private double startLat;
    @SerializedName("startLng")
    private double startLng;
    @SerializedName("endLat")
    private double endLat;
    @SerializedName("endLng")
    private double endLng;
    @SerializedName("distance")
    private float distance;
    @SerializedName("price")
    private int price;
    @SerializedName("billPrice")
    private int billPrice;
    @SerializedName("pause")
    private int pause;
    private int surchargeAmount;
    @SerializedName("incomePrice")
    private float incomePrice;
    @SerializedName("increaseDistance")
    private int increaseDistance;
    @SerializedName("increasePercent")
    private int increasePercent;
    @SerializedName("increasePercentDesc")
    private String increasePercentDesc;
    @SerializedName("maxStopSpeed")
    private float maxStopSpeed;
    @SerializedName("stopTime")
    private int stopTime;
    @SerializedName("movingTime")
    private int movingTime;
    @SerializedName("path")
    private String path;
    @SerializedName("lastDistAddress")
    private String lastDistAddress;
    @SerializedName("carTypeName")
    private String carTypeName;
    private boolean isDirty=false;
    @SerializedName("chairPosition")
    private int chairPosition;
    @SerializedName("gender")
    private int gender;
    @SerializedName("tariffCode")
    private int tariffCode;
    @SerializedName("tripType")
    private int tripType;
    @SerializedName("typeName")
    private String typeName;
    @SerializedName("minPrice")
    private int minPrice;
    @SerializedName("freeDistance")
    private int freeDistance;
    @SerializedName("freeStopTime")
    private int freeStopTime;
    @SerializedName("freeMoveTime")
    private int freeMoveTime;
    @SerializedName("pricePerKM")
    private float pricePerKM;
    @SerializedName("pricePerFirstKM")
    private float pricePerFirstKM;
    @SerializedName("startFirstKM")
    private int startFirstKM;
    @SerializedName("pricePerStoppingMin")
    private float pricePerStoppingMin;
    @SerializedName("pricePerMovingMin")
    private int pricePerMovingMin;
    @SerializedName("roundNumber")
    private float roundNumber;
    @SerializedName("roundStatus")
    private int roundStatus;

    public Passenger() {
    }

    public int getStartFirstKM() {
        return startFirstKM;
    }

    public int getTariffCode() {
        return tariffCode;
    }

    public void setTariffCode(int tariffCode) {
        this.tariffCode = tariffCode;
    }

    public int getTripType() {
        return tripType;
    }

    public void setTripType(int tripType) {
        this.tripType = tripType;
    }


    public int getTmCode() {
        return tmCode;
    }


    public Date getStartDate() {
        return startDate;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStopTime() {
        return stopTime;
    }

    public int getTripCode() {
        return tripCode;
    }

    public int getSurchargeAmount(){
        return surchargeAmount;
    }

    public String getTypeName(){ return typeName; }

    public String getUuid() {
        return uuid;
    }

    public void setBillPrice(int billPrice) {
        this.billPrice = billPrice;
    }

    public void setChairPosition(int chairPosition) {
        this.chairPosition = chairPosition;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    public void setEndLng(double endLng) {
        this.endLng = endLng;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFreeDistance(int freeDistance) {
        this.freeDistance = freeDistance;
    }

    public void setFreeMoveTime(int freeMoveTime) {
        this.freeMoveTime = freeMoveTime;
    }


    public void setFreeStopTime(int freeStopTime) {
        this.freeStopTime = freeStopTime;
    }


    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIncomePrice(float incomePrice) {
        this.incomePrice = incomePrice;
    }

    public void setIncreaseDistance(int increaseDistance) {
        this.increaseDistance = increaseDistance;
    }

    public void setIncreasePercent(int increasePercent) {
        this.increasePercent = increasePercent;
    }

    public void setIncreasePercentDesc(String increasePercentDesc) {
        this.increasePercentDesc = increasePercentDesc;
    }

    /**
     * Worked example with no free allowances, zero moving time and zero incomePrice: distance
     * 5000, startFirstKM 2000, pricePerFirstKM 1000, pricePerKM 800, stopTime 120000 at
     * pricePerStoppingMin 300, increasePercent 10. The first part costs 2000, the remaining 3000
     * cost 2400 and the stop costs 600, for 5000; adding 500 gives 5500.
     */
    public int calculatePrice() {

        // Distance below the free distance costs nothing; the rates below are applied per 1000
        // units of distance.
        float calculateDistance = distance - freeDistance;
        if (calculateDistance < 0) calculateDistance = 0;
        // Measured times are divided by 1000 and the free allowances multiplied by 60 into the
        // same seconds, so integer division drops any part of a second.
        long calculateMovingTime = movingTime / 1000;
        calculateMovingTime = calculateMovingTime - freeMoveTime * 60;
        if (calculateMovingTime < 0) calculateMovingTime = 0;

        long calculateStopTime = stopTime / 1000;
        calculateStopTime = calculateStopTime - freeStopTime * 60;
        if (calculateStopTime < 0) calculateStopTime = 0;
        // distance beyond the first-KM range is charged at the regular rate
        float otherDistance = calculateDistance - startFirstKM;
        // The negated test also turns a NaN difference into zero, since every comparison with NaN
        // is false.
        if (!(otherDistance > 0)) otherDistance = 0;
        // Past startFirstKM, only the first startFirstKM units get the first-KM rate and the rest
        // is charged as otherDistance; otherwise all chargeable distance is charged at the
        // first-KM rate.
        if (otherDistance > 0) {
            calculateDistance = startFirstKM;
        }
        float stopPrice = ((calculateStopTime * pricePerStoppingMin) / 60);
        float otherPrice = ((otherDistance * pricePerKM) / 1000);
        float firstPrice = ((calculateDistance * pricePerFirstKM) / 1000);
        float p =  stopPrice + otherPrice + firstPrice + incomePrice;
        // Seconds times the per-minute rate, divided by 60 as a float so that fractions survive
        // until the cast below truncates them.
        p = p + ((calculateMovingTime * pricePerMovingMin) / 60f);
        int total = (int) p;
        // The increase applies to whole hundreds only, because total / 100 is computed first: 5049
        // with increasePercent 10 gives 50 * 10 = 500, not 504.9.
        int percent = ((total / 100) * increasePercent);
        total = total + percent;

        // Truncates down to a multiple of 100, so 5549 becomes 5500.
        return (total / 100) * 100;
    }

    public void setLastDistAddress(String lastDistAddress) {
        this.lastDistAddress = lastDistAddress;
    }

    public int getRoundedPrice(){
        return roundPrice(calculatePrice(),roundNumber,roundStatus);
    }

    public void setMaxStopSpeed(float maxStopSpeed) {
        this.maxStopSpeed = maxStopSpeed;
    }

    public String getCarTypeName() {
        return this.carTypeName;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }


    public int getChairPosition(){
        return chairPosition;
    }

    public void setMovingTime(int movingTime) {
        this.movingTime = movingTime;
    }

    public float getDistance() {
        return distance;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getFreeDistance() {
        return this.freeDistance;
    }

    public void setPause(int pause) {
        this.pause = pause;
    }

    public int getFreeMoveTime() {
        return this.freeMoveTime;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getFreeStopTime() {
        return freeStopTime;
    }

    public void setPricePerFirstKM(float pricePerFirstKM) {
        this.pricePerFirstKM = pricePerFirstKM;
    }

    public int getGender() {
        return gender;
    }

    public void setPricePerKM(float pricePerKM) {
        this.pricePerKM = pricePerKM;
    }

    public int getId() {
        return id;
    }

    public void setPricePerMovingMin(int pricePerMovingMin) {
        this.pricePerMovingMin = pricePerMovingMin;
    }

    public float getIncomePrice() {
        return incomePrice;
    }

    public void setPricePerStoppingMin(float pricePerStoppingMin) {
        this.pricePerStoppingMin = pricePerStoppingMin;
    }

    public int getIncreaseDistance() {
        return increaseDistance;
    }

    public void setRoundNumber(float roundNumber) {
        this.roundNumber=roundNumber;
    }

    public int getIncreasePercent() {
        return increasePercent;
    }

    public void setRoundStatus(int roundStatus) {
        this.roundStatus=roundStatus;
    }

    public String getIncreasePercentDesc() {
        return increasePercentDesc;
    }

    public void setStartFirstKM(int startFirstKM) {
        this.startFirstKM=startFirstKM;
    }

    public float getMaxStopSpeed() {
        return maxStopSpeed;
    }

    public void setStartLat(double startLat) {
        this.startLat=startLat;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public void setStartLng(double startLng) {
        this.startLng=startLng;
    }

    public int getMovingTime() {
        return movingTime;
    }

    public void setStartTime(long startTime) {
        this.startTime=startTime;
    }

    public String getPath() {
        return path;
    }

    public void setStopTime(int stopTime) {
        this.stopTime=stopTime;
    }

    public int getPause() {
        return this.pause;
    }

    public void setTmCode(int tmCode) {
        this.tmCode=tmCode;
    }

    public int getPrice() {
        return price;
    }

    public void setTripCode(int tripCode) {
        this.tripCode=tripCode;
    }

    public float getPricePerFirstKM() {
        return pricePerFirstKM;
    }

    public float getPricePerKM() {
        return pricePerKM;
    }

    public int getPricePerMovingMin() {
        return pricePerMovingMin;
    }

    public float getPricePerStoppingMin() {
        return pricePerStoppingMin;
    }

    public float getRoundNumber() {
        return roundNumber;
    }

    public int getRoundStatus() {
        return roundStatus;
    }

    public Passenger(Trip trip){
        this.price=trip.getPrice();
        // The drop-off is the last destination, or the origin when the list is empty; getDests
        // must not return null here.
        GeoAddress lastDest=trip.getDests().isEmpty()?trip.getOrigin():trip.getDests().get(trip.getDests().size()-1);
        startLat=trip.getOrigin().getLat();
        startLng=trip.getOrigin().getLng();
        endLat=lastDest.getLat();
        endLng=lastDest.getLng();
        // A missing pickup time leaves startTime at 0 while startDate is stored as null.
        startTime=trip.getPugTime()==null?0:trip.getPugTime().getTime();
        endTime=endTime;
        startDate=trip.getPugTime();
        endDate=endDate;
        path=trip.getPath();
        tripCode=trip.getTripCode();
        lastDistAddress=lastDest.getAddress();
        uuid=trip.getUuid();
        this.gender=0;
        this.chairPosition=100;
    }

    /**
     * Rounds price to steps of a power of ten chosen by numberRound; a fractional part of at least
     * 0.1 raises the power by one and allows half steps. roundType 1 moves up, -1 moves down, and
     * any other value picks a nearby step using quarter thresholds.
     */
    private int roundPrice(int price, float numberRound,int roundType){
        int res=0,decimalTemp=0;
        boolean decimal;
        // Example: 3.5 gives numberRoundInt 3 and decimalTemp 5, so decimal is true and the base
        // becomes 10^4; 3.0 stays at 10^3 with no half steps.
        int numberRoundInt=(int)numberRound;
        decimalTemp=(int)((numberRound-numberRoundInt)*10);
        decimal=decimalTemp>0;
        if (decimal){
            numberRoundInt+=1;
        }

        try {
            int number=(int) Math.pow(10,numberRoundInt);
            int remainder=price%number;
            int quotient=price/number;
            // With numberRound 3, price 12300 has quotient 12, remainder 300 and res 1000, giving
            // 13000. A full step is added even at remainder 0, so 12000 gives 13000. With 3.5, the
            // remainder 2300 of 10000 is within half, giving 10000 + 5000 = 15000.
            if(roundType==1){
                if(remainder<=number/2&&decimal){
                    res=number/2;
                }
                else {
                    res=number;
                }
            }
            else if(roundType==-1){
                if(remainder>=number/2&&decimal){
                    res=number/2;
                }

            }
            else {
                // A remainder up to a quarter is dropped and one above three quarters adds a full
                // step. In between, half steps give number / 2; without them a remainder above
                // half gives a full step. With numberRound 3, 12400 gives 12000 and 12600 gives
                // 13000.
                if(remainder<=number/4*3){
                    if(remainder<=number/2){
                        if(remainder>number/4&&decimal){
                            res=number/2;
                        }
                    }
                    else{
                        if(decimal){
                            res=number/2;
                        }
                        else {
                            res=number;
                        }
                    }
                }
                else{
                    res=number;
                }
            }


            // A price below the step gives quotient 0, so the call retries one power lower,
            // without half steps because the int argument has no fraction. If even 10^0 gives
            // quotient 0, as for price 0, the base becomes (int) 0.1 = 0, the modulo throws
            // ArithmeticException, and the catch returns price unchanged.
            if (quotient*number==0){
                return roundPrice(price,numberRoundInt-1,roundType);
            }

            return quotient*number+res;
        }
        catch (Exception e){
            e.printStackTrace();
            return price;
        }
    }

}
