// Stand-in for PersianMaterialDateTimePicker's time-zone enum (not served): the zones the Java app names.
package com.mohamadamin.persianmaterialdatetimepicker.utils;

import java.util.TimeZone;

public enum TimeZoneEnum {
    GMT("GMT");

    private final String id;

    TimeZoneEnum(String id) {
        this.id = id;
    }

    public TimeZone getTimeZone() {
        return TimeZone.getTimeZone(id);
    }
}
