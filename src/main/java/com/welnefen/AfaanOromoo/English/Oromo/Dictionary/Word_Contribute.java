/*
 * The send button checks the word field and, when it holds text, packs "word - meaning" into a
 * plain-text ACTION_SEND with the app name as subject, shown through a chooser.
 */
package com.welnefen.AfaanOromoo.English.Oromo.Dictionary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/** Lets the user send a missing word and its meaning, through the app they pick. */
public class Word_Contribute extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.word_contribute);
        final EditText word = findViewById(R.id.word);
        final EditText meaning = findViewById(R.id.meaning);
        findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the word is required: an empty meaning still sends, so "harree" alone gives
                // "harree - ".
                if (word.length() == 0) {
                    word.setError(getString(R.string.msg_word_empty));
                    return;
                }
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_SUBJECT, getText(R.string.app_name));
                share.putExtra(Intent.EXTRA_TEXT, word.getText() + " - " + meaning.getText());
                share.setType("text/plain");
                // Wrapping the intent in a chooser asks the user for a target every time. It also
                // leaves startActivity an activity to open even when no app takes text/plain.
                startActivity(Intent.createChooser(share, getText(R.string.app_name)));
            }
        });
    }
}
