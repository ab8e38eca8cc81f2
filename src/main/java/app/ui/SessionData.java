package app.ui;

import android.content.Context;

import java.util.ArrayList;

import base.ListSource;

/**
 * Holds a Context and an untyped entries list; neither is set here.
 */
public final class SessionData extends ListSource {
    public Context context;
    public ArrayList entries;
}
