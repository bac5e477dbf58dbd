/*
 * Collects the table and the filters through chained calls, then query turns them into one
 * SQLiteDatabase.query call. Nothing is reset afterwards, so a later where call adds to the same
 * filter.
 */
package com.beldevex.driver.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds a query on one table. Several where clauses are joined with AND; their arguments are
 * passed to SQLite as parameters, in order.
 */
public class SelectionBuilder {
    private String table;
    private StringBuilder selection = new StringBuilder();
    private List<String> selectionArgs = new ArrayList<>();

    public SelectionBuilder table(String table) {
        this.table = table;
        return this;
    }

    public SelectionBuilder where(String selection, String... selectionArgs) {
        if (this.selection.length() > 0) {
            this.selection.append(" AND ");
        }
        // The parentheses keep an OR inside one clause from binding across the AND: "b = ? OR c =
        // ?" becomes (a = ?) AND (b = ? OR c = ?).
        this.selection.append("(").append(selection).append(")");
        this.selectionArgs.addAll(Arrays.asList(selectionArgs));
        return this;
    }

    public Cursor query(SQLiteDatabase db, String[] columns, String orderBy) {
        // With no clause, where is null and every row of the table is returned; args is likewise
        // null when none were added.
        String where = selection.length() > 0 ? selection.toString() : null;
        String[] args = selectionArgs.isEmpty() ? null : selectionArgs.toArray(new String[selectionArgs.size()]);
        return db.query(table, columns, where, args, null, null, orderBy);
    }
}
