package com.app.core.data.net.url;

/**
 * Stand-in for the TSM vendor network layer (no registry serves it): the addresses a request may go to.
 */
public interface UrlProvider {
    String getProductionUrl();

    String getTestUrl();

    String getBackupUrl();
}
