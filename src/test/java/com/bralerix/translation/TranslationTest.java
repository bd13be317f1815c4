package com.bralerix.translation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.text.InputType;

import com.android.inputmethod.latin.suggestions.SuggestionStripView;
import com.bralerix.inputmethod.keyboard.KeyboardSwitcher;
import com.lantavel.smiley.ImeHost;
import com.lantavel.smiley.R;
import com.lantavel.smiley.servers.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * The translation panel over the keys, from the toolbar's button: a language picked on the wheel, the field translated by the
 * stand-in server, and Send puts the translation in the field.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslationTest {

    /** Lets Volley's answers reach the main thread until {@code done} holds. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    @Test
    public void pickedLanguageTranslatesTheFieldAndSendPutsTheTranslationInIt() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            ImeHost host = ImeHost.bind(InputType.TYPE_CLASS_TEXT);
            host.field.setText("good morning");
            TranslationKeyboardView panel = KeyboardSwitcher.getInstance().getTranslationView();
            ((SuggestionStripView) host.inputView.findViewById(R.id.suggestion_strip_view)).toolbar
                    .findViewById(R.id.translation_button).performClick();
            await(() -> panel.wheelView.getCount() > 0);
            int french = 0;
            while (!"French".equals(((LanguageItem.DataEntity.LanguagesEntity) panel.wheelView.getItemAtPosition(french)).getName())) {
                french++;
            }
            panel.wheelView.performItemClick(null, french, french);
            await(() -> panel.translateText.isShown());
            assertEquals("[fr] good morning", panel.translateText.getText().toString());
            panel.findViewById(R.id.send_button).performClick();
            assertEquals("[fr] good morning", host.field.getText().toString());
            panel.findViewById(R.id.close).performClick();
            assertFalse(panel.isShown());
        } finally {
            server.stop();
        }
    }
}
