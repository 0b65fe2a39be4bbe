/*
 * Declares an abstract view in which zza() lists message classes, zzb(type) gives the zzch members
 * for one class, and zza(type) answers a yes/no question per class. toString walks the classes
 * from zza(), asks zzb for each one, and renders one entry per class through the zzw builder.
 */
package com.google.android.libraries.maps.fe;

import com.google.android.libraries.maps.ij.zzw;
import com.google.android.libraries.maps.ij.zzz;
import com.google.android.libraries.maps.lv.zzcd;
import com.google.android.libraries.maps.ms.zzch;

import java.util.Set;

public abstract class zzd {
    public abstract Set<zzch<? extends zzcd, ? extends zzcd>> zzb(Class<? extends zzcd> messageType);

    public abstract Set<Class<? extends zzcd>> zza();

    public abstract boolean zza(Class<? extends zzcd> messageType);

    @Override
    public final String toString() {
        zzz toStringBuilder = zzw.zza(this);
        for (Class<? extends zzcd> type : zza()) {
            String simpleName = type.getSimpleName();
            Set<zzch<? extends zzcd, ? extends zzcd>> members = zzb(type);
            StringBuilder sb = new StringBuilder("[");
            // Empty at first so the first member has no leading comma; after that it becomes ", ",
            // so two members render as [Foo, Bar].
            String separator = "";
            for (zzch<? extends zzcd, ? extends zzcd> member : members) {
                sb.append(separator);
                // member.zzb is a dotted name: com.example.Foo becomes Foo, and a name with no '.'
                // stays whole because lastIndexOf returns -1 and the substring starts at 0.
                String qualifiedName = member.zzb;
                // Keep only the part after the last '.'
                sb.append(qualifiedName.substring(qualifiedName.lastIndexOf(46) + 1));
                separator = ", ";
            }
            sb.append("]");
            // Each class adds one entry keyed by its simple name, in the order zza() iterates its
            // set; a class with no members shows as [].
            toStringBuilder.zza(simpleName, sb.toString());
        }
        return toStringBuilder.toString();
    }
}
