/*
 * Shows an about page: a formatted description, an optional version row and three lists of contact
 * items split by group, whose taps open email, the dialer or a web view. loadAboutInfo takes its
 * text and items from the arguments set by newInstance, falling back to the app config when they
 * are absent. splitInfoItemsByGroup then feeds one setup method per list. While the fragment is
 * resumed it listens for an app-online event and reloads the whole page when the app state calls
 * for it. The icon lists need requestManager, which the members injector sets.
 */
package alrelio.android.consumer.user.profile.about;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import adapters.RecyclerAdapter;
import adapters.RecyclerAdapterBuilder;

import com.bumptech.glide.RequestManager;
import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConfigHelper;
import app.config.AppHelper;
import app.config.EventBus;
import app.di3.ActivityInjector;
import app.map.BaseFragment;
import app.config.FeatureFlags;
import mvp.BaseView;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.models.AboutUsInfoItem;
import alrelio.base.sdk.android.AppState;

public class ProfileFragmentAbout extends BaseFragment {

    /**
     * Packs the three values under the keys loadAboutInfo reads; an empty description or null list
     * here still falls back to the config defaults.
     */
    public static ProfileFragmentAbout newInstance(String aboutDescription, ArrayList<AboutUsInfoItem> infoItems, boolean showVersion) {
        ProfileFragmentAbout profileAboutAlrelioFragment = new ProfileFragmentAbout();
        Bundle args = new Bundle();
        args.putString("aboutDescription", aboutDescription);
        args.putParcelableArrayList("infoItems", infoItems);
        args.putBoolean("showVersion", showVersion);
        profileAboutAlrelioFragment.setArguments(args);
        return profileAboutAlrelioFragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_about, container, false);
    }

    @BindView(R.id.rvAboutUsList)
    RecyclerView rvAboutUsList;

    @BindView(R.id.tvAboutAlrelio)
    TextView tvAboutAlrelio;

    @BindView(R.id.tvAppVersion)
    TextView tvAppVersion;

    @BindView(R.id.llConnect)
    LinearLayout llConnect;

    @BindView(R.id.llFollow)
    LinearLayout llFollow;

    @BindView(R.id.llOther)
    LinearLayout llOther;

    @BindView(R.id.llVersion)
    LinearLayout llVersion;

    @BindView(R.id.rvConnect)
    RecyclerView rvConnect;

    @BindView(R.id.rvFollow)
    RecyclerView rvFollow;

    /**
     * Set by the members injector and passed to every icon view holder, so it must be in place
     * before the lists are built.
     */
    RequestManager requestManager;

    @Override
    protected BaseView getPresenter() {
        return null;
    }

    @Override
    protected void injectDependencies(ActivityInjector injector) {
        injector.injectProfileFragmentAbout(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;

        loadAboutInfo();
    }

    private void loadAboutInfo() {
        // Load values.
        Bundle data = getArguments();
        // Starts true so that a fragment created without arguments, as by the plain constructor,
        // still shows the version row.
        boolean showVersion = true;
        ArrayList<AboutUsInfoItem> infoItems;
        String aboutDescription;
        // With a bundle but missing keys, getString and getParcelableArrayList return null and
        // getBoolean returns true, which leads to the same defaults as having no bundle.
        if (data != null) {
            aboutDescription = data.getString("aboutDescription");
            infoItems = data.getParcelableArrayList("infoItems");
            showVersion = data.getBoolean("showVersion", true);
        } else {
            aboutDescription = "";
            infoItems = null;
        }

        if (infoItems == null) {
            infoItems = AppConfigHelper.getAboutUsInfo();
        }
        // Default text
        if (TextUtils.isEmpty(aboutDescription)) {
            aboutDescription = AppConfigHelper.getAboutAlrelio();
        }
        Logger.debug("Show Version Info : " + showVersion);

        llVersion.setVisibility(showVersion ? View.VISIBLE : View.GONE);

        tvAppVersion.setText(AppHelper.getAppVersionLabel(getActivity()));
        // The description is parsed as HTML in compact mode, so tags in the config text are
        // rendered rather than shown.
        tvAboutAlrelio.setText(Html.fromHtml(aboutDescription, Html.FROM_HTML_MODE_COMPACT));

        splitInfoItemsByGroup(infoItems);
    }

    /**
     * Routes each item by an exact, case-sensitive group match: connect and follow get their own
     * lists, and everything else, including a null group, goes to the other list. For example,
     * groups connect, Follow and null give one connect item and two other items.
     */
    private void splitInfoItemsByGroup(ArrayList<AboutUsInfoItem> items) {

        ArrayList<AboutUsInfoItem> connectItems = new ArrayList<>();
        ArrayList<AboutUsInfoItem> followItems = new ArrayList<>();
        ArrayList<AboutUsInfoItem> otherItems = new ArrayList<>();


        for (AboutUsInfoItem item : items) {
            if (item.getGroupType() != null && item.getGroupType().equals("connect")) {
                connectItems.add(item);
            } else if (item.getGroupType() != null && item.getGroupType().equals("follow")) {
                followItems.add(item);
            } else {
                otherItems.add(item);
            }
        }

        setupConnectList(connectItems);
        setupFollowList(followItems);
        setupOtherList(otherItems);

    }

    /**
     * In the compact layout, email entries are dropped first, ignoring case, by rebuilding the
     * caller's list in place; of three connect items where one has type EMAIL, two are shown. A
     * list emptied this way leaves the section without being made visible.
     */
    private void setupConnectList(ArrayList<AboutUsInfoItem> connectItems) {
        if(FeatureFlags.isCompactLayout) {
            ArrayList<AboutUsInfoItem> infoItems = new ArrayList<>();
            for(AboutUsInfoItem item: connectItems) {
                if(!"email".equalsIgnoreCase(item.getType()))
                    infoItems.add(item);
            }

            connectItems.clear();
            connectItems.addAll(infoItems);
        }


        // Only a non-empty group makes its section visible and gets an adapter.
        if (connectItems.size() > 0) {
            llConnect.setVisibility(View.VISIBLE);
            Logger.debug("connectItems size : " + connectItems.size());

            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                @Override public boolean canScrollHorizontally() {
                    // Disables horizontal scrolling of the list.
                    return false;
                }
            };
            // Rows use the icon layout and holders built by createConnectViewHolder, with stable
            // ids and the connect binder.
            RecyclerAdapter infoAdapter =
                    new RecyclerAdapterBuilder<>(context, AboutUsInfoItem.class,
                            R.layout.item_about_alrelio_icon, this::createConnectViewHolder).setItems(
                            connectItems).setHasStableIds(true).setBinder(this::onConnectItemBound).build();

            rvConnect.setLayoutManager(layoutManager);
            rvConnect.setAdapter(infoAdapter);
            rvConnect.setHasFixedSize(true);
            rvConnect.setItemAnimator(new DefaultItemAnimator());
        } else {
            Logger.debug("No connectItems");
        }
    }

    private VH_AboutAlrelioIcon createConnectViewHolder(View itemView) {
        return new VH_AboutAlrelioIcon(itemView, requestManager);
    }

    /**
     * Hands the item it receives to onItemClick, which picks the action by item type.
     */
    private void onConnectItemBound(int position, Object item) {
        onItemClick(item);
    }

    private void setupFollowList(ArrayList<AboutUsInfoItem> followItems) {

        if (followItems.size() > 0) {
            llFollow.setVisibility(View.VISIBLE);
            Logger.debug("followItems size : " + followItems.size());

            // Unlike the connect list, this horizontal list keeps normal scrolling.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            RecyclerAdapter infoAdapter =
                    new RecyclerAdapterBuilder<>(context, AboutUsInfoItem.class,
                            R.layout.item_about_alrelio_icon, this::createFollowViewHolder).setItems(
                            followItems).setHasStableIds(true).setBinder(this::onFollowItemBound).build();

            rvFollow.setLayoutManager(layoutManager);
            rvFollow.setAdapter(infoAdapter);
            rvFollow.setHasFixedSize(true);
            rvFollow.setItemAnimator(new DefaultItemAnimator());
        } else {
            Logger.debug("No connectItems");
        }
    }

    private VH_AboutAlrelioIcon createFollowViewHolder(View itemView) {
        return new VH_AboutAlrelioIcon(itemView, requestManager);
    }

    private void onFollowItemBound(int position, Object item) {
        onItemClick(item);
    }

    private void setupOtherList(ArrayList<AboutUsInfoItem> otherItems) {

        if (otherItems.size() > 0) {
            llOther.setVisibility(View.VISIBLE);
            Logger.debug("otherItems size : " + otherItems.size());

            // Other items use the text row layout in a vertical list, with holders made by the
            // VH_AboutAlrelioItem constructor.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            RecyclerAdapter infoAdapter =
                    new RecyclerAdapterBuilder<>(context, AboutUsInfoItem.class,
                            R.layout.item_about_alrelio, VH_AboutAlrelioItem::new).setItems(
                            otherItems).setHasStableIds(true).setBinder(this::onOtherItemBound).build();

            rvAboutUsList.setLayoutManager(layoutManager);
            rvAboutUsList.setAdapter(infoAdapter);
            rvAboutUsList.setHasFixedSize(true);
            rvAboutUsList.setItemAnimator(new DefaultItemAnimator());
        } else {
            Logger.debug("No otherItems");
        }
    }

    private void onOtherItemBound(int position, Object item) {
        onItemClick(item);
    }

    /**
     * Dispatches on the item's type string: email, phone and link each have a handler, and any
     * other type does nothing.
     */
    public void onItemClick(Object item) {
        final AboutUsInfoItem infoItem = (AboutUsInfoItem) item;
        switch (infoItem.getType()) {
            case "email":
                handleEmailItem(infoItem);
                break;
            case "phone":
                handlePhoneItem(infoItem);
                break;
            case "link":
                // Opening a link goes through the base class's network-dependent runner rather
                // than starting directly.
                runNetworkDependentTask(() -> runLinkItem(infoItem), null);
                break;
        }
    }

    private void handleEmailItem(AboutUsInfoItem infoItem) {
        if (infoItem.getEmail() != null && !infoItem.getEmail()
                .isEmpty()) { // Guard against a missing or empty email list
            // Several addresses open a chooser sheet titled with the email string; one address, or
            // several while the fragment has no activity, sends straight to the first address.
            if (infoItem.getEmail().size() > 1 && getActivity() != null) {
                AppHelper.showListBottomSheet((BaseActivity) getActivity(),
                        getString(R.string.email_to), infoItem.getEmail(), infoItem.getType());
            } else {
                AppHelper.sendEmail(context, infoItem.getEmail().get(0));
            }
        }
    }

    private void handlePhoneItem(AboutUsInfoItem infoItem) {
        if (infoItem.getPhone() != null && !infoItem.getPhone()
                .isEmpty()) { // Guard against a missing or empty phone list
            // Several numbers go to showPhoneChooser; a single number is dialled after
            // Long.toString turns it into decimal text, such as 5551234 into "5551234".
            if (infoItem.getPhone().size() > 1) {
                showPhoneChooser(getString(R.string.call), infoItem.getPhone(), infoItem.getType());
            } else {
                AppHelper.dialPhone(getActivity(), Long.toString(infoItem.getPhone().get(0)));
            }
        }
    }

    /**
     * Converts the numbers to strings and shows them in a list sheet, but only when more than one
     * remains and an activity is attached; otherwise nothing is shown.
     */
    private void showPhoneChooser(String title, List<Long> dataList, String type) {
        List<String> convertedDataList = new ArrayList<>();
        if (dataList != null) {
            for (Long data : dataList) {
                String convertedData = Long.toString(data);
                convertedDataList.add(convertedData);
            }
        }
        if (convertedDataList.size() > 1 && getActivity() != null) {
            AppHelper.showListBottomSheet((BaseActivity) getActivity(), title, convertedDataList,
                    type);
        }
    }

    private void runLinkItem(AboutUsInfoItem infoItem) {
        openLinkItem(infoItem);
    }

    /**
     * Builds a web view intent with the link as path and the item title as screen name, then
     * starts it with a slide-up entry.
     */
    private void openLinkItem(AboutUsInfoItem infoItem) {
        String filePath = infoItem.getLink();
        String screenNm = infoItem.getTitle();
        Intent intent =
                WebViewActivity.createIntent(context, filePath, "", screenNm, true, true, false,
                        false, false);

        // The PDF flag is added only when the feature is on and the link ends in lowercase .pdf,
        // so report.PDF opens as a plain page.
        if (FeatureFlags.isPdfViewerEnabled
                && !TextUtils.isEmpty(filePath)
                && filePath.endsWith(".pdf")) {
            intent.putExtra("is_pdf", true);
        }

        startActivity(intent);
        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering on resume and unregistering on pause limits app-online reloads to the time
        // the page is in the foreground.
        EventBus.register("appOnline", this, (ev) -> refreshOnAppOnline(ev));
    }

    private void refreshOnAppOnline(Object ev) {
        // Reloads only when AppState decides from the previous state that a refresh is due; the
        // reload rebuilds the text and every list adapter.
        if (AppState.shouldRefreshOnAppOnline(getPreviousState())) {
            Logger.info("App online. Refreshing about");
            loadAboutInfo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.unregister(this);
    }
}
