/*
 * Hosts DictionaryFragment as the whole content view and logs a language dictionary "show" event
 * on every creation. The action bar home item finishes the activity.
 */
package com.android.inputmethod.latin.settings;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;

import com.bralerix.inputmethod.analytics.EventLogger;

public class DictionaryActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        DictionaryFragment dictionaryFragment = new DictionaryFragment();

        // replace rather than add, so when the activity is recreated the new fragment swaps out
        // the restored one instead of stacking on top of it.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, dictionaryFragment)
                .commit();
        EventLogger.logEvent(getBaseContext(), "settings_lang_dict", "show");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
