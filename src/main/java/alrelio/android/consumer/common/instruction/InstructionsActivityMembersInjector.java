package alrelio.android.consumer.common.instruction;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

/**
 * Sets the image loader field that InstructionAdapter uses.
 */
public final class InstructionsActivityMembersInjector
    implements MembersInjector<InstructionsActivity> {

  public static void injectImageLoader(InstructionsActivity instance,
      RequestManager imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
