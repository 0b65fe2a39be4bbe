/*
 * Keeps a list of TranscoderEntry records and answers which target classes a given data class can
 * be turned into. getTranscodeClasses is synchronized on the registry, and it matches entries by
 * testing their classes with isAssignableFrom.
 */
package app.transcode;

import java.util.ArrayList;

public final class TranscoderRegistry {

    public final ArrayList transcoders = new ArrayList();

    public final synchronized ArrayList getTranscodeClasses(Class dataClass, Class transcodedClass) {
        ArrayList result = new ArrayList();
        // Shortcut: if the data already is the wanted type, only that type is returned and no
        // entry is consulted; for example, String data with Object wanted gives [Object].
        if (transcodedClass.isAssignableFrom(dataClass)) {
            result.add(transcodedClass);
            return result;
        }

        // Elements are cast to TranscoderEntry while iterating, so the list must hold only
        // entries.
        for (TranscoderEntry entry : (ArrayList<TranscoderEntry>) transcoders) {
            boolean isExpectedData = entry.dataClass.isAssignableFrom(dataClass);
            // Keeps entries that accept the data class and produce a subtype of the wanted class,
            // each target class only once; with no match the list is empty.
            if (isExpectedData && transcodedClass.isAssignableFrom(entry.transcodedClass) && !result.contains(entry.transcodedClass)) {
                result.add(entry.transcodedClass);
            }
        }
        return result;
    }

    /**
     * Pairs a transcoder with the data class it reads and the class it produces.
     */
    public static final class TranscoderEntry<Z, R> {

        public final Class<Z> dataClass;
        public final Class<R> transcodedClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public TranscoderEntry(Class<Z> dataClass, Class<R> transcodedClass, ResourceTranscoder<Z, R> transcoder) {
            this.dataClass = dataClass;
            this.transcodedClass = transcodedClass;
            this.transcoder = transcoder;
        }
    }
}
