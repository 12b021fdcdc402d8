/*
 * Retrofit endpoints under /api/driver/v3/private for profile, chat, trips, stations, taxi meter,
 * payments, location sync and reports. Inputs go as query parameters, as form fields on
 * @FormUrlEncoded methods, or as a JSON body through the converter for @Body. Because each path
 * starts with a slash, Retrofit resolves it from the host root of the base URL, dropping any path
 * the base URL carries.
 */
package taxi.api;

import app.model.ChatMessage;
import app.model.BillResponse;
import app.model.ContactItem;
import app.model.DriverInfo;
import app.model.GeoAddress;
import app.model.InstalledApp;
import app.model.NewsItem;
import app.model.Passenger;
import app.model.ReasonMessage;
import app.model.ResponseStatus;
import app.model.StationInfo;
import app.model.StationStatus;
import app.model.TripRequest;
import app.model.Trip;
import app.model.Transaction;
import app.model.WalletInfo;
import app.model.WeeklyStats;

import java.util.List;

import retrofit2.Call;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface DriverApi {

    @GET("/api/driver/v3/private/basic-info")
    Call<DriverInfo> getBasicInfo(@Query("versionCode") int versionCode);

    /**
     * The same path serves reads by GET with the last message number seen and sends by form POST;
     * both return a message list.
     */
    @GET("/api/driver/v3/private/chat")
    Call<List<ChatMessage>> getChatMessages(@Query("roomCode") String roomCode, @Query("lastMsgNum") int lastMsgNum);

    @FormUrlEncoded
    @POST("/api/driver/v3/private/chat")
    Call<List<ChatMessage>> sendChatMessage(@Field("roomCode") String roomCode, @Field("msg") String msg);

    @GET("/api/driver/v3/private/contacts")
    Call<List<ContactItem>> getContacts();

    /**
     * No parameters, and the raw ResponseBody needs no converter; callers must close the body when
     * done.
     */
    @POST("/api/driver/v3/private/sos")
    Call<ResponseBody> sendSos();

    @GET("/api/driver/v3/private/def-msg")
    Call<List<ChatMessage>> getDefaultMessages(@Query("tripCode") int tripCode, @Query("roomCode") String roomCode);

    @FormUrlEncoded
    @PUT("/api/driver/v3/private/system")
    Call<StationStatus> updateSystemStatus(@Field("status") int status);

    @GET("/api/driver/v3/private/news")
    Call<List<NewsItem>> getNews();

    @GET("/api/driver/v3/private/final-price")
    Call<BillResponse> getFinalPrice(@Query("uuid") String uuid, @Query("price") int price);

    @GET("/api/driver/v3/private/trip/history")
    Call<List<Trip>> getTripHistory();

    @GET("/api/driver/v3/private/trip/direct-payment/transactions")
    Call<List<Transaction>> getDirectPaymentTransactions(@Query("uuid") String uuid);

    /**
     * Every field, including amount, is a String and is sent as given, without formatting.
     */
    @FormUrlEncoded
    @POST("/api/driver/v3/private/payment/card2card")
    Call<ResponseBody> transferCardToCard(@Field("last4CardNum") String last4CardNum
            , @Field("bankName") String bankName
            , @Field("trackingCode") String trackingCode
            , @Field("amount") String amount
            , @Field("desc") String desc);

    @GET("/api/driver/v3/private/financial")
    Call<WalletInfo> getFinancial();

    @GET("/api/driver/v3/private/trip/manage")
    Call<List<Trip>> getManagedTrips();

    @GET("/api/driver/v3/private/trip/cancel-reason")
    Call<ReasonMessage> getCancelReasons(@Query("tripCode") int tripCode);

    /**
     * This and the next two PUTs each send only tripCode as a form field and return the raw body.
     */
    @FormUrlEncoded
    @PUT("/api/driver/v3/private/trip/arrived")
    Call<ResponseBody> markTripArrived(@Field("tripCode") int tripCode);

    @FormUrlEncoded
    @PUT("/api/driver/v3/private/trip/pug")
    Call<ResponseBody> markTripPickedUp(@Field("tripCode") int tripCode);

    @FormUrlEncoded
    @PUT("/api/driver/v3/private/trip/seen")
    Call<ResponseBody> markTripSeen(@Field("tripCode") int tripCode);

    /**
     * Retrofit turns each value into text with String.valueOf, so isMock goes as true or false and
     * the floats in decimal form.
     */
    @FormUrlEncoded
    @POST("/api/driver/v3/private/sync")
    Call<StationStatus> syncLocation(@Field("lat") double lat
                , @Field("lng") double lng
                , @Field("speed") float speed
                , @Field("bearing") float bearing
                , @Field("isMock") boolean isMock
                , @Field("accuracy") float accuracy);


    /**
     * Same path as getStations: PUT with form fields changes the station status, GET lists
     * stations.
     */
    @FormUrlEncoded
    @PUT("/api/driver/v3/private/station")
    Call<ResponseStatus> updateStation(@Field("status") int status,@Field("stCode") int stCode);

    @GET("/api/driver/v3/private/station")
    Call<List<StationInfo>> getStations();

    @GET("/api/driver/v3/private/station/turns")
    Call<List<StationInfo>> getStationTurns();

    @GET("/api/driver/v3/private/station/trips")
    Call<List<Trip>> getStationTrips(@Query("stCode") int stCode);

    @GET("/api/driver/v3/private/in-person")
    Call<TripRequest> getInPerson(@Query("tel") String phoneNumber);

    /**
     * The TripRequest is serialized as the JSON body, so the service must have been built with the
     * Gson converter.
     */
    @POST("/api/driver/v3/private/in-person")
    Call<ResponseBody> postInPerson(@Body TripRequest info);

    @GET("/api/driver/v3/private/station/area")
    Call<List<GeoAddress>> getStationAreas(@Query("stCode") int stCode);

    @GET("/api/driver/v3/private/trip/available")
    Call<List<Trip>> getAvailableTrips();

    /**
     * Accepting a trip is a GET carrying tripCode as a query parameter.
     */
    @GET("/api/driver/v3/private/trip/accept")
    Call<ResponseBody> acceptTrip(@Query("tripCode") int tripCode);

    @GET("/api/driver/v3/private/taxi-meter/tariff")
    Call<List<Passenger>> getTariffs();

    /**
     * Cancel and end both send the whole passenger list as a JSON body.
     */
    @POST("/api/driver/v3/private/taxi-meter/cancel")
    Call<ResponseBody> cancelTaxiMeter(@Body List<Passenger> passengers);

    @POST("/api/driver/v3/private/taxi-meter/end")
    Call<ResponseBody> endTaxiMeter(@Body List<Passenger> passengers);

    /**
     * Starts a meter with four int query values and returns the resulting Passenger.
     */
    @GET("/api/driver/v3/private/taxi-meter/start")
    Call<Passenger> startTaxiMeter(@Query("gender") int gender
            , @Query("tariffCode") int tariffCode
            , @Query("chairPosition") int chairPosition
            , @Query("tripType") int tripType);

    @POST("/api/driver/v3/private/trip/end")
    Call<ResponseBody> endTrip(@Body Passenger passenger);

    /**
     * A DELETE whose inputs go only in the query string, with no body.
     */
    @DELETE("/api/driver/v3/private/trip")
    Call<ResponseBody> cancelTrip(@Query("tripCode") int tripCode,@Query("cancelType") int cancelType);

    @GET("/api/driver/v3/private/taxi-meter/history")
    Call<List<Passenger>> getTaxiMeterHistory();

    @GET("/api/driver/v3/private/report/summary")
    Call<WeeklyStats> getReportSummary();

    @GET("/api/driver/v3/private/shortcuts")
    Call<List<InstalledApp>> getShortcuts();



}
