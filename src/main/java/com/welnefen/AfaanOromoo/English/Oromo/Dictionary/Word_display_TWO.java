/*
 * Reuses the whole display screen and only reverses the label order, so English names the first
 * word.
 */
package com.welnefen.AfaanOromoo.English.Oromo.Dictionary;

/** Shows one English→Oromo row, as Word_display_ONE does with the languages swapped. */
public class Word_display_TWO extends Word_display_ONE {

    @Override
    int[] labels() {
        return new int[]{R.string.lang_name_2, R.string.lang_name_1};
    }
}
