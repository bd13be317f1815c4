package com.android.inputmethod.latin.makedict;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** Reads the header of a binary dictionary. */
public final class BinaryDictIOUtils {

    private static final int STRING_END = 0x1F;

    private BinaryDictIOUtils() {
    }

    /**
     * The header of the dictionary at {@code offset} in {@code file}: magic number, format version
     * (2 bytes), flags (2 bytes), header size (4 bytes), then key and value strings up to the
     * header size. Null when the bytes are no dictionary.
     */
    public static FormatSpec.FileHeader getDictionaryFileHeaderOrNull(File file, long offset, long length) {
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.skipBytes((int) offset);
            // 12 is the fixed part: magic 4 bytes, version 2, flags 2 and header size 4.
            if (length < 12 || in.readInt() != FormatSpec.MAGIC_NUMBER) {
                return null;
            }
            in.readUnsignedShort();
            in.readUnsignedShort();
            int headerSize = in.readInt();
            // A one-element array, so readString can add to the count; it starts after the 12
            // fixed bytes.
            int[] read = {12};
            Map<String, String> attributes = new HashMap<String, String>();
            // Strings come in key/value pairs until the count reaches headerSize; a file that ends
            // early raises EOFException and gives null.
            while (read[0] < headerSize) {
                String key = readString(in, read);
                attributes.put(key, readString(in, read));
            }
            return new FormatSpec.FileHeader(attributes);
        } catch (IOException e) {
            return null;
        }
    }

    /** A character is one byte from 0x20, or three bytes when the first is below 0x1F. */
    private static String readString(DataInputStream in, int[] read) throws IOException {
        StringBuilder s = new StringBuilder();
        // The 0x1F terminator is counted but not kept.
        for (int b = in.readUnsignedByte(); b != STRING_END; b = in.readUnsignedByte()) {
            read[0]++;
            if (b < STRING_END) {
                // Example: the bytes 0x01 0xF6 0x00 give code point 0x1F600.
                s.appendCodePoint(b << 16 | in.readUnsignedByte() << 8 | in.readUnsignedByte());
                read[0] += 2;
            } else {
                s.append((char) b);
            }
        }
        read[0]++;
        return s.toString();
    }
}
