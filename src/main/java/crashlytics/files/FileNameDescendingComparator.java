/*
 * Orders files by name, largest first, by swapping the arguments to String.compareTo, so "event9"
 * precedes "event10".
 */
package crashlytics.files;

import java.io.File;
import java.util.Comparator;

public final class FileNameDescendingComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        File firstFile = (File) first;
        return ((File) second).getName().compareTo(firstFile.getName());
    }
}
