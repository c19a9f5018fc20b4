package camera.interop;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.f0_2;
import androidx.camera.core.impl.f_2;
import androidx.camera.core.impl.l_2;
import androidx.camera.core.impl.m_2;
import androidx.camera.core.impl.n_2;
import androidx.camera.core.impl.p;

/**
 * Wraps an options object holding capture request settings and exposes it through l.
 */
public class Camera2Config implements p {
    private final f_2 options;

    public Camera2Config(f_2 options) {
        this.options = options;
    }

    @Override
    public f_2 l() {
        return options;
    }
    
    public static final class Camera2ConfigBuilder implements f0_2<Camera2Config> {
        private final m_2 mutableConfig = m_2.P();

        /**
         * Creates a new builder holding a copy of every capture request option of the given config.
         *
         * @param config the config to copy from
         * @return the new builder
         */
        public static Camera2ConfigBuilder from(final f_2 config) {
            final Camera2ConfigBuilder builder = new Camera2ConfigBuilder();
            // Only options whose names start with this prefix are copied; others in the source are
            // skipped.
            config.c("camera2.captureRequest.option.",
                    optionName -> copyOption(builder, config, optionName));
            return builder;
        }

        private static boolean copyOption(
                final Camera2ConfigBuilder builder,
                final f_2 config,
                final f_2.a_2 optionName) {
            builder.a().p(optionName,
                    config.g(optionName),
                    config.a(optionName));
            // Returning true keeps the enumeration going over all matching options.
            return true;
        }

        /**
         * Sets a {@link CaptureRequest} parameter to the specified value.
         *
         * @param key   the capture request key
         * @param value the value to associate with the key
         * @param <ValueT> the type of the value
         * @return this builder
         */
        public <ValueT> Camera2ConfigBuilder setCaptureRequestOption(
                final CaptureRequest.Key<ValueT> key, final ValueT value) {
            final f_2.a_2<ValueT> option =
                    q.a_2.L(key);
            // Setting the same key again replaces the earlier value.
            mutableConfig.s(option, value);
            return this;
        }

        @Override
        public l_2 a() {
            return mutableConfig;
        }

        public Camera2Config d() {
            // Built from a snapshot of the mutable options, so later builder changes do not reach
            // this config.
            return new Camera2Config(n_2.N(mutableConfig));
        }
    }
}
