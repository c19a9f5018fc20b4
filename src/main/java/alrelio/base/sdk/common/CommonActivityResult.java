/*
 * Wraps an ActivityResultLauncher so that each launch can have its own result handler. The
 * constructor registers callOnActivityResult with the caller, and every result comes through it.
 * That method prefers the one-time callback of the last launch(input, callback) and falls back to
 * the lasting callback from setOnActivityResult. The one-time callback is cleared when a result
 * arrives, so later launches without a callback go back to the lasting one.
 */
package alrelio.base.sdk.common;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;

/**
 * A screen started for its result. It is registered while its activity or fragment is made (a
 * field initialiser), and the result goes to the callback given with launch() or, without one,
 * to the callback set with setOnActivityResult().
 */
public class CommonActivityResult<Input, Result> {

    /** Takes the result of a started screen. */
    public interface OnActivityResult<O> {
        void onActivityResult(O result);
    }

    private final ActivityResultLauncher<Input> launcher;
    @Nullable
    private OnActivityResult<Result> onActivityResult;
    /**
     * Set by launch with a callback and cleared by the next result. Only one is held, so a second
     * such launch before the first result arrives replaces it.
     */
    @Nullable
    private OnActivityResult<Result> oneTimeCallback;

    private CommonActivityResult(@NonNull ActivityResultCaller caller,
                                 @NonNull ActivityResultContract<Input, Result> contract,
                                 @Nullable OnActivityResult<Result> onActivityResult) {
        this.onActivityResult = onActivityResult;
        // The method reference reads the callback fields when the result arrives, not when
        // registering, so later setters still take effect.
        this.launcher = caller.registerForActivityResult(contract, this::callOnActivityResult);
    }

    /** Starts plain intents and gives back their ActivityResult. */
    @NonNull
    public static CommonActivityResult<Intent, ActivityResult> registerActivityForResult(@NonNull ActivityResultCaller caller) {
        return registerForActivityResult(caller, new ActivityResultContracts.StartActivityForResult());
    }

    @NonNull
    public static <Input, Result> CommonActivityResult<Input, Result> registerForActivityResult(
            @NonNull ActivityResultCaller caller, @NonNull ActivityResultContract<Input, Result> contract) {
        return new CommonActivityResult<>(caller, contract, null);
    }

    public void setOnActivityResult(@Nullable OnActivityResult<Result> onActivityResult) {
        this.onActivityResult = onActivityResult;
    }

    public void launch(Input input) {
        launch(input, (ActivityOptionsCompat) null);
    }

    public void launch(Input input, @Nullable ActivityOptionsCompat options) {
        launcher.launch(input, options);
    }

    /** Starts the screen; its result goes to this callback only. */
    public void launch(Input input, @Nullable OnActivityResult<Result> onActivityResult) {
        // Stored before launching, so it is in place when the result is delivered. A null here
        // makes the result fall back to the lasting callback.
        this.oneTimeCallback = onActivityResult;
        launch(input, (ActivityOptionsCompat) null);
    }

    private void callOnActivityResult(Result result) {
        OnActivityResult<Result> callback = oneTimeCallback != null ? oneTimeCallback : onActivityResult;
        // Cleared before calling out, so a callback that launches again with a new one-time
        // callback keeps that new one.
        oneTimeCallback = null;
        if (callback != null) {
            callback.onActivityResult(result);
        }
    }
}
