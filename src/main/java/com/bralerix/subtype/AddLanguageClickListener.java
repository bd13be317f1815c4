/*
 * Click handler for the list fragment's add button; it opens LanguageActivity, where a tapped
 * language is appended to the enabled list.
 */
package com.bralerix.subtype;

import android.content.Intent;
import android.view.View;

final class AddLanguageClickListener implements View.OnClickListener {

    final SubtypeListFragment fragment;

    AddLanguageClickListener(SubtypeListFragment listFragment) {
        this.fragment = listFragment;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), LanguageActivity.class);
        fragment.startActivity(intent);
    }

}
