package camera.interop;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.ExtendableBuilder;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.ReadableConfig;

/**
 * Wraps an options object holding capture request settings and exposes it through getConfig.
 */
public class Camera2Config implements ReadableConfig {
    private final Config options;

    public Camera2Config(Config options) {
        this.options = options;
    }

    @Override
    public Config getConfig() {
        return options;
    }
    
    public static final class Camera2ConfigBuilder implements ExtendableBuilder<Camera2Config> {
        private final MutableOptionsBundle mutableConfig = MutableOptionsBundle.create();

        /**
         * Creates a new builder holding a copy of every capture request option of the given config.
         *
         * @param config the config to copy from
         * @return the new builder
         */
        public static Camera2ConfigBuilder from(final Config config) {
            final Camera2ConfigBuilder builder = new Camera2ConfigBuilder();
            // Only options whose names start with this prefix are copied; others in the source are
            // skipped.
            config.findOptions("camera2.captureRequest.option.",
                    optionName -> copyOption(builder, config, optionName));
            return builder;
        }

        private static boolean copyOption(
                final Camera2ConfigBuilder builder,
                final Config config,
                final Config.Option optionName) {
            builder.getMutableConfig().insertOption(optionName,
                    config.getOptionPriority(optionName),
                    config.retrieveOption(optionName));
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
            final Config.Option<ValueT> option =
                    androidx.camera.camera2.impl.Camera2ImplConfig.createCaptureRequestOption(key);
            // Setting the same key again replaces the earlier value.
            mutableConfig.insertOption(option, value);
            return this;
        }

        @Override
        public MutableConfig getMutableConfig() {
            return mutableConfig;
        }

        public Camera2Config build() {
            // Built from a snapshot of the mutable options, so later builder changes do not reach
            // this config.
            return new Camera2Config(OptionsBundle.from(mutableConfig));
        }
    }
}
