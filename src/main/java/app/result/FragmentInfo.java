package app.result;

import androidx.fragment.app.w_2;

import config.AppConfig;

/**
 * Holds a fragment together with its AppConfig. The constructor checks neither field, so either
 * may be null.
 */
public final class FragmentInfo {
    public final w_2 fragment;
    public final AppConfig info;

    public FragmentInfo(w_2 fragment, AppConfig info) {
        this.fragment = fragment;
        this.info = info;
    }
}
