/*
 * Defines the reminder table, whose tag reuses the goodsid column name; in create order the tag is
 * index 1 and the time is index 2.
 */
package com.beldevex.driver.db.entry;

public class RemindTimeRecordEntry extends BaseEntry {
    public static final String TABLE_NAME = "RemindTimeRecord";
    public static final String COLUMN_NAME_TAG = "goodsid";
    public static final String COLUMN_NAME_TIME = "time";

    public static final String SQL_CRETA_ENTITIES = "create table " + TABLE_NAME + " (_id INTEGER PRIMARY KEY,"
            + COLUMN_NAME_TAG + " TEXT,"
            + COLUMN_NAME_TIME + " REAL"
            + ")";

}
