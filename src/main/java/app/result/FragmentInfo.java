/*
 * Pairs a Fragment with an AppConfig in final fields; neither is checked for null.
 */
package app.result;

import androidx.fragment.app.Fragment;

import config.AppConfig;

public final class FragmentInfo {
    public final Fragment fragment;
    public final AppConfig info;

    public FragmentInfo(Fragment fragment, AppConfig info) {
        this.fragment = fragment;
        this.info = info;
    }
}
