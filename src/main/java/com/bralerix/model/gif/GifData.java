/*
 * Gson model of a GIF search answer, where each entry's images hold a fixed-width preview and the
 * original with its video. Field names such as fixed_width are the JSON keys and must stay as they
 * are. Missing keys leave null, so each getter down the chain may return null.
 */
package com.bralerix.model.gif;

import java.util.List;

/**
 * A GIF search answer as its JSON has it: {"data":[{"images":{"fixed_width":{"url":..},
 * "original":{"url":..,"mp4":..}}}]}.
 */
public final class GifData {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static final class DataEntity {
        private ImagesEntity images;

        public ImagesEntity getImages() {
            return images;
        }

        public static final class ImagesEntity {
            private Fixed_widthEntity fixed_width;
            private OriginalEntity original;

            public Fixed_widthEntity getFixed_width() {
                return fixed_width;
            }

            public OriginalEntity getOriginal() {
                return original;
            }

            /** The preview, a fixed width. */
            public static final class Fixed_widthEntity {
                private String url;

                public String getUrl() {
                    return url;
                }
            }

            /** The GIF itself and its video. */
            public static final class OriginalEntity {
                private String url;
                /**
                 * mp4 is the video address of the same original whose GIF address is url.
                 */
                private String mp4;

                public String getUrl() {
                    return url;
                }

                public String getMp4() {
                    return mp4;
                }
            }
        }
    }
}
