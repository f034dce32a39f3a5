/*
 * Creates the SQLite file language.db that stores locales for the provider. onCreate builds one
 * locales table with an integer primary key _id, text columns for label, language, country, script
 * and variant, integer columns for times, the preset flag and list membership, and two extra_data
 * text columns. onUpgrade drops the table and rebuilds it, so any version change discards every
 * stored row.
 */
package com.wa.language.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        // Schema version 1 with the default cursor factory; raising this number makes onUpgrade
        // run on existing installs and wipe the table.
        super(context, "language.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ");
        builder.append("locales");
        builder.append(" (");
        builder.append("_id");
        builder.append(" INTEGER PRIMARY KEY,");
        builder.append("label");
        builder.append(" TEXT,");
        builder.append("language");
        builder.append(" TEXT,");
        builder.append("country");
        builder.append(" TEXT,");
        builder.append("script");
        builder.append(" TEXT,");
        builder.append("variant");
        builder.append(" TEXT,");
        builder.append("last_time");
        builder.append(" INTEGER,");
        builder.append("preset_flg");
        builder.append(" INTEGER,");
        builder.append("create_time");
        builder.append(" INTEGER,");
        builder.append("in_mylist");
        builder.append(" INTEGER,");
        builder.append("extra_data1");
        builder.append(" TEXT,");
        builder.append("extra_data2");
        builder.append(" TEXT");
        builder.append(");");
        sqLiteDatabase.execSQL(builder.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS locales");
        onCreate(sqLiteDatabase);
    }
}
