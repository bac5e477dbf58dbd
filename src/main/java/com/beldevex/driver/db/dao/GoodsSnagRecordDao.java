/*
 * Keeps one table of snag records keyed by goods id, each holding three rewards, a display flag, a
 * give-up flag, a create time and a push id. All methods share a lazily built DateBaseHelper.
 * Write methods open the writable database and close it when done, while the two readers go
 * through getDb. addRecord upserts pushed goods, getFirstUnDisplaySnagRecord returns the newest
 * unshown record, and the flag setters decide what addRecord may overwrite and what is shown next.
 */
package com.beldevex.driver.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.orhanobut.logger.Logger;
import com.beldevex.driver.bean.PushGoodsBean;
import com.beldevex.driver.db.DateBaseHelper;
import com.beldevex.driver.db.SelectionBuilder;
import com.beldevex.driver.db.entry.GoodsSnagRecordEntry;
import com.beldevex.driver.utils.GsonConverUtil;

/**
 * 承载抢单记录的表操作
 */

public class GoodsSnagRecordDao {
    private Context context;
    private SQLiteDatabase db;

    /**
     * Built from the stored context on the first call and reused afterwards, so every method of
     * one dao shares a single helper.
     */
    public DateBaseHelper getDateBaseHelper() {
        if (dateBaseHelper == null) {
            dateBaseHelper = new DateBaseHelper(context);
        }
        return dateBaseHelper;
    }

    private DateBaseHelper dateBaseHelper;

    public GoodsSnagRecordDao(Context context) {
        this.context = context;
    }

    /**
     * The two readers that use this do not close the database it returns.
     */
    public SQLiteDatabase getDb() {
        if (db == null)
            return getDateBaseHelper().getReadableDatabase();
        return db;
    }


    /**
     * Upsert keyed by goods id. An unknown id inserts a new row. A known id overwrites that row,
     * resetting both flags to false and the create time to now, unless the driver gave it up and
     * the bean is not forced to show.
     */
    public void addRecord(PushGoodsBean goodsBean) {
        SQLiteDatabase db = getDateBaseHelper().getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(GoodsSnagRecordEntry.COLUMN_NAME_GOODS_ID, goodsBean.getId());
        // The reward getters are dereferenced directly, so a bean without a reward throws a
        // NullPointerException before anything is written.
        values.put(GoodsSnagRecordEntry.COLUMN_NAME_REWARD_LEVEL, goodsBean.getReward().getLevelReward());
        values.put(GoodsSnagRecordEntry.COLUMN_NAME_REWARD_ORDER, goodsBean.getReward().getOrderReward());
        values.put(GoodsSnagRecordEntry.COLUMN_NAME_REWARD_RATE, goodsBean.getReward().getRateReward());
        // Booleans are bound as 0 or 1, so a new or rewritten row matches the
        // display-flag-equals-0 filter in getFirstUnDisplaySnagRecord.
        values.put(GoodsSnagRecordEntry.COLUMN_NAME_IS_GIVE_UP, false);
        values.put(GoodsSnagRecordEntry.COLUMN_NAME_IS_HAS_DISPLAY, false);
        // getFirstUnDisplaySnagRecord sorts on this column newest first, so a rewritten row moves
        // to the front.
        values.put(GoodsSnagRecordEntry.COLUMN_NAME_CREATE_TIME, System.currentTimeMillis());
        values.put(GoodsSnagRecordEntry.COLUMN_NAME_PUSH_ID, goodsBean.getPushId());
        SelectionBuilder builder = new SelectionBuilder();
        builder.table(GoodsSnagRecordEntry.TABLE_NAME).where(GoodsSnagRecordEntry.COLUMN_NAME_GOODS_ID + "=?", goodsBean.getId());
        Cursor cursor = builder.query(db, null, null);
        if (cursor != null && cursor.getCount() > 0) {//已经包含
            cursor.moveToNext();
            // Index 8 is the push id column in create order; these two lines only log.
            Logger.i("cursor 8" + cursor.getColumnName(8));
            Logger.i("cursor 8" + GsonConverUtil.objectToJson(cursor.getColumnNames()));
            // Index 7 is the give-up flag in the create-statement order. When this check holds and
            // the bean is not forced to show, the stored row stays untouched. Otherwise every row
            // with this goods id gets the new values.
            if (cursor.getInt(7) > 0 && !goodsBean.getForceToShow()) {
            } else {
                db.update(GoodsSnagRecordEntry.TABLE_NAME, values, GoodsSnagRecordEntry.COLUMN_NAME_GOODS_ID + "=?", new String[]{goodsBean.getId()});

            }
            cursor.close();
        } else {
            if (cursor != null)
                cursor.close();
            // Reached when no row has this goods id. insertOrThrow throws on failure, and the new
            // row id is only logged.
            long id = db.insertOrThrow(GoodsSnagRecordEntry.TABLE_NAME, null, values);
            Logger.i("addRecord id:" + id);
        }
        db.close();
    }

    /**
     * Returns the newest row with display flag 0, or null when there is none. Example: unshown
     * rows created at 100 and 200 yield the row from 200. Give-up and force-to-show are not copied
     * into the bean.
     */
    public PushGoodsBean getFirstUnDisplaySnagRecord() {
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        PushGoodsBean goodsBean = new PushGoodsBean();
        Cursor cursor = selectionBuilder.table(GoodsSnagRecordEntry.TABLE_NAME).where(GoodsSnagRecordEntry.COLUMN_NAME_IS_HAS_DISPLAY + "=0")
                .query(getDb(), null, GoodsSnagRecordEntry.COLUMN_NAME_CREATE_TIME + " desc");
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                // Indexes follow the create statement: 1 goods id, 8 push id, 3 order reward, 4
                // rate reward, 5 level reward.
                goodsBean.setId(cursor.getString(1));
                goodsBean.setPushId(cursor.getString(8));
                PushGoodsBean.RewardBean rewardBean = new PushGoodsBean.RewardBean();
                rewardBean.setOrderReward(cursor.getInt(3));
                rewardBean.setRateReward(cursor.getInt(4));
                rewardBean.setLevelReward(cursor.getInt(5));
                goodsBean.setReward(rewardBean);
                break;
            }
        } else
            goodsBean = null;
        if (cursor != null)
            cursor.close();
        return goodsBean;
    }


    /**
     * Sets the flag to 1 on every row with this goods id, which hides those rows from
     * getFirstUnDisplaySnagRecord until addRecord rewrites them.
     */
    public void setHasDisplay(String goodsId) {
        SQLiteDatabase db = getDateBaseHelper().getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(GoodsSnagRecordEntry.COLUMN_NAME_IS_HAS_DISPLAY, true);
        db.update(GoodsSnagRecordEntry.TABLE_NAME, values, GoodsSnagRecordEntry.COLUMN_NAME_GOODS_ID + "=?", new String[]{goodsId});
        db.close();
    }

    /**
     * After this runs, addRecord leaves these rows untouched unless the bean is forced to show,
     * and isHasGiveSnag returns true.
     */
    public void setHasGiveUp(String goodsId) {
        SQLiteDatabase db = getDateBaseHelper().getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(GoodsSnagRecordEntry.COLUMN_NAME_IS_GIVE_UP, true);
        db.update(GoodsSnagRecordEntry.TABLE_NAME, values, GoodsSnagRecordEntry.COLUMN_NAME_GOODS_ID + "=?", new String[]{goodsId});
        db.close();
    }

    public void deleteAllData() {
        SQLiteDatabase db = getDateBaseHelper().getWritableDatabase();
        db.delete(GoodsSnagRecordEntry.TABLE_NAME, null, null);
        db.close();
    }

    /**
     * Returns true only when a row with this id exists and its give-up value is above 0. An
     * unknown id gives false, and with several matching rows only the first is checked.
     */
    public boolean isHasGiveSnag(String goodsId) {
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        Cursor cursor = selectionBuilder.table(GoodsSnagRecordEntry.TABLE_NAME).where(GoodsSnagRecordEntry.COLUMN_NAME_GOODS_ID + "=?", goodsId)
                .query(getDb(), new String[]{GoodsSnagRecordEntry.COLUMN_NAME_IS_GIVE_UP}, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToNext();
            // the projection holds only the give-up column
            if (cursor.getInt(0) > 0) {
                cursor.close();
                return true;
            }
        }
        if (cursor != null)
            cursor.close();
        return false;
    }


    public void deleteRecord(String id) {
        SQLiteDatabase db = getDateBaseHelper().getWritableDatabase();
        db.delete(GoodsSnagRecordEntry.TABLE_NAME, GoodsSnagRecordEntry.COLUMN_NAME_GOODS_ID + "=?", new String[]{id});
        db.close();
    }

    /**
     * getDateBaseHelper creates a helper if none exists, so the helper close always runs.
     */
    public void destroy() {
        if (db != null) {
            db.close();
        }
        if (getDateBaseHelper() != null) {
            getDateBaseHelper().close();
        }
    }
}
