/*
 * Shows SubtypeListFragment as the whole content view and asks it to refresh and scroll to the
 * last item each time the activity resumes.
 */
package com.bralerix.subtype;

import android.os.Bundle;

public class InputMethodAndSubtypeEnablerActivity extends BaseActivity {

    private SubtypeListFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = new SubtypeListFragment();
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After LanguageActivity finishes, this shows a newly appended subtype at the end of the
        // list.
        fragment.scrollToLast();
    }
}
