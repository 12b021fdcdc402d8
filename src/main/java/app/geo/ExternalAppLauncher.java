/*
 * Acts on a colon-separated command string whose first part is matched without regard to case.
 * EBTEKAR and ZOIPER do nothing, CALL dials the text after the first colon, and any other value is
 * dialed as the whole original string.
 */
package app.geo;

import android.app.Activity;

import tools.PhoneCaller;

public class ExternalAppLauncher {
        public static void launch(Activity activity, String value){
            String[] values = value.split(":");
            values[0] = values[0].toUpperCase();
            switch (values[0]){
                case "EBTEKAR":
                case "ZOIPER":
                    break;
                case "CALL":
                    PhoneCaller.call(activity,values[1]);
                    break;
                default:
                    PhoneCaller.call(activity,value);
            }
        }
    }
