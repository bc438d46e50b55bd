/*
 * Wraps one prebuilt SQLite file that has the same name in assets and on disk. createDataBase
 * copies the asset over only when no file exists; the fetch methods then read its words table by
 * word1 prefix, sorted by word1. The copy must run before the first query. onCreate builds no
 * table, so opening the database first would create an empty file and the query would fail. Every
 * later copy would then be skipped, because the file exists.
 */
package com.welnefen.AfaanOromoo.English.Oromo.Dictionary;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The Oromo→English database (word1 Oromo, word2 English). It ships prebuilt in assets and is
 * copied into the app's databases folder on first use.
 */
public class DB_Or extends SQLiteOpenHelper {
    private final Context context;
    private final String name;

    public DB_Or(Context context) {
        this(context, "OromoDB");
    }

    DB_Or(Context context, String name) {
        super(context, name, null, 1);
        this.context = context;
        this.name = name;
    }

    /** Copies the prebuilt database out of assets when it is not there yet. */
    public void createDataBase() throws IOException {
        File file = context.getDatabasePath(name);
        if (file.exists()) {
            return;
        }
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(name);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        }
    }

    public Cursor fetchAllWords() {
        return fetchWordsStartingWith("");
    }

    /** The rows whose word1 starts with the text, every row for an empty text. */
    public Cursor fetchWordsStartingWith(String text) {
        // The prefix is bound as an argument with "%" appended, so "ba" becomes "ba%" and ""
        // becomes "%", which matches every row. SQLite's LIKE ignores ASCII case, so "B" also
        // finds "bara".
        return getReadableDatabase().query("words", new String[]{"_id", "word1", "word2", "type"},
                "word1 LIKE ?", new String[]{text + "%"}, null, null, "word1");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
