package com.sap.mdk.client.ui.fiori.common;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;

import com.sap.cloud.mobile.fiori.timeline.TimelineCellData;
import com.sap.cloud.mobile.fiori.timeline.views.TimelineCellView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Utility class for timeline
 */
public class TimelineUtil {

    /**
     * @param context current context
     * @return {@link String} format of time
     */
    public static String initTimeFormat(Context context) {
        // Follows the device's 24-hour setting. The 12-hour pattern appends the AM/PM marker.
        String timeFormat;
        if (DateFormat.is24HourFormat(context)) {
            timeFormat = "HH:mm";
        } else {
            timeFormat = "hh:mm a";
        }
        return timeFormat;
    }

    /**
     * @param singleLineTimestamp true to show the day and the time on one line
     * @param timelineCellData timeline data
     * @param timestampKind The kind of time stamp to display.
     * @param timeTimeFormat The time format.
     */
    public static void setTimestampType(boolean singleLineTimestamp,
                                         TimelineCellData timelineCellData,
                                         String timestampKind,
                                         String timeTimeFormat) {

        // A null timestampKind throws NullPointerException. Every branch sets month format "MMM"
        // and type TIME; only the time pattern differs.
        switch(timestampKind) {
            case "MonthDay":
            case "Day":
                timelineCellData.setMonthFormat("MMM");
                timelineCellData.setTimestampType(TimelineCellView.TimelineCellTimestampType.TIME);
                // These kinds show only the day of month, e.g. "07", and ignore timeTimeFormat.
                timelineCellData.setTimeFormat("dd");
                break;
                // if it's Time, then only display time
            case "Time":
                timelineCellData.setMonthFormat("MMM");
                timelineCellData.setTimestampType(TimelineCellView.TimelineCellTimestampType.TIME);
                timelineCellData.setTimeFormat(timeTimeFormat);
                break;
            default:
                // Other kinds show day plus time. With "HH:mm" this gives "dd HH:mm" on one line,
                // or puts the day above the time when singleLineTimestamp is false.
                String timestampModel = "dd" + (singleLineTimestamp? " " : "\n");
                timelineCellData.setMonthFormat("MMM");
                timelineCellData.setTimestampType(TimelineCellView.TimelineCellTimestampType.TIME);
                timelineCellData.setTimeFormat(timestampModel + timeTimeFormat);
        }
    }

    /**
     * Reads "yyyy-MM-dd'T'HH:mm:ss" as UTC, and any text after the seconds, such as a zone suffix,
     * is ignored. Empty or unparsable input yields the current time, while null throws.
     */
    public static Date parseTime(String timestamp){

        Date date = new Date();
        if (!timestamp.isEmpty()) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                sdf.setTimeZone(TimeZone.getTimeZone("UTC")); // How to signify Zulu time
                Date offsetTime =sdf.parse(timestamp);
                //Apply local time offset by setting the timezone and then formatting and parsing
                sdf.setTimeZone(TimeZone.getDefault());
                date = sdf.parse(sdf.format(offsetTime));

            } catch (ParseException e) {
                Log.d("Date FormCell","ParseException" + e.getMessage());
            }
        }
        return date;
    }
}
