package alrelio.android.consumer.data.models.simulation;

import prefs.AppPrefs;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Profile of a simulated phone: identifiers, hardware figures and a display name. Each static
 * getter creates one profile the first time it is asked for and stores it in AppPrefs under its
 * own key. Later calls return the stored copy, so random IMEIs and serials stay the same from one
 * call or launch to the next.
 */
public class SimulatedDevices {
    private String brand;
    private String model;
    private String device;
    private String manufacturer;
    private String serial;
    private String imei;
    private String alternateIMEI;
    private String storageCapacity;
    private String ram;

    /**
     * The key passed to getObject must match the key passed to putObject. If they differ, the
     * stored copy is never found, and each call builds a new profile with new random numbers.
     */
    public static SimulatedDevices getDUAL5() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("DUAL5");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("E4820");
            simulatedDevices.setModel("E4820");
            simulatedDevices.setBrand("Micromax");
            simulatedDevices.setManufacturer("Micromax");
            // Eight fixed digits plus seven random ones give a 15-digit string, for example
            // "12345121" + "4820193" = "123451214820193". generateRandomNumber(7) always returns
            // exactly seven digits.
            simulatedDevices.setImei("12345121" + generateRandomNumber(7));
            simulatedDevices.setSerial("DUAL5" + generateRandomNumber(7));
            simulatedDevices.setAlternateIMEI("12345122" + generateRandomNumber(7));
            simulatedDevices.setStorageCapacity("32GB");
            simulatedDevices.setRam("6GB");
            simulatedDevices.setDisplayName("DUAL 5");
            // Stored only when nothing was found, so the first numbers generated stay with this
            // profile.
            AppPrefs.putObject("DUAL5", simulatedDevices);
        }
        return simulatedDevices;
    }

    public static SimulatedDevices get10orE() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("10orE");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("E");
            simulatedDevices.setModel("E");
            simulatedDevices.setBrand("10or");
            simulatedDevices.setManufacturer("Huaqin");
            simulatedDevices.setImei("12345123" + generateRandomNumber(7));
            simulatedDevices.setSerial("10orE" + generateRandomNumber(7));
            simulatedDevices.setAlternateIMEI("12345124" + generateRandomNumber(7));
            simulatedDevices.setStorageCapacity("32GB");
            simulatedDevices.setRam("6GB");
            simulatedDevices.setDisplayName("10or E");
            AppPrefs.putObject("10orE", simulatedDevices);
        }
        return simulatedDevices;
    }

    public static SimulatedDevices getMotoG4() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("MotoG4");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("XT1624");
            simulatedDevices.setModel("XT1624");
            simulatedDevices.setBrand("Motorola");
            simulatedDevices.setManufacturer("Motorola");
            simulatedDevices.setImei("12345133" + generateRandomNumber(7));
            // The serial prefix here is "MI3", the same one getMI3 uses. Only the random suffix
            // tells the two serials apart.
            simulatedDevices.setSerial("MI3" + generateRandomNumber(7));
            simulatedDevices.setAlternateIMEI("12345134" + generateRandomNumber(7));
            simulatedDevices.setStorageCapacity("32GB");
            simulatedDevices.setRam("6GB");
            simulatedDevices.setDisplayName("Moto G4");
            AppPrefs.putObject("MotoG4", simulatedDevices);
        }
        return simulatedDevices;
    }

    public static SimulatedDevices getMI3() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("MI3");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("Mi 3");
            simulatedDevices.setModel("Mi 3");
            simulatedDevices.setBrand("Xiaomi");
            simulatedDevices.setManufacturer("Xiaomi");
            // getMotoG4, getSamsungGalaxyS9Plus, getXiaomiRedmi6Pro and others also use this IMEI
            // prefix. Only the seven random digits separate their IMEIs.
            simulatedDevices.setImei("12345133" + generateRandomNumber(7));
            simulatedDevices.setSerial("MI3" + generateRandomNumber(7));
            simulatedDevices.setAlternateIMEI("12345134" + generateRandomNumber(7));
            simulatedDevices.setStorageCapacity("32GB");
            simulatedDevices.setRam("6GB");
            simulatedDevices.setDisplayName("MI 3");
            AppPrefs.putObject("MI3", simulatedDevices);
        }
        return simulatedDevices;
    }

    public static SimulatedDevices getRedmiNote4() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("REDMINOTE4");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("Redmi Note 4");
            simulatedDevices.setModel("Redmi Note 4");
            simulatedDevices.setBrand("Xiaomi");
            simulatedDevices.setManufacturer("Xiaomi");
            simulatedDevices.setImei("12345131" + generateRandomNumber(7));
            simulatedDevices.setSerial("REDMINOTE4" + generateRandomNumber(7));
            simulatedDevices.setAlternateIMEI("12345132" + generateRandomNumber(7));
            simulatedDevices.setStorageCapacity("32GB");
            simulatedDevices.setRam("6GB");
            simulatedDevices.setDisplayName("Redmi Note 4");
            AppPrefs.putObject("REDMINOTE4", simulatedDevices);
        }
        return simulatedDevices;
    }

    public static SimulatedDevices getRedmi5() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("Redmi5");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("Redmi5");
            simulatedDevices.setModel("Redmi 5");
            simulatedDevices.setBrand("Redmi");
            simulatedDevices.setManufacturer("Redmi");
            simulatedDevices.setImei("12345125" + generateRandomNumber(7));
            simulatedDevices.setSerial("Redmi5" + generateRandomNumber(7));
            simulatedDevices.setAlternateIMEI("12345106" + generateRandomNumber(7));
            simulatedDevices.setStorageCapacity("32GB");
            simulatedDevices.setRam("8GB");
            simulatedDevices.setDisplayName("Redmi 5");
            AppPrefs.putObject("Redmi5", simulatedDevices);
        }
        return simulatedDevices;
    }

    public static SimulatedDevices getSamsungGalaxyS9Plus() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("SamsungGalaxyS9+");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("SamsungGalaxyS9");
            simulatedDevices.setModel("Galaxy S9+");
            simulatedDevices.setBrand("Samsung");
            simulatedDevices.setManufacturer("Samsung");
            simulatedDevices.setImei("12345133" + generateRandomNumber(7));
            simulatedDevices.setSerial("SamsungGalaxyS9" + generateRandomNumber(7));
            simulatedDevices.setAlternateIMEI("12345134" + generateRandomNumber(7));
            simulatedDevices.setStorageCapacity("32GB");
            simulatedDevices.setRam("6GB");
            simulatedDevices.setDisplayName("Samsung Galaxy S9+");
            AppPrefs.putObject("SamsungGalaxyS9+", simulatedDevices);
        }
        return simulatedDevices;
    }

    public static SimulatedDevices getSamsungGalaxyS4() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("Samsung_galaxy_s");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("jflteMetroPCS");
            simulatedDevices.setModel("SGH-M919N");
            simulatedDevices.setBrand("Samsung");
            simulatedDevices.setManufacturer("Samsung");
            simulatedDevices.setImei("12345125" + generateRandomNumber(7));
            simulatedDevices.setSerial("SamsungGalaxys4" + generateRandomNumber(7));
            simulatedDevices.setAlternateIMEI("12345106" + generateRandomNumber(7));
            simulatedDevices.setStorageCapacity("128GB");
            simulatedDevices.setRam("6GB");
            simulatedDevices.setDisplayName("Samsung Galaxy s4");
            AppPrefs.putObject("Samsung_galaxy_s", simulatedDevices);
        }
        return simulatedDevices;
    }

    /**
     * Variants with "androidQ" in their names leave both IMEIs empty. They use a random
     * 15-character serial instead of a prefixed one.
     */
    public static SimulatedDevices getSamsungGalaxyS4_androidQ() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("Samsung_galaxy_s-androidQ");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("jflteMetroPCS");
            simulatedDevices.setModel("SGH-M919N");
            simulatedDevices.setBrand("Samsung");
            simulatedDevices.setManufacturer("Samsung");
            // An empty string, not null. Callers get "" back from getImei for this profile.
            simulatedDevices.setImei("");
            // A UUID has 32 hex digits once the dashes are removed. The first 15 are kept, for
            // example "3f2a9c1e7b4d4e0" from "3f2a9c1e-7b4d-4e0a-...".
            simulatedDevices.setSerial(UUID.randomUUID().toString().replace("-","").substring(0,15));
            simulatedDevices.setAlternateIMEI("");
            simulatedDevices.setStorageCapacity("128GB");
            simulatedDevices.setRam("6GB");
            simulatedDevices.setDisplayName("Samsung Galaxy s4 Android Q");
            AppPrefs.putObject("Samsung_galaxy_s-androidQ", simulatedDevices);
        }
        return simulatedDevices;
    }

    public static SimulatedDevices getXiaomiRedmi6Pro() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("XiaomiRedmi6Pro");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("Redmi 6 Pro");
            simulatedDevices.setModel("Redmi 6 Pro");
            simulatedDevices.setBrand("Xiaomi");
            simulatedDevices.setManufacturer("Xiaomi");
            simulatedDevices.setImei("12345133" + generateRandomNumber(7));
            simulatedDevices.setSerial("Redmi6" + generateRandomNumber(7));
            simulatedDevices.setAlternateIMEI("12345134" + generateRandomNumber(7));
            simulatedDevices.setStorageCapacity("64GB");
            simulatedDevices.setRam("6GB");
            simulatedDevices.setDisplayName("MI Max Prime");
            AppPrefs.putObject("XiaomiRedmi6Pro", simulatedDevices);
        }
        return simulatedDevices;
    }

    public static SimulatedDevices getMI3_androidQ() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("MI3_androidQ");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("Mi 3");
            simulatedDevices.setModel("Mi 3");
            simulatedDevices.setBrand("Xiaomi");
            simulatedDevices.setManufacturer("Xiaomi");
            simulatedDevices.setImei("");
            simulatedDevices.setSerial(UUID.randomUUID().toString().replace("-","").substring(0,15));
            simulatedDevices.setAlternateIMEI("");
            simulatedDevices.setStorageCapacity("32GB");
            simulatedDevices.setRam("6GB");
            simulatedDevices.setDisplayName("MI 3- Android Q");
            AppPrefs.putObject("MI3_androidQ", simulatedDevices);
        }
        return simulatedDevices;
    }

    public static SimulatedDevices getOP6T() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("OP6T");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("OnePlus6T");
            simulatedDevices.setModel("ONEPLUS A6010");
            simulatedDevices.setBrand("OnePlus");
            simulatedDevices.setManufacturer("OnePlus");
            simulatedDevices.setImei("12345125" + generateRandomNumber(7));
            simulatedDevices.setSerial("OnePlus6" + generateRandomNumber(7));
            simulatedDevices.setAlternateIMEI("12345106" + generateRandomNumber(7));
            simulatedDevices.setStorageCapacity("64GB");
            simulatedDevices.setRam("6GB");
            simulatedDevices.setDisplayName("OnePlus 6T");
            AppPrefs.putObject("OP6T", simulatedDevices);
        }
        return simulatedDevices;
    }

    public static SimulatedDevices getOP3T() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("OP3T");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("OnePlus3T");
            simulatedDevices.setModel("OnePlus A3003");
            simulatedDevices.setBrand("OnePlus");
            simulatedDevices.setManufacturer("OnePlus");
            // Every identifier starts with "OnePlus3T" and ends with seven random digits, for
            // example "OnePlus3T4820193". These are not all-digit values like the IMEIs of the
            // other profiles.
            simulatedDevices.setImei("OnePlus3T" + generateRandomNumber(7));
            simulatedDevices.setSerial("OnePlus3T" + generateRandomNumber(7));
            simulatedDevices.setAlternateIMEI("OnePlus3T" + generateRandomNumber(7));
            simulatedDevices.setStorageCapacity("64GB");
            simulatedDevices.setRam("6GB");
            simulatedDevices.setDisplayName("OnePlus 3T");
            AppPrefs.putObject("OP3T", simulatedDevices);
        }
        return simulatedDevices;
    }

    public static SimulatedDevices getOP6T_androidQ() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("OP6T_androidQ");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("OnePlus6T");
            simulatedDevices.setModel("ONEPLUS A6010");
            simulatedDevices.setBrand("OnePlus");
            simulatedDevices.setManufacturer("OnePlus");
            simulatedDevices.setImei("");
            simulatedDevices.setSerial(UUID.randomUUID().toString().replace("-","").substring(0,15));
            simulatedDevices.setAlternateIMEI("");
            simulatedDevices.setStorageCapacity("64GB");
            simulatedDevices.setRam("6GB");
            simulatedDevices.setDisplayName("OnePlus 6T - android Q");
            AppPrefs.putObject("OP6T_androidQ", simulatedDevices);
        }
        return simulatedDevices;
    }

    public static SimulatedDevices getSamsungGalaxyS20() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("Samsung_galaxy_s20");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("Galaxy S20");
            simulatedDevices.setModel("Galaxy S20");
            simulatedDevices.setBrand("Samsung");
            simulatedDevices.setManufacturer("Samsung");
            simulatedDevices.setImei("12345125" + generateRandomNumber(7));
            simulatedDevices.setSerial("SamsungGalaxys20" + generateRandomNumber(7));
            simulatedDevices.setAlternateIMEI("12345106" + generateRandomNumber(7));
            simulatedDevices.setStorageCapacity("256GB");
            simulatedDevices.setRam("8GB");
            simulatedDevices.setDisplayName("Samsung Galaxy S20");
            AppPrefs.putObject("Samsung_galaxy_s20", simulatedDevices);
        }
        return simulatedDevices;
    }

    public static SimulatedDevices getOP5T_androidQ() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("OP5T_androidQ");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("OnePlus5T");
            simulatedDevices.setModel("OnePlus A5010");
            simulatedDevices.setBrand("OnePlus");
            simulatedDevices.setManufacturer("OnePlus");
            simulatedDevices.setImei("");
            simulatedDevices.setSerial(UUID.randomUUID().toString().replace("-","").substring(0,15));
            simulatedDevices.setAlternateIMEI("");
            simulatedDevices.setStorageCapacity("64GB");
            simulatedDevices.setRam("6GB");
            simulatedDevices.setDisplayName("OnePlus 5T - android Q");
            AppPrefs.putObject("OP5T_androidQ", simulatedDevices);
        }
        return simulatedDevices;
    }

    public static SimulatedDevices getOP6_androidQ() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("OP6_androidQ");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("OnePlus6");
            simulatedDevices.setModel("OnePlus A6000");
            simulatedDevices.setBrand("OnePlus");
            simulatedDevices.setManufacturer("OnePlus");
            simulatedDevices.setImei("");
            simulatedDevices.setSerial(UUID.randomUUID().toString().replace("-","").substring(0,15));
            simulatedDevices.setAlternateIMEI("");
            // Given without a "GB" unit, unlike the other profiles.
            simulatedDevices.setStorageCapacity("128");
            simulatedDevices.setRam("8GB");
            simulatedDevices.setDisplayName("OnePlus 6-android Q");
            AppPrefs.putObject("OP6_androidQ", simulatedDevices);
        }
        return simulatedDevices;
    }

    public static SimulatedDevices getOP7_androidQ() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("OP7-androidQ");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("SS8857");
            simulatedDevices.setModel("SS8857");
            simulatedDevices.setBrand("KEPLER");
            simulatedDevices.setManufacturer("KEPLER");
            simulatedDevices.setImei("");
            simulatedDevices.setSerial(UUID.randomUUID().toString().replace("-","").substring(0,15));
            simulatedDevices.setAlternateIMEI("");
            simulatedDevices.setStorageCapacity("128GB");
            simulatedDevices.setRam("8GB");
            simulatedDevices.setDisplayName("OnePlus 7 - android Q");
            AppPrefs.putObject("OP7-androidQ", simulatedDevices);
        }
        return simulatedDevices;
    }

    public static SimulatedDevices getOP7T_androidQ() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("OP7T-androidQ");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("SS8865");
            simulatedDevices.setModel("HD1900");
            simulatedDevices.setBrand("EXSS8865");
            simulatedDevices.setManufacturer("EXSS8865");
            simulatedDevices.setImei("");
            simulatedDevices.setSerial(UUID.randomUUID().toString().replace("-","").substring(0,15));
            simulatedDevices.setAlternateIMEI("");
            simulatedDevices.setStorageCapacity("128GB");
            simulatedDevices.setRam("8GB");
            simulatedDevices.setDisplayName("OnePlus 7T - android Q");
            AppPrefs.putObject("OP7T-androidQ", simulatedDevices);
        }
        return simulatedDevices;
    }

    public static SimulatedDevices getOP7Pro_androidQ() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("OP7Pro-androidQ");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("SS8821");
            simulatedDevices.setModel("SS8821");
            simulatedDevices.setBrand("KEPLER");
            simulatedDevices.setManufacturer("KEPLER");
            simulatedDevices.setImei("");
            simulatedDevices.setSerial(UUID.randomUUID().toString().replace("-","").substring(0,15));
            simulatedDevices.setAlternateIMEI("");
            simulatedDevices.setStorageCapacity("128GB");
            simulatedDevices.setRam("6GB");
            simulatedDevices.setDisplayName("OnePlus 7 Pro  - android Q");
            AppPrefs.putObject("OP7Pro-androidQ", simulatedDevices);
        }
        return simulatedDevices;
    }

    public static SimulatedDevices getOP7TPro_androidQ() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("OP7TPro-androidQ");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("OnePlus7TPro");
            simulatedDevices.setModel("HD1910");
            simulatedDevices.setBrand("OnePlus");
            simulatedDevices.setManufacturer("OnePlus");
            simulatedDevices.setImei("");
            simulatedDevices.setSerial(UUID.randomUUID().toString().replace("-","").substring(0,15));
            simulatedDevices.setAlternateIMEI("");
            simulatedDevices.setStorageCapacity("128GB");
            simulatedDevices.setRam("8GB");
            simulatedDevices.setDisplayName("OnePlus 7T Pro - android Q");
            AppPrefs.putObject("OP7TPro-androidQ", simulatedDevices);
        }
        return simulatedDevices;
    }

    public static SimulatedDevices getOppoF9Pro_androidQ() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("OppoF9Pro_Q");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("OppoF9Pro");
            simulatedDevices.setModel("F9 Pro");
            simulatedDevices.setBrand("Oppo");
            simulatedDevices.setManufacturer("Oppo");
            simulatedDevices.setImei("");
            simulatedDevices.setSerial(UUID.randomUUID().toString().replace("-","").substring(0,15));
            simulatedDevices.setAlternateIMEI("");
            simulatedDevices.setStorageCapacity("32GB");
            simulatedDevices.setRam("6GB");
            simulatedDevices.setDisplayName("Oppo F9 Pro - android Q");
            AppPrefs.putObject("OppoF9Pro_Q", simulatedDevices);
        }
        return simulatedDevices;
    }

    public static SimulatedDevices getNokia4_2() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("Nokia_4_2");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("DT89571");
            simulatedDevices.setModel("MD15026");
            simulatedDevices.setBrand("Nokia");
            simulatedDevices.setManufacturer("HMD Global'");
            simulatedDevices.setImei("12345125" + generateRandomNumber(7));
            simulatedDevices.setSerial("Nokia42" + generateRandomNumber(7));
            simulatedDevices.setAlternateIMEI("12345106" + generateRandomNumber(7));
            simulatedDevices.setStorageCapacity("128GB");
            simulatedDevices.setRam("8GB");
            simulatedDevices.setDisplayName("Nokia 4.2");
            AppPrefs.putObject("Nokia_4_2", simulatedDevices);
        }
        return simulatedDevices;
    }

    public static SimulatedDevices getNokia7_1_androidQ() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("Nokia_7_1");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("DT89571");
            simulatedDevices.setModel("Nokia 7.1");
            simulatedDevices.setBrand("Nokia");
            simulatedDevices.setManufacturer("HMD Global'");
            simulatedDevices.setImei("");
            simulatedDevices.setSerial(UUID.randomUUID().toString().replace("-","").substring(0,15));
            simulatedDevices.setAlternateIMEI("");
            simulatedDevices.setStorageCapacity("128GB");
            simulatedDevices.setRam("8GB");
            simulatedDevices.setDisplayName("Nokia 7.1 android Q");
            AppPrefs.putObject("Nokia_7_1", simulatedDevices);
        }
        return simulatedDevices;
    }

    public static SimulatedDevices getNothingPhone1_androidQ() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("NothingPhone1");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("Nothing Phone 1");
            simulatedDevices.setModel("A063");
            simulatedDevices.setBrand("Nothing");
            simulatedDevices.setManufacturer("Nothing");
            simulatedDevices.setImei("");
            simulatedDevices.setSerial(UUID.randomUUID().toString().replace("-","").substring(0,15));
            simulatedDevices.setAlternateIMEI("");
            simulatedDevices.setStorageCapacity("128GB");
            simulatedDevices.setRam("8GB");
            simulatedDevices.setDisplayName("Nothing Phone 1 - Android Q");
            AppPrefs.putObject("NothingPhone1", simulatedDevices);
        }
        return simulatedDevices;
    }

    public static SimulatedDevices getNokia8_1_androidQ() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("Nokia_8_1");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("DT89571");
            simulatedDevices.setModel("Nokia 8.1");
            simulatedDevices.setBrand("Nokia");
            simulatedDevices.setManufacturer("HMD Global'");
            simulatedDevices.setImei("");
            simulatedDevices.setSerial(UUID.randomUUID().toString().replace("-","").substring(0,15));
            simulatedDevices.setAlternateIMEI("");
            simulatedDevices.setStorageCapacity("128GB");
            simulatedDevices.setRam("8GB");
            simulatedDevices.setDisplayName("Nokia 8.1 android Q");
            AppPrefs.putObject("Nokia_8_1", simulatedDevices);
        }
        return simulatedDevices;
    }

    public static SimulatedDevices getNokia8_3_5G_androidQ() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("Nokia_8_3_5G");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("Nokia 8.3 5G");
            simulatedDevices.setModel("Nokia 8.3 5G");
            simulatedDevices.setBrand("Nokia");
            simulatedDevices.setManufacturer("Nokia");
            simulatedDevices.setImei("");
            simulatedDevices.setSerial(UUID.randomUUID().toString().replace("-","").substring(0,15));
            simulatedDevices.setAlternateIMEI("");
            simulatedDevices.setStorageCapacity("128GB");
            simulatedDevices.setRam("8GB");
            simulatedDevices.setDisplayName("Nokia 8.3 5G android Q");
            AppPrefs.putObject("Nokia_8_3_5G", simulatedDevices);
        }
        return simulatedDevices;
    }

    public static SimulatedDevices getVivoV1() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("VivoV1");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("VivoV1");
            simulatedDevices.setModel("V1");
            simulatedDevices.setBrand("Vivo");
            simulatedDevices.setManufacturer("Vivo");
            simulatedDevices.setImei("12345133" + generateRandomNumber(7));
            simulatedDevices.setSerial("VivoV1" + generateRandomNumber(7));
            simulatedDevices.setAlternateIMEI("12345134" + generateRandomNumber(7));
            simulatedDevices.setStorageCapacity("32GB");
            simulatedDevices.setRam("6GB");
            simulatedDevices.setDisplayName("Vivo V1");
            AppPrefs.putObject("VivoV1", simulatedDevices);
        }
        return simulatedDevices;
    }

    public static SimulatedDevices getVivoV23() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("vivo V23 Pro 5G");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("vivo V23 Pro 5G");
            simulatedDevices.setModel("V1");
            simulatedDevices.setBrand("vivo");
            simulatedDevices.setManufacturer("Vivo");
            simulatedDevices.setImei("12345133" + generateRandomNumber(7));
            simulatedDevices.setSerial("VivoV23" + generateRandomNumber(7));
            simulatedDevices.setAlternateIMEI("12345134" + generateRandomNumber(7));
            simulatedDevices.setStorageCapacity("128GB");
            simulatedDevices.setRam("8GB");
            simulatedDevices.setDisplayName("vivo V23 Pro 5G");
            AppPrefs.putObject("vivo V23 Pro 5G", simulatedDevices);
        }
        return simulatedDevices;
    }

    public static SimulatedDevices getXiomiMi3_androidQ() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("XiaomiMi3");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("Xiomi Mi A3");
            simulatedDevices.setModel("Mi A3");
            simulatedDevices.setBrand("Xiaomi");
            simulatedDevices.setManufacturer("Xiaomi");
            simulatedDevices.setImei("");
            simulatedDevices.setSerial(UUID.randomUUID().toString().replace("-","").substring(0,15));
            simulatedDevices.setAlternateIMEI("");
            simulatedDevices.setStorageCapacity("64GB");
            simulatedDevices.setRam("6GB");
            simulatedDevices.setDisplayName("Mi A3");
            AppPrefs.putObject("XiaomiMi3", simulatedDevices);
        }
        return simulatedDevices;
    }



    /**
     * Shares the "OP6" key with getOP6ValidImei. Whichever of the two runs first stores its
     * profile, and the other then returns that stored copy.
     */
    public static SimulatedDevices getOP6() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("OP6");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("OnePlus6");
            simulatedDevices.setModel("OnePlus A6000");
            simulatedDevices.setBrand("OnePlus");
            simulatedDevices.setManufacturer("OnePlus");
            simulatedDevices.setImei("12345125" + generateRandomNumber(7));
            simulatedDevices.setSerial("OnePlus6" + generateRandomNumber(7));
            simulatedDevices.setAlternateIMEI("12345106" + generateRandomNumber(7));
            simulatedDevices.setStorageCapacity("64GB");
            simulatedDevices.setRam("6GB");
            simulatedDevices.setDisplayName("OnePlus 6");
            AppPrefs.putObject("OP6", simulatedDevices);
        }
        return simulatedDevices;
    }

    /**
     * Fixed IMEIs and serial. They are used only if nothing is stored under "OP6" yet. Otherwise
     * the stored profile from getOP6 is returned.
     */
    public static SimulatedDevices getOP6ValidImei() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("OP6");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("OnePlus6");
            simulatedDevices.setModel("OnePlus A6000");
            simulatedDevices.setBrand("OnePlus");
            simulatedDevices.setManufacturer("OnePlus");
            simulatedDevices.setImei("861803044597834");
            simulatedDevices.setSerial("fd44251b");
            simulatedDevices.setAlternateIMEI("861803044597826");
            simulatedDevices.setStorageCapacity("128GB");
            simulatedDevices.setRam("8GB");
            simulatedDevices.setDisplayName("OnePlus 6");
            AppPrefs.putObject("OP6", simulatedDevices);
        }
        return simulatedDevices;
    }

    /**
     * Shares the "OP5" key with getOP5, so the fixed IMEIs appear only when this method is the
     * first to fill that key.
     */
    public static SimulatedDevices getOP5ValidImei() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("OP5");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("OnePlus5");
            simulatedDevices.setModel("OnePlus A5000");
            simulatedDevices.setBrand("OnePlus");
            simulatedDevices.setManufacturer("OnePlus");
            simulatedDevices.setImei("866790030005515");
            simulatedDevices.setSerial("OnePlus55" + generateRandomNumber(7));
            simulatedDevices.setAlternateIMEI("866790030005516");
            simulatedDevices.setStorageCapacity("64GB");
            simulatedDevices.setRam("6GB");
            simulatedDevices.setDisplayName("OnePlus 5");
            AppPrefs.putObject("OP5", simulatedDevices);
        }
        return simulatedDevices;
    }


    public static SimulatedDevices getOP5() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("OP5");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("OnePlus5");
            simulatedDevices.setModel("OnePlus A5000");
            simulatedDevices.setBrand("OnePlus");
            simulatedDevices.setManufacturer("OnePlus");
            simulatedDevices.setImei("12345125" + generateRandomNumber(7));
            simulatedDevices.setSerial("OnePlus55" + generateRandomNumber(7));
            simulatedDevices.setAlternateIMEI("12345106" + generateRandomNumber(7));
            simulatedDevices.setStorageCapacity("64GB");
            simulatedDevices.setRam("6GB");
            simulatedDevices.setDisplayName("OnePlus 5");
            AppPrefs.putObject("OP5", simulatedDevices);
        }
        return simulatedDevices;
    }


    public static SimulatedDevices getOP7() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("OP7");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("SS8857");
            simulatedDevices.setModel("SS8857");
            simulatedDevices.setBrand("KEPLER");
            simulatedDevices.setManufacturer("KEPLER");
            simulatedDevices.setImei("12345125" + generateRandomNumber(7));
            simulatedDevices.setSerial("OnePlus7" + generateRandomNumber(7));
            simulatedDevices.setAlternateIMEI("12345106" + generateRandomNumber(7));
            simulatedDevices.setStorageCapacity("128GB");
            simulatedDevices.setRam("8GB");
            simulatedDevices.setDisplayName("OnePlus 7");
            AppPrefs.putObject("OP7", simulatedDevices);
        }
        return simulatedDevices;
    }


    /**
     * Uses its own key, "OP7_Valid", so its fixed IMEIs do not clash with the random profile
     * stored by getOP7.
     */
    public static SimulatedDevices getOP7_ValidImei() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("OP7_Valid");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("SS8857");
            simulatedDevices.setModel("GM1901");
            simulatedDevices.setBrand("KEPLER");
            simulatedDevices.setManufacturer("KEPLER");
            simulatedDevices.setImei("869430044554979");
            simulatedDevices.setSerial("OnePlus7" + generateRandomNumber(7));
            simulatedDevices.setAlternateIMEI("869430044554961");
            simulatedDevices.setStorageCapacity("128GB");
            simulatedDevices.setRam("6GB");
            simulatedDevices.setDisplayName("OnePlus 7");
            AppPrefs.putObject("OP7_Valid", simulatedDevices);
        }
        return simulatedDevices;
    }

    public static SimulatedDevices getOP7Pro() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("OP7Pro");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("SS8821");
            simulatedDevices.setModel("SS8821");
            simulatedDevices.setBrand("KEPLER");
            simulatedDevices.setManufacturer("KEPLER");
            simulatedDevices.setImei("12345125" + generateRandomNumber(7));
            simulatedDevices.setSerial("OnePlus7Pro" + generateRandomNumber(7));
            simulatedDevices.setAlternateIMEI("12345106" + generateRandomNumber(7));
            simulatedDevices.setStorageCapacity("128GB");
            simulatedDevices.setRam("6GB");
            simulatedDevices.setDisplayName("OnePlus 7 Pro");
            AppPrefs.putObject("OP7Pro", simulatedDevices);
        }
        return simulatedDevices;
    }

    /**
     * Shares the "OP7Pro" key with getOP7Pro. The first caller decides which profile both methods
     * return from then on.
     */
    public static SimulatedDevices getOP7Pro_validImei() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("OP7Pro");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("SS8821");
            simulatedDevices.setModel("SS8821");
            simulatedDevices.setBrand("KEPLER");
            simulatedDevices.setManufacturer("KEPLER");
            simulatedDevices.setImei("867540041062933");
            // The same 15-digit value is used as IMEI, alternate IMEI and serial.
            simulatedDevices.setSerial("867540041062933");
            simulatedDevices.setAlternateIMEI("867540041062933");
            simulatedDevices.setStorageCapacity("256GB");
            simulatedDevices.setRam("8GB");
            simulatedDevices.setDisplayName("OnePlus 7 Pro");
            AppPrefs.putObject("OP7Pro", simulatedDevices);
        }
        return simulatedDevices;
    }

    public static SimulatedDevices getOP7T() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("OP7T");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("SS8865");
            simulatedDevices.setModel("HD1900");
            simulatedDevices.setBrand("EXSS8865");
            simulatedDevices.setManufacturer("EXSS8865");
            simulatedDevices.setImei("12345125" + generateRandomNumber(7));
            simulatedDevices.setSerial("OnePlus7T" + generateRandomNumber(7));
            simulatedDevices.setAlternateIMEI("12345106" + generateRandomNumber(7));
            simulatedDevices.setStorageCapacity("128GB");
            simulatedDevices.setRam("8GB");
            simulatedDevices.setDisplayName("OnePlus 7T");
            AppPrefs.putObject("OP7T", simulatedDevices);
        }
        return simulatedDevices;
    }

    public static SimulatedDevices getOP7TPro() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("OP7TPro");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("OnePlus7TPro");
            simulatedDevices.setModel("HD1910");
            simulatedDevices.setBrand("OnePlus");
            simulatedDevices.setManufacturer("OnePlus");
            simulatedDevices.setImei("12345125" + generateRandomNumber(7));
            simulatedDevices.setSerial("OnePlus7TPro" + generateRandomNumber(7));
            simulatedDevices.setAlternateIMEI("12345106" + generateRandomNumber(7));
            simulatedDevices.setStorageCapacity("128GB");
            simulatedDevices.setRam("8GB");
            simulatedDevices.setDisplayName("OnePlus 7T Pro");
            AppPrefs.putObject("OP7TPro", simulatedDevices);
        }
        return simulatedDevices;
    }

    /**
     * No IMEIs, but a prefixed random serial, unlike the UUID-based serials of the "androidQ"
     * profiles.
     */
    public static SimulatedDevices getOP8() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("OP8");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("OnePlus8");
            simulatedDevices.setModel("OnePlus 8 (IN2019)");
            simulatedDevices.setBrand("OnePlus");
            simulatedDevices.setManufacturer("OnePlus");
            simulatedDevices.setImei("");
            simulatedDevices.setSerial("OnePlus8" + generateRandomNumber(7));
            simulatedDevices.setAlternateIMEI("");
            simulatedDevices.setStorageCapacity("128GB");
            simulatedDevices.setRam("8GB");
            simulatedDevices.setDisplayName("OnePlus 8");
            AppPrefs.putObject("OP8", simulatedDevices);
        }
        return simulatedDevices;
    }

    public static SimulatedDevices getOP8T() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("OP8T");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("OnePlus 8T");
            simulatedDevices.setModel("KB2001");
            simulatedDevices.setBrand("OnePlus");
            simulatedDevices.setManufacturer("OnePlus");
            simulatedDevices.setImei("12345125" + generateRandomNumber(7));
            simulatedDevices.setSerial("OnePlus8T" + generateRandomNumber(7));
            simulatedDevices.setAlternateIMEI("12345106" + generateRandomNumber(7));
            simulatedDevices.setStorageCapacity("128GB");
            simulatedDevices.setRam("8GB");
            simulatedDevices.setDisplayName("OnePlus 8T");
            AppPrefs.putObject("OP8T", simulatedDevices);
        }
        return simulatedDevices;
    }
    
    public static SimulatedDevices getOPNord() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("OPNord");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("OnePlusNord");
            simulatedDevices.setModel("AC2001");
            simulatedDevices.setBrand("OnePlus");
            simulatedDevices.setManufacturer("OnePlus");
            simulatedDevices.setImei("12345125" + generateRandomNumber(7));
            simulatedDevices.setSerial("OnePlusNord" + generateRandomNumber(7));
            simulatedDevices.setAlternateIMEI("12345106" + generateRandomNumber(7));
            simulatedDevices.setStorageCapacity("128GB");
            simulatedDevices.setRam("8GB");
            simulatedDevices.setDisplayName("OnePlus Nord");
            AppPrefs.putObject("OPNord", simulatedDevices);
        }
        return simulatedDevices;
    }

    /**
     * Fixed serial and empty IMEIs. The stored profile is identical on every install.
     */
    public static SimulatedDevices getOP9RT_androidT() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("OP9RT_androidT");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("OnePlus 9RT 5G");
            simulatedDevices.setModel("MT2111");
            simulatedDevices.setBrand("OnePlus");
            simulatedDevices.setManufacturer("OnePlus");
            simulatedDevices.setImei("");
            simulatedDevices.setSerial("30518399");
            simulatedDevices.setAlternateIMEI("");
            simulatedDevices.setStorageCapacity("128GB");
            simulatedDevices.setRam("8GB");
            simulatedDevices.setDisplayName("OnePlus 9RT - android T");
            AppPrefs.putObject("OP9RT_androidT", simulatedDevices);
        }
        return simulatedDevices;
    }

    public static SimulatedDevices getOP8Pro() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("OP8Pro");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("OnePlus8Pro");
            simulatedDevices.setModel("OnePlus 8 Pro (IN2020)");
            simulatedDevices.setBrand("OnePlus");
            simulatedDevices.setManufacturer("OnePlus");
            simulatedDevices.setImei("");
            simulatedDevices.setSerial("OnePlus8Pro" + generateRandomNumber(7));
            simulatedDevices.setAlternateIMEI("");
            simulatedDevices.setStorageCapacity("128GB");
            simulatedDevices.setRam("8GB");
            simulatedDevices.setDisplayName("OnePlus 8 Pro");
            AppPrefs.putObject("OP8Pro", simulatedDevices);
        }
        return simulatedDevices;
    }

    public static SimulatedDevices getMIMAXPRIME() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("MIMAXPRIME");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("Mi Max Prime");
            simulatedDevices.setModel("Mi Max Prime");
            simulatedDevices.setBrand("Xiaomi");
            simulatedDevices.setManufacturer("Xiaomi");
            simulatedDevices.setImei("12345133" + generateRandomNumber(7));
            simulatedDevices.setSerial("MIMPTest" + generateRandomNumber(7));
            simulatedDevices.setAlternateIMEI("12345134" + generateRandomNumber(7));
            simulatedDevices.setStorageCapacity("64GB");
            simulatedDevices.setRam("6GB");
            simulatedDevices.setDisplayName("MI Max Prime");
            AppPrefs.putObject("MIMAXPRIME", simulatedDevices);
        }
        return simulatedDevices;
    }

    public static SimulatedDevices getLenovoK8() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("LenovoK8");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("Lenovo K8 Note");
            simulatedDevices.setModel("Lenovo K8 Note");
            simulatedDevices.setBrand("Lenovo");
            simulatedDevices.setManufacturer("Lenovo");
            simulatedDevices.setImei("12345125" + generateRandomNumber(7));
            simulatedDevices.setSerial("LenovoK8" + generateRandomNumber(7));
            simulatedDevices.setAlternateIMEI("12345126" + generateRandomNumber(7));
            simulatedDevices.setStorageCapacity("32GB");
            simulatedDevices.setRam("6GB");
            simulatedDevices.setDisplayName("Lenovo K8");
            AppPrefs.putObject("LenovoK8", simulatedDevices);
        }
        return simulatedDevices;
    }

    public static SimulatedDevices getNokia6() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("Nokia6");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("Nokia6.1");
            simulatedDevices.setModel("Nokia 6.1");
            simulatedDevices.setBrand("Nokia");
            simulatedDevices.setManufacturer("Nokia");
            simulatedDevices.setImei("12345125" + generateRandomNumber(7));
            simulatedDevices.setSerial("Nokia" + generateRandomNumber(7));
            simulatedDevices.setAlternateIMEI("12345126" + generateRandomNumber(7));
            simulatedDevices.setStorageCapacity("32GB");
            simulatedDevices.setRam("6GB");
            simulatedDevices.setDisplayName("Nokia 6");
            AppPrefs.putObject("Nokia6", simulatedDevices);
        }
        return simulatedDevices;
    }

    /**
     * Builds the full list of profiles. Calling this also creates and stores every profile that is
     * not stored yet. The list order follows the add calls below. Getters that share a key
     * (getOP6ValidImei, getOP5ValidImei, getOP7Pro_validImei) are left out of it.
     */
    public static List<SimulatedDevices> getSimulatedDevices() {
        List<SimulatedDevices> devices = new ArrayList<>();
        devices.add(getVivoV23());
        devices.add(getOP5T_androidQ());
        devices.add(getMI3_androidQ());
        devices.add(getOP8T());
        devices.add(getOPNord());
        devices.add(getNokia4_2());
        devices.add(getNokia7_1_androidQ());
        devices.add(getNokia8_1_androidQ());
        devices.add(getNokia8_3_5G_androidQ());
        devices.add(getSamsungGalaxyS20());
        devices.add(getOP8());
        devices.add(getOP8Pro());
        devices.add(getOP7TPro());
        devices.add(getOP7T());
        devices.add(getOP7Pro());
        devices.add(getOP7());
        devices.add(getOP7_ValidImei());
        devices.add(getOP6T());
        devices.add(getOP6());
        devices.add(getOP5());
        devices.add(getOP3T());
        devices.add(getDUAL5());
        devices.add(get10orE());
        devices.add(getLenovoK8());
        devices.add(getMIMAXPRIME());
        devices.add(getMotoG4());
        devices.add(getRedmiNote4());
        devices.add(getMI3());
        devices.add(getRedmi5());
        devices.add(getSamsungGalaxyS4());
        devices.add(getSamsungGalaxyS4_androidQ());
        devices.add(getXiaomiRedmi6Pro());
        devices.add(getVivoV1());
        devices.add(getSamsungGalaxyS9Plus());
        devices.add(getOppoF9Pro());
        devices.add(getOppoF7());
        devices.add(getGooglePixel3AXL());
        devices.add(getOP6T_androidQ());
        devices.add(getOP6_androidQ());
        devices.add(getOP7_androidQ());
        devices.add(getOP7Pro_androidQ());
        devices.add(getOP7T_androidQ());
        devices.add(getOP7TPro_androidQ());
        devices.add(getOppoF9Pro_androidQ());
        devices.add(getLGG3());
        devices.add(getLGW30());
        devices.add(getXiomiMi3_androidQ());
        devices.add(getNothingPhone1_androidQ());
        devices.add(getSamsungGalaxyS21());
        return devices;
    }

    public static SimulatedDevices getOppoF9Pro() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("OppoF9Pro");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("OppoF9Pro");
            simulatedDevices.setModel("F9 Pro");
            simulatedDevices.setBrand("Oppo");
            simulatedDevices.setManufacturer("Oppo");
            simulatedDevices.setImei("12345133" + generateRandomNumber(7));
            simulatedDevices.setSerial("F9Pro" + generateRandomNumber(7));
            simulatedDevices.setAlternateIMEI("12345134" + generateRandomNumber(7));
            simulatedDevices.setStorageCapacity("32GB");
            simulatedDevices.setRam("6GB");
            simulatedDevices.setDisplayName("Oppo F9 Pro");
            AppPrefs.putObject("OppoF9Pro", simulatedDevices);
        }
        return simulatedDevices;
    }

    public static SimulatedDevices getOppoF7() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("OppoF7");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("OppoF7");
            simulatedDevices.setModel("F7");
            simulatedDevices.setBrand("Oppo");
            simulatedDevices.setManufacturer("Oppo");
            // Fixed primary IMEI, while the alternate IMEI is random.
            simulatedDevices.setImei("868474030770513");
            simulatedDevices.setSerial("F7" + generateRandomNumber(7));
            simulatedDevices.setAlternateIMEI("12345134" + generateRandomNumber(7));
            simulatedDevices.setStorageCapacity("64GB");
            simulatedDevices.setRam("4GB");
            simulatedDevices.setDisplayName("Oppo F7");
            AppPrefs.putObject("OppoF7", simulatedDevices);
        }
        return simulatedDevices;
    }

    public static SimulatedDevices getGooglePixel3AXL() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("GooglePixel3aXL");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("bonito");
            simulatedDevices.setModel("Pixel 3a XL");
            simulatedDevices.setBrand("Google");
            simulatedDevices.setManufacturer("Google");
            // Fixed IMEI and an empty alternate IMEI.
            simulatedDevices.setImei("359643091074900");
            simulatedDevices.setSerial("Google" + generateRandomNumber(7));
            simulatedDevices.setAlternateIMEI("");
            simulatedDevices.setStorageCapacity("64GB");
            simulatedDevices.setRam("4GB");
            simulatedDevices.setDisplayName("Pixel 3a XL");
            AppPrefs.putObject("GooglePixel3aXL", simulatedDevices);
        }
        return simulatedDevices;
    }

    public static SimulatedDevices getLGW30() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("LGW30");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("W30");
            simulatedDevices.setModel("LGW30");
            simulatedDevices.setBrand("LG");
            simulatedDevices.setManufacturer("LG");
            simulatedDevices.setImei("12345125" + generateRandomNumber(7));
            simulatedDevices.setSerial("LGW30" + generateRandomNumber(7));
            simulatedDevices.setAlternateIMEI("12345106" + generateRandomNumber(7));
            simulatedDevices.setStorageCapacity("32GB");
            simulatedDevices.setRam("2GB");
            simulatedDevices.setDisplayName("LG W30");
            AppPrefs.putObject("LGW30", simulatedDevices);
        }
        return simulatedDevices;
    }

    public static SimulatedDevices getLGG3() {
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("LGG3");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("G3");
            simulatedDevices.setModel("LGG3");
            simulatedDevices.setBrand("LG");
            simulatedDevices.setManufacturer("LG");
            simulatedDevices.setImei("12345125" + generateRandomNumber(7));
            simulatedDevices.setSerial("LGG3" + generateRandomNumber(7));
            simulatedDevices.setAlternateIMEI("12345106" + generateRandomNumber(7));
            simulatedDevices.setStorageCapacity("32GB");
            simulatedDevices.setRam("2GB");
            simulatedDevices.setDisplayName("LG G3");
            AppPrefs.putObject("LGG3", simulatedDevices);
        }
        return simulatedDevices;
    }

    public static SimulatedDevices getSamsungGalaxyS21() {
        // The key and the "Android Q" style empty IMEIs differ from the method name. Keep the key
        // unchanged, or profiles stored earlier will not be found.
        SimulatedDevices simulatedDevices = (SimulatedDevices) AppPrefs.getObject("SamsungGalaxyS21-androidQ");
        if (simulatedDevices == null) {
            simulatedDevices = new SimulatedDevices();
            simulatedDevices.setDevice("Galaxy S21 Ultra");
            simulatedDevices.setModel("SM-G998B");
            simulatedDevices.setBrand("Samsung");
            simulatedDevices.setManufacturer("Samsung");
            simulatedDevices.setImei("");
            simulatedDevices.setSerial(UUID.randomUUID().toString().replace("-", "").substring(0, 15));
            simulatedDevices.setAlternateIMEI("");
            simulatedDevices.setStorageCapacity("128GB");
            simulatedDevices.setRam("8GB");
            simulatedDevices.setDisplayName("Galaxy S21 Ultra");
            AppPrefs.putObject("SamsungGalaxyS21-androidQ", simulatedDevices);
        }
        return simulatedDevices;
    }

    // Random number with len digits; 0 when len is below 1.
    private static String generateRandomNumber(int len) {
        int randomInt = 0;
        if (len >= 1) {
            SecureRandom randomGenerator = new SecureRandom();
            // Bound is 9·10^(len-1) − 1, so the result is 0 to 9·10^(len-1) − 2. For len 7 that is
            // 0..8999998.
            randomInt = randomGenerator.nextInt((int) Math.pow(10, len - 1) * 9 - 1);
            // Shifting by 10^(len-1) keeps the leading digit non-zero. For len 7, 0..8999998
            // becomes 1000000..9999998, always seven digits. Large len overflows int: len 10
            // already exceeds Integer.MAX_VALUE.
            randomInt = randomInt + (int) Math.pow(10, len - 1);
        }
        return String.valueOf(randomInt);
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getAlternateIMEI() {
        return alternateIMEI;
    }

    public void setAlternateIMEI(String alternateIMEI) {
        this.alternateIMEI = alternateIMEI;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getStorageCapacity() {
        return storageCapacity;
    }

    public void setStorageCapacity(String storageCapacity) {
        this.storageCapacity = storageCapacity;
    }

    public String getRam() {
        return ram;
    }

    public void setRam(String ram) {
        this.ram = ram;
    }

    /**
     * Display name used by toString, so lists and adapters that show the profile print this text.
     * It is null if it was never set.
     */
    private String displayName;
    @Override
    public String toString() {
        return getDisplayName();
    }
}
