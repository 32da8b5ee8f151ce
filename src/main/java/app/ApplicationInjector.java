/*
 * Contract for components that can inject members into the application.
 */
package app;

import com.offtheball.Application;

public interface ApplicationInjector {

    void injectApplication(Application application);
}
