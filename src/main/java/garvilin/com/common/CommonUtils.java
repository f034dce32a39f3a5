/*
 * Declares an empty final class with no members.
 */
package garvilin.com.common;

public final class CommonUtils {
}
