/*
 * Provides read access to a region table of id, parent id (pid) and name, held in a SQLite file
 * shipped as the raw resource loc. The constructor copies that resource into the app data
 * directory as loc.sqlite the first time, then opens it. Every query method reads that open
 * database until closeDatabase is called. Provinces are the rows with pid 1, cities are names
 * ending in 市, and lookups by name or id return a single RegionBean.
 */
package com.beldevex.driver.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.beldevex.driver.MyApplication;
import com.beldevex.driver.R;
import com.beldevex.driver.bean.RegionBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class RegionHelper {

    public static final String DB_NAME = "loc.sqlite";
    /**
     * PACKAGE_NAME and DB_PATH are read from MyApplication.getInstance() when the class loads. The
     * application instance must therefore exist before RegionHelper is first used.
     */
    public static final String PACKAGE_NAME = MyApplication.getInstance().getPackageName();
    /**
     * The app's own data directory, e.g. "/data/data/com.beldevex.driver".
     */
    public static final String DB_PATH = MyApplication.getInstance().getApplicationInfo().dataDir;

    public static final String REGION_TABLE_NAME = "region";

    /**
     * This is the copy buffer size. A 1,000,000-byte resource is copied in three reads: 400000,
     * 400000 and 200000 bytes.
     */
    private final int bufferSize = 400000;

    private SQLiteDatabase database;
    /**
     * The context is used only to open the raw resource during the first copy.
     */
    Context context;
    public static final String REGION_CITYS_TABLE_NAME = "citys";
    public static final String ACTION_REGION_INSET_FINISH = "cn.shuiying.region_inserter_finish";
    public static final String REGION_KEY_ID = "id";
    public static final String REGION_KEY_NAME = "name";
    public static final String REGION_KEY_PID = "pid";

    public RegionHelper(Context context) {
        this.context = context;
        openDatabase();
    }

    /**
     * This can be called again after closeDatabase to reopen the file; the copy is skipped because
     * the file already exists.
     */
    public void openDatabase() {
        database = this.copyAndOpenDatabase(DB_PATH + "/" + DB_NAME);
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    private SQLiteDatabase copyAndOpenDatabase(String dbfile) {


        SQLiteDatabase db = null;
        try {
            // The copy runs only when no file exists yet. An existing file is opened as it is, so
            // a changed resource does not replace an earlier copy.
            if (!(new File(dbfile).exists())) {

                //判断数据库文件是否存在，若不存在则执行导入，否则直接打开数据库
                InputStream is = this.context.getResources().openRawResource(R.raw.loc); //欲导入的数据库
                FileOutputStream fos = new FileOutputStream(dbfile);
                try {
                    byte[] buffer = new byte[bufferSize];
                    int count;
                    // read returns -1 at the end of the stream, which ends the loop; each chunk is
                    // written in order.
                    while ((count = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, count);
                    }
                } catch (IOException e) {
                    // A partial copy is removed, so the next run copies the database again.
                    new File(dbfile).delete();
                    throw e;
                } finally {
                    // Both streams are closed on success and on failure, output first.
                    fos.close();
                    is.close();
                }
            }

            // When either catch block runs, db stays null, and openDatabase stores that null.
            db = SQLiteDatabase.openOrCreateDatabase(dbfile, null);

        } catch (FileNotFoundException e) {
            Log.e("Database", "File not found");
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("Database", "IO exception");
            e.printStackTrace();
        }

        return db;
    }

    public void closeDatabase() {
        database.close();
    }

    /**
     * 拿到所有省份
     *
     * @return
     */
    public List<RegionBean> getProvinceRegionBeans() {
        // Provinces are the children of region id 1.
        return getRegionBeans(1);
    }


    /**
     * 拿到所有城市
     *
     * @return
     */
    public List<RegionBean> getCityRegionBeans() {
        List<RegionBean> regionBeans = new ArrayList<>();
        String[] columns = {REGION_KEY_ID, REGION_KEY_PID, REGION_KEY_NAME};
        // Selects every row whose name ends with 市, whatever its level. Columns are read by index
        // 0, 1 and 2, in the same order as the columns array.
        Cursor cursor = database.query(REGION_TABLE_NAME,
                columns, "name Like '%市'", null, null, null, null);
        while (cursor.moveToNext()) {
            RegionBean regionBean = new RegionBean();
            regionBean.setI(cursor.getInt(0));
            regionBean.setP(cursor.getInt(1));
            regionBean.setN(cursor.getString(2));
            regionBeans.add(regionBean);
        }
        cursor.close();
        return regionBeans;
    }

    /**
     * 根据父ID寻找子城市
     *
     * @return
     */

    public List<RegionBean> getRegionBeans(int parentRegionId) {

        List<RegionBean> regionBeans = new ArrayList<>();
        String[] columns = {REGION_KEY_ID, REGION_KEY_PID, REGION_KEY_NAME};
        // The int parent id goes straight into the where clause. A parent with no children gives
        // an empty list.
        Cursor cursor = database.query(REGION_TABLE_NAME,
                columns, REGION_KEY_PID + "=" + parentRegionId, null, null, null, null);
        while (cursor.moveToNext()) {
            RegionBean regionBean = new RegionBean();
            regionBean.setI(cursor.getInt(0));
            regionBean.setP(cursor.getInt(1));
            regionBean.setN(cursor.getString(2));
            regionBeans.add(regionBean);
        }
        cursor.close();
        return regionBeans;
    }

    /**
     * 根据名字返回区域的信息
     *
     * @param regionName
     * @return
     */

    public RegionBean getRegionFromName(String regionName) {
        List<RegionBean> regionBeans = new ArrayList<>();
        String[] columns = {REGION_KEY_ID, REGION_KEY_PID, REGION_KEY_NAME};
        // The name is passed as a bound argument. If several rows share the name, each one
        // overwrites the bean, so the last row wins. No match returns an empty RegionBean, not
        // null.
        Cursor cursor = database.query(REGION_TABLE_NAME,
                columns, REGION_KEY_NAME + "=?", new String[]{String.valueOf(regionName)}, null, null, null);
        RegionBean regionBean = new RegionBean();
        while (cursor.moveToNext()) {
            regionBean.setI(cursor.getInt(0));
            regionBean.setP(cursor.getInt(1));
            regionBean.setN(cursor.getString(2));
        }
        cursor.close();
        return regionBean;
    }


    public RegionBean getRegionFromId(String regionId) {
        List<RegionBean> regionBeans = new ArrayList<>();
        String[] columns = {REGION_KEY_ID, REGION_KEY_PID, REGION_KEY_NAME};
        // Same behaviour as getRegionFromName but matching on id: the last matching row wins, and
        // no match returns an empty bean.
        Cursor cursor = database.query(REGION_TABLE_NAME,
                columns, REGION_KEY_ID + "=?", new String[]{String.valueOf(regionId)}, null, null, null);
        RegionBean regionBean = new RegionBean();
        while (cursor.moveToNext()) {
            regionBean.setI(cursor.getInt(0));
            regionBean.setP(cursor.getInt(1));
            regionBean.setN(cursor.getString(2));
        }
        cursor.close();
        return regionBean;
    }


    /**
     * 返回区域的大小
     *
     * @return
     */
    public int getRegionSize() {
        int regionSize = 0;
        // count(*) always returns exactly one row, so moveToFirst lands on it, and an empty table
        // gives 0.
        Cursor cursor = database.rawQuery("Select count(*) from " + REGION_TABLE_NAME + ";", null);
        if (cursor != null && cursor.getColumnCount() > 0) {
            cursor.moveToFirst();
            regionSize = cursor.getInt(0);
            cursor.close();
        } else {
            cursor.close();
        }
        return regionSize;
    }


}
