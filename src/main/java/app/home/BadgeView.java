/*
 * View contract with one callback that hands over an integer badge value.
 */
package app.home;

import mvp.BaseView;

public interface BadgeView extends BaseView {

    void setBadgeCount(int type);

}
