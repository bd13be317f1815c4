/*
 * Checks the translation panel opened by the suggestion strip's toolbar button. Each test binds
 * the keyboard to a text field holding "good morning" and clicks that button. It then waits for
 * the panel's language wheel to fill, picks an entry, and reads the result on the panel and in the
 * field. The Background rule provides the server that answers the app's requests. Translation's
 * singleton is cleared before each test.
 */
package com.bralerix.translation;

import static com.lantavel.smiley.Background.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.InputType;

import com.android.inputmethod.latin.suggestions.SuggestionStripView;
import com.bralerix.inputmethod.keyboard.KeyboardSwitcher;
import com.bralerix.net.HttpUtils;
import com.lantavel.smiley.Background;
import com.lantavel.smiley.ImeHost;
import com.lantavel.smiley.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The translation panel over the keys, from the toolbar's button: a language picked on the wheel, the field translated by the
 * stand-in server, and Send puts the translation in the field.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslationTest {

    /**
     * Its server's address is also used by the second test to set the base address.
     */
    @Rule
    public final Background background = new Background();

    @Before
    public void freshTranslation() {
        // Clearing the instance makes each test get a Translation built afresh rather than one
        // left from another test.
        ReflectionHelpers.setStaticField(Translation.class, "instance", null);
    }

    @Test
    public void pickedLanguageTranslatesTheFieldAndSendPutsTheTranslationInIt() throws Exception {
        ImeHost host = ImeHost.bind(InputType.TYPE_CLASS_TEXT);
        host.field.setText("good morning");
        TranslationKeyboardView panel = KeyboardSwitcher.getInstance().getTranslationView();
        ((SuggestionStripView) host.inputView.findViewById(R.id.suggestion_strip_view)).toolbar
                .findViewById(R.id.translation_button).performClick();
        // The wheel fills only once the language list has loaded, so picking waits for it.
        waitFor(() -> panel.wheelView.getCount() > 0);
        // French is found by name rather than a fixed index, so the order of the list does not
        // matter.
        int french = 0;
        while (!"French".equals(((LanguageItem.DataEntity.LanguagesEntity) panel.wheelView.getItemAtPosition(french)).getName())) {
            french++;
        }
        panel.wheelView.performItemClick(null, french, french);
        waitFor(() -> panel.translateText.isShown());
        // The expected translation is the field's words under an "[fr]" tag.
        assertEquals("[fr] good morning", panel.translateText.getText().toString());
        panel.findViewById(R.id.send_button).performClick();
        // Send replaces the field's text with the translation.
        assertEquals("[fr] good morning", host.field.getText().toString());
        panel.findViewById(R.id.close).performClick();
        assertFalse(panel.isShown());
    }

    @Test
    public void aWebPageForEachAnswerLeavesTheBundledLanguagesAndShowsTheTranslationFailed() throws Exception {
        // A network that answers every request with a web page, as a sign-in portal does.
        System.setProperty(HttpUtils.BASE_ADDRESS, background.server.address() + "/assets/getAssets?type=faq&page=");
        ImeHost host = ImeHost.bind(InputType.TYPE_CLASS_TEXT);
        host.field.setText("good morning");
        TranslationKeyboardView panel = KeyboardSwitcher.getInstance().getTranslationView();
        ((SuggestionStripView) host.inputView.findViewById(R.id.suggestion_strip_view)).toolbar
                .findViewById(R.id.translation_button).performClick();
        // The wait is for an exact count of 13 entries, which is the bundled list the test name
        // says remains.
        waitFor(() -> panel.wheelView.getCount() == 13);
        panel.wheelView.performItemClick(null, 0, 0);
        // Once the failure icon shows, the field must still hold the original text and no
        // translation may be shown.
        waitFor(() -> panel.findViewById(R.id.failed_iv).isShown());
        assertTrue("good morning".equals(host.field.getText().toString()) && !panel.translateText.isShown());
    }
}
