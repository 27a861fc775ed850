/*
 * Hands the running Application to Ioc at start, so later static code can reach a Context.
 */
package net.duohuo.magappx;

import android.app.Application;

import net.duohuo.core.ioc.Ioc;

/**
 * The app's start, named in the manifest: hands itself to Ioc before anything reads API.
 */
public class MagApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Ioc.initApplication(this);
    }
}
