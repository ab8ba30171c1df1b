/*
 * Runs v4 FragmentManager transactions for a group of sibling fragments. Per-fragment settings
 * (container id, hidden flag and back-stack flag) are first written into each fragment's arguments
 * Bundle under fixed keys. dispatchTransaction then opens a transaction, and performTransaction
 * applies one operation flag and commits. ADD and REPLACE read those keys back, so putArguments
 * must run before either is dispatched.
 */
package com.zalredor.saidthetree.utils;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

/**
 * <pre>
 * 多 Fragment 切换操作，仅适用 v4 的 Fragment
 * </pre>
 */
public final class FragmentUtils {

    private static final String TAG = "FragmentUtils";

    /**
     * The flags are distinct powers of two, but performTransaction switches on one exact value, so
     * combining them with "|" matches no case and commits an empty transaction.
     */
    public static final int ADD = 1;
    public static final int SHOW = 2;
    public static final int HIDE = 4;
    public static final int SHOW_HIDE = 8;
    public static final int REPLACE = 16;
    public static final int REMOVE = 32;

    public static final int POP = 64;

    /**
     * Carries the values that putArguments copies into a fragment's Bundle; containerId is the
     * layout id the fragment is added into.
     */
    private static class TransactionArgs {

        int containerId;
        boolean hidden;
        boolean addToStack;

        private TransactionArgs(@IdRes int containerId, boolean hidden, boolean addToStack) {
            this.containerId = containerId;
            this.hidden = hidden;
            this.addToStack = addToStack;
        }

    }

    /**
     * 加载多个同级 Fragment
     */
    public static void loadMultiFragments(@NonNull FragmentManager fragmentManager, @NonNull Fragment[] fragments, @IdRes int containerId, int showPosition) {

        int length = fragments.length;

        for (int i = 0; i < length; i++) {

            // Only the fragment at showPosition is stored as visible. For example, with three
            // fragments and showPosition 1, fragments 0 and 2 are marked hidden. None go on the
            // back stack.
            putArguments(fragments[i], new TransactionArgs(containerId, showPosition != i, false));

        }

        dispatchTransaction(fragmentManager,
                ADD,
                null,
                fragments);

    }

    /**
     * Show a Fragment and hide other Fragments.
     * <pre>
     * e.g.
     *     0-Fragment  1-Fragment  2-Fragment  3-Fragment
     *     hide        show        hide        hide
     * </pre>
     *
     * @param position  需要显示 Fragment 的位置
     * @param fragments fragments
     */
    public static void showHideFragmentAt(int position, @NonNull Fragment... fragments) {

        // position must be a valid index into fragments, or an ArrayIndexOutOfBoundsException is
        // thrown before any transaction starts.
        showHideFragment(fragments[position], fragments);

    }

    /**
     * Show a Fragment and hide other Fragments.
     * <pre>
     * e.g.
     *     0-Fragment  1-Fragment  2-Fragment  3-Fragment
     *     hide        show        hide        hide
     * </pre>
     *
     * @param surface 需要显示的 Fragment
     * @param others  其他 Fragment
     */
    public static void showHideFragment(@NonNull Fragment surface, @NonNull Fragment... others) {

        for (Fragment other : others) {
            // This only updates the stored hidden flag, which later ADD dispatches read. The
            // visible switch is done by the SHOW_HIDE transaction below, which uses surface's
            // FragmentManager.
            setHidden(other, other != surface);
        }

        dispatchTransaction(surface.getFragmentManager(),
                SHOW_HIDE,
                surface,
                others);
    }

    // 将事务参数写入 Fragment 的 arguments
    private static void putArguments(Fragment fragment, TransactionArgs args) {

        // Reuses an existing arguments Bundle, so other arguments already stored survive and only
        // the three transaction keys are overwritten.
        Bundle bundle = fragment.getArguments();

        if (bundle == null) {
            bundle = new Bundle();
            fragment.setArguments(bundle);
        }

        bundle.putInt("args_id", args.containerId);
        bundle.putBoolean("args_is_hide", args.hidden);
        bundle.putBoolean("args_is_add_stack", args.addToStack);
    }

    private static void setHidden(Fragment fragment, boolean isHide) {

        Bundle bundle = fragment.getArguments();

        if (bundle == null) {

            bundle = new Bundle();
            fragment.setArguments(bundle);
        }

        bundle.putBoolean("args_is_hide", isHide);

    }

    private static void dispatchTransaction(FragmentManager manager,
                                            int flag,
                                            Fragment surface,
                                            Fragment... others) {

        FragmentTransaction transaction = manager.beginTransaction();

        performTransaction(flag, manager, transaction, surface, others);

    }

    private static void performTransaction(int flag, FragmentManager manager, FragmentTransaction transaction, Fragment surface, Fragment... others) {
        // If surface is being removed, the method returns early and the transaction that was
        // opened is never committed.
        if (surface != null && surface.isRemoving()) {
            Log.e(TAG, surface.getClass().getName() + " is isRemoving");
            return;
        }

        switch (flag) {
            case POP:
                // Walks others from last to first, removing each one until it reaches an element
                // identical to others[0]. That element is removed only when surface is non-null.
                // For example, with [A, B, C] and a null surface, C and B are removed and A stays.
                for (int i = others.length - 1; i >= 0; --i) {
                    if (others[i] != others[0]) {
                        transaction.remove(others[i]);
                    } else {
                        if (surface != null) {
                            transaction.remove(others[i]);
                        }
                        break;
                    }
                }
                break;
            case ADD:
                for (Fragment other : others) {
                    String name = other.getClass().getName();
                    Bundle args = other.getArguments();
                    // Fragments are tagged with their class name, so an already-added fragment
                    // found under the same tag is removed before the new one is added.
                    Fragment fragment = manager.findFragmentByTag(name);
                    if (fragment != null && fragment.isAdded())
                        transaction.remove(fragment);
                    // args is null unless the Bundle was set earlier. If the key is missing,
                    // getInt yields 0 as the container id.
                    transaction.add(args.getInt("args_id"), other, name);
                    if (args.getBoolean("args_is_hide")) transaction.hide(other);
                    if (args.getBoolean("args_is_add_stack")) transaction.addToBackStack(name);
                }
                break;
            case SHOW:
                for (Fragment other : others) {
                    transaction.show(other);
                }
                break;
            case HIDE:
                for (Fragment other : others) {
                    transaction.hide(other);
                }
                break;
            case SHOW_HIDE:
                // surface must be non-null for this flag. Every fragment in others except surface
                // is hidden.
                transaction.show(surface);
                for (Fragment other : others) {
                    if (other != surface) {
                        transaction.hide(other);
                    }
                }
                break;
            case FragmentUtils.REPLACE:
                // Only others[0] is used; any further fragments are ignored.
                String name = others[0].getClass().getName();
                Bundle args = others[0].getArguments();
                transaction.replace(args.getInt("args_id"), others[0], name);
                if (args.getBoolean("args_is_add_stack")) transaction.addToBackStack(name);
                break;
            case REMOVE:
                for (Fragment other : others) {
                    // Keeps surface and removes the rest. With a null surface, every fragment in
                    // others is removed.
                    if (other != surface) {
                        transaction.remove(other);
                    }
                }
                break;
            default:
                break;
        }

        // commitAllowingStateLoss lets the commit run even after the activity has saved its state.
        // In that case the change is not kept if the state is later restored.
        transaction.commitAllowingStateLoss();

    }

}
