/*
 * Stand-in for Matisse (the media picker; not served by any registry here), with the calls the app
 * makes. forResult opens the stand-in picker, MatisseActivity, which lists the matching files of the
 * device's pictures folder and hands back the one tapped.
 */
package com.zhihu.matisse;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";

    private final Fragment fragment;

    private Matisse(Fragment fragment) {
        this.fragment = fragment;
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment);
    }

    /** The files picked, from the picker's result data. */
    public static List<Uri> obtainResult(Intent data) {
        // A result without the extra gives an empty list in this stub, unlike Matisse, which
        // returns null then.
        ArrayList<Uri> uris = data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
        return uris == null ? new ArrayList<Uri>() : uris;
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(fragment, mimeTypes);
    }

    /** The picker's settings; only the mime types and the count reach the stand-in picker. */
    public static final class SelectionCreator {
        private final Fragment fragment;
        private final Set<MimeType> mimeTypes;
        private int maxSelectable = 1;

        SelectionCreator(Fragment fragment, Set<MimeType> mimeTypes) {
            this.fragment = fragment;
            this.mimeTypes = mimeTypes;
        }

        public SelectionCreator showSingleMediaType(boolean single) {
            return this;
        }

        public SelectionCreator theme(int themeId) {
            return this;
        }

        public SelectionCreator capture(boolean enable) {
            return this;
        }

        /**
         * A count below one is kept in this stub, unlike Matisse, which throws
         * IllegalArgumentException.
         */
        public SelectionCreator maxSelectable(int maxSelectable) {
            this.maxSelectable = maxSelectable;
            return this;
        }

        public SelectionCreator captureStrategy(com.zhihu.matisse.internal.entity.CaptureStrategy strategy) {
            return this;
        }

        public SelectionCreator restrictOrientation(int orientation) {
            return this;
        }

        public void forResult(int requestCode) {
            ArrayList<String> types = new ArrayList<>();
            for (MimeType type : mimeTypes) {
                types.add(type.toString());
            }
            Intent intent = new Intent(fragment.getContext(), MatisseActivity.class)
                    .putStringArrayListExtra(MatisseActivity.EXTRA_MIME_TYPES, types)
                    .putExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, maxSelectable);
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
