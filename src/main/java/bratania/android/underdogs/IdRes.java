package bratania.android.underdogs;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a value as IdRes; documentation only.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface IdRes {
}
