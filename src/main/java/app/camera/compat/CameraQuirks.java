package app.camera.compat;

import androidx.camera.core.impl.d_2;
import androidx.camera.core.m1_2;

/**
 * Checks for the b0.c_2 quirk against d_2.h.
 */
public class CameraQuirks {
    /**
     * 未找到 b0.c_2 quirk 时返回 true，否则返回该 quirk 对 d_2.h 的判断结果。
     */
    public boolean shouldApplyQuirk() {
        b0.c_2 quirk = b0.a_2.a(b0.c_2.class);
        return quirk == null ? true : quirk.c(d_2.h);
    }

    /**
     * 满足上面的条件且图像格式为 256（JPEG）时返回 true。
     */
    public boolean isJpegQuirkApplicable(m1_2 image) {
        b0.c_2 quirk = b0.a_2.a(b0.c_2.class);
        return (quirk == null || quirk.c(d_2.h)) && image.getFormat() == 256;
    }
}
