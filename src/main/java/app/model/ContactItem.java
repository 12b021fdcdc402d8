package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one contact entry with a name, description and value, each a string read through
 * its getter.
 */
public class ContactItem {
    @SerializedName("name")
    String name;
    @SerializedName("description")
    String description;
    @SerializedName("value")
    String value;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getValue() {
        return value;
    }
}
