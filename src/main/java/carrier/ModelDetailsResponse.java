package carrier;

import variantdata.VariantSummary;

/**
 * The answer of CarrierIntegration/getModelDetails: the upgrade device with its colours, sizes
 * and priced variants, as the variant screen shows it.
 */
public class ModelDetailsResponse extends VariantSummary {
}
