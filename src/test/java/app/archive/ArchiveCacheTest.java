/*
 * Runs under Robolectric to check ArchiveCache against one bundled archive and one that does not
 * exist.
 */
package app.archive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.inputmethod.latin.settings.EmojiPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ArchiveCacheTest {

    @Test
    public void bundledArchiveUnpacksIntoItsFolderAndMissingOneGivesNull() {
        Context context = RuntimeEnvironment.getApplication();
        ArchiveCache cache = ArchiveCache.getInstance(context);

        String dir = cache.getExtractedPath("fonts.7z");

        // The extracted folder is the cache directory plus the archive name without its extension.
        // Every name in EmojiPrefs.fontNames must be a non-empty .ttf file there.
        assertEquals(ArchiveCache.getCacheDir(context) + "fonts", dir);
        for (String name : EmojiPrefs.fontNames) {
            File font = new File(dir, name + ".ttf");
            assertTrue(font.getPath(), font.length() > 0);
        }
        // An archive that is not bundled yields null rather than a path.
        assertNull(cache.getExtractedPath("no_such_archive.7z"));
    }
}
