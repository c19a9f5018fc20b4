package base;

import mvp.BaseView;

/**
 * The consumer screens' view contract as the eligibility, product-list and country presenters
 * take it: progress, toast messages and the expired session of BaseView.
 */
public interface ConsumerBaseView extends BaseView {
}
