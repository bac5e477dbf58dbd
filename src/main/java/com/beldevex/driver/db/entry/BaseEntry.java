package com.beldevex.driver.db.entry;

import android.provider.BaseColumns;

/**
 * Base of the table contracts: gives them the _id column name.
 */
public abstract class BaseEntry implements BaseColumns {
}
