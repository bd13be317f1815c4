package com.bralerix.subtype;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the language screens.
 */
public class BaseActivity extends AppCompatActivity {
}
