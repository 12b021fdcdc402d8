/*
 * One day as a Date with an int amount, read by Gson. It is Serializable, so a WeeklyStats that
 * lists it can be serialized too.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class DailyAmount implements Serializable {
    @SerializedName("day")
    Date day;
    @SerializedName("amount")
    int amount;

    public int getAmount() {
        return amount;
    }

    public Date getDay() {
        return day;
    }
}
