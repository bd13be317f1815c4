/*
 * Gson model of the recommended-themes answer, with data, retheme and previewImgs nested as in the
 * JSON. Fields are filled by name, so renaming one, star_num included, breaks its mapping. Any
 * part missing from the JSON stays null, so getData, getRetheme and getPreviewImgs may return
 * null.
 */
package com.bralerix.model;

import java.util.List;

/** The themes a theme's detail recommends (Gson): {"data":{"retheme":[{...,"previewImgs":[{"url":..}]}]}}. */
public class ThemeDetailRecommendEntry {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<RethemeEntity> retheme;

        public List<RethemeEntity> getRetheme() {
            return retheme;
        }

        public static class RethemeEntity {
            private String themeId;
            private String themeName;
            private String themePkgName;
            private String themeAuthName;
            private String themeSize;
            private String themeDesc;
            private String reIcon;
            /**
             * priority and star_num arrive as strings here, unlike the int priority of
             * ThemeCategoryDetailEntry.ThemeEntity, so they must be parsed before any numeric
             * comparison.
             */
            private String priority;
            private String star_num;
            private String typeName;
            /**
             * Each preview entry carries its image address under the key url.
             */
            private List<PreviewImgsEntity> previewImgs;

            public String getThemeId() {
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

            public String getReIcon() {
                return reIcon;
            }

            public String getPriority() {
                return priority;
            }

            public String getStar_num() {
                return star_num;
            }

            public String getTypeName() {
                return typeName;
            }

            public List<PreviewImgsEntity> getPreviewImgs() {
                return previewImgs;
            }

            /**
             * The nested classes are static, so Gson can create them without an outer instance.
             */
            public static class PreviewImgsEntity {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
