/*
 * Base URLs for the SDK's REST back ends, one constant per environment and service. They are
 * grouped into arrays for the core and auth hosts, the document service and the classify_v9
 * endpoint. Every value ends with a slash, so callers can append relative paths directly.
 * Interface fields are implicitly public, static and final, so any class can read them without
 * implementing the interface.
 */
package alrelio.base.sdk.common.constants;

public interface RestClientConstants {

    /**
     * The local entries use plain HTTP on private network addresses, and the port number appears
     * in each constant's name.
     */
    String LOCAL_STAGING_SERVF_IN_3000 = "http://172.21.3.28:3000/api/";
    String LOCAL_STAGING_AUTH_6800 = "http://172.21.3.28:6800/";
    String LOCAL_STAGING_AUTH_6801 = "http://172.21.3.28:6801/";

    String CLIENT_STAG_AUTH = "https://clientstag.vendor-tech.example/authApi/";

    String UAT_AUTH = "https://360-uatv2.vendor-tech.example/auth/";

    String PROD_AUTH = "https://node.vendor-in.example/auth/";
    String PROD_AUTH_US = "https://node-us.vendor-tech.example/auth/";

    /**
     * These classify_v9 endpoints are separate from the get_config endpoints further down, which
     * no array here collects.
     */
    String UAT_CRACK_SCREEN_V9 ="https://crackd-staging.vendor-tech.example/crackd_demo/classify_v9/";
    String LOCAL_CRACK_SCREEN_V9 ="https://localweb.vendor-tech.example/crackd-api/classify_v9/";
    String CRACKD_PROD_V9 ="https://crackd.vendor-tech.example/classify_v9/";
    String LOCAL_CRACKD_HTTP ="http://172.21.0.27:8000/classify_v9/";
    String CARCKD_WEB_DEMO_V3 ="https://web-demov3.vendor-tech.example/crackd/classify_v9/";
    String LOCAL_CRACK_BACK_SCREEN_V9 ="https://localweb.vendor-tech.example/crackd-api/classify_back_v9/";


    String CLIENT_STAG_SERVIFYCARE ="https://clientnode.vendor-tech.example/CoreApi/api/";
    String CLIENT_STAG_SAMSUNG = "https://clientnode-partner.vendor-tech.example/coreapi/api/";
    String CLIENT_STAG ="https://clientstag.vendor-tech.example/coreapi/api/";
    String AIRTEL_PROD_SERV = "https://node.vendor-in.example/sdkApi/api/";

    String INT_UAT_V2 = "https://360-uatv2.vendor-tech.example/api/";
    String INT_UAT_V3 = "https://360-uatv2.vendor-tech.example/coreapi/api/";
    String CLIENT_UAT_V4="https://client-uat.vendor-tech.example/coreapi/api/";
    String US_UAT = "https://nodeus-uat.vendor-tech.example/coreapi/api/";
    String US_UAT_AUTH = "https://nodeus-uat.vendor-tech.example/auth/";
    String EU_UAT = "https://nodeeu-uat.vendor-tech.example/coreapi/api/";
    String PROD_SERVF_IN = "https://node.vendor-in.example/coreapiv5/v5/";
    String WEB_DEMO = "https://web-demov2.vendor-tech.example/coreapi/api/";
    String WEB_DEMO_V3 = "https://web-demov3.vendor-tech.example/coreapi/api/";
    String UAT_AIRTEL = "https://360-uatv2.vendor-tech.example/sdkapi/api/";
    String DEMO_NODE_TECH = "https://node-demo.vendor-tech.example/coreapi/api/";
    String BHARATI_UAT = "https://partnerassist-uat.vendor-tech.example/coreapi/api/";

    /**
     * These are document service roots with a versioned path, held apart from the core API roots.
     */
    String UAT_DOC_SERVICE = "https://360-uatv2.vendor-tech.example/docService/api/v1/";
    String STAGING_DOC_SERVICE = "https://clientstag.vendor-tech.example/docService/api/v1/";
    String PROD_DOC_SERVICE= "https://api.vendor-in.example/docService/api/v1/";
    String PROD_DOC_SERVICE_US= "https://api-us.vendor-tech.example/docService/api/v1/";
    String LOCAL_DOC_SERVICE ="http://172.21.3.28:5204/api/v1/";
    String US_UAT_DOC_SERVICE ="https://apius-uat.vendor-tech.example/docService/api/v1/";

    String LOCAL_CRACKD_CONFIG_HTTP = "http://172.21.0.27:8000/get_config/";
    String LOCAL_CRACKD_CONFIG = "https://localweb.vendor-tech.example/crackd-api/get_config/";
    String UAT_CRACK_CONFIG = "https://crackd-staging.vendor-tech.example/crackd_demo/get_config/";
    String CRACKD_CONFIG_PROD = "https://crackd.vendor-tech.example/get_config/";
    String CARCKD_CONFIG_WEB_DEMO_V3 = "https://web-demov3.vendor-tech.example/crackd/get_config/";

    String SAMSUNG_GLOBAL_LOGIN = "https://business-uatv2.vendor-tech.example/";

    /**
     * This mixes core API and auth hosts in one list. It leaves out some constants above, such as
     * AIRTEL_PROD_SERV, INT_UAT_V2, US_UAT_AUTH, UAT_AIRTEL, DEMO_NODE_TECH, BHARATI_UAT and
     * SAMSUNG_GLOBAL_LOGIN. The literal fixes each entry's position, so inserting one shifts the
     * index of every later entry.
     */
    String[] BASE_URLS = new String[]{
            LOCAL_STAGING_SERVF_IN_3000,
            LOCAL_STAGING_AUTH_6800,
            LOCAL_STAGING_AUTH_6801,
            CLIENT_STAG_AUTH,
            UAT_AUTH,
            PROD_AUTH,
            PROD_AUTH_US,
            CLIENT_STAG,
            CLIENT_STAG_SERVIFYCARE,
            CLIENT_STAG_SAMSUNG,
            INT_UAT_V3,
            CLIENT_UAT_V4,
            US_UAT,
            EU_UAT,
            WEB_DEMO,
            WEB_DEMO_V3,
            PROD_SERVF_IN
    };

    /**
     * US_UAT_DOC_SERVICE is not in this list.
     */
    String[] DOC_SERVICE_URLS = new String[]{
            LOCAL_DOC_SERVICE,
            STAGING_DOC_SERVICE,
            UAT_DOC_SERVICE,
            PROD_DOC_SERVICE,
            PROD_DOC_SERVICE_US
    };

    /**
     * LOCAL_CRACK_BACK_SCREEN_V9 is not in this list; every entry here is a classify_v9 URL.
     */
    String[] CRACKD_URLS = new String[]{
            UAT_CRACK_SCREEN_V9,
            LOCAL_CRACK_SCREEN_V9,
            CRACKD_PROD_V9,
            LOCAL_CRACKD_HTTP,
            CARCKD_WEB_DEMO_V3
    };

}
