// Stand-in for ML Kit's com.google.mlkit.common.sdkinternal.Cleaner: the library is not served here.
// Callers only name the class (as a component key), so it has no members.
package com.google.mlkit.common.sdkinternal;

public class Cleaner {
}
