package com.app.core.data.net.url;

/**
 * Stand-in for the TSM vendor network layer (no registry serves it): the base of the app's URL providers.
 */
public abstract class DefaultUrlProvider implements UrlProvider {
}
