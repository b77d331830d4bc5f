/*
 * Raw Comparator that orders File objects newest first by lastModified, shared through one
 * stateless INSTANCE.
 */
package app.click.fragment;

import java.io.File;
import java.util.Comparator;

public final class FbDownloadNewestFirst implements Comparator {
    public static final FbDownloadNewestFirst INSTANCE = new FbDownloadNewestFirst();

    /**
     * Both arguments are cast to File, so any other element type throws ClassCastException.
     */
    @Override
    public final int compare(Object first, Object second) {
        // Comparing second to first puts newer files first; equal times tie.
        return Long.valueOf(((File) second).lastModified()).compareTo(Long.valueOf(((File) first).lastModified()));
    }}
