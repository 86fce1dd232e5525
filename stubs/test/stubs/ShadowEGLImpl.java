package stubs;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for the device's GPU under Robolectric: Android's EGL binding, a native library, is
 * shadowed so that libGDX's check for OpenGL ES 2.0 finds one config. Nothing is drawn.
 */
@Implements(className = "com.google.android.gles_jni.EGLImpl", isInAndroidSdk = false)
public class ShadowEGLImpl {

	@Implementation
	protected static void __staticInitializer__() {
	}

	@Implementation
	protected long _eglGetDisplay(Object nativeDisplay) {
		return 1;
	}

	@Implementation
	protected boolean eglInitialize(EGLDisplay display, int[] majorMinor) {
		majorMinor[0] = 1;
		majorMinor[1] = 4;
		return true;
	}

	@Implementation
	protected boolean eglChooseConfig(EGLDisplay display, int[] attributes, EGLConfig[] configs,
			int configSize, int[] numConfig) {
		if (configs != null && configSize > 0)
			configs[0] = (EGLConfig) ReflectionHelpers.callConstructor(
					ReflectionHelpers.loadClass(getClass().getClassLoader(),
							"com.google.android.gles_jni.EGLConfigImpl"),
					ClassParameter.from(long.class, 1L));
		numConfig[0] = 1;
		return true;
	}

	@Implementation
	protected boolean eglTerminate(EGLDisplay display) {
		return true;
	}
}
