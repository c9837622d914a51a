/*
 * Implements EGL10 with fixed answers so that AndroidApplication can start under Robolectric. No
 * state is kept: each boolean call returns true, eglGetError reports EGL_SUCCESS, and the create
 * and current-object getters return null.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.*;

/** Test-only: shadows the native EGL so AndroidApplication starts under Robolectric. */
public class EGLImpl implements EGL10 {
	/**
	 * Reporting one matching config (num[0] = 1) lets config selection go on; the array c is left
	 * unfilled.
	 */
	public boolean eglChooseConfig(EGLDisplay d, int[] a, EGLConfig[] c, int n, int[] num) { num[0] = 1; return true; }
	public boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object o) { return true; }
	public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext s, int[] a) { return null; }
	public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] a) { return null; }
	public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object o, int[] a) { return null; }
	public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object o, int[] a) { return null; }
	public boolean eglDestroyContext(EGLDisplay d, EGLContext c) { return true; }
	public boolean eglDestroySurface(EGLDisplay d, EGLSurface s) { return true; }
	public boolean eglGetConfigAttrib(EGLDisplay d, EGLConfig c, int a, int[] v) { return true; }
	public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] c, int n, int[] num) { return true; }
	public EGLContext eglGetCurrentContext() { return null; }
	public EGLDisplay eglGetCurrentDisplay() { return null; }
	public EGLSurface eglGetCurrentSurface(int w) { return null; }
	/**
	 * Each call returns a new anonymous, non-null EGLDisplay, so two calls never yield the same
	 * object.
	 */
	public EGLDisplay eglGetDisplay(Object o) { return new EGLDisplay() { }; }
	/**
	 * Callers that check the error after each call never see a failure.
	 */
	public int eglGetError() { return EGL_SUCCESS; }
	public boolean eglInitialize(EGLDisplay d, int[] v) { return true; }
	public boolean eglMakeCurrent(EGLDisplay d, EGLSurface r, EGLSurface w, EGLContext c) { return true; }
	public boolean eglQueryContext(EGLDisplay d, EGLContext c, int a, int[] v) { return true; }
	/**
	 * Every query name gets an empty string, so any substring check for an extension finds
	 * nothing.
	 */
	public String eglQueryString(EGLDisplay d, int n) { return ""; }
	public boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int a, int[] v) { return true; }
	public boolean eglReleaseThread() { return true; }
	public boolean eglSwapBuffers(EGLDisplay d, EGLSurface s) { return true; }
	public boolean eglTerminate(EGLDisplay d) { return true; }
	public boolean eglWaitGL() { return true; }
	public boolean eglWaitNative(int e, Object o) { return true; }
}
