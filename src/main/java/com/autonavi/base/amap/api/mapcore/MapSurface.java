/*
 * Abstracts a rendering surface with a GLSurfaceView-style API: size, enabled and visibility
 * state, render mode and render requests, queueing of Runnables, EGL config and context hooks, a
 * renderer, and release.
 */
package com.autonavi.base.amap.api.mapcore;

import android.opengl.GLSurfaceView;

import com.amap.api.mapcore.util.EglConfigChooser;
import com.amap.api.mapcore.util.EglContextFactory;

public interface MapSurface {

    int getWidth();

    int getHeight();

    boolean isEnabled();

    void requestRender();

    void queueEvent(Runnable runnable);

    int getRenderMode();

    void release();

    void setVisibility(int visibility);

    void setRenderMode(int renderMode);

    void setEGLConfigChooser(EglConfigChooser eGLConfigChooser);

    void setEGLContextFactory(EglContextFactory eGLContextFactory);

    void setRenderer(GLSurfaceView.Renderer renderer);
}
