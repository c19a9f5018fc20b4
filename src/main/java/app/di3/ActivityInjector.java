/*
 * Declares one contract through which the consumer app's activities and fragments are handed over
 * for dependency wiring, covering onboarding, login, profile, device ownership, insurance plan
 * purchase and activation, service requests, trade-in, upgrade and payment. Each method takes an
 * instance the caller has already created and returns nothing, so any wiring acts on that object
 * in place and produces no new one. The interface holds no state and sets no order between its
 * methods. They are listed without grouping by feature, so the package of each parameter type,
 * shown in the imports, is the only grouping cue.
 */
package app.di3;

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

/**
 * Every method is void, takes a single parameter and has a distinct name, so nothing is
 * overloaded. A caller must invoke the method named for the concrete class it holds, and adding a
 * screen means adding both its import and a new method here. Apart from injectSharedDependency,
 * each method name is inject followed by its parameter type's simple name.
 */
public interface ActivityInjector {

    /**
     * Shares the deviceInfo package with DeviceInfoFragment, which has its own method further
     * down; the two are distinct types, so each needs its own call.
     */
    void injectDynamicDeviceInfoFragment(DynamicDeviceInfoFragment dynamicDeviceInfoFragment);

    void injectAboutUsActivity(AboutUsActivity aboutUsActivity);

    /**
     * Comes from the upgrade package's chooseVarient subpackage, spelled as it stands, and is
     * declared apart from the other upgrade types.
     */
    void injectSelectVariantFragment(SelectVariantFragment selectVariantFragment);

    /**
     * The device-details fragments DeviceInfoFragment, DynamicDeviceInfoFragment and
     * DeviceBillsFragment are each declared under their own method, not covered by this one.
     */
    void injectDeviceDetailsActivity(DeviceDetailsActivity deviceDetailsActivity);

    void injectRecordVideoActivity(RecordVideoActivity recordVideoActivity);

    /**
     * The parameter has exactly its type's name. In an implementation, a simple name that could
     * mean either a variable or a type resolves to the parameter, so static members of FAQActivity
     * would need the qualified class name there.
     */
    void injectFAQActivity(FAQActivity FAQActivity);

    /**
     * ProfileFragment and the five ProfileFragment-prefixed tabs (General, Documents, Places,
     * Settings, About) each have a separate method.
     */
    void injectProfileFragment(ProfileFragment profileFragment);

    /**
     * UploadInvoiceFragment, from the same uploadInvoice package, is taken by a separate method.
     */
    void injectUploadInvoiceActivity(UploadInvoiceActivity uploadInvoiceActivity);

    /**
     * Shares the addDevice.gsx package with SerialIMEIFragment, which has its own method.
     */
    void injectSerialIMEIActivity(SerialIMEIActivity serialIMEIActivity);

    /**
     * Issue capture spans this activity, SpeakIssueActivity and WriteIssueActivity, plus
     * IssuesActivity and IssuesFragment from addIssue, each with its own method.
     */
    void injectIssueImagesActivity(IssueImagesActivity issueImagesActivity);

    void injectEditPlaceActivity(EditPlaceActivity editPlaceActivity);

    void injectSpeakIssueActivity(SpeakIssueActivity speakIssueActivity);

    void injectAddDeviceDetailsActivity(AddDeviceDetailsActivity addDeviceDetailsActivity);

    void injectInstructionsActivity(InstructionsActivity instructionsActivity);

    /**
     * One of two onboarding activities; OnboardingActivity and OnboardingFragment are declared
     * separately.
     */
    void injectPagerOnboardingActivity(PagerOnboardingActivity pagerOnboardingActivity);

    void injectSearchAreaActivity(SearchAreaActivity searchAreaActivity);

    void injectProfileFragmentGeneral(ProfileFragmentGeneral profileFragmentGeneral);

    /**
     * The address, pickup-instruction, time-slot and confirm-request fragments come from schedule
     * subpackages, and each has its own method.
     */
    void injectScheduleActivity(ScheduleActivity scheduleActivity);

    /**
     * ClaimRaiseFragment, from the same claimForm package, has a separate method.
     */
    void injectClaimRaiseActivity(ClaimRaiseActivity claimRaiseActivity);

    /**
     * Lives in the splash package beside SplashFragment and SplashActivity; the three are declared
     * separately.
     */
    void injectSplashKotakFragment(SplashKotakFragment splashKotakFragment);

    void injectSelectModelActivity(SelectModelActivity selectModelActivity);

    /**
     * The planPurchase package supplies many of the parameter types here, scattered through the
     * list rather than kept together.
     */
    void injectPlansEligibilityActivity(PlansEligibilityActivity plansEligibilityActivity);

    void injectWarrantyRegistrationActivity(WarrantyRegistrationActivity warrantyRegistrationActivity);

    void injectShowVideoActivity(ShowVideoActivity showVideoActivity);

    void injectDocumentUploadActivity(DocumentUploadActivity documentUploadActivity);

    void injectBottomSheetActivity(BottomSheetActivity bottomSheetActivity);

    void injectWebFragment(WebFragment webFragment);

    void injectOTPActivity(OTPActivity oTPActivity);

    void injectSplashFragment(SplashFragment splashFragment);

    /**
     * One of three serviceCenters fragments, alongside the list and container fragments and
     * ServiceLocationsActivity, each declared separately.
     */
    void injectServiceLocationsMapFragment(ServiceLocationsMapFragment serviceLocationsMapFragment);

    void injectAddressFragment(AddressFragment addressFragment);

    /**
     * The trade-in types come from diagnosis.tradeIn, two activities and four fragments, while
     * CaptureQRcodeActivity comes from the parent diagnosis package.
     */
    void injectTradeInSelectOptionFragment(TradeInSelectOptionFragment tradeInSelectOptionFragment);

    void injectPickupInstructionsFragment(PickupInstructionsFragment pickupInstructionsFragment);

    void injectWebViewActivity(WebViewActivity webViewActivity);

    void injectBERActivity(BERActivity berActivity);

    void injectImageUtilityActivity(ImageUtilityActivity imageUtilityActivity);

    void injectDeviceInfoFragment(DeviceInfoFragment deviceInfoFragment);

    void injectStandardPlanSelectionFragment(StandardPlanSelectionFragment standardPlanSelectionFragment);

    /**
     * The Stripe, invoice, payment-link and common payment activities come from separate payment
     * subpackages and are declared separately.
     */
    void injectStripeActivity(StripeActivity stripeActivity);

    void injectProfileFragmentDocuments(ProfileFragmentDocuments profileFragmentDocuments);

    void injectShowImageActivity(ShowImageActivity showImageActivity);

    void injectUploadInvoiceFragment(UploadInvoiceFragment uploadInvoiceFragment);

    void injectServiceLocationsActivity(ServiceLocationsActivity serviceLocationsActivity);

    void injectSelectPlanFragment(SelectPlanFragment selectPlanFragment);

    void injectEnrollmentPlanDevicesFragment(EnrollmentPlanDevicesFragment enrollmentPlanDevicesFragment);

    /**
     * The planActivation package supplies seven activities, from intro through purchase date, IBAN
     * entry, code scanning and review to the activated screen.
     */
    void injectPlanActivationActivity(PlanActivationActivity planActivationActivity);

    void injectShowExistingConsumersActivity(ShowExistingConsumersActivity showExistingConsumersActivity);

    void injectRateUsActivity(RateUsActivity rateUsActivity);

    void injectPlanActivatedActivity(PlanActivatedActivity planActivatedActivity);

    void injectPlanReviewActivity(PlanReviewActivity planReviewActivity);

    void injectInvoiceActivity(InvoiceActivity invoiceActivity);

    void injectReplacementActivity(ReplacementActivity replacementActivity);

    void injectPlanConsumerAddressActivity(PlanConsumerAddressActivity planConsumerAddressActivity);

    /**
     * The only method whose name does not follow its parameter type, and the only one whose
     * parameter comes from app.injection2 rather than the consumer packages; it takes a payment
     * initializer, not a screen.
     */
    void injectSharedDependency(CommonPaymentInitializer dependenciesInjector);

    /**
     * Comes from a subpackage of raiseRequestResponse, whose activity and fragment have their own
     * methods.
     */
    void injectDownloadPickupDocumentsFragment(DownloadPickupDocumentsFragment downloadPickupDocumentsFragment);

    void injectRaiseRequestResponseFragment(RaiseRequestResponseFragment raiseRequestResponseFragment);

    void injectCourierDetailActivity(CourierDetailActivity courierDetailActivity);

    void injectTrackDetailsActivity(TrackDetailsActivity trackDetailsActivity);

    void injectServiceEstimatorActivity(ServiceEstimatorActivity serviceEstimatorActivity);

    void injectDeviceDetailPlanTabFragment(DeviceDetailPlanTabFragment deviceDetailPlanTabFragment);

    void injectAddUnregisteredDeviceActivity(AddUnregisteredDeviceActivity addUnregisteredDeviceActivity);

    /**
     * The replacement package's fragment, with ReplacementActivity declared separately.
     */
    void injectChooseReplacementOptionFragment(ChooseReplacementOptionFragment chooseReplacementOptionFragment);

    /**
     * The login package also supplies SSOAlrelioAuthorizeActivity and SelectCountryActivity, while
     * OTPActivity comes from loginOTP.
     */
    void injectLoginActivity(LoginActivity loginActivity);

    void injectServiceLocationsListFragment(ServiceLocationsListFragment serviceLocationsListFragment);

    void injectPlanDetailsFragment(PlanDetailsFragment planDetailsFragment);

    /**
     * InboxFragment, from the same package, has a separate method.
     */
    void injectInboxActivity(InboxActivity inboxActivity);

    void injectPaymentLinkActivity(PaymentLinkActivity paymentLinkActivity);

    void injectClaimRaiseFragment(ClaimRaiseFragment claimRaiseFragment);

    void injectTimeSlotFragment(TimeSlotFragment timeSlotFragment);

    void injectWriteIssueActivity(WriteIssueActivity writeIssueActivity);

    void injectPurchaseSuccessfulActivity(PurchaseSuccessfulActivity purchaseSuccessfulActivity);

    /**
     * Upgrade flow: UpgradeFragment, SelectVariantFragment, ChooseUpgradeActivity and
     * TallaRelActivity.
     */
    void injectUpgradeFragment(UpgradeFragment upgradeFragment);

    void injectSSOAlrelioAuthorizeActivity(SSOAlrelioAuthorizeActivity sSOAlrelioAuthorizeActivity);

    void injectSelectPlanActivity(SelectPlanActivity selectPlanActivity);

    void injectIssuesActivity(IssuesActivity issuesActivity);

    /**
     * MyDevicesFragment, from the same package, is declared next.
     */
    void injectMyDevicesActivity(MyDevicesActivity myDevicesActivity);

    void injectMyDevicesFragment(MyDevicesFragment myDevicesFragment);

    /**
     * Pairs with PayoutInputDetailsFragment from the reimbursement package.
     */
    void injectSelectPayoutModeFragment(SelectPayoutModeFragment selectPayoutModeFragment);

    void injectSerialIMEIFragment(SerialIMEIFragment serialIMEIFragment);

    void injectCommonPaymentActivity(CommonPaymentActivity commonPaymentActivity);

    /**
     * Shares the planSelection package with ClaimPlanSelectionActivity.
     */
    void injectCoverageSelectionActivity(CoverageSelectionActivity coverageSelectionActivity);

    void injectEditProfileActivity(EditProfileActivity editProfileActivity);

    void injectVideoVerificationActivity(VideoVerificationActivity videoVerificationActivity);

    void injectInboxFragment(InboxFragment inboxFragment);

    void injectCaptureQRcodeActivity(CaptureQRcodeActivity captureQRcodeActivity);

    void injectRaiseRequestResponseActivity(RaiseRequestResponseActivity raiseRequestResponseActivity);

    void injectTradeInHomeRetailActivity(TradeInHomeRetailActivity tradeInHomeRetailActivity);

    void injectOnboardingFragment(OnboardingFragment onboardingFragment);

    void injectDeviceBillsFragment(DeviceBillsFragment deviceBillsFragment);

    void injectTrackRequestActivity(TrackRequestActivity trackRequestActivity);

    void injectConfirmRequestFragment(ConfirmRequestFragment confirmRequestFragment);

    void injectScanActivationCodeActivity(ScanActivationCodeActivity scanActivationCodeActivity);

    /**
     * Takes the tallaRel activity as named; it belongs to the upgrade package.
     */
    void injectTallaRelActivity(TallaRelActivity tallaRelActivity);

    void injectDevicePurchaseDateActivity(DevicePurchaseDateActivity devicePurchaseDateActivity);

    void injectPayoutInputDetailsFragment(PayoutInputDetailsFragment payoutInputDetailsFragment);

    void injectSelectCountryActivity(SelectCountryActivity selectCountryActivity);

    void injectIBanNumberActivity(IBanNumberActivity iBanNumberActivity);

    void injectTradeInQRCodeFragment(TradeInQRCodeFragment tradeInQRCodeFragment);

    void injectAddFullAddressDetailsActivity(AddFullAddressDetailsActivity addFullAddressDetailsActivity);

    void injectTradeInDiagnosisReportFragment(TradeInDiagnosisReportFragment tradeInDiagnosisReportFragment);

    void injectClaimPlanSelectionActivity(ClaimPlanSelectionActivity claimPlanSelectionActivity);

    /**
     * The enrollmentplans types are split across the plans and devices subpackages plus the parent
     * package.
     */
    void injectEnrollmentPlanActivity(EnrollmentPlanActivity enrollmentPlanActivity);

    void injectProfileFragmentPlaces(ProfileFragmentPlaces profileFragmentPlaces);

    void injectPlanDetailsActivity(PlanDetailsActivity planDetailsActivity);

    void injectProfileFragmentSettings(ProfileFragmentSettings profileFragmentSettings);

    void injectOnboardingActivity(OnboardingActivity onboardingActivity);

    void injectIssuesFragment(IssuesFragment issuesFragment);

    void injectTradeInDeviceAmountActivity(TradeInDeviceAmountActivity tradeInDeviceAmountActivity);

    void injectTradeInDeviceDetailConfirmationFragment(TradeInDeviceDetailConfirmationFragment tradeInDeviceDetailConfirmationFragment);

    void injectServiceModesActivity(ServiceModesActivity serviceModesActivity);

    void injectActivationIntroActivity(ActivationIntroActivity activationIntroActivity);

    void injectSelectLocationFragment(SelectLocationFragment selectLocationFragment);

    void injectServiceLocationsFragment(ServiceLocationsFragment serviceLocationsFragment);

    void injectChooseUpgradeActivity(ChooseUpgradeActivity chooseUpgradeActivity);

    void injectSplashActivity(SplashActivity splashActivity);

    void injectEnrollmentPlanDetailsFragment(EnrollmentPlanDetailsFragment enrollmentPlanDetailsFragment);

    void injectPlanActivationReviewActivity(PlanActivationReviewActivity planActivationReviewActivity);

    void injectProfileFragmentAbout(ProfileFragmentAbout profileFragmentAbout);

    void injectPlanCustomizationActivity(PlanCustomizationActivity planCustomizationActivity);

    void injectServicesFragment(ServicesFragment servicesFragment);

    /**
     * One of the addDevice types, alongside SelectModelActivity, AddDeviceDetailsActivity and
     * AddUnregisteredDeviceActivity.
     */
    void injectSelectSubCategoryActivity(SelectSubCategoryActivity selectSubCategoryActivity);

}
