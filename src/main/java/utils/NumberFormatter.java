/*
 * Text helpers for amounts: format inserts thousands separators into a leading number,
 * normalizeDigits turns Persian and Arabic digits into Latin ones and drops separators, and
 * attachAmountFormatter runs both on every edit of an EditText. The get helpers read a JSONObject
 * field or fall back to a default on a missing, null or unreadable value.
 */
package utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NumberFormatter {

    // thousands separators on the leading number, the rest of the text is kept
    public static String format(String digits) {
        if (digits == null)
            return "";
        // A leading minus is kept aside so it isn't grouped: "-1234567" becomes "-1,234,567".
        int start = digits.startsWith("-") ? 1 : 0;
        int end = start;
        // The number ends at the first non-digit, so text already holding commas stops at the
        // first one, and text with no leading digits comes back unchanged.
        while (end < digits.length() && Character.isDigit(digits.charAt(end)))
            end++;
        // Only the digits are grouped; of the tail, just a leading run of zeros after a dot with
        // no digit following is dropped, so ".50" and ".05" stay.
        StringBuilder number = new StringBuilder(digits.substring(start, end));
        // Commas go in from the right every three digits: "131000" gets one at index 3, giving
        // "131,000"; i > 0 keeps a comma from landing before the first digit.
        for (int i = number.length() - 3; i > 0; i -= 3)
            number.insert(i, ',');
        // a whole amount passed as a float ("131000.0") shows without its ".0"
        return digits.substring(0, start) + number + digits.substring(end).replaceFirst("^\\.0+(?!\\d)", "");
    }

    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    // persian and arabic digits to latin, without separators
    public static String normalizeDigits(String text) {
        if (text == null)
            return "";
        StringBuilder sb = new StringBuilder();
        // U+06F0 to U+06F9 and U+0660 to U+0669 map to 0 to 9, commas and U+066C are dropped, and
        // every other character is kept.
        for (char c : text.toCharArray()) {
            if (c >= '\u06F0' && c <= '\u06F9')
                sb.append((char) ('0' + c - '\u06F0'));
            else if (c >= '\u0660' && c <= '\u0669')
                sb.append((char) ('0' + c - '\u0660'));
            else if (c != ',' && c != '\u066C')
                sb.append(c);
        }
        return sb.toString();
    }

    public static void attachAmountFormatter(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // separators on the whole part; a fraction being typed stays as it is
                String digits = normalizeDigits(s.toString());
                int dot = digits.indexOf('.');
                // The fraction is appended raw, so a typed "1234.0" shows as "1,234.0" instead of
                // losing its ".0" in format.
                String formatted = dot < 0 ? format(digits) : format(digits.substring(0, dot)) + digits.substring(dot);
                // Setting text only when it changed, with this watcher detached meanwhile, keeps
                // setText from re-entering afterTextChanged endlessly.
                if (!formatted.equals(s.toString())) {
                    editText.removeTextChangedListener(this);
                    editText.setText(formatted);
                    // The cursor goes to the end, even after an edit in the middle.
                    editText.setSelection(formatted.length());
                    editText.addTextChangedListener(this);
                }
            }
        });
    }

    public static int getInt(JSONObject obj, String key, int defaultValue) {
        try {
            // A null object, missing key or JSON null gives the default; a value of the wrong type
            // throws JSONException, which is printed and also gives the default.
            if (obj != null && obj.has(key) && !obj.isNull(key))
                return obj.getInt(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static String getString(JSONObject obj, String key, String defaultValue) {
        try {
            if (obj != null && obj.has(key) && !obj.isNull(key))
                return obj.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static double getDouble(JSONObject obj, String key, double defaultValue) {
        try {
            if (obj != null && obj.has(key) && !obj.isNull(key))
                return obj.getDouble(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static boolean getBoolean(JSONObject obj, String key, boolean defaultValue) {
        try {
            if (obj != null && obj.has(key) && !obj.isNull(key))
                return obj.getBoolean(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static Date getDate(JSONObject obj, String key, Date defaultValue) {
        try {
            // The pattern has no zone and parse(String) ignores text after the seconds, so a
            // fraction or zone suffix is skipped and the time is read in the device's zone.
            if (obj != null && obj.has(key) && !obj.isNull(key))
                return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(obj.getString(key));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static JSONObject getJSONObject(JSONObject obj, String key, JSONObject defaultValue) {
        try {
            if (obj != null && obj.has(key) && !obj.isNull(key))
                return obj.getJSONObject(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }
}
