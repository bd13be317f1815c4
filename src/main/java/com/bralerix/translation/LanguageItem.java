/*
 * Holds the translation server's language list as nested levels: data, then languages, each entry
 * holding a language value and a name. WheelView shows the names and hands on the picked entry.
 */
package com.bralerix.translation;

import java.util.List;

/**
 * The translation server's language list: {"data":{"languages":[{"language":..,"name":..}]}}.
 */
public final class LanguageItem {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static final class DataEntity {
        private List<LanguagesEntity> languages;

        public List<LanguagesEntity> getLanguages() {
            return languages;
        }

        public static final class LanguagesEntity {
            private String language;
            private String name;

            /**
             * Unlike the outer levels, which offer only getters, entries can also be built by hand
             * through this constructor.
             */
            public LanguagesEntity(String language, String name) {
                this.language = language;
                this.name = name;
            }

            public String getLanguage() {
                return language;
            }

            public String getName() {
                return name;
            }
        }
    }
}
