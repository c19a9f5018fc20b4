/*
 * Binding entry points for the home activity and for two home fragment classes, one method per
 * class.
 */
package app.home;

import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.home.HomeFragment;
import alrelio.android.consumer.home.HomeFragmentMedion;

public interface HomeScreenBinder {

    void bindActivity(HomeActivity activity);

    void bindMedionFragment(HomeFragmentMedion fragment);

    void bindFragment(HomeFragment fragment);

}
