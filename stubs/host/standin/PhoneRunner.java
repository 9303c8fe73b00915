package standin;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's runner with a new app process for each test: each test method gets its own sandbox, so the app's
 * static state (singletons, cached nonces, the splash screen's exit flag) starts fresh, as on a phone that starts the
 * app anew.
 */
public class PhoneRunner extends RobolectricTestRunner {
    public PhoneRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass("standin.process." + method.getDeclaringClass().getName() + "." + method.getName())
                .build();
    }
}
