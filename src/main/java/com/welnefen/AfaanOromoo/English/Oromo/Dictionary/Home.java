/*
 * Runs the dictionary's main screen: a search box over a list fed by one of two word databases, an
 * Oromo one and an English one, each wrapped in its own EcoSys.CursorAdapter. onCreate opens both
 * databases before displayListView builds the adapters, so fetchAllWords has tables to read.
 * Typing filters the shown adapter through fetchWordsStartingWith, and a zero-row result reveals a
 * contribute bar and logs the term to analytics. Tapping the language bar swaps the adapter,
 * labels, text watcher and row-click handler. Tapping a row decodes its three columns and opens
 * the matching word screen, while a banner and an interstitial ad load alongside.
 */
package com.welnefen.AfaanOromoo.English.Oromo.Dictionary;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.FilterQueryProvider;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;

import java.io.IOException;
import java.util.Arrays;

public class Home extends AppCompatActivity {
    private static final String TAG = "Home";
    /**
     * English word database, read for the English→Oromo direction through dataAdapter2.
     */
    private DB_En dbhelper2;
    /**
     * Oromo word database, read through dataAdapter, which is the list shown at start.
     */
    private DB_Or dbhelper;
    EditText myFilter;
    /**
     * Both adapters map columns word1, word2 and type onto the row views code, name and sdw2 of
     * the same row layout.
     */
    private SimpleCursorAdapter dataAdapter;
    private SimpleCursorAdapter dataAdapter2;
    /**
     * Visible only while the current search returns zero rows; tapping it opens Word_Contribute.
     */
    LinearLayout contributeBar;
    TextView lang_full_pack;
    /**
     * Parity picks the direction: even means Oromo→English, odd means English→Oromo. It starts at
     * 0, so the first tap on the language bar switches to English.
     */
    int languageBarTaps;
    /** The search box's watchers. Only the shown direction's watcher is attached. */
    private TextWatcher oromoWatcher, englishWatcher;
    /**
     * Raw column values of the last tapped row, still encoded; they are passed through
     * EcoSys.decryptLatin before being sent on.
     */
    String mainWord, subWord1, subtype;
    // Others
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Stays null until the load callback delivers an ad, and is set back to null if loading fails;
     * every row-click handler checks it before showing.
     */
    private InterstitialAd mInterstitialAd;

    private FirebaseAnalytics mFirebaseAnalytics;
    private FirebaseInAppMessaging mInAppMessaging;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_home);

        // Config for Inter...
        final AdRequest adRequest = new AdRequest.Builder().build();
        // Requested once per activity creation. The callbacks arrive later, so a row tapped before
        // loading finishes only logs that the ad is not ready.
        InterstitialAd.load(this, getString(R.string.app_inter_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                    }

                });


        // Allows automatic data collection and lifts message suppression, so in-app messages may
        // be displayed on this screen.
        mInAppMessaging = FirebaseInAppMessaging.getInstance();

        mInAppMessaging.setAutomaticDataCollectionEnabled(true);

        mInAppMessaging.setMessagesSuppressed(false);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);


        // it includes a view of "lang word"
        contributeBar = findViewById(R.id.tttw22);
        // lang full
        lang_full_pack = findViewById(R.id.lang_full_pack1);
        myFilter = findViewById(R.id.myFilter);

// OROMO
        dbhelper = new DB_Or(this);
        // createDataBase must run before displayListView. A failure is only printed, and execution
        // still continues to fetchAllWords.
        try {
            dbhelper.createDataBase();

        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
// ENGLISH
        dbhelper2 = new DB_En(this);
        try {
            dbhelper2.createDataBase();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        displayListView();

        // Registers the listed ID as a test device in the global ad request configuration, which
        // applies to later requests such as the banner's.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")) // Test device
                        .build());


        adContainerView = findViewById(R.id.ad_view_container);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // Pauses the banner while the screen is hidden. adView stays null until the posted
        // loadBanner has run, hence the null check.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        // The null check covers an activity that is destroyed before the posted loadBanner ran.
        if (adView != null) {
            adView.destroy();
        }
        // Closes the adapters' cursors and both databases.
        dataAdapter.changeCursor(null);
        dataAdapter2.changeCursor(null);
        // Cursors are released through the adapters first, and only then are the databases that
        // produced them closed.
        dbhelper.close();
        dbhelper2.close();
        super.onDestroy();
    }

    /**
     * Runs after layout because it is posted from onCreate, so getAdSize can read the container's
     * real width. Any earlier children of the container are removed, so this banner is the only
     * one shown.
     */
    private void loadBanner() {
        // Create a new banner ad view
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.app_banner_id));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the banner.
        AdRequest adRequest =
                new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the banner width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The width is in physical pixels. It is converted to dp below because adaptive banner
        // sizes are requested in dp.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // For example, a 1080 px container at density 2.75 gives 392.7, which the int cast
        // truncates to 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive banner size.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Builds both adapters, the Oromo search watcher, the language toggle and the startup
     * row-click handler, then gives each adapter its prefix query. Both adapters keep their
     * cursors open until onDestroy releases them.
     */
    private void displayListView() {
        Cursor cursor = dbhelper.fetchAllWords();
        String[] columns = new String[]{
                "word1",
                "word2",
                "type"
        };
        int[] to = new int[]{
                R.id.code,
                R.id.name,
                R.id.sdw2,
        };
        // Bound to the activity context with the OromoDB label; dataAdapter2 differs in its
        // cursor, its label and its use of the application context.
        dataAdapter =
                new EcoSys.CursorAdapter(
                        this, R.layout.info_1,
                        cursor,
                        columns,
                        to, "OromoDB");
        Cursor cursor2 = dbhelper2.fetchAllWords();
        String[] columns2 = new String[]{
                "word1",
                "word2",
                "type"
        };
        int[] to2 = new int[]{
                R.id.code,
                R.id.name,
                R.id.sdw2,
        };
        dataAdapter2 =
                new EcoSys.CursorAdapter(
                        getApplicationContext(), R.layout.info_1,
                        cursor2,
                        columns2,
                        to2, "EnglishDB");


        final ListView listViews =
                findViewById(R.id.listView1);
        // Oromo→English is the initial direction, which matches languageBarTaps being 0.
        listViews.setAdapter(dataAdapter);

        // Filters the Oromo adapter on every keystroke while it is shown. The second filter call
        // carries a listener that reacts to the match count.
        myFilter.addTextChangedListener(oromoWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dataAdapter.getFilter().filter(s.toString());
                // Captured for the listener, which runs only after the asynchronous filtering has
                // finished.
                final String searchText = s.toString();
                dataAdapter.getFilter().filter(s.toString(), new Filter.FilterListener() {
                    @Override
                    public void onFilterComplete(int count) {
                        // With zero rows the bar is shown, the unmatched term is logged under
                        // AfaanOromooToEnglish, and the bar's click target is set again. Any match
                        // hides the bar.
                        if (count == 0) {
                            contributeBar.setVisibility(View.VISIBLE);

                            Bundle bundle = new Bundle();
                            bundle.putString("AfaanOromooToEnglish", searchText);
                            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle);

                            contributeBar.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(
                                            Home.this,
                                            Word_Contribute.class
                                    );
                                    startActivity(intent);
                                }
                            });
                        } else {
                            contributeBar.setVisibility(View.GONE);
                        }
                    }
                });
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Reset together with the Oromo labels below, so the count and the shown direction start
        // in step.
        languageBarTaps = 0;

        final TextView lang_bol = findViewById(R.id.lang_bol);
        final LinearLayout languageBar = findViewById(R.id.tttw);
        // Initial background and labels for Oromo→English; the even branch below repeats exactly
        // these values.
        languageBar.setBackgroundResource(R.drawable.customwww2);
        lang_bol.setText(getString(R.string.lang_name_2));
        lang_full_pack.setText(getString(R.string.lang_name_1) + " ⇒ " + getString(R.string.lang_name_2));
        languageBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contributeBar.setVisibility(View.GONE);
                // Clearing the text fires onTextChanged with an empty string, so the attached
                // watcher re-runs its filter with "".
                myFilter.setText("");
                languageBarTaps++;
                // An even count restores the Oromo→English adapter, its labels, its watcher and its
                // click target.
                if (languageBarTaps % 2 == 0) {
                    languageBar.setBackgroundResource(R.drawable.customwww2);
                    lang_bol.setText(getString(R.string.lang_name_2));
                    lang_full_pack.setText(getString(R.string.lang_name_1) + " ⇒ " + getString(R.string.lang_name_2));
                    listViews.setAdapter(dataAdapter);
                    // This branch is reached only after an odd tap has created englishWatcher, so
                    // the listener being removed is always set.
                    myFilter.removeTextChangedListener(englishWatcher);
                    myFilter.addTextChangedListener(oromoWatcher);
                    // Replaces the English handler with the same steps as the startup handler set
                    // at the end of displayListView.
                    listViews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> listView, View view,
                                                int position, long id) {

                            if (mInterstitialAd != null) {
                                mInterstitialAd.show(Home.this);
                            } else {
                                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                            }
                            // getItemAtPosition returns the adapter's cursor moved to the tapped
                            // row, so the reads below see that entry. getColumnIndexOrThrow throws
                            // if a column is missing.
                            Cursor cursor = (Cursor) listViews.getItemAtPosition(position);
                            mainWord = cursor.getString(cursor.getColumnIndexOrThrow("word1"));
                            subWord1 = cursor.getString(cursor.getColumnIndexOrThrow("word2"));
                            subtype = cursor.getString(cursor.getColumnIndexOrThrow("type"));
                            // The stored values are encoded, and decryptLatin yields the text
                            // placed both in the extras and in the analytics event.
                            final String decryp1 = EcoSys.decryptLatin(mainWord);
                            final String decryp2 = EcoSys.decryptLatin(subWord1);
                            final String decrypSub = EcoSys.decryptLatin(subtype);


                            // ONE OROMO-ENGish
                            Intent intent = new Intent(
                                    Home.this, Word_display_ONE.class
                            );

                            // Both word screens receive the same three extra keys; only the target
                            // class and the analytics key names change with the direction.
                            Bundle bundle = new Bundle();
                            bundle.putString("tv_word_1", decryp1);
                            bundle.putString("tv_word_2", decryp2);
                            bundle.putString("type", decrypSub);

                            Bundle analyticsBundle = new Bundle();
                            analyticsBundle.putString("tv_word_1_Oromoo", decryp1);
                            analyticsBundle.putString("tv_word_2_English", decryp2);
                            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, analyticsBundle);

                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                } else {

                    // Odd count: English→Oromo background and labels, with the direction arrow
                    // reversed from the even branch.
                    languageBar.setBackgroundResource(R.drawable.customwww1);
                    lang_bol.setText(getString(R.string.lang_name_1));
                    lang_full_pack.setText(getString(R.string.lang_name_2) + " ⇒ " + getString(R.string.lang_name_1));
                    listViews.setAdapter(dataAdapter2
                    );

                    // Swaps the Oromo watcher for a new one on the English adapter that logs empty
                    // searches under "EnglishToAfaanOromoo". The even branch swaps them back.
                    myFilter.removeTextChangedListener(oromoWatcher);
                    // A fresh watcher is created on every odd tap. The previous one was already
                    // removed by the even branch, so exactly one watcher is attached at any time;
                    // for example, tap 1 attaches E1, tap 2 removes E1, and tap 3 attaches E2.
                    myFilter.addTextChangedListener(englishWatcher = new TextWatcher() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            dataAdapter2.getFilter().filter(s.toString());
                            final String searchText = s.toString();

                            dataAdapter2.getFilter().filter(s.toString(), new Filter.FilterListener() {
                                @Override
                                public void onFilterComplete(int count) {

                                    // Same rule as the Oromo watcher, except the unmatched term is
                                    // logged under EnglishToAfaanOromoo.
                                    if (count == 0) {
                                        contributeBar.setVisibility(View.VISIBLE);
                                        Bundle bundle1 = new Bundle();
                                        bundle1.putString("EnglishToAfaanOromoo", searchText);
                                        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle1);
                                        contributeBar.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Intent intent = new Intent(
                                                        Home.this,
                                                        Word_Contribute.class
                                                );
                                                startActivity(intent);
                                            }
                                        });
                                    } else {
                                        contributeBar.setVisibility(View.GONE);
                                    }
                                }
                            });

                        }


                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    // English rows open Word_display_TWO, and the analytics keys name English
                    // first.
                    listViews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> listView, View view,
                                                int position, long id) {
                            if (mInterstitialAd != null) {
                                mInterstitialAd.show(Home.this);
                            } else {
                                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                            }
                            Cursor cursor = (Cursor) listViews.getItemAtPosition(position);

                            mainWord = cursor.getString(cursor.getColumnIndexOrThrow("word1"));
                            subWord1 = cursor.getString(cursor.getColumnIndexOrThrow("word2"));
                            subtype = cursor.getString(cursor.getColumnIndexOrThrow("type"));


                            final String decryp1 = EcoSys.decryptLatin(mainWord);
                            final String decryp2 = EcoSys.decryptLatin(subWord1);
                            final String decrypSub = EcoSys.decryptLatin(subtype);

                            // TWO fro ENGLISH TO OROMO
                            Intent intent = new Intent(
                                    Home.this, Word_display_TWO.class
                            );

                            Bundle bundle = new Bundle();
                            bundle.putString("tv_word_1", decryp1);
                            bundle.putString("tv_word_2", decryp2);
                            bundle.putString("type", decrypSub);

                            Bundle analyticsBundle = new Bundle();
                            analyticsBundle.putString("tv_word_1_English", decryp1);
                            analyticsBundle.putString("tv_word_2_Oromoo", decryp2);
                            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, analyticsBundle);

                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                }
            }
        });

        // Startup handler for the Oromo list. Every tap on the language bar replaces it with the
        // handler for the new direction.
        listViews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> listView, View view,
                                    int position, long id) {
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(Home.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
                Cursor cursor = (Cursor) listViews.getItemAtPosition(position);
                mainWord = cursor.getString(cursor.getColumnIndexOrThrow("word1"));
                subWord1 = cursor.getString(cursor.getColumnIndexOrThrow("word2"));
                subtype = cursor.getString(cursor.getColumnIndexOrThrow("type"));
                final String decryp1 = EcoSys.decryptLatin(mainWord);
                final String decryp2 = EcoSys.decryptLatin(subWord1);
                final String decrypSub = EcoSys.decryptLatin(subtype);


                // ONE OROMO-ENGish
                Intent intent = new Intent(
                        Home.this, Word_display_ONE.class
                );

                Bundle bundle = new Bundle();
                bundle.putString("tv_word_1", decryp1);
                bundle.putString("tv_word_2", decryp2);
                bundle.putString("type", decrypSub);

                Bundle analyticsBundle = new Bundle();
                analyticsBundle.putString("tv_word_1_Oromoo", decryp1);
                analyticsBundle.putString("tv_word_2_English", decryp2);
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, analyticsBundle);

                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Every filter() call from the watchers ends up here with the typed text, and the returned
        // cursor replaces the adapter's current one. The watchers always pass s.toString(), so the
        // constraint is never null here.
        dataAdapter.setFilterQueryProvider(new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence constraint) {
                return dbhelper.fetchWordsStartingWith(constraint.toString());
            }
        });

        dataAdapter2.setFilterQueryProvider(new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence constraint) {
                return dbhelper2.fetchWordsStartingWith(constraint.toString());
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.mymenu, menu);
        return true;
    }

    /**
     * Each item breaks out of the switch to the superclass call, so the method returns the
     * superclass's result rather than a fixed true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        switch (item.getItemId()) {
            case R.id.shareapp:
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_SUBJECT, getText(R.string.app_name));
                // The shared text ends with this app's store listing, built from its package name.
                share.putExtra(Intent.EXTRA_TEXT, "Downloads \nhttps://play.google.com/store/apps/details?id=" + this.getPackageName());
                share.setType("text/plain");
                startActivity(Intent.createChooser(share, getText(R.string.app_name)));
                break;
            case R.id.moreapp:
                // moreapp, aboutmenu and topinfo each build and open the same developer-page URI.
                String Developer_ID = "Example+Developer";
                String MoreApps = "https://play.google.com/store/apps/developer?id=";
                Uri uriMoreApp = Uri.parse(MoreApps + Developer_ID);
                Intent moreIntent = new Intent(Intent.ACTION_VIEW, uriMoreApp);
                startActivity(moreIntent);
                break;
            case R.id.aboutmenu:
                String Developer_ID22 = "Example+Developer";
                String MoreApps22 = "https://play.google.com/store/apps/developer?id=";
                Uri uriMoreApp22 = Uri.parse(MoreApps22 + Developer_ID22);
                Intent moreIntent22 = new Intent(Intent.ACTION_VIEW, uriMoreApp22);
                startActivity(moreIntent22);
                break;
            case R.id.rateapp:
                Uri uriUrl = Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName());
                Intent gotoInt = new Intent(Intent.ACTION_VIEW, uriUrl);
                startActivity(gotoInt);
                break;
            case R.id.topinfo:
                String Developer_ID2 = "Example+Developer";
                String MoreApps2 = "https://play.google.com/store/apps/developer?id=";
                Uri uriMoreApp2 = Uri.parse(MoreApps2 + Developer_ID2);
                Intent moreIntent2 = new Intent(Intent.ACTION_VIEW, uriMoreApp2);
                startActivity(moreIntent2);
                break;
            case R.id.conta:
                Intent intent
                        = new Intent(this,
                        Word_Contribute.class);
                startActivity(intent);
                break;

            case R.id.exitmenu:
                // finish() closes this screen, and onDestroy then releases the ad, the cursors and
                // both databases.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
