/*
 * View that either receives an external consumer or is told none was found.
 */
package obvenia;

import base.ConsumerBaseView;

import alrelio.android.consumer.data.ExternalConsumer;

public interface ExternalConsumerView extends ConsumerBaseView {

    void showConsumer(ExternalConsumer consumer);

    void onConsumerMissing();

}
