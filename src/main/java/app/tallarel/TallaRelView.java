/*
 * Extends BaseView with two display callbacks, one taking a TallaRel and one taking TallaRelData.
 */
package app.tallarel;

import alrelio.android.consumer.upgrade.tallaRel.model.TallaRel;
import alrelio.android.consumer.upgrade.tallaRel.model.TallaRelData;

import mvp.BaseView;

public interface TallaRelView extends BaseView{
    void showCondition(TallaRel tallaRel);

    void showConditionData(TallaRelData tallaRelData);
}
