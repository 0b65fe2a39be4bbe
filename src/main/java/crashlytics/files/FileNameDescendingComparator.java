package crashlytics.files;

import java.io.File;
import java.util.Comparator;

public final class FileNameDescendingComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        File file2 = (File) obj;
        // Operands are swapped, so names sort in reverse String order, not numerically.
        return ((File) obj2).getName().compareTo(file2.getName());
    }
}
