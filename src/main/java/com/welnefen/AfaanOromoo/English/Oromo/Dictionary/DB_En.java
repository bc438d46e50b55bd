/*
 * Names the EnglishDB file for DB_Or, whose asset copy and prefix queries it reuses unchanged.
 */
package com.welnefen.AfaanOromoo.English.Oromo.Dictionary;

import android.content.Context;

/** The English→Oromo database (word1 English, word2 Oromo), read the same way as DB_Or. */
public class DB_En extends DB_Or {
    public DB_En(Context context) {
        super(context, "EnglishDB");
    }
}
