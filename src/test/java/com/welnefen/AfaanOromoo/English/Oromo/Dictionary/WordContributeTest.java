/*
 * Checks the send button of Word_Contribute. With a word, it starts a chooser wrapping an
 * ACTION_SEND whose text is "word - meaning". With no word, it starts nothing and sets
 * msg_word_empty as the word field's error.
 */
package com.welnefen.AfaanOromoo.English.Oromo.Dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WordContributeTest {

    @Test
    public void sendsTheWordAndItsMeaningThroughAChooser() {
        Word_Contribute screen = Robolectric.buildActivity(Word_Contribute.class).setup().get();
        ((EditText) screen.findViewById(R.id.word)).setText("harree");
        ((EditText) screen.findViewById(R.id.meaning)).setText("donkey");
        screen.findViewById(R.id.send).performClick();

        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the share intent in EXTRA_INTENT, so its action and text are read
        // from there.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("harree - donkey", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void refusesAnEmptyWord() {
        Word_Contribute screen = Robolectric.buildActivity(Word_Contribute.class).setup().get();
        ((EditText) screen.findViewById(R.id.meaning)).setText("donkey");
        screen.findViewById(R.id.send).performClick();

        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(screen.getString(R.string.msg_word_empty),
                ((EditText) screen.findViewById(R.id.word)).getError().toString());
    }
}
