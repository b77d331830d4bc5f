/*
 * Raw Comparator that orders File objects from newest to oldest by their lastModified time. It
 * keeps no state, so the single INSTANCE can be shared by every sort.
 */
package app.click.fragment;

import java.io.File;
import java.util.Comparator;

public final class WhatsappBusinessImageNewestFirst implements Comparator {
    public static final WhatsappBusinessImageNewestFirst INSTANCE = new WhatsappBusinessImageNewestFirst();

    @Override
    public final int compare(Object first, Object second) {
        // For example, files modified at 200 and 100 give -1, so the 200 file comes first.
        int fileComparison;
        // Newest first: a later lastModified sorts earlier and equal times tie. Elements that are
        // not Files throw ClassCastException.
        fileComparison = ((File) first).lastModified() > ((File) second).lastModified() ? -1 : ((File) first).lastModified() < ((File) second).lastModified() ? 1 : 0;
        return fileComparison;
    }
}
