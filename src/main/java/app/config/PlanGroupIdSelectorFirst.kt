/*
 * Function object mapping a PlanGroup to its nullable group value.
 */
package app.config

import alrelio.android.consumer.insurance.models.PlanGroup

internal object PlanGroupIdSelectorFirst : (PlanGroup) -> Int? {
    override fun invoke(it: PlanGroup): Int? {
        return it.group
    }
}
