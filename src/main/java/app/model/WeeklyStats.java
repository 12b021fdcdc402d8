/*
 * Read-only weekly summary from Gson: income, distance, trip count and activity time as ints, plus
 * a per-day list of DailyAmount. Units are not stated here.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class WeeklyStats implements Serializable {

    @SerializedName("grossIncome")
    private int grossIncome;
    @SerializedName("distance")
    private int distance;
    @SerializedName("tripCount")
    private int tripCount;
    @SerializedName("activityTime")
    private int activityTime;
    /**
     * getLastWeek returns this ArrayList itself, which is null when the key is absent. Because
     * DailyAmount is Serializable, the whole object can be serialized.
     */
    @SerializedName("lastWeek")
    private ArrayList<DailyAmount> lastWeek;

    public int getActivityTime() {
        return activityTime;
    }

    public int getDistance() {
        return distance;
    }

    public int getGrossIncome() {
        return grossIncome;
    }

    public ArrayList<DailyAmount> getLastWeek() {
        return lastWeek;
    }

    public int getTripCount() {
        return tripCount;
    }
}
