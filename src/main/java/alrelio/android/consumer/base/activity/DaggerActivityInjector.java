/*
 * Builds an ActivityInjector from an ActivityComponent and a BaseView, and pulls each screen's
 * dependencies from the component's getters at the moment that screen is injected. Each screen
 * then receives them through its own static setter class. Presenters are built from the
 * component's data source, scheduler provider and activity context, often with the navigator and
 * preferences, plus the single view given to create, so every presenter from one injector reports
 * to that view. Screens without a setter class reachable from here are filled by field name
 * through injectField, which searches the class hierarchy at runtime. A number of screens receive
 * nothing, and some casts fail only when their method runs.
 */
package alrelio.android.consumer.base.activity;

import alrelio.android.consumer.addDevice.AddUnregisteredDeviceActivity;
import alrelio.android.consumer.addDevice.addDeviceDetails.AddDeviceDetailsActivity;
import alrelio.android.consumer.addDevice.gsx.SerialIMEIActivity;
import alrelio.android.consumer.addDevice.gsx.SerialIMEIFragment;
import alrelio.android.consumer.addDevice.selectModel.SelectModelActivity;
import alrelio.android.consumer.addDevice.selectSubcategory.SelectSubCategoryActivity;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.common.ImageUtility.ShowImageActivity;
import alrelio.android.consumer.common.bottomSheet.BottomSheetActivity;
import alrelio.android.consumer.common.instruction.InstructionsActivity;
import alrelio.android.consumer.common.videoUtility.RecordVideoActivity;
import alrelio.android.consumer.common.videoUtility.ShowVideoActivity;
import alrelio.android.consumer.common.videoUtility.VideoVerificationActivity;
import alrelio.android.consumer.common.webView.WebFragment;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.diagnosis.CaptureQRcodeActivity;
import alrelio.android.consumer.diagnosis.tradeIn.TradeInDeviceAmountActivity;
import alrelio.android.consumer.diagnosis.tradeIn.TradeInDeviceDetailConfirmationFragment;
import alrelio.android.consumer.diagnosis.tradeIn.TradeInDiagnosisReportFragment;
import alrelio.android.consumer.diagnosis.tradeIn.TradeInHomeRetailActivity;
import alrelio.android.consumer.diagnosis.tradeIn.TradeInQRCodeFragment;
import alrelio.android.consumer.diagnosis.tradeIn.TradeInSelectOptionFragment;
import alrelio.android.consumer.enrollmentplans.EnrollmentPlanDetailsFragment;
import alrelio.android.consumer.enrollmentplans.devices.EnrollmentPlanDevicesFragment;
import alrelio.android.consumer.enrollmentplans.plans.EnrollmentPlanActivity;
import alrelio.android.consumer.faqs.FAQActivity;
import alrelio.android.consumer.home.inbox.InboxActivity;
import alrelio.android.consumer.home.inbox.InboxFragment;
import alrelio.android.consumer.insurance.planActivation.ActivationIntroActivity;
import alrelio.android.consumer.insurance.planActivation.DevicePurchaseDateActivity;
import alrelio.android.consumer.insurance.planActivation.IBanNumberActivity;
import alrelio.android.consumer.insurance.planActivation.PlanActivatedActivity;
import alrelio.android.consumer.insurance.planActivation.PlanActivationActivity;
import alrelio.android.consumer.insurance.planActivation.PlanActivationReviewActivity;
import alrelio.android.consumer.insurance.planActivation.ScanActivationCodeActivity;
import alrelio.android.consumer.insurance.planCustomisation.PlanCustomizationActivity;
import alrelio.android.consumer.insurance.planPurchase.AddFullAddressDetailsActivity;
import alrelio.android.consumer.insurance.planPurchase.DeviceDetailPlanTabFragment;
import alrelio.android.consumer.insurance.planPurchase.PlanConsumerAddressActivity;
import alrelio.android.consumer.insurance.planPurchase.PlanDetailsActivity;
import alrelio.android.consumer.insurance.planPurchase.PlanDetailsFragment;
import alrelio.android.consumer.insurance.planPurchase.PlanReviewActivity;
import alrelio.android.consumer.insurance.planPurchase.PlansEligibilityActivity;
import alrelio.android.consumer.insurance.planPurchase.PurchaseSuccessfulActivity;
import alrelio.android.consumer.insurance.planPurchase.SelectLocationFragment;
import alrelio.android.consumer.insurance.planPurchase.SelectPlanActivity;
import alrelio.android.consumer.insurance.planPurchase.SelectPlanFragment;
import alrelio.android.consumer.insurance.planPurchase.StandardPlanSelectionFragment;
import alrelio.android.consumer.onboarding.OnboardingActivity;
import alrelio.android.consumer.onboarding.OnboardingFragment;
import alrelio.android.consumer.onboarding.PagerOnboardingActivity;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.ownership.deviceDetails.deviceBills.DeviceBillsFragment;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DeviceInfoFragment;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DynamicDeviceInfoFragment;
import alrelio.android.consumer.ownership.mydevices.MyDevicesActivity;
import alrelio.android.consumer.ownership.mydevices.MyDevicesFragment;
import alrelio.android.consumer.payment.common.CommonPaymentActivity;
import alrelio.android.consumer.payment.invoice.InvoiceActivity;
import alrelio.android.consumer.payment.paymentLink.PaymentLinkActivity;
import alrelio.android.consumer.payment.stripe.StripeActivity;
import alrelio.android.consumer.service.ber.BERActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm.ClaimRaiseActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm.ClaimRaiseFragment;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.ClaimPlanSelectionActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.CoverageSelectionActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceFragment;
import alrelio.android.consumer.service.issues.addIssue.IssuesActivity;
import alrelio.android.consumer.service.issues.addIssue.IssuesFragment;
import alrelio.android.consumer.service.issues.issueImage.IssueImagesActivity;
import alrelio.android.consumer.service.issues.speakIssue.SpeakIssueActivity;
import alrelio.android.consumer.service.issues.writeIssue.WriteIssueActivity;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseFragment;
import alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments.DownloadPickupDocumentsFragment;
import alrelio.android.consumer.service.rateService.RateUsActivity;
import alrelio.android.consumer.service.reimbursement.PayoutInputDetailsFragment;
import alrelio.android.consumer.service.reimbursement.SelectPayoutModeFragment;
import alrelio.android.consumer.service.replacement.ChooseReplacementOptionFragment;
import alrelio.android.consumer.service.replacement.ReplacementActivity;
import alrelio.android.consumer.service.schedule.ScheduleActivity;
import alrelio.android.consumer.service.schedule.address.AddressFragment;
import alrelio.android.consumer.service.schedule.confirm.ConfirmRequestFragment;
import alrelio.android.consumer.service.schedule.instructions.PickupInstructionsFragment;
import alrelio.android.consumer.service.schedule.timeslot.TimeSlotFragment;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsActivity;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsFragment;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsListFragment;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsMapFragment;
import alrelio.android.consumer.service.serviceEstimator.ServiceEstimatorActivity;
import alrelio.android.consumer.service.servicemodes.ServiceModesActivity;
import alrelio.android.consumer.service.services.ServicesFragment;
import alrelio.android.consumer.service.track.courierDetails.CourierDetailActivity;
import alrelio.android.consumer.service.track.document.DocumentUploadActivity;
import alrelio.android.consumer.service.track.trackDetails.TrackDetailsActivity;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.android.consumer.splash.SplashActivity;
import alrelio.android.consumer.splash.SplashFragment;
import alrelio.android.consumer.splash.SplashKotakFragment;
import alrelio.android.consumer.upgrade.chooseUpgrade.ChooseUpgradeActivity;
import alrelio.android.consumer.upgrade.chooseUpgrade.UpgradeFragment;
import alrelio.android.consumer.upgrade.chooseVarient.SelectVariantFragment;
import alrelio.android.consumer.upgrade.tallaRel.TallaRelActivity;
import alrelio.android.consumer.user.existingUser.ShowExistingConsumersActivity;
import alrelio.android.consumer.user.login.LoginActivity;
import alrelio.android.consumer.user.login.SSOAlrelioAuthorizeActivity;
import alrelio.android.consumer.user.login.SelectCountryActivity;
import alrelio.android.consumer.user.loginOTP.OTPActivity;
import alrelio.android.consumer.user.profile.AboutUsActivity;
import alrelio.android.consumer.user.profile.ProfileFragment;
import alrelio.android.consumer.user.profile.about.ProfileFragmentAbout;
import alrelio.android.consumer.user.profile.documents.ProfileFragmentDocuments;
import alrelio.android.consumer.user.profile.general.EditProfileActivity;
import alrelio.android.consumer.user.profile.general.ProfileFragmentGeneral;
import alrelio.android.consumer.user.profile.places.EditPlaceActivity;
import alrelio.android.consumer.user.profile.places.ProfileFragmentPlaces;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.android.consumer.user.profile.settings.ProfileFragmentSettings;
import alrelio.android.consumer.warrantyregistration.warranty.WarrantyRegistrationActivity;
import app.injection2.CommonPaymentInitializer;
import app.component.ActivityComponent;
import app.di3.ActivityInjector;
import mvp.BaseView;

/**
 * Injects the consumer screens (generated-style, as Dagger would for the ActivityInjector
 * component): one injector per screen, made from the screen's ActivityComponent and the view its
 * presenters report to. The base fields of a screen are set by BaseActivity / BaseFragment
 * themselves; here each screen gets its own members, a new presenter for each injection.
 */
public final class DaggerActivityInjector {

  /**
   * Private, so the class is never instantiated and offers only the static create and injectField.
   */
  private DaggerActivityInjector() {
  }

  /**
   * Nothing is null-checked: a null component or view is stored as given and only fails, or is
   * handed on to presenters, when an inject method later runs. Each call returns an independent
   * injector that holds nothing but the two objects passed in.
   */
  public static ActivityInjector create(ActivityComponent activityComponent, BaseView view) {
    return new ActivityInjectorImpl(activityComponent, view);
  }

  /**
   * Sets a package-private field of a screen of another package (those screens have no members
   * injector of their own): the field named, declared on the screen's class or a superclass.
   */
  static void injectField(Object target, String fieldName, Object value) {
    // Starts at the runtime class, so a field declared in the screen's own class wins over one of
    // the same name in a superclass. For DocumentUploadActivity and "presenter", it checks
    // DocumentUploadActivity first, then each superclass in turn up to Object, whose getSuperclass
    // returns null and ends the loop.
    for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
      try {
        // getDeclaredField sees private, package-private and protected fields, but only those
        // declared by this exact class. That is why the loop climbs the hierarchy rather than
        // calling getField, which sees public fields only.
        java.lang.reflect.Field field = type.getDeclaredField(fieldName);
        // Lifts the Java language access check so a non-public field declared in another package
        // can be written; without it, set would throw IllegalAccessException for these
        // package-private fields.
        field.setAccessible(true);
        // The value is not type-checked here. A value of the wrong type makes set throw
        // IllegalArgumentException, which is not caught and reaches the inject method's caller,
        // and for a static field the target is ignored.
        field.set(target, value);
        // Returns at the first class that declares the name, so a superclass field of the same
        // name is left untouched.
        return;
      } catch (NoSuchFieldException e) {
        // declared higher up
      } catch (IllegalAccessException e) {
        // Reached when set is refused even after setAccessible, as with a static final field. The
        // original exception is kept as the cause so it appears in the stack trace.
        throw new IllegalStateException("Cannot inject " + fieldName + " of " + target.getClass().getName(), e);
      }
    }
    // A misspelt or renamed field fails here at runtime rather than at compile time. Renaming a
    // field in one of these screens therefore has to be matched in the string passed to
    // injectField.
    throw new IllegalStateException("No field " + fieldName + " in " + target.getClass().getName());
  }

  /**
   * Keeps the component and view for its whole life and calls the component's getters afresh
   * inside every inject method. Whatever the component hands out is fetched once per injected
   * screen and is never cached here.
   */
  private static final class ActivityInjectorImpl implements ActivityInjector {
    /**
     * The only source of dependencies: data source, local data source, scheduler provider,
     * activity context, navigator, preferences, read-device utils and the getGlide result.
     */
    private final ActivityComponent activityComponent;

    /**
     * Passed to every presenter this injector builds, whatever the screen. Two screens injected
     * through the same injector therefore get presenters that report to the same view.
     */
    private final BaseView view;

    /**
     * Private; only create calls it, so outside code sees the result only as an ActivityInjector.
     */
    private ActivityInjectorImpl(ActivityComponent activityComponent, BaseView view) {
      this.activityComponent = activityComponent;
      this.view = view;
    }

    @Override
    public void injectDynamicDeviceInfoFragment(DynamicDeviceInfoFragment dynamicDeviceInfoFragment) {
      // Uses the DeviceInfoFragment setter class and presenter factory for the dynamic variant,
      // while injectDeviceInfoFragment further down sets nothing. Only DynamicDeviceInfoFragment
      // receives a presenter from this injector.
      alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DeviceInfoFragmentMembersInjector.injectPresenter(dynamicDeviceInfoFragment, alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DeviceInfoPresenterFactory.newInstance(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext()));
    }

    /**
     * Sets nothing, so calling it has no effect. Any field AboutUsActivity expects to be filled
     * keeps the value it already had, and adding a dependency means adding a setter call here.
     */
    @Override
    public void injectAboutUsActivity(AboutUsActivity aboutUsActivity) {
    }

    @Override
    public void injectSelectVariantFragment(SelectVariantFragment selectVariantFragment) {
      // The setter class uses set-prefixed names. The presenter is built with new, so each call
      // gives this fragment a fresh VariantPresenter.
      alrelio.android.consumer.upgrade.chooseVarient.SelectVariantFragmentInjector.setRequestManager(selectVariantFragment, activityComponent.getGlide());
      alrelio.android.consumer.upgrade.chooseVarient.SelectVariantFragmentInjector.setPresenter(selectVariantFragment, new app.upgrade.variant.VariantPresenter(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext()));
    }

    @Override
    public void injectDeviceDetailsActivity(DeviceDetailsActivity deviceDetailsActivity) {
      alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity_MembersInjector.injectRequestManager(deviceDetailsActivity, activityComponent.getGlide());
      // The factory's parameters are positional: here the navigator follows the activity context
      // as the fifth argument. Arguments must keep this order when the factory's signature
      // changes.
      alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity_MembersInjector.injectPresenter(deviceDetailsActivity, alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsPresenter_Factory.newInstance(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext(), activityComponent.getNavigator()));
    }

    /**
     * No members are set here; RecordVideoActivity gets nothing from this injector.
     */
    @Override
    public void injectRecordVideoActivity(RecordVideoActivity recordVideoActivity) {
    }

    @Override
    public void injectFAQActivity(FAQActivity FAQActivity) {
      alrelio.android.consumer.faqs.FAQActivity_MembersInjector.injectRequestManager(FAQActivity, activityComponent.getGlide());
      // The FAQ presenter receives only the four common inputs (data source, scheduler provider,
      // view, activity context), without the navigator or preferences.
      alrelio.android.consumer.faqs.FAQActivity_MembersInjector.injectPresenter(FAQActivity, alrelio.android.consumer.faqs.FAQPresenter_Factory.newInstance(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext()));
    }

    @Override
    public void injectProfileFragment(ProfileFragment profileFragment) {
    }

    @Override
    public void injectUploadInvoiceActivity(UploadInvoiceActivity uploadInvoiceActivity) {
    }

    @Override
    public void injectSerialIMEIActivity(SerialIMEIActivity serialIMEIActivity) {
    }

    @Override
    public void injectIssueImagesActivity(IssueImagesActivity issueImagesActivity) {
      alrelio.android.consumer.service.issues.issueImage.IssueImagesActivity_MembersInjector.injectRequestManager(issueImagesActivity, activityComponent.getGlide());
      // injectRequestBuilder receives whatever AlrelioRequestFactory.newInstance returns, built
      // from the same four inputs as most presenters. It is therefore a new object per injection,
      // built at this call.
      alrelio.android.consumer.service.issues.issueImage.IssueImagesActivity_MembersInjector.injectRequestBuilder(issueImagesActivity, app.network.request.AlrelioRequestFactory.newInstance(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext()));
    }

    @Override
    public void injectEditPlaceActivity(EditPlaceActivity editPlaceActivity) {
      // AddressPresenterFactory.create takes the view second and the scheduler provider third, the
      // reverse of most factories in this class. Its six arguments must stay in this order.
      alrelio.android.consumer.user.profile.places.EditPlaceActivity_MembersInjector.injectAddresses(editPlaceActivity, address.AddressPresenterFactory.create(activityComponent.getRemoteDataSource(), view, activityComponent.getSchedulerProvider(), activityComponent.getActivityContext(), activityComponent.getNavigator(), activityComponent.getAlrelioPref()));
    }

    @Override
    public void injectSpeakIssueActivity(SpeakIssueActivity speakIssueActivity) {
      // Only a presenter is set; SpeakIssueActivity gets no getGlide result from here.
      alrelio.android.consumer.service.issues.speakIssue.SpeakIssueActivityInjector.injectPresenter(speakIssueActivity, alrelio.android.consumer.service.issues.speakIssue.SpeakIssuePresenter_Factory.newInstance(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext()));
    }

    @Override
    public void injectAddDeviceDetailsActivity(AddDeviceDetailsActivity addDeviceDetailsActivity) {
      // This factory's method is createInstance, not newInstance, and it takes six arguments
      // ending with the navigator and then the preferences.
      alrelio.android.consumer.addDevice.addDeviceDetails.AddDeviceDetailsActivityMembersInjector.injectPresenter(addDeviceDetailsActivity, alrelio.android.consumer.addDevice.addDeviceDetails.AddDeviceDetailsPresenterFactory.createInstance(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext(), activityComponent.getNavigator(), activityComponent.getAlrelioPref()));
    }

    @Override
    public void injectInstructionsActivity(InstructionsActivity instructionsActivity) {
      // Only the image loader is set; this screen gets no presenter from this injector.
      alrelio.android.consumer.common.instruction.InstructionsActivityMembersInjector.injectImageLoader(instructionsActivity, activityComponent.getGlide());
    }

    @Override
    public void injectPagerOnboardingActivity(PagerOnboardingActivity pagerOnboardingActivity) {
    }

    @Override
    public void injectSearchAreaActivity(SearchAreaActivity searchAreaActivity) {
      // The scheduler provider is fetched twice, once for the activity here and once inside the
      // SearchPresenter below. Whether both are the same object depends entirely on what the
      // component returns.
      alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity_MembersInjector.injectSchedulerProvider(searchAreaActivity, activityComponent.getSchedulerProvider());
      // Built with new, so each call gives a fresh SearchPresenter.
      alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity_MembersInjector.injectSearchPresenter(searchAreaActivity, new search.SearchPresenter(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext()));
      // The navigator is set last, after the presenter. The presenter itself is not given the
      // navigator.
      alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity_MembersInjector.injectNavigator(searchAreaActivity, activityComponent.getNavigator());
    }

    @Override
    public void injectProfileFragmentGeneral(ProfileFragmentGeneral profileFragmentGeneral) {
      // ProfileFragmentGeneral is filled through ProfileFragmentMembersInjector, and its
      // ProfilePresenter takes the preferences as its last argument.
      alrelio.android.consumer.user.profile.general.ProfileFragmentMembersInjector.injectPresenter(profileFragmentGeneral, new profile.ProfilePresenter(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext(), activityComponent.getAlrelioPref()));
    }

    /**
     * ScheduleActivity receives nothing here; the fragments it hosts have their own inject methods
     * below.
     */
    @Override
    public void injectScheduleActivity(ScheduleActivity scheduleActivity) {
    }

    @Override
    public void injectClaimRaiseActivity(ClaimRaiseActivity claimRaiseActivity) {
    }

    @Override
    public void injectSplashKotakFragment(SplashKotakFragment splashKotakFragment) {
    }

    @Override
    public void injectSelectModelActivity(SelectModelActivity selectModelActivity) {
      alrelio.android.consumer.addDevice.selectModel.SelectModelInjector.injectRequestManager(selectModelActivity, activityComponent.getGlide());
      // The request manager goes in before the presenter; the presenter gets the navigator but not
      // the preferences.
      alrelio.android.consumer.addDevice.selectModel.SelectModelInjector.injectPresenter(selectModelActivity, alrelio.android.consumer.addDevice.selectModel.SelectModelPresenter_Factory.newInstance(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext(), activityComponent.getNavigator()));
    }

    @Override
    public void injectPlansEligibilityActivity(PlansEligibilityActivity plansEligibilityActivity) {
      alrelio.android.consumer.insurance.planPurchase.PlansEligibilityActivityMembersInjector.injectImageLoader(plansEligibilityActivity, activityComponent.getGlide());
      // Gets a newly constructed AppSchedulerProvider instead of the component's
      // getSchedulerProvider result, so this presenter does not share the component's scheduler
      // provider. The view is cast to ConsumerBaseView, which throws ClassCastException at this
      // call if create was given a BaseView of another type.
      alrelio.android.consumer.insurance.planPurchase.PlansEligibilityActivityMembersInjector.injectEligibilityService(plansEligibilityActivity, eligibility.EligibilityPresenterFactory.newInstance(activityComponent.getRemoteDataSource(), new scheduler.AppSchedulerProvider(), (base.ConsumerBaseView) view, activityComponent.getActivityContext(), activityComponent.getNavigator(), activityComponent.getAlrelioPref()));
      // The router slot is filled with the getReadDeviceUtils result.
      alrelio.android.consumer.insurance.planPurchase.PlansEligibilityActivityMembersInjector.injectRouter(plansEligibilityActivity, activityComponent.getReadDeviceUtils());
    }

    @Override
    public void injectWarrantyRegistrationActivity(WarrantyRegistrationActivity warrantyRegistrationActivity) {
      // The presenter is set before the image loader, the reverse of the order used for most
      // screens here.
      alrelio.android.consumer.warrantyregistration.warranty.WarrantyRegistrationActivity_MembersInjector.injectPresenter(warrantyRegistrationActivity, alrelio.android.consumer.warrantyregistration.warranty.WarrantyRegistrationPresenter_Factory.newInstance(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext(), activityComponent.getAlrelioPref()));
      alrelio.android.consumer.warrantyregistration.warranty.WarrantyRegistrationActivity_MembersInjector.injectImageLoader(warrantyRegistrationActivity, activityComponent.getGlide());
    }

    @Override
    public void injectShowVideoActivity(ShowVideoActivity showVideoActivity) {
    }

    @Override
    public void injectDocumentUploadActivity(DocumentUploadActivity documentUploadActivity) {
      // Filled by field name because DocumentUploadActivity has no setter class here. Both names,
      // "requestManager" and "presenter", must exist on the class or one of its superclasses.
      injectField(documentUploadActivity, "requestManager", activityComponent.getGlide());
      // If "requestManager" is missing, injectField throws on the line above and this presenter is
      // never set, so the order of the two calls decides what a half-injected screen holds.
      injectField(documentUploadActivity, "presenter", app.document.DocumentPresenterFactory.newInstance(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext(), activityComponent.getNavigator()));
    }

    @Override
    public void injectBottomSheetActivity(BottomSheetActivity bottomSheetActivity) {
    }

    @Override
    public void injectWebFragment(WebFragment webFragment) {
      // WebFragment gets a LikeDislike presenter, while WebViewActivity further down gets nothing.
      alrelio.android.consumer.common.webView.WebFragmentMembersInjector.injectPresenter(webFragment, alrelio.android.consumer.common.webView.LikeDislikePresenter_Factory.newInstance(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext()));
    }

    @Override
    public void injectOTPActivity(OTPActivity oTPActivity) {
      // LoginPresenterFactory takes the view second and the scheduler provider third, then the
      // preferences, activity context and navigator. This order differs from most factories here
      // and must be kept.
      alrelio.android.consumer.user.loginOTP.OTPActivityMembersInjector.injectPresenter(oTPActivity, app.login.LoginPresenterFactory.newInstance(activityComponent.getRemoteDataSource(), view, activityComponent.getSchedulerProvider(), activityComponent.getAlrelioPref(), activityComponent.getActivityContext(), activityComponent.getNavigator()));
      // The router slot again receives the getReadDeviceUtils result, as for
      // PlansEligibilityActivity.
      alrelio.android.consumer.user.loginOTP.OTPActivityMembersInjector.injectRouter(oTPActivity, activityComponent.getReadDeviceUtils());
    }

    @Override
    public void injectSplashFragment(SplashFragment splashFragment) {
      alrelio.android.consumer.splash.SplashFragment_MembersInjector.injectRequestManager(splashFragment, activityComponent.getGlide());
      // getGlide is called a second time so the presenter receives its own getGlide result
      // alongside the one set as the fragment's request manager on the line above.
      alrelio.android.consumer.splash.SplashFragment_MembersInjector.injectPresenter(splashFragment, alrelio.android.consumer.splash.SplashPresenter_Factory.newInstance(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext(), activityComponent.getGlide(), activityComponent.getAlrelioPref()));
    }

    /**
     * No members are set for the map fragment here.
     */
    @Override
    public void injectServiceLocationsMapFragment(ServiceLocationsMapFragment serviceLocationsMapFragment) {
    }

    @Override
    public void injectAddressFragment(AddressFragment addressFragment) {
      // The address presenter takes the navigator but not the preferences, whereas the profile
      // places address presenters use different factories.
      alrelio.android.consumer.service.schedule.address.AddressFragment_MembersInjector.injectPresenter(addressFragment, alrelio.android.consumer.service.schedule.address.AddressPresenter_Factory.newInstance(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext(), activityComponent.getNavigator()));
    }

    @Override
    public void injectTradeInSelectOptionFragment(TradeInSelectOptionFragment tradeInSelectOptionFragment) {
    }

    @Override
    public void injectPickupInstructionsFragment(PickupInstructionsFragment pickupInstructionsFragment) {
      // Only the request manager is set; no presenter comes from here.
      alrelio.android.consumer.service.schedule.instructions.PickupInstructionsFragmentInjector.injectRequestManager(pickupInstructionsFragment, activityComponent.getGlide());
    }

    @Override
    public void injectWebViewActivity(WebViewActivity webViewActivity) {
    }

    @Override
    public void injectBERActivity(BERActivity berActivity) {
      // The BER presenter comes from app.ber.BerPresenterFactory with the navigator as fifth
      // argument.
      alrelio.android.consumer.service.ber.BERActivityMembersInjector.injectPresenter(berActivity, app.ber.BerPresenterFactory.newInstance(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext(), activityComponent.getNavigator()));
    }

    @Override
    public void injectImageUtilityActivity(ImageUtilityActivity imageUtilityActivity) {
      // Despite its name, injectGlide receives the result of RequestCallbackFactory.newInstance,
      // not the component's getGlide result.
      alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity_MembersInjector.injectGlide(imageUtilityActivity, app.request.RequestCallbackFactory.newInstance(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext()));
    }

    /**
     * Sets nothing; only the dynamic subclass handled at the top of this class gets a presenter.
     */
    @Override
    public void injectDeviceInfoFragment(DeviceInfoFragment deviceInfoFragment) {
    }

    @Override
    public void injectStandardPlanSelectionFragment(StandardPlanSelectionFragment standardPlanSelectionFragment) {
      // Only an image loader; StandardPlanSelectionFragment gets no presenter here.
      alrelio.android.consumer.insurance.planPurchase.StandardPlanSelectionFragmentMembersInjector.injectImageLoader(standardPlanSelectionFragment, activityComponent.getGlide());
    }

    @Override
    public void injectStripeActivity(StripeActivity stripeActivity) {
      // The preferences are cast to AlrelioPreferences, so the call throws ClassCastException if
      // getAlrelioPref returns another implementation. The presenter is created with new on each
      // call.
      alrelio.android.consumer.payment.stripe.StripeActivity_MembersInjector.injectPresenter(stripeActivity, new payment.StripePaymentPresenter(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext(), activityComponent.getNavigator(), (app.preferences.AlrelioPreferences) activityComponent.getAlrelioPref()));
    }

    @Override
    public void injectProfileFragmentDocuments(ProfileFragmentDocuments profileFragmentDocuments) {
      alrelio.android.consumer.user.profile.documents.ProfileFragmentDocuments_MembersInjector.injectGlide(profileFragmentDocuments, activityComponent.getGlide());
      // UserDocsPresenterFactory.create also takes the view second and the scheduler provider
      // third.
      alrelio.android.consumer.user.profile.documents.ProfileFragmentDocuments_MembersInjector.injectPresenter(profileFragmentDocuments, user.docs.UserDocsPresenterFactory.create(activityComponent.getRemoteDataSource(), view, activityComponent.getSchedulerProvider(), activityComponent.getActivityContext()));
    }

    @Override
    public void injectShowImageActivity(ShowImageActivity showImageActivity) {
      alrelio.android.consumer.common.ImageUtility.ShowImageActivity_MembersInjector.injectRequestManager(showImageActivity, activityComponent.getGlide());
      // The screen's presenter is a DeleteDocumentPresenter, built with the navigator as the last
      // argument.
      alrelio.android.consumer.common.ImageUtility.ShowImageActivity_MembersInjector.injectPresenter(showImageActivity, alrelio.android.consumer.common.ImageUtility.DeleteDocumentPresenter_Factory.newInstance(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext(), activityComponent.getNavigator()));
    }

    @Override
    public void injectUploadInvoiceFragment(UploadInvoiceFragment uploadInvoiceFragment) {
      alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceFragment_MembersInjector.injectRequestManager(uploadInvoiceFragment, activityComponent.getGlide());
      // This presenter takes seven arguments, the most of any here, ending with the preferences
      // and then its own getGlide result.
      alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceFragment_MembersInjector.injectPresenter(uploadInvoiceFragment, alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoicePresenter_Factory.newInstance(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext(), activityComponent.getNavigator(), activityComponent.getAlrelioPref(), activityComponent.getGlide()));
    }

    @Override
    public void injectServiceLocationsActivity(ServiceLocationsActivity serviceLocationsActivity) {
    }

    @Override
    public void injectSelectPlanFragment(SelectPlanFragment selectPlanFragment) {
      // Only an image loader is set for SelectPlanFragment; SelectPlanActivity further down
      // receives nothing.
      alrelio.android.consumer.insurance.planPurchase.SelectPlanFragmentMembersInjector.injectImageLoader(selectPlanFragment, activityComponent.getGlide());
    }

    @Override
    public void injectEnrollmentPlanDevicesFragment(EnrollmentPlanDevicesFragment enrollmentPlanDevicesFragment) {
      alrelio.android.consumer.enrollmentplans.devices.EnrollmentPlanDevicesInjector.setImageLoader(enrollmentPlanDevicesFragment, activityComponent.getGlide());
      // The DeviceEnrollmentPresenter is not given the preferences; the fragment receives them
      // separately as its user session on the next line.
      alrelio.android.consumer.enrollmentplans.devices.EnrollmentPlanDevicesInjector.setPresenter(enrollmentPlanDevicesFragment, new enrollment.DeviceEnrollmentPresenter(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext(), activityComponent.getNavigator()));
      alrelio.android.consumer.enrollmentplans.devices.EnrollmentPlanDevicesInjector.setUserSession(enrollmentPlanDevicesFragment, activityComponent.getAlrelioPref());
    }

    @Override
    public void injectPlanActivationActivity(PlanActivationActivity planActivationActivity) {
      alrelio.android.consumer.insurance.planActivation.PlanActivationActivityMembersInjector.injectImageLoader(planActivationActivity, activityComponent.getGlide());
      // Image loader first, then a PlanActivation presenter that takes the navigator but not the
      // preferences.
      alrelio.android.consumer.insurance.planActivation.PlanActivationActivityMembersInjector.injectPresenter(planActivationActivity, alrelio.android.consumer.insurance.planActivation.PlanActivationPresenterFactory.newInstance(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext(), activityComponent.getNavigator()));
    }

    @Override
    public void injectShowExistingConsumersActivity(ShowExistingConsumersActivity showExistingConsumersActivity) {
      // The setter class lives in app.otp rather than beside the screen, and the presenter is a
      // new VerifyOtpPresenter per call.
      app.otp.ExistingConsumersActivityInjector.injectPresenter(showExistingConsumersActivity, new app.otp.VerifyOtpPresenter(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext(), activityComponent.getNavigator(), activityComponent.getAlrelioPref()));
    }

    @Override
    public void injectRateUsActivity(RateUsActivity rateUsActivity) {
      // The rate service slot takes the RateServiceFactory result built from the same five inputs
      // as the presenters, including the navigator.
      alrelio.android.consumer.service.rateService.RateUsActivityInjector.injectRateService(rateUsActivity, alrelio.android.consumer.service.rateService.RateServiceFactory.newInstance(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext(), activityComponent.getNavigator()));
    }

    @Override
    public void injectPlanActivatedActivity(PlanActivatedActivity planActivatedActivity) {
      // Filled by field name: PlanActivatedActivity must declare or inherit a field named
      // "presenter", or this throws IllegalStateException.
      injectField(planActivatedActivity, "presenter", alrelio.android.consumer.insurance.planActivation.PlanCancellationPresenterFactory.newInstance(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext()));
    }

    @Override
    public void injectPlanReviewActivity(PlanReviewActivity planReviewActivity) {
    }

    @Override
    public void injectInvoiceActivity(InvoiceActivity invoiceActivity) {
      // injectDependency takes the InvoicePresenterFactory result; it is the only dependency this
      // injector gives InvoiceActivity.
      alrelio.android.consumer.payment.invoice.InvoiceActivityInjector.injectDependency(invoiceActivity, invoice.presenter.InvoicePresenterFactory.newInstance(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext(), activityComponent.getNavigator()));
    }

    @Override
    public void injectReplacementActivity(ReplacementActivity replacementActivity) {
    }

    @Override
    public void injectPlanConsumerAddressActivity(PlanConsumerAddressActivity planConsumerAddressActivity) {
    }

    /**
     * Unlike the other methods, the target is a CommonPaymentInitializer rather than a screen.
     */
    @Override
    public void injectSharedDependency(CommonPaymentInitializer dependenciesInjector) {
      // GlideFieldInjector.injectPresenter receives a new PaymentInitPresenter, not a getGlide
      // result. CommonPaymentActivity below gets a different presenter type,
      // PaymentStatusPresenter.
      app.injection2.GlideFieldInjector.injectPresenter(dependenciesInjector, new app.injection2.PaymentInitPresenter(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext(), activityComponent.getNavigator(), activityComponent.getAlrelioPref()));
    }

    @Override
    public void injectDownloadPickupDocumentsFragment(DownloadPickupDocumentsFragment downloadPickupDocumentsFragment) {
      // Takes only the four common inputs; no navigator is passed.
      alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments.DownloadPickupDocumentsFragment_MembersInjector.injectPresenter(downloadPickupDocumentsFragment, alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments.DownloadPickupDocumentsPresenter_Factory.newInstance(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext()));
    }

    @Override
    public void injectRaiseRequestResponseFragment(RaiseRequestResponseFragment raiseRequestResponseFragment) {
      alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseFragmentInjector.injectRequestManager(raiseRequestResponseFragment, activityComponent.getGlide());
      // A new RaiseRequestPresenter with the preferences as last argument; the request manager is
      // set first.
      alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseFragmentInjector.injectPresenter(raiseRequestResponseFragment, new alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestPresenter(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext(), activityComponent.getAlrelioPref()));
    }

    @Override
    public void injectCourierDetailActivity(CourierDetailActivity courierDetailActivity) {
      alrelio.android.consumer.service.track.courierDetails.CourierDetailActivityMembersInjector.injectRequestManager(courierDetailActivity, activityComponent.getGlide());
      // The courier presenter is constructed directly with new and receives no navigator.
      alrelio.android.consumer.service.track.courierDetails.CourierDetailActivityMembersInjector.injectCourierDetailPresenter(courierDetailActivity, new alrelio.android.consumer.service.track.courierDetails.CourierDetailsPresenter(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext()));
    }

    @Override
    public void injectTrackDetailsActivity(TrackDetailsActivity trackDetailsActivity) {
      // Filled by field names "imageLoader" then "presenter". If the first name is missing, the
      // exception stops the method before the presenter is set.
      injectField(trackDetailsActivity, "imageLoader", activityComponent.getGlide());
      // The presenter comes from app.request2.RequestPresenterFactory and includes the navigator.
      injectField(trackDetailsActivity, "presenter", app.request2.RequestPresenterFactory.newInstance(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext(), activityComponent.getNavigator()));
    }

    @Override
    public void injectServiceEstimatorActivity(ServiceEstimatorActivity serviceEstimatorActivity) {
      // Only a presenter; no getGlide result is passed to this screen.
      alrelio.android.consumer.service.serviceEstimator.ServiceEstimatorActivity_MembersInjector.injectPresenter(serviceEstimatorActivity, alrelio.android.consumer.service.serviceEstimator.ServiceEstimatorPresenter_Factory.newInstance(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext(), activityComponent.getNavigator()));
    }

    @Override
    public void injectDeviceDetailPlanTabFragment(DeviceDetailPlanTabFragment deviceDetailPlanTabFragment) {
      alrelio.android.consumer.insurance.planPurchase.DeviceDetailPlanTabFragmentMembersInjector.injectImageLoader(deviceDetailPlanTabFragment, activityComponent.getGlide());
    }

    /**
     * AddUnregisteredDeviceActivity receives nothing from this injector.
     */
    @Override
    public void injectAddUnregisteredDeviceActivity(AddUnregisteredDeviceActivity addUnregisteredDeviceActivity) {
    }

    @Override
    public void injectChooseReplacementOptionFragment(ChooseReplacementOptionFragment chooseReplacementOptionFragment) {
      // ReplacementActivity itself gets nothing; only this fragment receives a
      // ReplacementPresenter, new on every call.
      alrelio.android.consumer.service.replacement.ChooseReplacementOptionFragment_MembersInjector.injectPresenter(chooseReplacementOptionFragment, new replacement.ReplacementPresenter(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext(), activityComponent.getNavigator(), activityComponent.getAlrelioPref()));
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
      alrelio.android.consumer.user.login.LoginActivity_MembersInjector.injectRequestManager(loginActivity, activityComponent.getGlide());
      // LoginPresenter_Factory takes the view second, like LoginPresenterFactory, but orders the
      // last three arguments as context, navigator, preferences.
      alrelio.android.consumer.user.login.LoginActivity_MembersInjector.injectLoginPresenter(loginActivity, alrelio.android.consumer.user.login.LoginPresenter_Factory.newInstance(activityComponent.getRemoteDataSource(), view, activityComponent.getSchedulerProvider(), activityComponent.getActivityContext(), activityComponent.getNavigator(), activityComponent.getAlrelioPref()));
      // The preferences reach the activity twice: inside the presenter above and directly as its
      // session helper here.
      alrelio.android.consumer.user.login.LoginActivity_MembersInjector.injectSessionHelper(loginActivity, activityComponent.getAlrelioPref());
    }

    @Override
    public void injectServiceLocationsListFragment(ServiceLocationsListFragment serviceLocationsListFragment) {
    }

    @Override
    public void injectPlanDetailsFragment(PlanDetailsFragment planDetailsFragment) {
      alrelio.android.consumer.insurance.planPurchase.PlanDetailsFragmentMembersInjector.injectImageLoader(planDetailsFragment, activityComponent.getGlide());
      // As for PlansEligibilityActivity, this uses a fresh AppSchedulerProvider and casts the view
      // to ConsumerBaseView, throwing ClassCastException if the view is of another type.
      alrelio.android.consumer.insurance.planPurchase.PlanDetailsFragmentMembersInjector.injectPlanService(planDetailsFragment, eligibility.PlanServiceFactory.newInstance(activityComponent.getRemoteDataSource(), new scheduler.AppSchedulerProvider(), (base.ConsumerBaseView) view, activityComponent.getActivityContext(), activityComponent.getNavigator()));
    }

    /**
     * InboxActivity gets nothing; InboxFragment is injected separately below.
     */
    @Override
    public void injectInboxActivity(InboxActivity inboxActivity) {
    }

    @Override
    public void injectPaymentLinkActivity(PaymentLinkActivity paymentLinkActivity) {
      // The payment presenter takes only the four common inputs.
      alrelio.android.consumer.payment.paymentLink.PaymentLinkActivity_MembersInjector.injectPresenter(paymentLinkActivity, app.payment.PaymentPresenterFactory.newInstance(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext()));
    }

    @Override
    public void injectClaimRaiseFragment(ClaimRaiseFragment claimRaiseFragment) {
      // The claim presenter receives both the navigator and the preferences; ClaimRaiseActivity
      // above receives nothing.
      alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm.ClaimRaiseFragmentMembersInjector.injectPresenter(claimRaiseFragment, app.claim.ClaimPresenterFactory.newInstance(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext(), activityComponent.getNavigator(), activityComponent.getAlrelioPref()));
    }

    @Override
    public void injectTimeSlotFragment(TimeSlotFragment timeSlotFragment) {
      // The time slot presenter takes the navigator but not the preferences.
      alrelio.android.consumer.service.schedule.timeslot.TimeSlotFragmentInjector.injectPresenter(timeSlotFragment, alrelio.android.consumer.service.schedule.timeslot.TimeSlotPresenterFactory.newInstance(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext(), activityComponent.getNavigator()));
    }

    @Override
    public void injectWriteIssueActivity(WriteIssueActivity writeIssueActivity) {
    }

    @Override
    public void injectPurchaseSuccessfulActivity(PurchaseSuccessfulActivity purchaseSuccessfulActivity) {
      alrelio.android.consumer.insurance.planPurchase.PurchaseSuccessfulActivityMembersInjector.injectImageLoader(purchaseSuccessfulActivity, activityComponent.getGlide());
      // A third presenter built with its own new AppSchedulerProvider and a ConsumerBaseView cast
      // of the view.
      alrelio.android.consumer.insurance.planPurchase.PurchaseSuccessfulActivityMembersInjector.injectSuccessService(purchaseSuccessfulActivity, eligibility.PlanPresenterFactory.newInstance(activityComponent.getRemoteDataSource(), new scheduler.AppSchedulerProvider(), (base.ConsumerBaseView) view, activityComponent.getActivityContext(), activityComponent.getNavigator()));
      // The router slot takes the getReadDeviceUtils result, matching the other planPurchase
      // screens.
      alrelio.android.consumer.insurance.planPurchase.PurchaseSuccessfulActivityMembersInjector.injectRouter(purchaseSuccessfulActivity, activityComponent.getReadDeviceUtils());
    }

    @Override
    public void injectUpgradeFragment(UpgradeFragment upgradeFragment) {
      // The only injection that uses getLocalDataSource. Its arguments run remote source, local
      // source, view, scheduler provider, context, navigator, and the presenter is set before the
      // request manager.
      alrelio.android.consumer.upgrade.chooseUpgrade.UpgradeFragment_MembersInjector.injectPresenter(upgradeFragment, upgrade.UpgradePresenterFactory.newInstance(activityComponent.getRemoteDataSource(), activityComponent.getLocalDataSource(), view, activityComponent.getSchedulerProvider(), activityComponent.getActivityContext(), activityComponent.getNavigator()));
      alrelio.android.consumer.upgrade.chooseUpgrade.UpgradeFragment_MembersInjector.injectRequestManager(upgradeFragment, activityComponent.getGlide());
    }

    @Override
    public void injectSSOAlrelioAuthorizeActivity(SSOAlrelioAuthorizeActivity sSOAlrelioAuthorizeActivity) {
      // The SSO presenter receives the preferences but no navigator.
      alrelio.android.consumer.user.login.SSOAlrelioAuthorizeActivity_MembersInjector.injectSsoPresenter(sSOAlrelioAuthorizeActivity, alrelio.android.consumer.user.login.SsoPresenter_Factory.newInstance(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext(), activityComponent.getAlrelioPref()));
    }

    @Override
    public void injectSelectPlanActivity(SelectPlanActivity selectPlanActivity) {
    }

    @Override
    public void injectIssuesActivity(IssuesActivity issuesActivity) {
    }

    /**
     * MyDevicesActivity gets nothing; its fragment gets the request manager and presenter below.
     */
    @Override
    public void injectMyDevicesActivity(MyDevicesActivity myDevicesActivity) {
    }

    @Override
    public void injectMyDevicesFragment(MyDevicesFragment myDevicesFragment) {
      alrelio.android.consumer.ownership.mydevices.MyDevicesFragmentInjector.injectRequestManager(myDevicesFragment, activityComponent.getGlide());
      // This presenter takes seven arguments, including both the getReadDeviceUtils result and the
      // preferences, in that order after the navigator.
      alrelio.android.consumer.ownership.mydevices.MyDevicesFragmentInjector.injectPresenter(myDevicesFragment, alrelio.android.consumer.ownership.mydevices.MyDevicesPresenterFactory.newInstance(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext(), activityComponent.getNavigator(), activityComponent.getReadDeviceUtils(), activityComponent.getAlrelioPref()));
    }

    @Override
    public void injectSelectPayoutModeFragment(SelectPayoutModeFragment selectPayoutModeFragment) {
      // Built with new from app.injection, so each call makes a fresh SelectPayoutModePresenter.
      alrelio.android.consumer.service.reimbursement.SelectPayoutModeFragment_MembersInjector.injectPayoutModePresenter(selectPayoutModeFragment, new app.injection.SelectPayoutModePresenter(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext(), activityComponent.getNavigator(), activityComponent.getAlrelioPref()));
    }

    @Override
    public void injectSerialIMEIFragment(SerialIMEIFragment serialIMEIFragment) {
      alrelio.android.consumer.addDevice.gsx.SerialIMEIFragment_MembersInjector.injectRequestManager(serialIMEIFragment, activityComponent.getGlide());
      // injectPresenterFactory receives the AddDevicePresenterFactory.newInstance result, built
      // from six inputs ending in navigator and preferences.
      alrelio.android.consumer.addDevice.gsx.SerialIMEIFragment_MembersInjector.injectPresenterFactory(serialIMEIFragment, alrelio.android.consumer.addDevice.gsx.AddDevicePresenterFactory.newInstance(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext(), activityComponent.getNavigator(), activityComponent.getAlrelioPref()));
    }

    @Override
    public void injectCommonPaymentActivity(CommonPaymentActivity commonPaymentActivity) {
      // A new PaymentStatusPresenter per call, with the same six inputs as the
      // PaymentInitPresenter in injectSharedDependency.
      alrelio.android.consumer.payment.common.CommonPaymentActivityMembersInjector.injectPresenter(commonPaymentActivity, new app.injection2.PaymentStatusPresenter(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext(), activityComponent.getNavigator(), activityComponent.getAlrelioPref()));
    }

    @Override
    public void injectCoverageSelectionActivity(CoverageSelectionActivity coverageSelectionActivity) {
      // Only a request manager; CoverageSelectionActivity gets no presenter here.
      alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.CoverageSelectionInjector.injectRequestManager(coverageSelectionActivity, activityComponent.getGlide());
    }

    @Override
    public void injectEditProfileActivity(EditProfileActivity editProfileActivity) {
      // The edit profile presenter receives the preferences but no navigator.
      alrelio.android.consumer.user.profile.general.EditProfileMembersInjector.injectPresenter(editProfileActivity, new editprofile.EditProfilePresenter(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext(), activityComponent.getAlrelioPref()));
    }

    @Override
    public void injectVideoVerificationActivity(VideoVerificationActivity videoVerificationActivity) {
      // The video verification screen gets a new UploadPresenter built with the preferences.
      alrelio.android.consumer.common.videoUtility.VideoVerificationActivityInjector.injectPresenter(videoVerificationActivity, new upload.UploadPresenter(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext(), activityComponent.getAlrelioPref()));
    }

    @Override
    public void injectInboxFragment(InboxFragment inboxFragment) {
      // The inbox fragment's presenter comes from NotificationsPresenter_Factory and takes the
      // four common inputs.
      alrelio.android.consumer.home.inbox.InboxFragmentMembersInjector.injectPresenter(inboxFragment, alrelio.android.consumer.home.inbox.NotificationsPresenter_Factory.newInstance(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext()));
    }

    @Override
    public void injectCaptureQRcodeActivity(CaptureQRcodeActivity captureQRcodeActivity) {
      // The QR capture screen gets a presenter from app.diagnosis3 with the four common inputs.
      alrelio.android.consumer.diagnosis.CaptureQRcodeActivity_MembersInjector.injectPresenter(captureQRcodeActivity, app.diagnosis3.DiagnosisPresenterFactory.newInstance(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext()));
    }

    @Override
    public void injectRaiseRequestResponseActivity(RaiseRequestResponseActivity raiseRequestResponseActivity) {
    }

    /**
     * TradeInHomeRetailActivity gets nothing, while several trade-in fragments below do get
     * presenters.
     */
    @Override
    public void injectTradeInHomeRetailActivity(TradeInHomeRetailActivity tradeInHomeRetailActivity) {
    }

    @Override
    public void injectOnboardingFragment(OnboardingFragment onboardingFragment) {
    }

    @Override
    public void injectDeviceBillsFragment(DeviceBillsFragment deviceBillsFragment) {
      // The getGlide result goes into the setter named injectGlideManager.
      alrelio.android.consumer.ownership.deviceDetails.deviceBills.DeviceBillsFragmentInjector.injectGlideManager(deviceBillsFragment, activityComponent.getGlide());
      // The bills presenter comes from product.docs.AlveRiaPresenterFactory with the navigator.
      alrelio.android.consumer.ownership.deviceDetails.deviceBills.DeviceBillsFragmentInjector.injectPresenter(deviceBillsFragment, product.docs.AlveRiaPresenterFactory.newInstance(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext(), activityComponent.getNavigator()));
    }

    @Override
    public void injectTrackRequestActivity(TrackRequestActivity trackRequestActivity) {
      alrelio.android.consumer.service.track.trackRequest.TrackRequestActivityMembersInjector.injectRequestManager(trackRequestActivity, activityComponent.getGlide());
      // Request manager first, then a TrackRequest presenter that takes the navigator.
      alrelio.android.consumer.service.track.trackRequest.TrackRequestActivityMembersInjector.injectPresenter(trackRequestActivity, alrelio.android.consumer.service.track.trackRequest.TrackRequestPresenter_Factory.newInstance(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext(), activityComponent.getNavigator()));
    }

    @Override
    public void injectConfirmRequestFragment(ConfirmRequestFragment confirmRequestFragment) {
      // The presenter is set before the request manager; it takes six inputs ending in navigator
      // and preferences.
      alrelio.android.consumer.service.schedule.confirm.ConfirmRequestFragment_MembersInjector.injectPresenter(confirmRequestFragment, alrelio.android.consumer.service.schedule.confirm.ScheduleConfirmPresenterFactory.newInstance(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext(), activityComponent.getNavigator(), activityComponent.getAlrelioPref()));
      alrelio.android.consumer.service.schedule.confirm.ConfirmRequestFragment_MembersInjector.injectRequestManager(confirmRequestFragment, activityComponent.getGlide());
    }

    @Override
    public void injectScanActivationCodeActivity(ScanActivationCodeActivity scanActivationCodeActivity) {
      alrelio.android.consumer.insurance.planActivation.ScanActivationCodeActivityMembersInjector.injectGlideManager(scanActivationCodeActivity, activityComponent.getGlide());
      // The code scanner slot is filled with the getReadDeviceUtils result.
      alrelio.android.consumer.insurance.planActivation.ScanActivationCodeActivityMembersInjector.injectCodeScanner(scanActivationCodeActivity, activityComponent.getReadDeviceUtils());
      // PresenterFactory puts the preferences before the navigator, the reverse of most
      // six-argument factories here.
      alrelio.android.consumer.insurance.planActivation.ScanActivationCodeActivityMembersInjector.injectScanHelper(scanActivationCodeActivity, app.product.PresenterFactory.newInstance(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext(), activityComponent.getAlrelioPref(), activityComponent.getNavigator()));
    }

    @Override
    public void injectTallaRelActivity(TallaRelActivity tallaRelActivity) {
      alrelio.android.consumer.upgrade.tallaRel.TallaRelActivityMembersInjector.injectPresenter(tallaRelActivity, app.tallarel.TallaRelFactory.newInstance(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext()));
    }

    @Override
    public void injectDevicePurchaseDateActivity(DevicePurchaseDateActivity devicePurchaseDateActivity) {
      alrelio.android.consumer.insurance.planActivation.DevicePurchaseDateActivity_MembersInjector.injectPresenter(devicePurchaseDateActivity, app.product.ProductDetailsPresenterFactory.newInstance(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext(), activityComponent.getNavigator(), activityComponent.getAlrelioPref()));
      // The getReadDeviceUtils result goes into the slot named injectDataManager.
      alrelio.android.consumer.insurance.planActivation.DevicePurchaseDateActivity_MembersInjector.injectDataManager(devicePurchaseDateActivity, activityComponent.getReadDeviceUtils());
      // The getGlide result is set last for this screen.
      alrelio.android.consumer.insurance.planActivation.DevicePurchaseDateActivity_MembersInjector.injectGlideManager(devicePurchaseDateActivity, activityComponent.getGlide());
    }

    @Override
    public void injectPayoutInputDetailsFragment(PayoutInputDetailsFragment payoutInputDetailsFragment) {
      // A new PayoutInputPresenter per call, with navigator and preferences.
      alrelio.android.consumer.service.reimbursement.PayoutInputDetailsFragment_MembersInjector.injectPresenter(payoutInputDetailsFragment, new app.injection.PayoutInputPresenter(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext(), activityComponent.getNavigator(), activityComponent.getAlrelioPref()));
    }

    @Override
    public void injectSelectCountryActivity(SelectCountryActivity selectCountryActivity) {
      alrelio.android.consumer.user.login.SelectCountryActivity_MembersInjector.injectRequestManager(selectCountryActivity, activityComponent.getGlide());
      // The country-select presenter gets the navigator but not the preferences.
      alrelio.android.consumer.user.login.SelectCountryActivity_MembersInjector.injectPresenter(selectCountryActivity, alrelio.android.consumer.user.login.SelectCountryPresenter_Factory.newInstance(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext(), activityComponent.getNavigator()));
    }

    /**
     * IBanNumberActivity receives nothing from this injector.
     */
    @Override
    public void injectIBanNumberActivity(IBanNumberActivity iBanNumberActivity) {
    }

    @Override
    public void injectTradeInQRCodeFragment(TradeInQRCodeFragment tradeInQRCodeFragment) {
      // injectFragment receives a new QrCodePresenter built from the four common inputs.
      alrelio.android.consumer.diagnosis.tradeIn.TradeInQRCodeFragmentInjector.injectFragment(tradeInQRCodeFragment, new presenters.QrCodePresenter(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext()));
    }

    @Override
    public void injectAddFullAddressDetailsActivity(AddFullAddressDetailsActivity addFullAddressDetailsActivity) {
      // PlanPurchasePresenterFactory is also used for SelectLocationFragment below, and each call
      // builds from the same five inputs.
      alrelio.android.consumer.insurance.planPurchase.AddFullAddressDetailsActivityMembersInjector.injectPresenter(addFullAddressDetailsActivity, alrelio.android.consumer.insurance.planPurchase.PlanPurchasePresenterFactory.newInstance(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext(), activityComponent.getNavigator()));
    }

    @Override
    public void injectTradeInDiagnosisReportFragment(TradeInDiagnosisReportFragment tradeInDiagnosisReportFragment) {
    }

    @Override
    public void injectClaimPlanSelectionActivity(ClaimPlanSelectionActivity claimPlanSelectionActivity) {
      // The plan navigator slot receives a new ClaimPlansPresenter, not the component's navigator.
      alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.ClaimPlanSelectionInjector.injectPlanNavigator(claimPlanSelectionActivity, new app.insurance.ClaimPlansPresenter(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext()));
      alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.ClaimPlanSelectionInjector.injectRequestManager(claimPlanSelectionActivity, activityComponent.getGlide());
    }

    @Override
    public void injectEnrollmentPlanActivity(EnrollmentPlanActivity enrollmentPlanActivity) {
      // The enrollment plan screen gets a new SerialPresenter from the four common inputs.
      alrelio.android.consumer.enrollmentplans.plans.EnrollmentPlanActivityMembersInjector.injectPresenter(enrollmentPlanActivity, new app.plans.SerialPresenter(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext()));
    }

    @Override
    public void injectProfileFragmentPlaces(ProfileFragmentPlaces profileFragmentPlaces) {
      // AddressListPresenterFactory.create puts the view second, and unlike the EditPlace address
      // presenter it gets no navigator or preferences.
      alrelio.android.consumer.user.profile.places.ProfileFragmentPlaces_MembersInjector.injectPresenter(profileFragmentPlaces, address.AddressListPresenterFactory.create(activityComponent.getRemoteDataSource(), view, activityComponent.getSchedulerProvider(), activityComponent.getActivityContext()));
    }

    @Override
    public void injectPlanDetailsActivity(PlanDetailsActivity planDetailsActivity) {
    }

    @Override
    public void injectProfileFragmentSettings(ProfileFragmentSettings profileFragmentSettings) {
      // The settings presenter also takes the view second, with navigator then preferences last.
      alrelio.android.consumer.user.profile.settings.ProfileFragmentSettings_MembersInjector.injectPresenter(profileFragmentSettings, alrelio.android.consumer.user.profile.settings.ProfileSettingsPresenter_Factory.newInstance(activityComponent.getRemoteDataSource(), view, activityComponent.getSchedulerProvider(), activityComponent.getActivityContext(), activityComponent.getNavigator(), activityComponent.getAlrelioPref()));
    }

    @Override
    public void injectOnboardingActivity(OnboardingActivity onboardingActivity) {
    }

    @Override
    public void injectIssuesFragment(IssuesFragment issuesFragment) {
      alrelio.android.consumer.service.issues.addIssue.IssuesFragment_MembersInjector.injectPresenter(issuesFragment, alrelio.android.consumer.service.issues.addIssue.IssuesPresenter_Factory.newInstance(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext(), activityComponent.getNavigator()));
    }

    @Override
    public void injectTradeInDeviceAmountActivity(TradeInDeviceAmountActivity tradeInDeviceAmountActivity) {
      // injectActivity receives the TradeInPresenterFactory result.
      alrelio.android.consumer.diagnosis.tradeIn.TradeInDeviceAmountActivityInjector.injectActivity(tradeInDeviceAmountActivity, app.tradein.TradeInPresenterFactory.newInstance(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext()));
    }

    @Override
    public void injectTradeInDeviceDetailConfirmationFragment(TradeInDeviceDetailConfirmationFragment tradeInDeviceDetailConfirmationFragment) {
      // The detail confirmation fragment gets a new TradeInDeviceDetailPresenter per call.
      alrelio.android.consumer.diagnosis.tradeIn.TradeInDeviceDetailConfirmationFragmentInjector.injectFragment(tradeInDeviceDetailConfirmationFragment, new app.tradein.TradeInDeviceDetailPresenter(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext()));
    }

    @Override
    public void injectServiceModesActivity(ServiceModesActivity serviceModesActivity) {
      // The service-mode presenter comes from servicemode.presenter.ServiceModePresenterFactory
      // and takes the navigator.
      alrelio.android.consumer.service.servicemodes.ServiceModesInjector.injectPresenter(serviceModesActivity, servicemode.presenter.ServiceModePresenterFactory.newInstance(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext(), activityComponent.getNavigator()));
    }

    @Override
    public void injectActivationIntroActivity(ActivationIntroActivity activationIntroActivity) {
    }

    @Override
    public void injectSelectLocationFragment(SelectLocationFragment selectLocationFragment) {
      // The getNavigator result is what fills the location repository slot.
      alrelio.android.consumer.insurance.planPurchase.SelectLocationFragmentMembersInjector.injectLocationRepository(selectLocationFragment, activityComponent.getNavigator());
      alrelio.android.consumer.insurance.planPurchase.SelectLocationFragmentMembersInjector.injectImageLoader(selectLocationFragment, activityComponent.getGlide());
      // The geo service slot receives a PlanPurchasePresenterFactory result, the same kind of
      // object given to AddFullAddressDetailsActivity.
      alrelio.android.consumer.insurance.planPurchase.SelectLocationFragmentMembersInjector.injectGeoService(selectLocationFragment, alrelio.android.consumer.insurance.planPurchase.PlanPurchasePresenterFactory.newInstance(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext(), activityComponent.getNavigator()));
      // The preferences are cast to AlrelioPreferences, so this throws ClassCastException if
      // getAlrelioPref returns another type.
      alrelio.android.consumer.insurance.planPurchase.SelectLocationFragmentMembersInjector.injectLocationHelper(selectLocationFragment, (app.preferences.AlrelioPreferences) activityComponent.getAlrelioPref());
    }

    @Override
    public void injectServiceLocationsFragment(ServiceLocationsFragment serviceLocationsFragment) {
      // The service center presenter takes the preferences instead of the navigator.
      alrelio.android.consumer.service.serviceCenters.ServiceLocationsFragmentInjector.injectPresenter(serviceLocationsFragment, app.servicecenter.ServiceCenterPresenterFactory.newInstance(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext(), activityComponent.getAlrelioPref()));
    }

    @Override
    public void injectChooseUpgradeActivity(ChooseUpgradeActivity chooseUpgradeActivity) {
    }

    /**
     * SplashActivity gets nothing; SplashFragment above gets its request manager and presenter.
     */
    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
    }

    @Override
    public void injectEnrollmentPlanDetailsFragment(EnrollmentPlanDetailsFragment enrollmentPlanDetailsFragment) {
      // Only a request manager for the enrollment plan details fragment.
      alrelio.android.consumer.enrollmentplans.EnrollmentPlanDetailsFragmentInjector.injectRequestManager(enrollmentPlanDetailsFragment, activityComponent.getGlide());
    }

    @Override
    public void injectPlanActivationReviewActivity(PlanActivationReviewActivity planActivationReviewActivity) {
    }

    @Override
    public void injectProfileFragmentAbout(ProfileFragmentAbout profileFragmentAbout) {
      // Only a request manager; the about tab gets no presenter.
      alrelio.android.consumer.user.profile.about.ProfileFragmentAboutMembersInjector.injectRequestManager(profileFragmentAbout, activityComponent.getGlide());
    }

    @Override
    public void injectPlanCustomizationActivity(PlanCustomizationActivity planCustomizationActivity) {
      // This factory's method is create, and it takes the navigator but not the preferences.
      alrelio.android.consumer.insurance.planCustomisation.PlanCustomizationActivityMembersInjector.injectPresenter(planCustomizationActivity, alrelio.android.consumer.insurance.planCustomisation.PlanCustomizationPresenterFactory.create(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext(), activityComponent.getNavigator()));
    }

    @Override
    public void injectServicesFragment(ServicesFragment servicesFragment) {
      alrelio.android.consumer.service.services.ServicesFragmentInjector.injectRequestManager(servicesFragment, activityComponent.getGlide());
      // The services presenter comes from servicesmvp.ServicesPresenter_Factory with the four
      // common inputs.
      alrelio.android.consumer.service.services.ServicesFragmentInjector.injectPresenter(servicesFragment, servicesmvp.ServicesPresenter_Factory.newInstance(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext()));
    }

    @Override
    public void injectSelectSubCategoryActivity(SelectSubCategoryActivity selectSubCategoryActivity) {
      // The presenter is built with new and set before the image loader.
      alrelio.android.consumer.addDevice.selectSubcategory.SelectSubCategoryActivity_MembersInjector.injectPresenter(selectSubCategoryActivity, new alrelio.android.consumer.addDevice.selectSubcategory.SelectSubCategoryPresenter(activityComponent.getRemoteDataSource(), activityComponent.getSchedulerProvider(), view, activityComponent.getActivityContext(), activityComponent.getNavigator()));
      alrelio.android.consumer.addDevice.selectSubcategory.SelectSubCategoryActivity_MembersInjector.injectImageLoader(selectSubCategoryActivity, activityComponent.getGlide());
    }
  }
}
