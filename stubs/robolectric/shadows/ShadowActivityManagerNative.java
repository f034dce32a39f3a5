/*
 * Stand-in for the device's activity manager service under Robolectric: a shadow of the hidden
 * android.app.ActivityManagerNative, named in robolectric.properties. Its getDefault() answers
 * getConfiguration with the configuration in force, and updateConfiguration by keeping the given
 * one and handing it to the application's resources, as the system would.
 */
package shadows;

import android.app.ActivityManagerNative;
import android.app.IActivityManager;
import android.content.res.Configuration;
import android.content.res.Resources;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

@Implements(value = ActivityManagerNative.class, isInAndroidSdk = false)
public class ShadowActivityManagerNative {

    @Implementation
    protected static IActivityManager getDefault() {
        return (IActivityManager) Proxy.newProxyInstance(IActivityManager.class.getClassLoader(),
                new Class<?>[]{IActivityManager.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        Resources resources = RuntimeEnvironment.getApplication().getResources();
                        if (method.getName().equals("getConfiguration")) {
                            return new Configuration(resources.getConfiguration());
                        }
                        if (method.getName().equals("updateConfiguration")) {
                            resources.updateConfiguration((Configuration) args[0], resources.getDisplayMetrics());
                            return true;
                        }
                        return null;
                    }
                });
    }
}
