package bratania.android.underdogs;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The API level that an element needs, and whether it is required to use it.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Api {

  int level();

  boolean required() default true;

}
