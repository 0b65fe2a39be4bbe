// Stand-in for ML Kit's com.google.mlkit.common.sdkinternal.CloseGuard: the library is not served here.
// Callers only construct CloseGuard.Factory, so it has no other members.
package com.google.mlkit.common.sdkinternal;

public class CloseGuard {

    public static class Factory {
    }
}
