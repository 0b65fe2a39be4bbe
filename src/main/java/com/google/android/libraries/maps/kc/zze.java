/*
 * Wraps a flat int array of x,y pairs as a path of grid points and answers geometry questions
 * about it. The containment test caches a bounding box in a volatile field on first use and
 * rejects points outside it. It then counts edge crossings with zzb's ray test, closing an open
 * path back to its first vertex. Segment headings skip zero-length segments, which are found by
 * comparing consecutive vertices.
 */
package com.google.android.libraries.maps.kc;

import java.util.Arrays;

public final class zze {
    private volatile zzd zzb_4;
    private volatile float zzc = -1.0f;
    public final int[] zza;

    public final zzb zza() {
        return new zzb(this.zza[this.zza.length - 2], this.zza[this.zza.length - 1]);
    }

    public final boolean zzd() {
        return this.zza.length > 0 && this.zza[0] == this.zza[this.zza.length + -2] && this.zza[1] == this.zza[this.zza.length + -1];
    }

    private final float zzb(int i) {
        int offset = i * 2;
        // Gives the heading in radians from vertex i to vertex i+1, as the atan2 of the y and x
        // deltas; (0,0) to (0,5) gives π/2.
        return (float) Math.atan2((float) (this.zza[offset + 3] - this.zza[offset + 1]), (float) (this.zza[offset + 2] - this.zza[offset]));
    }

    public final float zzb() {
        // Scans forward for the first pair of consecutive distinct vertices, and throws when there
        // are fewer than two vertices or all of them are equal.
        int length = this.zza.length / 2;
        int next = 0;
        while (true) {
            int current = next;
            next = current + 1;
            if (next >= length) {
                throw new IllegalStateException("all segments are degenerate");
            }
            if (!zza(current, next)) {
                return zzb(current);
            }
        }
    }

    public final float zzc() {
        // Starts at the last segment, index pairs-2, and walks backward.
        for (int i = (this.zza.length / 2) - 2; i >= 0; i--) {
            if (!zza(i, i + 1)) {
                return zzb(i);
            }
        }
        throw new IllegalStateException("all segments are degenerate");
    }

    public final zzb zza(int i) {
        int offset = i * 2;
        return new zzb(this.zza[offset], this.zza[offset + 1]);
    }

    /**
     * Fills the caller's point instead of allocating, so loops can reuse one scratch object.
     */
    public final void zza(int i, zzb target) {
        int offset = i * 2;
        int x = this.zza[offset];
        int y = this.zza[offset + 1];
        target.zza = x;
        target.zzb = y;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof zze) && Arrays.equals(this.zza, ((zze) obj).zza);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.zza);
    }

    private final boolean zza(int i, int j) {
        int first = i * 2;
        int x = this.zza[first];
        int y = this.zza[first + 1];
        int second = j * 2;
        return x == this.zza[second] && y == this.zza[second + 1];
    }

    public zze(int[] coords) {
        this.zza = coords;
    }

    // Even-odd rule: the point is inside when a ray from it crosses an odd number of edges.
    public final boolean zza(zzb point) {
        // Zero or one vertex returns false before the cache is built.
        if (this.zza.length / 2 <= 1) {
            return false;
        }
        if (this.zzb_4 == null) {
            if (this.zza.length / 2 > 0) {
                zzb vertex = zza(0);
                int minX = vertex.zza;
                int maxX = vertex.zza;
                int minY = vertex.zzb;
                int maxY = vertex.zzb;
                for (int index = 1; index < this.zza.length / 2; index++) {
                    // vertex is reused as scratch here and then becomes the cached min corner, so
                    // it must not be handed out elsewhere.
                    zza(index, vertex);
                    int x = vertex.zza;
                    if (x < minX) {
                        minX = x;
                    }
                    if (x > maxX) {
                        maxX = x;
                    }
                    int y = vertex.zzb;
                    if (y < minY) {
                        minY = y;
                    }
                    if (y > maxY) {
                        maxY = y;
                    }
                }
                vertex.zza = minX;
                vertex.zzb = minY;
                this.zzb_4 = new zzd(vertex, new zzb(maxX, maxY));
            } else {
                this.zzb_4 = new zzd(new zzb(), new zzb());
            }
        }
        zzd bounds = this.zzb_4;
        // The bounds are inclusive, so points on the box edge still go on to the crossing count.
        if (point.zza >= bounds.zza.zza && point.zza <= bounds.zzb.zza && point.zzb >= bounds.zza.zzb && point.zzb <= bounds.zzb.zzb) {
            int count;
            zzb previous;
            // A closed ring repeats its first vertex at the end, and skipping that copy keeps its
            // edge from counting twice. Example: the square (0,0),(10,0),(10,10),(0,10),(0,0)
            // gives count 4 and starts from (0,10).
            if (zzd()) {
                count = (this.zza.length / 2) - 1;
                previous = zza(count - 1);
            } else {
                count = this.zza.length / 2;
                previous = zza();
            }
            zzb current = new zzb();
            int crossings = 0;
            for (int index = 0; index < count; index++) {
                zza(index, current);
                if (zzb.zza(previous, current, point)) {
                    crossings++;
                }
                // Copies the coordinates rather than assigning the reference, since current is
                // overwritten on the next pass.
                previous.zza(current);
            }
            if ((crossings & 1) == 1) {
                return true;
            }
        }
        return false;
    }
}
