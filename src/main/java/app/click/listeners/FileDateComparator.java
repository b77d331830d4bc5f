/*
 * Orders File objects newest first by last-modified time. The arguments are compared in swapped
 * order: times 200 and 100 sort 200 first.
 */
package app.click.listeners;

import java.io.File;
import java.util.Comparator;

public final class FileDateComparator implements Comparator {
    public static final FileDateComparator instance = new FileDateComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        File file = (File) obj;
        File file2 = (File) obj2;
        return Long.valueOf(file2.lastModified()).compareTo(Long.valueOf(file.lastModified()));
    }

}
