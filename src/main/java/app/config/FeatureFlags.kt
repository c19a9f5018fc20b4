/*
 * Combines the build's on/off switches in FeatureFlags into named checks that screens read. Each
 * top-level property has a custom getter, so it recomputes its OR or AND of flags on every read
 * and holds no state of its own. A check built as an OR of flags turns on when any listed flag is
 * on. A check built as an AND of negated flags stays true until any listed flag is on. So with
 * every flag off, the OR checks read false and the AND checks read true. The four properties after
 * the note are aliases, with isFullyRestricted returning isFullyAllowed, so changing a base check
 * changes its alias too.
 */
package app.config

import app.config.FeatureFlags

/**
 * Top-level checks combining the build feature flags
 */

val isDiagnosisFirst: Boolean
    get() = FeatureFlags.charlie || FeatureFlags.juliett || FeatureFlags.tango ||
            FeatureFlags.whiskey || FeatureFlags.xray || FeatureFlags.yankee ||
            FeatureFlags.amber || FeatureFlags.crimson || FeatureFlags.blue || FeatureFlags.denim

/**
 * True when any of its 22 listed flags is on. It does not cover every flag, so khaki, yankee or
 * xray on its own leaves it false.
 */
val isFeatureFlagsSet: Boolean
    get() = FeatureFlags.bravo || FeatureFlags.charlie || FeatureFlags.alpha ||
            FeatureFlags.echo || FeatureFlags.foxtrot || FeatureFlags.golf ||
            FeatureFlags.hotel || FeatureFlags.india || FeatureFlags.lima ||
            FeatureFlags.mike || FeatureFlags.november || FeatureFlags.uniform ||
            FeatureFlags.whiskey || FeatureFlags.zulu || FeatureFlags.amber ||
            FeatureFlags.blue || FeatureFlags.crimson || FeatureFlags.emerald ||
            FeatureFlags.fuchsia || FeatureFlags.gold || FeatureFlags.hazel ||
            FeatureFlags.jade

/**
 * Online and store service share emerald: emerald alone makes both true, while bravo enables only
 * this one and alpha only isStoreServiceEnabled.
 */
val isOnlineServiceEnabled: Boolean
    get() = FeatureFlags.bravo || FeatureFlags.emerald

val isStoreServiceEnabled: Boolean
    get() = FeatureFlags.alpha || FeatureFlags.emerald

/**
 * denim also feeds isDiagnosisFirst and clears isOnlyRepair, so turning on denim alone gives
 * isLocalRepairEnabled true, isDiagnosisFirst true and isOnlyRepair false.
 */
val isLocalRepairEnabled: Boolean
    get() = FeatureFlags.zulu || FeatureFlags.denim || FeatureFlags.hazel

/**
 * Depends on khaki alone. khaki also clears isFullyAllowed, isOnlyRepair and isNotPartiallLocked
 * and sets isRestricted, so this check changes together with those four.
 */
val isNotLocked: Boolean
    get() = !FeatureFlags.khaki

/**
 * True only while yankee, amber, emerald and khaki are all off. It is not the opposite of
 * isPartiallyAllowed: emerald alone makes this false and that true, while yankee alone makes both
 * false.
 */
val isFullyAllowed: Boolean
    get() = !FeatureFlags.yankee && !FeatureFlags.amber && !FeatureFlags.emerald && !FeatureFlags.khaki

/**
 * Any one of these twelve flags makes it true. With every flag off it is false while
 * isFullyAllowed is true.
 */
val isPartiallyAllowed: Boolean
    get() = FeatureFlags.bravo || FeatureFlags.echo || FeatureFlags.foxtrot ||
            FeatureFlags.mike || FeatureFlags.india || FeatureFlags.quebec ||
            FeatureFlags.november || FeatureFlags.romeo || FeatureFlags.victor ||
            FeatureFlags.uniform || FeatureFlags.emerald || FeatureFlags.jade

/**
 * Negation of hazel. hazel also turns on isLocalRepairEnabled and clears isOnlyRepair, so a build
 * with hazel on reads false here and true there.
 */
val isNotHomeService: Boolean
    get() = !FeatureFlags.hazel

/**
 * Overlaps isFullyAllowed but does not mirror it: xray or jade on its own makes this true while
 * isFullyAllowed stays true, since that check looks at neither flag.
 */
val isRestricted: Boolean
    get() = FeatureFlags.xray || FeatureFlags.yankee || FeatureFlags.amber ||
            FeatureFlags.jade || FeatureFlags.khaki

/**
 * True only while all eight listed flags are off; any single one, such as blue, turns it false.
 */
val isOnlyRepair: Boolean
    get() = !FeatureFlags.khaki && !FeatureFlags.jade && !FeatureFlags.hazel &&
            !FeatureFlags.xray && !FeatureFlags.blue && !FeatureFlags.denim &&
            !FeatureFlags.crimson && !FeatureFlags.emerald

/**
 * Same shape as isOnlyRepair with a different set of eight flags. khaki, xray and jade appear in
 * both, so any of those three clears both checks.
 */
val isNotPartiallLocked: Boolean
    get() = !FeatureFlags.khaki && !FeatureFlags.foxtrot && !FeatureFlags.lima &&
            !FeatureFlags.november && !FeatureFlags.xray && !FeatureFlags.yankee &&
            !FeatureFlags.amber && !FeatureFlags.jade

// The screens read these checks under these names.

val isFullyRestricted: Boolean
    get() = isFullyAllowed

/**
 * Alias that reads isNotPartiallLocked on each access, so it follows any change to that check's
 * flag list.
 */
val isNotLimited: Boolean
    get() = isNotPartiallLocked

/**
 * Alias of isOnlyRepair, evaluated afresh on each read.
 */
val isUnrestricted: Boolean
    get() = isOnlyRepair

/**
 * Alias of isFeatureFlagsSet; true exactly when that check is.
 */
val hasAdvancedFeatures: Boolean
    get() = isFeatureFlagsSet

/**
 * The build's feature flags, one per brand, flavour or behaviour the code switches on. This build
 * is the plain one: every flag is off.
 */
object FeatureFlags {
    @JvmField val a = false
    @JvmField val accountBannersEnabled = false
    @JvmField val activatedPlanBannerEnabled = false
    @JvmField val addCustomTestList = false
    @JvmField val addDeviceBannerEnabled = false
    @JvmField val addNewItemAtEnd = false
    @JvmField val allowEmptyEmail = false
    @JvmField val alpha = false
    @JvmField val alternateLayout = false
    @JvmField val alwaysUnderWarranty = false
    /**
     * amber is read by the checks above and by getSupportedLanguages and hasMultipleLanguages.
     * Turning it on adds Spanish to the language list, sets isDiagnosisFirst, isFeatureFlagsSet
     * and isRestricted, and clears isFullyAllowed and isNotPartiallLocked.
     */
    @JvmField val amber = false
    @JvmField val animationDisabled = false
    @JvmField val appVersionVisible = false
    @JvmField val attachProfileDetails = false
    @JvmField val b = false
    @JvmField val blockPlanClicks = false
    @JvmField val blockPlanInvoice = false
    @JvmField val blue = false
    @JvmField val bookRepairAllowed = false
    @JvmField val bookRepairAlwaysShown = false
    @JvmField val bootWarrantyRegistration = false
    @JvmField val brand28Flavor = false
    @JvmField val brand30Flavor = false
    @JvmField val brand35Flavor = false
    @JvmField val brand51Flavor = false
    @JvmField val brand98Flavor = false
    @JvmField val brandedDevice = false
    @JvmField val brandedProgress = false
    @JvmField val brandEnabled = false
    @JvmField val brandFilterEnabled = false
    @JvmField val brandLiabilityEnabled = false
    @JvmField val brandListRestricted = false
    @JvmField val brandWarrantyCheck = false
    @JvmField val bravo = false
    @JvmField val C = false
    @JvmField val c = false
    @JvmField val centerInsideOnly = false
    @JvmField val charlie = false
    @JvmField val compactIndicators = false
    @JvmField val compactMode = false
    @JvmField val compactProfile = false
    @JvmField val compactRepairStatus = false
    @JvmField val compactStyle = false
    @JvmField val compactToolbarIcon = false
    @JvmField val crimson = false
    @JvmField val customToolbarFont = false
    @JvmField val D = false
    @JvmField val d = false
    @JvmField val dateDialogEnabled = false
    @JvmField val denim = false
    @JvmField val deviceAddedSheetHidden = false
    @JvmField val devicesEnabled = false
    @JvmField val diagnosticsOnly = false
    @JvmField val dialogOption = false
    @JvmField val dialogsEnabled = false
    @JvmField val directDiagnosis = false
    @JvmField val directModelFlavor1 = false
    @JvmField val directModelFlavor2 = false
    @JvmField val directModelFlavor3 = false
    @JvmField val disableInvoiceEdit = false
    @JvmField val disableOtpTimer = false
    @JvmField val disableSingleProductAutoSelect = false
    @JvmField val E = false
    @JvmField val echo = false
    @JvmField val emailEnabled = false
    @JvmField val emailOptional = false
    @JvmField val emailOptionalSecondary = false
    @JvmField val emailRequired = false
    /**
     * emerald feeds six checks: it turns on isFeatureFlagsSet, isOnlineServiceEnabled,
     * isStoreServiceEnabled and isPartiallyAllowed, and turns off isFullyAllowed and isOnlyRepair.
     */
    @JvmField val emerald = false
    @JvmField val enabled = false
    @JvmField val enableDefaultDeviceRegistration = false
    @JvmField val encryptionEnabled = false
    @JvmField val ENROLLMENT_ENABLED = false
    @JvmField val extendedOtpTimeout = false
    @JvmField val externalBrowserLinks = false
    @JvmField val F = false
    @JvmField val f = false
    @JvmField val fileChooserEnabled = false
    @JvmField val fitEndScale = false
    @JvmField val fitXyScale = false
    @JvmField val fixedActionEnabled = false
    @JvmField val foxtrot = false
    @JvmField val fuchsia = false
    @JvmField val fullScreen = false
    @JvmField val G = false
    @JvmField val g = false
    @JvmField val gold = false
    @JvmField val golf = false
    @JvmField val H = false
    @JvmField val h = false
    @JvmStatic fun hasExtendedFeatures(): Boolean = false
    @JvmField val hazel = false
    @JvmField val hideAboutUs = false
    @JvmField val hideAutoDetect = false
    @JvmField val hideButtonLabels = false
    @JvmField val hideDividers = false
    @JvmField val hideGetInTouch = false
    @JvmField val hideInstructions = false
    @JvmField val hideOtpTimer = false
    @JvmField val hideServiceHistory = false
    @JvmField val hideSupportActions = false
    @JvmField val homeRefreshDisabled = false
    @JvmField val hotel = false
    @JvmField val htmlToolbarTitle = false
    @JvmField val I = false
    @JvmField val i = false
    @JvmField val imeiInputRequired = false
    @JvmField val india = false
    @JvmField val initDone = false
    @JvmField val insuranceEnabled = false
    @JvmField val isAboutHidden = false
    @JvmField val isAddDeviceFlow = false
    @JvmField val isAlderphoneBuild = false
    @JvmField val isBirchtelBuild = false
    @JvmField val isBrandBuild = false
    @JvmField val isCedarfoneBuild = false
    @JvmField val isCompactLayout = false
    @JvmField val isDocumentsHidden = false
    @JvmField val isEmailOptional = false
    @JvmField val isEnabled = false
    @JvmField val isGeneralHidden = false
    @JvmField val isLegacyBuild = false
    @JvmField val isLegacyTheme = false
    @JvmField val isLimitedMode = false
    @JvmField val isNewLayout = false
    @JvmField val isPartnerBuild = false
    @JvmField val isPdfViewerEnabled = false
    @JvmField val isPlacesHidden = false
    @JvmField val isRestrictedProfile = false
    @JvmField val isRetailFlow = false
    @JvmField val isReturnToHome = false
    @JvmField val isRtl = false
    @JvmField val isServicesHidden = false
    @JvmField val isSettingsDisabled = false
    @JvmField val isSettingsHidden = false
    @JvmField val isSimplifiedFlow = false
    @JvmField val isSpecialLocale = false
    @JvmField val isTablet = false
    @JvmField val ITEM_DECORATION_ENABLED = false
    @JvmField val J = false
    @JvmField val j = false
    /**
     * jade turns on isFeatureFlagsSet, isPartiallyAllowed and isRestricted and turns off
     * isOnlyRepair and isNotPartiallLocked.
     */
    @JvmField val jade = false
    @JvmField val jobsheetScan = false
    @JvmField val juliett = false
    @JvmField val khaki = false
    @JvmField val l = false
    @JvmField val legacyHomeLayout = false
    @JvmField val legacyMode = false
    @JvmField val legacyStatusBar = false
    @JvmField val legacyTncFlow = false
    @JvmField val lightHeaderFlavor1 = false
    @JvmField val lightHeaderFlavor2 = false
    @JvmField val lightHeaderFlavor3 = false
    @JvmField val lightHeaderFlavor4 = false
    @JvmField val lightHeaderFlavor5 = false
    @JvmField val lightHeaderFlavor6 = false
    @JvmField val lightTheme = false
    @JvmField val lightToolbarFont = false
    @JvmField val lima = false
    @JvmField val linkBasedActions = false
    @JvmField val listStyleActions = false
    @JvmField val logisticsPartnerEnabled = false
    @JvmField val longVoiceRecording = false
    @JvmField val m = false
    @JvmField val manufacturerCheckEnabled = false
    @JvmField val mapHidden = false
    @JvmField val migrateLegacyToken = false
    @JvmField val mike = false
    @JvmField val minimalListStyle = false
    @JvmField val MOTO_ENABLED = false
    @JvmField val n = false
    @JvmField val newDesign = false
    @JvmField val newDesignEnabled = false
    @JvmField val newLayout = false
    @JvmField val newToolbarEnabled = false
    @JvmField val noHeaderFlavor = false
    @JvmField val noPlansBannerAllowed = false
    @JvmField val noPlansBannerEnabled = false
    @JvmField val noPlansEligibleShown = false
    @JvmField val november = false
    @JvmField val o = false
    @JvmField val onlineSellerHidden = false
    @JvmField val optionalEmail = false
    @JvmField val optionalEmailSecondary = false
    @JvmField val otherSellerHidden = false
    @JvmField val p = false
    @JvmField val pagerOnboardingA = false
    @JvmField val pagerOnboardingE = false
    @JvmField val pagerOnboardingF = false
    @JvmField val pagerOnboardingZ = false
    @JvmField val pagerVariantFour = false
    @JvmField val pagerVariantOne = false
    @JvmField val pagerVariantTwo = false
    @JvmField val partnerBrandsOnly = false
    @JvmField val pdfTermsSupported = false
    @JvmField val permissionSheetEnabled = false
    @JvmField val plainListStyle = false
    @JvmField val plainTncText = false
    @JvmField val plansEnabled = false
    @JvmField val primaryProgress = false
    @JvmField val q = false
    @JvmField val quebec = false
    @JvmField val r = false
    @JvmField val redirectRaiseToSupport = false
    @JvmField val reducedHeight = false
    @JvmField val repairEnabled = false
    @JvmField val restrictClaimRaise = false
    @JvmField val restrictPlanActivation = false
    @JvmField val restrictPlanRegistration = false
    @JvmField val retailOptionsHidden = false
    @JvmField val romeo = false
    @JvmField val sellerOptionsHidden = false
    @JvmField val serverRegistration = false
    @JvmField val showEnterOtpCodeHeading = false
    @JvmField val showHelpDescription = false
    @JvmField val showNoPlansDialog = false
    @JvmField val showPoweredBy = false
    @JvmField val showSerialNumberWarning = false
    @JvmField val showSerialWarning = false
    @JvmField val showServiceActionsTitle = false
    @JvmField val showValiditySeparately = false
    @JvmField val silentDiagnosis = false
    @JvmField val simDevice = false
    @JvmField val singleColumnActions = false
    @JvmField val singleLineLabels = false
    @JvmField val skipDefaultDeviceSheet = false
    @JvmField val skipIssueSelection = false
    @JvmField val skipManufacturerCheckDisabled = false
    @JvmField val skipOnboardingB = false
    @JvmField val skipOnboardingBB = false
    @JvmField val skipOnboardingF = false
    @JvmField val skipOnboardingG = false
    @JvmField val skipOnboardingH = false
    @JvmField val skipOnboardingL = false
    @JvmField val skipOtpTimer = false
    @JvmField val skipPermissionRequests = false
    @JvmField val specialDeviceOnly = false
    @JvmField val stackedRepairStatus = false
    @JvmField val storeAndSellerHidden = false
    @JvmField val storeOptionsHidden = false
    @JvmField val storeTextHidden = false
    @JvmField val systemAppWarranty = false
    @JvmField val tango = false
    @JvmField val termsAcceptanceEnabled = false
    @JvmField val termsConsentRequired = false
    @JvmField val termsEnabled = false
    @JvmField val tncSheetEnabled = false
    @JvmField val tradeInEnabled = false
    @JvmField val u = false
    @JvmField val uniform = false
    @JvmField val unwrappedLabels = false
    @JvmField val useAlternateLayout = false
    @JvmField val useBrandName = false
    @JvmField val useCenteredDialogs = false
    @JvmField val useDateDialog = false
    @JvmField val useDialogs = false
    @JvmField val usePlanName = false
    @JvmField val UseRoboto = false
    @JvmField val useSimpleCountryList = false
    @JvmField val useTenorLabel = false
    @JvmField val useToolbarColor = false
    @JvmField val v = false
    @JvmField val verticalRepairStatus = false
    @JvmField val victor = false
    @JvmField val w = false
    @JvmField val warrantyOnBoot = false
    @JvmField val warrantyRegistrationEnabled = false
    @JvmField val warrantyRetry = false
    @JvmField val warrantyUploadEnabled = false
    @JvmField val webRepairFlow = false
    @JvmField val whiskey = false
    /**
     * xray sets isDiagnosisFirst and isRestricted and clears isOnlyRepair and isNotPartiallLocked,
     * while leaving isFullyAllowed and isFeatureFlagsSet unchanged.
     */
    @JvmField val xray = false
    /**
     * yankee, like amber, switches the language list to two entries in getSupportedLanguages. It
     * also clears isFullyAllowed and isNotPartiallLocked and sets isRestricted and
     * isDiagnosisFirst, but it is not part of isFeatureFlagsSet.
     */
    @JvmField val yankee = false
    @JvmField val zulu = false
}
