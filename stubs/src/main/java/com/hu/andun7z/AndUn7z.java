/*
 * Stand-in for the native 7-Zip extractor (a JNI library that cannot load on a desktop JVM): the
 * one call the app makes, handed on to commons-compress's 7z reader (with xz for LZMA).
 */
package com.hu.andun7z;

import android.content.Context;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;
import org.apache.commons.compress.utils.SeekableInMemoryByteChannel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class AndUn7z {

    /** Unpacks the 7z asset {@code assetName} into the folder {@code outDir}; false on failure. */
    public static boolean extractAsset(Context context, String assetName, String outDir) {
        try (InputStream in = context.getAssets().open(assetName);
             SevenZFile archive = SevenZFile.builder()
                     .setSeekableByteChannel(new SeekableInMemoryByteChannel(in.readAllBytes())).get()) {
            SevenZArchiveEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = archive.getNextEntry()) != null) {
                File target = new File(outDir, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    int n;
                    while ((n = archive.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
