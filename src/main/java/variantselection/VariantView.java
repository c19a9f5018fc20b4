/*
 * Extends BaseView with the two calls that fill the variant screen: the preselection, and the full
 * option catalogue.
 */
package variantselection;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import alrelio.android.consumer.upgrade.chooseVarient.models.VariantDetails;
import alrelio.android.consumer.upgrade.chooseVarient.models.VariantOptionHolder;
import mvp.BaseView;
import variantdata.VariantSummary;

/**
 * The variant screen as VariantPresenter sees it: the preselected colour and storage, then the
 * storage options each colour is sold in, the priced combinations by key ("colour+storage[+ram]")
 * and the device summary.
 */
public interface VariantView extends BaseView {

    void setSelectedVariants(VariantOptionHolder colour, VariantOptionHolder capacity);

    /**
     * The map's keys are colours and each list holds the capacities sold in that colour; the
     * HashMap resolves a chosen combination to its priced VariantDetails through its string key.
     */
    void showVariants(Map<VariantOptionHolder, List<VariantOptionHolder>> variantOptionHolderListMap,
                      HashMap<String, VariantDetails> variantDetailsHashMap, VariantSummary viewData);
}
