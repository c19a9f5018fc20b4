/*
 * Feeds the country picker. loadCountries takes the configured list from AppConfigHelper and shows
 * it, and filterCountries shows the subset whose phone code or name matches a query. Null entries
 * are swapped for a private placeholder object and then dropped by identity, so they never reach
 * the view. The network callbacks do nothing.
 */
package alrelio.android.consumer.user.login;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.RemoteDataSource;
import app.config.AppConfigHelper;
import app.config.AppHelper;

import obvenia.CountryListView;

import analytics.AnalyticsManager;

import alrelio.android.consumer.user.models.CountryData;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import alrelio.base.sdk.util.Optional;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public class SelectCountryPresenter extends CountryListPresenterBase {

    final CountryListView view;
    /**
     * loadCountries replaces this list rather than changing it; until that call, it is the empty
     * list created in the constructor.
     */
    public ArrayList<CountryData> countries;
    private final CountryData placeholderCountry = new CountryData();

    SelectCountryPresenter(RemoteDataSource service, ConsumerSchedulerProvider scheduleProvider, BaseView view, Context context, AnalyticsManager network) {
        super(service, scheduleProvider, view, context, network);
        this.view = (CountryListView) view;
        this.countries = new ArrayList<>();

    }

    void loadCountries() {
        countries = AppConfigHelper.getCountryList();
        this.view.showCountries(countries);
    }

    /**
     * A null list shows nothing. Example: for [A, null, B] where only B matches, the null becomes
     * the placeholder and is filtered out, and the view gets [B]. With no match, the view gets a
     * new empty list.
     */
    void filterCountries(String searchQuery) {
        if (countries != null) {
            // isEmpty().blockingGet() runs the whole chain on the calling thread before the
            // display branch is chosen.
            boolean isListEmpty = io.reactivex.rxjava3.core.Flowable.fromIterable(countries)
                    .map(this::unwrapCountry)
                    .filter(this::isRealCountry) // do not allow any country with null values
                    .filter(c -> matchesSearchQuery(searchQuery, c))
                    .isEmpty().blockingGet();

            if (!isListEmpty) {
                this.view.showCountries(io.reactivex.rxjava3.core.Flowable.fromIterable(countries)
                        .map(this::unwrapCountry)
                        .filter(this::isRealCountry) // do not allow any country with null values
                        .filter(c -> matchesSearchQuery(searchQuery, c))
                        .toList().blockingGet());
            } else {
                this.view.showCountries(new ArrayList<>());
            }
        }
    }

    private CountryData unwrapCountry(CountryData c) {
        // A sentinel is used instead of null because RxJava 3 streams reject null values.
        return Optional.orElse(c, placeholderCountry).get();
    }

    private boolean isRealCountry(CountryData c) {
        // An identity check: only the exact placeholder instance is rejected, not a country that
        // merely has empty fields.
        return c != placeholderCountry;
    }

    private static boolean matchesSearchQuery(String query, CountryData c) {
        // The query, phone code and country name are passed to AppHelper.anyContains, whose result
        // alone decides the match.
        return AppHelper.anyContains(query, c.getPhoneCode(), c.getCountryName());
    }

    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> payload) {

    }

    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> map) {

    }
}
