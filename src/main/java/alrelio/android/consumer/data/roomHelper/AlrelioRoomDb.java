/*
 * Declares the app's Room database: Room builds the concrete subclass, which supplies the single
 * DAO that both accessors return, while open() forces the on-disk file to be created or upgraded
 * at a chosen moment instead of on first query. The static Migration objects each move the schema
 * exactly one version up, from 1 up to 17. Room applies them back to back from the stored version
 * to the current one. Most steps only append columns with ALTER TABLE, 10→11 rebuilds two tables
 * to change their layout, and 16→17 drops fifteen tables outright, so each step relies on the
 * schema left by the one before it.
 */
package alrelio.android.consumer.data.roomHelper;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import dao.ServifyDao;
import logging.Logger;

/**
 * Room generates the concrete subclass at build time, so this type is never instantiated directly,
 * and its abstract methods are implemented by that generated code.
 */
public abstract class AlrelioRoomDb extends RoomDatabase {
/**
 * Implemented by Room's generated code; every DAO obtained from this database, under either
 * accessor name, comes through this one method.
 */
public abstract ServifyDao getAlrelioDao();

    /**
     * The device-identifier DAO under the name the data source uses; the same DAO as
     * getAlrelioDao().
     */
    public ServifyDao getDeviceDao() {
        // Delegating to the abstract getter, instead of declaring a second abstract one, leaves
        // Room generating a single DAO accessor. Both names then resolve through the same
        // generated code path.
        return getAlrelioDao();
    }

    /**
     * Opens the database now (creating or migrating it) instead of on the first query.
     */
    public void open() {
        // The call blocks the calling thread while the file is created or the migrations below
        // run, so any SQLite error or Room schema-validation failure from a migration is thrown
        // here rather than from a later query.
        getOpenHelper().getWritableDatabase();
    }

    public void onMigrationsApplied(){

    }

    /**
     * Each migration step runs inside the upgrade transaction that SQLiteOpenHelper opens, so if
     * any statement throws, the whole step rolls back and the stored version stays at the old
     * number.
     */
    public static final Migration
            MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Logger.log("Migrating from 1 to 2");
            // SQLite compares column names without regard to case, so regionCode here and
            // RegionCode on the next line differ only in spelling. Each must still match the name
            // its own entity declares, or Room's post-migration schema check fails.
            database.execSQL("ALTER TABLE ConsumerAddress ADD COLUMN regionCode TEXT");
            database.execSQL("ALTER TABLE ConsumerServiceRequest ADD COLUMN RegionCode TEXT");

            // SQLite refuses to add a NOT NULL column unless it also has a non-null default,
            // because existing rows need a value. Every PlanDetail row present before the upgrade
            // therefore reads CountryID = 0.
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN CountryID INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN CurrencyID INTEGER DEFAULT 0 NOT NULL");
            // With no default and no NOT NULL, existing rows read NULL for the two invoice ids, so
            // code reading them must accept a missing value.
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN CountryIDForInvoice INTEGER");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN CurrencyIDForInvoice INTEGER");

            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN CountryID INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN CurrencyID INTEGER DEFAULT 0 NOT NULL");

            // Only warrantyCheckValid is non-null here, so an old Product row comes out as
            // warrantyCheckValid 0 with the other four new columns NULL.
            database.execSQL("ALTER TABLE Product ADD COLUMN warrantyCheckValid INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE Product ADD COLUMN warrantyBrandID INTEGER");
            database.execSQL("ALTER TABLE Product ADD COLUMN validForEntireBrand INTEGER");
            database.execSQL("ALTER TABLE Product ADD COLUMN allowedValues TEXT");
            database.execSQL("ALTER TABLE Product ADD COLUMN productList TEXT");

            // ConsumerProduct receives the same four warranty-related columns as Product above,
            // plus purchaseCountry. All five are nullable, so existing products read NULL in each.
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN purchaseCountry TEXT");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN warrantyBrandID INTEGER");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN validForEntireBrand INTEGER");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN allowedValues TEXT");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN productList TEXT");

            // These eight nullable INTEGER columns default to NULL on old rows, so a value of 0
            // only appears once a row is written again.
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN VerificationStateID INTEGER");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN VerificationStateMetaID INTEGER");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN IsUniqueIdEditable INTEGER");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN IsWarrantyEditable INTEGER");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN IsDOPEditable INTEGER");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN DisplayWarrantyStatus INTEGER");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN Active INTEGER");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN ShowRaiseClaim INTEGER");
        }
    };

    /**
     * Each added column is nullable, so version-2 rows carry NULL in all seven new fields until
     * they are rewritten.
     */
    public static final Migration
            MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Logger.log("Migrating from 2 to 3");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN AlternatePlanHeader TEXT");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN AlternatePlanDisplayName TEXT");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN AlternatePlanDescription TEXT");


            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN AlternatePlanHeader TEXT");
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN AlternatePlanDisplayName TEXT");
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN AlternatePlanDescription TEXT");


            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN RequiresInvoiceForActivation INTEGER");
        }
    };

    public static final Migration
            MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Logger.log("Migrating from 3 to 4");
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN CurrencyCode TEXT");
            // SkipClaimApproval is the only non-null addition to ProductDetails in this step.
            // Every old row gets 0, while the remaining nine Requires* flags start as NULL.
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN SkipClaimApproval INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN RequiresDateOfDamage INTEGER");
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN RequiresTimeOfDamage INTEGER");
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN RequiresTypeOfDamage INTEGER");
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN RequiresPlaceOfDamage INTEGER");
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN RequiresDamageDescriptionText INTEGER");
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN RequiresDamageDescriptionVoice INTEGER");
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN RequiresPlaceOfDevice INTEGER");
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN RequiresDeviceSwitchingOnStatus INTEGER");
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN RequiresAlternateNumber INTEGER");

            // Both repair counters start at 0 for existing plans, so a migrated plan reads 0
            // allowed and 0 used, not an unknown count.
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN NoOfRepairsAllowed INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN NoOfRepairsUsed INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN PlanDisplayInformation TEXT");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN CurrencyCode TEXT");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN InsurerName TEXT");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN BrokerName TEXT");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN DistributorName TEXT");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN ResellerName TEXT");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN invoiceInstructions TEXT");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN HideDialog INTEGER DEFAULT 0 NOT NULL");
            // Unlike the other non-null flags in this step, RequiresInvoiceForClaim defaults to 1.
            // A plan row that existed at version 3 therefore comes out with
            // RequiresInvoiceForClaim = 1, HideDialog = 0 and SkipClaimApproval = 0.
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN RequiresInvoiceForClaim INTEGER DEFAULT 1 NOT NULL");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN SkipClaimApproval INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN CurrencyCodeForInvoice TEXT");
            // The damage-detail flags mirror the ones just added to ProductDetails, column for
            // column, and are likewise nullable.
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN RequiresDateOfDamage INTEGER");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN RequiresTimeOfDamage INTEGER");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN RequiresTypeOfDamage INTEGER");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN RequiresPlaceOfDamage INTEGER");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN RequiresDamageDescriptionText INTEGER");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN RequiresDamageDescriptionVoice INTEGER");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN RequiresPlaceOfDevice INTEGER");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN RequiresDeviceSwitchingOnStatus INTEGER");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN RequiresAlternateNumber INTEGER");

            database.execSQL("ALTER TABLE ConsumerServiceRequest ADD COLUMN ShowSchedulePickup INTEGER");
            database.execSQL("ALTER TABLE ConsumerServiceRequest ADD COLUMN ShowDropOffCenterDetail INTEGER");
            // ConsumerAddress uses lower-case pincode while ConsumerServiceRequest and Consumer
            // use PinCode. The spellings must keep matching their respective entities, even though
            // SQLite treats them as the same name.
            database.execSQL("ALTER TABLE ConsumerAddress ADD COLUMN pincode TEXT");
            database.execSQL("ALTER TABLE ConsumerServiceRequest ADD COLUMN PinCode TEXT");
            database.execSQL("ALTER TABLE Consumer ADD COLUMN PinCode TEXT");
        }
    };

    public static final Migration
            MIGRATION_4_5= new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Logger.log("Migrating from 4 to 5");
            // RAM and Colour are nullable TEXT, so devices stored before version 5 read NULL for
            // both.
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN RAM TEXT");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN Colour TEXT");
        }
    };

    public static final Migration
            MIGRATION_5_6= new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Logger.log("Migrating from 5 to 6");
            // Non-null with default 0, so every ConsumerProduct row that existed at version 5
            // reads FinishedGoodID 0.
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN FinishedGoodID INTEGER DEFAULT 0 NOT NULL");
        }
    };

    public static final Migration
            MIGRATION_6_7= new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Logger.log("Migrating from 6 to 7");
            database.execSQL("ALTER TABLE Product ADD COLUMN AllowRequestStateSelection INTEGER");
            // The type is spelled Text here but TEXT elsewhere. SQLite type names ignore case, so
            // both columns get TEXT affinity and compare equal in Room's schema check.
            database.execSQL("ALTER TABLE Product ADD COLUMN AllowedRequestStates Text");

            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN AllowRequestStateSelection INTEGER");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN AllowedRequestStates TEXT");

            database.execSQL("ALTER TABLE ConsumerServiceRequest ADD COLUMN UpdateCourierDetails INTEGER");
            // RequestStateID is non-null and needs the default, so every pre-existing service
            // request reads RequestStateID 0, while UpdateCourierDetails starts as NULL.
            database.execSQL("ALTER TABLE ConsumerServiceRequest ADD COLUMN RequestStateID INTEGER DEFAULT 0 NOT NULL");
        }
    };

    public static final Migration
            MIGRATION_7_8= new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // This step writes no log line, unlike the steps through 6→7; it adds only one
            // nullable column.
            database.execSQL("ALTER TABLE ConsumerServiceRequest ADD COLUMN RaiseRequestAgain INTEGER");
        }
    };

    /**
     * The empty body still lets Room find a path from 8 to 9. Without a migration for this step,
     * opening a version-8 database throws unless destructive fallback is configured on the
     * builder.
     */
    public static final Migration
            MIGRATION_8_9= new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // No schema changes in this version.
        }
    };

    public static final Migration
            MIGRATION_9_10= new Migration(9, 10) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // No schema changes in this version.
        }
    };

    /**
     * SQLite's ALTER TABLE cannot change a primary key or column constraints, so this step
     * rebuilds PlanDetail and ProductDetails. For each it creates a new table, copies the rows,
     * drops the old table and renames the new one into place.
     */
    public static final Migration
            MIGRATION_10_11 = new Migration(10, 11) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The rebuilt PlanDetail keys on the pair (PlanID, SoldPlanID). Group is backquoted
            // because GROUP is an SQL keyword, and PlanPrice and PriceDifference get DEFAULT 0 NOT
            // NULL so rows lacking a value still satisfy the constraint.
            database.execSQL("CREATE TABLE IF NOT EXISTS PlanDetail_New (`PlanID` INTEGER NOT NULL, `SoldPlanID` INTEGER NOT NULL, `consumerProductID` INTEGER NOT NULL, `PlanCode` TEXT, `PlanPriceID` INTEGER NOT NULL, `Group` INTEGER NOT NULL, `NoOfRepairsAllowed` INTEGER NOT NULL, `NoOfRepairsUsed` INTEGER NOT NULL, `PlanActivationCode` TEXT, `PlanName` TEXT, `PlanType` TEXT, `Active` INTEGER NOT NULL, `Archived` INTEGER NOT NULL, `CreatedDate` TEXT, `PlanDisplayName` TEXT, `PlanDisplayInformation` TEXT, `PlanHeader` TEXT, `PlanImage` TEXT, `GroupThumbNailImage` TEXT, `PlanDescription` TEXT, `PlanBenefits` TEXT, `PlanPrice` REAL DEFAULT 0 NOT NULL, `CountryID` INTEGER NOT NULL, `CurrencyID` INTEGER NOT NULL, `CurrencyCode` TEXT, `PlanValidity` TEXT, `ValidityDate` TEXT, `TermsAndConditionsLink` TEXT, `Status` INTEGER NOT NULL, `AboutLink` TEXT, `InsurerName` TEXT, `BrokerName` TEXT, `DistributorName` TEXT, `ResellerName` TEXT, `invoiceInstructions` TEXT, `GroupIndex` INTEGER NOT NULL, `DateOfPurchase` TEXT, `AllowPlanCreation` INTEGER NOT NULL, `HideDialog` INTEGER NOT NULL, `RequiresInvoiceForClaim` INTEGER NOT NULL, `selectionStatus` INTEGER NOT NULL, `validationStatus` INTEGER NOT NULL, `PriceDifference` REAL DEFAULT 0 NOT NULL, `ChangeStatus` INTEGER NOT NULL, `PlanReferenceID` INTEGER NOT NULL, `Title` TEXT, `DescriptionText` TEXT, `ButtonText` TEXT, `AlternatePlanHeader` TEXT, `AlternatePlanDisplayName` TEXT, `AlternatePlanDescription` TEXT, `SkipClaimApproval` INTEGER NOT NULL, `consumerServiceRequestId` REAL, `serviceCharge` TEXT, `warrantyConcession` TEXT, `onsiteCharges` TEXT, `loyaltyPointsAmount` TEXT, `premiumCharge` TEXT, `tax` TEXT, `otherCost` TEXT, `ConsumerAmount` TEXT, `Pickup_DropCharges` TEXT, `otherCostRemarks` TEXT, `TotalBilledAmount` TEXT, `other` TEXT, `discount` TEXT, `part` TEXT, `advance` TEXT, `claimAmount` TEXT, `mandatoryDeductible` TEXT, `adminFees` TEXT, `serviceTax` TEXT, `CoveredValue` TEXT, `RefundAmount` TEXT, `deductibleCharges` TEXT, `CountryIDForInvoice` INTEGER, `CurrencyIDForInvoice` INTEGER, `CurrencyCodeForInvoice` TEXT, `RequiresDateOfDamage` INTEGER, `RequiresTimeOfDamage` INTEGER, `RequiresTypeOfDamage` INTEGER, `RequiresPlaceOfDamage` INTEGER, `RequiresDamageDescriptionText` INTEGER, `RequiresDamageDescriptionVoice` INTEGER, `RequiresPlaceOfDevice` INTEGER, `RequiresDeviceSwitchingOnStatus` INTEGER, `RequiresAlternateNumber` INTEGER, PRIMARY KEY(`PlanID`, `SoldPlanID`))");
            // The column lists on both sides must stay in the same order, because INSERT … SELECT
            // matches them by position. If two old rows share the same PlanID and SoldPlanID, or a
            // column declared NOT NULL here holds NULL, the insert fails and the whole step rolls
            // back.
            database.execSQL("INSERT INTO PlanDetail_New (PlanID, SoldPlanID, consumerProductID, PlanCode, PlanPriceID, `Group`, NoOfRepairsAllowed, NoOfRepairsUsed, PlanActivationCode, PlanName, PlanType, Active, Archived, CreatedDate, PlanDisplayName, PlanDisplayInformation, PlanHeader, PlanImage, GroupThumbNailImage, PlanDescription, PlanBenefits, PlanPrice, CountryID, CurrencyID, CurrencyCode, PlanValidity, ValidityDate, TermsAndConditionsLink, Status, AboutLink, InsurerName, BrokerName, DistributorName, ResellerName, invoiceInstructions, GroupIndex, DateOfPurchase, AllowPlanCreation, HideDialog, RequiresInvoiceForClaim, selectionStatus, validationStatus, PriceDifference, ChangeStatus, PlanReferenceID, Title, DescriptionText, ButtonText, AlternatePlanHeader, AlternatePlanDisplayName, AlternatePlanDescription, SkipClaimApproval, consumerServiceRequestId, serviceCharge, warrantyConcession, onsiteCharges, loyaltyPointsAmount, premiumCharge, tax, otherCost, ConsumerAmount, Pickup_DropCharges, otherCostRemarks, TotalBilledAmount, other, discount, part, advance, claimAmount, mandatoryDeductible, adminFees, serviceTax, CoveredValue, RefundAmount, deductibleCharges , CountryIDForInvoice, CurrencyIDForInvoice, CurrencyCodeForInvoice, RequiresDateOfDamage, RequiresTimeOfDamage, RequiresTypeOfDamage, RequiresPlaceOfDamage, RequiresDamageDescriptionText, RequiresDamageDescriptionVoice, RequiresPlaceOfDevice, RequiresDeviceSwitchingOnStatus, RequiresAlternateNumber ) SELECT PlanID, SoldPlanID, consumerProductID, PlanCode, PlanPriceID, `Group`, NoOfRepairsAllowed, NoOfRepairsUsed, PlanActivationCode, PlanName, PlanType, Active, Archived, CreatedDate, PlanDisplayName, PlanDisplayInformation, PlanHeader, PlanImage, GroupThumbNailImage, PlanDescription, PlanBenefits, PlanPrice, CountryID, CurrencyID, CurrencyCode, PlanValidity, ValidityDate, TermsAndConditionsLink, Status, AboutLink, InsurerName, BrokerName, DistributorName, ResellerName, invoiceInstructions, GroupIndex, DateOfPurchase, AllowPlanCreation, HideDialog, RequiresInvoiceForClaim, selectionStatus, validationStatus, PriceDifference, ChangeStatus, PlanReferenceID, Title, DescriptionText, ButtonText, AlternatePlanHeader, AlternatePlanDisplayName, AlternatePlanDescription, SkipClaimApproval, consumerServiceRequestId, serviceCharge, warrantyConcession, onsiteCharges, loyaltyPointsAmount, premiumCharge, tax, otherCost, ConsumerAmount, Pickup_DropCharges, otherCostRemarks, TotalBilledAmount, other, discount, part, advance, claimAmount, mandatoryDeductible, adminFees, serviceTax, CoveredValue, RefundAmount, deductibleCharges , CountryIDForInvoice, CurrencyIDForInvoice, CurrencyCodeForInvoice, RequiresDateOfDamage, RequiresTimeOfDamage, RequiresTypeOfDamage, RequiresPlaceOfDamage, RequiresDamageDescriptionText, RequiresDamageDescriptionVoice, RequiresPlaceOfDevice, RequiresDeviceSwitchingOnStatus, RequiresAlternateNumber FROM PlanDetail");
            // The old table is dropped before the rename because the rename needs the name
            // PlanDetail to be free; reversing these two lines makes the rename fail.
            database.execSQL("DROP TABLE PlanDetail");
            database.execSQL("ALTER TABLE PlanDetail_New RENAME TO PlanDetail");

            // ProductDetails is rebuilt the same way, keyed on the pair (ConsumerProductID,
            // SoldPlanID).
            database.execSQL("CREATE TABLE IF NOT EXISTS ProductDetails_New (`ConsumerProductID` INTEGER NOT NULL, `SoldPlanID` INTEGER NOT NULL, `PlanID` INTEGER NOT NULL, `CountryID` INTEGER NOT NULL, `CurrencyID` INTEGER NOT NULL, `CurrencyCode` TEXT, `DateOfPurchase` TEXT, `ValidityDate` TEXT, `Status` INTEGER NOT NULL, `NoOfRepairsAllowed` INTEGER NOT NULL, `NoOfRepairsUsed` INTEGER NOT NULL, `PlanName` TEXT, `Provider` TEXT, `PlanHeader` TEXT, `PlanImage` TEXT, `PlanDescription` TEXT, `PlanBenefits` TEXT, `PlanValidity` TEXT, `TermsAndConditionsLink` TEXT, `InsurerName` TEXT, `BrokerName` TEXT, `DistributorName` TEXT, `ResellerName` TEXT, `AboutLink` TEXT, `planAmount` REAL DEFAULT 0 NOT NULL, `HideDialog` INTEGER NOT NULL, `PlanType` TEXT, `invoiceInstructions` TEXT, `AlternatePlanHeader` TEXT, `AlternatePlanDisplayName` TEXT, `AlternatePlanDescription` TEXT, `RequiresInvoiceForClaim` INTEGER NOT NULL, `SkipClaimApproval` INTEGER NOT NULL, `RequiresDateOfDamage` INTEGER, `RequiresTimeOfDamage` INTEGER, `RequiresTypeOfDamage` INTEGER, `RequiresPlaceOfDamage` INTEGER, `RequiresDamageDescriptionText` INTEGER, `RequiresDamageDescriptionVoice` INTEGER, `RequiresPlaceOfDevice` INTEGER, `RequiresDeviceSwitchingOnStatus` INTEGER, `RequiresAlternateNumber` INTEGER, PRIMARY KEY(`ConsumerProductID`, `SoldPlanID`))");
            // planAmount is absent from both column lists, so every copied row takes its default.
            // A product that had any amount before the upgrade reads planAmount 0.0 afterwards.
            database.execSQL("INSERT INTO ProductDetails_New (ConsumerProductID, SoldPlanID, PlanID, CountryID, CurrencyID, CurrencyCode, DateOfPurchase, ValidityDate, Status, NoOfRepairsAllowed, NoOfRepairsUsed, PlanName, Provider, PlanHeader, PlanImage, PlanDescription, PlanBenefits, PlanValidity, TermsAndConditionsLink, InsurerName, BrokerName, DistributorName, ResellerName, AboutLink, HideDialog, PlanType, invoiceInstructions, AlternatePlanHeader, AlternatePlanDisplayName, AlternatePlanDescription, RequiresInvoiceForClaim, SkipClaimApproval, RequiresDateOfDamage, RequiresTimeOfDamage, RequiresTypeOfDamage, RequiresPlaceOfDamage, RequiresDamageDescriptionText, RequiresDamageDescriptionVoice, RequiresPlaceOfDevice, RequiresDeviceSwitchingOnStatus, RequiresAlternateNumber) SELECT ConsumerProductID, SoldPlanID, PlanID, CountryID, CurrencyID, CurrencyCode, DateOfPurchase, ValidityDate, Status, NoOfRepairsAllowed, NoOfRepairsUsed, PlanName, Provider, PlanHeader, PlanImage, PlanDescription, PlanBenefits, PlanValidity, TermsAndConditionsLink, InsurerName, BrokerName, DistributorName, ResellerName, AboutLink, HideDialog, PlanType, invoiceInstructions, AlternatePlanHeader, AlternatePlanDisplayName, AlternatePlanDescription, RequiresInvoiceForClaim, SkipClaimApproval, RequiresDateOfDamage, RequiresTimeOfDamage, RequiresTypeOfDamage, RequiresPlaceOfDamage, RequiresDamageDescriptionText, RequiresDamageDescriptionVoice, RequiresPlaceOfDevice, RequiresDeviceSwitchingOnStatus, RequiresAlternateNumber FROM ProductDetails");
            database.execSQL("DROP TABLE ProductDetails");
            database.execSQL("ALTER TABLE ProductDetails_New RENAME TO ProductDetails");
        }
    };

    public static final Migration
            MIGRATION_11_12 = new Migration(11, 12) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // isRepairAllowed defaults to 1 while isSerialNoEditable defaults to 0. An existing
            // product therefore comes out as repairable with a non-editable serial number.
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN isRepairAllowed INTEGER DEFAULT 1 NOT NULL");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN isSerialNoEditable INTEGER DEFAULT 0 NOT NULL");
        }
    };

    public static final Migration
            MIGRATION_12_13 = new Migration(12, 13) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // DopExists is non-null with default 0, while WarrantyDescription is nullable and
            // reads NULL on old rows.
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN DopExists INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN WarrantyDescription TEXT");
            // DEFAULT 0 without NOT NULL fills existing rows with 0 but still lets later writes
            // store NULL, unlike the NOT NULL columns above.
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN DisableAddDeviceByIMEI INTEGER DEFAULT 0");
            database.execSQL("ALTER TABLE Product ADD COLUMN DisableAddDeviceByIMEI INTEGER DEFAULT 0");
        }
    };

    public static final Migration
            MIGRATION_13_14 = new Migration(13, 14) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE Consumer ADD COLUMN openID TEXT");
            database.execSQL("ALTER TABLE Consumer ADD COLUMN externalUserID TEXT");
            // entityReferenceID and isConsumerLinked follow the same rule: old Consumer rows read
            // 0, yet the columns remain nullable. The four TEXT columns read NULL.
            database.execSQL("ALTER TABLE Consumer ADD COLUMN entityReferenceID INTEGER DEFAULT 0");
            database.execSQL("ALTER TABLE Consumer ADD COLUMN email TEXT");
            database.execSQL("ALTER TABLE Consumer ADD COLUMN externalAccessToken TEXT");
            database.execSQL("ALTER TABLE Consumer ADD COLUMN isConsumerLinked INTEGER DEFAULT 0");
        }
    };

    public static final Migration
            MIGRATION_14_15 = new Migration(14, 15) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // A single nullable column, so banners stored before version 15 read NULL for
            // actionURL.
            database.execSQL("ALTER TABLE Banner ADD COLUMN actionURL TEXT");
        }
    };

    public static final Migration
            MIGRATION_15_16 = new Migration(15, 16) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // city and state are nullable TEXT, while stateId, being non-null, gives every
            // existing address stateId 0.
            database.execSQL("ALTER TABLE ConsumerAddress ADD COLUMN city TEXT");
            database.execSQL("ALTER TABLE ConsumerAddress ADD COLUMN state TEXT");
            database.execSQL("ALTER TABLE ConsumerAddress ADD COLUMN stateId INTEGER DEFAULT 0 NOT NULL");
        }
    };

    public static final Migration
            MIGRATION_16_17 = new Migration(16, 17) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // None of these DROP statements uses IF EXISTS. If any of the fifteen tables is
            // missing, execSQL throws, the step rolls back, and opening the database fails. When
            // the step succeeds, every row in these tables is lost.
            database.execSQL("DROP TABLE ClaimIntroduction");
            database.execSQL("DROP TABLE Brand");
            database.execSQL("DROP TABLE Product");
            database.execSQL("DROP TABLE ProductSubCategory");
            database.execSQL("DROP TABLE Notification");
            database.execSQL("DROP TABLE Banner");
            database.execSQL("DROP TABLE PlanDetail");
            database.execSQL("DROP TABLE ConsumerAddress");
            database.execSQL("DROP TABLE ProductDetails");
            database.execSQL("DROP TABLE ConsumerProductDoc");
            database.execSQL("DROP TABLE Document");
            database.execSQL("DROP TABLE UserDocument");
            // ConsumerServiceRequest, ConsumerProduct and Consumer are dropped last, after the
            // tables dropped above; the order within this transaction is the order written.
            database.execSQL("DROP TABLE ConsumerServiceRequest");
            database.execSQL("DROP TABLE ConsumerProduct");
            database.execSQL("DROP TABLE Consumer");
        }
    };
}
