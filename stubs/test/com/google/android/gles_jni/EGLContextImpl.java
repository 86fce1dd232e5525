package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in, beside {@link EGLImpl}, for the EGL context that EGL10.EGL_NO_CONTEXT is made of; the
 * real one binds the native GL library. It has no GL.
 */
public class EGLContextImpl extends EGLContext {

	public EGLContextImpl(long context) {
	}

	@Override
	public GL getGL() {
		return null;
	}
}
