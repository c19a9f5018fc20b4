/*
 * Turns each screen change into one call on FragmentManager. Every method begins a transaction,
 * optionally sets slide animations, replaces or adds the fragment tagged with its simple class
 * name, optionally records a back-stack entry, and commits. The animations are given for both the
 * forward and the pop pair, so going back replays the same motion. The short overloads only fill
 * in defaults and delegate to the longer ones. commit() throws once the host's state is saved; the
 * StateLoss variant and allowStateLoss avoid that, but the change can then be lost when the
 * activity is restored.
 */
package alrelio.base.sdk.util

import androidx.annotation.AnimRes
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.alrelio.kaspersky.welratia.R

/**
 * Fragment transactions of the screens: a fragment replaces (or is added over) the one in a
 * container, sliding in from the right and back out on the way back, unless the call says
 * otherwise.
 */
object FragmentUtils {

    @JvmStatic
    fun replaceFragment(fragmentManager: FragmentManager, @IdRes containerViewId: Int, fragment: Fragment,
                        addToBackStack: Boolean) {
        // Delegates with the default enter_from_right / exit_to_right pair; the back-stack entry
        // is named by the fragment's simple class name.
        replaceFragment(fragmentManager, containerViewId, fragment, addToBackStack, R.anim.enter_from_right, R.anim.exit_to_right)
    }

    @JvmStatic
    fun replaceFragment(fragmentManager: FragmentManager, @IdRes containerViewId: Int, fragment: Fragment,
                        addToBackStack: Boolean, @AnimRes enterAnim: Int, @AnimRes exitAnim: Int) {
        // The same enter and exit resources double as the pop pair, so popping plays enter on the
        // returning fragment and exit on the leaving one.
        val transaction = fragmentManager.beginTransaction()
            .setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim)
            .replace(containerViewId, fragment, fragment.javaClass.simpleName)
        // Without a back-stack entry, back does not undo this replace.
        if (addToBackStack) transaction.addToBackStack(fragment.javaClass.simpleName)
        transaction.commit()
    }

    /** The next fragment takes the place of the current one, in the container that holds it. */
    @JvmStatic
    fun replaceFragment(current: Fragment, fragment: Fragment, addToBackStack: Boolean) {
        // The back-stack name defaults to the new fragment's simple class name.
        replaceFragment(current, fragment, addToBackStack, fragment.javaClass.simpleName)
    }

    @JvmStatic
    fun replaceFragment(current: Fragment, fragment: Fragment, addToBackStack: Boolean, backStackName: String?) {
        // current.id is the id the current fragment was placed under, so the new fragment lands in
        // the same container of the same manager. current must still be attached for
        // parentFragmentManager to answer.
        val transaction = current.parentFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_right)
            .replace(current.id, fragment, fragment.javaClass.simpleName)
        // A null backStackName records an unnamed entry, which popBackStack(name) cannot target by
        // name.
        if (addToBackStack) transaction.addToBackStack(backStackName)
        transaction.commit()
    }

    @JvmStatic
    fun replaceFragmentWithoutAnimation(fragmentManager: FragmentManager, @IdRes containerViewId: Int,
                                        fragment: Fragment, addToBackStack: Boolean) {
        // The back-stack name defaults to the fragment's simple class name.
        replaceFragmentWithoutAnimation(fragmentManager, containerViewId, fragment, addToBackStack, fragment.javaClass.simpleName)
    }

    @JvmStatic
    fun replaceFragmentWithoutAnimation(fragmentManager: FragmentManager, @IdRes containerViewId: Int,
                                        fragment: Fragment, addToBackStack: Boolean, backStackName: String?) {
        // No setCustomAnimations, so the change appears at once, and popping it is instant too.
        val transaction = fragmentManager.beginTransaction()
            .replace(containerViewId, fragment, fragment.javaClass.simpleName)
        if (addToBackStack) transaction.addToBackStack(backStackName)
        transaction.commit()
    }

    /** Like replaceFragmentWithoutAnimation, but also when the host's state is already saved. */
    @JvmStatic
    fun replaceFragmentWithoutAnimationStateLoss(fragmentManager: FragmentManager, @IdRes containerViewId: Int,
                                                 fragment: Fragment, addToBackStack: Boolean) {
        val transaction = fragmentManager.beginTransaction()
            .replace(containerViewId, fragment, fragment.javaClass.simpleName)
        if (addToBackStack) transaction.addToBackStack(fragment.javaClass.simpleName)
        // Does not throw after onSaveInstanceState; the replace may be lost if the activity is
        // later recreated from saved state.
        transaction.commitAllowingStateLoss()
    }

    /** Adds the fragment over what the container shows. */
    @JvmStatic
    fun addFragment(fragmentManager: FragmentManager, fragment: Fragment, @IdRes containerViewId: Int,
                    addToBackStack: Boolean, withAnimation: Boolean, allowStateLoss: Boolean) {
        val transaction = fragmentManager.beginTransaction()
        if (withAnimation) {
            transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_right)
        }
        // add keeps the fragment already in the container, so both stay attached and the new one's
        // view is drawn on top.
        transaction.add(containerViewId, fragment, fragment.javaClass.simpleName)
        if (addToBackStack) transaction.addToBackStack(fragment.javaClass.simpleName)
        // With allowStateLoss false, calling this after the host saved its state throws.
        if (allowStateLoss) transaction.commitAllowingStateLoss() else transaction.commit()
    }

    @JvmStatic
    fun addFragmentWithAnimation(fragmentManager: FragmentManager, fragment: Fragment, @IdRes containerViewId: Int) {
        // Fixed flags: no back-stack entry, animated, normal commit; back therefore does not
        // remove the added fragment.
        addFragment(fragmentManager, fragment, containerViewId, false, true, false)
    }
}
