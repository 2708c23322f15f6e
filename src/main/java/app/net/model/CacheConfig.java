/*
 * Empty public class with no fields or methods.
 */
package app.net.model;

public class CacheConfig {
}
