// Stand-in for the outside library class com.sap.cloud.mobile.fiori.timeline.TimelineCellData: the data of one
// timeline entry: headline, description, attribute, state, due date and how its time stamp is written.
package com.sap.cloud.mobile.fiori.timeline;

import android.content.Context;

import com.sap.cloud.mobile.fiori.timeline.views.TimelineCellView;

import java.util.Date;

public class TimelineCellData {

    String headline;
    String description;
    String attribute;
    TimelineCellView.TimelineCellState state;
    Date dueDate;
    TimelineCellView.TimelineCellTimestampType timestampType = TimelineCellView.TimelineCellTimestampType.TIME;
    String monthFormat = "MMM";
    String timeFormat = "HH:mm";

    public TimelineCellData(Context context) {
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public void setState(TimelineCellView.TimelineCellState state) {
        this.state = state;
    }

    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }

    public void setTimestampType(TimelineCellView.TimelineCellTimestampType type) {
        this.timestampType = type;
    }

    /** The date pattern of the month line of the time stamp. */
    public void setMonthFormat(String format) {
        this.monthFormat = format;
    }

    /** The date pattern of the time lines of the time stamp. */
    public void setTimeFormat(String format) {
        this.timeFormat = format;
    }

    /** Shows this entry in the cell. */
    void bind(TimelineCellView cell) {
        cell.show(headline, description, attribute, state, dueDate, monthFormat, timeFormat);
    }
}
