/*
 * Gson model of the themes of every category as one flat list. Each theme carries its category
 * only in name, so the list is not grouped by category. Missing parts stay null, and missing
 * numbers stay 0.
 */
package com.bralerix.model.category;

import java.util.List;

/** The themes of all categories (Gson): {"data":{"theme":[{...,"name":category,"previewImgs":[{"img":..}]}]}}. */
public class ThemeCategoryDetailEntry {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<ThemeEntity> theme;

        public List<ThemeEntity> getTheme() {
            return theme;
        }
    }

    /**
     * ThemeEntity sits beside DataEntity rather than inside it, unlike RethemeEntity in
     * ThemeDetailRecommendEntry.
     */
    public static class ThemeEntity {
        /**
         * themeId and priority are ints here, so a missing value reads as 0 and a non-numeric one
         * makes Gson fail to parse.
         */
        private int themeId;
        private String themeName;
        private String themePkgName;
        private String themeAuthName;
        private String themeSize;
        private String themeDesc;
        private String themeIcon;
        private int priority;
        private String name;
        private List<PreviewImgsEntity> previewImgs;

        public int getThemeId() {
            return themeId;
        }

        public String getThemeName() {
            return themeName;
        }

        public String getThemePkgName() {
            return themePkgName;
        }

        public String getThemeAuthName() {
            return themeAuthName;
        }

        public String getThemeSize() {
            return themeSize;
        }

        public String getThemeDesc() {
            return themeDesc;
        }

        public String getThemeIcon() {
            return themeIcon;
        }

        public int getPriority() {
            return priority;
        }

        public String getName() {
            return name;
        }

        public List<PreviewImgsEntity> getPreviewImgs() {
            return previewImgs;
        }

        public static class PreviewImgsEntity {
            /**
             * Previews here use the key img, not url as in ThemeDetailRecommendEntry.
             */
            private String img;

            public String getImg() {
                return img;
            }
        }
    }
}
