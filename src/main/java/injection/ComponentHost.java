/*
 * Groups one interface under a class that cannot be instantiated.
 */
package injection;

import app.component.ActivityComponent;

/**
 * Hosts of the screen-level Dagger component. A fragment that is not injected by its own screen
 * (a bottom sheet, for instance) takes the component from its activity through ComponentProvider.
 */
public final class ComponentHost {

    /**
     * Private, so the class serves only as a namespace for ComponentProvider.
     */
    private ComponentHost() {
    }

    /**
     * An activity that hands out its ActivityComponent.
     */
    public interface ComponentProvider {

        ActivityComponent getBaseActivityComponent();
    }
}
