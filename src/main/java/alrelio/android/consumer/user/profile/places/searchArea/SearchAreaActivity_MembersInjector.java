package alrelio.android.consumer.user.profile.places.searchArea;

import dagger.MembersInjector;

import navigation.Navigator;

import app.di.module.SchedulerProvider2;

/**
 * Field injection for the activity; each method just assigns the given instance to the field.
 */
public final class SearchAreaActivity_MembersInjector implements MembersInjector<SearchAreaActivity> {
  public static void injectSchedulerProvider(SearchAreaActivity instance, SchedulerProvider2 schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectNavigator(SearchAreaActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
