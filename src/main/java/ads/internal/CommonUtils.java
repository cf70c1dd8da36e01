package ads.internal;

/**
 * LayoutHelper's view-by-name lookup and string builder, under the name the daily bonus calls them.
 */
public class CommonUtils extends LayoutHelper {
}
