package app.home;

import mvp.BaseView2;

/**
 * View that shows a count passed as an int.
 */
public interface BadgeView extends BaseView2 {

    void setBadgeCount(int type);

}
