package data.internal.api.entity.model;

/**
 * Stand-in for the Xiaomi TSM SDK (no registry serves it): the base of a TSM server answer that
 * Gson fills (the app reads only the subclasses' own fields).
 */
public class BaseResponse {
}
