/*
 * Serializable chat entry that Gson can fill from JSON, or that code can assemble field by field
 * with setters after the empty constructor. Getters cover only the text, room code, save date and
 * self flag. cId, msgNum and senderName are set here and carried only through serialization.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class ChatMessage implements Serializable {

    @SerializedName("cId")
    private int cId;
    /**
     * JSON key isSelf maps to field self, which is read through isSelf().
     */
    @SerializedName("isSelf")
    private boolean self;
    @SerializedName("msgNum")
    private int msgNum;
    @SerializedName("msg")
    private String msg;
    @SerializedName("senderName")
    private String senderName;
    @SerializedName("roomCode")
    private String roomCode;
    /**
     * saveDate is a java.util.Date, so its JSON form must match the date format of the Gson
     * instance that parses it.
     */
    @SerializedName("saveDate")
    private Date saveDate;

    public ChatMessage() {

    }

    public String getMsg() {
        return msg;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public Date getSaveDate() {
        return saveDate;
    }

    public boolean isSelf() {
        return self;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public void setSaveDate(Date date) {
        this.saveDate = date;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setCId(int cId) {
        this.cId = cId;
    }
}
