/*
 * Provides a base fragment that inflates its layout once and tracks whether it is actually visible
 * to the user. onViewCreated, onResume, onPause, onHiddenChanged and setUserVisibleHint all funnel
 * into dispatchUserVisibleHint. That method flips currentVisibleState, runs init() on the first
 * visible transition, calls onFragmentResume or onFragmentPause, and forwards the state to shown
 * child BaseFragments. A child cannot turn visible while its parent BaseFragment is invisible.
 * Screen-adaptation values come from the host activity when it implements CustomAdapt.
 */
package com.tordaren.app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * 基础Fragment
 */
public abstract class BaseFragment extends Fragment implements CustomAdapt {

    protected Context mContext;
    protected Activity mActivity;
    /**
     * Inflated once and reused after onDestroyView, so a recreated view keeps its old widgets and
     * init() is not repeated.
     */
    protected View rootView = null;
    /**
     * Set in onCreateView and cleared in onDestroyView; setUserVisibleHint only dispatches while
     * this is true.
     */
    protected boolean isViewCreated = false;
    protected boolean currentVisibleState = false;
    /**
     * Cleared on the first visible dispatch, which is the only time init() runs.
     */
    protected boolean mIsFirstVisible = true;

    public abstract int getLayoutResID();

    public abstract void init();

    public void onFragmentResume() {

    }

    public void onFragmentPause() {

    }

    /**
     * Searches rootView, so it returns null before onCreateView has inflated the layout.
     */
    public <T extends View> T findViewById(@IdRes int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    private boolean isSupportVisible() {
        return currentVisibleState;
    }

    private void dispatchUserVisibleHint(boolean isVisible) {
        // A visible request under an invisible parent is dropped; the parent delivers it later
        // through dispatchChildVisibleState.
        if (isVisible && isParentInvisible()) {
            return;
        }

        // Repeated reports of the same state, e.g. from both onViewCreated and setUserVisibleHint,
        // trigger the callbacks only once.
        if (currentVisibleState == isVisible) {
            return;
        }
        // Updated before notifying children, because their isParentInvisible check reads this
        // field.
        currentVisibleState = isVisible;

        if (isVisible) {
            if (mIsFirstVisible) {
                mIsFirstVisible = false;
                init();
            }
            onFragmentResume();
            dispatchChildVisibleState(true);
        } else {
            onFragmentPause();
            dispatchChildVisibleState(false);
        }
    }

    private void dispatchChildVisibleState(boolean visible) {
        List<Fragment> childFragments = getChildFragmentManager().getFragments();
        for (Fragment child : childFragments) {
            if (child instanceof BaseFragment) {
                // Hidden children and those with a false hint keep their current state.
                if (!child.isHidden() && child.getUserVisibleHint()) {
                    ((BaseFragment) child).dispatchUserVisibleHint(visible);
                }
            }
        }
    }

    private boolean isParentInvisible() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof BaseFragment) {
            BaseFragment parent = (BaseFragment) parentFragment;
            return !parent.isSupportVisible();
        }
        return false;
    }

    @Override
    public float getSizeInDp() {
        if (getActivity() != null && getActivity() instanceof CustomAdapt) {
            return ((CustomAdapt) getActivity()).getSizeInDp();
        }
        return 0;
    }

    @Override
    public boolean isBaseOnWidth() {
        if (getActivity() != null && getActivity() instanceof CustomAdapt) {
            return ((CustomAdapt) getActivity()).isBaseOnWidth();
        }
        return true;
    }

    @Override
    public void onAttach(@NonNull Context context) {

        super.onAttach(context);

        this.mContext = context;
        // Throws ClassCastException if the context is not an Activity.
        this.mActivity = (Activity) context;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isHidden() && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResID(), container, false);
        }

        this.isViewCreated = true;

        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the first visibility, onViewCreated does the dispatch; afterwards this restores
        // the visibility that onPause took away.
        if (!mIsFirstVisible) {
            if (!isHidden() && !currentVisibleState && getUserVisibleHint()) {
                dispatchUserVisibleHint(true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (currentVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding reports invisible; showing reports visible unless the parent is invisible.
        dispatchUserVisibleHint(!hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isViewCreated) {
            if (isVisibleToUser && !currentVisibleState) {
                dispatchUserVisibleHint(true);
            } else if (!isVisibleToUser && currentVisibleState) {
                dispatchUserVisibleHint(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.isViewCreated = false;
    }

    public void showToast(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }
}
