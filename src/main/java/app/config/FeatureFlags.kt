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
 * True when any one of these build flags is on.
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

val isOnlineServiceEnabled: Boolean
    get() = FeatureFlags.bravo || FeatureFlags.emerald

val isStoreServiceEnabled: Boolean
    get() = FeatureFlags.alpha || FeatureFlags.emerald

val isLocalRepairEnabled: Boolean
    get() = FeatureFlags.zulu || FeatureFlags.denim || FeatureFlags.hazel

/**
 * These properties read FeatureFlags on every access and are never cached, so they follow the
 * current flag values.
 */
val isNotLocked: Boolean
    get() = !FeatureFlags.khaki

/**
 * All four flags must be off. Turning on any one of yankee, amber, emerald or khaki makes this
 * false.
 */
val isFullyAllowed: Boolean
    get() = !FeatureFlags.yankee && !FeatureFlags.amber && !FeatureFlags.emerald && !FeatureFlags.khaki

val isPartiallyAllowed: Boolean
    get() = FeatureFlags.bravo || FeatureFlags.echo || FeatureFlags.foxtrot ||
            FeatureFlags.mike || FeatureFlags.india || FeatureFlags.quebec ||
            FeatureFlags.november || FeatureFlags.romeo || FeatureFlags.victor ||
            FeatureFlags.uniform || FeatureFlags.emerald || FeatureFlags.jade

val isNotHomeService: Boolean
    get() = !FeatureFlags.hazel

val isRestricted: Boolean
    get() = FeatureFlags.xray || FeatureFlags.yankee || FeatureFlags.amber ||
            FeatureFlags.jade || FeatureFlags.khaki

/**
 * True only when none of the listed flags is on.
 */
val isOnlyRepair: Boolean
    get() = !FeatureFlags.khaki && !FeatureFlags.jade && !FeatureFlags.hazel &&
            !FeatureFlags.xray && !FeatureFlags.blue && !FeatureFlags.denim &&
            !FeatureFlags.crimson && !FeatureFlags.emerald

/**
 * True only when none of the listed flags is on.
 */
val isNotPartiallLocked: Boolean
    get() = !FeatureFlags.khaki && !FeatureFlags.foxtrot && !FeatureFlags.lima &&
            !FeatureFlags.november && !FeatureFlags.xray && !FeatureFlags.yankee &&
            !FeatureFlags.amber && !FeatureFlags.jade
