/*
 * Names the snag record table and its columns and builds its create statement. The dao reads
 * cursor columns by position in this order: 0 _id, 1 goods id, 2 display flag, 3 to 5 order, rate
 * and level reward, 6 create time, 7 give-up flag, 8 push id.
 */
package com.beldevex.driver.db.entry;

public class GoodsSnagRecordEntry extends BaseEntry {
    public static final String TABLE_NAME = "snagRecord";
    public static final String COLUMN_NAME_GOODS_ID = "goodsid";
    public static final String COLUMN_NAME_IS_HAS_DISPLAY = "is_foucus_display";
    public static final String COLUMN_NAME_REWARD_ORDER = "orderReward";
    public static final String COLUMN_NAME_REWARD_RATE = "rateReward";
    public static final String COLUMN_NAME_REWARD_LEVEL = "levelReward";
    public static final String COLUMN_NAME_CREATE_TIME = "operate_time";
    public static final String COLUMN_NAME_IS_GIVE_UP = "is_give_up";
    public static final String COLUMN_NAME_PUSH_ID = "pushid";

    /**
     * The flags are stored in INTEGER columns as 0 or 1, and the create time as INTEGER
     * milliseconds.
     */
    public static final String SQL_CRETA_ENTITIES = "create table " + TABLE_NAME + " (_id INTEGER PRIMARY KEY,"
            + COLUMN_NAME_GOODS_ID + " TEXT,"
            + COLUMN_NAME_IS_HAS_DISPLAY + " INTEGER,"
            + COLUMN_NAME_REWARD_ORDER + " INTEGER,"
            + COLUMN_NAME_REWARD_RATE + " INTEGER,"
            + COLUMN_NAME_REWARD_LEVEL + " INTEGER,"
            + COLUMN_NAME_CREATE_TIME + " INTEGER,"
            + COLUMN_NAME_IS_GIVE_UP + " INTEGER,"
            + COLUMN_NAME_PUSH_ID + " TEXT"
            + ")";

}
