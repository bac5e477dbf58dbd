package com.beldevex.driver.ui.fragment;

/**
 * Head fragment whose data is loaded only when its page becomes visible to the user.
 * Subclasses set isPrepared once their views exist and check isVisible/isPrepared in lazyLoad.
 */
public abstract class BaseHeadLazyFragment extends BaseHeadFragment {

    protected boolean isVisible;
    protected boolean isPrepared;
    protected boolean isHasLoad;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected abstract void lazyLoad();
}
