/*
 * Holds the translation server's answer as nested levels: data, then a list of translations, each
 * holding its translated text.
 */
package com.bralerix.translation;

import java.util.List;

/**
 * The translation server's answer: {"data":{"translations":[{"translatedText":..}]}}.
 */
public final class TranslationItem {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static final class DataEntity {
        private List<TranslationsEntity> translations;

        public List<TranslationsEntity> getTranslations() {
            return translations;
        }
    }

    /**
     * Unlike the matching entry of LanguageItem, this class is nested directly in TranslationItem,
     * not inside DataEntity.
     */
    public static final class TranslationsEntity {
        private String translatedText;

        public String getTranslatedText() {
            return translatedText;
        }
    }
}
