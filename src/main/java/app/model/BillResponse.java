package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a bill reply. tariff is an int, while total price, price description, unit and QR
 * code are strings. Each is read-only through a getter.
 */
public class BillResponse {
    @SerializedName("tariff")
    int tariff;
    @SerializedName("totalPrice")
    String totalPrice;
    @SerializedName("priceDesc")
    String priceDesc;
    @SerializedName("unit")
    String unit;
    @SerializedName("qrCode")
    String qrCode;

    public int getTariff() {
        return tariff;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public String getUnit() {
        return unit;
    }

    public String getQrCode() {
        return qrCode;
    }
}
