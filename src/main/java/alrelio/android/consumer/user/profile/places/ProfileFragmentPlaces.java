/*
 * Lists the user's saved addresses in a RecyclerView and routes taps either to editing or, in the
 * plan-purchase flow, to validation and plan review. onViewCreated attaches the presenter, reads
 * the arguments written by newInstance, and starts the first load; showAddresses, the
 * AddressListView callback, renders the result. Taps reach editAddressWhenOnline or selectAddress.
 * selectAddress checks that the plan covers the address's state, then passes the address to
 * AddressFormPresenter for validation; the result arrives in onResult, which opens plan review.
 * The refreshPending flag is set by "updatedPlaces" events and by openPlanReview, and onResume
 * consumes it by forcing a reload.
 */
package alrelio.android.consumer.user.profile.places;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import adapters.RecyclerAdapter;
import adapters.RecyclerAdapterBuilder;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import app.di3.ActivityInjector;

import address.AddressFormPresenter;
import address.AddressListPresenter;
import address.AddressListView;

import app.config.EventBus;

import app.plan.ActivationListener;

import app.map.BaseFragment;

import mvp.BaseView;

import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanPurchaseConsumerAddressParams;
import alrelio.android.consumer.insurance.planPurchase.PlanConsumerAddressActivity;
import alrelio.android.consumer.insurance.planPurchase.PlanReviewActivity;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.base.sdk.android.AppState;

public class ProfileFragmentPlaces extends BaseFragment implements AddressListView, ActivationListener {

    /**
     * The view fields are filled by ProfileFragmentPlaces_ViewBinding as optional lookups, so they
     * can be null if the layout lacks an id.
     */
    @BindView(R.id.rvProfilePlaces) RecyclerView rvPlaces;
    @BindView(R.id.tvPlaceInstruction) TextView tvPlaceInstruction;

    @BindView(R.id.loader) CircularProgressIndicator loader;

    /**
     * Set by ProfileFragmentPlaces_MembersInjector, and it must be present before onViewCreated,
     * which attaches it and loads through it.
     */
    AddressListPresenter presenter;
    private RecyclerAdapter<ConsumerAddress> addressAdapter;
    /**
     * Also acts as the source of validation results: the fragment registers itself as its response
     * listener, and the results come back through onResult.
     */
    AddressFormPresenter addressHelper;

    PlanDetail planDetail;
    /**
     * True when the shown list may be stale; the next onResume reloads the list with true and
     * clears the flag.
     */
    private boolean refreshPending = false;

    /**
     * Defaults to false, and readArguments overwrites it from the arguments Bundle.
     */
    public boolean isPlanPurchaseFlow = false;
    ArrayList<PlanPurchaseConsumerAddressParams> paymentParams;
    ArrayList<ConsumerAddress> addresses;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_places, container, false);
    }

    @Override
    protected void injectDependencies(ActivityInjector activityInjector) {
        activityInjector.injectProfileFragmentPlaces(this);
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    /**
     * The Bundle keys written here must match the ones readArguments reads back; paymentParams and
     * planDetail may be null.
     */
    public static ProfileFragmentPlaces newInstance(String flow, boolean isPlanPurchaseFlow,
                                                    ArrayList<PlanPurchaseConsumerAddressParams>
                                                            paymentParams, PlanDetail planDetail) {
        ProfileFragmentPlaces addressProfileFragment = new ProfileFragmentPlaces();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IsPlanPurchaseFlow", isPlanPurchaseFlow);
        bundle.putString("flow", flow);
        bundle.putParcelableArrayList("requiredPaymentParamsLIST", paymentParams);
        bundle.putParcelable("planDetail", planDetail);
        addressProfileFragment.setArguments(bundle);
        return addressProfileFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenterCalledOnViewCreated = true;
        // The presenter is attached before initView, because initView immediately calls
        // loadUserLocations on it.
        attachPresenter(presenter);
        // Arguments are read before initView, so that isPlanPurchaseFlow and planDetail are
        // already set when the first results arrive.
        readArguments();
        initView();
    }

    public void initView() {
        // The null check keeps a single helper per fragment instance even when the view is
        // recreated and this method runs again.
        if (addressHelper == null) {
            addressHelper = new AddressFormPresenter(context, session);
            addressHelper.setResponseListener(this);
        }
        presenter.loadUserLocations(session.getUserId(), false);

        // The registration stays in place until onDestroy calls EventBus.unregister.
        EventBus.register("updatedPlaces", this,
                this::onPlacesUpdated);
    }

    private void onPlacesUpdated(Object obj){
        // Outside the plan-purchase flow an update is not applied at once; it is deferred to the
        // next onResume. Inside that flow the update is ignored.
        if (!isPlanPurchaseFlow) {
            refreshPending = true;
        }
    }

    public void readArguments() {
        Bundle bundle = getArguments();
        // When there are no arguments, the fields keep their defaults: false for the flag and null
        // for the rest.
        if (getArguments() != null) {
            isPlanPurchaseFlow = bundle.getBoolean("IsPlanPurchaseFlow");
            flow = bundle.getString("flow");
            paymentParams = bundle.getParcelableArrayList("requiredPaymentParamsLIST");
            planDetail = bundle.getParcelable("planDetail");
        }
    }

    @Override
    public void showAddresses(ArrayList<ConsumerAddress> addresses) {
        // A null list, or a fragment that is detached or hidden, only hides the RecyclerView; the
        // instruction text still follows isPlanPurchaseFlow.
        if (addresses == null || getActivity() == null || !isVisible()) {
            setPlacesVisible(true);
        }else {
            // Each address's description is overwritten with preview text, which
            // VH_Place.bindAddress then shows. An empty preview makes the row show an "add" prompt
            // instead.
            for(ConsumerAddress address : addresses){
                String previewMsg = addressHelper.getAddressPreview(address);
                address.setDescription(previewMsg);
            }
            this.addresses = addresses;
            rvPlaces = getActivity().findViewById(R.id.rvProfilePlaces);
            // A new adapter is built on every call and replaces the previous one entirely.
            addressAdapter =
                    new RecyclerAdapterBuilder<>(context, ConsumerAddress.class, R.layout.item_places_profile,
                            this::createPlaceViewHolder)
                            .setItems(addresses)
                            .setClickable(true)
                            .setOnItemClickListener(this::onAddressItemClick)
                            .build();
            rvPlaces.setLayoutManager(new LinearLayoutManager(context));
            rvPlaces.setAdapter(addressAdapter);
            setPlacesVisible(false);
            // For example, a list of exactly one entry whose type is "New" or "new", in the
            // plan-purchase flow, opens the add flow straight away with position 0.
            if(addresses.size() == 1 && "New".equalsIgnoreCase(addresses.get(0).getAddressType())
                && isPlanPurchaseFlow){
                editAddressWhenOnline(addresses.get(0),0);
            }
        }
    }

    private VH_Place createPlaceViewHolder(View root) {
        // isPlanPurchaseFlow becomes the holder's editable flag, so edit-button clicks are wired
        // only in the plan-purchase flow.
        return new VH_Place(root, isPlanPurchaseFlow,this::onEditClicked);
    }

    private void onEditClicked(View view, Object o, int adapterPosition) {
        if(o != null){
            editAddressWhenOnline((ConsumerAddress) o, adapterPosition);
        }
    }

    private void onAddressItemClick(int pos, Object obj) {
        ConsumerAddress address = (ConsumerAddress) obj;
        // "New" entries, and every entry outside the plan-purchase flow, open the editor; saved
        // entries in the plan-purchase flow are selected for purchase.
        if ("New".equalsIgnoreCase(address.getAddressType())
                || !isPlanPurchaseFlow) {
            // Start the editing flow.
            editAddressWhenOnline(address, pos);
        } else {
            selectAddress(address);
        }

    }

    public void selectAddress(ConsumerAddress address) {
        // Nothing happens unless both the address and planDetail are present, so this is a no-op
        // when planDetail was not passed in.
        if(address != null && planDetail != null){
            // When the plan does not cover the address's state, a dialog is shown and validation
            // is skipped.
            if(planDetail.isStateIDPresent(address.getStateId())){
                addressHelper.validateAddress(address, paymentParams) ;
            }else{
                addressHelper.showAddressDialog(addressHelper.getAddressPreview(address),
                        context.getString(R.string.unavailable_instruction));

            }
        }

    }

    public void editAddressWhenOnline(ConsumerAddress address, int position) {
        // Uneditable addresses are ignored without any feedback.
        if(address.isUneditable()){
            return;
        }
        runNetworkDependentTask( () ->
            openEditAddress(address,position), null);

    }

    private void openEditAddress(ConsumerAddress address, int position) {
        Intent intent = new Intent(context, EditPlaceActivity.class);
        // For "New" entries the edit intent is replaced by a search-area intent, so the
        // ConsumerAddress, AddressRank and flow extras are not added. The extras below go onto
        // whichever intent was chosen.
        if ("New".equalsIgnoreCase(address.getAddressType())) {
            intent = SearchAreaActivity.newIntent(context, 5, position,
                    false, false);
        } else {
            intent.putExtra("ConsumerAddress", address);
            intent.putExtra("AddressRank", position);
            intent.putExtra("flow", "EditAddress");
        }
        intent.putParcelableArrayListExtra("requiredPaymentParamsLIST", paymentParams);
        intent.putExtra("IsPlanPurchaseFlow", isPlanPurchaseFlow);
        if (planDetail != null && planDetail.getPlanConfig() != null) {
            intent.putExtra("eligible_state_id", planDetail.getPlanConfig().getEligibleStateIDs());
        }
        // The request code 1002 is matched in onActivityResult.
        startActivityForResult(intent, 1002);
        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }


    /**
     * Passing true hides the list. The instruction's visibility depends only on the flow, not on
     * this argument.
     */
    private void setPlacesVisible(boolean addressesNotPresent) {
        tvPlaceInstruction.setVisibility(isPlanPurchaseFlow ? View.VISIBLE : View.GONE);
        rvPlaces.setVisibility(addressesNotPresent ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showProgress() {
        loader.show();
    }

    @Override
    public void hideProgress() {
        loader.hide();
    }

    @Override
    public void showToastMessage(String message, boolean error) {
        alrelioToast(message, Toast.LENGTH_SHORT, error);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked. Any returned address goes through selectAddress, the same
        // eligibility and validation path as a tap.
        if (requestCode == 1002) {
            if (data != null && data.getParcelableExtra("ConsumerAddress") != null) {
                ConsumerAddress address = data.getParcelableExtra("ConsumerAddress");
                selectAddress(address );
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where injection never set the presenter.
        if (presenter != null)
            presenter.detachView();
        EventBus.unregister(this);
    }


    @Override
    public void onResult(String event, HashMap<String, Object> data) {
               // Only "validate_address" is handled; other events fall through with no effect.
               switch (event) {
            case "validate_address":
                if(data!= null){
                    // data must hold "address_validation_failed" as a Boolean, because the cast
                    // unboxes it.
                    boolean address_validation_failed = (boolean) data.get("address_validation_failed");
                    ConsumerAddress consumerAddress = (ConsumerAddress) data.get("ConsumerAddress");
                    if(address_validation_failed){
                        addressHelper.showAddressDialog(addressHelper.getAddressPreview(consumerAddress),
                                context.getString(R.string.invalid_address));
                    }else{
                        openPlanReview(consumerAddress);
                    }
                }
                break;
            }
    }

    private void openPlanReview(ConsumerAddress consumerAddress) {
        // This requires the host activity to be a PlanConsumerAddressActivity. The extras are
        // added to that activity's own intent, which is then passed to
        // PlanReviewActivity.newIntent.
        Intent intent = ((PlanConsumerAddressActivity) activity).getIntent();
        intent.putExtra("ConsumerAddress", consumerAddress);
        intent.putParcelableArrayListExtra("requiredPaymentParamsLIST", paymentParams);
        // Set even when the fragment is not added, so the list reloads when the user comes back.
        refreshPending = true;
        if (isAdded()) {
            startActivity(PlanReviewActivity.newIntent(context, ((PlanConsumerAddressActivity) activity).getIntent()));
            overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The "appOnline" subscription exists only between onResume and onPause.
        EventBus.unsubscribe("appOnline", this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.subscribe("appOnline", this,
                this::onAppOnline);
        // A pending refresh triggers one reload and is then cleared.
        if(refreshPending){
            presenter.loadUserLocations(session.getUserId(), true);
            refreshPending = false;
        }
    }

    private void onAppOnline(Object o) {
        // A reload happens only when AppState decides that the previous state calls for one.
        if(AppState.shouldRefreshOnAppOnline(getPreviousState())){
            Logger.log("App online. Refreshing addresses");
            presenter.loadUserLocations(session.getUserId(), false);
        }
    }
}
