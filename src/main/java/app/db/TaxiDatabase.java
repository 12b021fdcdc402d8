/*
 * Stores taxi-meter trips and a log of GPS fixes in a local SQLite database with two tables,
 * tblTaxiMeter and tblLocations, behind one shared helper. Callers get the helper from
 * getInstance. Each public method opens the database through the overridden getReadableDatabase,
 * works inside try-with-resources, and catches exceptions instead of throwing them. saveLocation
 * is the main write path: it measures distance and elapsed time against the newest stored fix,
 * inserts the new fix, then adds those amounts to every started, open, unpaused trip through
 * updateTripStats. Trips are created by insertTrip, get a start time from startTripByCode, and are
 * read back through readTrip, queryOpenTrips or readOpenTrips.
 */
package app.db;

import utils.Logger;
import app.model.GeoAddress;
import app.model.Passenger;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.Location;

import java.util.ArrayList;
import java.util.Calendar;

public class TaxiDatabase extends SQLiteOpenHelper
{
    /**
     * The single helper shared by all callers; it is built on the first getInstance call and kept
     * for the rest of the process.
     */
    private static TaxiDatabase instance;
    /**
     * Context from the most recent getInstance call; the public methods pass it back into
     * getInstance, so it is replaced each time any caller asks for the instance.
     */
    private Context context;

    private TaxiDatabase(Context context)
    {
        // The database file is "taxiMeterDB", with the default cursor factory (null) and schema
        // version 26; raising the version makes SQLiteOpenHelper call onUpgrade, which drops both
        // tables and every stored trip and fix with them.
        super(context, "taxiMeterDB", null, 26);
    }

    /**
     * The method is synchronized so that two threads cannot both see null and build two helpers;
     * the context is overwritten even when the instance already exists.
     */
    public synchronized static TaxiDatabase getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new TaxiDatabase(context);
        }
        instance.context = context;
        return instance;
    }

    /**
     * The methods below also write through the database returned here; SQLiteOpenHelper normally
     * hands back the same writable database from both getReadableDatabase and getWritableDatabase.
     */
    @Override
    public SQLiteDatabase getReadableDatabase()
    {
        // each method closes the database it gets here: it gets a reference of its own, so the shared one stays open for the others
        SQLiteDatabase db = super.getReadableDatabase();
        db.acquireReference();
        return db;
    }

    /**
     * Returns open trips (endTime null), newest id first. A null tmCode selects every open trip,
     * otherwise only rows with that tmCode. Unlike readOpenTrips, it also returns trips whose
     * startTime is still null. It returns an empty list when nothing matches. The caller owns db;
     * only the cursor is closed here.
     */
    private ArrayList<Passenger> queryOpenTrips(SQLiteDatabase db, String tmCode)
    {
        ArrayList<Passenger> list = new ArrayList<>();
        Cursor cursor = null;
        try
        {
            if (tmCode == null)
                cursor = db.rawQuery("select * from tblTaxiMeter where endTime is null Order by id desc",new String[]{});
            else
                cursor = db.rawQuery("select * from tblTaxiMeter where endTime is null and tmCode = ? Order by id desc",new String[]{tmCode});

            while (cursor.moveToNext())
            {
                list.add(readTrip(cursor));
            }
        } finally
        {
            // The cursor is still null if rawQuery threw, hence the check.
            if (cursor != null) cursor.close();
        }
        return list;
    }

    /**
     * "if not exists" makes this harmless on an existing table; resetLocationTable drops the table
     * first, so there it recreates an empty one.
     */
    private void createLocationTable(SQLiteDatabase db)
    {
        db.execSQL("create table if not exists tblLocations(id integer primary key autoincrement, lat double, lng double, distance float, saveTime long, speed float, bearing float," +
                " accuracy float, increasePercent int, movingTime int)");
        Logger.log("create table location");
    }

    /**
     * True when any open trip has chairPosition 100; insertTrip checks this first and adds no new
     * trip while such a row exists.
     */
    private boolean hasActiveChairTrip(SQLiteDatabase db)
    {
        Cursor cursor = db.rawQuery("select * from tblTaxiMeter where endTime is null and chairPosition = 100", new String[]{});
        try
        {
            return cursor.getCount() > 0;
        } finally
        {
            // The count is evaluated before the finally block runs, so closing the cursor here
            // does not affect the returned value.
            cursor.close();
        }
    }

    /**
     * insertTrip fills only the tariff and setting columns, so a new row has no startTime, endTime
     * or accumulated totals until startTripByCode and updateTripStats set them.
     */
    private void createTripTable(SQLiteDatabase db)
    {
        db.execSQL("create table if not exists tblTaxiMeter(id integer primary key autoincrement," +
                " price int, stopTime int, movingTime int, distance float, increaseDistance int, inComePrice float," +
                " minPrice int, pricePerKM float, pricePerFirstKM float, startFirstKM int, pricePerStoppingMin int," +
                " pricePerMovingMin int, freeDistance int, freeStopTime int, freeMoveTime int, increasePercent int," +
                " increasePercentDesc string, startTime long, endTime long, tripCode int, tmCode int, tripType string, maxStopSpeed float, gender int," +
                " roundNumber float, roundStatus int, chairPosition int, isPause int, path string)");
        Logger.log("create table trip");
    }

    /**
     * Copies the cursor's current row into a new Passenger, one column per setter, without moving
     * the cursor. The Range suppression covers getColumnIndex possibly returning -1; every column
     * named here is defined in createTripTable. tripType is written by insertTrip but not read
     * back.
     */
    @SuppressLint("Range")
    private Passenger readTrip(Cursor cursor)
    {
        Passenger trip = new Passenger();
        trip.setId(cursor.getInt(cursor.getColumnIndex("id")));
        trip.setIncomePrice(cursor.getFloat(cursor.getColumnIndex("inComePrice")));
        trip.setMinPrice(cursor.getInt(cursor.getColumnIndex("minPrice")));
        trip.setPricePerKM(cursor.getFloat(cursor.getColumnIndex("pricePerKM")));
        trip.setPricePerFirstKM(cursor.getFloat(cursor.getColumnIndex("pricePerFirstKM")));
        trip.setStartFirstKM(cursor.getInt(cursor.getColumnIndex("startFirstKM")));
        trip.setPricePerStoppingMin(cursor.getInt(cursor.getColumnIndex("pricePerStoppingMin")));
        trip.setPricePerMovingMin(cursor.getInt(cursor.getColumnIndex("pricePerMovingMin")));
        trip.setFreeDistance(cursor.getInt(cursor.getColumnIndex("freeDistance")));
        trip.setFreeStopTime(cursor.getInt(cursor.getColumnIndex("freeStopTime")));
        trip.setFreeMoveTime(cursor.getInt(cursor.getColumnIndex("freeMoveTime")));
        trip.setIncreasePercent(cursor.getInt(cursor.getColumnIndex("increasePercent")));
        trip.setIncreasePercentDesc(cursor.getString(cursor.getColumnIndex("increasePercentDesc")));
        trip.setStartTime(cursor.getLong(cursor.getColumnIndex("startTime")));
        trip.setTripCode(cursor.getInt(cursor.getColumnIndex("tripCode")));
        trip.setTmCode(cursor.getInt(cursor.getColumnIndex("tmCode")));
        trip.setRoundNumber(cursor.getFloat(cursor.getColumnIndex("roundNumber")));
        trip.setRoundStatus(cursor.getInt(cursor.getColumnIndex("roundStatus")));
        trip.setChairPosition(cursor.getInt(cursor.getColumnIndex("chairPosition")));
        trip.setPause(cursor.getInt(cursor.getColumnIndex("isPause")));
        trip.setMaxStopSpeed(cursor.getFloat(cursor.getColumnIndex("maxStopSpeed")));
        trip.setGender(cursor.getInt(cursor.getColumnIndex("gender")));
        trip.setPrice(cursor.getInt(cursor.getColumnIndex("price")));
        trip.setStopTime(cursor.getInt(cursor.getColumnIndex("stopTime")));
        trip.setMovingTime(cursor.getInt(cursor.getColumnIndex("movingTime")));
        trip.setDistance(cursor.getFloat(cursor.getColumnIndex("distance")));
        trip.setIncreaseDistance(cursor.getInt(cursor.getColumnIndex("increaseDistance")));
        trip.setEndTime(cursor.getLong(cursor.getColumnIndex("endTime")));
        trip.setPath(cursor.getString(cursor.getColumnIndex("path")));
        return trip;
    }

    /**
     * Adds the result of one new fix to each started, open trip. Distance always accumulates,
     * increaseDistance gains the percentage surcharge, and the elapsed time goes to either
     * stopTime or movingTime. Example: distance 50 and increasePercent 20 give increaseDistance +=
     * (50 / 100) * 20 = 10.
     */
    private void updateTripStats(SQLiteDatabase db, float distance, float speed, long movingTime, int increasePercent)
    {
        ArrayList<Passenger> list = readOpenTrips(db);
        for (int i = 0; i < list.size(); i++)
        {
            // Paused trips are skipped entirely, so no distance or time accrues to them while
            // isPause is 1.
            if (list.get(i).getPause() == 1)
            {
                continue;
            }

            ContentValues paramList = new ContentValues();

            paramList.put("distance", list.get(i).getDistance() + distance);
            // With a zero or negative percent the increaseDistance column is left unchanged.
            if (increasePercent>0)
                paramList.put("increaseDistance", list.get(i).getIncreaseDistance() + (distance / 100) * increasePercent);

            // Example: maxStopSpeed 2 and speed 1.5 add the gap to stopTime. A zero distance also
            // counts as stopped, and that includes the first fix ever stored, where saveLocation
            // passes distance 0 and time 0.
            if (speed < list.get(i).getMaxStopSpeed() || distance == 0)
                paramList.put("stopTime", list.get(i).getStopTime() + movingTime);
            else
                paramList.put("movingTime", list.get(i).getMovingTime() + movingTime);

            db.update("tblTaxiMeter", paramList, "id = ?", new String[]{"" + list.get(i).getId()});
            Logger.log("update Trip id", list.get(i).getId(), distance, speed, list.get(i).getMaxStopSpeed());
        }
    }


    /**
     * Deletes the trip with this id; if no row matches, nothing changes and no error is raised.
     */
    public void deleteTrip(int id)
    {
        try
        {
            try (SQLiteDatabase db = TaxiDatabase.getInstance(context).getReadableDatabase())
            {
                db.delete("tblTaxiMeter", "id = ? ", new String[]{"" + id});
                Logger.log("update Trip ended", id);
            }
        } catch (Exception exp)
        {
            exp.printStackTrace();
        }
    }

    /**
     * Counts open trips whether or not they have started. It returns 0 both when none exist and
     * when the query fails.
     */
    public int countOpenTrips()
    {
        try
        {
            try (SQLiteDatabase db = TaxiDatabase.getInstance(context).getReadableDatabase())
            {
                Cursor cursor = db.rawQuery("select * from tblTaxiMeter where endTime is null", new String[]{});
                try
                {
                    return cursor.getCount();
                } finally
                {
                    cursor.close();
                }
            }
        } catch (Exception exp)
        {
            exp.printStackTrace();
        }

        return 0;
    }

    /**
     * Returns the first row whose tripCode matches, or null when none matches or the query fails.
     * Trips stored through saveTrip all carry tripCode -1, so that code can match several rows.
     */
    public Passenger findTripByCode(String code)
    {
        try
        {
            try (SQLiteDatabase db = TaxiDatabase.getInstance(context).getReadableDatabase())
            {
                Cursor cursor = db.rawQuery("select * from tblTaxiMeter where tripCode = ?", new String[]{code});
                try
                {
                    // readTrip copies the row before the finally block closes the cursor, so the
                    // returned object stays valid.
                    if (cursor.moveToFirst())
                    {
                        return readTrip(cursor);
                    }
                } finally
                {
                    cursor.close();
                }
            }
        } catch (Exception exp)
        {
            exp.printStackTrace();
        }

        return null;
    }

    /**
     * Returns every stored fix as a GeoAddress, repacking fields: the distance in hundredths goes
     * into stCode and the saveTime, as text, goes into address. It returns an empty list when the
     * table is empty and null on failure.
     */
    @SuppressLint("Range")
    public ArrayList<GeoAddress> getLocationRecords()
    {
        try
        {
            try (SQLiteDatabase db = TaxiDatabase.getInstance(this.context).getReadableDatabase())
            {
                Cursor cursor = null;
                ArrayList<GeoAddress> list = new ArrayList<>();
                try
                {
                    cursor = db.rawQuery("select * from tblLocations", new String[]{});
                    while (cursor.moveToNext())
                    {
                        double lat = cursor.getDouble(cursor.getColumnIndex("lat"));
                        double lng = cursor.getDouble(cursor.getColumnIndex("lng"));
                        float distance = cursor.getFloat(cursor.getColumnIndex("distance"));
                        long saveTime = cursor.getLong(cursor.getColumnIndex("saveTime"));
                        GeoAddress g = new GeoAddress();
                        g.setLng(lng);
                        g.setLat(lat);
                        // The cast truncates. Example: distance 12.345 becomes 1234.5, stored as
                        // 1234.
                        g.setStCode((int) (distance * 100));
                        g.setAddress("" + saveTime);
                        list.add(g);
                    }
                } finally
                {
                    if (cursor != null) cursor.close();
                }
                return list;
            }
        } catch (Exception exp)
        {
            exp.printStackTrace();
        }

        return null;
    }

    /**
     * Records a new fix and feeds it into the open trips. The newest stored row supplies the
     * previous position and save time. The distance between the two fixes and the wall-clock gap
     * are saved with the new row, then passed to updateTripStats. Failures are caught and printed,
     * so a lost fix is not reported to the caller.
     */
    public void saveLocation(Location location, int increasePercent)
    {
        try
        {
            try (SQLiteDatabase db = TaxiDatabase.getInstance(this.context).getReadableDatabase())
            {
                Cursor cursor = null;
                float distance = 0.0F;
                long milliDiff = 0;
                try
                {
                    // Only the row with the highest id is used as the previous fix.
                    cursor = db.rawQuery("select DISTINCT * from tblLocations ORDER BY id DESC LIMIT 1;", null);
                    Location lastLocation = new Location("KESTO");

                    // On an empty table, distance and milliDiff stay 0 for this first fix.
                    if (cursor.moveToFirst())
                    {
                        double lat = cursor.getDouble(cursor.getColumnIndex("lat"));
                        double lng = cursor.getDouble(cursor.getColumnIndex("lng"));
                        float bearing = cursor.getFloat(cursor.getColumnIndex("bearing"));
                        float speed = cursor.getFloat(cursor.getColumnIndex("speed"));
                        float accuracy = cursor.getFloat(cursor.getColumnIndex("accuracy"));
                        long saveTime = cursor.getLong(cursor.getColumnIndex("saveTime"));
                        lastLocation.setSpeed(speed);
                        lastLocation.setLatitude(lat);
                        lastLocation.setLongitude(lng);
                        lastLocation.setBearing(bearing);
                        lastLocation.setAccuracy(accuracy);

                        // Location.distanceTo returns metres; only latitude and longitude of the
                        // rebuilt location matter for it.
                        distance = location.distanceTo(lastLocation);
                        // Example: the previous fix was saved at 10000 ms and now is 13500 ms, so
                        // milliDiff is 3500.
                        milliDiff = (Calendar.getInstance().getTimeInMillis() - saveTime);
                    }

                    ContentValues paramList = new ContentValues();
                    paramList.put("lat", location.getLatitude());
                    paramList.put("lng", location.getLongitude());
                    // The wall-clock time of this call is stored, not the fix's own timestamp; the
                    // next call subtracts it to get milliDiff.
                    paramList.put("saveTime", Calendar.getInstance().getTimeInMillis());
                    paramList.put("speed", location.getSpeed());
                    paramList.put("bearing", location.getBearing());
                    paramList.put("distance", distance);
                    // The gap is stored as movingTime whether updateTripStats counts it as stop or
                    // moving time.
                    paramList.put("movingTime", milliDiff);
                    paramList.put("accuracy", location.getAccuracy());
                    paramList.put("increasePercent", increasePercent);
                    long record = db.insert("tblLocations", null, paramList);

                    // A failed insert is only logged; the trip totals below are still updated with
                    // this fix.
                    if (record <= 0)
                    {
                        Logger.log("insert location is fail");
                    }

                    // The trips are updated through the same database reference, while it is still
                    // open.
                    updateTripStats(db, distance, location.getSpeed(), milliDiff, increasePercent);
                } finally
                {
                    if (cursor != null) cursor.close();
                }
            }
        } catch (Exception exp)
        {
            exp.printStackTrace();
        }
    }

    /**
     * Returns positions whose saveTime lies from timeIn up to the current time, both ends included
     * by BETWEEN. Only latitude and longitude are copied into each Location. It returns null on
     * failure.
     */
    @SuppressLint("Range")
    public ArrayList<Location> getLocationsBetween(long timeIn, long timeOut)
    {

        try
        {
            try (SQLiteDatabase db = TaxiDatabase.getInstance(this.context).getReadableDatabase())
            {
                Cursor cursor = null;
                ArrayList<Location> list = new ArrayList<>();
                try
                {
                    cursor = db.rawQuery("select * from tblLocations where saveTime BETWEEN " + timeIn + " and " + Calendar.getInstance().getTimeInMillis(), new String[]{});
                    while (cursor.moveToNext())
                    {
                        Location l = new Location("AE");
                        l.setLatitude(cursor.getDouble(cursor.getColumnIndex("lat")));
                        l.setLongitude(cursor.getDouble(cursor.getColumnIndex("lng")));
                        list.add(l);
                    }
                } finally
                {
                    if (cursor != null) cursor.close();
                }
                return list;
            }
        } catch (Exception exp)
        {
            exp.printStackTrace();
        }

        return null;
    }

    /**
     * Inserts the passenger as a trip with tripCode -1.
     */
    public void saveTrip(Passenger passenger)
    {
        insertTrip(passenger, -1);
    }

    /**
     * Inserts a new open, unstarted trip from the passenger's tariff and settings. It returns
     * silently without inserting when hasActiveChairTrip finds an open row with chairPosition 100.
     */
    public void insertTrip(Passenger passenger, int tripCode)
    {
        try
        {
            try (SQLiteDatabase db = TaxiDatabase.getInstance(context).getReadableDatabase())
            {
                if (hasActiveChairTrip(db)) //for chair only
                {
                    return;
                }

                ContentValues paramList = new ContentValues();
                paramList.put("inComePrice", passenger.getIncomePrice());
                paramList.put("minPrice", passenger.getMinPrice());
                paramList.put("pricePerKM", passenger.getPricePerKM());
                paramList.put("pricePerFirstKM", passenger.getPricePerFirstKM());
                paramList.put("startFirstKM", passenger.getStartFirstKM());
                paramList.put("pricePerStoppingMin", passenger.getPricePerStoppingMin());
                paramList.put("pricePerMovingMin", passenger.getPricePerMovingMin());
                paramList.put("freeDistance", passenger.getFreeDistance());
                paramList.put("freeStopTime", passenger.getFreeStopTime());
                paramList.put("freeMoveTime", passenger.getFreeMoveTime());
                paramList.put("increasePercent", passenger.getIncreasePercent());
                paramList.put("increasePercentDesc", passenger.getIncreasePercentDesc());
                // The tripCode comes from the argument, not from the passenger object.
                paramList.put("tripCode", tripCode);
                paramList.put("tmCode", passenger.getTmCode());
                paramList.put("tripType", passenger.getTripType());
                paramList.put("roundNumber", passenger.getRoundNumber());
                paramList.put("roundStatus", passenger.getRoundStatus());
                paramList.put("chairPosition", passenger.getChairPosition());
                paramList.put("isPause", passenger.getPause());
                paramList.put("maxStopSpeed", passenger.getMaxStopSpeed());
                paramList.put("gender", passenger.getGender());
                long record = db.insert("tblTaxiMeter", null, paramList);
                // SQLiteDatabase.insert returns the new row id, or -1 on failure, so the check
                // separates the two cases.
                if (record > 0)
                {
                    Logger.log("insert Trip is success", record);
                } else
                {
                    Logger.error("insert Trip is failed");
                }
            }
        } catch (Exception exp)
        {
            exp.printStackTrace();
        }
    }

    /**
     * Takes the newest open trip with this tmCode (queryOpenTrips orders by id descending) and
     * returns the positions saved from its start time until now. If no open trip matches, get(0)
     * throws, the catch prints it, and null is returned.
     */
    @SuppressLint("Range")
    public ArrayList<Location> getLocationsOfTrip(String tmCode)
    {

        try
        {
            try (SQLiteDatabase db = TaxiDatabase.getInstance(context).getReadableDatabase())
            {
                Passenger passenger = queryOpenTrips(db,tmCode).get(0);
                Cursor cursor = null;
                ArrayList<Location> list = new ArrayList<>();
                try
                {
                    cursor = db.rawQuery("select * from tblLocations where saveTime BETWEEN " + passenger.getStartTime() + " and " + Calendar.getInstance().getTimeInMillis(), new String[]{});
                    while (cursor.moveToNext())
                    {
                        Location l = new Location("AE");
                        l.setLatitude(cursor.getDouble(cursor.getColumnIndex("lat")));
                        l.setLongitude(cursor.getDouble(cursor.getColumnIndex("lng")));
                        list.add(l);
                    }
                } finally
                {
                    if (cursor != null)
                        cursor.close();
                }
                return list;
            }
        } catch (Exception exp)
        {
            exp.printStackTrace();
        }

        return null;
    }

    /**
     * Wraps queryOpenTrips with its own database reference: a null tmCode gives every open trip,
     * and a failure gives null.
     */
    @SuppressLint("Range")
    public ArrayList<Passenger> getOpenTripsByCode(String tmCode)
    {
        try
        {
            try (SQLiteDatabase db = TaxiDatabase.getInstance(context).getReadableDatabase())
            {
                return queryOpenTrips(db,tmCode);
            }
        } catch (Exception exp)
        {
            exp.printStackTrace();
        }

        return null;
    }

    /**
     * Returns trips that have started but not ended, mapped column by column as in readTrip. It
     * uses the caller's database and closes only its cursor. updateTripStats relies on this
     * filter, so unstarted trips gather no distance or time.
     */
    @SuppressLint("Range")
    public ArrayList<Passenger> readOpenTrips(SQLiteDatabase db)
    {
        Cursor cursor = null;
        ArrayList<Passenger> list = new ArrayList<>();
        try
        {
            cursor = db.rawQuery("select * from tblTaxiMeter where startTime is not null and endTime is null", new String[]{});
            while (cursor.moveToNext())
            {
                Passenger trip = new Passenger();
                trip.setId(cursor.getInt(cursor.getColumnIndex("id")));
                trip.setIncomePrice(cursor.getFloat(cursor.getColumnIndex("inComePrice")));
                trip.setMinPrice(cursor.getInt(cursor.getColumnIndex("minPrice")));
                trip.setPricePerKM(cursor.getFloat(cursor.getColumnIndex("pricePerKM")));
                trip.setPricePerFirstKM(cursor.getFloat(cursor.getColumnIndex("pricePerFirstKM")));
                trip.setStartFirstKM(cursor.getInt(cursor.getColumnIndex("startFirstKM")));
                trip.setPricePerStoppingMin(cursor.getInt(cursor.getColumnIndex("pricePerStoppingMin")));
                trip.setPricePerMovingMin(cursor.getInt(cursor.getColumnIndex("pricePerMovingMin")));
                trip.setFreeDistance(cursor.getInt(cursor.getColumnIndex("freeDistance")));
                trip.setFreeStopTime(cursor.getInt(cursor.getColumnIndex("freeStopTime")));
                trip.setFreeMoveTime(cursor.getInt(cursor.getColumnIndex("freeMoveTime")));
                trip.setIncreasePercent(cursor.getInt(cursor.getColumnIndex("increasePercent")));
                trip.setIncreasePercentDesc(cursor.getString(cursor.getColumnIndex("increasePercentDesc")));
                trip.setStartTime(cursor.getLong(cursor.getColumnIndex("startTime")));
                trip.setTripCode(cursor.getInt(cursor.getColumnIndex("tripCode")));
                trip.setTmCode(cursor.getInt(cursor.getColumnIndex("tmCode")));
                trip.setRoundNumber(cursor.getFloat(cursor.getColumnIndex("roundNumber")));
                trip.setRoundStatus(cursor.getInt(cursor.getColumnIndex("roundStatus")));
                trip.setChairPosition(cursor.getInt(cursor.getColumnIndex("chairPosition")));
                trip.setPause(cursor.getInt(cursor.getColumnIndex("isPause")));
                trip.setMaxStopSpeed(cursor.getFloat(cursor.getColumnIndex("maxStopSpeed")));
                trip.setGender(cursor.getInt(cursor.getColumnIndex("gender")));
                trip.setPrice(cursor.getInt(cursor.getColumnIndex("price")));
                trip.setStopTime(cursor.getInt(cursor.getColumnIndex("stopTime")));
                trip.setMovingTime(cursor.getInt(cursor.getColumnIndex("movingTime")));
                trip.setIncreaseDistance(cursor.getInt(cursor.getColumnIndex("increaseDistance")));
                trip.setDistance(cursor.getFloat(cursor.getColumnIndex("distance")));
                trip.setEndTime(cursor.getLong(cursor.getColumnIndex("endTime")));
                trip.setPath(cursor.getString(cursor.getColumnIndex("path")));
                list.add(trip);
            }
        } finally
        {
            if (cursor != null) cursor.close();
        }
        return list;
    }

    /**
     * The update has no where clause, so every row is paused, ended trips included.
     */
    public void pauseTrips()
    {
        try
        {
            try (SQLiteDatabase db = TaxiDatabase.getInstance(context).getReadableDatabase())
            {
                ContentValues v = new ContentValues();
                v.put("isPause", 1);
                db.update("tblTaxiMeter", v, null, null);
                Logger.log("pause trips");
            }
        } catch (Exception exp)
        {
            exp.printStackTrace();
        }
    }

    /**
     * Clears isPause on every row, so updateTripStats resumes adding distance and time to all
     * started, open trips.
     */
    public void resumeTrips()
    {
        try
        {
            try (SQLiteDatabase db = TaxiDatabase.getInstance(context).getReadableDatabase())
            {
                ContentValues v = new ContentValues();
                v.put("isPause", 0);
                db.update("tblTaxiMeter", v, null, null);
                Logger.log("play trip");
            }
        } catch (Exception exp)
        {
            exp.printStackTrace();
        }
    }

    /**
     * SQLiteOpenHelper calls this when the database file is first created; both tables start
     * empty.
     */
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        createLocationTable(db);
        createTripTable(db);
    }

    /**
     * An upgrade keeps no data: both tables are dropped and rebuilt empty through onCreate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        if (newVersion > oldVersion)
        {
            db.execSQL("DROP TABLE IF EXISTS tblLocations");
            db.execSQL("DROP TABLE IF EXISTS tblTaxiMeter");

            onCreate(db);
        }
    }

    /**
     * Sets startTime to now on every row with this tmCode, including rows that already had a start
     * time or have ended. From then on those open trips appear in readOpenTrips and receive totals
     * from saveLocation.
     */
    public void startTripByCode(String tmCode)
    {
        try
        {
            try (SQLiteDatabase db = TaxiDatabase.getInstance(context).getReadableDatabase())
            {
                ContentValues paramList = new ContentValues();
                paramList.put("startTime", Calendar.getInstance().getTimeInMillis());
                db.update("tblTaxiMeter", paramList, "tmCode = ?", new String[]{tmCode});
                Logger.log("update taxiMeter startTime", tmCode, Calendar.getInstance().getTimeInMillis());
            }
        } catch (Exception exp)
        {
            exp.printStackTrace();
        }
    }

    /**
     * Empties the fix log by dropping and recreating the table; errors are discarded without being
     * printed.
     */
    public void resetLocationTable()
    {
        try
        {
            try (SQLiteDatabase db = TaxiDatabase.getInstance(context).getReadableDatabase())
            {
                db.execSQL("drop table if exists tblLocations");
                createLocationTable(db);
            }
        } catch (Exception exp)
        {
        }
    }

    /**
     * Drops and recreates the trip table, discarding every trip; errors are discarded without
     * being printed.
     */
    public void resetTripTable()
    {
        try
        {
            try (SQLiteDatabase db = TaxiDatabase.getInstance(context).getReadableDatabase())
            {
                db.execSQL("drop table if exists tblTaxiMeter");
                createTripTable(db);
            }
        } catch (Exception exp)
        {
        }
    }

    /**
     * Sets chairPosition on one trip. Setting 100 on an open trip makes insertTrip refuse new
     * trips until that trip gets an endTime or a different position.
     */
    public void setChairPosition(int id, int pos)
    {
        try
        {
            try (SQLiteDatabase db = TaxiDatabase.getInstance(context).getReadableDatabase())
            {
                ContentValues paramList = new ContentValues();
                paramList.put("chairPosition", pos);
                db.update("tblTaxiMeter", paramList, "id = ?", new String[]{"" + id});
                Logger.log("update Trip chair", id);
            }
        } catch (Exception exp)
        {
            exp.printStackTrace();
        }
    }
}
