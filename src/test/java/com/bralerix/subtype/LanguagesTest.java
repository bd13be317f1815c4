/*
 * Checks the keyboard's languages under Robolectric. One test opens the enabler screen from the
 * home menu and reads its enabled list. It then adds Spanish through the LanguageActivity picker
 * and reads the list again. The other tests drive SubtypeManager directly: cycling, removing, and
 * what it stores in default shared preferences. rows() lays a list out and collect() gathers its
 * R.id.title texts in order; tap() clicks a picker row by its text.
 */
package com.bralerix.subtype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantavel.smiley.HomeMenu;
import com.lantavel.smiley.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LanguagesTest {

    @Before
    public void freshManager() throws Exception {
        // Clearing the static instance makes getInstance build a fresh manager instead of reusing
        // one from an earlier test in the sandbox.
        ReflectionHelpers.setStaticField(SubtypeManager.class, "instance", null);
    }

    /** Opens the languages screen from the home's menu, as a user does. */
    private ActivityController<InputMethodAndSubtypeEnablerActivity> openFromHome() {
        // The intent the home menu's languages item starts; setup() then takes the activity
        // through create, start and resume.
        Intent started = HomeMenu.choose(R.string.languages);
        return Robolectric.buildActivity(InputMethodAndSubtypeEnablerActivity.class, started).setup();
    }

    private static List<String> rows(Activity activity, int listId) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        // A RecyclerView creates its rows only in layout, so it is measured and laid out at
        // 480x800 before the walk. Otherwise no titles would be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<String> names = new ArrayList<String>();
        collect(list, names);
        return names;
    }

    private static void collect(View view, List<String> names) {
        // Only TextViews with the title id count. The walk is depth-first in child order, so names
        // come in row order.
        if (view instanceof TextView && view.getId() == R.id.title) {
            names.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), names);
            }
        }
    }

    @Test
    public void listShowsTheEnabledLanguagesAndAddingOneShowsItOnReturn() {
        ActivityController<InputMethodAndSubtypeEnablerActivity> languages = openFromHome();
        // A fresh manager starts with only the default English (US) enabled.
        assertEquals(List.of("English (US)"), rows(languages.get(), R.id.recycler_view));

        // The add button starts the picker; its intent is kept and reused for a second picker
        // below.
        languages.get().findViewById(R.id.fab).performClick();
        Intent add = shadowOf(languages.get()).getNextStartedActivity();
        LanguageActivity picker = Robolectric.buildActivity(LanguageActivity.class, add).setup().get();
        // The picker lists all three languages, including the one already enabled.
        assertEquals(List.of("English (US)", "Spanish", "Portuguese (Brazil)"), rows(picker, R.id.list_view));
        tap(picker, "Spanish");
        assertTrue(picker.isFinishing());

        // Pausing and resuming makes the screen show the list as it is on return.
        languages.pause().resume();
        assertEquals(List.of("English (US)", "Spanish"), rows(languages.get(), R.id.recycler_view));

        // Picking Spanish a second time must not add it again. The list stays at two, and the
        // stored string joins each locale with a trailing comma.
        LanguageActivity again = Robolectric.buildActivity(LanguageActivity.class, add).setup().get();
        tap(again, "Spanish");
        assertEquals(2, SubtypeManager.getInstance(again).getItems().size());
        assertEquals("en_US,es,", PreferenceManager.getDefaultSharedPreferences(again).getString("enabled_subtypes", null));
    }

    private static void tap(Activity activity, String name) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list_view);
        List<View> found = new ArrayList<View>();
        // The cast through List<?> works because found is an ArrayList. The click goes to the
        // matched label's parent, the row view.
        list.findViewsWithText((ArrayList<View>) (List<?>) found, name, View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
    }

    @Test
    public void nextAndPreviousWrapAndPersist() {
        SubtypeManager manager = SubtypeManager.getInstance(RuntimeEnvironment.getApplication());
        // Subtypes 1 and 2 are Spanish and Brazilian Portuguese, so the list becomes [en_US, es,
        // pt_BR] with index 0 current.
        manager.addSubtype(manager.getInputMethodInfo().getSubtypeAt(1));
        manager.addSubtype(manager.getInputMethodInfo().getSubtypeAt(2));

        // Trace: next goes 0→1 (es), 1→2 (pt_BR), then wraps 2→0 (en_US); previous wraps 0→2
        // (pt_BR). That final index 2 is what gets stored.
        assertEquals("es", manager.nextSubtype().getLocale());
        assertEquals("pt_BR", manager.nextSubtype().getLocale());
        assertEquals("en_US", manager.nextSubtype().getLocale());
        assertEquals("pt_BR", manager.previousSubtype().getLocale());
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt("current_subtype_index", -1));
    }

    @Test
    public void removingKeepsTheCurrentLanguageAndRefusesToEmptyTheList() {
        SubtypeManager manager = SubtypeManager.getInstance(RuntimeEnvironment.getApplication());
        manager.addSubtype(manager.getInputMethodInfo().getSubtypeAt(1));
        manager.addSubtype(manager.getInputMethodInfo().getSubtypeAt(2));
        // Two nexts make pt_BR, at index 2, current.
        manager.nextSubtype();
        manager.nextSubtype();

        // Removing en_US shifts the list to [es, pt_BR] and keeps pt_BR current. Removing pt_BR
        // then leaves es current. Removing the last one is refused with null, and one item stays.
        manager.removeSubtype(0);
        assertEquals("pt_BR", manager.getCurrentSubtype().getLocale());
        manager.removeSubtype(1);
        assertEquals("es", manager.getCurrentSubtype().getLocale());
        assertNull(manager.removeSubtype(0));
        assertEquals(1, manager.getItems().size());
    }
}
