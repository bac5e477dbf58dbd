/*
 * Stores reminder times as (tag, time) rows and replays them. addRecord appends a row, getRecord
 * lists the tags, and rearmRemindClocks passes each stored time to
 * GoodsHelper.setGoodReminceClock. All access goes through one lazily built DateBaseHelper, and
 * the write methods close the database they open.
 */
package com.beldevex.driver.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.orhanobut.logger.Logger;
import com.beldevex.driver.db.DateBaseHelper;
import com.beldevex.driver.db.SelectionBuilder;
import com.beldevex.driver.db.entry.RemindTimeRecordEntry;
import com.beldevex.driver.helper.GoodsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 承载提醒时间记录的表操作
 */

public class RemindTimeRecordDao {
    private Context context;

    public DateBaseHelper getDateBaseHelper() {
        if (dateBaseHelper == null) {
            dateBaseHelper = new DateBaseHelper(context);
        }
        return dateBaseHelper;
    }

    private DateBaseHelper dateBaseHelper;

    public RemindTimeRecordDao(Context context) {
        this.context = context;
    }

    /**
     * This always inserts, so adding the same tag twice stores two rows; insertOrThrow throws if
     * the insert fails.
     */
    public void addRecord(String tag, long time) {
        Logger.i(String.format("addRecord tag %s time %d", tag, time));
        SQLiteDatabase db = getDateBaseHelper().getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(RemindTimeRecordEntry.COLUMN_NAME_TAG, tag);
        values.put(RemindTimeRecordEntry.COLUMN_NAME_TIME, time);
        long id = db.insertOrThrow(RemindTimeRecordEntry.TABLE_NAME, null, values);
        Logger.i("addRecord id:" + id);
        db.close();
    }

    public void deleteAllData() {
        SQLiteDatabase db = getDateBaseHelper().getWritableDatabase();
        db.delete(RemindTimeRecordEntry.TABLE_NAME, null, null);
        db.close();
    }

    /**
     * Returns the tags in cursor order, read from column 1, which is the tag column in create
     * order. An empty table gives an empty list.
     */
    public List<String> getRecord() {
        SQLiteDatabase db = getDateBaseHelper().getReadableDatabase();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        Cursor cursor = selectionBuilder.table(RemindTimeRecordEntry.TABLE_NAME).query(db, null, null);
        List<String> tags = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Logger.i("cursor.getString(1)" + cursor.getString(1));
                tags.add(cursor.getString(1));
            }
        }
        cursor.close();
        return tags;
    }

    /**
     * Reads column 2, the time column, from each row. No row is removed here, so calling this
     * twice passes every stored time to the helper twice.
     */
    public void rearmRemindClocks() {
        SQLiteDatabase db = getDateBaseHelper().getReadableDatabase();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        Cursor cursor = selectionBuilder.table(RemindTimeRecordEntry.TABLE_NAME).query(db, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                long time = cursor.getLong(2);
                Logger.i("resetRecord time:" + time);
                GoodsHelper.setGoodReminceClock(context, time);
            }
        }
        cursor.close();
    }

    /**
     * Closes only the helper; getDateBaseHelper creates one if none exists, so the check always
     * passes.
     */
    public void destroy() {
        if (getDateBaseHelper() != null) {
            getDateBaseHelper().close();
        }
    }
}
