/*
 * Holds the binary dictionary header's constant and FileHeader, a thin view over the key and value
 * strings that BinaryDictIOUtils reads once the first int matches MAGIC_NUMBER.
 */
package com.android.inputmethod.latin.makedict;

import java.util.Map;

/** The binary dictionary format's header. */
public final class FormatSpec {

    public static final int MAGIC_NUMBER = 0x9BC13AFE;

    private FormatSpec() {
    }

    /** The header's attributes: id ("dictionary"), locale, description and version. */
    public static final class FileHeader {
        /**
         * The map passed in, held as is; each getter returns null when its key was absent from the
         * header.
         */
        private final Map<String, String> attributes;

        public FileHeader(Map<String, String> attributes) {
            this.attributes = attributes;
        }

        public String getId() {
            return attributes.get("dictionary");
        }

        public String getLocaleString() {
            return attributes.get("locale");
        }

        public String getDescription() {
            return attributes.get("description");
        }

        public String getVersion() {
            return attributes.get("version");
        }
    }
}
