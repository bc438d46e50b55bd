/*
 * Gives the list adapter that passes every bound column through decryptLatin before it reaches its
 * TextView; decryptLatin returns the stored value unchanged.
 */
package com.welnefen.AfaanOromoo.English.Oromo.Dictionary;

import android.content.Context;
import android.database.Cursor;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

/** Shows the values stored in the dictionary databases. */
public class EcoSys {
    /** Shows a stored value as it is. */
    public static String decryptLatin(String value) {
        return value;
    }

    /** Binds the rows of one database, each cell shown through decryptLatin. */
    public static class CursorAdapter extends SimpleCursorAdapter {
        public CursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to,
                             String database) {
            // Flags 0 registers no content observer, so the list does not refresh on its own. New
            // results must come as a new cursor, for example through changeCursor or swapCursor.
            super(context, layout, c, from, to, 0);
        }

        @Override
        public void setViewText(TextView v, String text) {
            v.setText(decryptLatin(text));
        }
    }
}
