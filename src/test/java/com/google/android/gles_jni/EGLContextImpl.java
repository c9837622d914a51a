package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/** Test-only: shadows the native class (see EGLImpl). */
public class EGLContextImpl extends EGLContext {
	public EGLContextImpl(long context) {
	}

	public GL getGL() {
		return null;
	}
}
