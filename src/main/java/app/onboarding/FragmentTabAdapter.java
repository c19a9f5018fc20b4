/*
 * Pager adapter over fragments and page titles that callers add before the pager displays them.
 * The adapter serves the same fragment instances it was given rather than building new ones. It
 * can also find the first device-info page.
 */
package app.onboarding;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DeviceInfoFragment;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DynamicDeviceInfoFragment;

public class FragmentTabAdapter extends FragmentStateAdapter {

    /**
     * fragments and titles are parallel lists. Both add methods insert at the same index, so
     * getPageTitle(i) names the page at createFragment(i).
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public FragmentTabAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public FragmentTabAdapter(Fragment fragment) {
        super(fragment);
    }

    /**
     * An index outside 0..size throws before either list changes, so the two lists stay aligned.
     */
    public void addFragmentAt(int index, Fragment fragment, String title) {
        fragments.add(index, fragment);
        titles.add(index, title);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Returns the index of the first DeviceInfoFragment or DynamicDeviceInfoFragment. If neither
     * is present it returns 0, which callers cannot tell apart from a match in the first slot.
     */
    public int findDeviceInfoPosition() {
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i) instanceof DeviceInfoFragment || fragments.get(i) instanceof DynamicDeviceInfoFragment) {
                return i;
            }
        }
        return 0;
    }
}
