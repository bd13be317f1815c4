package com.android.inputmethod.latin;

import android.view.View;

import com.android.inputmethod.latin.suggestions.SuggestionStripView;
import com.lantavel.smiley.R;

/**
 * Keeps the suggestion strip of the current input view in step with the keyboard shown: enabled
 * for letters, disabled while the phone layouts or the emoji panel are up.
 */
public final class LayoutController {
    private InputView mInputView;
    private boolean mEnabled = true;

    public void setInputView(InputView inputView) {
        mInputView = inputView;
        // Each setter applies the state at once; with no input view yet, the state is kept until
        // one is set.
        updateSuggestions();
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
        updateSuggestions();
    }

    public void updateSuggestions() {
        if (mInputView == null) {
            return;
        }
        View strip = mInputView.findViewById(R.id.suggestion_strip_view);
        // If the strip is missing or of another type, nothing changes.
        if (strip instanceof SuggestionStripView) {
            ((SuggestionStripView) strip).mStripController.setSuggestionsEnabled(mEnabled);
        }
    }
}
