package app.geo;

import android.app.Activity;

import app.util.ActivityStarter;

public class ExternalAppLauncher {
        public static void launch(Activity activity, String value){
            String[] values = value.split(":");
            values[0].toUpperCase();
            switch (values[0]){
                case "EBTEKAR":
                case "ZOIPER":
                    break;
                case "CALL":
                    ActivityStarter.start(activity,values[1]);
                    break;
                default:
                    ActivityStarter.start(activity,value);
            }
        }
    }
