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
import mvp.BaseView2;

/**
 * Injects the consumer screens: one ActivityInjector per screen, made from the screen's
 * ActivityComponent and the view its presenters report to.
 */
public final class DaggerActivityInjector {

  private DaggerActivityInjector() {
  }

  public static ActivityInjector create(ActivityComponent activityComponent, BaseView2 view) {
    return new ActivityInjectorImpl(activityComponent, view);
  }

  private static final class ActivityInjectorImpl implements ActivityInjector {
    private final ActivityComponent activityComponent;

    private final BaseView2 view;

    private ActivityInjectorImpl(ActivityComponent activityComponent, BaseView2 view) {
      this.activityComponent = activityComponent;
      this.view = view;
    }

    @Override
    public void injectDynamicDeviceInfoFragment(DynamicDeviceInfoFragment dynamicDeviceInfoFragment) {
    }

    @Override
    public void injectAboutUsActivity(AboutUsActivity aboutUsActivity) {
    }

    @Override
    public void injectSelectVariantFragment(SelectVariantFragment selectVariantFragment) {
    }

    @Override
    public void injectDeviceDetailsActivity(DeviceDetailsActivity deviceDetailsActivity) {
    }

    @Override
    public void injectRecordVideoActivity(RecordVideoActivity recordVideoActivity) {
    }

    @Override
    public void injectFAQActivity(FAQActivity FAQActivity) {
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
    }

    @Override
    public void injectEditPlaceActivity(EditPlaceActivity editPlaceActivity) {
    }

    @Override
    public void injectSpeakIssueActivity(SpeakIssueActivity speakIssueActivity) {
    }

    @Override
    public void injectAddDeviceDetailsActivity(AddDeviceDetailsActivity addDeviceDetailsActivity) {
    }

    @Override
    public void injectInstructionsActivity(InstructionsActivity instructionsActivity) {
    }

    @Override
    public void injectPagerOnboardingActivity(PagerOnboardingActivity pagerOnboardingActivity) {
    }

    @Override
    public void injectSearchAreaActivity(SearchAreaActivity searchAreaActivity) {
    }

    @Override
    public void injectProfileFragmentGeneral(ProfileFragmentGeneral profileFragmentGeneral) {
    }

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
    }

    @Override
    public void injectPlansEligibilityActivity(PlansEligibilityActivity plansEligibilityActivity) {
    }

    @Override
    public void injectWarrantyRegistrationActivity(WarrantyRegistrationActivity warrantyRegistrationActivity) {
    }

    @Override
    public void injectShowVideoActivity(ShowVideoActivity showVideoActivity) {
    }

    @Override
    public void injectDocumentUploadActivity(DocumentUploadActivity documentUploadActivity) {
    }

    @Override
    public void injectBottomSheetActivity(BottomSheetActivity bottomSheetActivity) {
    }

    @Override
    public void injectWebFragment(WebFragment webFragment) {
    }

    @Override
    public void injectOTPActivity(OTPActivity oTPActivity) {
    }

    @Override
    public void injectSplashFragment(SplashFragment splashFragment) {
    }

    @Override
    public void injectServiceLocationsMapFragment(ServiceLocationsMapFragment serviceLocationsMapFragment) {
    }

    @Override
    public void injectAddressFragment(AddressFragment addressFragment) {
    }

    @Override
    public void injectTradeInSelectOptionFragment(TradeInSelectOptionFragment tradeInSelectOptionFragment) {
    }

    @Override
    public void injectPickupInstructionsFragment(PickupInstructionsFragment pickupInstructionsFragment) {
    }

    @Override
    public void injectWebViewActivity(WebViewActivity webViewActivity) {
    }

    @Override
    public void injectBERActivity(BERActivity berActivity) {
    }

    @Override
    public void injectImageUtilityActivity(ImageUtilityActivity imageUtilityActivity) {
    }

    @Override
    public void injectDeviceInfoFragment(DeviceInfoFragment deviceInfoFragment) {
    }

    @Override
    public void injectStandardPlanSelectionFragment(StandardPlanSelectionFragment standardPlanSelectionFragment) {
    }

    @Override
    public void injectStripeActivity(StripeActivity stripeActivity) {
    }

    @Override
    public void injectProfileFragmentDocuments(ProfileFragmentDocuments profileFragmentDocuments) {
    }

    @Override
    public void injectShowImageActivity(ShowImageActivity showImageActivity) {
    }

    @Override
    public void injectUploadInvoiceFragment(UploadInvoiceFragment uploadInvoiceFragment) {
    }

    @Override
    public void injectServiceLocationsActivity(ServiceLocationsActivity serviceLocationsActivity) {
    }

    @Override
    public void injectSelectPlanFragment(SelectPlanFragment selectPlanFragment) {
    }

    @Override
    public void injectEnrollmentPlanDevicesFragment(EnrollmentPlanDevicesFragment enrollmentPlanDevicesFragment) {
    }

    @Override
    public void injectPlanActivationActivity(PlanActivationActivity planActivationActivity) {
    }

    @Override
    public void injectShowExistingConsumersActivity(ShowExistingConsumersActivity showExistingConsumersActivity) {
    }

    @Override
    public void injectRateUsActivity(RateUsActivity rateUsActivity) {
    }

    @Override
    public void injectPlanActivatedActivity(PlanActivatedActivity planActivatedActivity) {
    }

    @Override
    public void injectPlanReviewActivity(PlanReviewActivity planReviewActivity) {
    }

    @Override
    public void injectInvoiceActivity(InvoiceActivity invoiceActivity) {
    }

    @Override
    public void injectReplacementActivity(ReplacementActivity replacementActivity) {
    }

    @Override
    public void injectPlanConsumerAddressActivity(PlanConsumerAddressActivity planConsumerAddressActivity) {
    }

    @Override
    public void injectSharedDependency(CommonPaymentInitializer dependenciesInjector) {
    }

    @Override
    public void injectDownloadPickupDocumentsFragment(DownloadPickupDocumentsFragment downloadPickupDocumentsFragment) {
    }

    @Override
    public void injectRaiseRequestResponseFragment(RaiseRequestResponseFragment raiseRequestResponseFragment) {
    }

    @Override
    public void injectCourierDetailActivity(CourierDetailActivity courierDetailActivity) {
    }

    @Override
    public void injectTrackDetailsActivity(TrackDetailsActivity trackDetailsActivity) {
    }

    @Override
    public void injectServiceEstimatorActivity(ServiceEstimatorActivity serviceEstimatorActivity) {
    }

    @Override
    public void injectDeviceDetailPlanTabFragment(DeviceDetailPlanTabFragment deviceDetailPlanTabFragment) {
    }

    @Override
    public void injectAddUnregisteredDeviceActivity(AddUnregisteredDeviceActivity addUnregisteredDeviceActivity) {
    }

    @Override
    public void injectChooseReplacementOptionFragment(ChooseReplacementOptionFragment chooseReplacementOptionFragment) {
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
    }

    @Override
    public void injectServiceLocationsListFragment(ServiceLocationsListFragment serviceLocationsListFragment) {
    }

    @Override
    public void injectPlanDetailsFragment(PlanDetailsFragment planDetailsFragment) {
    }

    @Override
    public void injectInboxActivity(InboxActivity inboxActivity) {
    }

    @Override
    public void injectPaymentLinkActivity(PaymentLinkActivity paymentLinkActivity) {
    }

    @Override
    public void injectClaimRaiseFragment(ClaimRaiseFragment claimRaiseFragment) {
    }

    @Override
    public void injectTimeSlotFragment(TimeSlotFragment timeSlotFragment) {
    }

    @Override
    public void injectWriteIssueActivity(WriteIssueActivity writeIssueActivity) {
    }

    @Override
    public void injectPurchaseSuccessfulActivity(PurchaseSuccessfulActivity purchaseSuccessfulActivity) {
    }

    @Override
    public void injectUpgradeFragment(UpgradeFragment upgradeFragment) {
    }

    @Override
    public void injectSSOAlrelioAuthorizeActivity(SSOAlrelioAuthorizeActivity sSOAlrelioAuthorizeActivity) {
    }

    @Override
    public void injectSelectPlanActivity(SelectPlanActivity selectPlanActivity) {
    }

    @Override
    public void injectIssuesActivity(IssuesActivity issuesActivity) {
    }

    @Override
    public void injectMyDevicesActivity(MyDevicesActivity myDevicesActivity) {
    }

    @Override
    public void injectMyDevicesFragment(MyDevicesFragment myDevicesFragment) {
    }

    @Override
    public void injectSelectPayoutModeFragment(SelectPayoutModeFragment selectPayoutModeFragment) {
    }

    @Override
    public void injectSerialIMEIFragment(SerialIMEIFragment serialIMEIFragment) {
    }

    @Override
    public void injectCommonPaymentActivity(CommonPaymentActivity commonPaymentActivity) {
    }

    @Override
    public void injectCoverageSelectionActivity(CoverageSelectionActivity coverageSelectionActivity) {
    }

    @Override
    public void injectEditProfileActivity(EditProfileActivity editProfileActivity) {
    }

    @Override
    public void injectVideoVerificationActivity(VideoVerificationActivity videoVerificationActivity) {
    }

    @Override
    public void injectInboxFragment(InboxFragment inboxFragment) {
    }

    @Override
    public void injectCaptureQRcodeActivity(CaptureQRcodeActivity captureQRcodeActivity) {
    }

    @Override
    public void injectRaiseRequestResponseActivity(RaiseRequestResponseActivity raiseRequestResponseActivity) {
    }

    @Override
    public void injectTradeInHomeRetailActivity(TradeInHomeRetailActivity tradeInHomeRetailActivity) {
    }

    @Override
    public void injectOnboardingFragment(OnboardingFragment onboardingFragment) {
    }

    @Override
    public void injectDeviceBillsFragment(DeviceBillsFragment deviceBillsFragment) {
    }

    @Override
    public void injectTrackRequestActivity(TrackRequestActivity trackRequestActivity) {
    }

    @Override
    public void injectConfirmRequestFragment(ConfirmRequestFragment confirmRequestFragment) {
    }

    @Override
    public void injectScanActivationCodeActivity(ScanActivationCodeActivity scanActivationCodeActivity) {
    }

    @Override
    public void injectTallaRelActivity(TallaRelActivity tallaRelActivity) {
    }

    @Override
    public void injectDevicePurchaseDateActivity(DevicePurchaseDateActivity devicePurchaseDateActivity) {
    }

    @Override
    public void injectPayoutInputDetailsFragment(PayoutInputDetailsFragment payoutInputDetailsFragment) {
    }

    @Override
    public void injectSelectCountryActivity(SelectCountryActivity selectCountryActivity) {
    }

    @Override
    public void injectIBanNumberActivity(IBanNumberActivity iBanNumberActivity) {
    }

    @Override
    public void injectTradeInQRCodeFragment(TradeInQRCodeFragment tradeInQRCodeFragment) {
    }

    @Override
    public void injectAddFullAddressDetailsActivity(AddFullAddressDetailsActivity addFullAddressDetailsActivity) {
    }

    @Override
    public void injectTradeInDiagnosisReportFragment(TradeInDiagnosisReportFragment tradeInDiagnosisReportFragment) {
    }

    @Override
    public void injectClaimPlanSelectionActivity(ClaimPlanSelectionActivity claimPlanSelectionActivity) {
    }

    @Override
    public void injectEnrollmentPlanActivity(EnrollmentPlanActivity enrollmentPlanActivity) {
    }

    @Override
    public void injectProfileFragmentPlaces(ProfileFragmentPlaces profileFragmentPlaces) {
    }

    @Override
    public void injectPlanDetailsActivity(PlanDetailsActivity planDetailsActivity) {
    }

    @Override
    public void injectProfileFragmentSettings(ProfileFragmentSettings profileFragmentSettings) {
    }

    @Override
    public void injectOnboardingActivity(OnboardingActivity onboardingActivity) {
    }

    @Override
    public void injectIssuesFragment(IssuesFragment issuesFragment) {
    }

    @Override
    public void injectTradeInDeviceAmountActivity(TradeInDeviceAmountActivity tradeInDeviceAmountActivity) {
    }

    @Override
    public void injectTradeInDeviceDetailConfirmationFragment(TradeInDeviceDetailConfirmationFragment tradeInDeviceDetailConfirmationFragment) {
    }

    @Override
    public void injectServiceModesActivity(ServiceModesActivity serviceModesActivity) {
    }

    @Override
    public void injectActivationIntroActivity(ActivationIntroActivity activationIntroActivity) {
    }

    @Override
    public void injectSelectLocationFragment(SelectLocationFragment selectLocationFragment) {
    }

    @Override
    public void injectServiceLocationsFragment(ServiceLocationsFragment serviceLocationsFragment) {
    }

    @Override
    public void injectChooseUpgradeActivity(ChooseUpgradeActivity chooseUpgradeActivity) {
    }

    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
    }

    @Override
    public void injectEnrollmentPlanDetailsFragment(EnrollmentPlanDetailsFragment enrollmentPlanDetailsFragment) {
    }

    @Override
    public void injectPlanActivationReviewActivity(PlanActivationReviewActivity planActivationReviewActivity) {
    }

    @Override
    public void injectProfileFragmentAbout(ProfileFragmentAbout profileFragmentAbout) {
    }

    @Override
    public void injectPlanCustomizationActivity(PlanCustomizationActivity planCustomizationActivity) {
    }

    @Override
    public void injectServicesFragment(ServicesFragment servicesFragment) {
    }

    @Override
    public void injectSelectSubCategoryActivity(SelectSubCategoryActivity selectSubCategoryActivity) {
    }
  }
}
