/*
 * Read-only wallet snapshot from Gson: balance, preset amounts, charge limits, permission flags,
 * card and account details, a payment URL and a turnover list. The permission values are ints, not
 * booleans, so they arrive as numbers, and no meaning is attached to them here. The class is
 * Serializable, and its fields are private and read only through getters.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WalletInfo implements Serializable {

    /**
     * opt1 to opt3, minCharge and maxCharge are plain ints. The class does not check that the opt
     * values fall between the limits or that minCharge is below maxCharge.
     */
    @SerializedName("opt1")
    private int opt1;
    @SerializedName("opt2")
    private int opt2;
    @SerializedName("opt3")
    private int opt3;
    @SerializedName("minCharge")
    private int minCharge;
    @SerializedName("maxCharge")
    private int maxCharge;
    @SerializedName("canOnlinePayment")
    private int canOnlinePayment;
    @SerializedName("canCard2card")
    private int canCard2card;
    @SerializedName("ownerName")
    private String ownerName;
    @SerializedName("cardNumber")
    private String cardNumber;
    @SerializedName("cardBankName")
    private String cardBankName;
    @SerializedName("accountOwnerName")
    private String accountOwnerName;
    @SerializedName("accountNumber")
    private String accountNumber;
    @SerializedName("accountBankName")
    private String accountBankName;
    @SerializedName("card2CardInfo")
    private String card2CardInfo;
    @SerializedName("balance")
    private int balance;
    /**
     * Java serialization of this object also serializes this list, so it succeeds only if the list
     * and each WalletEntry in it are Serializable. getTurnover returns the list itself.
     */
    @SerializedName("turnover")
    private List<WalletEntry> turnover;
    @SerializedName("canAddReceipt")
    private int canAddReceipt;
    /**
     * Key canAddIBAN maps to field canAddIban, so a rename must keep the upper-case key.
     */
    @SerializedName("canAddIBAN")
    private int canAddIban;
    @SerializedName("paymentUrl")
    private String paymentUrl;

    public String getAccountBankName() {
        return accountBankName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountOwnerName() {
        return accountOwnerName;
    }

    public int getBalance() {
        return balance;
    }

    public int getCanAddIban() {
        return canAddIban;
    }

    public int getCanAddReceipt() {
        return canAddReceipt;
    }

    public int getCanCard2card() {
        return canCard2card;
    }

    public int getCanOnlinePayment() {
        return canOnlinePayment;
    }

    public String getCard2CardInfo() {
        return card2CardInfo;
    }

    public String getCardBankName() {
        return cardBankName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public int getMaxCharge() {
        return maxCharge;
    }

    public int getMinCharge() {
        return minCharge;
    }

    public int getOpt1() {
        return opt1;
    }

    public int getOpt2() {
        return opt2;
    }

    public int getOpt3() {
        return opt3;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public List<WalletEntry> getTurnover() {
        return turnover;
    }
}
