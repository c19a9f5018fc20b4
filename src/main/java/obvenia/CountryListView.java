/*
 * View contract that receives a list of countries to display.
 */
package obvenia;

import java.util.List;

import base.ConsumerBaseView;

import alrelio.android.consumer.user.models.CountryData;

public interface CountryListView extends ConsumerBaseView {

    void showCountries(List<CountryData> countryDataList);
}
