// Stand-in for the outside library class com.sap.cloud.mobile.fiori.formcell.DateTimePicker: only its mode enum is used.
package com.sap.cloud.mobile.fiori.formcell;

public final class DateTimePicker {

    public enum DateTimePickerMode { DATE_PICKER, DATE_TIME_PICKER, TIME_PICKER }

    private DateTimePicker() {
    }
}
