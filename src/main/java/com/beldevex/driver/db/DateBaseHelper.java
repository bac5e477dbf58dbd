/*
 * Opens the local driver.db SQLite database at schema version 4. It creates both record tables on
 * a fresh database and brings older versions forward in onUpgrade.
 */
package com.beldevex.driver.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.beldevex.driver.db.entry.GoodsSnagRecordEntry;
import com.beldevex.driver.db.entry.RemindTimeRecordEntry;

public class DateBaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "driver.db";

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases, passing
     * their old number.
     */
    public static final int DATABASE_VERSION = 4;

    public DateBaseHelper(Context context) {
        super(context, DATABASE_NAME,null,DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //创建提醒抢单数据库
        // 自增长ID,货物id,提供货运的时间
        db.execSQL(RemindTimeRecordEntry.SQL_CRETA_ENTITIES);
        db.execSQL(GoodsSnagRecordEntry.SQL_CRETA_ENTITIES);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each branch tests oldVersion for equality, so only one runs per upgrade. Versions 1 and
        // 2 gain the snag-record table, and version 3 gets a pushid column added to snagRecord.
        if(oldVersion == 1){
            db.execSQL(GoodsSnagRecordEntry.SQL_CRETA_ENTITIES);
        }
        if(oldVersion == 2){
            db.execSQL(GoodsSnagRecordEntry.SQL_CRETA_ENTITIES);
        }
        if(oldVersion == 3){
            db.execSQL("ALTER TABLE snagRecord ADD COLUMN pushid TEXT");
        }
    }
}
