/*
 * Lists every subtype the input method declares, not only the enabled ones; tapping one adds it
 * through SubtypeManager and closes this screen.
 */
package com.bralerix.subtype;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lantavel.smiley.R;

public class LanguageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list_view);
        recyclerView.setLayoutManager(new LinearLayoutManager());
        // The activity itself is passed as the context because SubtypeClickListener casts it to
        // Activity to finish the screen.
        recyclerView.setAdapter(new SubtypeAdapter(this));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getResources().getString(R.string.add_subtype_label));
        }
    }

}
