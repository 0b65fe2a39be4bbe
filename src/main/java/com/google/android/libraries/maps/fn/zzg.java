/*
 * Parses a list of header lines into a map from each lowercased directive name to its parameter
 * map, whose keys are lowercased.
 */
package com.google.android.libraries.maps.fn;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class zzg {
    public static Map<String, Map<String, String>> zza(List<String> header) {
        Map<String, Map<String, String>> parsedHeaders = new HashMap();
        for (String headerLine : header) {
            // Each line is trimmed and split on commas into entries, then each entry on semicolons
            // into parts. A part with "=" is a parameter, the first part without one is the
            // directive name, and later parts without one are ignored.
            for (String paramString : headerLine.trim().split("\\s*,\\s*", -1)) {
                Map<String, String> headerParams = new HashMap();
                String value = "";
                for (String param : paramString.split("\\s*;\\s*", -1)) {
                    if (param.contains("=")) {
                        String[] keyValue = param.split("\\s*=\\s*", 2);
                        String key = keyValue[0];
                        Locale locale = Locale.ROOT;
                        if (!headerParams.containsKey(key.toLowerCase(locale))) {
                            // One double quote is stripped from each end of the value, and the
                            // first occurrence of a key within an entry wins, so "Foo; A=\"1\";
                            // a=2" gives foo -> {a=1}.
                            headerParams.put(keyValue[0].toLowerCase(locale), keyValue[1].replaceAll("^\"|\"$", ""));
                        }
                    } else if (value.isEmpty()) {
                        value = param.toLowerCase(Locale.ROOT);
                    }
                }
                // Entries with no name part, such as "a=1", are dropped.
                if (!value.isEmpty()) {
                    Map<String, String> merged;
                    if (parsedHeaders.containsKey(value)) {
                        merged = new HashMap();
                        merged.putAll(headerParams);
                        // Existing values are added last, so for a repeated name the earlier entry
                        // wins on shared keys: "foo; a=1" then "foo; a=2; b=3" gives foo -> {a=1,
                        // b=3}.
                        merged.putAll((Map) parsedHeaders.get(value));
                        parsedHeaders.put(value, merged);
                    } else {
                        parsedHeaders.put(value, headerParams);
                    }
                }
            }
        }
        return parsedHeaders;
    }
}
