/*
 * Sorts surface entries by the class their surface reports through e(): a2_2 first, MediaCodec or
 * f3_2 last, all others between. Sorting happens only if b0.a_2.a(b0.f_2.class) returned non-null
 * when the sorter was built.
 */
package app.camera.compat;

import android.media.MediaCodec;

import androidx.camera.core.a2_2;
import androidx.camera.core.f3_2;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.q_2;

import java.util.Collections;
import java.util.List;

public class SurfaceOrderSorter {
    private final boolean enabled = b0.a_2.a(b0.f_2.class) != null;

    private int getSurfacePriority(DeferrableSurface surface) {
        if (surface.e() == MediaCodec.class || surface.e() == f3_2.class) {
            return 2;
        }
        if (surface.e() == a2_2.class) {
            return 0;
        }
        return 1;
    }

    /**
     * Gives a negative result when lhs has the lower priority. For example, a2_2 (0) against
     * MediaCodec (2) gives -2, so the a2_2 entry goes first. Collections.sort is stable, so
     * entries with equal priority keep their order.
     */
    private int compareSurfaces(q_2.e_2 lhs, q_2.e_2 rhs) {
        return getSurfacePriority(lhs.d()) - getSurfacePriority(rhs.d());
    }

    public void sortSurfaces(List<q_2.e_2> surfaces) {
        if (!enabled) {
            return;
        }
        Collections.sort(surfaces, (lhs, rhs) -> compareSurfaces(lhs, rhs));
    }
}
