package app.model;

import java.util.Date;

import json.JsonKey;

public class Passenger {
    @JsonKey("tmCode")
    private int tmCode;
    @JsonKey("uuid")
    private String uuid;
    @JsonKey("id")
    private int id;
    @JsonKey("tripCode")
    private int tripCode;
    @JsonKey("startTime")
    private long startTime;
    @JsonKey("endTime")
    private long endTime;
    @JsonKey("startDate")
    private Date startDate;
    @JsonKey("endDate")
    private Date endDate;
    @JsonKey("startLat")
    private double startLat;
    @JsonKey("startLng")
    private double startLng;
    @JsonKey("endLat")
    private double endLat;
    @JsonKey("endLng")
    private double endLng;
    @JsonKey("distance")
    private float distance;
    @JsonKey("price")
    private int price;
    @JsonKey("billPrice")
    private int billPrice;
    @JsonKey("pause")
    private int pause;
    private int surchargeAmount;
    @JsonKey("incomePrice")
    private float incomePrice;
    @JsonKey("increaseDistance")
    private int increaseDistance;
    @JsonKey("increasePercent")
    private int increasePercent;
    @JsonKey("increasePercentDesc")
    private String increasePercentDesc;
    @JsonKey("maxStopSpeed")
    private float maxStopSpeed;
    @JsonKey("stopTime")
    private int stopTime;
    @JsonKey("movingTime")
    private int movingTime;
    @JsonKey("path")
    private String path;
    @JsonKey("lastDistAddress")
    private String lastDistAddress;
    @JsonKey("carTypeName")
    private String carTypeName;
    private boolean isDirty=false;
    @JsonKey("chairPosition")
    private int chairPosition;
    @JsonKey("gender")
    private int gender;
    @JsonKey("tariffCode")
    private int tariffCode;
    @JsonKey("tripType")
    private int tripType;
    @JsonKey("typeName")
    private String typeName;
    @JsonKey("minPrice")
    private int minPrice;
    @JsonKey("freeDistance")
    private int freeDistance;
    @JsonKey("freeStopTime")
    private int freeStopTime;
    @JsonKey("freeMoveTime")
    private int freeMoveTime;
    @JsonKey("pricePerKM")
    private float pricePerKM;
    @JsonKey("pricePerFirstKM")
    private float pricePerFirstKM;
    @JsonKey("startFirstKM")
    private int startFirstKM;
    @JsonKey("pricePerStoppingMin")
    private float pricePerStoppingMin;
    @JsonKey("pricePerMovingMin")
    private int pricePerMovingMin;
    @JsonKey("roundNumber")
    private float roundNumber;
    @JsonKey("roundStatus")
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

    public int calculatePrice() {

        float calculateDistance = distance - freeDistance;
        if (calculateDistance < 0) calculateDistance = 0;
        long calculateMovingTime = movingTime / 1000;
        calculateMovingTime = calculateMovingTime - freeMoveTime * 60;
        if (calculateMovingTime < 0) calculateMovingTime = 0;

        long calculateStopTime = stopTime / 1000;
        calculateStopTime = calculateStopTime - freeStopTime * 60;
        if (calculateStopTime < 0) calculateStopTime = 0;
        // distance beyond the first-KM range is charged at the regular rate
        float otherDistance = calculateDistance - startFirstKM;
        if (!(otherDistance > 0)) otherDistance = 0;
        if (otherDistance > 0) {
            calculateDistance = startFirstKM;
        }
        float stopPrice = ((calculateStopTime * pricePerStoppingMin) / 60);
        float otherPrice = ((otherDistance * pricePerKM) / 1000);
        float firstPrice = ((calculateDistance * pricePerFirstKM) / 1000);
        float p =  stopPrice + otherPrice + firstPrice + incomePrice;
        p = p + ((calculateMovingTime * pricePerMovingMin) / 60f);
        int total = (int) p;
        int percent = ((total / 100) * increasePercent);
        total = total + percent;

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
        GeoAddress lastDest=trip.getDests().isEmpty()?trip.getOrigin():trip.getDests().get(trip.getDests().size()-1);
        startLat=trip.getOrigin().getLat();
        startLng=trip.getOrigin().getLng();
        endLat=lastDest.getLat();
        endLng=lastDest.getLng();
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

    private int roundPrice(int price, float numberRound,int roundType){
        int res=0,decimalTemp=0;
        boolean decimal;
        int numberRoundInt=(int)numberRound;
        decimalTemp=(int)((numberRound-numberRoundInt)*10);
        decimal=decimalTemp>0;
        if (decimal){
            numberRoundInt+=1;
        }

        try {
            double powerNumberRound=(double)numberRoundInt;
            int number=(int) Math.pow(10,powerNumberRound);
            int temp=price%number;
            int param1=price/number;
            if(roundType==1){
                if(temp<=number/2&&decimal){
                    res=number/2;
                }
                else {
                    res=number;
                }
            }
            else if(roundType==-1){
                if(temp>=number/2&&decimal){
                    res=number/2;
                }

            }
            else {
                if(temp<=number/4*3){
                    if(temp<=number/2){
                        if(temp>number/4&&decimal){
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


            if (param1*number==0){
                return roundPrice(price,numberRoundInt-1,roundType);
            }

            return param1*number+res;
        }
        catch (Exception e){
            e.printStackTrace();
            return price;
        }
    }

}
