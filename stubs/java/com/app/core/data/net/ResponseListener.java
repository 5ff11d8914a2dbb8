package com.app.core.data.net;

/**
 * Stand-in for the TSM vendor network layer (no registry serves it): told a request's result (the app only holds it).
 */
public interface ResponseListener<T> {
}
