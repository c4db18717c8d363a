/*
 * Stand-in for the Morph image-URL builder (com.mankind.morph.Morph): it turns an image URL into a
 * Qiniu image-processing URL, e.g. url?imageMogr2/auto-orient/thumbnail/300x200/format/webp/strip.
 * The operations are added in call order; an existing query and a fragment are kept.
 */
package com.mankind.morph;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Morph {

    public enum ImageFormat {
        PNG,
        WEBP
    }

    public static ImageBuilder buildImage(String url) {
        return new ImageBuilder(url);
    }

    public static class ImageBuilder {
        private final String url;
        private final List<String> operations = new ArrayList<>();

        private ImageBuilder(String url) {
            this.url = url;
        }

        public ImageBuilder autoOrient() {
            operations.add("auto-orient");
            return this;
        }

        /** Fits the image into width x height; a size of 0 leaves that side free. */
        public ImageBuilder resize(int width, int height) {
            operations.add("thumbnail/" + (width > 0 ? width : "") + "x" + (height > 0 ? height : ""));
            return this;
        }

        public ImageBuilder imageFormat(ImageFormat format) {
            operations.add("format/" + format.name().toLowerCase(Locale.US));
            return this;
        }

        public ImageBuilder strip() {
            operations.add("strip");
            return this;
        }

        public String toUrl() {
            if (operations.isEmpty()) {
                return url;
            }
            StringBuilder processing = new StringBuilder("imageMogr2");
            for (String operation : operations) {
                processing.append('/').append(operation);
            }
            int hash = url.indexOf('#');
            String base = hash < 0 ? url : url.substring(0, hash);
            String fragment = hash < 0 ? "" : url.substring(hash);
            return base + (base.contains("?") ? "&" : "?") + processing + fragment;
        }
    }
}
