package com.bralerix.model.gif;

import java.util.List;

/**
 * A GIF search answer as its JSON has it: {"data":[{"images":{"fixed_width":{"url":..}}}]}.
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

            public Fixed_widthEntity getFixed_width() {
                return fixed_width;
            }

            /** The preview, a fixed width. */
            public static final class Fixed_widthEntity {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
