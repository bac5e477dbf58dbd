package com.beldevex.driver.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DateBaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "driver.db";
    // 自增长ID,货物id,提供货运的时间
    private static final String CREATE_REMIND_SNAG_TABLE = "create table RemindTimeRecord (_id INTEGER PRIMARY KEY,"
            + "goodsid TEXT,"
            + "time REAL)";

    private static final String CREATE_SNAG_RECORDE_TABLE = "create table snagRecord (_id INTEGER PRIMARY KEY,"
            + "goodsid TEXT," +
            "is_foucus_display INTEGER," +
            "orderReward INTEGER," +
            "rateReward INTEGER," +
            "levelReward INTEGER," +
            "operate_time INTEGER," +
            "is_give_up INTEGER," +
            "pushid TEXT)";

    /**
     * Raising this value runs onUpgrade on existing installs, so each new version needs a matching
     * branch there.
     */
    public static final int DATABASE_VERSION = 4;

    public DateBaseHelper(Context context) {
        super(context, DATABASE_NAME,null,DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //创建提醒抢单数据库
        db.execSQL(CREATE_REMIND_SNAG_TABLE);
        db.execSQL(CREATE_SNAG_RECORDE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Versions 1 and 2 have no snagRecord table. Creating it with the current schema already
        // includes pushid, so no ALTER is needed.
        if(oldVersion == 1){
            db.execSQL(CREATE_SNAG_RECORDE_TABLE);
        }
        if(oldVersion == 2){
            db.execSQL(CREATE_SNAG_RECORDE_TABLE);
        }
        if(oldVersion == 3){
            // Version 3 already has snagRecord, only without the pushid column.
            db.execSQL("ALTER TABLE snagRecord ADD COLUMN pushid TEXT");
        }
    }
}
