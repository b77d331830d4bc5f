/*
 * Raw Comparator shared through INSTANCE; each argument is cast to File, so anything else throws
 * ClassCastException.
 */
package app.click.fragment;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files newest first by last-modified time.
 */
public final class FileDateComparator implements Comparator {
    public static final FileDateComparator INSTANCE = new FileDateComparator();

    @Override
    public final int compare(Object object, Object object2) {
        File file = (File) object;
        File file2 = (File) object2;
        // The arguments are swapped for descending order. With files modified at 100 and 200,
        // compare(file100, file200) returns 1, so file200 sorts first.
        return Long.valueOf(file2.lastModified()).compareTo(Long.valueOf(file.lastModified()));
    }
}
