/*
 * Commits the tapped emoticon cell's text through the adapter's listener view.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.view.View;
import android.widget.TextView;

import com.lantavel.smiley.R;

final class EmoticonClickListener implements View.OnClickListener {
    
    final EmoticonGridAdapter adapter;

    EmoticonClickListener(EmoticonGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // Reads the text back from the clicked cell, so one listener per cell serves whatever
        // emoticon the cell shows after recycling.
        TextView textView = (TextView) view.findViewById(R.id.text);
        String text = textView.getText().toString();
        adapter.listener.commitText(text);
    }
}
