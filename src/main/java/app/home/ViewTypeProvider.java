/*
 * Lets an item report its integer view type by asking a ViewTypeResolver.
 */
package app.home;

public interface ViewTypeProvider {

    int type(ViewTypeResolver viewTypeResolver);

}
