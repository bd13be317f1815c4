/*
 * Base activity for screens with a toolbar: it inflates the shared toolbar layout and, when that
 * layout has a toolbar view, makes it the support action bar with the up arrow shown.
 */
package com.bralerix.ikeyboarduirestruct;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.lantavel.smiley.R;

public abstract class ToolBarActivity extends AppCompatActivity {

    protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar stays null when the layout has no toolbar view, so subclasses that use the
        // protected field must check it.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

}
