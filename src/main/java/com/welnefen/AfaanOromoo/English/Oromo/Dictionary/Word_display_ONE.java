/*
 * Fills one detail screen from the starting intent. labels() picks the two language names, which a
 * subclass may reorder, and the extras tv_word_1, tv_word_2 and type go into the views of the same
 * ids.
 */
package com.welnefen.AfaanOromoo.English.Oromo.Dictionary;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** Shows one Oromo→English row that Home hands over in the extras tv_word_1, tv_word_2 and type. */
public class Word_display_ONE extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.word_display);
        // The activity must be started with extras; a single missing key gives null, which setText
        // shows as empty text.
        Bundle extras = getIntent().getExtras();
        int[] labels = labels();
        ((TextView) findViewById(R.id.label_1)).setText(labels[0]);
        ((TextView) findViewById(R.id.label_2)).setText(labels[1]);
        ((TextView) findViewById(R.id.tv_word_1)).setText(extras.getString("tv_word_1"));
        ((TextView) findViewById(R.id.tv_word_2)).setText(extras.getString("tv_word_2"));
        ((TextView) findViewById(R.id.type)).setText(extras.getString("type"));
    }

    /** The languages of tv_word_1 and tv_word_2. */
    int[] labels() {
        return new int[]{R.string.lang_name_1, R.string.lang_name_2};
    }
}
