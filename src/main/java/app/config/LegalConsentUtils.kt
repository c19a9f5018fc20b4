package app.config

import android.content.Context
import android.text.TextUtils
import com.alrelio.kaspersky.welratia.R
import prefs.AppPrefs
import alrelio.android.consumer.data.models.Attributes
import alrelio.android.consumer.data.models.LegalConfigWrapper
import alrelio.base.sdk.common.constants.COUNTRY_ID_INDIA

object LegalConsentUtils {

        /**
         * Builds the consent request body with camel-case keys.
         */
        @JvmStatic
        fun buildConsentRequest(
            email: String?,
            isEmail: Boolean,
            consentText: String?,
            attributes: ArrayList<Attributes>?,
            vararg consents: LegalConfigWrapper
        ): HashMap<String, Any> {
            // Each consent becomes one map in this list, in the order the consents were passed; no
            // consents gives an empty list.
            val consentArray = arrayListOf<Any>()

            for (config in consents) {
                val item = hashMapOf<String, Any?>()
                item["applicationLegalConfigID"] = config.appLegalConfigID
                item["consentText"] = consentText
                // Each item gets its own copy of the caller's attributes, so the contact added
                // below is sent once per item and the caller's list is left as it was.
                val itemAttributes = attributes?.let { ArrayList(it) }

                // With a null or empty email, no contact attribute is added and no mobile number
                // is set.
                if (!TextUtils.isEmpty(email)) {
                    if (isEmail) {
                        itemAttributes?.add(Attributes("emailID", email))
                    } else {
                        // A mobile number is sent both as an item field and as an attribute, while
                        // an email is sent only as an attribute.
                        item["mobileNo"] = email
                        itemAttributes?.add(Attributes("mobileNo", email))
                    }
                }

                val attrArray = arrayListOf<Any>()
                // A null attributes list gives an empty attribute array rather than leaving the
                // key out.
                itemAttributes?.forEach { attr ->
                    val am = hashMapOf<String, Any?>()
                    am["attributeType"] = attr.attributeType
                    am["attributeValue"] = attr.attributeValue
                    attrArray.add(am)
                }
                item["attributes"] = attrArray

                consentArray.add(item)
            }

            return hashMapOf("consentArray" to consentArray)
        }

        /**
         * Finds the first legal config whose code is TNC_AGREEMENT_CONSUMER_APP_OTP or TNC_AGREEMENT.
         */
        @JvmStatic
        fun findTncAgreementConfig(): LegalConfigWrapper? {
            val configs = getLegalConfigs()
            // The first match in stored order wins, whichever of the two codes it has. The codes
            // are compared case-sensitively, and a null code never matches.
            return configs.firstOrNull { config ->
                val legalCode = config.legalConfig?.legalConfigCode
                arrayOf("TNC_AGREEMENT_CONSUMER_APP_OTP", "TNC_AGREEMENT").contains(legalCode)
            }
        }

        /**
         * Builds the consent request body with capitalized keys.
         */
        @JvmStatic
        fun buildLegacyConsentRequest(
            email: String?,
            isEmail: Boolean,
            consentText: String?,
            attributes: ArrayList<Attributes>?,
            vararg consents: LegalConfigWrapper
        ): HashMap<String, Any> {
            val consentArray = arrayListOf<Any>()

            for (config in consents) {
                val item = hashMapOf<String, Any?>()
                item["ApplicationLegalConfigID"] = config.appLegalConfigID
                item["ConsentText"] = consentText
                val itemAttributes = attributes?.let { ArrayList(it) }

                // Same rules as in buildConsentRequest; only the key casing differs.
                if (!TextUtils.isEmpty(email)) {
                    if (isEmail) {
                        itemAttributes?.add(Attributes("EmailID", email))
                    } else {
                        item["MobileNo"] = email
                        itemAttributes?.add(Attributes("MobileNo", email))
                    }
                }

                val attrArray = arrayListOf<Any>()
                itemAttributes?.forEach { attr ->
                    val am = hashMapOf<String, Any?>()
                    am["AttributeType"] = attr.attributeType
                    am["AttributeValue"] = attr.attributeValue
                    attrArray.add(am)
                }
                item["Attributes"] = attrArray

                consentArray.add(item)
            }

            return hashMapOf("ConsentArray" to consentArray)
        }

        /**
         * Finds the TNC config based on country (codes compared ignoring case):
         * - country 105: TNC_GST_CREDIT_NA
         * - other countries: TNC_AGREE
         */
        @JvmStatic
        fun findTncConfig(): LegalConfigWrapper? {
            val countryId = AppConfigHelper.getCountryId()
            // Here, unlike findTncAgreementConfig, a code is compared ignoring case, and a null
            // code never matches.
            return if (countryId == COUNTRY_ID_INDIA) {
                getLegalConfigs().firstOrNull { config ->
                    config.legalConfig?.legalConfigCode.equals("TNC_GST_CREDIT_NA", ignoreCase = true)
                }
            } else {
                getLegalConfigs().firstOrNull { config ->
                    config.legalConfig?.legalConfigCode.equals("TNC_AGREE", ignoreCase = true)
                }
            }
        }

        /**
         * Replaces @tnc@ in the text of the config from findTncConfig with the localized TNC string.
         */
        @JvmStatic
        fun formatTncText(context: Context): String? {
            val config = findTncConfig()
            // Returns null when no config matches or the matching config has no text.
            val configText = config?.legalConfig?.text ?: return null
            // Every occurrence of @tnc@ is replaced, not just the first.
            return configText.replace("@tnc@", context.getString(R.string.login_terms))
        }

        private fun getLegalConfigs(): ArrayList<LegalConfigWrapper> {
            // If nothing is stored under "LegalConfigs", this gives an empty list, so every finder
            // then returns null.
            return AppPrefs.get(
                "LegalConfigs", arrayListOf<LegalConfigWrapper>()
            ) as ArrayList<LegalConfigWrapper>
        }

        /**
         * Returns the text of the TNC_AGREEMENT config, or null if not available.
         */
        private fun getTncText(): String? {
            return findTncAgreementConfig()?.legalConfig?.text
        }

        /**
         * Replaces the @tnc@, @privacy@ and @data@ placeholders in the TNC text
         * with the localized terms, privacy and consent strings.
         */
        @JvmStatic
        fun formatConsentText(context: Context): String? {
            // Returns null when no agreement config or text exists. Each replace covers every
            // occurrence, and a missing placeholder leaves the text unchanged.
            val configText = getTncText() ?: return null
            var formatted = configText
            formatted = formatted.replace("@tnc@", context.getString(R.string.login_terms))
            formatted = formatted.replace("@privacy@", context.getString(R.string.privacy_policy))
            formatted = formatted.replace("@data@", context.getString(R.string.consent_terms))
            return formatted
        }

        /** Returns true if the config text contains the @data@ placeholder. */
        @JvmStatic
        fun containsDataPlaceholder(): Boolean {
            // False when there is no matching config or it has no text, the same as when the
            // placeholder is absent.
            return findTncAgreementConfig()?.legalConfig?.text?.contains("@data@") == true
        }

        /** Returns true if the config text contains the @privacy@ placeholder. */
        @JvmStatic
        fun containsPrivacyPlaceholder(): Boolean {
            return findTncAgreementConfig()?.legalConfig?.text?.contains("@privacy@") == true
        }

        /** Returns true if the config text contains the @tnc@ placeholder. */
        @JvmStatic
        fun containsTncPlaceholder(): Boolean {
            return findTncAgreementConfig()?.legalConfig?.text?.contains("@tnc@") == true
        }

        /**
         * Returns true if the TNC_AGREEMENT config has requiresOTP == true.
         */
        @JvmStatic
        fun requiresOtp(): Boolean {
            // A null requiresOTP, or a missing config, counts as false.
            return findTncAgreementConfig()?.legalConfig?.requiresOTP == true
        }

        /** Returns true if the TNC text is available and not empty. */
        @JvmStatic
        fun hasTncText(): Boolean {
            // True only when the agreement config has non-empty text.
            return !getTncText().isNullOrEmpty()
        }
    }
