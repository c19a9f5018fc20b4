/*
 * Lists the devices the user can upgrade to. onViewCreated reads the shared upgrade map from the
 * arguments, builds the list and asks the presenter for offers by default product id, screen
 * damage and sold plan. The presenter answers through showUpgradeOffers. A tapped offer writes its
 * id and the claim flag into the same map, then opens SelectVariantFragment in this fragment's
 * place, so later screens see the choices made here.
 */
package alrelio.android.consumer.upgrade.chooseUpgrade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.kaspersky.welratia.R;
import com.bumptech.glide.RequestManager;

import java.util.HashMap;

import javax.inject.Inject;

import adapters.RecyclerAdapter;
import adapters.RecyclerAdapterBuilder;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.upgrade.chooseUpgrade.models.OfferListData;
import alrelio.android.consumer.upgrade.chooseVarient.SelectVariantFragment;
import app.di3.ActivityInjector;
import app.map.BaseFragment;
import butterknife.BindView;
import mvp.BaseView;
import upgrade.UpgradeOffersView;
import upgrade.UpgradePresenter;

/**
 * The devices the user's device can be upgraded to, priced for its condition (screen damaged or
 * not) and plan; the device chosen goes on to its variants (SelectVariantFragment).
 */
public class UpgradeFragment extends BaseFragment implements UpgradeOffersView {

    @BindView(R.id.rvUpgradeOffers)
    RecyclerView rvUpgradeOffers;
    @BindView(R.id.tvEmptyState)
    TextView tvEmptyState;

    @Inject
    UpgradePresenter presenter;
    @Inject
    RequestManager requestManager;

    /**
     * The same map object is handed on to SelectVariantFragment, so entries build up across the
     * flow. It is never null after onViewCreated.
     */
    private HashMap<String, Object> upgradeData;
    private RecyclerAdapter<OfferListData.Offer> offersAdapter;

    public static UpgradeFragment newInstance(HashMap<String, Object> upgradeData) {
        UpgradeFragment fragment = new UpgradeFragment();
        Bundle args = new Bundle();
        args.putSerializable("UpgradeData", upgradeData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_upgrade, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments, or no map under the key, leave an empty map, so the later get and put
        // calls never meet null.
        upgradeData = getArguments() != null ? (HashMap<String, Object>) getArguments().getSerializable("UpgradeData") : null;
        if (upgradeData == null) {
            upgradeData = new HashMap<>();
        }
        setupToolbar(getString(R.string.upgrade_proceed), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back_cross);

        offersAdapter = new RecyclerAdapterBuilder<>(context, OfferListData.Offer.class, R.layout.item_upgrade_offer,
                itemView -> new VH_UpgradeOffer(itemView, requestManager))
                .setClickable(true)
                .setOnItemClickListener((position, offer) -> onOfferSelected(offer))
                .build();
        rvUpgradeOffers.setLayoutManager(new LinearLayoutManager(context));
        rvUpgradeOffers.setAdapter(offersAdapter);

        requestOffers();
    }

    private void requestOffers() {
        // With no default product, the id sent is -1.
        int productId = AlrelioApp.getDefaultProduct() != null ? AlrelioApp.getDefaultProduct().getConsumerProductID() : -1;
        // Boolean.TRUE.equals reads a missing, null or non-Boolean value as not damaged. For
        // example, an empty map asks for undamaged prices.
        boolean isScreenDamaged = Boolean.TRUE.equals(upgradeData.get("isScreenDamaged"));
        // The value under "SoldPlan" must be a SoldPlan or absent. When it is absent, null is
        // passed.
        runNetworkDependentTask(() -> presenter.requestUpgradeOffers(productId, isScreenDamaged,
                (SoldPlan) upgradeData.get("SoldPlan"), true), null);
    }

    @Override
    public void showUpgradeOffers(OfferListData offers) {
        // A null or empty list shows the empty-state text and leaves any rows already in the
        // adapter untouched.
        boolean empty = offers.getOfferList() == null || offers.getOfferList().isEmpty();
        tvEmptyState.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (!empty) {
            offersAdapter.publishItems(offers.getOfferList());
        }
    }

    /**
     * The chosen device's variants open above this list; SelectVariantFragment pops itself back by
     * its class name.
     */
    private void onOfferSelected(OfferListData.Offer offer) {
        // A later pick overwrites an earlier one, so going back and choosing another offer
        // replaces the id.
        upgradeData.put("UpgradeVariantId", offer.getId());
        // An isClaimRequest set earlier in the flow is kept. Otherwise it is true exactly when a
        // sold plan is present; for example, a map holding a SoldPlan gets true.
        if (!upgradeData.containsKey("isClaimRequest")) {
            upgradeData.put("isClaimRequest", upgradeData.get("SoldPlan") != null);
        }
        // The container is this fragment's parent view, so the variants take its place. Back
        // brings this list back, with the right-side slide animations running in both directions.
        getParentFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.stay, R.anim.stay, R.anim.exit_to_right)
                .replace(((ViewGroup) requireView().getParent()).getId(), SelectVariantFragment.newInstance(upgradeData))
                .addToBackStack(SelectVariantFragment.class.getName())
                .commit();
    }

    @Override
    protected void injectDependencies(ActivityInjector injector) {
        injector.injectUpgradeFragment(this);
    }

    @Override
    protected BaseView getBaseView() {
        return this;
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before injection ran.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
