// Stand-in for the outside library class com.sap.cloud.mobile.fiori.formcell.Duration: hours and minutes.
package com.sap.cloud.mobile.fiori.formcell;

import java.io.Serializable;

public class Duration implements Serializable {

    private final int mHour;
    private final int mMinute;

    public Duration(int hour, int minute) {
        mHour = hour;
        mMinute = minute;
    }

    public int getHour() {
        return mHour;
    }

    public int getMinute() {
        return mMinute;
    }

    /** For example "1 h 30 min". */
    @Override
    public String toString() {
        return mHour + " h " + mMinute + " min";
    }
}
