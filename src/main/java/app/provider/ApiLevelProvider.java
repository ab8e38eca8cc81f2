package app.provider;

import base.ProviderBase;

import platform.ModernHandler;

import system.LegacyHandler;
import system.SystemInfo;

public class ApiLevelProvider extends ProviderBase {
    @Override
    public final SystemInfo createSystemInfo() {
        // The legacy handler is only used when a level below 34 is known
        Integer apiLevel = ApiLevel.value;
        // A null level also falls to ModernHandler, so 33 gives LegacyHandler while 34 or an
        // unknown level gives ModernHandler.
        return apiLevel != null && apiLevel < 34 ? new LegacyHandler() : new ModernHandler();
    }
}
