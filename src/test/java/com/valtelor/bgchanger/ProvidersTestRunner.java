/*
 * Runs the tests under Robolectric with its own test environment. The constructor adds a binding
 * to the default injector, so each sandbox builds the nested Environment in place of the standard
 * one. Environment passes its injected arguments up unchanged and then turns on a single switch.
 */
package com.valtelor.bgchanger;

import javax.inject.Named;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric 4.18.1 does not create the ContentProviders declared in the manifest unless
 * AndroidTestEnvironment.setInstallContentProviders(true) is called. This runner does that, so
 * PicassoProvider, ProcessLifecycleOwnerInitializer and the app's FileProvider are created before
 * Application.onCreate, as on a device.
 */
public class ProvidersTestRunner extends RobolectricTestRunner {
    public ProvidersTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass, defaultInjector()
                .bind(AndroidSandbox.TestEnvironmentSpec.class,
                        new AndroidSandbox.TestEnvironmentSpec(Environment.class))
                .build());
    }

    public static class Environment extends AndroidTestEnvironment {
        public Environment(@Named("runtimeSdk") Sdk runtimeSdk, @Named("compileSdk") Sdk compileSdk,
                ShadowProvider[] shadowProviders, TestEnvironmentLifecyclePlugin[] lifecyclePlugins) {
            super(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins);
            setInstallContentProviders(true);
        }
    }
}
